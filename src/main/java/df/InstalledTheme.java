/*
 * Serves a theme's pictures from another installed app named by the theme's package. The icon
 * comes from the package manager, and a preview drawable is looked up by name in that app's
 * resources. Either lookup gives null when the package is not installed.
 */
package df;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import af.Theme;

/** A theme that is an app installed on the device: its pictures are that app's drawables. */
public class InstalledTheme extends Theme {
    private final Context context;

    public InstalledTheme(Context context, String packageName, String title) {
        super(packageName, title);
        this.context = context;
    }

    @Override
    public Drawable getIconDrawable() {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        try {
            // Flags 0 give a plain context for reading that package's resources.
            Context themeContext = context.createPackageContext(packageName, 0);
            int id = themeContext.getResources().getIdentifier(name, "drawable", packageName);
            // getIdentifier returns 0 for an unknown name, which becomes null.
            return id == 0 ? null : themeContext.getDrawable(id);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
