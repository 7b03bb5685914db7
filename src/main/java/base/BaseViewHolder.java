package base;

import android.view.View;

/** A settings-menu row over its view. */
public class BaseViewHolder {
    public final View rootView;

    public BaseViewHolder(View rootView) {
        this.rootView = rootView;
    }
}
