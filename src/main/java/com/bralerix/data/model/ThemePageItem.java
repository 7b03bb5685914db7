/*
 * Wraps one PageItem so a theme card can sit in a list of mixed Item rows. The wrapped item is
 * fixed at construction.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.dataset.PageItem;

/** A theme card row. */
public class ThemePageItem extends Item {
    private final PageItem pageItem;

    public ThemePageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public PageItem getPageItem() {
        return pageItem;
    }
}
