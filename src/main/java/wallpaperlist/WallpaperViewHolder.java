/*
 * Binds a Wallpaper to a row whose root is an ImageView, inflated from more_wallpaper_item by the
 * Companion.
 */
package wallpaperlist;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.rose.gold.heart.R;
import android.view.LayoutInflater;

/** A tile of another wallpaper: its thumbnail, named by its title. */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public WallpaperViewHolder(ImageView view) {
        super(view);
    }

    public void bind(Wallpaper wallpaper) {
        ImageView image = (ImageView) itemView;
        // The title becomes the content description, which accessibility services read in place of
        // the picture.
        image.setContentDescription(wallpaper.title);
        // Glide shows the placeholder drawable until the thumbnail from getThumbUrl arrives. A new
        // load into the same ImageView on rebind replaces the earlier request.
        Glide.with(image).load(wallpaper.getThumbUrl()).placeholder(R.drawable.promotion_keyboard_placeholder).into(image);
    }

    public static final class Companion {
        public WallpaperViewHolder create(ViewGroup parent) {
            return new WallpaperViewHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }
}
