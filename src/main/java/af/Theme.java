package af;

import android.graphics.drawable.Drawable;

/** A keyboard theme of any kind: its package name, title, icon and named preview pictures. */
public abstract class Theme {
    public String packageName;
    public String title;

    protected Theme(String packageName, String title) {
        this.packageName = packageName;
        this.title = title;
    }

    public abstract Drawable getIconDrawable();

    /** The theme's picture of that name (e.g. "keyboard_preview"), or null. */
    public abstract Drawable getPreviewDrawable(String name);

    /** The theme's colour of that name; a theme without colours gives this app's own theme's. */
    public int getColor(String key, int def) {
        return ThemeManager.Holder.INSTANCE.getOwnColor(key, def);
    }
}
