package manager;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;

import floatpopup.FloatPopupItem;
import floatpopup.FloatPopupManager;
import settings.SettingsService;

/** Switches the floating keyboard on and off. */
public final class ClipboardTipManager {
    private static final ClipboardTipManager INSTANCE = new ClipboardTipManager();

    public static ClipboardTipManager getInstance() {
        return INSTANCE;
    }

    /** The float button shows only while the keyboard floats; turning it off closes its popups. */
    public void setFloating(boolean on) {
        // The setting is saved first, so it holds even when the keyboard is not running.
        SettingsService.setFloatMode(on);
        if (!on) {
            // Loops over a copy because each dismiss removes the item from this list through its
            // listener. Removing while looping over the list itself would throw
            // ConcurrentModificationException.
            for (FloatPopupItem item : new ArrayList<>(FloatPopupManager.instance.popups)) {
                item.dismiss();
            }
        }
        // The icon is only updated while the keyboard's root view exists.
        if (LatinIME.instance != null && LatinIME.instance.inputRootView != null) {
            LatinIME.instance.inputRootView.floatIconView.setVisibility(on ? View.VISIBLE : View.GONE);
        }
    }
}
