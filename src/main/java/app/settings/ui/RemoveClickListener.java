package app.settings.ui;

import android.view.View;

import com.bralerix.model.app.ClipBoardItem;

/** Deletes the row's clip from the list and the repository. */
public final class RemoveClickListener implements View.OnClickListener {
    public final ClipboardListHolder.ClipAdapter adapter;
    /**
     * The position is fixed when the row is bound, so rows after a removal must be bound again to
     * get correct positions.
     */
    public final int position;

    public RemoveClickListener(ClipboardListHolder.ClipAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardListHolder holder = adapter.holder;
        // A stale position outside the list is ignored instead of throwing.
        if (position < 0 || position >= holder.clipItems.size()) {
            return;
        }
        ClipBoardItem item = holder.clipItems.remove(position);
        holder.clipboardRepository.removeItem(item);
        // Later rows move up one, so they are bound again with their new positions.
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, holder.clipItems.size() - position);
        holder.updateEmptyView();
    }
}
