package adlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of an inflated native ad layout that the ad manager fills from the ad. */
public abstract class NativeAdBinding {
    public final View root;
    public final TextView titleView;
    public final TextView bodyView;
    public final ImageView iconView;
    public final TextView callToActionView;
    /** The view the media goes in, or null when the layout has none. */
    public final ViewGroup mediaView;

    /**
     * Subclasses pass the views of their inflated layout. Only mediaView is meant to be null, when
     * the layout has no media.
     */
    protected NativeAdBinding(View root, TextView titleView, TextView bodyView, ImageView iconView,
            TextView callToActionView, ViewGroup mediaView) {
        this.root = root;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.callToActionView = callToActionView;
        this.mediaView = mediaView;
    }
}
