package menupage;

import android.content.Context;
import android.view.View;

/** A page of the keyboard menu: the menu adds the view it makes. */
public abstract class BaseFragment {
    /**
     * Must return a view without a parent, because the menu adds it.
     */
    public abstract View onCreateView(Context context);
}
