/*
 * Reads and writes keyboard modes and sound settings in one private preferences file, which is
 * fetched by name through the app context on every call. Large mode instead comes from the screen
 * configuration. One-hand and float modes are static methods, while split mode and sound go
 * through INSTANCE, which the service registry hands out.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.bralerix.plugin.manager.App;

/** The keyboard's settings, kept in the app's shared preferences. */
public final class SettingsService {
    /**
     * The single instance; the private constructor keeps other code from making more.
     */
    public static final SettingsService INSTANCE = new SettingsService();

    private SettingsService() {
    }

    private static SharedPreferences prefs() {
        // Each call looks the same file up by name, so all methods see the same stored values.
        return App.getContext().getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    /** A large screen (smallest width of 600 dp or more) gets the large keyboard mode. */
    public static boolean isLargeMode() {
        Configuration config = App.getContext().getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    public static boolean isOneHandMode() {
        return prefs().getBoolean("one_hand", false);
    }

    public static void setOneHandMode(boolean on) {
        // apply() updates the in-memory values at once and writes them to disk in the background.
        prefs().edit().putBoolean("one_hand", on).apply();
    }

    public static boolean isFloatMode() {
        return prefs().getBoolean("float", false);
    }

    public static void setFloatMode(boolean on) {
        prefs().edit().putBoolean("float", on).apply();
    }

    public boolean isSplitMode() {
        return prefs().getBoolean("split", false);
    }

    public void setSplitMode(boolean on) {
        prefs().edit().putBoolean("split", on).apply();
    }

    /** Key-press sound volume, 0 to 1. */
    public float getSoundVolume() {
        // Falls back to 0.5 when no volume has been stored.
        return prefs().getFloat("sound_volume", 0.5f);
    }

    public void setCustomSoundEnabled(Boolean on) {
        // A null argument is stored as false.
        prefs().edit().putBoolean("custom_sound", Boolean.TRUE.equals(on)).apply();
    }
}
