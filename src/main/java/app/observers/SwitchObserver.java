/*
 * Turns LiveData emissions into UI updates and follow-up actions for six kinds of screen. The
 * constructor fixes a receiver object and a kind code. On each emission, onChanged casts the
 * receiver and the value to the types that kind expects, then runs that kind's handler. Kind 0 is
 * sound download progress, 1 is a DIY theme save status, 2 is a reward click on a wallpaper, 3 is
 * a home load state, and 4 is a theme name ready to try. Any other kind means a loading flag on
 * the theme detail screen. A receiver or value of the wrong type for its kind fails with a
 * ClassCastException.
 */
package app.observers;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import app.home.KeyboardHomeFragment;

import ads.AdManager;
import ads.AdSlot;

import kotlin.text.StringsKt;

import state.LoadState;

import diytheme.ThemeSaveStatus;

import com.bralerix.event.app.EventLogger;

import databinding.DiyThemeSaveBinding;
import databinding.FragmentKeyboardHomeBinding;
import databinding.SoundContentBinding;
import databinding.ThemeDetailBinding;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

// One observer class shared by several screens; switching_field selects the handler.
public final class SwitchObserver implements Observer {
    /**
     * Read once per emission and never changed, so an instance always runs the same branch.
     */
    public final int switching_field;
    public final Object receiver;

    /**
     * The receiver must be the screen object that matches kind, because each branch casts it
     * without checking.
     */
    public SwitchObserver(Object receiver, int kind) {
        this.switching_field = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.switching_field;
        boolean condition = true;
        int switchIndex = -1;
        boolean adReady = false;
        // Nested ifs test kind in this order: 0, 1, 2, 3, 4, then everything else. A kind of 7 or
        // -1 therefore falls into the theme-detail loading branch.
        if (kind != 0) {
            if (kind == 1) {
                DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.receiver;
                ThemeSaveStatus themeSaveStatus = (ThemeSaveStatus) obj;
                int diyDefaultId = DiyThemeSaveActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(themeSaveStatus, "status");
                // APPLY shows only the apply button and hides the ad background, the unlock label
                // and the spinner. The status was asserted non-null just above, so a null emission
                // throws before this test.
                if (themeSaveStatus == ThemeSaveStatus.APPLY) {
                    AppCompatTextView applyView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).tvDiyThemeSaveApply;
                    Intrinsics.checkNotNullExpressionValue(applyView, "binding.tvDiyThemeSaveApply");
                    applyView.setVisibility(View.VISIBLE);
                    View adView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).bgAdView;
                    Intrinsics.checkNotNullExpressionValue(adView, "binding.bgAdView");
                    ViewUtils.hide(adView);
                    AppCompatTextView adUnlockView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).tvAdUnlock;
                    Intrinsics.checkNotNullExpressionValue(adUnlockView, "binding.tvAdUnlock");
                    ViewUtils.hide(adUnlockView);
                    ProgressBar loadingView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).loadingIV;
                    Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingIV");
                    ViewUtils.hide(loadingView);
                    return;
                }
                // Every status other than APPLY takes the opposite layout: apply button and
                // spinner hidden, ad background and unlock label shown.
                AppCompatTextView applyView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).tvDiyThemeSaveApply;
                Intrinsics.checkNotNullExpressionValue(applyView, "binding.tvDiyThemeSaveApply");
                ViewUtils.hide(applyView);
                ProgressBar loadingView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).loadingIV;
                Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingIV");
                ViewUtils.hide(loadingView);
                View adView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).bgAdView;
                Intrinsics.checkNotNullExpressionValue(adView, "binding.bgAdView");
                adView.setVisibility(View.VISIBLE);
                AppCompatTextView adUnlockView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).tvAdUnlock;
                Intrinsics.checkNotNullExpressionValue(adUnlockView, "binding.tvAdUnlock");
                adUnlockView.setVisibility(View.VISIBLE);
                return;
            } else if (kind != 2) {
                if (kind == 3) {
                    KeyboardHomeFragment keyboardHomeFragment = (KeyboardHomeFragment) this.receiver;
                    LoadState loadState = (LoadState) obj;
                    KeyboardHomeFragment.Companion companion = KeyboardHomeFragment.Companion;
                    Intrinsics.checkNotNullParameter(keyboardHomeFragment, "this$0");
                    // Both indicators are hidden first, so after each emission at most one of them
                    // is visible. A state that maps to neither case leaves both hidden. The
                    // binding is asserted non-null, so an emission after the binding is cleared
                    // throws.
                    FragmentKeyboardHomeBinding errorBinding = (FragmentKeyboardHomeBinding) keyboardHomeFragment.binding;
                    Intrinsics.checkNotNull(errorBinding);
                    errorBinding.statusView.setErrorVisible(false);
                    FragmentKeyboardHomeBinding loadingBinding = (FragmentKeyboardHomeBinding) keyboardHomeFragment.binding;
                    Intrinsics.checkNotNull(loadingBinding);
                    loadingBinding.statusView.setLoadingVisible(false);
                    // A null state leaves switchIndex at -1, which matches neither case below.
                    if (loadState != null) {
                        switchIndex = KeyboardHomeFragment.WhenMappings.LOAD_STATE_CASES[loadState.ordinal()];
                    }
                    // Mapped case 1 shows the loading indicator and case 2 shows the error view.
                    // Other cases only keep the reset from above.
                    if (switchIndex != 1) {
                        if (switchIndex == 2) {
                            FragmentKeyboardHomeBinding errorShownBinding = (FragmentKeyboardHomeBinding) keyboardHomeFragment.binding;
                            Intrinsics.checkNotNull(errorShownBinding);
                            errorShownBinding.statusView.setErrorVisible(true);
                            return;
                        }
                        return;
                    }
                    FragmentKeyboardHomeBinding loadingShownBinding = (FragmentKeyboardHomeBinding) keyboardHomeFragment.binding;
                    Intrinsics.checkNotNull(loadingShownBinding);
                    loadingShownBinding.statusView.setLoadingVisible(true);
                    return;
                } else if (kind == 4) {
                    ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.receiver;
                    String themeName = (String) obj;
                    int contentDefaultId = ThemeContentActivity.DEFAULT_ID;
                    Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                    // condition starts true and turns false only for a non-blank name. For
                    // example, null or "  " stays true and the emission is ignored, while "Rose"
                    // goes on to launch the try screen.
                    if (themeName != null && !StringsKt.isBlank(themeName)) {
                        condition = false;
                    }
                    if (!condition) {
                        // The launching intent's key_category_name extra is compared with the
                        // localized title_category_foryou string. The result is passed on as
                        // key_locked.
                        boolean isForYou = Intrinsics.areEqual(themeContentActivity.getIntent().getStringExtra("key_category_name"), themeContentActivity.getString(R.string.title_category_foryou));
                        Intent intent = new Intent(themeContentActivity, KeyboardTryActivity.class);
                        intent.putExtra("type", "theme");
                        intent.putExtra("name", themeName);
                        intent.putExtra("key_locked", isForYou);
                        intent.putExtra("index", -1);
                        themeContentActivity.startActivity(intent);
                        // The "apply" ad is shown only if AdManager has that slot. The activity
                        // finishes either way, after the try screen has been started.
                        AdSlot applySlot = AdManager.INSTANCE.getSlot("apply");
                        if (applySlot != null) {
                            applySlot.show(themeContentActivity);
                        }
                        themeContentActivity.finish();
                        return;
                    }
                    return;
                } else {
                    // The Boolean is asserted non-null before use. true shows the loading bar and
                    // false removes it from layout with GONE.
                    ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.receiver;
                    Boolean loading = (Boolean) obj;
                    ThemeDetailActivity.IntentFactory intentFactory = ThemeDetailActivity.INTENT_FACTORY;
                    Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                    View loadingBar = ((ThemeDetailBinding) themeDetailActivity.getBinding()).loadingBar;
                    Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                    Intrinsics.checkNotNullExpressionValue(loading, "it");
                    // The value is asserted non-null first, so a null emission throws.
                    loadingBar.setVisibility(!loading.booleanValue() ? View.GONE : View.VISIBLE);
                    return;
                }
            } else {
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.receiver;
                Boolean bool2 = (Boolean) obj;
                WallpaperDetailActivity.Companion wallpaperCompanion = WallpaperDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(wallpaperDetailActivity, "this$0");
                AdManager adManager = AdManager.INSTANCE;
                // adReady stays false when the slot is missing, so a missing slot is handled like
                // an ad that is not loaded yet.
                AdSlot rewardSlot = adManager.getSlot("general_rewarded");
                if (rewardSlot != null) {
                    adReady = rewardSlot.isReady(null);
                }
                if (adReady) {
                    AdSlot rewardSlotToShow = adManager.getSlot("general_rewarded");
                    if (rewardSlotToShow != null) {
                        rewardSlotToShow.show(wallpaperDetailActivity);
                    }
                } else {
                    // With no ready ad, the request is flagged on the reward view model, a load is
                    // started and the loading flag is set to true. The ad itself is not shown from
                    // here.
                    wallpaperDetailActivity.getRewardViewModel().rewardRequested = true;
                    adManager.loadAd(wallpaperDetailActivity, "general_rewarded", null);
                    wallpaperDetailActivity.getLoadingViewModel().loading.setValue(Boolean.TRUE);
                }
                // The click is logged whether the ad was shown or only requested.
                EventLogger.logEvent(wallpaperDetailActivity.getApplicationContext(), "wallpaper_detail_page", "reward_click", wallpaperDetailActivity.getReportExtra());
                return;
            }
        } else {
            SoundContentActivity soundContentActivity = (SoundContentActivity) this.receiver;
            Integer progress = (Integer) obj;
            int soundDefaultId = SoundContentActivity.DEFAULT_ID;
            Intrinsics.checkNotNullParameter(soundContentActivity, "this$0");
            Intrinsics.checkNotNullExpressionValue(progress, "progress");
            // Only values 0 through 100 inclusive update the bar and its text. For example, 42
            // sets the text to "42%", while -1 or 101 change nothing. A null emission throws at
            // the check above.
            if (progress.intValue() < 0 || progress.intValue() >= 101) {
                condition = false;
            }
            if (condition) {
                ((SoundContentBinding) soundContentActivity.getBinding()).setProgress(progress);
                ((SoundContentBinding) soundContentActivity.getBinding()).setProgressText(progress + "%");
            }
            // Exactly 100 reveals the completed view. This branch never hides it again for lower
            // values.
            if (progress.intValue() == 100) {
                ((SoundContentBinding) soundContentActivity.getBinding()).completedView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
    }
}
