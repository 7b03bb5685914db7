package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

/** The keyboard's settings, kept in the "settings" preferences. */
public class SettingsService {
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public float getSoundVolume() {
        return prefs().getFloat("sound_volume", 0.5f);
    }

    public void setCustomSoundEnabled(boolean enabled) {
        prefs().edit().putBoolean("custom_sound", enabled).apply();
    }
}
