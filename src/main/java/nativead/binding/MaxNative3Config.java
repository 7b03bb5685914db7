/*
 * Supplies MaxNativeLayout with the max_native3 layout and its mediaView ID; the six configure
 * hooks do nothing, so the body, icon, call-to-action, advertiser, options and title views stay as
 * inflated.
 */
package nativead.binding;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.rose.gold.heart.R;

import maxnative.MaxNativeLayout;

public final class MaxNative3Config implements MaxNativeLayout {
    @Override
    public final int getLayoutId() {
        return R.layout.max_native3;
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
    public final void configureAdvertiserView() {
    }

    @Override
    public final void configureIconView() {
    }

    @Override
    public final void configureCallToActionView() {
    }

    @Override
    @IdRes
    public final void configureOptionsView() {
    }

    @Override
    public final void configureTitleView() {
    }
}
