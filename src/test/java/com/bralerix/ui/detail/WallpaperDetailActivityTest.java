/*
 * Exercises the wallpaper detail screen. It is a list whose first row is a preview header with
 * author and action, followed by further wallpapers that replace the header when tapped. Tests
 * open it for a wallpaper key or from the home screen's intent. They then drive it through the
 * header's action button, the dialog tagged set_as and the rewarded ad slot. serve runs before
 * each test so data is ready when a screen opens, and every open and scroll is followed by settle.
 */
package com.bralerix.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import ads.AdSlot;
import app.home.HomeActivity;
import app.wallpaper2.PreviewViewHolder;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    private WallpaperDetailActivity page;

    @Before
    public void serve() throws Exception {
        AppRun.serve();
    }

    private void open(String key) throws Exception {
        open(WallpaperDetailActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), key));
    }

    private void open(Intent intent) throws Exception {
        page = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        AppRun.settle();
    }

    /**
     * Scrolls and settles first, since the list binds only rows it has laid out, and an unbound
     * row comes back null.
     */
    private RecyclerView.ViewHolder row(int position) throws Exception {
        RecyclerView list = page.findViewById(R.id.wallpaperRV);
        list.scrollToPosition(position);
        AppRun.settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private PreviewViewHolder header() throws Exception {
        return (PreviewViewHolder) row(0);
    }

    @Test
    public void listsThePreviewAndMoreWallpapersAndShowsATappedOne() throws Exception {
        open("w1");
        assertEquals("@Rosa", header().binding.tvAuthorName.getText().toString());
        assertEquals("Apply", header().binding.tvAction.getText().toString());
        assertEquals(2 + 4, ((RecyclerView) page.findViewById(R.id.wallpaperRV)).getAdapter().getItemCount());
        View tile = row(3).itemView;
        assertEquals("Wallpaper 2", tile.getContentDescription());
        // Tapping the Wallpaper 2 tile loads it into the header, with no author and the locked
        // Unlock action.
        tile.performClick();
        assertEquals("", header().binding.tvAuthorName.getText().toString());
        assertEquals("Unlock", header().binding.tvAction.getText().toString());
    }

    @Test
    public void applySetsTheChosenTarget() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The intent the home screen's wallpaper button starts is the one opened, so that entry
        // point is covered too.
        home.findViewById(R.id.appWallpaper).performClick();
        open(shadowOf(home).getNextStartedActivity());
        header().binding.tvAction.performClick();
        AppRun.settle();
        View lock = page.findViewById(R.id.setAsLockscreenTV);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // Choosing lock screen hides the option and shows progress while the set_as fragment runs.
        // The loop waits up to 20 settles for it to go.
        lock.performClick();
        assertEquals(View.INVISIBLE, lock.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        for (int i = 0; i < 20 && page.getSupportFragmentManager().findFragmentByTag("set_as") != null; i++) {
            AppRun.settle();
        }
        WallpaperManager manager = WallpaperManager.getInstance(page);
        // Only the lock wallpaper is set, and the system one stays null.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("set_as"));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyARewardUnlocks() throws Exception {
        open("w2");
        assertEquals("Unlock", header().binding.tvAction.getText().toString());
        AdSlot slot = AdManager.getSlot("general_rewarded");
        header().binding.tvAction.performClick();
        // The first tap asks the rewarded slot for one load and shows the loading bar.
        assertEquals(1, slot.loadRequests);
        assertEquals(View.VISIBLE, page.findViewById(R.id.loadingPB).getVisibility());
        // An ad with no reward hides the loading bar but leaves the wallpaper locked.
        slot.giveAd("no reward");
        assertEquals(View.GONE, page.findViewById(R.id.loadingPB).getVisibility());
        assertEquals("Unlock", header().binding.tvAction.getText().toString());
        header().binding.tvAction.performClick();
        slot.giveReward();
        // Only after a reward does the action read Apply, and unlocking opens no set_as dialog.
        assertEquals("Apply", header().binding.tvAction.getText().toString());
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("set_as") == null);
    }
}
