/*
 * Theme card adapter for fonts. After the base binding, each card's font_text view shows the
 * font's preview text. bindItem clears the card image and sets a click that applies that font
 * through CoolFontManager.
 */
package app.zallerio.menu;

import android.widget.TextView;

import com.bralerix.menu.model.Item;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.List;

import adapter.ThemeCardAdapter;
import shared.CoolFontManager;
import theme.viewholder.ThemeCardHolder;

/** A row of font cards in the keyboard menu; a tap makes the font the keyboard's font. */
public class ZalleRioMenuAdapter extends ThemeCardAdapter {
    public ZalleRioMenuAdapter(List<Item> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(ThemeCardHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Item item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.font_text))
                .setText(item instanceof ZalleRioItem ? ((ZalleRioItem) item).font.mPreview : "");
    }

    @Override
    protected void bindItem(ThemeCardHolder holder, Item item) {
        // bindItem expects font items only, since the item is cast to ZalleRioItem.
        ZalleRioResouce font = ((ZalleRioItem) item).font;
        // The image is cleared so a recycled card keeps no old picture.
        holder.imageView.setImageDrawable(null);
        holder.itemView.setOnClickListener(v -> CoolFontManager.getInstance().setFont("", font));
    }
}
