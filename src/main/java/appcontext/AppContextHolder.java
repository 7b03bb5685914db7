package appcontext;

import android.content.Context;

import com.bralerix.plugin.manager.App;

/** Holds the application context for code that has none at hand. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * This is filled from App.getContext on first use. It keeps that context until update is
     * called.
     */
    public Context getContext() {
        if (context == null) {
            update();
        }
        return context;
    }

    /** Takes the application context again, for after the application was made anew. */
    public void update() {
        context = App.getContext();
    }
}
