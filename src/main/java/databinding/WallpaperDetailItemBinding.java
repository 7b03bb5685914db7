/*
 * Holds a wallpaper detail item: a frame root with a scene image and a wallpaper image, both
 * stored as handed in. getRoot returns the frame typed as FrameLayout, so callers can use it
 * without a cast.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Views of wallpaper_detail_item. */
public final class WallpaperDetailItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView sceneIV;
    public final AppCompatImageView wallpaperIV;

    public WallpaperDetailItemBinding(FrameLayout rootView, AppCompatImageView sceneIV, AppCompatImageView wallpaperIV) {
        this.rootView = rootView;
        this.sceneIV = sceneIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
