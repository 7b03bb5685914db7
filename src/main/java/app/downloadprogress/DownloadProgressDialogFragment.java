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
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));
    public static final Companion Companion = new Companion();

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, viewGroup, false);
        int i = R.id.adContainer;
        // Each lookup sets i first so that a null result can report exactly which ID was missing.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
        if (frameLayout != null) {
            i = R.id.ivDownloadComplete;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView != null) {
                i = R.id.loadingBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                if (progressBar != null) {
                    i = R.id.pbDownloadPercent;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                    if (progressBar2 != null) {
                        i = R.id.tvAction;
                        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            i = R.id.tvDownloadPercent;
                            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                            if (textView2 != null) {
                                i = R.id.viewBlocking;
                                View view = ViewBindings.findChildViewById(inflate, i);
                                if (view != null) {
                                    // Every required child was found, so the binding is built with
                                    // the inflated root cast to LinearLayout.
                                    return new DownloadProgressDialogBinding((LinearLayout) inflate, frameLayout, imageView, progressBar, progressBar2, textView, textView2, view);
                                }
                            }

                        }
                    }
                }
            }
        }
        // Reached when any required child view is absent; i still holds the ID that failed, so the
        // message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        // Observers are tied to the view lifecycle owner, so they stop when the dialog's view is
        // destroyed rather than the fragment itself.
        getViewModel().downloadProgress.observe(getViewLifecycleOwner(), new DownloadProgressObserver(this, 8));
        getViewModel().themeApplied.observe(getViewLifecycleOwner(), new ThemeApplyObserver(this, 7));
        getViewModel().error.observe(getViewLifecycleOwner(), new ErrorObserver(this, 8));
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        View tvAction = ((DownloadProgressDialogBinding) binding).tvAction;
        Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
        // Tapping the action reports "apply_theme" under "request_code_download" to whoever
        // listens for that fragment result, then closes the dialog.
        Function1 applyHandler = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                Bundle bundle = new Bundle();
                bundle.putString("result_code_result", "apply_theme");
                // The result is set before dismiss so the listener still receives it once this
                // fragment is gone.
                FragmentKt.setFragmentResult(DownloadProgressDialogFragment.this, "request_code_download", bundle);
                dismiss();
                return Unit.INSTANCE;
            }
        };
        tvAction.setOnClickListener(new ClickListenerAdapter(applyHandler));
        ViewBinding itemBinding = this.binding;
        Intrinsics.checkNotNull(itemBinding);
        FrameLayout adContainer = ((DownloadProgressDialogBinding) itemBinding).adContainer;
        Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The native ad for slot "native5" is shown first, then another is loaded for the same
        // slot so a later dialog has one ready.
        AdManager aDManager = AdManager.INSTANCE;
        aDManager.showNativeAd(adContainer, "native5", null, activity);
        aDManager.loadAd(activity, "native5", null);
    }

    /**
     * Returns the dialog to its start state: completion icon and action hidden, loading bar,
     * progress bar and percent text shown, progress at zero.
     */
    @Override
    public final void resetProgressUi() {
        ViewBinding ivBinding = binding;
        Intrinsics.checkNotNull(ivBinding);
        AppCompatImageView ivDownloadComplete = ((DownloadProgressDialogBinding) ivBinding).ivDownloadComplete;
        Intrinsics.checkNotNullExpressionValue(ivDownloadComplete, "binding.ivDownloadComplete");
        ViewUtils.hide(ivDownloadComplete);

        ViewBinding loadingBinding = binding;
        Intrinsics.checkNotNull(loadingBinding);
        ProgressBar loadingBar = ((DownloadProgressDialogBinding) loadingBinding).loadingBar;
        Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
        ViewUtils.show(loadingBar);

        ViewBinding actionBinding = binding;
        Intrinsics.checkNotNull(actionBinding);
        AppCompatTextView tvAction = ((DownloadProgressDialogBinding) actionBinding).tvAction;
        Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
        ViewUtils.hide(tvAction);

        ViewBinding progressBinding = binding;
        Intrinsics.checkNotNull(progressBinding);
        ((DownloadProgressDialogBinding) progressBinding).pbDownloadPercent.setProgress(0);

        ViewBinding percentBinding = binding;
        Intrinsics.checkNotNull(percentBinding);
        ((DownloadProgressDialogBinding) percentBinding).tvDownloadPercent.setText("0%");

        ViewBinding pbBinding = binding;
        Intrinsics.checkNotNull(pbBinding);
        ProgressBar pbDownloadPercent = ((DownloadProgressDialogBinding) pbBinding).pbDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
        ViewUtils.show(pbDownloadPercent);

        ViewBinding tvPercentBinding = binding;
        Intrinsics.checkNotNull(tvPercentBinding);
        AppCompatTextView tvDownloadPercent = ((DownloadProgressDialogBinding) tvPercentBinding).tvDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(tvDownloadPercent, "binding.tvDownloadPercent");
        ViewUtils.show(tvDownloadPercent);

        ViewBinding blockingBinding = binding;
        Intrinsics.checkNotNull(blockingBinding);
        ((DownloadProgressDialogBinding) blockingBinding).viewBlocking.setOnClickListener(new CancelClickListener(this, 7));
    }

    /**
     * Lazily resolves the view model scoped by the producers given at construction; the first call
     * creates it.
     */
    public final DownloadProgressViewModel getViewModel() {
        return (DownloadProgressViewModel) this.viewModel.getValue();
    }

    public static final class Companion {
    }
}
