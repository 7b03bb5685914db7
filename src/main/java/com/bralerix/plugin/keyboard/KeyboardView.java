package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The keys area of a keyboard preview. */
public class KeyboardView extends View {
    /**
     * Made only from layouts; it draws nothing of its own.
     */
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
