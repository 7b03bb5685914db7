package com.bralerix.data.model.wallpaper;

/** Who made a wallpaper. */
public class Author {
    /**
     * Set from the server's JSON by field name; null when absent.
     */
    public String name;

    public String getName() {
        return name;
    }
}
