/*
 * Holds the loading row, inflated from loading_item by the static Companion's create. Inflating
 * with attachToRoot false lets the RecyclerView add the view itself while still taking the
 * parent's layout params.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.rose.gold.heart.R;
import android.view.LayoutInflater;

/** The loading row at the end of a list. */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public LoadingViewHolder(View view) {
        super(view);
    }

    public static final class Companion {
        public RecyclerView.ViewHolder create(ViewGroup parent) {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
