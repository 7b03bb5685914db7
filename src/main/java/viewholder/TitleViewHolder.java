/*
 * Shows a TitleItem's title in a row whose root view is itself the TextView. The Companion casts
 * the inflated title_item root, so that layout must have a TextView at its root.
 */
package viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.rose.gold.heart.R;
import android.view.LayoutInflater;

/** A section title row. */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public TitleViewHolder(TextView view) {
        super(view);
    }

    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.title);
    }

    public static final class Companion {
        public TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
