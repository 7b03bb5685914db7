/*
 * Click handler that reads the holder's adapter position at click time, not bind time, so a row
 * that has moved since binding still reports its current wallpaper.
 */
package app.wallpaper2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;

/** A tap on a wallpaper tile: the adapter's onWallpaperSelected gets that wallpaper. */
public final class WallpaperClickListener implements View.OnClickListener {
    private final WallpaperListAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    public WallpaperClickListener(WallpaperListAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        // The tap is dropped when the holder is unbound (NO_POSITION), when the row at that
        // position is not a wallpaper tile, or when no callback is set.
        if (position != RecyclerView.NO_POSITION && adapter.items.get(position) instanceof WallpaperItem
                && adapter.onWallpaperSelected != null) {
            adapter.onWallpaperSelected.invoke(((WallpaperItem) adapter.items.get(position)).getWallpaper());
        }
    }
}
