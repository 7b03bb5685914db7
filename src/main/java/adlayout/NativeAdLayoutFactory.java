package adlayout;

import android.view.ViewGroup;
import android.widget.ImageView;

/** Builds the view a native ad is shown in; the ad manager fills the views the binding names. */
public interface NativeAdLayoutFactory {
    /**
     * Makes the ad's view for parent and a binding naming the views to fill.
     */
    NativeAdBinding createBinding(ViewGroup parent);

    void styleBody();

    void styleMedia();

    void styleIcon();

    void styleCallToAction();

    void styleTitle();

    /** How the ad's media image is fitted into the media view. */
    ImageView.ScaleType getScaleType();
}
