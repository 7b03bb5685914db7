/*
 * Picks the home screen's background: it asks the theme manager for the current theme and uses
 * that theme's keyboard_background preview drawable. When there is no current theme, or it has no
 * such drawable, the bundled home_bg picture is set instead.
 */
package images;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.rose.gold.heart.R;

import af.Theme;
import af.ThemeManager;

/** The home background: the applied theme's background picture, else the app's own. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(FragmentActivity activity, AppCompatImageView view) {
        Theme theme = ThemeManager.Holder.INSTANCE.getCurrentTheme(activity);
        Drawable background = theme == null ? null : theme.getPreviewDrawable("keyboard_background");
        if (background != null) {
            view.setImageDrawable(background);
        } else {
            view.setImageResource(R.drawable.home_bg);
        }
    }
}
