package dj;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The soft keyboard: hiding it, and whether it is up (the window shrank by a quarter or more). */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isKeyboardShown(Activity activity, EditText editText) {
        Rect visible = new Rect();
        editText.getRootView().getWindowVisibleDisplayFrame(visible);
        int screen = ScreenUtils.getScreenHeight(activity);
        return visible.height() > 0 && visible.height() < screen * 3 / 4;
    }
}
