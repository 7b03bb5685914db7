/*
 * Holds the views of one item cell in a RecyclerView list: the item image, a selection circle, a
 * progress layout and a retry layout. Each is looked up by id once, when the holder is created, so
 * binding code can toggle them without further lookups.
 */
package app.theme.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.rose.gold.heart.R;

public final class BeItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public View selectedCircle;
    public View progressLayout;
    public View retryLayout;

    public BeItemViewHolder(@NonNull View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.iv_be_item);
        selectedCircle = view.findViewById(R.id.iv_be_item_selected_circle);
        progressLayout = view.findViewById(R.id.iv_be_item_progress_layout);
        retryLayout = view.findViewById(R.id.iv_be_item_retry_layout);
    }
}
