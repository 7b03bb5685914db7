/*
 * Stores the holder, item and kind when the card is bound. On click, only kind 2 passes the item
 * to the holder's callback.
 */
package click;

import android.view.View;

import com.bralerix.data.model.ThemePageItem;

import preview.ThemePageViewHolder;

/** Click on a theme card (kind 2): the holder reports its item. */
public final class ThemePageClickListener implements View.OnClickListener {
    private final ThemePageViewHolder holder;
    private final ThemePageItem item;
    private final int kind;

    public ThemePageClickListener(ThemePageViewHolder holder, ThemePageItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                holder.callback.invoke(item);
                break;
            // Any kind other than 2 makes the click do nothing.
            default:
                break;
        }
    }
}
