/*
 * Shows the detail page for a single keyboard theme and lets the user download it or try it out,
 * or shows a keyboard setup prompt in place of a theme. Intent extras decide the page's mode and
 * which theme to load. The theme view model holds the state that every part of the page shares:
 * the download url, the package name, the source, and the LiveData fields that drive the UI. Local
 * broadcasts from the download service write progress and status into that model, and observers
 * registered in setupViews turn them into view changes. A click on either action view goes through
 * handleActionClick, which starts the setup flow, opens the tryout screen, or starts a download
 * and shows a progress dialog.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.downloadprogress.DownloadProgressDialogFragment;
import app.downloadprogress.DownloadProgressViewModel;
import app.downloadprogress.DownloadResultListener;
import app.downloadprogress.DownloadStatus;
import app.downloadprogress.LoadThemeAction;
import app.downloadprogress.SetupResultCallback;
import app.downloadprogress.ThemeDetailViewModel;

import app.observers.SwitchObserver;
import observers.ThemeObserver;

import statusobservers.PreviewObserver;
import statusobservers.StatusObserver;
import downloadobservers.DownloadObserver;
import observers.DownloadProgressObserver;
import downloadobservers.SuccessObserver;

import g2.SetupBundleFactory;

import ads.AdManager;
import ads.AdSlot;

import gf.KeyboardEnabledChecker;

import kotlin.text.StringsKt;

import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import appcontext.AppContextHolder;

import databinding.ThemeDetailBinding;

import click.ClickListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

import themes.ThemeListener;
import af.ThemeManager;
import com.bralerix.ui.tryout.ViewModelFactoryProducer;
import com.bralerix.ui.tryout.ViewModelStoreProducer;

import util.AppUtils;

import com.bralerix.event.app.EventLogger;

import tracking.DownloadTracker;
import actions.HeaderClickListener;
import kotlin.coroutines.EmptyCoroutineContext;
import util.ViewUtils;
import events.AppEvents;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Overrides the base activity's binding, view setup and intent loading hooks, and adds a
 * back-press override, ad loading and receiver cleanup on top of them.
 */
public final class ThemeDetailActivity extends BindingActivity {
    /**
     * Read from the "theme_details_type" extra, defaulting to 0. Only the value 1 turns on setup
     * mode, and any other value is treated as the theme mode.
     */
    public int detailsType;

    /**
     * The view model is created on its first getValue call and then reused from the store the
     * producers supply. The broadcast receiver, the observers and the click handlers all share
     * this one instance through getThemeViewModel.
     */
    public final ViewModelLazy themeViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class),
            new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));

    /**
     * Holds the error flag that handleActionClick resets to false just before it shows the
     * download progress dialog.
     */
    public final ViewModelLazy packViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class),
            new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));

    /**
     * Receives the result of the keyboard setup screen, which goes to SetupResultCallback. It is
     * final and assigned in the constructor because AndroidX requires registerForActivityResult to
     * run before the activity is started.
     */
    public final ActivityResultLauncher<Intent> setupLauncher;

    /**
     * Registered with LocalBroadcastManager in setupViews and unregistered in onDestroy, so it
     * only hears broadcasts sent within this process.
     */
    public final BroadcastReceiver downloadReceiver;

    public ThemeDetailActivity() {
        // Registering here, during construction, meets AndroidX's rule that result launchers exist
        // before the activity reaches STARTED. If this moved into a click handler, it would throw.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SetupResultCallback(this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026        }\n        }\n    }");
        setupLauncher = launcher;
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Runs on the main thread, so the LiveData values below can be set directly with
                // setValue rather than postValue.
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                // Broadcasts that arrive while the base activity's inactive flag is set are
                // dropped, and they are not replayed later.
                if (activity.inactive) {
                    return;
                }
                ThemeDetailViewModel viewModel = activity.getThemeViewModel();
                Objects.requireNonNull(viewModel);
                // A null intent, or a broadcast for a different url, is ignored. This keeps a
                // download started from another page from moving this page's progress.
                if (intent != null) {
                    String action = intent.getAction();
                    // Only broadcasts for the url this page downloads are handled
                    if (TextUtils.equals(intent.getStringExtra("url"), viewModel.downloadUrl)) {
                        if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                            // A progress broadcast without a "progress" extra pushes -1 into
                            // downloadLive, so observers must be able to handle a negative value.
                            int progress = intent.getIntExtra("progress", -1);
                            viewModel.downloadLive.setValue(progress);
                        } else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                            // Only status 1 and status 3 get extra handling here. Status 3 only
                            // sets tipLive when "show_tip" is true, and a missing status becomes
                            // -1, which matches neither.
                            int status = intent.getIntExtra("status", -1);
                            boolean showTip = intent.getBooleanExtra("show_tip", false);
                            if (status == 1) {
                                // The listener field may be null, and in that case the
                                // notification is skipped while the event below is still posted.
                                ThemeListener listener = ThemeManager.Holder.INSTANCE.listener;
                                if (listener != null) {
                                    listener.notifyChanged(null);
                                }
                                AppEvents.post(46, null, EventBus.getDefault());
                            } else if (status == 3 && showTip) {
                                viewModel.tipLive.setValue(Boolean.TRUE);
                            }
                            // Runs for every status broadcast that matches the url, whatever its
                            // value, so the page state is refreshed even for statuses not handled
                            // above.
                            viewModel.updateStatus();
                        }
                    }
                }
            }
        };
    }

    /**
     * Setup mode depends only on detailsType, so before loadThemeFromIntent has run this returns
     * false.
     */
    public final boolean isSetupMode() {
        return detailsType == 1;
    }

    @Override
    public final String getPageName() {
        return "ThemeDetailActivity";
    }

    public final DownloadProgressViewModel getPackViewModel() {
        // The cast is safe because the lazy was built for this exact class. The first call creates
        // the model, so later calls return the same instance.
        return (DownloadProgressViewModel) packViewModel.getValue();
    }

    public final ThemeDetailViewModel getThemeViewModel() {
        return (ThemeDetailViewModel) themeViewModel.getValue();
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and attachToRoot false, so it can become the activity's content.
        // The root view is cast to ConstraintLayout when the binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        // missingId always holds the id of the view being looked up at the moment. When a lookup
        // returns null, the nested ifs fall through to the throw with that id. For example, if
        // closeIV is absent, missingId is R.id.closeIV and the message names that resource.
        int missingId = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adContainer);
        if (adContainer != null) {
            missingId = R.id.closeIV;
            AppCompatImageView closeIV = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.closeIV);
            if (closeIV != null) {
                missingId = R.id.contentLayout;
                // contentLayout is only checked for presence and is not kept in the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout) != null) {
                    missingId = R.id.descTV;
                    AppCompatTextView descTV = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.descTV);
                    if (descTV != null) {
                        missingId = R.id.iconIV;
                        AppCompatImageView iconIV = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iconIV);
                        if (iconIV != null) {
                            missingId = R.id.ivDownloadComplete;
                            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                                    R.id.ivDownloadComplete);
                            if (ivDownloadComplete != null) {
                                missingId = R.id.loadingBar;
                                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loadingBar);
                                if (loadingBar != null) {
                                    missingId = R.id.nameTV;
                                    AppCompatTextView nameTV = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.nameTV);
                                    if (nameTV != null) {
                                        missingId = R.id.pbDownloadPercent;
                                        ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(rootView,
                                                R.id.pbDownloadPercent);
                                        if (pbDownloadPercent != null) {
                                            missingId = R.id.promotionIV;
                                            AppCompatImageView promotionIV = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                                                    R.id.promotionIV);
                                            if (promotionIV != null) {
                                                missingId = R.id.tvAction;
                                                AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                        R.id.tvAction);
                                                if (tvAction != null) {
                                                    missingId = R.id.tvDownload;
                                                    AppCompatImageView tvDownload = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                                                            R.id.tvDownload);
                                                    if (tvDownload != null) {
                                                        missingId = R.id.tvDownloadPercent;
                                                        AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                R.id.tvDownloadPercent);
                                                        if (tvDownloadPercent != null) {
                                                            // Reached only when all twelve looked-up views
                                                            // exist. The root itself must be a ConstraintLayout,
                                                            // or this cast fails.
                                                            return new ThemeDetailBinding((ConstraintLayout) rootView, adContainer, closeIV,
                                                                    descTV, iconIV, ivDownloadComplete, loadingBar, nameTV, pbDownloadPercent,
                                                                    promotionIV, tvAction, tvDownload, tvDownloadPercent);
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
        // getResourceName gives the full resource name of the missing id. The page then fails to
        // inflate with a NullPointerException and does not show a partly bound view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        // Registered with both the status action and the progress action. The receiver checks each
        // broadcast's action itself, and the application context keeps the manager instance
        // independent of this activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, intentFilter);
        // Results that the download dialog sends under "request_code_download" go to
        // DownloadResultListener. Because the listener is tied to this activity's lifecycle, it is
        // removed when the activity is destroyed.
        getSupportFragmentManager().setFragmentResultListener("request_code_download", this,
                new DownloadResultListener(this));
        FrameLayout adContainer = ((ThemeDetailBinding) getBinding()).adContainer;
        Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");
        AdManager adManager = AdManager.INSTANCE;
        // Shows whatever native_banner ad is ready into adContainer, then requests another load
        // for the same slot.
        adManager.showNativeAd(adContainer, "native_banner", null, this);
        adManager.loadAd(this, "native_banner", null);
        // Every observer uses this activity as its lifecycle owner. They only receive values while
        // the page is started and are removed on destroy, so none need to be unregistered by hand.
        getThemeViewModel().buttonState.observe(this, new SwitchObserver(this, 5));
        getThemeViewModel().themeLive.observe(this, new ThemeObserver(this, 6));
        getThemeViewModel().previewLive.observe(this, new PreviewObserver(this, 4));
        getThemeViewModel().statusLive.observe(this, new StatusObserver(this, 5));
        getThemeViewModel().downloadLive.observe(this, new DownloadObserver(this, 7));
        getThemeViewModel().successLive.observe(this, new SuccessObserver(this, 9));
        getThemeViewModel().tipLive.observe(this, new DownloadProgressObserver(this, 9));
        ((ThemeDetailBinding) getBinding()).closeIV.setOnClickListener(new HeaderClickListener(this, 10));
        AppCompatTextView actionView = ((ThemeDetailBinding) getBinding()).tvAction;
        Intrinsics.checkNotNullExpressionValue(actionView, "binding.tvAction");
        // tvAction and tvDownload both route to handleActionClick, so either view gives the same
        // behaviour for the current mode and status.
        actionView.setOnClickListener(new ClickListenerAdapter(o -> {
            Intrinsics.checkNotNullParameter((View) o, "it");
            handleActionClick(ThemeDetailActivity.this);
            return Unit.INSTANCE;
        }));
        AppCompatImageView downloadView = ((ThemeDetailBinding) getBinding()).tvDownload;
        Intrinsics.checkNotNullExpressionValue(downloadView, "binding.tvDownload");
        downloadView.setOnClickListener(new ClickListenerAdapter(o -> {
            Intrinsics.checkNotNullParameter((View) o, "it");
            handleActionClick(ThemeDetailActivity.this);
            return Unit.INSTANCE;
        }));
        // In setup mode the theme content is replaced by fixed app resources. The tvDownload image
        // is shown as the only action, while tvAction and the progress views are hidden, so a
        // click goes through the setup branch of handleActionClick.
        if (isSetupMode()) {
            ((ThemeDetailBinding) getBinding()).iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            ((ThemeDetailBinding) getBinding()).promotionIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            ((ThemeDetailBinding) getBinding()).nameTV.setText(getString(com.kika.modulesystem.R.string.app_name));
            AppCompatTextView descView = ((ThemeDetailBinding) getBinding()).descTV;
            // The description fills the format string kb_setup_title_theme_name with the ime_name
            // string.
            descView.setText(getString(R.string.kb_setup_title_theme_name, getString(R.string.ime_name)));
            descView.setVisibility(View.VISIBLE);
            ((ThemeDetailBinding) getBinding()).tvDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            AppCompatImageView setupDownloadView = ((ThemeDetailBinding) getBinding()).tvDownload;
            Intrinsics.checkNotNullExpressionValue(setupDownloadView, "binding.tvDownload");
            setupDownloadView.setVisibility(View.VISIBLE);
            AppCompatTextView setupActionView = ((ThemeDetailBinding) getBinding()).tvAction;
            Intrinsics.checkNotNullExpressionValue(setupActionView, "binding.tvAction");
            ViewUtils.hide(setupActionView);
            hideDownloadProgress();
        }
    }

    /**
     * Static, and given the activity explicitly, so the click lambdas call it with
     * ThemeDetailActivity.this.
     */
    public static final void handleActionClick(ThemeDetailActivity activity) {
        if (activity.isSetupMode()) {
            // When the keyboard still needs setup, the setup screen is started through
            // setupLauncher so that its result reaches SetupResultCallback. Otherwise the tryout
            // screen opens straight away.
            if (KeyboardEnabledChecker.needsSetup(activity)) {
                Bundle bundle = SetupBundleFactory.createBundle();
                Intent intent = new Intent(activity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                AppUtils.launch(activity.setupLauncher, intent);
            } else {
                activity.openTryout();
            }
        } else {
            // If no status has been set yet, the click does nothing.
            DownloadStatus status = activity.getThemeViewModel().statusLive.getValue();
            if (status != null) {
                int ordinal = status.ordinal();
                // Ordinals 0 and 1 open the tryout, 2 and 5 start the download
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2 && ordinal != 5) {
                        return;
                    }
                    if (activity.isSetupMode()) {
                        activity.openTryout();
                        return;
                    }
                    ThemeDetailViewModel viewModel = activity.getThemeViewModel();
                    String downloadUrl = viewModel.downloadUrl;
                    // A download starts only with a non-blank url and a non-blank package name. If
                    // either is missing, the click silently does nothing, and no dialog is shown
                    // and no event is logged.
                    if (downloadUrl != null && !StringsKt.isBlank(downloadUrl)
                            && !StringsKt.isBlank(viewModel.themePackageName)) {
                        // The order is: mark the start in the model, mark the package in
                        // DownloadTracker, start the service, reset the pack error flag, show the
                        // dialog, then log. Resetting the error flag before show lets the dialog
                        // open without an error left over from an earlier attempt.
                        viewModel.downloadStartedLive.setValue(Boolean.TRUE);
                        DownloadTracker.getInstance().markDownloading(viewModel.themePackageName);
                        Context context = AppContextHolder.getInstance().getContext();
                        Theme theme = viewModel.themeLive.getValue();
                        String name;
                        if (theme != null) {
                            name = theme.name;
                        } else {
                            name = null;
                        }
                        // A theme that is not loaded, or a theme with a null name, gives the
                        // service an empty name and not null.
                        String themeName = name == null ? "" : name;
                        String url = viewModel.downloadUrl;
                        // The url was already checked for null in the guard above, so this check
                        // cannot fail.
                        Intrinsics.checkNotNull(url);
                        PackThemeDownloadService.startDownload(context, themeName, url, viewModel.themePackageName);
                        activity.getPackViewModel().error.setValue(Boolean.FALSE);
                        // The dialog is shown under the "download" tag and later reports back
                        // through the "request_code_download" fragment result.
                        new DownloadProgressDialogFragment().show(activity.getSupportFragmentManager(), "download");
                        Intrinsics.checkNotNullExpressionValue(AppContextHolder.getInstance().getContext(), "getInstance().context");
                        Context appContext = App.getContext();
                        Intrinsics.checkNotNullExpressionValue(appContext, "getContext()");
                        // The event parameters start from the shared parameters the app context
                        // provides. Null theme fields are logged as empty strings, and source
                        // comes from the intent's key_source.
                        EventLogger.EventParams params = AppUtils.createParams(appContext);
                        Theme currentTheme = viewModel.themeLive.getValue();
                        String currentName;
                        if (currentTheme != null) {
                            currentName = currentTheme.name;
                        } else {
                            currentName = null;
                        }
                        params.put("name", currentName == null ? "" : currentName);
                        String packageName = null;
                        if (currentTheme != null) {
                            packageName = currentTheme.pkg_name;
                        }
                        params.put("key", packageName != null ? packageName : "");
                        params.put("source", viewModel.source);
                        EventLogger.log("theme_detail_page", "download", null, params);
                    }
                    return;
                }
                // Used for ordinals 0 and 1. It opens tryout mode 3 for this theme and closes the
                // page.
                activity.openTryoutFrom("dialog");
            }
        }
    }

    /**
     * Hides the progress bar and the percent label but leaves their values unchanged.
     * loadThemeFromIntent resets the values itself.
     */
    public final void hideDownloadProgress() {
        ProgressBar progressBar = ((ThemeDetailBinding) getBinding()).pbDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbDownloadPercent");
        ViewUtils.hide(progressBar);
        AppCompatTextView percentView = ((ThemeDetailBinding) getBinding()).tvDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(percentView, "binding.tvDownloadPercent");
        ViewUtils.hide(percentView);
    }

    @Override
    public final void loadThemeFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            detailsType = intent.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel themeViewModel = getThemeViewModel();
            boolean isSetupMode = isSetupMode();
            Objects.requireNonNull(themeViewModel);
            Item item = (Item) intent.getParcelableExtra("key_item");
            Theme theme = (Theme) intent.getSerializableExtra("key_theme");
            String source = intent.getStringExtra("key_source");
            String resolvedPackageName = "";
            // A missing key_source is stored as "", so openTryoutFrom's null check on source
            // passes later.
            themeViewModel.source = source == null ? "" : source;
            String key;
            String packageName;
            // The key and package name come first from a Theme extra, then from an Item extra, and
            // last from the plain "key" and "package_name" extras. For example, if both key_theme
            // and key_item are present, the theme's key and pkg_name win, but the item is still
            // passed to LoadThemeAction below. Null fields become "" each time.
            if (theme != null) {
                key = theme.key;
                if (key == null) {
                    key = "";
                }
                packageName = theme.pkg_name;
                if (packageName != null) {
                    resolvedPackageName = packageName;
                }
            } else if (item != null) {
                key = item.key;
                if (key == null) {
                    key = "";
                }
                packageName = item.pkgName;
                if (packageName != null) {
                    resolvedPackageName = packageName;
                }
            } else {
                key = intent.getStringExtra("key");
                if (key == null) {
                    key = "";
                }
                packageName = intent.getStringExtra("package_name");
                if (packageName != null) {
                    resolvedPackageName = packageName;
                }
            }
            themeViewModel.themePackageName = resolvedPackageName;
            themeViewModel.isVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = (Designer) intent.getParcelableExtra("key_designer");
            // Setup mode loads with a null key. A blank key in theme mode skips loading and sets
            // buttonState to true. Any other key runs LoadThemeAction in the view model's
            // coroutine scope, which is cancelled when the view model is cleared.
            if (isSetupMode) {
                themeViewModel.loadTheme(null);
            } else if (StringsKt.isBlank(key)) {
                themeViewModel.buttonState.setValue(Boolean.TRUE);
            } else {
                BuildersKt.launch(ViewModelKt.getViewModelScope(themeViewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new LoadThemeAction(themeViewModel, key, item, null));
            }
        }
        // Pages opened with source "push", and pages in setup mode, skip the splash ad. Any other
        // page shows it if the splash slot exists.
        boolean isPush = Intrinsics.areEqual(getThemeViewModel().source, "push");
        if (!isSetupMode() && !isPush) {
            AdSlot slot = AdManager.INSTANCE.getSlot("splash");
            if (slot != null) {
                slot.show(this);
            }
        }
        ((ThemeDetailBinding) getBinding()).pbDownloadPercent.setProgress(0);
        ((ThemeDetailBinding) getBinding()).tvDownloadPercent.setText("0%");
        AppCompatTextView percentView = ((ThemeDetailBinding) getBinding()).tvDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(percentView, "binding.tvDownloadPercent");
        ViewUtils.hide(percentView);
    }

    /**
     * Builds on the factory's base intent, which carries key_source, and adds the theme under
     * key_theme. loadThemeFromIntent reads it back with getSerializableExtra, so Theme goes
     * through the Serializable putExtra overload.
     */
    public static final Intent createIntentWithTheme(Context context, Theme theme, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intent intent = INTENT_FACTORY.createBaseIntent(context, source);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // In setup mode, Back opens the tryout screen and finishes this page, and does not simply
        // close it.
        if (isSetupMode()) {
            openTryout();
            return;
        }

        super.onBackPressed();
    }

    public final void openTryout() {
        // This uses the app's own package name, not the theme's, which sets this path apart from
        // openTryoutFrom.
        String packageName = getPackageName();
        if (packageName == null) {
            packageName = "";
        }

        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        // Tryout type 1 with source "keyboard". openTryoutFrom uses type 3 with the theme's
        // package and source.
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", packageName);
        startActivity(intent);
        ThemeDetailViewModel themeViewModel = getThemeViewModel();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The tryout is logged with the label "dialog" and the current mode, and then the page
        // finishes, so returning from the tryout does not land back here.
        themeViewModel.trackTryout(applicationContext, "dialog", isSetupMode());
        finish();
    }

    /**
     * The label is passed through to trackTryout only, and the intent does not carry it.
     */
    public final void openTryoutFrom(String label) {
        String packageName = getThemeViewModel().themePackageName;
        String source = getThemeViewModel().source;
        // These checks throw if the package name or source is null. loadThemeFromIntent sets both
        // to non-null strings whenever the activity had an intent.
        Intrinsics.checkNotNullParameter(packageName, "themePackageName");
        Intrinsics.checkNotNullParameter(source, "source");
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", packageName);
        intent.putExtra("key_source", source);
        startActivity(intent);
        ThemeDetailViewModel themeViewModel = getThemeViewModel();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        themeViewModel.trackTryout(applicationContext, label, isSetupMode());
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The window flags and colors are set before super.onCreate so they are applied before the
        // content is attached. The window draws the system bar backgrounds itself.
        Window window = getWindow();
        // A half-transparent window background gives a dimmed, dialog-like backdrop behind the
        // content.
        window.setBackgroundDrawableResource(R.color.transparent_50);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(bundle);
        // The portrait lock is requested only below API 26. On later versions no orientation is
        // requested here.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Runs after super.onCreate, so the decor view exists and this transparent colour
        // overrides the theme's decor background.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests a load for the "native" slot on every resume. This is a different slot from the
        // "native_banner" slot shown in adContainer.
        AdManager.INSTANCE.loadAd(this, "native", null);
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in setupViews. Unregistering first means no broadcast can
        // reach the receiver while the activity is being torn down.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * A shared stateless factory. Callers and createIntentWithTheme use it to build intents that
     * always carry key_source.
     */
    public static final IntentFactory INTENT_FACTORY = new IntentFactory();

    public static final class IntentFactory {
        /**
         * Adds the item and its list context to the base intent. loadThemeFromIntent uses key_item
         * for the key and package name whenever there is no key_theme extra.
         */
        public final Intent newIntent(Context context, Item item, String source, String categoryName, int position, String previewHint) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(item, "item");
            Intent intent = createBaseIntent(context, source);
            intent.putExtra("key_item", item);
            intent.putExtra("key_category_name", categoryName);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHint);
            return intent;
        }

        public final Intent createBaseIntent(Context context, String source) {
            // An explicit intent for this activity with only the source set. Callers add the
            // theme, item or key extras that decide what loads.
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
