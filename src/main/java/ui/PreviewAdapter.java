/*
 * Feeds a RecyclerView with a mixed list of keyboard previews, titles, loading rows, native ads
 * and theme page tiles. getItemViewType maps each item's class to a layout id. onCreateViewHolder
 * builds the holder for that id; it binds the theme tile and keyboard preview layouts by hand and
 * throws when a required child view is missing. onBindViewHolder fills a holder only when holder
 * and item types agree. A theme tile click passes through ThemeItemClickCallback to the settable
 * itemClickListener.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import click.ThemePageClickListener;

import com.bumptech.glide.Glide;
import com.bralerix.widget.RatioImageView;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import databinding.ItemThemePageBinding;
import databinding.PreviewKeyboardItemBinding;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import listener.FunctionClickListener;

import preview.PreviewKeyboardViewHolder;
import preview.ThemePageViewHolder;

import kotlin.Unit;

import viewholder.DefaultViewHolder;
import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.TitleViewHolder;
import actions.ApplyClickListener;
import android.view.LayoutInflater;

public final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position; every element must be an Item, since getItemViewType and onBindViewHolder
     * both cast to it.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * Receives the theme page item whose tile was clicked; while it is null, such clicks do
     * nothing.
     */
    public Function1<? super ThemePageItem, Unit> itemClickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNull(holder, "holder");
        Item item = (Item) items.get(position);
        // Each branch needs a matching holder type and item type; a mismatch, or a loading or
        // default holder, leaves the row unbound.
        if ((holder instanceof PreviewKeyboardViewHolder) && (item instanceof PreviewItem)) {
            PreviewKeyboardViewHolder previewHolder = (PreviewKeyboardViewHolder) holder;
            PreviewItem previewItem = (PreviewItem) item;
            // A new callback is made on each bind and shared by the container click listener and
            // the apply button listener.
            PreviewClickCallback callback = new PreviewClickCallback();
            if (previewItem != null) {
                previewHolder.binding.KeyboardContainer.set(previewItem.getPackageName());
                previewHolder.binding.KeyboardContainer.setOnClickListener(new FunctionClickListener(callback, 9));
                previewHolder.binding.applyV.setOnClickListener(new ApplyClickListener(callback, 4));
                // refresh runs after the package name and both listeners are set on the preview.
                previewHolder.binding.KeyboardContainer.refresh();
            }
        } else if ((holder instanceof TitleViewHolder) && (item instanceof TitleItem)) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        } else if ((holder instanceof ThemePageViewHolder) && (item instanceof ThemePageItem)) {
            ThemePageViewHolder pageHolder = (ThemePageViewHolder) holder;
            ThemePageItem themePageItem = (ThemePageItem) item;
            Intrinsics.checkNotNull(themePageItem, "data");
            PageItem pageItem = themePageItem.getPageItem();
            String thumbUrlGif = pageItem.getThumbUrlGif();
            // Falls back to the static thumbnail when there is no animated one.
            String thumbUrl = thumbUrlGif == null || thumbUrlGif.length() == 0 ? pageItem.getThumbUrl()
                    : pageItem.getThumbUrlGif();
            // Glide shows the placeholder drawable until the thumbnail has loaded.
            Glide.with(pageHolder.itemView.getContext()).load(thumbUrl)
                    .placeholder(R.drawable.promotion_theme_placeholder).into(pageHolder.binding.previewIV);
            pageHolder.binding.previewIV.setOnClickListener(new ThemePageClickListener(pageHolder, themePageItem, 2));
        } else if ((holder instanceof NativeAdViewHolder) && (item instanceof NativeAdItem)) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNull(parent, "parent");
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case R.layout.loading_item:
                holder = LoadingViewHolder.Companion.create(parent);
                break;
            case R.layout.more_apps_item_no_title:
                {
                    ThemePageViewHolder.Companion companion = ThemePageViewHolder.Companion;
                    ThemeItemClickCallback clickCallback = new ThemeItemClickCallback();
                    // Inflated without attaching to the parent, because RecyclerView attaches item
                    // views itself.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_no_title, parent,
                            false);
                    RatioImageView previewView = (RatioImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                    // Fails at creation with the resource name of the missing view instead of
                    // binding a broken layout.
                    if (previewView == null) {
                        String message = "Missing required view with ID: "
                                .concat(view.getResources().getResourceName(R.id.previewIV));
                        throw new NullPointerException(message);
                    }
                    // The cast requires the layout's root to be a RatioCardView.
                    RatioCardView cardView = (RatioCardView) view;
                    ItemThemePageBinding binding = new ItemThemePageBinding(cardView, previewView);
                    holder = new ThemePageViewHolder(binding, clickCallback);
                    break;
                }
            case R.layout.native_ad_item:
                holder = NativeAdViewHolder.Companion.create(parent);
                break;
            case R.layout.preview_keyboard_item:
                {
                    PreviewKeyboardViewHolder.Companion companion = PreviewKeyboardViewHolder.Companion;
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_keyboard_item, parent,
                            false);
                    // Tracks the id of the view being looked up, for the error message.
                    int missingId = R.id.KeyboardContainer;
                    // Required children are looked up in a fixed order, and missingId is moved
                    // ahead before each lookup so the thrown message names the first one absent.
                    // Only the container, apply button and stripe view go into the binding; the
                    // other ids are only checked to exist.
                    KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view,
                            R.id.KeyboardContainer);
                    if (keyboardContainer != null) {
                        missingId = R.id.applyV;
                        RippleTextView applyView = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                        if (applyView != null) {
                            missingId = R.id.keyPopupTV;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                                missingId = R.id.keyboardBackgroundIV;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                    missingId = R.id.keyboardView;
                                    if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                        missingId = R.id.moreOptionIV;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                                FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view,
                                                        R.id.stripeView);
                                                if (stripeView != null) {
                                                    PreviewKeyboardItemBinding binding = new PreviewKeyboardItemBinding(
                                                            rootLayout, keyboardContainer, applyView, stripeView);
                                                    holder = new PreviewKeyboardViewHolder(binding);
                                                    // Leaves the switch with the holder set; every
                                                    // failing lookup falls through to the throw below.
                                                    break;
                                                }
                                                missingId = R.id.stripeView;
                                            } else {
                                                missingId = R.id.stickerIV;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
            case R.layout.title_item:
                holder = TitleViewHolder.Companion.create(parent);
                break;
            default:
                holder = DefaultViewHolder.Companion.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Classes are tested in order, so an item matching more than one gets the first layout;
        // any other item gets ad_placeholder_item.
        Item item = (Item) items.get(position);
        return item instanceof PreviewItem ? R.layout.preview_keyboard_item : item instanceof TitleItem ? R.layout.title_item : item instanceof LoadingItem ? R.layout.loading_item : item instanceof NativeAdItem ? R.layout.native_ad_item : item instanceof ThemePageItem ? R.layout.more_apps_item_no_title : R.layout.ad_placeholder_item;
    }

    /**
     * Click callback for preview items; the Object overload unboxes its argument as a Boolean and
     * passes it to the boolean overload.
     */
    final class PreviewClickCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object clicked) {
            return invoke(((Boolean) clicked).booleanValue());
        }

        PreviewClickCallback() {
            super(1);
        }

        // The clicked state is not used.
        public final Unit invoke(boolean value) {
            Objects.requireNonNull(PreviewAdapter.this);
            return Unit.INSTANCE;
        }
    }

    /**
     * Built once for each theme tile holder; it reads itemClickListener at click time, so a
     * listener set later also reaches existing tiles.
     */
    final class ThemeItemClickCallback extends Lambda implements Function1 {
        ThemeItemClickCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object item) {
            ThemePageItem themePageItem = (ThemePageItem) item;
            // The clicked item must be a non-null ThemePageItem, or the cast or the null check
            // throws.
            Intrinsics.checkNotNull(themePageItem, "it");
            Function1<? super ThemePageItem, Unit> listener = PreviewAdapter.this.itemClickListener;
            if (listener != null) {
                listener.invoke(themePageItem);
            }
            return Unit.INSTANCE;
        }
    }
}
