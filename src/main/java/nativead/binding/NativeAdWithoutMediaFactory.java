/*
 * Inflates the native_ad_without_media layout, whose root is itself a NativeAdView, checks its
 * four text and image children, and returns them wrapped in NoMediaNativeAdBinding. The five style
 * hooks are empty and the scale type is CENTER_CROP.
 */
package nativead.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.rose.gold.heart.R;

import adlayout.NativeAdBinding;
import adlayout.NativeAdLayoutFactory;
import databinding.NativeAdWithoutMediaBinding;
import android.view.LayoutInflater;

public final class NativeAdWithoutMediaFactory implements NativeAdLayoutFactory {
    @Override
    public final NativeAdBinding createBinding(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_without_media, parent, false);
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException rather than with the missing-view exception.
        NativeAdView nativeAdView = (NativeAdView) view;
        // missingId is set before each lookup, so if bodyTV and ctaTV exist but iconIV does not,
        // the exception names iconIV.
        int missingId = R.id.bodyTV;
        TextView bodyTV = (TextView) ViewBindings.findChildViewById(view, R.id.bodyTV);
        if (bodyTV != null) {
            missingId = R.id.ctaTV;
            TextView ctaTV = (TextView) ViewBindings.findChildViewById(view, R.id.ctaTV);
            if (ctaTV != null) {
                missingId = R.id.iconIV;
                ImageView iconIV = (ImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
                if (iconIV != null) {
                    missingId = R.id.titleTV;
                    TextView titleTV = (TextView) ViewBindings.findChildViewById(view, R.id.titleTV);
                    if (titleTV != null) {
                        // The same root fills both of the first two parameters, since the layout's
                        // root is also the ad view.
                        NativeAdWithoutMediaBinding binding = new NativeAdWithoutMediaBinding(nativeAdView, nativeAdView, bodyTV, ctaTV, iconIV, titleTV);
                        return new NoMediaNativeAdBinding(binding);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void styleBody() {

    }

    @Override
    public final void styleMedia() {

    }

    @Override
    public final void styleIcon() {

    }

    @Override
    public final void styleCallToAction() {

    }

    @Override
    public final void styleTitle() {

    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }
}
