package com.bralerix.data.model;

/** A row of the tryout list; its type picks the row's layout. */
public class Multiple {
    /**
     * The type is fixed at creation, so a row never changes its layout.
     */
    public final int type;

    public Multiple(int type) {
        this.type = type;
    }
}
