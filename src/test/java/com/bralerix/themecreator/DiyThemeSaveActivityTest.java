/*
 * Checks the screen that saves a custom theme: its preview keyboard, ad placement, rewarded
 * unlock, applying through keyboard setup, persistence across an application restart, and closing.
 * Each test starts the screen with a theme key, the name Mine and a sound. It then drives the
 * screen by tapping bound views or by setting view model LiveData values directly. Ads come from
 * AdManager slots that a test fills with an ad or a reward before tapping. tearDown resets the
 * slots so nothing given in one test reaches the next.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.plugin.manager.App;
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

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AdManager.reset();
    }

    /**
     * The controller is returned, not just the activity, so a test can destroy the screen later.
     */
    private ActivityController<DiyThemeSaveActivity> start(String key) {
        return Robolectric.buildActivity(DiyThemeSaveActivity.class, new Intent(app, DiyThemeSaveActivity.class)
                .putExtra("theme_key", key).putExtra("theme_name", "Mine").putExtra("theme_sound", "click")).setup();
    }

    private void enableKeyboard() {
        // Marks this package's input method as both enabled and default. The apply test shows this
        // decides between opening setup and applying directly.
        String ime = app.getPackageName() + "/.Ime";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, ime);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime);
    }

    private static int margin(View view, int side) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Side 0 reads the left margin, and any other value reads the bottom margin.
        return side == 0 ? lp.leftMargin : lp.bottomMargin;
    }

    @Test
    public void showsPreviewAdAndUnlockViewsThenApplyOnly() {
        // The native ad is given before the screen starts, so the ad container holds exactly one
        // child.
        AdManager.getSlot("native3").giveAd(new NativeAd("T", "B", "Go", new ColorDrawable(0), new ColorDrawable(0)));
        DiyThemeSaveActivity a = start("diy.show").get();
        int margin = a.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);
        assertEquals(View.GONE, a.previewHolder.keyboardHolder.getRoot().getVisibility());
        // Ordinary keys get one margin on the left, left-column keys get double on the left, and
        // bottom-row keys get double at the bottom.
        assertEquals(margin, margin(a.previewHolder.keys.get(0), 0));
        assertEquals(margin * 2, margin(a.previewHolder.leftKeys.get(0), 0));
        assertEquals(margin * 2, margin(a.previewHolder.bottomKeys.get(0), 1));
        assertEquals(1, a.getBinding().adContainer.getChildCount());
        assertEquals(View.VISIBLE, a.getBinding().tvAdUnlock.getVisibility());
        assertEquals(View.GONE, a.getBinding().tvDiyThemeSaveApply.getVisibility());
        a.getBinding().fabKeyboardPreviewSwitch.performClick();
        assertEquals(View.VISIBLE, a.previewHolder.keyboardHolder.getRoot().getVisibility());

        // Posting APPLY swaps the unlock label for the apply button, and a data error shows the
        // network error toast.
        a.getViewModel().mutableAction.setValue(ThemeSaveStatus.APPLY);
        assertEquals(View.VISIBLE, a.getBinding().tvDiyThemeSaveApply.getVisibility());
        assertEquals(View.GONE, a.getBinding().tvAdUnlock.getVisibility());

        a.getViewModel().dataError.setValue(true);
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyRewardUnlocksAndSavesTheTheme() {
        DiyThemeSaveActivity a = start("diy.unlock").get();
        AdSlot rewarded = AdManager.getSlot("general_rewarded");
        // The load count is read first so the test can check that the tap adds exactly one
        // request.
        int loads = rewarded.loadRequests;
        // the stand-in as shipped has no ad: a tap asks for one
        a.getBinding().bgAdView.performClick();
        assertEquals(loads + 1, rewarded.loadRequests);
        assertEquals(View.VISIBLE, a.getBinding().tvAdUnlock.getVisibility());
        assertTrue(CustomThemeActivityTest.logged("unlock_click", null) > 0);
        // an ad that ends without its reward keeps the theme locked
        rewarded.giveAd("ad");
        a.getBinding().themePreviewLayout.performClick();
        assertEquals(1, rewarded.shows);
        assertEquals(ThemeSaveStatus.PURCHASE, a.getViewModel().action.getValue());
        assertNull(ThemeManager.Holder.INSTANCE.findDiyTheme("diy.unlock"));

        int saves = CustomThemeActivityTest.logged("success", null);
        // With a reward given, tapping unlock stores the theme with the title Mine, marks it
        // saved, sets custom_sound, logs one success event and moves to APPLY.
        rewarded.giveReward();
        a.getBinding().tvAdUnlock.performClick();
        assertEquals("Mine", ThemeManager.Holder.INSTANCE.findDiyTheme("diy.unlock").title);
        assertTrue(a.getViewModel().customTheme.isSaved);
        assertTrue(app.getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE).getBoolean("custom_sound", false));
        assertEquals(saves + 1, CustomThemeActivityTest.logged("success", null));
        assertEquals(ThemeSaveStatus.APPLY, a.getViewModel().action.getValue());
        // unlocked: further taps show no ad
        rewarded.giveAd("ad");
        a.getBinding().bgAdView.performClick();
        assertEquals(2, rewarded.shows);
    }

    @Test
    public void applyOpensSetupOrAppliesTheSavedTheme() {
        DiyThemeSaveActivity a = start("diy.apply").get();
        // With no keyboard enabled, apply opens keyboard setup and tags its extra bundle with
        // source diy.
        a.getBinding().tvDiyThemeSaveApply.performClick();
        Intent setup = shadowOf(a).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("diy", setup.getBundleExtra("extra_bundle").getString("source"));

        enableKeyboard();
        // Once the keyboard is enabled, apply logs its click but leaves applying unset.
        a.getBinding().tvDiyThemeSaveApply.performClick();
        assertNull(a.getViewModel().applying.getValue());
        assertTrue(CustomThemeActivityTest.logged("apply_click", null) > 0);

        a.getViewModel().savedTheme = ThemeManager.Holder.INSTANCE.saveTheme(a.getViewModel().customTheme);
        // Returning from setup with RESULT_OK applies the saved theme and sets applying to TRUE.
        shadowOf(a).receiveResult(setup, Activity.RESULT_OK, null);
        assertTrue(ThemeManager.Holder.INSTANCE.isThemeApplied("diy.apply"));
        assertEquals(Boolean.TRUE, a.getViewModel().applying.getValue());

        // After switching to the app's own resource theme, tapping apply puts diy.apply back in
        // use.
        ThemeManager.Holder.INSTANCE.applyTheme(ThemeManager.Holder.INSTANCE.findResourceTheme(app.getPackageName()));
        a.getBinding().tvDiyThemeSaveApply.performClick();
        assertTrue(ThemeManager.Holder.INSTANCE.isThemeApplied("diy.apply"));
    }

    @Test
    public void anUnlockedAndAppliedThemeOutlastsANewStartOfTheApplication() {
        enableKeyboard();
        DiyThemeSaveActivity a = start("diy.kept").get();
        AdManager.getSlot("general_rewarded").giveReward();
        a.getBinding().tvAdUnlock.performClick();
        a.getBinding().tvDiyThemeSaveApply.performClick();
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        // The in-memory store is cleared and the application's onCreate run again. The current
        // theme and the custom list must still come back with this theme.
        themes.customThemeStore.themes.clear();
        ((App) app).onCreate();
        assertEquals("Mine", themes.getCurrentTheme(app).title);
        themes.setLists(themes.loadLists());
        assertEquals("diy.kept", themes.customThemes.get(0).packageName);
    }

    @Test
    public void closeAndBackFinishAndDestroyStopsListening() {
        ActivityController<DiyThemeSaveActivity> c = start("diy.close");
        DiyThemeSaveActivity a = c.get();
        // onPreviewSetup opens keyboard setup on its own.
        a.onPreviewSetup();
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.getBinding().ivDiyThemeSaveClose.performClick();
        assertTrue(a.isFinishing());
        assertNull(a.getViewModel().customTheme);
        // After destroy, a reward shown on the rewarded slot must leave the action at PURCHASE, so
        // the destroyed screen no longer reacts to the slot.
        c.destroy();
        AdSlot rewarded = AdManager.getSlot("general_rewarded");
        rewarded.giveReward();
        rewarded.show(a);
        assertEquals(ThemeSaveStatus.PURCHASE, a.getViewModel().action.getValue());

        DiyThemeSaveActivity b = start("diy.back").get();
        // Back behaves like close: the screen finishes and drops its custom theme.
        b.onBackPressed();
        assertTrue(b.isFinishing());
        assertNull(b.getViewModel().customTheme);
    }
}
