/*
 * Pins or unpins one clipboard row. A new instance is made on each bind with the adapter, the
 * bound item and its position. Unpinning stamps the row, clears its pin, re-sorts clipItems, saves
 * the row and notifies the moved range. Pinning is refused with a toast once five rows are pinned;
 * otherwise the row is stamped, pinned, moved to index 0, saved, and the list scrolls to the top.
 * Both paths end by updating AppContextHolder and logging the click.
 */
package app.settings.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import appcontext.AppContextHolder;
import keyboard.KeyboardSettingsUtil;

/**
 * 置顶按钮点击监听
 */
public final class TopClickListener implements View.OnClickListener {
    public final ClipboardListHolder.ClipAdapter adapter;
    public final ClipBoardItem item;
    public final int position;

    public TopClickListener(ClipboardListHolder.ClipAdapter adapter, ClipBoardItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Stays false unless five or more rows are already pinned.
        boolean forbidSet = false;
        ClipboardListHolder holder = adapter.holder;
        // The branch follows the item captured at bind time, while the row changed below is
        // whichever one is now at that position in clipItems.
        if (item.isTop()) {
            // cancel top
            if (position >= 0) {
                final ArrayList<ClipBoardItem> clipItems = holder.clipItems;
                if (clipItems != null && position < clipItems.size()) {
                    ClipBoardItem topItem = holder.clipItems.get(position);
                    // The row must be non-null and valid, and the repository present, or nothing
                    // changes.
                    if (topItem != null && topItem.isValid() && holder.clipboardRepository != null) {
                        // Restamped before the sort so the row sorts by the new time.
                        topItem.setTimestamp(System.currentTimeMillis());
                        topItem.setTop(false);
                        // Uses the same natural ordering as ClipboardListHolder's constructor.
                        Collections.sort(holder.clipItems);
                        holder.clipboardRepository.updateItem(topItem);
                        if (holder.adapter != null) {
                            if (holder.clipItems.size() > 1) {
                                // -1 would mean the row was not found, and then no notification is
                                // sent.
                                int newIndex = holder.clipItems.indexOf(topItem);
                                if (newIndex >= 0) {
                                    if (position > newIndex) {
                                        // Moved up: from position 4 to index 1, rows 1 through 4
                                        // (four rows) are rebound so each listener captures its
                                        // new position.
                                        holder.adapter.notifyItemMoved(position, newIndex);
                                        holder.adapter.notifyItemRangeChanged(newIndex, position - newIndex + 1);
                                    } else if (position == newIndex) {
                                        // The row kept its place, so only that row is rebound to
                                        // drop the pin styling.
                                        holder.adapter.notifyItemRangeChanged(newIndex, 1);
                                    } else {
                                        holder.adapter.notifyItemMoved(position, newIndex);
                                        // Moved down: from position 1 to index 3, rows 1 through 3
                                        // (three rows) are rebound.
                                        holder.adapter.notifyItemRangeChanged(position, newIndex - position + 1);
                                    }
                                }
                            } else {
                                // With a single row, a full refresh is used.
                                holder.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else {
            final ArrayList<ClipBoardItem> clipItems = holder.clipItems;
            if (clipItems != null && !clipItems.isEmpty()) {
                int count = 0;
                for (ClipBoardItem clipBoardItem : holder.clipItems) {
                    // Null entries are skipped when counting.
                    if (clipBoardItem != null && clipBoardItem.isTop()) {
                        count ++;
                    }
                }
                // Limit of five pins: with five pinned, a sixth attempt only shows the toast.
                if (count >= 5) {
                    forbidSet = true;
                }
            }
            if (forbidSet) {
                KeyboardSettingsUtil.showToast(R.string.clipboard_top_limited);
            } else if (position >= 0) {
                final ArrayList<ClipBoardItem> currentItems = holder.clipItems;
                if (currentItems != null && position < currentItems.size()) {
                    ClipBoardItem topItem = holder.clipItems.get(position);
                    if (topItem != null && topItem.isValid() && holder.clipboardRepository != null) {
                        topItem.setTimestamp(System.currentTimeMillis());
                        topItem.setTop(true);
                        // The row is moved straight to index 0 instead of re-sorting, so the
                        // newest pin is always first.
                        holder.clipItems.remove(position);
                        holder.clipItems.add(0, topItem);
                        holder.clipboardRepository.updateItem(topItem);
                        if (holder.adapter != null) {
                            if (holder.clipItems.size() > 1) {
                                holder.adapter.notifyItemMoved(position, 0);
                                // Every row from 0 to the end is rebound because the positions up
                                // to the old slot all shifted by one.
                                holder.adapter.notifyItemRangeChanged(0, holder.clipItems.size());
                                LinearLayoutManager layoutManager = holder.layoutManager;
                                if (layoutManager != null) {
                                    // Scrolls so the newly pinned row at the top is visible.
                                    layoutManager.scrollToPositionWithOffset(0, 0);
                                }
                            } else {
                                holder.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
        // Runs after every click, including a refused pin or a row that failed the checks.
        AppContextHolder.getInstance().update();
        // Logged as a pin click for both pinning and unpinning.
        EventLogger.logEvent("copy_paste_tip", "pin", "click", null, null);
    }
}
