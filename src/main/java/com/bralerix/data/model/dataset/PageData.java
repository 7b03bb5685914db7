package com.bralerix.data.model.dataset;

import java.util.List;

/** One page of a home tab: an optional keyboard preview row, a title and theme cards. */
public class PageData {
    /**
     * The fields start false or null: no preview row, no more pages.
     */
    public boolean preview;
    public String title;
    public List<PageItem> items;
    public boolean hasMore;
}
