/*
 * Holds an exit-dialog app tile's views, passed in by the caller.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioFrameLayout;

/** Views of exit_app_apps_item. */
public final class ExitAppAppsItemBinding implements ViewBinding {
    /**
     * The square frame, so each tile is as tall as it is wide.
     */
    public final RatioFrameLayout rootView;
    public final ImageView previewIV;

    public ExitAppAppsItemBinding(RatioFrameLayout rootView, ImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
