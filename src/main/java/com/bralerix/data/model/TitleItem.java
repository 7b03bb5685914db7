package com.bralerix.data.model;

/** A section title row. */
public class TitleItem extends Item {
    /**
     * The row's text, fixed at creation.
     */
    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
