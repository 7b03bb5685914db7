package android.support.v4.media;

import android.content.res.Resources;

/** dp to px on the device's screen (the app's own helper). */
public final class b {
    private b() {
    }

    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
