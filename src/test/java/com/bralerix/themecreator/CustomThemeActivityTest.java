/*
 * Drives the theme creator screen under Robolectric. Each test opens it through the DIY action and
 * lays out its lists so it can reach view holders. It then taps cards, bars and buttons and checks
 * the preview, the panels and the analytics events. The helpers all read the screen held in field
 * a, so open must run first, unless a test builds the screen itself. Because open resolves the
 * activity from the action intent before building it, a test also fails if that action stops
 * leading to this screen.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.themecreator.model.ButtonItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

import actions.ActionClickListener;
import app.errornotify.ThemeManager;
import app.theme.custom.BeItemViewHolder;
import app.theme.custom.CardViewHolder;
import app.theme.custom.GroupTitleViewHolder;
import app.theme.custom.ThemeButtonViewHolder;
import app.theme.custom.ThemeItemViewHolder;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class CustomThemeActivityTest {
    /**
     * Used both to make the package manager report that a rationale is due and to grant the
     * permission in the result callback.
     */
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Screen under test, set by open or by a test that builds it directly, and read by every
     * helper below.
     */
    private CustomThemeActivity a;

    /** Opens the creator as the home screen's DIY button asks for it. */
    private void open() throws Exception {
        // Serving comes before the build so the screen's first requests find data, and settle lets
        // them finish before any assertion.
        AppRun.serve();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ActionClickListener.ACTION_DIY).setPackage(app.getPackageName());
        // Resolving through the package manager checks the manifest wiring. If nothing answers the
        // DIY action, resolveActivity gives null and this line throws.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(CustomThemeActivity.class.getName(), name);
        // setup runs create, start and resume, so the lists and bars exist when the tests look
        // them up.
        a = Robolectric.buildActivity(CustomThemeActivity.class, intent.setClassName(app, name)).setup().get();
        AppRun.settle();
    }

    @SuppressWarnings("unchecked")
    private <T> T holder(int list, int position) {
        RecyclerView view = a.findViewById(list);
        // The list binds no children until it is measured and laid out, and
        // findViewHolderForAdapterPosition then returns null. Rows that fall outside 900 by 3000
        // px stay unbound and come back as null too.
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 900, 3000);
        // The cast is unchecked, so asking for the wrong holder type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) view.findViewHolderForAdapterPosition(position);
    }

    private ThemeButtonViewHolder button(int position) {
        return holder(R.id.button_list, position);
    }

    private ThemeItemViewHolder picture() {
        // Position 6 directly follows the custom pictures heading at position 5, which the list
        // test checks.
        return holder(R.id.background_list, 6);
    }

    private Bitmap preview() {
        // Tests compare this bitmap by identity to tell whether the screen replaced the preview or
        // kept it.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.custom_preview_bg)).getDrawable()).getBitmap();
    }

    /** Waits (up to 10 s) for the downloads to end. */
    private static void settle(BooleanSupplier done) throws Exception {
        // Stops as soon as done reports true. It never fails on its own, so each caller asserts
        // the state afterwards.
        for (int i = 0; i < 16 && !done.getAsBoolean(); i++) {
            AppRun.settle();
        }
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static int logged(String action, String theme) {
        int n = 0;
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(null).getEvents()) {
            // An event counts when its action matches and, if theme is non-null, its theme
            // parameter matches as well. A null theme ignores the theme parameter.
            n += action.equals(e.params.getString("action")) && (theme == null || theme.equals(e.params.getString("theme"))) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void blurReportsBigMovesAndReleaseAndBlursThePreview() throws Exception {
        open();
        SeekBar bar = a.findViewById(R.id.seek_bar_blur);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        Bitmap sharp = preview();
        drag.onStartTrackingTouch(bar);
        // A move to 8 right after the touch starts keeps the same preview bitmap object.
        bar.setProgress(8);
        assertSame(sharp, preview());
        // Moving on to 12 replaces the bitmap and sets the panel's blur value to 4.
        bar.setProgress(12);
        assertEquals(4f, a.backgroundPanel.blur.progress, 0f);
        Bitmap blurred = preview();
        assertNotSame(sharp, blurred);
        // A further step of 2 keeps the bitmap, but releasing the bar applies the final position
        // 14 as 4.5 and replaces it again.
        bar.setProgress(14);
        assertSame(blurred, preview());
        drag.onStopTrackingTouch(bar);
        assertEquals(4.5f, a.backgroundPanel.blur.progress, 0f);
        assertNotSame(blurred, preview());
    }

    @Test
    public void opacitySetsThePreviewAlphaAndTheSaveScreenShowsTheThemeMadeWithItsEffect() throws Exception {
        open();
        SeekBar bar = a.findViewById(R.id.seek_bar_opacity);
        // Bar progress maps one to one onto image alpha in 0..255, so 100 on the bar gives alpha
        // 100.
        assertEquals(255, bar.getMax());
        bar.setProgress(100);
        assertEquals(100, ((ImageView) a.findViewById(R.id.custom_preview_bg)).getImageAlpha());
        // The cover over the bar stays up until a background card is picked. After that the thumb
        // carries a colour filter.
        assertTrue(shown(a.findViewById(R.id.seek_bar_opacity_cover)));
        this.<CardViewHolder>holder(R.id.background_list, 2).itemView.performClick();
        assertFalse(shown(a.findViewById(R.id.seek_bar_opacity_cover)));
        assertNotNull(bar.getThumb().getCurrent().getColorFilter());

        // Effect 2 is picked here so the save screen can be checked for effect type 2 below.
        this.<BeItemViewHolder>holder(R.id.effect_list, 2).itemView.performClick();
        a.findViewById(R.id.custom_next).performClick();
        // The intent from the next button is fed straight to a fresh save screen. That screen must
        // find a non-empty background file.
        Intent save = shadowOf(a).getNextStartedActivity();
        DiyThemeSaveActivity screen = Robolectric.buildActivity(DiyThemeSaveActivity.class, save).setup().get();
        AppRun.settle();
        assertTrue(new File(screen.getViewModel().customTheme.backgroundPath).length() > 0);
        View preview = screen.getBinding().themePreview.getRoot();
        // the picture of a colour is 8 px high; the preview keeps its own height
        assertTrue(preview.getBackground() instanceof BitmapDrawable && preview.getHeight() > 100);
        assertEquals(2, screen.getViewModel().customTheme.buttonEffect.type);
    }

    @Test
    public void hideKeyboardButtonsHideThePreviewKeyboard() throws Exception {
        open();
        View keyboard = a.findViewById(R.id.custom_preview_keyboard);
        assertFalse(shown(a.findViewById(R.id.effect_panel)));
        // Each pair is a tab and the hide button on that tab. The keyboard must reappear on the
        // tab click before each hide.
        for (int[] step : new int[][]{{R.id.tab_background, R.id.seek_bar_blur_hide_keyboard},
                {R.id.tab_background, R.id.seek_bar_opacity_hide_keyboard}, {R.id.tab_effect, R.id.button_effect_hide_keyboard}}) {
            a.findViewById(step[0]).performClick();
            assertTrue(shown(keyboard));
            a.findViewById(step[1]).performClick();
            assertFalse(shown(keyboard));
        }
    }

    @Test
    public void buttonStylesAskForStorageThenDownloadThenSelect() throws Exception {
        // The screen is built with no intent and before open serves anything, and a button click
        // then must log no info event.
        AppRun.pointAt("http://localhost:1/");
        a = Robolectric.buildActivity(CustomThemeActivity.class).setup().get();
        int clicks = logged("click_button_info", null);
        button(0).button.performClick();
        assertEquals(clicks, logged("click_button_info", null));
        open();
        // Position 0 must be the heart style. Its status and selection are then read from this
        // same object.
        ButtonItem heart = button(0).buttonItem;
        assertEquals("heart", heart.getId());

        int sdk = Build.VERSION.SDK_INT;
        // SDK 28 is forced so the storage permission path runs. The finally block restores the
        // real value for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            button(0).button.performClick();
            // The first tap requests the permission with code 4. The second, with a rationale due,
            // shows a dialog whose positive button asks again, for two check_permission events
            // under theme custom.
            assertEquals(4, shadowOf(a).getLastRequestedPermission().requestCode);
            shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
            button(0).button.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(2, logged("check_permission", "custom"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Granting code 4 starts the download. Status is 1 while the progress layout shows and 2
        // once heart.zip is written.
        a.onRequestPermissionsResult(4, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, heart.getStatus());
        assertTrue(shown(button(0).progressLayout));
        settle(() -> heart.getStatus() != 1);
        assertEquals(2, heart.getStatus());
        assertTrue(new File(ThemeManager.getInstance().getDownloadDir(), "heart.zip").length() > 0);
        // A click on a downloaded style selects it, and a click on position 1 logs its selection
        // under theme default.
        button(0).button.performClick();
        assertSame(heart, a.buttonPanel.selected);
        assertTrue(shown(button(0).selectedCircle));
        assertEquals(2, logged("set_button", "custom"));
        button(1).button.performClick();
        assertEquals(1, logged("set_button", "default"));
    }

    @Test
    public void listsShowTitlesCardsPicturesAndEffects() throws Exception {
        open();
        assertEquals(a.getString(R.string.custom_pictures), this.<GroupTitleViewHolder>holder(R.id.background_list, 5).groupTitle.getText().toString());
        CardViewHolder card = holder(R.id.background_list, 1);
        // Cards keep a height of 1.35 times their width, truncated to int: a 200 px wide card must
        // be 270 px high.
        assertEquals((int) (card.cardView.getWidth() * 1.35f), card.cardView.getHeight());
        assertTrue(shown(picture().newTagView));
        // Tapping a new picture hides its new tag and shows a progress bar. Once the panel's
        // progress collection empties, the picture shows its selected marks and a new preview
        // bitmap.
        picture().itemView.performClick();
        assertTrue(shown(picture().progressBar));
        assertFalse(shown(picture().newTagView));
        Bitmap before = preview();
        settle(() -> a.backgroundPanel.progress.isEmpty());
        assertFalse(shown(picture().progressBar));
        assertTrue(shown(picture().selectedImage));
        assertTrue(shown(picture().selectedBackground));
        assertNotSame(before, preview());

        // Effect 0 is selected on open, and picking effect 2 moves the selection circle to it.
        assertTrue(shown(this.<BeItemViewHolder>holder(R.id.effect_list, 0).selectedCircle));
        this.<BeItemViewHolder>holder(R.id.effect_list, 2).itemView.performClick();
        assertTrue(shown(this.<BeItemViewHolder>holder(R.id.effect_list, 2).selectedCircle));
    }
}
