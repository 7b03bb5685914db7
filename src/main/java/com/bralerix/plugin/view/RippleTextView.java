package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button with the platform's ripple as its pressed state. */
public class RippleTextView extends AppCompatTextView {
    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that the pressed state, and with it the ripple, shows on touch.
        setClickable(true);
    }
}
