package dictionary;

import android.content.Context;

import java.io.File;

/** Where dictionary files live and what they are called. */
public final class DictPaths {
    private DictPaths() {
    }

    /** The folder that bundled dictionaries are extracted into. */
    public static File getDictDir(Context context) {
        // Made on every call, so callers can write into it at once. An existing folder is left as
        // is.
        File dir = new File(context.getFilesDir(), "dict");
        dir.mkdirs();
        return dir;
    }

    /** The folder of the app's local (bundled) dictionaries: the same folder. */
    public static File getLocalDictDir(Context context) {
        return getDictDir(context);
    }

    /**
     * Only one folder is searched for dictionaries.
     */
    public static File[] getDictDirs(Context context) {
        return new File[]{getDictDir(context)};
    }

    /** "en_US" becomes "en_US.dict". */
    public static String getDictFileName(String name) {
        return name + ".dict";
    }
}
