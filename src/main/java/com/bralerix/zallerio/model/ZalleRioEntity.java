package com.bralerix.zallerio.model;

import java.util.List;

/** A page of cool fonts from the server. */
public class ZalleRioEntity {
    /**
     * Left null unless filled, so getList may return null.
     */
    public List<ZalleRioResouce> list;

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
