/*
 * Handles taps on the keyboard's float button by toggling a float popup window. It first needs the
 * keyboard view from KeyboardSettingsUtil to be attached to a window. It then scans the popups
 * held by the shared FloatPopupManager instance for the first FloatPopupWindowItem. If that item's
 * window is showing, the window is dismissed and the float icon is reset. Otherwise, or when the
 * manager holds no popups, InputRootView.showFloatPopup opens a popup for the keyboard view.
 */
package app.floatbutton;

import android.view.View;
import android.widget.PopupWindow;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import floatpopup.FloatPopupItem;
import floatpopup.FloatPopupManager;
import floatpopup.FloatPopupWindowItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import keyboard.KeyboardSettingsUtil;

public final class FloatButtonClickListener implements View.OnClickListener {
    public final InputRootView rootView;

    // Toggles the float popup: dismisses it when it is showing, otherwise shows it.
    @Override
    public final void onClick(View view) {
        View keyboardView = KeyboardSettingsUtil.getKeyboardView();
        // Without a window token the keyboard view is not attached to a window, so the tap is
        // ignored and no popup is shown.
        if (keyboardView != null && keyboardView.getWindowToken() != null) {
            ArrayList popups = FloatPopupManager.instance.popups;
            if (popups != null && !popups.isEmpty()) {
                Iterator iterator = popups.iterator();

                while(iterator.hasNext()) {
                    FloatPopupItem item = (FloatPopupItem)iterator.next();
                    if (item instanceof FloatPopupWindowItem) {
                        PopupWindow popupWindow = item.popupWindow;
                        boolean showing;
                        // A window item whose PopupWindow was never created counts as not showing,
                        // so the tap opens a popup instead.
                        if (popupWindow == null) {
                            showing = false;
                        } else {
                            showing = popupWindow.isShowing();
                        }

                        if (showing) {
                            this.rootView.floatIconView.setImageResource(R.drawable.img_float_size);
                            Objects.requireNonNull(FloatPopupManager.instance);
                            item.dismiss();
                        } else {
                            InputRootView.showFloatPopup(this.rootView, keyboardView);
                        }
                        // Only the first window item is acted on; if the list is non-empty but
                        // holds no FloatPopupWindowItem, the loop ends and the tap does nothing.
                        return;
                    }
                }
            } else {
                InputRootView.showFloatPopup(this.rootView, keyboardView);
            }

        }
    }

    public FloatButtonClickListener(InputRootView rootView) {
        this.rootView = rootView;
    }
}
