/*
 * Reads the display height in pixels from the context's resource metrics.
 */
package dj;

import android.content.Context;

/** Screen sizes. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
