/*
 * Inflates the native_ad_with_media6 layout for a given parent and confirms that nine child views
 * exist. It builds a NativeAdWithMedia6Binding from the root and six of those views and returns it
 * wrapped in MediaNativeAdBinding. All five style hooks are empty, and getScaleType reports
 * CENTER_CROP for callers that size ad images.
 */
package nativead.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.rose.gold.heart.R;

import adlayout.NativeAdBinding;
import adlayout.NativeAdLayoutFactory;
import databinding.NativeAdWithMedia6Binding;
import android.view.LayoutInflater;

public final class NativeAdWithMediaFactory implements NativeAdLayoutFactory {
    @Override
    public final NativeAdBinding createBinding(ViewGroup parent) {
        // attachToRoot is false: the parent supplies layout params, and adding the view is left to
        // the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_with_media6, parent, false);
        // missingId is set before each lookup, so the exception names the first absent view; with
        // every view up to ad_icon present and ad_title absent, it names ad_title.
        int missingId = R.id.ad_button;
        AppCompatButton adButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.ad_button);
        if (adButton != null) {
            missingId = R.id.adChoice;
            // adChoice, mediaGroup and rlAd are checked only for presence, and none of them is
            // kept in the binding.
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.adChoice)) != null) {
                missingId = R.id.ad_desc;
                AppCompatTextView adDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ad_desc);
                if (adDesc != null) {
                    missingId = R.id.ad_icon;
                    AppCompatImageView adIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ad_icon);
                    if (adIcon != null) {
                        // The root must be a CardView or this cast throws ClassCastException,
                        // which can only happen after the first four lookups have passed.
                        CardView root = (CardView) view;
                        missingId = R.id.ad_title;
                        AppCompatTextView adTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ad_title);
                        if (adTitle != null) {
                            missingId = R.id.container;
                            NativeAdView container = (NativeAdView) ViewBindings.findChildViewById(view, R.id.container);
                            if (container != null) {
                                missingId = R.id.mediaGroup;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mediaGroup)) != null) {
                                    missingId = R.id.media_view;
                                    MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, R.id.media_view);
                                    if (mediaView != null) {
                                        missingId = R.id.rlAd;
                                        if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAd)) != null) {
                                            NativeAdWithMedia6Binding binding = new NativeAdWithMedia6Binding(root, adButton, adDesc, adIcon, adTitle, container, mediaView);
                                            return new MediaNativeAdBinding(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so the message names the
        // missing view exactly.
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * This hook and the four style hooks below it are empty, so the views keep the styling set in
     * the layout.
     */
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
        // CENTER_CROP scales the image uniformly until it covers the view and crops whatever
        // overflows.
        return ImageView.ScaleType.CENTER_CROP;
    }
}
