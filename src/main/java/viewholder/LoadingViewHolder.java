package viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.rose.gold.heart.R;

/** The loading row at the end of a list. */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public LoadingViewHolder(View view) {
        super(view);
    }

    public static final class Companion {
        public RecyclerView.ViewHolder create(ViewGroup parent) {
            return new LoadingViewHolder(android.support.v4.media.d_2.a(parent, R.layout.loading_item, parent, false));
        }
    }
}
