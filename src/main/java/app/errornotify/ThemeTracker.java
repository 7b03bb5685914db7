/*
 * Logs a key-button action as a "customized" event with the given action name, carrying the
 * button's id and the theme name as parameters.
 */
package app.errornotify;

import android.content.Context;

import com.bralerix.event.app.EventLogger;
import com.bralerix.themecreator.model.ButtonItem;

/** Logs what is done with a key-button style. */
public final class ThemeTracker {
    private ThemeTracker() {
    }

    public static void logButtonEvent(Context context, ButtonItem item, String action, String theme) {
        EventLogger.logEvent(context, "customized", action,
                new EventLogger.EventParams().put("id", item.getId()).put("theme", theme));
    }
}
