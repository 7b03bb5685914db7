package com.bralerix.data.model.wallpaper;

/** The page's header: the shown wallpaper (null for the app's own) with its previews. */
public class WallpaperPreviewItem {
    private final Wallpaper wallpaper;

    /**
     * wallpaper may be null, which marks the app's own wallpaper.
     */
    public WallpaperPreviewItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
