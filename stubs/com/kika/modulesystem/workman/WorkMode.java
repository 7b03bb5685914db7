package com.kika.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the WorkMan module's thread choice: a background (IO) thread or the UI thread. */
public final class WorkMode {
    private static final Executor IO = Executors.newCachedThreadPool();
    final Executor executor;

    private WorkMode(Executor executor) {
        this.executor = executor;
    }

    public static WorkMode IO() {
        return new WorkMode(IO);
    }

    public static WorkMode UI() {
        return new WorkMode(new Handler(Looper.getMainLooper())::post);
    }
}
