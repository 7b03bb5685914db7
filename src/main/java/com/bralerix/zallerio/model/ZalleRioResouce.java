package com.bralerix.zallerio.model;

/** A cool font: its name and preview text. */
public class ZalleRioResouce {
    /**
     * Both fields stay null until filled, and nothing here checks them.
     */
    public String name;
    public String mPreview;
}
