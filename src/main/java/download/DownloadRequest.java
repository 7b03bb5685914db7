/*
 * Downloads one URL to a file path and reports to a listener on the main thread. run streams the
 * URL into a ".part" file through fetch, posting each percent, then renames the file to the final
 * path and posts whether that worked. The listener must be set before the request runs, since both
 * posts call it.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** One file to fetch; its listener hears the progress (0 to 100) and the end, on the main thread. */
public final class DownloadRequest implements Runnable {
    public interface Listener {
        void onProgress(DownloadRequest request, int progress);

        void onComplete(DownloadRequest request, boolean ok);
    }

    public static final class Info {
        public Object tag;
    }

    public final String url;
    public final String path;
    public final Info info = new Info();
    /**
     * Read by the manager's queue while the request waits; a higher value runs sooner.
     */
    public int priority;
    private Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadRequest(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Progress {
        void onProgress(int percent);
    }

    /** Fetches the url into the file, telling the percent done as it goes. */
    public static void fetch(String url, File file, Progress progress) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // -1 when the server gives no length, in which case no progress is reported.
        long size = connection.getContentLength();
        long got = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                got += n;
                if (size > 0) {
                    // The long multiply before the divide keeps precision: 50 of 200 bytes gives
                    // 25.
                    progress.onProgress((int) (got * 100 / size));
                }
            }
        }
    }

    @Override
    public void run() {
        File part = new File(path + ".part");
        boolean ok = false;
        try {
            fetch(url, part, p -> main.post(() -> listener.onProgress(this, p)));
            // renameTo returns false on failure, so ok stays false and the listener hears false.
            ok = part.renameTo(new File(path));
        } catch (IOException e) {
            // A failed fetch removes the partial file.
            part.delete();
        }
        // ok is reassigned, so the lambda needs this effectively final copy.
        boolean done = ok;
        main.post(() -> listener.onComplete(this, done));
    }
}
