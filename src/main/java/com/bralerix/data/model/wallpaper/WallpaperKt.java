package com.bralerix.data.model.wallpaper;

/** Wallpaper helpers. */
public final class WallpaperKt {
    private WallpaperKt() {
    }

    /** Whether the wallpaper must be unlocked first (the app's own, null, never is). */
    public static boolean isLocked(Wallpaper wallpaper) {
        // A null wallpaper counts as unlocked, so callers need no null check.
        return wallpaper != null && wallpaper.locked;
    }
}
