/*
 * Shows a mixed list of theme entries and native ads. getItemViewType picks a layout ID from each
 * Item's class, onCreateViewHolder turns that ID into an AppViewHolder or a NativeAdViewHolder,
 * and onBindViewHolder fills a holder only when the holder and item types agree. A theme holder
 * remembers its bound ThemePageItem, so a tap routed through OnClickAction hands that item to the
 * adapter's callback.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.common.widgets.RatioFrameLayout;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;

import java.util.List;

import viewholder.NativeAdViewHolder;
import kotlin.jvm.functions.Function1;
import click.ClickListenerAdapter;
import databinding.ExitAppAppsItemBinding;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.view.LayoutInflater;

public final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Item> items;
    public final Function1<ThemePageItem, Unit> onItemClick;

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public static final Companion companion = new Companion();
        public final ExitAppAppsItemBinding binding;
        public ThemePageItem item;
        public final Function1<ThemePageItem, Unit> onClick;

        public AppViewHolder(ExitAppAppsItemBinding binding, Function1<? super ThemePageItem, Unit> onClick) {
            super(binding.rootView);
            this.binding = binding;
            // The unchecked cast only narrows the wildcard type, and generics are erased, so
            // nothing is checked at runtime.
            this.onClick = (Function1<ThemePageItem, Unit>) onClick;
            // With a null callback no listener is installed and rows ignore taps; otherwise each
            // tap goes through OnClickAction.
            if (onClick != null) {
                this.itemView.setOnClickListener(new ClickListenerAdapter(new OnClickAction(this)));
            }
        }

        public static final class Companion {}
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Layout resource IDs double as view types, so onCreateViewHolder can compare against the
        // same constant; every item that is not a ThemePageItem is treated as an ad row.
        if (this.items.get(position) instanceof ThemePageItem) {
            return R.layout.exit_app_apps_item;
        }
        return R.layout.native_ad_item;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = this.items.get(position);
        // If the holder and item types disagree, neither branch runs and nothing is bound.
        if ((holder instanceof AppViewHolder) && (item instanceof ThemePageItem)) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            ThemePageItem themeItem = (ThemePageItem) item;
            // Stored so OnClickAction reports the item now shown, even after the holder is
            // recycled for another position.
            appViewHolder.item = themeItem;
            PageItem pageItem = themeItem.getPageItem();
            // The corner radius comes from a dimension resource already converted to whole pixels,
            // which is the unit RoundedCorners takes.
            int cornerRadius = appViewHolder.itemView.getResources()
                    .getDimensionPixelSize(R.dimen.more_apps_item_corner);
            // Load the thumbnail with a placeholder and rounded corners
            Glide.with(appViewHolder.itemView.getContext()).load(pageItem.getThumbUrl())
                    .placeholder(R.drawable.promotion_theme_placeholder)
                    .transform(new RoundedCorners(cornerRadius)).into(appViewHolder.binding.previewIV);
        } else if ((holder instanceof NativeAdViewHolder) && (item instanceof NativeAdItem)) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != R.layout.exit_app_apps_item) {
            return NativeAdViewHolder.Companion.create(parent);
        }
        // Inflated with attachToRoot false because RecyclerView adds the row itself, and the
        // parent only supplies layout params.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.exit_app_apps_item, parent, false);
        // missingId is set before each lookup, so the exception names the first absent view; with
        // nameTV present and previewIV absent it names previewIV.
        int missingId = R.id.nameTV;
        TextView nameView = (TextView) ViewBindings.findChildViewById(root, R.id.nameTV);
        if (nameView != null) {
            missingId = R.id.previewIV;
            ImageView previewView = (ImageView) ViewBindings.findChildViewById(root, R.id.previewIV);
            if (previewView != null) {
                // The root must be a RatioFrameLayout or the cast throws ClassCastException;
                // nameTV is only checked for presence and is not kept in the binding.
                ExitAppAppsItemBinding binding = new ExitAppAppsItemBinding((RatioFrameLayout) root, previewView);
                return new AppViewHolder(binding, this.onItemClick);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    // Forwards a click on the item view to the callback with the bound item
    public static final class OnClickAction extends Lambda implements Function1 {
        final AppViewHolder holder;

        public OnClickAction(AppViewHolder holder) {
            super(1);
            this.holder = holder;
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object it) {
            ThemePageItem themePageItem = this.holder.item;
            if (themePageItem != null) {
                this.holder.onClick.invoke(themePageItem);
            }
            return Unit.INSTANCE;
        }
    }

    public AppsAdapter(List<? extends Item> items, Function1<? super ThemePageItem, Unit> onItemClick) {
        // The caller's list is kept by reference and read live by getItemCount and
        // getItemViewType, so after changing it the caller must notify the adapter.
        this.items = (List<Item>) items;
        this.onItemClick = (Function1<ThemePageItem, Unit>) onItemClick;
    }
}
