/*
 * Inflates status_view into itself and keeps its loading and error parts, each shown or hidden
 * independently. Retry taps call whichever listener was set last.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.rose.gold.heart.R;

import kotlin.jvm.functions.Function0;

/** A page's loading spinner and its error message with a retry button. */
public class StatusView extends FrameLayout {
    private final View loading;
    private final View error;
    /**
     * Null until set. Retry taps made before then do nothing, and the listener's result is
     * ignored.
     */
    private Function0<?> retryListener;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches to this view, so the layout's views become children and the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.status_view, this, true);
        loading = findViewById(R.id.statusLoading);
        error = findViewById(R.id.statusError);
        findViewById(R.id.statusRetry).setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.invoke();
            }
        });
    }

    public void setRetryListener(Function0<?> listener) {
        retryListener = listener;
    }

    public void setLoadingVisible(boolean visible) {
        loading.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setErrorVisible(boolean visible) {
        error.setVisibility(visible ? VISIBLE : GONE);
    }
}
