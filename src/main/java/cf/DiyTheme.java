/*
 * Theme whose icon and every named preview come from the single backgroundPath picture. The name
 * argument is ignored, and a null path gives no drawable.
 */
package cf;

import android.graphics.drawable.Drawable;

import com.bralerix.themecreator.model.ButtonEffectItem;

import af.Theme;

/** A theme the user made: background picture, key sound and button effect. */
public class DiyTheme extends Theme {
    public String backgroundPath;
    public String sound;
    public ButtonEffectItem buttonEffect;
    public boolean isSaved;

    public DiyTheme(String packageName, String title) {
        super(packageName, title);
    }

    @Override
    public Drawable getIconDrawable() {
        return getPreviewDrawable("background");
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        // Drawable.createFromPath returns null when the file cannot be decoded.
        return backgroundPath == null ? null : Drawable.createFromPath(backgroundPath);
    }
}
