/*
 * One saved clipboard entry with a pinned flag and a timestamp, ordered so that sorting a list
 * puts pinned entries first and then the newest.
 */
package com.bralerix.model.app;

import android.text.TextUtils;

/** One kept clip; pinned clips sort first, then the newest. */
public class ClipBoardItem implements Comparable<ClipBoardItem> {
    public final long id;
    public final String content;
    public long timestamp;
    public boolean top;

    public ClipBoardItem(long id, String content, long timestamp, boolean top) {
        this.id = id;
        this.content = content;
        this.timestamp = timestamp;
        this.top = top;
    }

    public String getContent() {
        return content;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Null or empty content counts as invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        // A pinned entry sorts ahead of an unpinned one, whatever their times.
        if (top != other.top) {
            return top ? -1 : 1;
        }
        if (timestamp != other.timestamp) {
            // The arguments are swapped to get descending order: with timestamps 9 and 5, the
            // entry at 9 compares as smaller and sorts first.
            return Long.compare(other.timestamp, timestamp);
        }
        // When the times are equal, the larger id comes first.
        return Long.compare(other.id, id);
    }
}
