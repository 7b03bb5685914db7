package android.support.v4.media;

import settings.SettingsService;

/** The app's own helper (not the support library's). */
public final class a_2 {
    private a_2() {
    }

    /** Whether the floating keyboard is on. */
    public static boolean i() {
        return SettingsService.isFloatMode();
    }
}
