/*
 * Treats its first child as the content. Once init runs, it adds a spinner and an inflated
 * empty/error view beside that child. The three show methods switch their views between visible
 * and gone independently. An optional lifecycle hears when the empty view is created and each time
 * showError shows or hides it.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.rose.gold.heart.R;

/** Shows its own content, a loading spinner or the empty/error view (empty_view) in its place. */
public class EmptyLayout extends FrameLayout {
    private View content;
    private View loading;
    private View empty;
    /**
     * Optional, but it must be set before init to receive onEmptyViewCreated.
     */
    private EmptyLifeCycle lifeCycle;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    /** Adds the loading and empty views next to the content, all hidden. */
    public void init() {
        // init must run after the content child exists and before any show method. Until then the
        // view fields are null.
        content = getChildAt(0);
        loading = new ProgressBar(getContext());
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 17));
        // Inflated without attaching so that addView adds it once, with params generated by this
        // layout.
        empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this, false);
        addView(empty);
        showContent(false);
        showLoading(false);
        // Hidden directly rather than through showError, so onEmptyHidden is not fired during
        // setup.
        empty.setVisibility(GONE);
        if (lifeCycle != null) {
            lifeCycle.onEmptyViewCreated(empty);
        }
    }

    public void showContent(boolean show) {
        content.setVisibility(show ? VISIBLE : GONE);
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? VISIBLE : GONE);
    }

    public void showError(boolean show) {
        empty.setVisibility(show ? VISIBLE : GONE);
        if (lifeCycle != null) {
            if (show) {
                lifeCycle.onEmptyShown();
            } else {
                lifeCycle.onEmptyHidden();
            }
        }
    }

    public interface EmptyLifeCycle {
        void onEmptyShown();

        void onEmptyHidden();

        void onEmptyViewCreated(View view);
    }
}
