package util;

import android.util.Log;

/** Reports a caught, non-fatal error to the log. */
public final class ErrorReporter {
    public static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        // A null message is logged as "null". error itself must not be null.
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
