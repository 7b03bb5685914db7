/*
 * Row holder that keeps the header's binding and its action function for the adapter's binding
 * code. The item view passed to RecyclerView is the binding's rootView.
 */
package app.wallpaper2;

import androidx.recyclerview.widget.RecyclerView;

import databinding.WallpaperPreviewItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The page's header row; its action button runs {@link #action}. */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final WallpaperPreviewItemBinding binding;
    public final Function0<Unit> action;

    public PreviewViewHolder(WallpaperPreviewItemBinding binding, Function0<Unit> action) {
        super(binding.rootView);
        this.binding = binding;
        this.action = action;
    }
}
