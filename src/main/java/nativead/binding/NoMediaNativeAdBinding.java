package nativead.binding;

import adlayout.NativeAdBinding;
import databinding.NativeAdWithoutMediaBinding;

/** The native_ad_without_media views as the ad manager fills them; there is no media view. */
public final class NoMediaNativeAdBinding extends NativeAdBinding {
    public NoMediaNativeAdBinding(NativeAdWithoutMediaBinding b) {
        // null in the media slot, because this layout has no media view.
        super(b.getRoot(), b.titleTV, b.bodyTV, b.iconIV, b.ctaTV, null);
    }
}
