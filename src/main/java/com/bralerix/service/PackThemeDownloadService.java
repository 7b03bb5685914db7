/*
 * Downloads a zipped pack on its own thread for each start request and unpacks it into a folder
 * named after the package. startDownload puts the name, url, package and target folder into the
 * intent, and onStartCommand reads them back. download fetches the pack to a zip beside that
 * folder, unpacks it, writes a name file if needed and deletes the zip. It then records the result
 * with the download tracker and sends the status broadcast. Receivers tell downloads apart by url.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import af.ThemeManager;
import download.DownloadRequest;
import tracking.DownloadTracker;

/**
 * Downloads a theme pack (a zip) and unpacks it where the ThemeManager finds downloaded themes, or
 * into the folder given (sound packs), telling the app by local broadcasts: progress (url,
 * progress) and status (url, status: 1 done, 3 failed with show_tip).
 */
public class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";

    public static void startDownload(Context context, String name, String url, String packageName) {
        // Without a folder given, the pack goes to the ThemeManager's download directory.
        startDownload(context, name, url, packageName, ThemeManager.Holder.INSTANCE.getDownloadDir(context));
    }

    public static void startDownload(Context context, String name, String url, String packageName, File dir) {
        context.startService(new Intent(context, PackThemeDownloadService.class).putExtra("name", name)
                .putExtra("url", url).putExtra("package_name", packageName).putExtra("dir", dir.getPath()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no download.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String pkg = intent.getStringExtra("package_name");
            String name = intent.getStringExtra("name");
            File parent = new File(intent.getStringExtra("dir"));
            new Thread(() -> {
                download(url, pkg, name, parent);
                // stopSelf(startId) stops the service only if this is the latest start, so
                // downloads running at the same time keep it alive until the last one finishes.
                stopSelf(startId);
            }).start();
        }
        return START_NOT_STICKY;
    }

    /** Downloads and unpacks the pack into parent's folder pkg, then broadcasts the outcome. */
    public void download(String url, String pkg, String name, File parent) {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(getApplicationContext());
        File dir = new File(parent, pkg);
        parent.mkdirs();
        // dir's parent is parent itself, so the zip sits next to the unpacked folder; for example,
        // sounds/abc.zip lies beside sounds/abc.
        File zip = new File(dir.getParentFile(), pkg + ".zip");
        boolean failed = false;
        try {
            // Each progress value from the fetch is broadcast as it comes, tagged with the url.
            DownloadRequest.fetch(url, zip, p -> broadcasts.sendBroadcast(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", p)));
            unzip(zip, dir);
            // A name.txt inside the pack takes precedence; the given name is written only when the
            // pack has none and the name is non-empty.
            if (name != null && !name.isEmpty() && !new File(dir, "name.txt").exists()) {
                try (OutputStream out = new FileOutputStream(new File(dir, "name.txt"))) {
                    out.write(name.getBytes("UTF-8"));
                }
            }
        } catch (IOException e) {
            // Only an IOException counts as a failure here.
            failed = true;
        }
        // The zip is deleted whether or not the unpacking worked.
        zip.delete();
        DownloadTracker.getInstance().markDone(pkg, failed);
        broadcasts.sendBroadcast(new Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", failed ? 3 : 1)
                .putExtra("show_tip", failed));
    }

    private static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Only the last segment of an entry's name is kept, so all files land directly in
                // dir; for example, a/b/key.wav becomes dir/key.wav.
                File file = new File(dir, new File(entry.getName()).getName());
                // Directory entries are skipped, since the paths are flattened.
                if (!entry.isDirectory()) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        // Reads until the current entry ends, where read returns -1.
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
