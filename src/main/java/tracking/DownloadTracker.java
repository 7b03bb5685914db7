/*
 * Records, per package name, whether a theme-pack download is running (TRUE) or has failed
 * (FALSE). All callers share one instance and one map, and every method is synchronized on it. A
 * package with no entry answers false to both queries.
 */
package tracking;

import java.util.HashMap;
import java.util.Map;

/** Which theme packs are downloading, and which failed. */
public final class DownloadTracker {
    private static final DownloadTracker INSTANCE = new DownloadTracker();
    private final Map<String, Boolean> downloading = new HashMap<>();

    public static DownloadTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void markDownloading(String packageName) {
        downloading.put(packageName, Boolean.TRUE);
    }

    /** The download ended: failed or not. */
    public synchronized void markDone(String packageName, boolean failed) {
        // On success the entry is removed, so the package reads as neither downloading nor failed.
        downloading.put(packageName, failed ? Boolean.FALSE : null);
        if (!failed) {
            downloading.remove(packageName);
        }
    }

    public synchronized boolean isDownloading(String packageName) {
        return Boolean.TRUE.equals(downloading.get(packageName));
    }

    public synchronized boolean hasFailed(String packageName) {
        return Boolean.FALSE.equals(downloading.get(packageName));
    }
}
