/*
 * The DIY theme editor. The panels report background, blur and opacity changes through the
 * ThemeEditorListener callbacks, which redraw the preview image. The tab buttons switch which
 * panel is visible. The next button bakes blur and opacity into a PNG in the files folder and
 * opens the save screen with it. When request 4 is granted, the button panel's pending holder
 * applies its button.
 */
package com.bralerix.themecreator;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bralerix.themecreator.model.ButtonEffectItem;
import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.theme.custom.BackgroundEditPanel;
import selection.ItemSelectListener;
import themeui.ButtonPanel;

/** The DIY theme creator: background, blur, opacity, key buttons and effects; next saves and unlocks it. */
public final class CustomThemeActivity extends BaseActivity implements BackgroundEditPanel.ThemeEditorListener,
        ItemSelectListener, View.OnClickListener {
    public BackgroundEditPanel backgroundPanel;
    public ButtonPanel buttonPanel;
    private ImageView preview;
    private Bitmap background;
    /**
     * 1 means no blur; larger values shrink the image more before stretching it back.
     */
    private float blur = 1f;
    /**
     * Full opacity on the 0 to 255 alpha scale.
     */
    private int opacity = 255;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_theme);
        preview = findViewById(R.id.custom_preview_bg);
        backgroundPanel = new BackgroundEditPanel(findViewById(android.R.id.content), this);
        buttonPanel = new ButtonPanel(findViewById(R.id.button_list), this);
        for (int id : new int[]{R.id.tab_background, R.id.tab_button, R.id.tab_effect, R.id.custom_next}) {
            findViewById(id).setOnClickListener(this);
        }
        // The seek bar starts at the default opacity, so it agrees with the preview.
        backgroundPanel.opacity.opacitySeekBar.setProgress(opacity);
        // Starts with a blank 8x8 bitmap, so background is never null when shown() or save() runs;
        // preview must already be found by this point.
        onBackgroundChanged(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.custom_next) {
            save();
            return;
        }
        // Any tab click brings back the preview keyboard that hideKeyboard may have hidden, then
        // shows only the matching panel.
        findViewById(R.id.custom_preview_keyboard).setVisibility(View.VISIBLE);
        findViewById(R.id.background_panel).setVisibility(v.getId() == R.id.tab_background ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_list).setVisibility(v.getId() == R.id.tab_button ? View.VISIBLE : View.GONE);
        findViewById(R.id.effect_panel).setVisibility(v.getId() == R.id.tab_effect ? View.VISIBLE : View.GONE);
    }

    /** The background as shown: blurred by shrinking it by the blur value and stretching it back. */
    private Bitmap shown() {
        int w = background.getWidth();
        int h = background.getHeight();
        // For example, an 800x400 background with blur 4 is shrunk to 200x100 and stretched back.
        // Math.max keeps at least one pixel, so the 8x8 starting bitmap with blur 10 becomes 1x1.
        return blur <= 1f ? background : Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(background,
                Math.max(1, (int) (w / blur)), Math.max(1, (int) (h / blur)), true), w, h, true);
    }

    @Override
    public void hideKeyboard() {
        findViewById(R.id.custom_preview_keyboard).setVisibility(View.GONE);
    }

    @Override
    public void onBlurChanged(float blur, boolean done) {
        // The done flag is not used; the preview is rebuilt on every change.
        this.blur = blur;
        preview.setImageBitmap(shown());
    }

    @Override
    public void onOpacityChanged(int opacity) {
        this.opacity = opacity;
        // Here opacity only sets the image's alpha; it goes into the pixels only when the theme is
        // saved.
        preview.setImageAlpha(opacity);
    }

    @Override
    public void onBackgroundChanged(Bitmap background) {
        this.background = background;
        preview.setImageBitmap(shown());
    }

    /** Keeps the background made (blur and opacity in it) and opens the save screen with the theme and its effect. */
    private void save() {
        // The current time in milliseconds gives each save its own key and file name.
        String key = "diy" + System.currentTimeMillis();
        File file = new File(getFilesDir(), key + ".png");
        Bitmap out = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(opacity);
        // Drawing the blurred image through a paint with the opacity bakes both into the saved
        // bitmap.
        new Canvas(out).drawBitmap(shown(), 0, 0, paint);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            // If the file cannot be written, the save screen is not opened.
            return;
        }
        startActivity(new Intent(this, DiyThemeSaveActivity.class).putExtra("theme_key", key)
                .putExtra("theme_name", getString(R.string.custom_theme_name)).putExtra("theme_background", file.getPath())
                .putExtra("theme_effect", (ButtonEffectItem) backgroundPanel.selectedEffect));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Only a granted first result for request 4 applies the button that waited on it; a denial
        // leaves the pending holder in place.
        if (requestCode == 4 && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED && buttonPanel.pendingHolder != null) {
            buttonPanel.pendingHolder.applyButton();
        }
    }
}
