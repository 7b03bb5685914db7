package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.model.app.Item;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import actions.ActionClickListener;
import databinding.FragmentKeyboardHomeBinding;
import preview.ThemePageViewHolder;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HomeActivity activity;

    private FragmentKeyboardHomeBinding start() throws Exception {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.settle();
        return (FragmentKeyboardHomeBinding) home().binding;
    }

    private KeyboardHomeFragment home() {
        return (KeyboardHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    private ThemeHomeFragment firstTab() {
        return (ThemeHomeFragment) home().getChildFragmentManager().findFragmentByTag("f0");
    }

    private String lastAction(String category) {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(activity).getEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).name.equals(category)) {
                return events.get(i).params.getString("action");
            }
        }
        return null;
    }

    @Test
    public void applyOpensSetupUntilTheKeyboardIsOnThenPreviewOpensTryout() throws Exception {
        AppRun.serve();
        FragmentKeyboardHomeBinding binding = start();
        binding.applyV.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("apply_click", lastAction("keyboard_page"));

        ContentResolver resolver = activity.getContentResolver();
        String ime = activity.getPackageName() + "/.Ime";
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_INPUT_METHODS, ime);
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime);
        binding.KeyboardContainer.performClick();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(activity.getPackageName(), tryout.getStringExtra("key_package_name"));
        assertEquals("keyboard", tryout.getStringExtra("key_source"));
        assertEquals("preview_click", lastAction("keyboard_page"));
    }

    @Test
    public void tabsAndTheFirstTabsPageComeFromTheServer() throws Exception {
        AppRun.serve();
        FragmentKeyboardHomeBinding binding = start();
        assertEquals(3, binding.tabLayout.getTabCount());
        assertEquals("Hot", binding.tabLayout.getTabAt(0).getText());
        assertEquals("Cute", binding.tabLayout.getTabAt(2).getText());
        List<?> rows = firstTab().themeAdapter.items;
        assertTrue(rows.get(0) instanceof PreviewItem);
        assertEquals("Hot themes", ((TitleItem) rows.get(1)).title);
        assertEquals(8, rows.size());
        assertEquals("hot", firstTab().getViewModel().requestKey);
    }

    @Test
    public void categoryLoadShowsErrorAndRetryLoadsTheTabs() throws Exception {
        AppRun.pointAt("http://localhost:9/");
        FragmentKeyboardHomeBinding binding = start();
        View error = binding.statusView.findViewById(R.id.statusError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, binding.tabLayout.getTabCount());

        AppRun.serve();
        binding.statusView.findViewById(R.id.statusRetry).performClick();
        AppRun.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(3, binding.tabLayout.getTabCount());
    }

    @Test
    public void themeCardOpensItsDetailPage() throws Exception {
        AppRun.serve();
        start();
        RecyclerView list = (RecyclerView) firstTab().binding.getRoot().findViewById(R.id.recyclerList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ThemePageViewHolder card = (ThemePageViewHolder) list.findViewHolderForAdapterPosition(2);
        card.binding.previewIV.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("hot1", ((Item) detail.getParcelableExtra("key_item")).key);
        assertEquals("more_apps", detail.getStringExtra("key_source"));
        assertEquals("Hot", detail.getStringExtra("key_category_name"));
        assertEquals(((ThemePageItem) firstTab().themeAdapter.items.get(2)).getPageItem().title, "Rose Gold");
        assertEquals("card_click", lastAction("keyboard_page"));
    }

    @Test
    public void moreButtonShowsNothingWhileTheMoreAppsDialogIsNotInTheBuild() throws Exception {
        AppRun.serve();
        start().appMore.performClick();
        AppRun.settle();
        assertNull(home().getChildFragmentManager().findFragmentByTag("redeem"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void diyButtonAsksForTheThemeCreator() throws Exception {
        AppRun.serve();
        start().diyFloatAction.performClick();
        Intent creator = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionClickListener.ACTION_DIY, creator.getAction());
        assertEquals(activity.getPackageName(), creator.getPackage());
    }

    @Test
    public void backAsksBeforeLeavingNoStaysOkLeaves() throws Exception {
        AppRun.serve();
        start();
        activity.onBackPressed();
        AppRun.settle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit");
        exit.requireView().findViewById(R.id.noTV).performClick();
        AppRun.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("exit"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AppRun.settle();
        exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit");
        exit.requireView().findViewById(R.id.okTV).performClick();
        assertTrue(activity.isFinishing());
    }
}
