package executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The app's shared pool for background work such as dictionary extraction. */
public final class ThreadPools {
    public static final ThreadPoolExecutor EXECUTOR =
            new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    static {
        // Even the core threads end after 30 idle seconds.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private ThreadPools() {
    }
}
