package im.amomo.andun7z;

import android.content.res.AssetManager;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.SeekableByteChannel;

/**
 * Replacement for the native 7z library AndUn7z (JNI "libun7z"), which no registry serves: it
 * extracts 7z archives with Apache Commons Compress. {@code extractAsset} extracts an archive from the app's
 * assets, {@code extractFile} one from a file; both return 0 on success.
 */
public final class AndUn7z {
    public static final int OK = 0;
    public static final int ERROR_FILE_OPEN_FAILED = 100;
    public static final int ERROR_EXTRACT_FAILED = 101;

    private AndUn7z() {
    }

    /** Extracts the 7z asset {@code assetPath} into {@code outPath}. */
    public static int extractAsset(AssetManager manager, String assetPath, String outPath) {
        byte[] data;
        try (InputStream in = manager.open(assetPath)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            data = bytes.toByteArray();
        } catch (IOException e) {
            return ERROR_FILE_OPEN_FAILED;
        }
        return extract(new SeekableInMemoryByteChannel(data), outPath);
    }

    /** Extracts the 7z file {@code filePath} into {@code outPath}. */
    public static int extractFile(String filePath, String outPath) {
        SeekableByteChannel channel;
        try {
            channel = new RandomAccessFile(filePath, "r").getChannel();
        } catch (IOException e) {
            return ERROR_FILE_OPEN_FAILED;
        }
        return extract(channel, outPath);
    }

    private static int extract(SeekableByteChannel channel, String outPath) {
        File outDir = new File(outPath);
        try (SevenZFile archive = SevenZFile.builder().setSeekableByteChannel(channel).get()) {
            String root = outDir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            for (SevenZArchiveEntry entry; (entry = archive.getNextEntry()) != null; ) {
                File target = new File(outDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    return ERROR_EXTRACT_FAILED;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = archive.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return OK;
        } catch (IOException e) {
            return ERROR_EXTRACT_FAILED;
        } finally {
            try {
                channel.close();
            } catch (IOException ignored) {
                // already closed by the archive
            }
        }
    }
}
