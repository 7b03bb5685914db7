/*
 * Serves a theme's pictures and colors from this app's own resources, looked up by name. The icon
 * is the drawable named ic_icon; a missing drawable gives null, while a missing color gives the
 * caller's default.
 */
package ef;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import af.Theme;

/** The theme built into this app: its pictures are the app's own drawables. */
public class ResourceTheme extends Theme {
    private final Context context;

    public ResourceTheme(Context context, String title) {
        super(context.getPackageName(), title);
        this.context = context;
    }

    @Override
    public Drawable getIconDrawable() {
        return getPreviewDrawable("ic_icon");
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        // getIdentifier returns 0 when no drawable has that name.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    @Override
    public int getColor(String key, int def) {
        int id = context.getResources().getIdentifier(key, "color", context.getPackageName());
        return id == 0 ? def : ContextCompat.getColor(context, id);
    }
}
