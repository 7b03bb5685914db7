package utils;

import android.content.res.Resources;

import com.ikeyboard.theme.rose.gold.heart.R;

/** The app's own resources. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The wallpaper that comes with the app. */
    public static int getDefaultWallpaperRes(Resources resources) {
        // A fixed id from the app's R.
        return R.drawable.wallpaper_default;
    }
}
