/*
 * Robolectric tests that start TryoutKeyboardActivity from the intents of its intent factory and
 * check the toolbar's theme name and logo, when the tried theme is applied, the list's first row,
 * the activation and keyboard-setup flow, back handling with the "apply" ad slot, the rating
 * dialog and the "theme_apply_page" analytics event. Each test starts activities through start and
 * reads their views through binding. Some tests call enableKeyboard first so that the app's own
 * input method reads as enabled and default in the secure settings. setUp installs ROSE as a
 * package, and tearDown clears the static ad slots.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import ads.AdManager;
import af.ThemeManager;
import app.wallpaper.PreviewPagerAdapter;
import qf.ActivityTryoutKeyboardBinding;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    /**
     * Package name of the theme package installed in setUp; its label "Rose" is the name the
     * toolbar is expected to show.
     */
    private static final String ROSE = "com.theme.rose";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each create call takes a source string as its last argument; "home" is what the show event
     * is later expected to carry as "source".
     */
    private final TryoutKeyboardActivity.IntentFactory factory = TryoutKeyboardActivity.intentFactory;

    @Before
    public void setUp() {
        PackageInfo info = new PackageInfo();
        info.packageName = ROSE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = ROSE;
        info.applicationInfo.nonLocalizedLabel = "Rose";
        // Registering the package lets package-manager lookups find it, and nonLocalizedLabel
        // gives it the label "Rose" without needing a string resource.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @After
    public void tearDown() {
        AdManager.reset();
    }

    private TryoutKeyboardActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible, so
        // views and view-model values are in place before any assertion.
        return Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup().get();
    }

    private static ActivityTryoutKeyboardBinding binding(TryoutKeyboardActivity activity) {
        // The binding is cast to the generated type so that the tests can reach its named views.
        return (ActivityTryoutKeyboardBinding) activity.getBinding();
    }

    private void enableKeyboard() {
        ContentResolver resolver = context.getContentResolver();
        // An input-method id has the form package/service-class; writing it to both the enabled
        // list and the default makes the app's own keyboard read as enabled and selected.
        String ime = context.getPackageName() + "/com.android.inputmethod.latin.LatinIME";
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_INPUT_METHODS, ime);
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime);
    }

    @Test
    public void toolbarShowsTheTriedTheme() throws Exception {
        // Case 1: an installed theme package takes its name from the package label.
        TryToolBarLayout toolBar = binding(start(factory.createPackageIntent(context, ROSE, "home"))).toolBar;
        assertEquals("Rose", toolBar.getThemeName());

        // Case 2: a downloaded theme is a folder named by its package under the download
        // directory, and its name.txt text ("Pink") is the expected title.
        File shop = new File(ThemeManager.Holder.INSTANCE.getDownloadDir(context), "com.shop.pink");
        shop.mkdirs();
        Files.write(new File(shop, "name.txt").toPath(), "Pink".getBytes("UTF-8"));
        assertEquals("Pink", binding(start(factory.createTypedIntent(context, 5, "home")
                .putExtra("key_package_name", "com.shop.pink"))).toolBar.getThemeName());

        String app = context.getString(R.string.app_name);
        // Case 3: the app's own package shows app_name and the ic_icon resource as the toolbar
        // logo.
        toolBar = binding(start(factory.createThemeIntent(context, context.getPackageName(), "home"))).toolBar;
        assertEquals(app, toolBar.getThemeName());
        assertEquals(R.drawable.ic_icon, shadowOf(toolBar.logoView.getDrawable()).getCreatedFromResId());

        // The default intent names whichever theme is applied: app_name before applyTheme, then
        // "Rose" after it.
        assertEquals(app, binding(start(TryoutKeyboardActivity.createDefaultIntent(context))).toolBar.getThemeName());
        ThemeManager.Holder.INSTANCE.applyTheme(ThemeManager.Holder.INSTANCE.findInstalledTheme(ROSE));
        assertEquals("Rose", binding(start(TryoutKeyboardActivity.createDefaultIntent(context))).toolBar.getThemeName());
    }

    @Test
    public void triedThemeIsAppliedWhenFound() {
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        TryoutKeyboardActivity activity = start(factory.createPackageIntent(context, ROSE, "home"));
        // On the first start for an installed theme, themeFound is TRUE and the theme becomes the
        // applied one.
        assertEquals(Boolean.TRUE, activity.getViewModel().themeFound.getValue());
        assertTrue(themes.isThemeApplied(ROSE));

        // Starting again while ROSE is already applied leaves themeFound unset (null) and the
        // preview frame visible.
        activity = start(factory.createPackageIntent(context, ROSE, "home"));
        assertNull(activity.getViewModel().themeFound.getValue());
        assertEquals(View.VISIBLE, binding(activity).flPreview.getVisibility());

        // A package that is not installed sets themeFound to FALSE and leaves ROSE applied.
        activity = start(factory.createPackageIntent(context, "com.theme.missing", "home"));
        assertEquals(Boolean.FALSE, activity.getViewModel().themeFound.getValue());
        assertTrue(themes.isThemeApplied(ROSE));

        // With the keyboard enabled, trying the app's own package leaves themeFound null and does
        // not replace ROSE.
        enableKeyboard();
        activity = start(factory.createPackageIntent(context, context.getPackageName(), "home"));
        assertNull(activity.getViewModel().themeFound.getValue());
        assertTrue(themes.isThemeApplied(ROSE));
    }

    @Test
    public void listStartsWithTheTimeRow() {
        TryoutKeyboardActivity activity = start(factory.createPackageIntent(context, ROSE, "home"));
        assertEquals(1, activity.adapter.getItemCount());
        // The first and only item must be a title row whose time has the shape two digits, colon,
        // two digits, such as "09:05"; the message argument prints the actual value on failure.
        String time = ((TryoutKeyboardTitle) activity.adapter.items.get(0)).time;
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        // The recycler's first child must be a TextView showing that same time string.
        TextView row = (TextView) binding(activity).recyclerList.getChildAt(0);
        assertEquals(time, row.getText().toString());
    }

    @Test
    public void activationStartsTheKeyboardSetup() {
        TryoutKeyboardActivity activity = start(factory.createPackageIntent(context, ROSE, "home"));
        ActivityTryoutKeyboardBinding binding = binding(activity);
        assertEquals(View.VISIBLE, binding.flPreview.getVisibility());
        assertEquals(View.VISIBLE, binding.tvActivate.getVisibility());
        // The preview frame holds a pager backed by PreviewPagerAdapter with at least one page
        // laid out.
        ViewPager pager = binding.flPreview.findViewById(R.id.previewPager);
        assertTrue(pager.getAdapter() instanceof PreviewPagerAdapter);
        assertTrue(pager.getChildCount() > 0);

        binding.tvActivate.performClick();
        // The click is expected to start SetupKeyboardActivity for a result; the recorded intent
        // is kept so the result can be sent back for it.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());

        // The keyboard is enabled before RESULT_OK is delivered, so the activity finds it enabled
        // when it handles the result; the preview and the activate button are then expected to be
        // GONE.
        enableKeyboard();
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(View.GONE, binding.flPreview.getVisibility());
        assertEquals(View.GONE, binding.tvActivate.getVisibility());
    }

    @Test
    public void backFinishesAndReleasesTheAdAndSecondKeyboardShowAsksForRating() {
        TryoutKeyboardActivity activity = start(factory.createPackageIntent(context, ROSE, "home"));
        // Giving the "apply" slot an ad lets the test check that pressing back both finishes the
        // activity and drops that ad.
        AdManager.getSlot("apply").giveAd("ad");
        binding(activity).toolBar.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
        assertNull(AdManager.getSlot("apply").getAd());

        activity = start(factory.createPackageIntent(context, ROSE, "home"));
        // The first registered keyboard callback is called directly: the first show opens no
        // dialog, and the second opens one and logs "rate_dialog_show" as its last analytics
        // event.
        activity.keyboardLayoutHelper.callbacks.get(0).onKeyboardShown();
        assertNull(ShadowDialog.getLatestDialog());
        activity.keyboardLayoutHelper.callbacks.get(0).onKeyboardShown();
        assertNotNull(ShadowDialog.getLatestDialog());
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(context).getEvents();
        assertEquals("rate_dialog_show", events.get(events.size() - 1).params.getString("action"));
    }

    @Test
    public void themeTypesDriveThePreviewAndShowIsLogged() {
        // The controller is kept so that the test can pause and resume the same activity.
        ActivityController<TryoutKeyboardActivity> controller = Robolectric.buildActivity(
                TryoutKeyboardActivity.class, factory.createThemeIntent(context, ROSE, "home")).setup();
        ActivityTryoutKeyboardBinding binding = binding(controller.get());
        // The keyboard container carries the tried package and is visible while resumed, INVISIBLE
        // while paused, and visible again on resume.
        assertEquals(ROSE, binding.keyboardContainer.packageName);
        assertEquals(View.VISIBLE, binding.keyboardContainer.getVisibility());
        controller.pause();
        assertEquals(View.INVISIBLE, binding.keyboardContainer.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, binding.keyboardContainer.getVisibility());
        controller.pause().stop().destroy();

        Bundle show = null;
        // The analytics object keeps every event logged so far, in order, so the loop keeps the
        // last "theme_apply_page" event; if there is none, show stays null and the next line
        // fails.
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(context).getEvents()) {
            if (event.name.equals("theme_apply_page")) {
                show = event.params;
            }
        }
        assertEquals("show", show.getString("action"));
        assertEquals("Rose", show.getString("name"));
        assertEquals(ROSE, show.getString("key"));
        assertEquals("0", show.getString("n"));
        assertEquals("home", show.getString("source"));

        // A typed intent whose source is "diy" leaves the container's package name empty.
        TryoutKeyboardActivity diy = start(factory.createTypedIntent(context, 4, "diy").putExtra("key_package_name", "diy1"));
        assertEquals("", binding(diy).keyboardContainer.packageName);
    }
}
