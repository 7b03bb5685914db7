package rb;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Theme load observers of several screens; the kind picks the action. */
public final class ThemeLoadObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public ThemeLoadObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Only kind 3 acts, and other kinds ignore every value. A null value leaves the spinner as
        // it was. Only progress of 100 or more hides it.
        switch (kind) {
            case 3:
                // DIY save screen: the theme resources loading; the spinner shows until 100
                if (value != null) {
                    ((DiyThemeSaveActivity) receiver).getBinding().loadingIV.setVisibility((Integer) value < 100 ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
