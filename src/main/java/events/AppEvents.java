package events;

import org.greenrobot.eventbus.EventBus;

/** Posts the app's numbered events. */
public final class AppEvents {
    private AppEvents() {
    }

    public static void post(int code, Object data, EventBus bus) {
        // Sent on the bus given, not a default one. Subscribers tell events apart by code.
        bus.post(new Event(code, data));
    }

    /** An app event: its number and what it carries. */
    public static final class Event {
        public final int code;
        public final Object data;

        public Event(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }
}
