/*
 * Checks the try button on a theme content page opened for the app's own package. The tap shows
 * the apply slot's ad and starts a locked keyboard tryout of type theme with index -1, then
 * finishes the page. The tryout screen built from that intent must show the app name as its title.
 */
package com.bralerix.ui.theme.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bralerix.ui.KeyboardTryActivity;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;
import ads.AdSlot;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentActivityTest {
    @Test
    public void tryOpensTheThemesTryoutShowsTheApplyAdAndLeaves() {
        // Slots are reset first and the apply slot is given an ad, so the tap has one to show and
        // it counts as one show.
        AdManager.reset();
        AdSlot apply = AdManager.getSlot("apply");
        apply.giveAd("ad");
        String own = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent().putExtra("name", own).putExtra("key_category_name", "For you");
        ThemeContentActivity page = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        page.findViewById(R.id.tryTV).performClick();
        Intent tryout = shadowOf(page).getNextStartedActivity();
        assertEquals(KeyboardTryActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals("theme", tryout.getStringExtra("type"));
        assertTrue(tryout.getBooleanExtra("key_locked", false));
        assertEquals(-1, tryout.getIntExtra("index", 0));
        assertEquals(1, apply.shows);
        assertTrue(page.isFinishing());
        KeyboardTryActivity tryPage = Robolectric.buildActivity(KeyboardTryActivity.class, tryout).setup().get();
        assertEquals(page.getString(R.string.app_name), ((TextView) tryPage.findViewById(R.id.tvTitle)).getText().toString());
    }
}
