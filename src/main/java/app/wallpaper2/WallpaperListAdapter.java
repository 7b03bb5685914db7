/*
 * Shows a mixed wallpaper list whose entries are plain objects of several model classes, kept in a
 * public list that other code fills. getItemViewType maps each item class to a layout id,
 * onCreateViewHolder turns that id back into a matching holder, and onBindViewHolder binds only
 * when the holder and item types agree. A preview row nests a WallpaperDetailAdapter strip and
 * forwards its action through onPreviewAction, while wallpaper rows get a WallpaperClickListener.
 */
package app.wallpaper2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import actions.HeaderClickListener;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import java.util.ArrayList;

import databinding.WallpaperPreviewItemBinding;

import kotlin.Unit;

import viewholder.DefaultViewHolder;
import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.TitleViewHolder;

import wallpaperlist.WallpaperViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.view.LayoutInflater;

public final class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This raw list accepts any object; items of a class not matched in getItemViewType get the
     * default holder and are never bound.
     */
    public final ArrayList items = new ArrayList();
    public Function1<? super Wallpaper, Unit> onWallpaperSelected;
    /**
     * Read each time the previewAction wrapper built in onCreateViewHolder runs; while it is null,
     * that action does nothing.
     */
    public Function0<Unit> onPreviewAction;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so each id must be distinct, and
        // onCreateViewHolder's cases must use the same ids.
        Object item = items.get(position);
        if ((item instanceof WallpaperPreviewItem)) {
            return R.layout.wallpaper_preivew_item;
        } else if ((item instanceof TitleItem)) {
            return R.layout.title_item;
        } else if ((item instanceof NativeAdItem)) {
            return R.layout.native_ad_item;
        } else if ((item instanceof LoadingItem)) {
            return R.layout.loading_item;
        } else if ((item instanceof WallpaperItem)) {
            return R.layout.more_wallpaper_item;
        } else {
            // ad_placeholder_item has no case in onCreateViewHolder, so unknown items fall to the
            // default holder.
            return R.layout.ad_placeholder_item;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case R.layout.loading_item:
                holder = LoadingViewHolder.Companion.create(parent);
                break;
            case R.layout.more_wallpaper_item:
                final WallpaperViewHolder wallpaperViewHolder = WallpaperViewHolder.Companion.create(parent);
                // The click listener is attached once, when the holder is created, not on each
                // bind.
                wallpaperViewHolder.itemView.setOnClickListener(new WallpaperClickListener(this, wallpaperViewHolder));
                holder = wallpaperViewHolder;
                break;
            case R.layout.native_ad_item:
                holder = NativeAdViewHolder.Companion.create(parent);
                break;
            case R.layout.title_item:
                holder = TitleViewHolder.Companion.create(parent);
                break;
            case R.layout.wallpaper_preivew_item: {
                // The wrapper reads onPreviewAction when it is invoked rather than when it is
                // created, so a listener assigned later still takes effect.
                Function0<Unit> previewAction = new Function0<Unit>() {
                    @Override
                    @NonNull
                    public final Unit invoke() {
                        if (onPreviewAction != null) {
                            onPreviewAction.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                };
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_preivew_item, parent, false);
                // Lookups go in the order previewRV, tvAction, tvAuthorName, and missingId names
                // the first absent one in the exception.
                int missingId = R.id.previewRV;
                HorizontalRecyclerView previewRV = ViewBindings.findChildViewById(view, R.id.previewRV);
                if (previewRV != null) {
                    missingId = R.id.tvAction;
                    AppCompatTextView tvAction = ViewBindings.findChildViewById(view, R.id.tvAction);
                    if (tvAction != null) {
                        missingId = R.id.tvAuthorName;
                        AppCompatTextView tvAuthorName = ViewBindings.findChildViewById(view, R.id.tvAuthorName);
                        if (tvAuthorName != null) {
                            WallpaperPreviewItemBinding binding = new WallpaperPreviewItemBinding(
                                    (ConstraintLayout) view, previewRV, tvAction, tvAuthorName);
                            holder = new PreviewViewHolder(binding, previewAction);
                            // This break leaves the switch; any failed lookup skips it and reaches
                            // the throw below.
                            break;
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                holder = DefaultViewHolder.Companion.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Object item = items.get(position);
        if (viewHolder instanceof PreviewViewHolder && (item instanceof WallpaperPreviewItem)) {
            PreviewViewHolder previewHolder = (PreviewViewHolder) viewHolder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem) item;
            Context context = previewHolder.binding.rootView.getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new detail adapter and layout manager are made on every bind, so a recycled row
            // shows the pages of the newly bound wallpaper.
            WallpaperDetailAdapter detailAdapter = new WallpaperDetailAdapter(wallpaper);
            RecyclerView previewRV = previewHolder.binding.previewRV;
            previewRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            previewRV.setAdapter(detailAdapter);
            previewRV.setHasFixedSize(true);
            TextView authorNameView = previewHolder.binding.tvAuthorName;
            // The name gets an @ prefix only when the wallpaper, author and name are all non-null
            // and the name is non-empty. For example, the name abc shows @abc, while a null
            // wallpaper or an empty name sets empty text, so a recycled row keeps no stale name.
            boolean hasAuthorName = false;
            if (wallpaper != null) {
                Author author = wallpaper.getAuthor();
                if (author != null) {
                    String name = author.getName();
                    if (name != null && name.length() > 0) {
                        hasAuthorName = true;
                    }
                }
            }
            authorNameView.setText(hasAuthorName ? "@" + wallpaper.getAuthor().getName() : "");
            // The button reads unlock when WallpaperKt.isLocked returns true and apply otherwise;
            // the check is made even when wallpaper is null.
            previewHolder.binding.tvAction.setText(context.getString(WallpaperKt.isLocked(wallpaper)
                    ? R.string.unlock
                    : R.string.apply));
            // A new listener is set on each bind, replacing the one left from the row's previous
            // item.
            previewHolder.binding.tvAction.setOnClickListener(new HeaderClickListener(previewHolder, 6));
        } else if (viewHolder instanceof NativeAdViewHolder && (item instanceof NativeAdItem)) {
            ((NativeAdViewHolder) viewHolder).bind(((NativeAdItem) item).getAd());
        } else if ((item instanceof WallpaperItem) && (viewHolder instanceof WallpaperViewHolder)) {
            ((WallpaperViewHolder) viewHolder).bind(((WallpaperItem) item).getWallpaper());
        } else if ((item instanceof TitleItem) && (viewHolder instanceof TitleViewHolder)) {
            ((TitleViewHolder) viewHolder).bind((TitleItem) item);
        }
    }
}
