package com.bralerix.themecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import af.ThemeManager;
import ads.AdManager;
import ads.AdSlot;
import ads.NativeAd;
import diytheme.ThemeSaveStatus;
import h0.SoundManager;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AdManager.reset();
    }

    static Intent themeIntent(String key) {
        return new Intent(RuntimeEnvironment.getApplication(), DiyThemeSaveActivity.class)
                .putExtra("theme_key", key).putExtra("theme_name", "Mine").putExtra("theme_sound", "click");
    }

    private static ActivityController<DiyThemeSaveActivity> start(String key) {
        return Robolectric.buildActivity(DiyThemeSaveActivity.class, themeIntent(key)).setup();
    }

    private static boolean logged(String category, String action) {
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(null).getEvents()) {
            if (e.name.equals(category) && action.equals(e.params.getString("action"))) {
                return true;
            }
        }
        return false;
    }

    private void enableKeyboard() {
        String ime = app.getPackageName() + "/com.android.inputmethod.latin.LatinIME";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, ime);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime);
    }

    @Test
    public void showsPreviewAdAndUnlockViewsThenApplyOnly() {
        AdManager.getSlot("native3").giveAd(new NativeAd("T", "B", "Go", new ColorDrawable(0), new ColorDrawable(0)));
        DiyThemeSaveActivity a = start("diy.show").get();
        int margin = a.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);
        assertEquals(View.GONE, a.previewHolder.keyboardHolder.getRoot().getVisibility());
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) a.previewHolder.keys.get(0).getLayoutParams()).leftMargin);
        assertEquals(margin * 2, ((ViewGroup.MarginLayoutParams) a.previewHolder.leftKeys.get(0).getLayoutParams()).leftMargin);
        assertEquals(margin * 2, ((ViewGroup.MarginLayoutParams) a.previewHolder.rightKeys.get(0).getLayoutParams()).rightMargin);
        assertEquals(margin * 2, ((ViewGroup.MarginLayoutParams) a.previewHolder.bottomKeys.get(0).getLayoutParams()).bottomMargin);
        assertEquals(1, a.getBinding().adContainer.getChildCount());
        assertEquals(View.VISIBLE, a.getBinding().bgAdView.getVisibility());
        assertEquals(View.VISIBLE, a.getBinding().tvAdUnlock.getVisibility());
        assertEquals(View.GONE, a.getBinding().tvDiyThemeSaveApply.getVisibility());
        a.getBinding().fabKeyboardPreviewSwitch.performClick();
        assertEquals(View.VISIBLE, a.previewHolder.keyboardHolder.getRoot().getVisibility());

        a.getViewModel().mutableAction.setValue(ThemeSaveStatus.APPLY);
        assertEquals(View.VISIBLE, a.getBinding().tvDiyThemeSaveApply.getVisibility());
        assertEquals(View.GONE, a.getBinding().bgAdView.getVisibility());
        assertEquals(View.GONE, a.getBinding().tvAdUnlock.getVisibility());

        a.getViewModel().dataError.setValue(true);
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyRewardUnlocksAndSavesTheTheme() {
        DiyThemeSaveActivity a = start("diy.unlock").get();
        AdSlot rewarded = AdManager.getSlot("general_rewarded");
        int loads = rewarded.loadRequests;
        // the stand-in as shipped has no ad: a tap asks for one and the views show it is not ready
        a.getBinding().bgAdView.performClick();
        assertEquals(loads + 1, rewarded.loadRequests);
        assertEquals(0, rewarded.shows);
        assertEquals(View.GONE, a.getBinding().loadingIV.getVisibility());
        assertEquals(View.VISIBLE, a.getBinding().tvAdUnlock.getVisibility());
        assertTrue(logged("diy_finish_page", "unlock_click"));
        // an ad that ends without its reward keeps the theme locked
        rewarded.giveAd("ad");
        a.getBinding().themePreviewLayout.performClick();
        assertEquals(1, rewarded.shows);
        assertEquals(ThemeSaveStatus.PURCHASE, a.getViewModel().action.getValue());
        assertNull(a.getViewModel().savedTheme);
        assertNull(ThemeManager.Holder.INSTANCE.findDiyTheme("diy.unlock"));

        int version = ThemeManager.Holder.INSTANCE.customThemeStore.version;
        rewarded.giveReward();
        a.getBinding().tvAdUnlock.performClick();
        assertSame(a.getViewModel().customTheme, ThemeManager.Holder.INSTANCE.findDiyTheme("diy.unlock"));
        assertSame(a.getViewModel().customTheme, a.getViewModel().savedTheme);
        assertTrue(a.getViewModel().customTheme.isSaved);
        assertEquals(version + 1, ThemeManager.Holder.INSTANCE.customThemeStore.version);
        assertEquals("click", SoundManager.getInstance().getSoundEffect().name);
        assertTrue(logged("theme_customized_save", "success"));
        assertEquals(ThemeSaveStatus.APPLY, a.getViewModel().action.getValue());
        assertEquals(View.VISIBLE, a.getBinding().tvDiyThemeSaveApply.getVisibility());
        // unlocked: further taps show no ad
        rewarded.giveAd("ad");
        a.getBinding().bgAdView.performClick();
        assertEquals(2, rewarded.shows);
    }

    @Test
    public void applyOpensSetupOrAppliesTheSavedTheme() {
        DiyThemeSaveActivity a = start("diy.apply").get();
        a.getBinding().tvDiyThemeSaveApply.performClick();
        Intent setup = shadowOf(a).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("diy", setup.getBundleExtra("extra_bundle").getString("source"));

        enableKeyboard();
        a.getBinding().tvDiyThemeSaveApply.performClick();
        assertNull(a.getViewModel().applying.getValue());
        assertTrue(logged("diy_finish_page", "apply_click"));

        a.getViewModel().savedTheme = ThemeManager.Holder.INSTANCE.saveTheme(a.getViewModel().customTheme);
        shadowOf(a).receiveResult(setup, Activity.RESULT_OK, null);
        assertTrue(ThemeManager.Holder.INSTANCE.isThemeApplied("diy.apply"));
        assertEquals(Boolean.TRUE, a.getViewModel().applying.getValue());

        ThemeManager.Holder.INSTANCE.applyTheme(ThemeManager.Holder.INSTANCE.findResourceTheme(app.getPackageName()));
        a.getBinding().tvDiyThemeSaveApply.performClick();
        assertTrue(ThemeManager.Holder.INSTANCE.isThemeApplied("diy.apply"));
    }

    @Test
    public void closeAndBackFinishAndDestroyStopsListening() {
        ActivityController<DiyThemeSaveActivity> c = start("diy.close");
        DiyThemeSaveActivity a = c.get();
        a.onPreviewSetup();
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.getBinding().ivDiyThemeSaveClose.performClick();
        assertTrue(a.isFinishing());
        assertNull(a.getViewModel().customTheme);
        c.destroy();
        AdSlot rewarded = AdManager.getSlot("general_rewarded");
        rewarded.giveReward();
        rewarded.show(a);
        assertEquals(ThemeSaveStatus.PURCHASE, a.getViewModel().action.getValue());

        DiyThemeSaveActivity b = start("diy.back").get();
        b.onBackPressed();
        assertTrue(b.isFinishing());
        assertNull(b.getViewModel().customTheme);
        assertFalse(ThemeManager.Holder.INSTANCE.isThemeApplied("diy.back"));
    }
}
