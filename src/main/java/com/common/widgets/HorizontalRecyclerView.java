package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A list that scrolls sideways, inside a list that scrolls down. */
public class HorizontalRecyclerView extends RecyclerView {
    /**
     * Only the constructor is defined; the scroll direction comes from its layout manager.
     */
    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
