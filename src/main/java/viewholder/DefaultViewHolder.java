/*
 * Holds a list row inflated from the ad placeholder layout through the static Companion's create.
 * It inflates with attachToRoot false, so the RecyclerView attaches the view itself while keeping
 * the parent's layout params.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.rose.gold.heart.R;
import android.view.LayoutInflater;

/** A row of no known kind: an empty placeholder. */
public final class DefaultViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public DefaultViewHolder(View view) {
        super(view);
    }

    public static final class Companion {
        public RecyclerView.ViewHolder create(ViewGroup parent) {
            return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
