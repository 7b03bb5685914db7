package nativead.binding;

import adlayout.NativeAdBinding;
import databinding.NativeAdWithMedia6Binding;

/** The native_ad_with_media6 views as the ad manager fills them. */
public final class MediaNativeAdBinding extends NativeAdBinding {
    public MediaNativeAdBinding(NativeAdWithMedia6Binding b) {
        // The views are passed in this order: root, title, description, icon, button, media.
        super(b.getRoot(), b.adTitle, b.adDesc, b.adIcon, b.adButton, b.mediaView);
    }
}
