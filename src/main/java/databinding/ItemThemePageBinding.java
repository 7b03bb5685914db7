/*
 * Pairs a ratio card with the preview image inside it, both found by the caller and passed in; the
 * card is the root that getRoot returns.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.bralerix.widget.RatioImageView;

/** Views of more_apps_item_no_title. */
public final class ItemThemePageBinding implements ViewBinding {
    public final RatioCardView root;
    public final RatioImageView previewIV;

    public ItemThemePageBinding(RatioCardView root, RatioImageView previewIV) {
        this.root = root;
        this.previewIV = previewIV;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
