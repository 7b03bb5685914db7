package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import af.ThemeManager;

/**
 * The application: holds the process-wide instance that the rest of the app reaches through
 * {@link #getInstance()} and {@link #getContext()}; reads the user's saved DIY themes at its start.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() and getContext() return null until this runs, so they must not be used
        // before onCreate.
        instance = this;
        ThemeManager.Holder.INSTANCE.customThemeStore.refresh();
    }
}
