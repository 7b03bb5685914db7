package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

/** The store's theme list. */
public class ThemeList {
    /**
     * Null until filled, so callers must tell null apart from an empty list.
     */
    public List<Theme> themeList;
}
