/*
 * Holds a native ad card with media: a card root, the ad view, and its button, description, icon,
 * title and media view. The constructor only stores views the caller already found, and getRoot
 * returns the card typed as CardView so callers need no cast.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Views of native_ad_with_media6. */
public final class NativeAdWithMedia6Binding implements ViewBinding {
    /**
     * Private, unlike the other fields, so it is reached only through getRoot.
     */
    private final CardView rootView;
    public final AppCompatButton adButton;
    public final AppCompatTextView adDesc;
    public final AppCompatImageView adIcon;
    public final AppCompatTextView adTitle;
    public final NativeAdView container;
    public final MediaView mediaView;

    public NativeAdWithMedia6Binding(CardView rootView, AppCompatButton adButton, AppCompatTextView adDesc,
            AppCompatImageView adIcon, AppCompatTextView adTitle, NativeAdView container, MediaView mediaView) {
        this.rootView = rootView;
        this.adButton = adButton;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.container = container;
        this.mediaView = mediaView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
