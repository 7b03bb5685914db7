/*
 * Opens SoundContentActivity for a sound pack, runs the download service it starts, and checks the
 * page after the download finishes or fails. open takes the intent the activity started, runs the
 * service with that same intent, and settles until progress or error holds a value.
 */
package com.bralerix.sound.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bralerix.service.PackThemeDownloadService;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import af.ThemeManager;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class SoundContentActivityTest {
    private SoundContentActivity open() throws Exception {
        Intent intent = new Intent().putExtra("name", "Piano").putExtra("package_name", "com.sound.piano");
        SoundContentActivity page = Robolectric.buildActivity(SoundContentActivity.class, intent).setup().get();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run services an activity starts, so the recorded intent is
        // delivered by hand through startCommand.
        Robolectric.buildService(PackThemeDownloadService.class, download).create().startCommand(0, 1);
        // Settles at most 20 times and stops as soon as progress or error has a value, so the loop
        // always ends.
        for (int i = 0; i < 20 && page.progress.getValue() == null && page.error.getValue() == null; i++) {
            AppRun.settle();
        }
        return page;
    }

    @Test
    public void showsTheDownloadOfTheSoundPackToItsEnd() throws Exception {
        // The stub server must be up before open, since opening the page starts the download.
        AppRun.serve();
        SoundContentActivity page = open();
        assertEquals("100%", page.getBinding().progressTV.getText().toString());
        assertEquals(100, page.getBinding().progressBar.getProgress());
        assertEquals(View.VISIBLE, page.findViewById(R.id.completedView).getVisibility());
        // A directory named after the pack's package exists under files/sounds once the download
        // completes.
        assertTrue(new File(page.getFilesDir(), "sounds/com.sound.piano").isDirectory());
        // The sound pack is not registered with ThemeManager as a shop theme.
        assertNull(ThemeManager.Holder.INSTANCE.findShopTheme("com.sound.piano"));
    }

    @Test
    public void toastsANetworkErrorWhenTheServerCannotBeReached() throws Exception {
        // Port 1 has no server, so the download fails and the page shows a toast instead of the
        // completed view.
        AppRun.pointAt("http://localhost:1/");
        SoundContentActivity page = open();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.completedView).getVisibility());
    }
}
