/*
 * Sends app events to Firebase Analytics. Every public entry point ends in send, which builds a
 * fresh bundle from the optional parameters, adds the action and, when given, the type, and logs
 * it with the category as the event name. The overloads that take no Context use App.getContext(),
 * so they need the application's onCreate to have run.
 */
package com.bralerix.event.app;

import android.content.Context;
import android.os.Bundle;

import com.bralerix.plugin.manager.App;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's event log: each event is a category with an action and a type, plus optional
 * parameters, sent to Firebase Analytics under the category's name.
 */
public final class EventLogger {
    public static final String TAG = "dictionary";
    public static final String defaultCategory = "event";

    /** Parameters of one event. */
    public static class EventParams {
        /**
         * Holds the parameter values; put returns this, so calls chain, as in new
         * EventParams().put("a", "x").put("b", "y").
         */
        public final Bundle bundle = new Bundle();

        public EventParams put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }
    }

    private EventLogger() {
    }

    public static void logEvent(Context context, String category, String action, EventParams params) {
        send(context, category, action, null, params);
    }

    public static void logEvent(String category, String action, String type, EventParams params) {
        send(App.getContext(), category, action, type, params);
    }

    public static void logEvent(String category, String action, String type, EventParams params, Bundle extra) {
        // With no params a fresh set is made. Otherwise extra is merged into the caller's own
        // bundle, so its keys are still there after the call.
        EventParams all = params == null ? new EventParams() : params;
        if (extra != null) {
            all.bundle.putAll(extra);
        }
        send(App.getContext(), category, action, type, all);
    }

    public static void log(String category, String action, String type, EventParams params) {
        send(App.getContext(), category, action, type, params);
    }

    public static void log(Context context, String category, String action) {
        send(context, category, action, null, null);
    }

    public static void logWithContext(Context context, String category, String action, String type) {
        send(context, category, action, type, null);
    }

    public static void logSourceEvent(String category, String action, String type, EventParams params) {
        send(App.getContext(), category, action, type, params);
    }

    private static void send(Context context, String category, String action, String type, EventParams params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            // Parameters go in first, so an "action" or "type" key among them is overwritten by
            // the arguments below.
            bundle.putAll(params.bundle);
        }
        bundle.putString("action", action);
        // A null type adds no "type" key at all.
        if (type != null) {
            bundle.putString("type", type);
        }
        FirebaseAnalytics.getInstance(context).logEvent(category, bundle);
    }
}
