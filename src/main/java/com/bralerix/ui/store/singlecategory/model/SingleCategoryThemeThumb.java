package com.bralerix.ui.store.singlecategory.model;

/** A store theme's thumbnail in a grid: its picture and what identifies the theme. */
public class SingleCategoryThemeThumb {
    public final String preview;
    public final String method;
    public final String pkgName;
    public final String downloadUrl;
    public final String key;
    public final String name;
    /** In the left column. */
    public final boolean left;

    /**
     * Values are kept as given without checks; every field is final, so a thumb never changes
     * after it is built.
     */
    public SingleCategoryThemeThumb(String preview, String method, String pkgName, String downloadUrl, String key,
            String name, boolean left) {
        this.preview = preview;
        this.method = method;
        this.pkgName = pkgName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
        this.left = left;
    }
}
