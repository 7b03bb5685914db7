package util;

import android.content.Context;

/** The app's switchable settings, kept in the "config" preferences. */
public final class ConfigUtils {
    public static final String PREFS = "config";

    private ConfigUtils() {
    }

    /**
     * Returns def when the key was never stored.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
