package cj;

import android.app.Activity;
import android.view.WindowManager;

/** The tryout window: the content shrinks above the soft keyboard. */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void applyWindowStyle(Activity activity) {
        // Only the soft-input mode changes; other window settings stay as they are.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
