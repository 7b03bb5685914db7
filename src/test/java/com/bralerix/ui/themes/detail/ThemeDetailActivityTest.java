/*
 * Tests the theme detail page: loading a theme from the served data, downloading its pack with a
 * progress dialog, and moving on to the keyboard tryout. A page tap starts a download service. The
 * download helper takes that started-service intent and runs the service's download with the same
 * extras, so each test controls when the download happens relative to pauses and dialog taps. One
 * test registers this object on the default EventBus to collect posted event codes. A setup mode
 * opened without a key shows the app itself and goes through keyboard setup.
 */
package com.bralerix.ui.themes.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import af.ThemeManager;
import app.downloadprogress.DownloadProgressDialogFragment;
import events.AppEvents;
import databinding.DownloadProgressDialogBinding;
import databinding.ThemeDetailBinding;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Codes received while this object is registered on the bus, appended by onEvent in arrival
     * order.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AppEvents.Event event) {
        events.add(event.code);
    }

    private ThemeDetailActivity open(Intent intent) throws Exception {
        AppRun.serve();
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    private ThemeDetailActivity open(String key) throws Exception {
        return open(new Intent(app, ThemeDetailActivity.class).putExtra("key", key).putExtra("key_source", "home"));
    }

    private static ThemeDetailBinding views(ThemeDetailActivity activity) {
        return (ThemeDetailBinding) activity.getBinding();
    }

    private static DownloadProgressDialogBinding dialog(ThemeDetailActivity activity) {
        // Finds the dialog by its download tag. If it is not showing, the cast target is null and
        // reading binding throws.
        return (DownloadProgressDialogBinding) ((DownloadProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("download")).binding;
    }

    /** Runs the download the page asked for, as the service does. */
    private Intent download() throws Exception {
        // Throws if the page started no service. The same intent is returned so tests can check
        // what the page asked for.
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class).create().get()
                .download(start.getStringExtra("url"), start.getStringExtra("package_name"), start.getStringExtra("name"), new java.io.File(start.getStringExtra("dir")));
        AppRun.settle();
        return start;
    }

    /**
     * Checks that the next activity is the tryout with the given type and package, and that the
     * detail page finished.
     */
    private void assertTryout(ThemeDetailActivity activity, int type, String pkg) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("key_tryout_type", 0));
        assertEquals(pkg, next.getStringExtra("key_package_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadsTheThemeFromTheServerAndABlankKeyOnlyShowsLoading() throws Exception {
        ThemeDetailBinding views = views(open("hot1"));
        assertEquals("Rose Gold", views.nameTV.getText().toString());
        assertEquals("A rose gold keyboard theme.", views.descTV.getText().toString());
        assertEquals(View.GONE, views.loadingBar.getVisibility());
        // Waits up to 20 settles for both the icon and the promotion image to load.
        for (int i = 0; i < 20 && (views.iconIV.getDrawable() == null || views.promotionIV.getDrawable() == null); i++) {
            AppRun.settle();
        }
        assertTrue(views.iconIV.getDrawable() != null && views.promotionIV.getDrawable() != null);
        assertEquals(app.getString(R.string.action_download), views.tvAction.getText().toString());

        // A blank key keeps the loading bar up and leaves the name empty.
        views = views(open(" "));
        assertEquals(View.VISIBLE, views.loadingBar.getVisibility());
        assertEquals("", views.nameTV.getText().toString());
    }

    @Test
    public void downloadsThePackShowsThePercentAndThenOffersTry() throws Exception {
        ThemeDetailActivity activity = open("hot2");
        EventBus.getDefault().register(this);
        views(activity).tvDownload.performClick();
        AppRun.settle();
        // Tapping the dialog's blocking view closes the dialog while the download still goes on.
        dialog(activity).viewBlocking.performClick();
        AppRun.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("download"));

        Intent start = download();
        EventBus.getDefault().unregister(this);
        assertEquals("Pink Glitter", start.getStringExtra("name"));
        // A finished pack shows 100% and the Try action, records the shop theme under its package,
        // and must have posted event code 46.
        assertEquals("100%", views(activity).tvDownloadPercent.getText().toString());
        assertEquals(app.getString(R.string.action_try), views(activity).tvAction.getText().toString());
        assertEquals("Pink Glitter", ThemeManager.Holder.INSTANCE.findShopTheme("com.theme.pinkglitter").title);
        assertTrue(events.contains(46));
    }

    @Test
    public void aTapShowsTheDownloadAtOnceAndAPausedPageShowsItsEndOnReturn() throws Exception {
        AppRun.serve();
        ActivityController<ThemeDetailActivity> page = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(app, ThemeDetailActivity.class).putExtra("key", "love2").putExtra("key_source", "home")).setup();
        AppRun.settle();
        ThemeDetailActivity activity = page.get();
        views(activity).tvAction.performClick();
        // The first tap shows Downloading at once. The second, during the download, must start no
        // second service, which the null check after download confirms.
        assertEquals(app.getString(R.string.action_downloading), views(activity).tvAction.getText().toString());
        views(activity).tvAction.performClick();
        // The download runs while the page is stopped. On return the page must show Try and the
        // dialog its complete mark.
        page.pause().stop();
        download();
        assertNull(shadowOf(app).getNextStartedService());

        page.restart().start().resume();
        AppRun.settle();
        assertEquals(app.getString(R.string.action_try), views(activity).tvAction.getText().toString());
        assertEquals(View.VISIBLE, dialog(activity).ivDownloadComplete.getVisibility());
    }

    @Test
    public void aFailedDownloadShowsTheTipAndOffersDownloadAgain() throws Exception {
        ThemeDetailActivity activity = open("love1");
        // With the URL pointed at none.zip the download fails, so the page shows the tip toast,
        // dismisses the dialog and offers Download again.
        activity.getThemeViewModel().downloadUrl = AppRun.serve().url() + "packs/none.zip";
        views(activity).tvAction.performClick();
        download();
        assertEquals(app.getString(R.string.download_tip), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("download"));
        assertEquals(app.getString(R.string.action_download), views(activity).tvAction.getText().toString());
    }

    @Test
    public void tryOpensTheTryoutOfADownloadedTheme() throws Exception {
        // A directory named after the package in the download dir is enough for the action to go
        // straight to tryout type 3.
        new java.io.File(ThemeManager.Holder.INSTANCE.getDownloadDir(app), "com.theme.rosegold").mkdirs();
        ThemeDetailActivity activity = open("hot1");
        views(activity).tvAction.performClick();
        assertTryout(activity, 3, "com.theme.rosegold");
    }

    @Test
    public void theDialogFollowsTheDownloadAndItsActionOpensTheTryout() throws Exception {
        ThemeDetailActivity activity = open("hot3");
        views(activity).tvAction.performClick();
        AppRun.settle();
        String pkg = download().getStringExtra("package_name");
        DownloadProgressDialogBinding dialog = dialog(activity);
        // The dialog stays open to the end with 100 and the complete mark, and its action opens
        // the tryout for the downloaded package.
        assertEquals(100, dialog.pbDownloadPercent.getProgress());
        assertEquals(View.VISIBLE, dialog.ivDownloadComplete.getVisibility());
        dialog.tvAction.performClick();
        AppRun.settle();
        assertTryout(activity, 3, pkg);
    }

    @Test
    public void setupModeShowsTheAppAndSetsTheKeyboardUpBeforeTheTryout() throws Exception {
        // Type 1 with no key opens setup mode, which shows the app name and setup text instead of
        // a theme.
        Intent intent = new Intent(app, ThemeDetailActivity.class).putExtra("theme_details_type", 1);
        ThemeDetailActivity activity = open(intent);
        assertEquals(app.getString(com.kika.modulesystem.R.string.app_name), views(activity).nameTV.getText().toString());
        assertEquals(app.getString(R.string.kb_setup_title_theme_name, app.getString(R.string.ime_name)), views(activity).descTV.getText().toString());
        views(activity).tvDownload.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.inputmethod.latin.setup.SetupKeyboardActivity", setup.getComponent().getClassName());

        // Enabling and selecting LatinIME before the setup result lets the page go on to tryout
        // type 1 for its own package.
        String ime = app.getPackageName() + "/com.android.inputmethod.latin.LatinIME";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, ime);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime);
        shadowOf(activity).receiveResult(setup, android.app.Activity.RESULT_OK, null);
        assertTryout(activity, 1, app.getPackageName());

        activity = open(intent);
        // Back in setup mode also leads to the tryout rather than only closing.
        activity.onBackPressed();
        assertTryout(activity, 1, app.getPackageName());
    }

    @Test
    public void closeFinishesThePage() throws Exception {
        ThemeDetailActivity activity = open("hot1");
        views(activity).closeIV.performClick();
        assertTrue(activity.isFinishing());
    }
}
