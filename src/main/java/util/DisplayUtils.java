/*
 * Converts dp to whole pixels by multiplying by a screen density and rounding. For example, 10 dp
 * at density 2.75 gives 27.5, which rounds to 28 px.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** dp to px on the device's screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
