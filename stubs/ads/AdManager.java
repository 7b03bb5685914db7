package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import adlayout.NativeAdBinding;
import adlayout.NativeAdLayoutFactory;
import maxnative.MaxNativeLayout;
import nativead.binding.MaxNative2Config;
import nativead.binding.MaxNative3Config;
import nativead.binding.NativeAdWithMediaFactory;
import nativead.binding.NativeAdWithoutMediaFactory;

/**
 * Stand-in for the ad SDK's manager, which is not rebuilt here: slots by name, none of which
 * ever has an ad unless a test's own call gives one. The methods are static so that Kotlin can
 * call it as an object, and {@link #INSTANCE} serves the Java callers.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    private static final Map<String, AdSlot> SLOTS = new HashMap<>();

    private AdManager() {
    }

    public static synchronized AdSlot getSlot(String name) {
        AdSlot slot = SLOTS.get(name);
        if (slot == null) {
            slot = new AdSlot(name);
            SLOTS.put(name, slot);
        }
        return slot;
    }

    /** Asks the slot for an ad; the stand-in has none to give, so it only counts the request. */
    public static void loadAd(Context context, String name, Object placement) {
        getSlot(name).requestLoad();
    }

    /**
     * Shows the slot's native ad in the container, when it has one: a {@link NativeAd} is put in
     * the app's layout for the slot, filled from the ad.
     */
    public static void showNativeAd(ViewGroup container, String name, Object placement, Activity activity) {
        AdSlot slot = getSlot(name);
        if (slot.isReady(placement)) {
            Object ad = slot.getAd();
            container.removeAllViews();
            if (ad instanceof NativeAd) {
                container.addView(nativeAdView(container, name, (NativeAd) ad));
            }
            slot.show(activity);
        }
    }

    /**
     * The slot's layout, filled from the ad: native2 and native3 take the MAX layouts (media only),
     * a banner slot the layout without media, any other slot the layout with media.
     */
    private static View nativeAdView(ViewGroup container, String name, NativeAd ad) {
        MaxNativeLayout max = "native2".equals(name) ? new MaxNative2Config()
                : "native3".equals(name) ? new MaxNative3Config() : null;
        if (max != null) {
            View view = LayoutInflater.from(container.getContext()).inflate(max.getLayoutId(), container, false);
            max.configureTitleView();
            max.configureBodyView();
            max.configureIconView();
            max.configureCallToActionView();
            max.configureAdvertiserView();
            max.configureOptionsView();
            fillMedia(view.findViewById(max.getMediaViewId()), ad.media, ImageView.ScaleType.FIT_CENTER);
            return view;
        }
        NativeAdLayoutFactory factory = name.contains("banner")
                ? new NativeAdWithoutMediaFactory() : new NativeAdWithMediaFactory();
        NativeAdBinding binding = factory.createBinding(container);
        binding.titleView.setText(ad.title);
        binding.bodyView.setText(ad.body);
        binding.callToActionView.setText(ad.callToAction);
        binding.iconView.setImageDrawable(ad.icon);
        fillMedia(binding.mediaView, ad.media, factory.getScaleType());
        factory.styleTitle();
        factory.styleBody();
        factory.styleIcon();
        factory.styleCallToAction();
        factory.styleMedia();
        return binding.root;
    }

    private static void fillMedia(ViewGroup holder, Drawable media, ImageView.ScaleType scaleType) {
        if (holder == null) {
            return;
        }
        ImageView image = new ImageView(holder.getContext());
        image.setScaleType(scaleType);
        image.setImageDrawable(media);
        holder.removeAllViews();
        holder.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Shows the slot's banner in the container, when it has one. */
    public static void showBannerAd(ViewGroup container, String name, Object placement, Activity activity) {
        showNativeAd(container, name, placement, activity);
    }

    /** For tests only: forgets every slot. */
    public static synchronized void reset() {
        SLOTS.clear();
    }
}
