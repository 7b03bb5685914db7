package util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** File helpers for the app's storage folders. */
public final class FileUtils {
    public static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /** Outcome of an extraction: code 0 is success, any other code a failure with its reason. */
    public static final class UnzipResult {
        public final int code;
        public final String reason;
        /**
         * Keeps insertion order, so toString lists the extras as they were added.
         */
        private final Map<String, String> extras = new LinkedHashMap<>();

        public UnzipResult(int code) {
            // A failure given no reason gets the generic "un7z_error".
            this(code, code == 0 ? "ok" : "un7z_error");
        }

        public UnzipResult(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        public void putExtra(String key, String value) {
            extras.put(key, value);
        }

        public boolean isSuccess() {
            return code == 0;
        }

        @Override
        public String toString() {
            return "UnzipResult{code=" + code + ", reason=" + reason + ", extras=" + extras + "}";
        }
    }

    public static boolean exists(File file) {
        // False for null, a folder or a missing path.
        return file != null && file.isFile();
    }

    public static File getInternalDir(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** The app's external files folder of that name, or the internal one when there is none. */
    public static File getExternalDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        // getExternalFilesDir returns null when shared storage is unavailable.
        return dir != null ? dir : getInternalDir(context, name);
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /** Clears the way for a folder: a plain file standing at its path is deleted. */
    public static void prepareDir(File dir) {
        if (dir != null && dir.isFile()) {
            // A failed delete is not reported.
            dir.delete();
        }
    }

    /** Creates the folder when missing; true when it is there afterwards. */
    public static boolean ensureDir(File dir) {
        // mkdirs also creates missing parents. The result is false when a plain file holds the
        // path.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that will not close
            }
        }
    }

    /** Renames {@code from} to {@code to}, replacing it; copies and deletes when renaming fails. */
    public static void move(File from, File to) {
        if (to.exists()) {
            to.delete();
        }
        // The source is deleted only after a successful copy. If both rename and copy fail, it
        // stays where it was.
        if (!from.renameTo(to) && copy(from, to, true)) {
            from.delete();
        }
    }

    /** Copies {@code from} over {@code to} (the one caller always overwrites). */
    public static boolean copy(File from, File to, boolean overwrite) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            // A missing or unreadable source throws while opening and lands in the catch.
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Removes any partly written target before reporting false.
            to.delete();
            return false;
        } finally {
            // Output is closed before input. Close failures are swallowed.
            closeQuietly(out);
            closeQuietly(in);
        }
    }
}
