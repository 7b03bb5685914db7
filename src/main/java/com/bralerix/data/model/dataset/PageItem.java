/*
 * A theme entry as a server page lists it, with still and animated thumbnails; toItem keeps only
 * the key, package name and title that the detail page needs.
 */
package com.bralerix.data.model.dataset;

import com.bralerix.model.app.Item;

/** A theme as a page of the server lists it. */
public class PageItem {
    public String key;
    public String title;
    public String pkgName;
    public String thumbUrl;
    public String thumbUrlGif;

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getThumbUrlGif() {
        return thumbUrlGif;
    }

    public Item toItem() {
        return new Item(key, pkgName, title);
    }
}
