/*
 * Builds a binding over a layout with an app list, close button, progress bar, more-apps text and
 * title, then wires moreAppsTV and closeIV to click listeners. initViews posts a ScreenRunnable to
 * the root view so that it runs later on the main thread. onViewCreated starts RedeemAppsLoader as
 * a coroutine in the fragment's lifecycleScope, which cancels it when the fragment is destroyed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import runnables.ScreenRunnable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import actions.NavigationClickListener;
import actions.CloseClickListener;
import com.ikeyboard.theme.rose.gold.heart.R;

import com.bralerix.event.app.EventLogger;
import base.BaseBindingDialogFragment;
import databinding.RedeemDialogFragmentBinding;
import util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dialog that lists apps, loaded after its view is created; logs a show event and routes the back
 * key through ExitDialogKeyListener.
 */
public final class RedeemDialogFragment extends BaseBindingDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override // base.BaseBindingDialogFragment
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.redeem_dialog_fragment, parent, false);
        // Eight children are checked in the order appsRV, closeIV, contentLayout, ctaLayout,
        // listLayout, loadingPB, moreAppsTV, titleTV. missingId is updated before each lookup, so
        // if every view up to loadingPB exists but moreAppsTV is absent, the exception names
        // moreAppsTV.
        int missingId = R.id.appsRV;
        RecyclerView appsRV = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.appsRV);
        if (appsRV != null) {
            missingId = R.id.closeIV;
            ImageView closeIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeIV);
            if (closeIV != null) {
                missingId = R.id.contentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                if (contentLayout != null) {
                    missingId = R.id.ctaLayout;
                    FrameLayout ctaLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ctaLayout);
                    if (ctaLayout != null) {
                        missingId = R.id.listLayout;
                        FrameLayout listLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.listLayout);
                        if (listLayout != null) {
                            missingId = R.id.loadingPB;
                            ProgressBar loadingPB = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loadingPB);
                            if (loadingPB != null) {
                                missingId = R.id.moreAppsTV;
                                TextView moreAppsTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.moreAppsTV);
                                if (moreAppsTV != null) {
                                    missingId = R.id.titleTV;
                                    TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTV);
                                    if (titleTV != null) {
                                        // The root must be a LinearLayout or the cast throws
                                        // ClassCastException.
                                        return new RedeemDialogFragmentBinding((LinearLayout) rootView, appsRV, closeIV, contentLayout, ctaLayout, listLayout, loadingPB, moreAppsTV, titleTV);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override // base.BaseBindingDialogFragment
    public final void bindListeners() {
        ((RedeemDialogFragmentBinding) binding).moreAppsTV.setOnClickListener(new NavigationClickListener(this, 1));
        ((RedeemDialogFragmentBinding) binding).closeIV.setOnClickListener(new CloseClickListener(this, 3));
    }

    @Override // base.BaseBindingDialogFragment
    public final void initViews() {
        ((RedeemDialogFragmentBinding) binding).rootView.post(new ScreenRunnable(this, 13));
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        Context requiredContext = requireContext();
        // Logged in onCreate, so a fragment recreated after a configuration change logs again.
        EventLogger.logEvent(context, "redeem_pop", "show", AppUtils.createParams(requiredContext));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Set on the dialog returned by super before it is shown, so the listener sees every key
        // press.
        dialog.setOnKeyListener(new ExitDialogKeyListener(this));
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The scope belongs to the fragment rather than its view, so cancellation follows the
        // fragment's destruction; DEFAULT start schedules the loader at once on the scope's
        // main-thread dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RedeemAppsLoader(this, null));
    }
}
