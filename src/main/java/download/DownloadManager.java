/*
 * Runs download requests one at a time on a single worker thread, the highest-priority waiting
 * request first.
 */
package download;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Fetches files one at a time, the highest priority first. */
public final class DownloadManager {
    public static final class Holder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * The comparator casts each task, so only DownloadRequests may be queued; with priorities 1, 5
     * and 3 waiting, they run 5, 3, 1.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>(8, (a, b) -> ((DownloadRequest) b).priority - ((DownloadRequest) a).priority));

    public DownloadRequest createRequest(String url, String path) {
        return new DownloadRequest(url, path);
    }

    public void enqueue(DownloadRequest request) {
        executor.execute(request);
    }
}
