/*
 * Recycler view holder for a keyboard preview row: its item view is the binding's root, and the
 * binding is kept so the adapter can reach the row's views. The nested Companion holds nothing.
 */
package preview;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

/** Holds a keyboard preview row. */
public final class PreviewKeyboardViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final PreviewKeyboardItemBinding binding;

    public PreviewKeyboardViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Companion {
    }
}
