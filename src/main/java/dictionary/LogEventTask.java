/*
 * A Runnable that logs the un7z_failed event, with the parameters given at construction, under
 * EventLogger's tag.
 */
package dictionary;

import com.bralerix.event.app.EventLogger;

/** Logs a failed dictionary extraction. */
public final class LogEventTask implements Runnable {
    private final EventLogger.EventParams params;

    public LogEventTask(EventLogger.EventParams params) {
        this.params = params;
    }

    @Override
    public void run() {
        EventLogger.logEvent(EventLogger.TAG, "un7z_failed", null, params);
    }
}
