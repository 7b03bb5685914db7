package util;

import android.view.View;

/** The app's small view helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Hides the view (GONE). */
    public static void hide(View view) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
