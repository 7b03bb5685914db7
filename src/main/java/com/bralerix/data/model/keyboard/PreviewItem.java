package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/** A row showing the keyboard of a theme package. */
public class PreviewItem extends Item {
    private final String packageName;

    /**
     * The package name is fixed for the row's life.
     */
    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
