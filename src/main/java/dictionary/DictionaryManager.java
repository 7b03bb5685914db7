/*
 * Locates, extracts and announces the app's keyboard dictionary files. One shared instance runs a
 * one-time init that loads the registry's local dictionaries and configs, removes files marked for
 * upgrade and deletes unknown files from the local dictionary folder. unzipLocalDictionary checks
 * whether a valid dictionary file is already in the dictionary directory; if not, it calls
 * un7zDictionaryFile. That method extracts the bundled .7z asset into a temp directory, moves the
 * result into place through a .tmp file and validates it. After a successful extraction,
 * notifyDictionaryReady broadcasts an intent if the dictionary's language matches the current
 * input locale.
 */
package dictionary;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.DictLocalInfo;

import executor.ThreadPools;

import im.amomo.andun7z.AndUn7z;

import inputlocale.InputLocaleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import util.ConfigUtils;
import util.ErrorReporter;
import util.FileUtils;

public final class DictionaryManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    public volatile static DictionaryManager instance = null;
    public Context context;
    public Handler mainHandler;
    public ThreadPoolExecutor executor;
    /**
     * Becomes true once init(Context) has finished; init() reads it without the lock as a fast
     * path.
     */
    public AtomicBoolean initialized;

    public DictionaryManager(Context context) {
        this.executor = ThreadPools.EXECUTOR;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initialized = new AtomicBoolean(false);
        // Only the application context is kept, so the shared instance does not hold on to
        // whatever shorter-lived context was passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked creation: only the first caller's context is used, and every later call
     * returns the same instance whatever context it passes.
     */
    public static DictionaryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DictionaryManager.class) {
                if (instance == null) {
                    instance = new DictionaryManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs init first so the registry is loaded, then asks it for a dictionary matching the
     * locale. Returns the absolute path of that dictionary's file, or an empty string when there
     * is no entry or no file.
     */
    public final String getDictionaryPath(Locale locale) {
        init();
        String dictPath = "";
        DictLocalInfo dictInfo = DictRegistry.findDict(this.context, 9, 0, locale, true);
        if (dictInfo != null) {
            File dictFile = DictRegistry.getDictFile(this.context, dictInfo, 3);
            if (dictFile != null) {
                dictPath = dictFile.getAbsolutePath();
            }
        }
        return dictPath;
    }

    /**
     * Returns true when a valid file is already present or extraction succeeds, and false for an
     * empty name, a failed extraction or any exception. The offensive type prefixes the name with
     * "offensive_"; other types map it through DictPaths.getDictFileName. Example: type
     * "offensive" with name "en" looks for, and if needed extracts, "offensive_en".
     */
    public final boolean unzipLocalDictionary(String dictFileName, String type) {
        boolean result = true;
        if (TextUtils.isEmpty(dictFileName)) {
            return false;
        }
        boolean isExist = false;
        String error = "None";
        File dictFile = "offensive".equals(type) ? new File(DictPaths.getDictDir(this.context), "offensive_" + dictFileName) : new File(DictPaths.getDictDir(this.context), DictPaths.getDictFileName(dictFileName));
        boolean isDictFileExist = FileUtils.exists(dictFile);
        if (Log.isLoggable("DictionaryManager", Log.VERBOSE)) {
            Log.v("DictionaryManager", String.format("dict %1$s is exist %2$s, dict type: %3$s", dictFile.getName(), Boolean.valueOf(isDictFileExist), type));
        }
        if (isDictFileExist) {
            // An existing file counts only if the registry also validates it; an invalid file is
            // extracted again over the old one.
            isExist = DictRegistry.isValidDictFile(this.context, dictFile);
        }
        if (!isExist) {
            long startTime = SystemClock.elapsedRealtime();
            boolean unzipped = false;
            try {
                // Reset so that only a successful extraction below sets the result back to true; a
                // thrown exception leaves it false.
                result = false;
                if ("offensive".equals(type)) {
                    unzipped = un7zDictionaryFile(this.context, "offensive_" + dictFileName);
                } else {
                    unzipped = un7zDictionaryFile(this.context, DictPaths.getDictFileName(dictFileName));
                }
                if (unzipped) {
                    // The unzip counts as done even if the notification fails.
                    result = true;
                    // The broadcast looks up the registry entry under the mapped file name; a
                    // missing entry means notifyDictionaryReady sends nothing.
                    notifyDictionaryReady(DictRegistry.dictsByFileName.get(DictPaths.getDictFileName(dictFileName)), "");
                } else {
                    error = "unzip dictionary file failed.";
                }
            } catch (Exception e) {
                Log.e("DictionaryManager", "unzip dictionary file failed", e);
                error = e.getMessage();
                if (TextUtils.isEmpty(error)) {
                    error = "None";
                }
                unzipped = false;
            }
            // Time spent on the extraction attempt, used only in the verbose log line.
            long costTime = SystemClock.elapsedRealtime() - startTime;
            if (Log.isLoggable("DictionaryManager", Log.VERBOSE)) {
                Log.v("DictionaryManager", String.format("unzip_local_dictionary:{is_exist:%1$s, result:%2$s, name:%3$s, error:%4$s, time:%5$s}", String.valueOf(isExist), String.valueOf(unzipped), dictFileName, error, Long.valueOf(costTime)));
            }
        }
        return result;
    }

    /**
     * Lock-free check first; the synchronized overload checks the flag again, so concurrent
     * callers do the loading only once.
     */
    public final void init() {
        if (!this.initialized.get()) {
            init(this.context);
        }
    }

    /**
     * Order matters: the registry is loaded before the cleanup, since deleteOldDictionaries and
     * the folder scan both look files up in its maps.
     */
    private synchronized void init(Context context) {
        if (!this.initialized.get()) {
            DictRegistry.loadLocalDicts(context);
            DictRegistry.loadDictConfigs(context);
            deleteOldDictionaries();
            File folder = DictPaths.getLocalDictDir(this.context);
            if (folder.exists() && folder.isDirectory()) {
                File[] files = folder.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file != null) {
                            // Any file in the local dictionary folder with no entry in
                            // localDictsByName is deleted.
                            if (DictRegistry.localDictsByName.get(file.getName()) == null) {
                                file.delete();
                            }
                        }
                    }
                }
            }
            if (DictRegistry.dictInfos != null) {
                for (DictLocalInfo dictLocalInfo : DictRegistry.dictInfos) {
                    // Calls getDictFile for every registered dictionary and ignores the file it
                    // returns.
                    DictRegistry.getDictFile(context, dictLocalInfo, 1);
                }
            }
            // Set last, so an exception partway through leaves the flag false and the next call
            // tries again.
            this.initialized.set(true);
        }
    }

    /**
     * For each listed name that the registry holds in upgradeDicts, deletes that dictionary's file
     * from every dictionary directory.
     */
    public final void deleteOldDictionaries() {
        for (String dict : "".split(",")) {
            if (DictRegistry.upgradeDicts.containsKey(DictPaths.getDictFileName(dict))) {
                if (Log.isLoggable("DictionaryManager", Log.VERBOSE)) {
                    Log.v("DictionaryManager", "dict upgrade : " + dict);
                }
                for (File dictDir : DictPaths.getDictDirs(this.context)) {
                    File dictFile = new File(dictDir, DictPaths.getDictFileName(dict));
                    if (dictFile.exists()) {
                        dictFile.delete();
                    }
                }
            }
        }
    }

    @WorkerThread
    public final boolean un7zDictionaryFile(@NonNull Context context, @NonNull String dictFileName) {
        boolean unzipped = false;
        File destDir = DictPaths.getDictDir(context);
        File externalTempDir = null;
        // Internal storage is used while more than 10 MB are free.
        if (Environment.getDataDirectory().getUsableSpace() > 10485760L) {
            externalTempDir = FileUtils.getInternalDir(context, "dictLocal_temp");
        } else {
            externalTempDir = FileUtils.getExternalDir(context, "dictLocal_temp");
        }
        String destDirPath = destDir.getAbsolutePath();
        String tempDirPath = externalTempDir.getAbsolutePath();
        FileUtils.UnzipResult result = null;
        String newUnzipMethodStr;
        if (!TextUtils.isEmpty(dictFileName) && !TextUtils.isEmpty(destDirPath) && !TextUtils.isEmpty(tempDirPath)) {
            long startTime = SystemClock.elapsedRealtime();
            String zipFileName = dictFileName + ".7z";
            // The config flag, on by default, chooses between extracting straight from the asset
            // and copying the asset to a cache file first, then extracting that file.
            if (ConfigUtils.getBoolean(context, "new_un7z_assets", true)) {
                AssetManager assetManager = context.getAssets();
                if (assetManager == null) {
                    // Thrown rather than turned into a result code, so it escapes this method;
                    // unzipLocalDictionary catches it as a failure.
                    throw new IllegalArgumentException("assetManager can not be null!");
                }
                if (TextUtils.isEmpty(zipFileName) || TextUtils.isEmpty(tempDirPath)) {
                    result = new FileUtils.UnzipResult(201, "argument_null");
                } else {
                    File outDir = new File(tempDirPath);
                    FileUtils.prepareDir(outDir);
                    if (FileUtils.ensureDir(outDir)) {
                        try {
                            int code = AndUn7z.extractAsset(assetManager, zipFileName, tempDirPath);
                            result = new FileUtils.UnzipResult(code);
                            // A nonzero code gets the archive name attached for the error report.
                            if (code != 0) {
                                result.putExtra("filename", zipFileName);
                            }
                        } catch (UnsatisfiedLinkError e) {
                            // A missing native extractor becomes result code 207 instead of an
                            // uncaught error.
                            result = new FileUtils.UnzipResult(207, "unsatisfied_link_error");
                        }
                    } else {
                        result = new FileUtils.UnzipResult(202, "create_out_dir_failed");
                    }
                }
                newUnzipMethodStr = String.valueOf(true);
            } else {
                // Fallback path: stages the asset as "<archive>.tmp" in a "7ztmp" cache folder,
                // then extracts from that file.
                File tempDir = FileUtils.getCacheDir(context);
                File tmpDir = new File(tempDir, "7ztmp");
                FileUtils.prepareDir(tmpDir);
                if (FileUtils.ensureDir(tmpDir)) {
                    String tmpDirPath = tmpDir.getAbsolutePath();
                    if (TextUtils.isEmpty(zipFileName) || TextUtils.isEmpty(tempDirPath) || TextUtils.isEmpty(tmpDirPath)) {
                        result = new FileUtils.UnzipResult(201, "argument_null");
                    } else {
                        File outDir = new File(tempDirPath);
                        FileUtils.prepareDir(outDir);
                        if (FileUtils.ensureDir(outDir)) {
                            File tmpFile = new File(tmpDirPath, zipFileName + ".tmp");
                            FileUtils.prepareDir(tmpFile.getParentFile());
                            if (FileUtils.ensureDir(tmpFile.getParentFile())) {
                                // Copies the archive out of the assets before extracting it.
                                String tmpFilePath = tmpFile.getAbsolutePath();
                                boolean copied;
                                FileOutputStream outputStream = null;
                                InputStream inputStream = null;
                                try {
                                    inputStream = context.getAssets().open(zipFileName);
                                    outputStream = new FileOutputStream(tmpFilePath);
                                    // Copies in 1024-byte chunks until read returns -1 at the end
                                    // of the stream.
                                    byte[] buffer = new byte[1024];
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        outputStream.write(buffer, 0, read);
                                    }
                                    outputStream.flush();
                                    copied = true;
                                } catch (Exception e) {
                                    ErrorReporter.report(new Exception("FileUtils2.copyFromAssets() failed!" + e.getMessage(), e));
                                    copied = false;
                                } finally {
                                    // Both streams are closed in finally, whether the copy
                                    // succeeded or threw.
                                    FileUtils.closeQuietly(outputStream);
                                    FileUtils.closeQuietly(inputStream);
                                }
                                if (copied) {
                                    if (FileUtils.exists(tmpFile)) {
                                        int code = AndUn7z.extractFile(tmpFile.getAbsolutePath(), tempDirPath);
                                        result = new FileUtils.UnzipResult(code);
                                        if (code != 0) {
                                            result.putExtra("filename", zipFileName);
                                        }
                                        // The staged copy is deleted once extraction has run,
                                        // whatever code it returned.
                                        tmpFile.delete();
                                    } else {
                                        result = new FileUtils.UnzipResult(206, "tmp_file_not_exist");
                                    }
                                } else {
                                    result = new FileUtils.UnzipResult(204, "copy_from_assets_failed");
                                }
                            } else {
                                result = new FileUtils.UnzipResult(203, "create_cache_file_failed");
                            }
                        } else {
                            result = new FileUtils.UnzipResult(202, "create_out_dir_failed");
                        }
                    }
                } else {
                    result = new FileUtils.UnzipResult(205, "create_tmp_folder_failed");
                }
                newUnzipMethodStr = String.valueOf(false);
            }
            // Every path above assigns result (the null asset manager throws instead), so the
            // extras and checks below never see null.
            result.putExtra("new_method", newUnzipMethodStr);
            File targetFile = new File(tempDirPath, dictFileName);
            File targetTempFile = new File(destDirPath, dictFileName + ".tmp");
            File dstFile = new File(destDirPath, dictFileName);
            boolean exist = false;
            boolean unzipSizeWrong = false;
            if (result.isSuccess() && FileUtils.exists(targetFile)) {
                // If the temp directory lies under the destination, the file is moved, otherwise
                // copied. In both cases it first lands as "<name>.tmp" in the destination, so the
                // final name appears only through the rename below.
                if (tempDirPath.startsWith(destDirPath)) {
                    FileUtils.move(targetFile, targetTempFile);
                } else {
                    FileUtils.copy(targetFile, targetTempFile, true);
                }

                if (FileUtils.exists(targetTempFile)) {
                    FileUtils.move(targetTempFile, dstFile);
                    boolean dstExist = FileUtils.exists(dstFile);
                    // A file that exists but fails registry validation is flagged as
                    // unzipSizeWrong and counts as a failure.
                    if (!DictRegistry.isValidDictFile(this.context, dstFile)) {
                        unzipSizeWrong = true;
                    }
                    exist = dstExist;
                } else {
                    // If the staging file never appeared, this is also flagged as unzipSizeWrong.
                    unzipSizeWrong = true;
                }
            }
            // A failed extraction, a missing output file or a failed validation is reported and
            // returned as a failure.
            if (!result.isSuccess() || !exist || unzipSizeWrong) {
                ErrorReporter.report(new RuntimeException("DictionaryManager.un7zDictionaryFile failed!" + result.toString()));
                EventLogger.EventParams eventParams = new EventLogger.EventParams();
                eventParams.put("cost_time", String.valueOf(SystemClock.elapsedRealtime() - startTime));
                eventParams.put("exist", String.valueOf(exist));
                eventParams.put("unzipSizeWrong", String.valueOf(unzipSizeWrong));
                // The failure event is posted to the main thread and logged after a 10-second
                // delay.
                this.mainHandler.postDelayed(new LogEventTask(eventParams), 10000L);
            }
            unzipped = result.isSuccess() && exist && !unzipSizeWrong;
        }
        if (Log.isLoggable("DictionaryManager", Log.VERBOSE)) {
            Log.v("DictionaryManager", String.format("un7z file %1$s to %2$s result is %3$s", dictFileName, destDir.getAbsolutePath(), Boolean.valueOf(unzipped)));
        }
        return unzipped;
    }

    /**
     * Broadcasts a new-dictionary intent only when info is non-null, a current input locale exists
     * and the language parts before the first underscore match. Example: dictionary "en_US" and
     * input "en_GB" both give "en", so the intent is sent; "fr" against "en_US" sends nothing.
     */
    public final void notifyDictionaryReady(DictLocalInfo info, String oldFilePath) {
        boolean same = false;
        if (info != null) {
            Locale activeInputLocale = InputLocaleManager.INSTANCE.getCurrentLocale();
            if (activeInputLocale != null) {
                String dictLocaleStr = info.usingLocale;
                String inputLocaleStr = activeInputLocale.toString();
                // Two empty locale strings count as a match; one empty and one non-empty never do.
                if (TextUtils.isEmpty(dictLocaleStr) && TextUtils.isEmpty(inputLocaleStr)) {
                    same = true;
                } else if (TextUtils.isEmpty(dictLocaleStr) && !TextUtils.isEmpty(inputLocaleStr)) {
                    same = false;
                } else if (!TextUtils.isEmpty(dictLocaleStr) && TextUtils.isEmpty(inputLocaleStr)) {
                    same = false;
                } else if (dictLocaleStr.split("_")[0].equals(inputLocaleStr.split("_")[0])) {
                    same = true;
                } else {
                    same = false;
                }
                if (same) {
                    // Maps the engine type and dict type to the string sent as dict_type; any
                    // combination not listed stays "main".
                    String type = "main";
                    if (info.engineType == 0 && info.dictType == 6) {
                        type = "app_search";
                    } else if (info.engineType == 3) {
                        type = "main_emoji";
                    } else if (info.engineType == 9) {
                        type = "rnn_model";
                    } else if (info.engineType == 11) {
                        type = "main_emoji_bigram";
                    } else if (info.engineType == 0 && info.dictType == 15) {
                        type = "offensive";
                    } else if (info.engineType == 0 && info.dictType == 14) {
                        type = "hot";
                    }
                    Intent intent = new Intent("com.ikeyboard.theme.rose.gold.heart.dictionarypack.aosp.newdict");
                    intent.putExtra("dict_type", type);
                    intent.putExtra("dict_locale", info.usingLocale);
                    // The old file path is attached only when it is non-empty and names a file
                    // that still exists.
                    if (!TextUtils.isEmpty(oldFilePath) && new File(oldFilePath).exists()) {
                        intent.putExtra("old_dict_file_path", oldFilePath);
                    }
                    if (Log.isLoggable("DictionaryManager", Log.VERBOSE)) {
                        Log.v("DictionaryManager", "notify dictionary ready : type = " + type + ", locale = " + info.usingLocale);
                    }
                    this.context.sendBroadcast(intent);
                }
            }
        }
    }
}
