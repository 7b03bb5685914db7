/*
 * Runs the keyboard tryout screen. It reads tryout type, package, source and target from its
 * launch intent, shows a theme preview, and offers an activate button when the keyboard is not
 * enabled. The nested IntentFactory builds those intents and chooses the tryout type from the
 * theme's class; initData decodes them. createViewBinding, initObservers and initData are
 * BindingActivity hooks. initData fills the packageName, source and target fields that the
 * toolbar, getKeyName, getDisplayName and checkThemeInstalled later read. The view model carries
 * list items, download progress, apply state and themeFound. The preview container is set, resumed
 * and paused only for tryout types 1 and 3.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import runnables.ShowRunnable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.event.app.EventLogger;
import nativead.binding.NativeAdListener;
import util.AppUtils;

import af.Theme;
import af.ThemeManager;

import base.BindingActivity;

import bf.ShopTheme;

import cf.DiyTheme;

import cj.WindowHelper;

import util.ViewUtils;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import df.InstalledTheme;

import ef.ResourceTheme;

import eg.KeyboardLayoutHelper;
import eg.KeyboardLayoutHelper.KeyboardSetupCallback;

import g2.SetupBundleFactory;

import ads.AdManager;
import ads.AdSlot;

import gf.KeyboardEnabledChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import n0.ResultCallback;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import qf.ActivityTryoutKeyboardBinding;

import observers.DownloadProgressObserver;
import observers.ThemeApplyObserver;

import vf.RateManager;

import kotlin.jvm.internal.Intrinsics;

import xi.LoadTryoutsJob;
import statusobservers.StatusObserver;
import xi.TryoutAdapter;
import xi.TryoutViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import events.AppEvents;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TryoutKeyboardActivity extends BindingActivity {

    /**
     * Attached to recyclerList in initData, before LoadTryoutsJob is launched.
     */
    public final TryoutAdapter adapter;
    public final ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Created in initObservers. onDestroy checks it for null before detaching it from the root
     * view's tree observer.
     */
    public KeyboardLayoutHelper keyboardLayoutHelper;
    public final NativeAdListener nativeAdListener;
    /**
     * An empty string means no specific theme. The toolbar then shows the current theme, and
     * initData goes straight to showPreviewIfKeyboardDisabled.
     */
    public String packageName;
    /**
     * Posted on etKeyboardTry 200 ms after showPreviewPanel reveals the preview views.
     */
    public final ShowRunnable showPreviewRunnable;
    /**
     * Added to keyboardLayoutHelper's callbacks in initObservers. Its onKeyboardShown drives the
     * rate-dialog counter.
     */
    public final KeyboardSetupCallback setupListener;
    public String source;
    public String target;
    /**
     * Defaults to 1 in the constructor and when the intent lacks the extra. IntentFactory writes 1
     * for packages, 3 for resource themes, 4 for DIY, 5 for shop and 15 when there is no theme.
     */
    public int tryoutType;
    public final ViewModelLazy viewModel;

    public static final IntentFactory intentFactory = new IntentFactory();

    /**
     * Every required child is checked in turn; missingId tracks the last id tried so the exception can
     * name the missing view.
     */
    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent, so nothing is attached here. The checks below run against this
        // detached tree.
        View root = getLayoutInflater().inflate(R.layout.tryout_keyboard_activity, null, false);
        int missingId = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(root, R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            missingId = R.id.adContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adContainer);
            if (frameLayout != null) {
                missingId = R.id.bgIV;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.bgIV);
                if (appCompatImageView != null) {
                    missingId = R.id.et_keyboard_try;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.et_keyboard_try);
                    if (appCompatEditText != null) {
                        missingId = R.id.flActivate;
                        FrameLayout activateFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flActivate);
                        if (activateFrame != null) {
                            missingId = R.id.flPreview;
                            FrameLayout previewFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flPreview);
                            if (previewFrame != null) {
                                missingId = R.id.inputView;
                                View inputView = ViewBindings.findChildViewById(root, R.id.inputView);
                                if (inputView != null) {
                                    missingId = R.id.ivEmojiAction;
                                    AppCompatImageView emojiActionView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivEmojiAction);
                                    if (emojiActionView != null) {
                                        missingId = R.id.keyPopupTV;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.keyPopupTV);
                                        if (textView != null) {
                                            missingId = R.id.keyboardBackgroundIV;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.keyboardBackgroundIV);
                                            if (imageView != null) {
                                                missingId = R.id.keyboardParent;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.keyboardParent);
                                                if (constraintLayout != null) {
                                                    missingId = R.id.keyboardView;
                                                    KeyboardView keyboardView = (KeyboardView) ViewBindings.findChildViewById(root, R.id.keyboardView);
                                                    if (keyboardView != null) {
                                                        missingId = R.id.moreOptionIV;
                                                        ImageView moreOptionView = (ImageView) ViewBindings.findChildViewById(root, R.id.moreOptionIV);
                                                        if (moreOptionView != null) {
                                                            missingId = R.id.recyclerList;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerList);
                                                            if (recyclerView != null) {
                                                                // The root is passed twice to the binding, as its
                                                                // root and as rootLayout, which initObservers hands
                                                                // to KeyboardLayoutHelper.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                missingId = R.id.stickerIV;
                                                                ImageView stickerView = (ImageView) ViewBindings.findChildViewById(root, R.id.stickerIV);
                                                                if (stickerView != null) {
                                                                    missingId = R.id.stripeView;
                                                                    FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(root, R.id.stripeView);
                                                                    if (stripeView != null) {
                                                                        missingId = R.id.toolBar;
                                                                        TryToolBarLayout tryToolBarLayout = (TryToolBarLayout) ViewBindings.findChildViewById(root, R.id.toolBar);
                                                                        if (tryToolBarLayout != null) {
                                                                            missingId = R.id.tvActivate;
                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvActivate);
                                                                            if (appCompatTextView != null) {
                                                                                // bgIV, ivEmojiAction, keyPopupTV,
                                                                                // keyboardBackgroundIV, keyboardParent,
                                                                                // keyboardView, moreOptionIV and stickerIV must
                                                                                // exist but are not stored in the binding. Removing
                                                                                // any of them from the layout still makes this
                                                                                // method throw.
                                                                                return new ActivityTryoutKeyboardBinding(rootLayout, keyboardPreviewView, frameLayout, appCompatImageView, appCompatEditText, activateFrame, previewFrame, inputView, recyclerView, rootLayout, stripeView, tryToolBarLayout, appCompatTextView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; missingId then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final String getLogTag() {
        return "TryoutKeyboardActivity";
    }

    @Override
    public final void initObservers() {
        // The list is seeded with one TryoutKeyboardTitle stamped with the local HH:mm time, for
        // example 14:05, before any observer attaches.
        TryoutViewModel tryoutViewModel = getViewModel();
        KeyboardEnabledChecker.isKeyboardEnabled(this);
        Objects.requireNonNull(tryoutViewModel);
        ArrayList<Multiple> list = new ArrayList<>(2);
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        Intrinsics.checkNotNullExpressionValue(currentTime, "currentTime");
        list.add(new TryoutKeyboardTitle(0, currentTime));
        tryoutViewModel.items.setValue(list);
        ConstraintLayout rootLayout = ((ActivityTryoutKeyboardBinding) getBinding()).rootLayout;
        int screenHeight = dj.ScreenUtils.getScreenHeight(this);
        // The helper only exists from here on, so setupListener can only be registered after this
        // line. onDestroy later detaches this same instance.
        KeyboardLayoutHelper helper = this.keyboardLayoutHelper = new KeyboardLayoutHelper(rootLayout, screenHeight);
        helper.callbacks.add(this.setupListener);
        getViewModel().downloadProgress.observe(this, new DownloadProgressObserver(this, 10));
        getViewModel().applyState.observe(this, new ThemeApplyObserver(this, 8));
        getViewModel().statusLiveData.observe(this, StatusObserver.INSTANCE);
        FrameLayout adContainer = ((ActivityTryoutKeyboardBinding) getBinding()).adContainer;
        Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");
        AdManager adManager = AdManager.INSTANCE;
        // Shows the banner in adContainer first, then requests a load for the same max_banner key.
        adManager.showBannerAd(adContainer, "max_banner", null, this);
        adManager.loadAd(this, "max_banner", null);
    }

    /**
     * Reads the intent, binds the preview, list and toolbar, decides whether to show the preview
     * panel, wires navigation, then logs one analytics event.
     */
    @Override
    public final void initData() {
        Intent intent = getIntent();
        boolean noPackage = true;

        if (intent != null) {
            // A missing extra falls back to type 1 or an empty string, so later length(),
            // hashCode() and equals() calls need no null checks. With a null intent the
            // constructor defaults stay.
            this.tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String packageNameExtra = intent.getStringExtra("key_package_name");
            this.packageName = packageNameExtra == null ? "" : packageNameExtra;
            String sourceExtra = intent.getStringExtra("key_source");
            this.source = sourceExtra == null ? "" : sourceExtra;
            String targetExtra = intent.getStringExtra("key_target");
            this.target = targetExtra == null ? "" : targetExtra;
        }
        if (isThemeTryoutType()) {
            ((ActivityTryoutKeyboardBinding) getBinding()).keyboardContainer.set(this.packageName);
        }
        RecyclerView recyclerView = ((ActivityTryoutKeyboardBinding) getBinding()).recyclerList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // Runs on the lifecycle scope, so the job is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTryoutsJob(this, null));
        ((ActivityTryoutKeyboardBinding) getBinding()).toolBar.bindTheme(this.packageName);
        // With no package, the preview shows unless the soft keyboard is up. With a package and
        // the keyboard already enabled, nothing happens. Otherwise an applied theme gets the
        // preview and an unapplied one goes to checkThemeInstalled. For example: package a.b,
        // keyboard disabled, not applied leads to checkThemeInstalled.
        if (this.packageName.length() != 0) {
            noPackage = false;
        }
        if (noPackage) {
            showPreviewIfKeyboardDisabled();
        } else {
            boolean isKeyboardEnabled = KeyboardEnabledChecker.isKeyboardEnabled(this);
            boolean isThemeApplied = ThemeManager.Holder.INSTANCE.isThemeApplied(this.packageName);
            if (!isKeyboardEnabled) {
                if (isThemeApplied) {
                    showPreviewIfKeyboardDisabled();
                } else {
                    checkThemeInstalled();
                }
            }
        }
        TryToolBarLayout tryToolBarLayout = ((ActivityTryoutKeyboardBinding) getBinding()).toolBar;
        // Becomes the toolbar's navigationListener. It hides the soft keyboard for this activity,
        // then finishes it, which also runs the finish override below.
        final class FinishOnNavigate extends Lambda implements Function0 {
            FinishOnNavigate() {
                super(0);
            }

            @Override
            public final Object invoke() {
                dj.KeyboardUtils.hideKeyboard(TryoutKeyboardActivity.this);
                TryoutKeyboardActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        tryToolBarLayout.setNavigationListener(new FinishOnNavigate());
        ((ActivityTryoutKeyboardBinding) getBinding()).tvActivate.setOnClickListener(new fe.IndexedClickListener(this, 8));
        // Type 15 is the no-theme intent from IntentFactory and logs a separate event with only
        // the default params. Every other type logs theme_apply_page show with name, key, setup
        // count and source. getDisplayName reads the toolbar title bound above.
        if (this.tryoutType == 15) {
            Context context = App.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            EventLogger.EventParams params = AppUtils.createParams(context);
            EventLogger.log("check_out_activity_layout", "check_out_activity_layout_kb_open", null, params);
        } else {
            Context context = App.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            EventLogger.EventParams params = AppUtils.createParams(context);
            params.put("name", getDisplayName());
            params.put("key", getKeyName());
            params.put("n", String.valueOf(SetupBundleFactory.getSetupCount(this)));
            params.put("source", this.source);
            EventLogger.log("theme_apply_page", "show", null, params);
        }
    }

    /**
     * Resolves packageName through installed, then resource, then DIY themes and applies the first
     * match. The result is reported through themeFound. Unlike the toolbar, shop themes are not
     * consulted here.
     */
    public final void checkThemeInstalled() {
        TryoutViewModel tryoutViewModel = getViewModel();
        String packageName = this.packageName;
        Objects.requireNonNull(tryoutViewModel);
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        Theme theme = themeManager.findInstalledTheme(packageName);
        if (theme == null) {
            theme = themeManager.findResourceTheme(packageName);
        }
        if (theme == null) {
            // walks the DIY themes up to the matching package; the match itself is not kept
            Iterator allThemes = ((ArrayList) themeManager.getAllThemes()).iterator();
            while (allThemes.hasNext() && !Intrinsics.areEqual(((DiyTheme) allThemes.next()).packageName, packageName)) {
            }
        }
        if (theme == null) {
            theme = ThemeManager.Holder.INSTANCE.findDiyTheme(packageName);
        }
        // When no source knows the package, nothing is applied and themeFound becomes false.
        if (theme == null) {
            tryoutViewModel.themeFound.setValue(Boolean.FALSE);
            return;
        }
        ThemeManager.Holder.INSTANCE.applyTheme(theme);
        tryoutViewModel.themeFound.setValue(Boolean.TRUE);
    }

    /**
     * Releases the apply ad slot, if one exists, on every finish path, including the toolbar's
     * back lambda, before the normal finish.
     */
    @Override
    public final void finish() {
        AdSlot slot = AdManager.INSTANCE.getSlot("apply");
        if (slot != null) {
            slot.release(this);
        }
        super.finish();
    }

    /**
     * Undoes registrations from the constructor and initObservers. The native ad listener leaves
     * the native4 slot, and the layout helper is removed as a global layout listener. App event 23
     * is then posted on the default EventBus before the superclass teardown.
     */
    @Override
    public final void onDestroy() {
        NativeAdListener listener = this.nativeAdListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        AdSlot slot = AdManager.INSTANCE.getSlot("native4");
        if (slot != null) {
            slot.removeListener(listener);
        }
        KeyboardLayoutHelper helper = this.keyboardLayoutHelper;
        if (helper != null) {
            helper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(helper);
        }
        AppEvents.post(23, null, EventBus.getDefault());
        super.onDestroy();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Checked on every resume. If the keyboard is still not enabled and the soft keyboard is
        // not shown for etKeyboardTry, the preview panel and activate button are shown again.
        if (!KeyboardEnabledChecker.isKeyboardEnabled(this)) {
            AppCompatEditText editText = ((ActivityTryoutKeyboardBinding) getBinding()).etKeyboardTry;
            if (!dj.KeyboardUtils.isKeyboardShown(this, editText)) {
                showPreviewPanel();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads the native4 and apply slots on each resume; these are the slots that onDestroy and
        // finish release. The container resume mirrors the pause in onPause.
        AdManager.INSTANCE.loadAd(this, "native4", null);
        AdManager.INSTANCE.loadAd(this, "apply", null);
        if (isThemeTryoutType()) {
            ((ActivityTryoutKeyboardBinding) getBinding()).keyboardContainer.resume();
        }
    }

    /**
     * Types 1 (package) and 3 (resource theme) are the only ones whose keyboardContainer receives
     * set, resume and pause.
     */
    public final boolean isThemeTryoutType() {
        return tryoutType == 1 || tryoutType == 3;
    }

    public final String getKeyName() {
        String source = this.source;
        // The hash picks a branch and equals confirms it, so a colliding string falls to the
        // default. keyboard gives keyboard, diy gives diy, more_keyboard gives target, and
        // anything else, including empty, gives packageName. For example, source store with
        // package a.b yields a.b.
        int hashCode = source.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && source.equals("keyboard")) {
                    return "keyboard";
                }
            } else if (source.equals("diy")) {
                return "diy";
            }
        } else if (source.equals("more_keyboard")) {
            return this.target;
        }
        return this.packageName;
    }

    public final String getDisplayName() {
        String source = this.source;
        // Uses the same mapping as getKeyName, except the default returns the toolbar's displayed
        // title. That title is empty or stale unless bindTheme has already run.
        int hashCode = source.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && source.equals("keyboard")) {
                    return "keyboard";
                }
            } else if (source.equals("diy")) {
                return "diy";
            }
        } else if (source.equals("more_keyboard")) {
            return this.target;
        }
        return ((ActivityTryoutKeyboardBinding) getBinding()).toolBar.getThemeName();
    }

    public final TryoutViewModel getViewModel() {
        // ViewModelLazy creates the model on first access and returns the same instance
        // afterwards.
        return (TryoutViewModel) this.viewModel.getValue();
    }

    /**
     * The preview frame and activate button appear at once, and the runnable is posted 200 ms
     * later. Each call posts it again.
     */
    public final void showPreviewPanel() {
        FrameLayout frameLayout = ((ActivityTryoutKeyboardBinding) getBinding()).flPreview;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.flPreview");
        ViewUtils.show(frameLayout);
        AppCompatTextView appCompatTextView = ((ActivityTryoutKeyboardBinding) getBinding()).tvActivate;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvActivate");
        ViewUtils.show(appCompatTextView);
        ((ActivityTryoutKeyboardBinding) getBinding()).etKeyboardTry.postDelayed(this.showPreviewRunnable, 200);
    }

    public final void showPreviewIfKeyboardDisabled() {
        AppCompatEditText editText = ((ActivityTryoutKeyboardBinding) getBinding()).etKeyboardTry;
        // The preview is shown only when the soft keyboard is not up for etKeyboardTry. Callers in
        // initData decide about enablement before calling.
        if (!dj.KeyboardUtils.isKeyboardShown(this, editText)) {
            showPreviewPanel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the resume in onResume, and only for the same tryout types.
        if (isThemeTryoutType()) {
            ((ActivityTryoutKeyboardBinding) getBinding()).keyboardContainer.pause();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The flag stays true while the activity is started; onStop resets it, so the two calls
        // must stay paired.
        SetupBundleFactory.setFlag(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        SetupBundleFactory.setFlag(false);
    }

    @Override
    public final void initWindow() {
        super.initWindow();
        WindowHelper.applyWindowStyle(this);
    }

    public static final Intent createDefaultIntent(Context context) {
        // A null theme matches no instanceof check, so createIntent returns type 15 with an empty
        // package.
        return intentFactory.createIntent(context, "", null);
    }

    public static final class IntentFactory {

        /**
         * DiyTheme maps to type 4, InstalledTheme to type 1 through createPackageIntent, and
         * ResourceTheme to type 3 through createThemeIntent. Any other non-shop value, including
         * null, gives type 15 with an empty package. ShopTheme falls through to type 5.
         */
        public final Intent createIntent(Context context, String source, Theme theme) {
            String packageName;
            Intrinsics.checkNotNullParameter(context, "context");

            if (theme instanceof DiyTheme) {
                Intent intent = createTypedIntent(context, 4, source);
                packageName = ((DiyTheme) theme).packageName;
                intent.putExtra("key_package_name", packageName);

                return intent;
            } else if (theme instanceof InstalledTheme) {
                packageName = ((InstalledTheme) theme).packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "theme.packageName");

                return createPackageIntent(context, packageName, source);
            } else if (theme instanceof ResourceTheme) {
                packageName = ((ResourceTheme) theme).packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "theme.packageName");

                return createThemeIntent(context, packageName, source);
            } else if (!(theme instanceof ShopTheme)) {
                Intent intent = new Intent(context, TryoutKeyboardActivity.class)
                        .putExtra("key_tryout_type", 15)
                        .putExtra("key_package_name", "")
                        .putExtra("key_source", source);
                Intrinsics.checkNotNullExpressionValue(intent, "{\n                    va\u2026source)\n                }");

                return intent;
            }

            // Only a ShopTheme reaches this point, because every other case has already returned.
            Intent intent = createTypedIntent(context, 5, source);
            packageName = ((ShopTheme) theme).packageName;
            intent.putExtra("key_package_name", packageName);

            return intent;
        }

        public final Intent createPackageIntent(Context context, String packageName, String source) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = createTypedIntent(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Sets only the type and source. Callers add key_package_name themselves when it is
         * needed.
         */
        public final Intent createTypedIntent(Context context, int tryoutType, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", tryoutType);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Carries the same extras as createPackageIntent, but with type 3, and is built directly
         * instead of through createTypedIntent.
         */
        public final Intent createThemeIntent(Context context, String packageName, String source) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }
    }

    public TryoutKeyboardActivity() {
        // AndroidX requires result launchers to be registered before the activity starts, so
        // registration happens here in the constructor.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultCallback(this, 1));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026        }\n        }\n    }");
        this.activityLauncher = launcher;

        ViewModelFactoryProducer viewModelFactoryProducer = new ViewModelFactoryProducer(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TryoutViewModel.class), new ViewModelStoreProducer(this), viewModelFactoryProducer);
        // These defaults match what initData uses when the intent lacks extras. They keep the
        // getters from seeing null before initData runs.
        this.tryoutType = 1;

        this.packageName = "";
        this.source = "";
        this.target = "";
        this.adapter = new TryoutAdapter();
        this.showPreviewRunnable = new ShowRunnable(this, 6);
        this.nativeAdListener = new NativeAdListener();

        this.setupListener = new KeyboardSetupCallback() {
            @Override
            public final void onKeyboardShown() {
                TryoutKeyboardActivity activity = TryoutKeyboardActivity.this;
                Objects.requireNonNull(activity);
                RateManager rateManager = new RateManager(activity);
                boolean rateUnavailable = !rateManager.isRateAvailable();
                int count = rateManager.preferences.getInt("setup_keyboard_complete_count", 0);
                if (count < 2 && !rateUnavailable) {
                    int newCount = count + 1;
                    if (newCount == 2) {
                        rateManager.showRateDialog(activity, null);
                        rateManager.preferences.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                        EventLogger.log(activity, "theme_rate_dialog", "rate_dialog_show");
                    }
                    rateManager.preferences.edit().putInt("setup_keyboard_complete_count", newCount).apply();
                }
            }

            @Override
            public final void onKeyboardHidden() {
            }
        };
    }
}
