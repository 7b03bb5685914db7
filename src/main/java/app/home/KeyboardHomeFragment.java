/*
 * Shows the home screen with a keyboard preview, an apply button, a collapsing app bar, and a tab
 * strip tied to a ViewPager2. Clicks on the preview or the apply button go to onPreviewClicked. If
 * KeyboardEnabledChecker reports that setup is needed, it launches the setup activity through
 * resultLauncher; otherwise it opens the tryout keyboard. Either way it logs a click event.
 * setupViews observes the view model's switch and status states and starts a category-load
 * coroutine, which the status view's retry button reruns. initContent resolves colours into
 * fields, loads the background image, and sets the pager adapter before attaching the
 * TabLayoutMediator.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import tabs.TabConfig;
import tabs.TabIndicatorSync;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import tabs.TabTitleStrategy;
import actions.ScreenClickListener;
import actions.CloseClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import base.BaseFragment;
import g2.SetupBundleFactory;
import gf.KeyboardEnabledChecker;
import kotlin.Pair;
import state.LoadState;
import kotlin.Unit;
import kotlin.Lazy;
import databinding.FragmentKeyboardHomeBinding;
import util.AppUtils;
import com.bralerix.event.app.EventLogger;
import images.ImageLoader;
import click.ClickListenerAdapter;
import kotlin.jvm.internal.Intrinsics;
import adapters.HomePagerAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import actions.ActionClickListener;
import statusobservers.StatusObserver;
import com.bralerix.ui.tryout.ViewModelStoreProducer;
import app.observers.SwitchObserver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Home fragment with the keyboard preview, the apply button and the home tabs.
 */
public final class KeyboardHomeFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * Resolved from resources in initContent; until that runs this stays null and the two colour
     * ints stay 0.
     */
    public Drawable expandedBackground;
    @ColorInt
    public int expandedColor;
    @ColorInt
    public int neonBgColor;
    public int selectedTab;
    public final CloseClickListener onSetupListener;

    /**
     * Registered in the constructor because registerForActivityResult has to be called before the
     * fragment is created, or the activity-result library throws IllegalStateException. Results
     * are delivered to ActivityResultHandler.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    public final Lazy viewModelLazy;

    /**
     * Assigned in initContent; reading it earlier goes through Kotlin's uninitialized-property
     * exception rather than a plain null.
     */
    public HomePagerAdapter homePagerAdapter;

    /**
     * Built and attached in initContent, and only after the pager has its adapter.
     */
    public TabLayoutMediator tabLayoutMediator;

    public KeyboardHomeFragment() {
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026oDetail()\n        }\n    }");
        this.resultLauncher = launcher;
        // The view model is created lazily on first getViewModel call and scoped through the owner
        // supplied by ViewModelStoreProducer.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(KeyboardViewModel.class), new ViewModelStoreProducer(this), null);
        this.onSetupListener = new CloseClickListener(this, 4);
    }

    /**
     * The first call creates the view model through viewModelLazy; later calls return that same
     * instance, so the click handlers, observers and retry action all share one KeyboardViewModel.
     */
    public final KeyboardViewModel getViewModel() {
        return (KeyboardViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Static entry point shared by both click actions, which pass true from the apply button and
     * false from the preview. The flag only changes the logged event name: true gives
     * "apply_click" and false gives "preview_click". The event is logged after either branch runs.
     */
    public static final void onPreviewClicked(KeyboardHomeFragment fragment, boolean fromApplyButton) {
        if (KeyboardEnabledChecker.needsSetup(fragment.requireActivity())) {
            Bundle bundle = SetupBundleFactory.createBundle();
            SetupKeyboardActivity.IntentFactory intentFactory = SetupKeyboardActivity.INTENT_FACTORY;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Going through resultLauncher rather than startActivity routes the setup activity's
            // result back to ActivityResultHandler.
            AppUtils.launch(fragment.resultLauncher, intentFactory.newIntent(activity, bundle));
        } else {
            fragment.openTryoutKeyboard();
        }
        String eventName = fromApplyButton ? "apply_click" : "preview_click";
        // getContext may return null once the fragment is detached, while requireContext throws in
        // that case; the parameters are built from the non-null one.
        Context context = fragment.getContext();
        Context requiredContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requiredContext, "requireContext()");
        EventLogger.logEvent(context, "keyboard_page", eventName, AppUtils.createParams(requiredContext));
    }

    /**
     * Starts the tryout activity with plain startActivity, so unlike the setup path no result
     * comes back to this fragment.
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.IntentFactory intentFactory = TryoutKeyboardActivity.intentFactory;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        String packageName = requireContext().getPackageName();
        // A null package name falls back to an empty string so the intent factory always gets a
        // non-null value.
        if (packageName == null) {
            packageName = "";
        }
        startActivity(intentFactory.createPackageIntent(activity, packageName, "keyboard"));
    }

    @Override
    public final FragmentKeyboardHomeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        FragmentKeyboardHomeBinding binding = FragmentKeyboardHomeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public final void setupViews() {
        // Every binding access is checked with Intrinsics.checkNotNull, so calling this after the
        // view's binding is cleared throws a NullPointerException instead of failing later.
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        KeyboardPreviewView keyboardPreviewView = binding.KeyboardContainer;
        String packageName = requireContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "requireContext().packageName");
        // Points the preview at this app's own package.
        keyboardPreviewView.set(packageName);
        FragmentKeyboardHomeBinding binding2 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding2);
        RippleTextView rippleTextView = binding2.applyV;
        Intrinsics.checkNotNullExpressionValue(rippleTextView, "binding.applyV");
        // Kotlin-style function object for the apply button; invoke ignores the clicked view
        // beyond its null check and returns Unit.
        final class ApplyClickAction extends Lambda implements Function1 {
            ApplyClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");
                KeyboardHomeFragment.onPreviewClicked(KeyboardHomeFragment.this, true);
                return Unit.INSTANCE;
            }
        }
        // ClickListenerAdapter wraps the Function1 so it can serve as an ordinary View click
        // listener.
        rippleTextView.setOnClickListener(new ClickListenerAdapter(new ApplyClickAction()));
        FragmentKeyboardHomeBinding binding3 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding3);
        View view = binding3.KeyboardContainer;
        Intrinsics.checkNotNullExpressionValue(view, "binding.KeyboardContainer");
        final class PreviewClickAction extends Lambda implements Function1 {
            PreviewClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");
                KeyboardHomeFragment.onPreviewClicked(KeyboardHomeFragment.this, false);
                return Unit.INSTANCE;
            }
        }
        view.setOnClickListener(new ClickListenerAdapter(new PreviewClickAction()));
        FragmentKeyboardHomeBinding binding4 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding4);
        // Retry reruns the same LoadCategoryDataTask that setupViews starts below. It uses the
        // view model's scope, so the load is not cancelled when the view is destroyed.
        final class RetryAction extends Lambda implements Function0 {
            RetryAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                KeyboardViewModel viewModel = KeyboardHomeFragment.this.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCategoryDataTask(viewModel, null));
                return Unit.INSTANCE;
            }
        }
        binding4.statusView.setRetryListener(new RetryAction());
        // These observers live as long as the view, so a recreated view registers them afresh.
        getViewModel().switchState.observe(getViewLifecycleOwner(), new SwitchObserver(this, 3));
        getViewModel().statusState.observe(getViewLifecycleOwner(), new StatusObserver(this, 4));
        KeyboardViewModel viewModel = getViewModel();
        // Starts a load on every setupViews call, so each recreation of the view triggers another
        // category fetch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCategoryDataTask(viewModel, null));
    }

    @Override
    public final void initContent() {
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.appMore.setOnClickListener(new ScreenClickListener(this, 4));
        FragmentKeyboardHomeBinding binding2 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.diyFloatAction.setOnClickListener(new ActionClickListener(this, 7));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // ContextCompat.getDrawable can return null, which leaves expandedBackground null.
        this.expandedBackground = ContextCompat.getDrawable(context, R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedColor = ContextCompat.getColor(context, R.color.bg_home_expanded_color);
        this.neonBgColor = ContextCompat.getColor(context, R.color.neon_bg_color);
        FragmentKeyboardHomeBinding binding3 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.appActionBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        FragmentKeyboardHomeBinding binding4 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding4);
        AppCompatImageView backgroundImage = binding4.bgIV;
        Intrinsics.checkNotNullExpressionValue(backgroundImage, "binding.bgIV");
        ImageLoader.loadImage(activity, backgroundImage);
        // The pager adapter is hosted by this fragment and takes its tab set from
        // TabProvider.INSTANCE.
        this.homePagerAdapter = new HomePagerAdapter(this, TabProvider.INSTANCE);
        FragmentKeyboardHomeBinding binding5 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding5);
        ViewPager2 viewPager = binding5.viewPager2;
        HomePagerAdapter homePagerAdapter = this.homePagerAdapter;
        if (homePagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
            throw null;
        }
        viewPager.setAdapter(homePagerAdapter);
        FragmentKeyboardHomeBinding binding6 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding6);
        TabLayout tabLayout = binding6.tabLayout;
        FragmentKeyboardHomeBinding binding7 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding7);
        ViewPager2 viewPager2 = binding7.viewPager2;
        // TabTitleStrategy receives the fragment and supplies the text for each tab as the
        // mediator creates it.
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabTitleStrategy(this));
        FragmentKeyboardHomeBinding binding8 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding8);
        TabLayout tabLayout2 = binding8.tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout2, "binding.tabLayout");
        Pair<Integer, Integer> tabColors = TabConfig.getTabColors();
        Pair<Float, Float> scaleRange = TabConfig.scaleRange;
        Pair<Float, Float> scaleRange2 = TabConfig.scaleRange;
        // Receives the tab colour pair from TabConfig and is registered as a tab-selection
        // listener, so the indicator follows the selected tab.
        TabIndicatorSync tabIndicatorSync = new TabIndicatorSync(tabLayout2, tabColors);
        FragmentKeyboardHomeBinding binding9 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding9);
        binding9.tabLayout.addOnTabSelectedListener(tabIndicatorSync);
        TabLayoutMediator tabLayoutMediator = this.tabLayoutMediator;
        if (tabLayoutMediator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayoutMediator");
            throw null;
        }
        // attach creates the tabs from the adapter's item count and keeps them in sync with
        // paging. It throws IllegalStateException if the ViewPager2 has no adapter yet, which is
        // why the adapter is set first.
        tabLayoutMediator.attach();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) this.binding;
            Intrinsics.checkNotNull(binding);
            binding.KeyboardContainer.show();
            return;
        }
        FragmentKeyboardHomeBinding binding2 = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.KeyboardContainer.hide();
    }

    public static final class Companion {
    }

    /** Maps a load state to SwitchObserver's branch: 1 loading, 2 error. */
    public static final class WhenMappings {
        /**
         * Indexed by enum ordinal and sized to every LoadState value. States not set here stay 0
         * and match neither branch; for example, LOADING.ordinal() holds 1 and ERROR.ordinal()
         * holds 2.
         */
        public static final int[] LOAD_STATE_CASES = new int[LoadState.values().length];

        static {
            LOAD_STATE_CASES[LoadState.LOADING.ordinal()] = 1;
            LOAD_STATE_CASES[LoadState.ERROR.ordinal()] = 2;
        }
    }
}
