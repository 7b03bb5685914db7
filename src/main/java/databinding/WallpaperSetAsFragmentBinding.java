/*
 * Holds a wallpaper's set-as sheet: three choices (wallpaper, lock screen, both) as texts with
 * dividers, an ad card, a progress frame and a touch view, under a relative-layout root. The
 * constructor stores what it is given, and getRoot returns the root typed as RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of wallpaper_set_as_fragment. */
public final class WallpaperSetAsFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CardView adFrame;
    /**
     * Typed as FrameLayout despite its name, so ProgressBar methods are not available on it.
     */
    public final FrameLayout progressBar;
    public final View setAsBothDivider;
    public final TextView setAsBothTV;
    public final View setAsLockscreenDivider;
    public final TextView setAsLockscreenTV;
    public final TextView setAsWallpaperTV;
    public final View touchView;

    public WallpaperSetAsFragmentBinding(RelativeLayout rootView, CardView adFrame, FrameLayout progressBar, View setAsBothDivider,
            TextView setAsBothTV, View setAsLockscreenDivider, TextView setAsLockscreenTV, TextView setAsWallpaperTV, View touchView) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.progressBar = progressBar;
        this.setAsBothDivider = setAsBothDivider;
        this.setAsBothTV = setAsBothTV;
        this.setAsLockscreenDivider = setAsLockscreenDivider;
        this.setAsLockscreenTV = setAsLockscreenTV;
        this.setAsWallpaperTV = setAsWallpaperTV;
        this.touchView = touchView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
