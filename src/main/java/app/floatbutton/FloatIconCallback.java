/*
 * Resets the keyboard's float icon to its default image whenever a float popup reports that it was
 * dismissed; if the root view has no float icon, nothing happens.
 */
package app.floatbutton;

import android.widget.ImageView;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import floatpopup.FloatPopup;

public final class FloatIconCallback implements FloatPopup.FloatViewCallback {
    public final InputRootView rootView;

    @Override
    public final void onPopupDismissed() {
        ImageView icon = this.rootView.floatIconView;
        if (icon != null) {
            icon.setImageResource(R.drawable.img_float_size);
        }

    }

    public FloatIconCallback(InputRootView rootView) {
        this.rootView = rootView;
    }
}
