package bf;

import android.graphics.drawable.Drawable;

import java.io.File;

import af.Theme;

/** A theme pack downloaded from the store, unpacked in its own folder (NAME.png pictures). */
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
        return file.isFile() ? Drawable.createFromPath(file.getPath()) : null;
    }
}
