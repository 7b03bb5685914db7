/*
 * View holder for a theme card whose item view is the binding's root; it keeps the binding for the
 * adapter together with the one-argument callback. The nested Companion holds nothing.
 */
package preview;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemThemePageBinding;
import kotlin.jvm.functions.Function1;

/** Holds a theme card; reports a clicked card's item to its callback. */
public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final ItemThemePageBinding binding;
    /**
     * A raw Function1, so the type of the item passed to it is not checked at compile time.
     */
    public final Function1 callback;

    public ThemePageViewHolder(ItemThemePageBinding binding, Function1 callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }

    public static final class Companion {
    }
}
