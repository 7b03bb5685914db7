package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The card of a theme in the grid. */
public class RatioCardView extends CardView {
    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
