/*
 * Holds one key-button style from the server: its id, download address, preview and two style
 * flags, plus a fetch status kept only in memory. The getters return the fields unchanged.
 */
package com.bralerix.themecreator.model;

/** A key-button style from the server; status 0 not fetched, 1 fetching, 2 ready, 3 failed. */
public class ButtonItem {
    public String id;
    public String downloadUrl;
    public String preview;
    public boolean flat;
    public boolean normal;
    /**
     * Transient, so it is left out of any serialized form, and it starts at 0, which means each
     * new item counts as not fetched.
     */
    public transient int status;

    public ButtonItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isNormal() {
        return normal;
    }
}
