/*
 * Describes the max_native2 native ad layout through MaxNativeLayout: getLayoutId returns that
 * layout and getMediaViewId the mediaView ID, while all six configure hooks are empty and leave
 * those views as the layout inflates them.
 */
package nativead.binding;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.rose.gold.heart.R;

import maxnative.MaxNativeLayout;

public final class MaxNative2Config implements MaxNativeLayout {
    @Override
    public final int getLayoutId() {
        return R.layout.max_native2;
    }

    @Override
    public final int getMediaViewId() {
        return R.id.mediaView;
    }

    @Override
    @IdRes
    public final void configureBodyView() {
    }

    @Override
    public final void configureIconView() {
    }

    @Override
    public final void configureCallToActionView() {
    }

    @Override
    public final void configureAdvertiserView() {
    }

    @Override
    @IdRes
    public final void configureOptionsView() {
    }

    @Override
    public final void configureTitleView() {
    }
}
