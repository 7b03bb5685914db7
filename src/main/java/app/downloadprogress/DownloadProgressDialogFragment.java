/*
 * Shows a dialog with the progress of a download. createBinding inflates the layout and wires up
 * its seven child views by hand. initViews observes the download-progress, theme-applied and error
 * streams of a lazily created view model, makes the action text return an "apply_theme" result,
 * and places a native ad. resetProgressUi returns the views to the starting in-progress state:
 * spinner and percent bar shown at zero, completion icon and action hidden. The binding must exist
 * before initViews or resetProgressUi runs, since every access is checked for null.
 */
package app.downloadprogress;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.rose.gold.heart.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import databinding.DownloadProgressDialogBinding;

import observers.DownloadProgressObserver;
import observers.ThemeApplyObserver;
import observers.ErrorObserver;

import fe.CancelClickListener;

import click.ClickListenerAdapter;

import ads.AdManager;

import base.BaseBindingDialogFragment;
import util.ViewUtils;

public final class DownloadProgressDialogFragment extends BaseBindingDialogFragment {
    /**
     * Resolved on the first getViewModel call, not at construction; the store and factory come
     * from the two producer objects built around this fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));
    public static final Companion Companion = new Companion();

    /**
     * The inflater argument is only null-checked; inflation uses the fragment's own layout
     * inflater, with attachToRoot false so the caller decides where the root goes.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, container, false);
        int missingId = R.id.adContainer;
        // Each lookup sets missingId first so that a null result can report exactly which ID was
        // missing.
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, missingId);
        if (adContainer != null) {
            missingId = R.id.ivDownloadComplete;
            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (ivDownloadComplete != null) {
                missingId = R.id.loadingBar;
                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, missingId);
                if (loadingBar != null) {
                    missingId = R.id.pbDownloadPercent;
                    ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(rootView, missingId);
                    if (pbDownloadPercent != null) {
                        missingId = R.id.tvAction;
                        AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                        if (tvAction != null) {
                            missingId = R.id.tvDownloadPercent;
                            AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                            if (tvDownloadPercent != null) {
                                missingId = R.id.viewBlocking;
                                View viewBlocking = ViewBindings.findChildViewById(rootView, missingId);
                                if (viewBlocking != null) {
                                    // The binding is built only after all seven lookups succeed;
                                    // the root is cast to LinearLayout, so a layout with any other
                                    // root type fails here.
                                    return new DownloadProgressDialogBinding((LinearLayout) rootView, adContainer, ivDownloadComplete, loadingBar, pbDownloadPercent, tvAction, tvDownloadPercent, viewBlocking);
                                }
                            }

                        }
                    }
                }
            }
        }
        // Reached when any required child view is absent; missingId still holds the ID that failed,
        // so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Every observer is tied to the view lifecycle owner, so it stops when the view is destroyed
     * and is not added twice when the view is recreated.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        getViewModel().downloadProgress.observe(getViewLifecycleOwner(), new DownloadProgressObserver(this, 8));
        getViewModel().themeApplied.observe(getViewLifecycleOwner(), new ThemeApplyObserver(this, 7));
        getViewModel().error.observe(getViewLifecycleOwner(), new ErrorObserver(this, 8));
        // Throws if createBinding has not yet produced a binding; the same check guards each later
        // binding access.
        Intrinsics.checkNotNull(binding);
        View tvAction = ((DownloadProgressDialogBinding) binding).tvAction;
        Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
        // The result bundle carries "apply_theme" under "result_code_result" and is posted for
        // request key "request_code_download"; it is set before dismiss so a listener for that key
        // receives it.
        Function1 applyHandler = new Function1() {
            @Override
            public final Object invoke(Object clickedView) {
                View view = (View) clickedView;
                Intrinsics.checkNotNullParameter(view, "it");
                Bundle bundle = new Bundle();
                bundle.putString("result_code_result", "apply_theme");
                FragmentKt.setFragmentResult(DownloadProgressDialogFragment.this, "request_code_download", bundle);
                dismiss();
                return Unit.INSTANCE;
            }
        };
        tvAction.setOnClickListener(new ClickListenerAdapter(applyHandler));
        Intrinsics.checkNotNull(binding);
        FrameLayout adContainer = ((DownloadProgressDialogBinding) binding).adContainer;
        Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AdManager adManager = AdManager.INSTANCE;
        // Shows an ad for placement "native5" in the container, then asks the ad manager to load
        // the same placement.
        adManager.showNativeAd(adContainer, "native5", null, activity);
        adManager.loadAd(activity, "native5", null);
    }

    /**
     * Brings the views back to the in-progress state: hides the completion icon and action text
     * and shows the spinner, percent bar and percent text.
     */
    @Override
    public final void resetProgressUi() {
        Intrinsics.checkNotNull(binding);
        AppCompatImageView ivDownloadComplete = ((DownloadProgressDialogBinding) binding).ivDownloadComplete;
        Intrinsics.checkNotNullExpressionValue(ivDownloadComplete, "binding.ivDownloadComplete");
        ViewUtils.hide(ivDownloadComplete);

        Intrinsics.checkNotNull(binding);
        ProgressBar loadingBar = ((DownloadProgressDialogBinding) binding).loadingBar;
        Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
        ViewUtils.show(loadingBar);

        Intrinsics.checkNotNull(binding);
        AppCompatTextView tvAction = ((DownloadProgressDialogBinding) binding).tvAction;
        Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
        ViewUtils.hide(tvAction);

        // Progress and text both restart from zero, so values from an earlier download never show
        // when the dialog is reused.
        Intrinsics.checkNotNull(binding);
        ((DownloadProgressDialogBinding) binding).pbDownloadPercent.setProgress(0);

        Intrinsics.checkNotNull(binding);
        ((DownloadProgressDialogBinding) binding).tvDownloadPercent.setText("0%");

        Intrinsics.checkNotNull(binding);
        ProgressBar pbDownloadPercent = ((DownloadProgressDialogBinding) binding).pbDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
        ViewUtils.show(pbDownloadPercent);

        Intrinsics.checkNotNull(binding);
        AppCompatTextView tvDownloadPercent = ((DownloadProgressDialogBinding) binding).tvDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(tvDownloadPercent, "binding.tvDownloadPercent");
        ViewUtils.show(tvDownloadPercent);

        // The blocking view's click listener is replaced on each reset.
        Intrinsics.checkNotNull(binding);
        ((DownloadProgressDialogBinding) binding).viewBlocking.setOnClickListener(new CancelClickListener(this, 7));
    }

    /**
     * The first call creates the view model through the lazy; later calls return that same
     * instance.
     */
    public final DownloadProgressViewModel getViewModel() {
        return (DownloadProgressViewModel) this.viewModel.getValue();
    }

    public static final class Companion {
    }
}
