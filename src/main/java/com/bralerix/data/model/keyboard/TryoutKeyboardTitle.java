package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** The time row at the top of the tryout list. */
public class TryoutKeyboardTitle extends Multiple {
    public final String time;

    /**
     * type goes unchanged to Multiple; time is kept as given.
     */
    public TryoutKeyboardTitle(int type, String time) {
        super(type);
        this.time = time;
    }
}
