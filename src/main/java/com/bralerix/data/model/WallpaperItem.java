/*
 * Wraps one Wallpaper as a list row. WallpaperClickListener reads it back through getWallpaper
 * when the tile is tapped.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.wallpaper.Wallpaper;

/** A tile of another wallpaper. */
public class WallpaperItem extends Item {
    private final Wallpaper wallpaper;

    public WallpaperItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
