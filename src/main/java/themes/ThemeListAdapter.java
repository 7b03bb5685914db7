/*
 * Shows theme thumbnails that the caller supplies through the public items list, and the caller
 * must notify the adapter after changing them. Each row is inflated from one layout, and Glide
 * loads its picture with a placeholder. A tap opens the theme's detail screen with that row's
 * data.
 */
package themes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.app.Item;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.ArrayList;
import java.util.List;

/** The store's theme thumbnails (more_apps_item_no_title), previews loaded through Glide; a tap opens the theme's detail page. */
public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled and changed from outside; this adapter only reads it.
     */
    public final List<SingleCategoryThemeThumb> items = new ArrayList<>();
    private final Context context;

    public ThemeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_apps_item_no_title, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass serves, and the picture view is
        // looked up on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleCategoryThemeThumb thumb = items.get(position);
        ImageView preview = holder.itemView.findViewById(R.id.previewIV);
        // The theme's name becomes the picture's content description for accessibility services.
        preview.setContentDescription(thumb.name);
        // The intent carries the theme's key, package and name, the "store" source and the row's
        // position, with empty strings for the other arguments.
        holder.itemView.setOnClickListener(v -> context.startActivity(ThemeDetailActivity.INTENT_FACTORY.newIntent(context,
                new Item(thumb.key, thumb.pkgName, thumb.name), "store", "", position, "")));
        // The placeholder shows until the preview loads, and Glide cancels the earlier load when a
        // recycled view is bound again.
        Glide.with(context).load(thumb.preview).placeholder(R.drawable.promotion_theme_placeholder).into(preview);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
