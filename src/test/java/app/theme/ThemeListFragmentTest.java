/*
 * Exercises the Store's theme list fragment inside the home activity against local stub servers.
 * Each test opens the Store through openStore, which starts the default server, builds the home
 * activity and points the app at a chosen URL before switching the pager to page 3. serve starts
 * extra servers with other catalogs. retry re-points the app and presses the empty view's button
 * to reload. The home field keeps the activity controller, so tests can read the intents it starts
 * or drive its lifecycle.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import af.ThemeManager;
import app.home.HomeActivity;
import databinding.ThemeDetailBinding;
import server.AppServer;
import support.AppRun;

/** The home's Store tab: the server's theme list, less what the user has, with its error views. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {
    /**
     * Set by openStore. Later tests read the activity's next started intent from it or pause, stop
     * and destroy it through it.
     */
    private ActivityController<HomeActivity> home;

    /** Starts the app with the stubs/ server, then (with the server at url) shows the Store tab. */
    private ThemeListFragment openStore(String url) throws Exception {
        AppRun.serve();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppRun.settle();
        // Switching the URL after setup and before page 3 is shown lets a test aim the Store's
        // loading at a server other than the default.
        AppRun.pointAt(url);
        ((ViewPager2) home.get().findViewById(R.id.viewPager2)).setCurrentItem(3, false);
        AppRun.settle();
        return find(home.get());
    }

    /**
     * Searches one level below the activity's top-level fragments, since the Store page is a child
     * fragment. Returns null when no ThemeListFragment is attached there.
     */
    private static ThemeListFragment find(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof ThemeListFragment) {
                    return (ThemeListFragment) page;
                }
            }
        }
        return null;
    }

    private static AppServer serve(String catalog) throws Exception {
        // The catalog property is set only around the start call and cleared in finally, even if
        // starting throws, so it cannot carry over to later server starts in the same JVM.
        System.setProperty("catalog", "src/test/resources/server/" + catalog);
        try {
            return AppServer.start();
        } finally {
            System.clearProperty("catalog");
        }
    }

    /**
     * Reloads through the same button the user presses on the error view. settle runs the
     * request's callbacks before the caller asserts.
     */
    private static void retry(ThemeListFragment list, String url) throws Exception {
        AppRun.pointAt(url);
        list.emptyButton.performClick();
        AppRun.settle();
    }

    @Test
    public void loadsServerThemesLessTheOnesHeld() throws Exception {
        // A directory named after the theme's package in the download dir marks Rose Gold as held
        // before the Store opens.
        File held = new File(ThemeManager.Holder.INSTANCE.getDownloadDir(RuntimeEnvironment.getApplication()), "com.theme.rosegold");
        held.mkdirs();
        ThemeListFragment list = openStore(AppRun.serve().url());
        // With Rose Gold held, the list expects 12 entries, one fewer than the 13 the error test
        // sees when nothing is held.
        assertEquals(12, list.adapter.items.size());
        assertEquals("Pink Glitter", list.adapter.items.get(0).name);
        assertTrue(list.adapter.items.get(0).preview.endsWith("img/hot2_small.png"));
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        // A positive child count shows the adapter's rows were laid out, not just stored.
        assertTrue(list.recyclerView.getChildCount() > 0);
        // eight or fewer themes are all shown, the held one too
        retry(list, serve("few_themes.json").url());
        // Rose Gold, dropped from the long list, comes back first because the small catalog is
        // shown whole.
        assertEquals("Rose Gold", list.adapter.items.get(0).name);
        assertEquals(2, list.adapter.items.size());
    }

    @Test
    public void aTappedThemeOpensItsDetailPageWhichDownloadsIt() throws Exception {
        ThemeListFragment list = openStore(AppRun.serve().url());
        // Child 0 is the first row. With nothing held, that is Rose Gold, as the detail page's
        // name confirms.
        list.recyclerView.getChildAt(0).performClick();
        // The click only records the started detail activity, so the test builds that activity
        // itself from the intent.
        Intent detail = shadowOf(home.get()).getNextStartedActivity();
        ThemeDetailActivity page = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        AppRun.settle();
        ThemeDetailBinding views = (ThemeDetailBinding) page.getBinding();
        assertEquals("Rose Gold", views.nameTV.getText().toString());
        views.tvAction.performClick();
        // Robolectric records started services without running them, so the download is run by
        // hand with the intent's url, package_name, name and dir extras.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class).create().get().download(start.getStringExtra("url"),
                start.getStringExtra("package_name"), start.getStringExtra("name"), new File(start.getStringExtra("dir")));
        // After the download, ThemeManager knows the pack as a shop theme with its title.
        assertEquals("Rose Gold", ThemeManager.Holder.INSTANCE.findShopTheme("com.theme.rosegold").title);
    }

    @Test
    public void errorsShowInTheEmptyViewWhoseButtonLoadsAgain() throws Exception {
        String good = AppRun.serve().url();
        // Each step below pairs a failing source with the title it should put in the empty view.
        // The sequence ends with the working server to show the list recovers.
        ThemeListFragment list = openStore(serve("null_themes.json").url());
        assertEquals("Nothing here yet", list.emptyTitle.getText().toString());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        retry(list, serve("no_themes.json").url());
        assertEquals("not found", list.emptyTitle.getText().toString());
        retry(list, good + "none/");
        assertEquals("Server Error!", list.emptyTitle.getText().toString());
        // Port 1 on localhost has nothing listening, so the request fails to connect. That gives a
        // different message than the server's error reply above.
        retry(list, "http://localhost:1/");
        assertEquals("Server error, please try again", list.emptyTitle.getText().toString());
        retry(list, good);
        assertEquals(13, list.adapter.items.size());
        // Once themes load, the empty view's parent is hidden, so no error state lingers.
        assertEquals(View.GONE, ((View) list.emptyTitle.getParent()).getVisibility());
        // refresh drops the pending request and loads again
        list.adapter.items.clear();
        AppRun.pointAt("http://localhost:1/");
        // This load targets the unreachable port and is left pending, because nothing settles
        // before onRefresh.
        list.loadThemes();
        AppRun.pointAt(good);
        list.onRefresh();
        AppRun.settle();
        assertEquals(13, list.adapter.items.size());
        assertEquals(View.GONE, ((View) list.emptyTitle.getParent()).getVisibility());
    }

    @Test
    public void nothingIsTouchedOnceDetached() throws Exception {
        ThemeListFragment list = openStore(AppRun.serve().url());
        // A load aimed at the null-theme catalog is started, and the activity is destroyed before
        // its response is handled.
        AppRun.pointAt(serve("null_themes.json").url());
        list.loadThemes();
        home.pause().stop().destroy();
        AppRun.settle();
        // The earlier 13 themes and the blank title show that the late response touched none of
        // the detached fragment's views.
        assertEquals(13, list.adapter.items.size());
        assertEquals("", list.emptyTitle.getText().toString());
    }
}
