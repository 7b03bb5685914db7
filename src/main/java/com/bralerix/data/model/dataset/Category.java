package com.bralerix.data.model.dataset;

/** A home tab: its title and the key its page is requested with. */
public class Category {
    /**
     * Plain public fields with no defaults, so both start null.
     */
    public String key;
    public String name;
}
