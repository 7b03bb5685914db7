package com.google.gson.internal;

import android.view.View;

import com.bralerix.event.app.EventLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** The app's small view, coroutine and logging helpers (the app's own class, not Gson's). */
public final class f {
    /** The event log that the screens report to through {@code f.j.v}. */
    public static final f j = new f();

    private f() {
    }

    /** Hides the view (GONE). */
    public static void I(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public static void g0(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Whether the keyboard floats. */
    public static boolean O() {
        return android.support.v4.media.a_2.i();
    }

    /** Launches the coroutine body in the scope, with the scope's own context. */
    public static Job R(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    /** Logs an event of the category with the action and parameters. */
    public void v(String category, String action, EventLogger.EventParams params) {
        EventLogger.log(category, action, null, params);
    }
}
