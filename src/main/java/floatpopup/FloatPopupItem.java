package floatpopup;

import android.widget.PopupWindow;

/** A popup that floats over the keyboard. */
public class FloatPopupItem {
    public PopupWindow popupWindow;

    /**
     * popupWindow has to be set first; FloatPopupWindowItem sets it in its constructor.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }
}
