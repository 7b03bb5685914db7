package dj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import eg.KeyboardLayoutHelper;

/** The soft keyboard: hiding it, and whether it is up (the window shrank by a quarter or more). */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used, so the hide request still reaches
        // this window.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isKeyboardShown(Activity activity, EditText editText) {
        // Only the window of editText matters. On a 2000 px screen the keyboard counts as shown
        // below 1500 px of visible height.
        return KeyboardLayoutHelper.isShown(editText, ScreenUtils.getScreenHeight(activity));
    }
}
