package bf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import af.Theme;

/** A theme pack downloaded from the store, unpacked in its own folder (NAME.png pictures, colors.properties). */
public class ShopTheme extends Theme {
    public final File dir;

    public ShopTheme(File dir, String title) {
        super(dir.getName(), title);
        this.dir = dir;
    }

    @Override
    public Drawable getIconDrawable() {
        return getPreviewDrawable("icon");
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        File file = new File(dir, name + ".png");
        // Any name maps to NAME.png in the pack folder, e.g. "icon" to icon.png. The result is
        // null when that file is missing.
        return file.isFile() ? Drawable.createFromPath(file.getPath()) : null;
    }

    /** The pack's colour of that name (a "key=#AARRGGBB" line of colors.properties), else this app's own theme's. */
    @Override
    public int getColor(String key, int def) {
        // colors.properties is read again on every call. A missing file, or a value
        // Color.parseColor rejects, falls back to the parent's colour.
        Properties colors = new Properties();
        try (FileInputStream in = new FileInputStream(new File(dir, "colors.properties"))) {
            colors.load(in);
            String value = colors.getProperty(key);
            return value == null ? super.getColor(key, def) : Color.parseColor(value);
        } catch (IOException | IllegalArgumentException e) {
            return super.getColor(key, def);
        }
    }
}
