/*
 * Robolectric tests of the redeem dialog that the home page opens from its "more" button under the
 * tag "redeem". One test checks the logged show event, the two listed apps, opening a tapped app
 * and the more-apps link. The other uses an unreachable address and expects no dialog and a
 * network-error toast.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeActivity;
import support.AppRun;

/** The home's "more" button shows the redeem dialog with the server's apps. */
@RunWith(RobolectricTestRunner.class)
public class RedeemDialogFragmentTest {
    private HomeActivity home;

    /** Starts the app, points it at url, taps "more" and returns the dialog shown. */
    private RedeemDialogFragment open(String url) throws Exception {
        AppRun.serve();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.settle();
        // pointAt runs only after the home screen has settled, so the given address applies to
        // what the tap sets off.
        AppRun.pointAt(url);
        home.findViewById(R.id.appMore).performClick();
        AppRun.settle();
        // The dialog is looked up in the child fragment manager of the activity's first fragment;
        // findFragmentByTag gives null when no such dialog was added.
        Fragment homePage = home.getSupportFragmentManager().getFragments().get(0);
        return (RedeemDialogFragment) homePage.getChildFragmentManager().findFragmentByTag("redeem");
    }

    @Test
    public void listsTheServerAppsAndOpensATappedOne() throws Exception {
        // AppRun.serve() is evaluated here for its url, and open then calls it again. The newest
        // analytics event must be the dialog's show.
        RedeemDialogFragment dialog = open(AppRun.serve().url());
        java.util.List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(home).getEvents();
        FirebaseAnalytics.Event shown = events.get(events.size() - 1);
        assertEquals("redeem_pop", shown.name);
        assertEquals("show", shown.params.getString("action"));
        View root = dialog.getView();
        RecyclerView apps = root.findViewById(R.id.appsRV);
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.loadingPB).getVisibility());
        // Tapping the second laid-out app row must start ThemeDetailActivity with the source
        // more_apps.
        apps.getChildAt(1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("more_apps", opened.getStringExtra("key_source"));
        // The more-apps link closes the dialog and moves the home pager to index 3.
        root.findViewById(R.id.moreAppsTV).performClick();
        AppRun.settle();
        assertFalse(dialog.isAdded());
        assertEquals(3, ((ViewPager2) home.findViewById(R.id.viewPager2)).getCurrentItem());
    }

    @Test
    public void closesWithANoticeWhenTheAppsCannotLoad() throws Exception {
        // localhost port 1 is expected to refuse the connection, so the load fails, open returns
        // null and the network-error toast is the latest one.
        assertNull(open("http://localhost:1/"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }
}
