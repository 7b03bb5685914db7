/*
 * Binds keyboard-menu items into menu_card views. Action items get a colour or drawable
 * background, an icon and their own runnable. Every other item gets the card background and goes
 * to bindItem, which subclasses may override. By default, bindItem treats the item as a theme,
 * marks it when applied and applies it on tap.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.Item;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.List;

import af.Theme;
import af.ThemeManager;
import theme.viewholder.ThemeCardHolder;
import android.view.LayoutInflater;

/** A horizontal list of keyboard-menu cards: action cards, and themes that a tap applies. */
public abstract class ThemeCardAdapter extends RecyclerView.Adapter<ThemeCardHolder> {
    public final List<Item> items;

    protected ThemeCardAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public ThemeCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeCardHolder holder, int position) {
        Item item = items.get(position);
        // The mark is reset first because holders are recycled; otherwise an action card could
        // keep the mark of an applied theme shown before.
        holder.selectedView.setVisibility(View.GONE);
        if (item instanceof ActionItem) {
            ActionItem action = (ActionItem) item;
            // bgRes names a colour resource when bgIsColor is set and a drawable otherwise, so it
            // is read through the matching call.
            if (action.bgIsColor) {
                holder.cardView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), action.bgRes));
            } else {
                holder.cardView.setBackgroundResource(action.bgRes);
            }
            holder.imageView.setImageResource(action.iconRes);
            // A null listener clears one left by the holder's previous item, so an action with no
            // runnable does nothing on tap.
            holder.itemView.setOnClickListener(action.action == null ? null : v -> action.action.run());
        } else {
            holder.cardView.setBackgroundResource(R.drawable.img_card_bg);
            bindItem(holder, item);
        }
    }

    /** Shows a theme, marked when applied; a tap applies it to the keyboard. */
    protected void bindItem(ThemeCardHolder holder, Item item) {
        // Any item that is not an action must be a KeyboardThemeItem here, or the cast fails.
        Theme theme = ((KeyboardThemeItem) item).theme;
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        holder.imageView.setImageDrawable(theme.getIconDrawable());
        holder.selectedView.setVisibility(manager.isThemeApplied(theme.packageName) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> manager.applyTheme(theme));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
