/*
 * Holds the views of redeem_dialog_fragment: a linear-layout root, an apps list, a close image,
 * content, call-to-action and list containers, a loading bar and two text labels. The constructor
 * only stores what it is given and looks nothing up by id, so the caller must find each view in
 * the inflated layout first. getRoot returns the stored root as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of redeem_dialog_fragment. */
public final class RedeemDialogFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView appsRV;
    public final ImageView closeIV;
    public final LinearLayout contentLayout;
    public final FrameLayout ctaLayout;
    public final FrameLayout listLayout;
    public final ProgressBar loadingPB;
    public final TextView moreAppsTV;
    public final TextView titleTV;

    public RedeemDialogFragmentBinding(LinearLayout rootView, RecyclerView appsRV, ImageView closeIV, LinearLayout contentLayout,
            FrameLayout ctaLayout, FrameLayout listLayout, ProgressBar loadingPB, TextView moreAppsTV, TextView titleTV) {
        this.rootView = rootView;
        this.appsRV = appsRV;
        this.closeIV = closeIV;
        this.contentLayout = contentLayout;
        this.ctaLayout = ctaLayout;
        this.listLayout = listLayout;
        this.loadingPB = loadingPB;
        this.moreAppsTV = moreAppsTV;
        this.titleTV = titleTV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
