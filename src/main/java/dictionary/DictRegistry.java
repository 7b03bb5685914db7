package dictionary;

import android.content.Context;

import com.bralerix.model.app.DictLocalInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The dictionaries the app knows, by file name. A dictionary file is a plain-text word list in the
 * AOSP combined format: a header line "dictionary=main:..,locale=..", then one " word=..,f=.." line
 * per word.
 */
public final class DictRegistry {
    /** Resolve mode flag: delete the file when it is there but not a valid dictionary. */
    public static final int CHECK_VALID = 1;
    /** Resolve mode flag: give null unless the file is there. */
    public static final int MUST_EXIST = 2;

    /** The dictionaries the app ships, each as "<file name>.7z" in its assets. */
    static final List<DictLocalInfo> BUNDLED = Arrays.asList(
            new DictLocalInfo(DictPaths.getDictFileName("en_US"), "en_US", 9, 0));

    public static final Map<String, DictLocalInfo> localDictsByName = new HashMap<>();
    public static final Map<String, DictLocalInfo> dictsByFileName = new HashMap<>();
    public static final Map<String, DictLocalInfo> upgradeDicts = new HashMap<>();
    /**
     * Null until loadDictConfigs runs, and findDict loops over it. Call loadLocalDicts, then
     * loadDictConfigs, before any lookup.
     */
    public static List<DictLocalInfo> dictInfos;

    private DictRegistry() {
    }

    /** Registers the bundled dictionaries whose archive is present in the assets. */
    public static synchronized void loadLocalDicts(Context context) {
        // Cleared first, so a repeat call drops a dictionary whose archive is gone.
        localDictsByName.clear();
        List<String> assets;
        try {
            // Lists only the top of the assets. A null result or an IOException registers nothing.
            String[] names = context.getAssets().list("");
            assets = names == null ? new ArrayList<String>() : Arrays.asList(names);
        } catch (IOException e) {
            assets = new ArrayList<>();
        }
        for (DictLocalInfo info : BUNDLED) {
            if (assets.contains(info.fileName + ".7z")) {
                localDictsByName.put(info.fileName, info);
            }
        }
    }

    /** Builds the lookup tables from the registered dictionaries; no upgrades are configured. */
    public static synchronized void loadDictConfigs(Context context) {
        dictsByFileName.clear();
        // Copies the local table as it is now, so an empty table from a skipped loadLocalDicts
        // gives no dictionaries.
        dictsByFileName.putAll(localDictsByName);
        // A new list on each call. A reader still holding the old list keeps it unchanged.
        dictInfos = new ArrayList<>(dictsByFileName.values());
    }

    /** The registered dictionary of that engine and kind for the locale, else one of its language. */
    public static DictLocalInfo findDict(Context context, int engineType, int dictType, Locale locale, boolean byLanguage) {
        // An exact locale wins even when it comes after a language match. For en_GB with only
        // en_US registered, en_US is returned. For en_US, an "en_US" entry is returned at once.
        DictLocalInfo sameLanguage = null;
        for (DictLocalInfo info : dictInfos) {
            if (info.engineType != engineType || info.dictType != dictType) {
                continue;
            }
            // Locale.toString() gives the "en_US" form that usingLocale is compared with.
            if (locale.toString().equals(info.usingLocale)) {
                return info;
            }
            if (sameLanguage == null && info.usingLocale.split("_")[0].equals(locale.getLanguage())) {
                sameLanguage = info;
            }
        }
        return sameLanguage;
    }

    /** The dictionary's file, resolved with the {@link #CHECK_VALID} and {@link #MUST_EXIST} flags. */
    public static File getDictFile(Context context, DictLocalInfo info, int mode) {
        File file = new File(DictPaths.getDictDir(context), info.fileName);
        // CHECK_VALID runs first, so with mode 3 an invalid file is deleted and then fails
        // MUST_EXIST, giving null.
        if ((mode & CHECK_VALID) != 0 && file.exists() && !isValidDictFile(context, file)) {
            file.delete();
        }
        // isFile also rejects a folder of that name.
        if ((mode & MUST_EXIST) != 0 && !file.isFile()) {
            return null;
        }
        return file;
    }

    /** True for a file that starts with a dictionary header line. */
    public static boolean isValidDictFile(Context context, File file) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            // Only the first line is read, as UTF-8. An empty file has no header and counts as
            // invalid.
            String header = reader.readLine();
            return header != null && header.startsWith("dictionary=");
        } catch (IOException e) {
            return false;
        }
    }
}
