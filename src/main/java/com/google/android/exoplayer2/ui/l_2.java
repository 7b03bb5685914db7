package com.google.android.exoplayer2.ui;

import android.view.View;

import com.bralerix.ui.tryout.TryToolBarLayout;

/** Click actions of several screens; the kind picks the action. */
public final class l_2 implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public l_2(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                // tryout toolbar back: the toolbar's navigation listener, read at click time
                TryToolBarLayout toolBar = (TryToolBarLayout) receiver;
                if (toolBar.getNavigationListener() != null) {
                    toolBar.getNavigationListener().invoke();
                }
                break;
            }
            default:
                break;
        }
    }
}
