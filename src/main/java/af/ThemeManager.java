package af;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import tasks.ThemeListsTask;

import bf.ShopTheme;
import cf.DiyTheme;
import df.InstalledTheme;
import ef.ResourceTheme;
import themes.ThemeListener;

import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;

/**
 * The keyboard themes: this app's own (resource) theme, theme apps installed on the device,
 * packs downloaded from the store (in {@link #getDownloadDir}) and the user's DIY themes. The
 * applied theme is kept by package name in the "theme" preferences.
 */
public class ThemeManager {
    /**
     * INSTANCE is built once per process, when Holder is first used.
     */
    public static final class Holder {
        public static final ThemeManager INSTANCE = new ThemeManager();
    }

    /** Told when themes were added or removed: the lists are read again. */
    public ThemeListener listener = this::reload;
    public final CustomThemeStore customThemeStore = new CustomThemeStore();
    /**
     * Listeners are only ever added here. reload tells a copy of them.
     */
    private final List<ThemeListener> listeners = new ArrayList<>();
    public ArrayList<Theme> customThemes = new ArrayList<>();
    public ArrayList<Theme> installedThemes = new ArrayList<>();
    public ArrayList<Theme> downloadedThemes = new ArrayList<>();
    private ArrayList<ResourceTheme> otherThemes = new ArrayList<>();

    private static Context context() {
        return App.getContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    /** The applied theme's colour of that name, else this app's own theme's, else the default. */
    public int getColor(String key, int def) {
        // getCurrentTheme gives null when the saved package no longer resolves, for example a
        // removed theme app or deleted pack; the own theme's colour is used then.
        Theme theme = getCurrentTheme(context());
        return theme == null ? getOwnColor(key, def) : theme.getColor(key, def);
    }

    /** This app's own theme's colour of that name, else the default. */
    public int getOwnColor(String key, int def) {
        // findResourceTheme is never null for this app's own package name.
        return findResourceTheme(context().getPackageName()).getColor(key, def);
    }

    /** This app's own theme. */
    public List<ResourceTheme> getOtherThemes() {
        // Holds exactly one theme, this app's own, once setLists has run; it is empty before.
        return otherThemes;
    }

    public void addListener(ThemeListener themeListener) {
        listeners.add(themeListener);
    }

    /** Reads the theme lists on the IO thread, then on the UI thread keeps them and tells the listeners. */
    public void reload(Object theme) {
        // The lists are read on the IO thread. setLists and the listeners run on the UI thread, so
        // the list fields change only there.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), ThemeListsTask.LOAD_LISTS).submit(WorkMode.UI(), lists -> {
            setLists(lists);
            // Iterating a copy lets a listener add listeners while being told, without a
            // ConcurrentModificationException.
            for (ThemeListener themeListener : new ArrayList<>(listeners)) {
                themeListener.notifyChanged(theme);
            }
            return null;
        });
    }

    /** The DIY themes, the theme apps on the device, the downloaded packs and this app's own theme. */
    public Object loadLists() {
        Context context = context();
        ArrayList<Theme> installed = new ArrayList<>();
        // Only packages starting with "com.ikeyboard.theme." are looked at. This app's own package
        // is left out by findInstalledTheme.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            Theme theme = app.packageName.startsWith("com.ikeyboard.theme.") ? findInstalledTheme(app.packageName) : null;
            if (theme != null) {
                installed.add(theme);
            }
        }
        ArrayList<Theme> downloaded = new ArrayList<>();
        String[] names = getDownloadDir(context).list();
        // Sorted by folder name, so downloaded packs keep the same order from one load to the
        // next.
        Arrays.sort(names);
        for (String name : names) {
            Theme theme = findShopTheme(name);
            if (theme != null) {
                downloaded.add(theme);
            }
        }
        // A copy, so later saves into the store don't change the list handed to setLists.
        ArrayList<Theme> custom = new ArrayList<>(customThemeStore.themes);
        // setLists reads these by index: DIY, installed, downloaded, then this app's own theme.
        // Keep both in the same order.
        return new Object[] {custom, installed, downloaded, findResourceTheme(context.getPackageName())};
    }

    @SuppressWarnings("unchecked")
    public void setLists(Object loaded) {
        Object[] lists = (Object[]) loaded;
        customThemes = (ArrayList<Theme>) lists[0];
        installedThemes = (ArrayList<Theme>) lists[1];
        downloadedThemes = (ArrayList<Theme>) lists[2];
        otherThemes = new ArrayList<>(Arrays.asList((ResourceTheme) lists[3]));
    }

    public File getDownloadDir(Context context) {
        // Packs live in files/themes/<package name>/. mkdirs does nothing when the folder already
        // exists.
        File dir = new File(context.getFilesDir(), "themes");
        dir.mkdirs();
        return dir;
    }

    public ResourceTheme findResourceTheme(String packageName) {
        Context context = context();
        // A new object on each call, titled with the app name. Every other package gives null.
        return context.getPackageName().equals(packageName)
                ? new ResourceTheme(context, context.getString(R.string.app_name)) : null;
    }

    public InstalledTheme findInstalledTheme(String packageName) {
        Context context = context();
        // This app's own package is left to findResourceTheme, so it never also shows as an
        // installed theme.
        if (packageName == null || packageName.isEmpty() || context.getPackageName().equals(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            return new InstalledTheme(context, packageName, label.toString());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public Theme findShopTheme(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return null;
        }
        File dir = new File(getDownloadDir(context()), packageName);
        if (!dir.isDirectory()) {
            return null;
        }
        // name.txt holds the title in UTF-8. When it is absent or unreadable, the folder name is
        // the title.
        File name = new File(dir, "name.txt");
        String title = packageName;
        try {
            if (name.isFile()) {
                title = new String(java.nio.file.Files.readAllBytes(name.toPath()), "UTF-8").trim();
            }
        } catch (java.io.IOException ignored) {
        }
        return new ShopTheme(dir, title);
    }

    public Theme findDiyTheme(String packageName) {
        for (DiyTheme theme : customThemeStore.themes) {
            if (theme.packageName.equals(packageName)) {
                return theme;
            }
        }
        return null;
    }

    /** The theme of that package, of whichever kind, or null. */
    public Theme findTheme(Context context, String packageName) {
        // Lookup order is own theme, installed app, downloaded pack, then DIY. When the same name
        // exists in more than one kind, the earlier kind wins.
        Theme theme = findResourceTheme(packageName);
        if (theme == null) {
            theme = findInstalledTheme(packageName);
        }
        if (theme == null) {
            theme = findShopTheme(packageName);
        }
        return theme != null ? theme : findDiyTheme(packageName);
    }

    /** The applied theme; this app's own until another is applied. */
    public Theme getCurrentTheme(Context context) {
        // With nothing saved, "current" is this app's own package, which always resolves.
        return findTheme(context, prefs(context).getString("current", context.getPackageName()));
    }

    /** All the user's DIY themes. */
    public List<DiyTheme> getAllThemes() {
        // A copy: changing the returned list does not touch the store.
        return new ArrayList<>(customThemeStore.themes);
    }

    /** Whether the user already has the theme of that package, of any kind. */
    public boolean hasTheme(String packageName) {
        return findTheme(context(), packageName) != null;
    }

    public boolean isThemeApplied(String packageName) {
        Context context = context();
        // Compares only the saved name, without checking the theme still exists. A null package
        // gives false.
        return prefs(context).getString("current", context.getPackageName()).equals(packageName);
    }

    public void applyTheme(Theme theme) {
        // apply() writes to disk later, but the in-memory value changes at once, so the reload
        // this triggers already sees the new theme.
        prefs(context()).edit().putString("current", theme.packageName).apply();
        notifyThemesChanged();
    }

    /** Keeps the user's DIY theme among the themes and on disk (KEY.theme beside its background), and returns the kept one. */
    public Theme saveTheme(DiyTheme theme) {
        // A theme whose name is already kept is not added again, but its file is still rewritten
        // with the new values.
        if (findDiyTheme(theme.packageName) == null) {
            customThemeStore.themes.add(theme);
        }
        Properties saved = new Properties();
        // title must not be null: Properties throws a NullPointerException for a null value.
        saved.setProperty("title", theme.title);
        if (theme.backgroundPath != null) {
            saved.setProperty("background", theme.backgroundPath);
        }
        // refresh reads these <package name>.theme files back, taking the name without ".theme" as
        // the package name.
        try (OutputStream out = new FileOutputStream(new File(context().getFilesDir(), theme.packageName + ".theme"))) {
            // A failed write is ignored: the theme stays in memory for this run but is gone after
            // the next refresh.
            saved.store(out, null);
        } catch (IOException ignored) {
        }
        return theme;
    }

    public void notifyThemesChanged() {
        if (listener != null) {
            // null: listeners learn that something changed, but not which theme.
            listener.notifyChanged(null);
        }
    }

    /** The user's DIY themes. */
    public static final class CustomThemeStore {
        public final List<DiyTheme> themes = new ArrayList<>();

        /** Reads the saved DIY themes again from their files (the application does so at its start). */
        public void refresh() {
            themes.clear();
            File[] files = context().getFilesDir().listFiles((dir, name) -> name.endsWith(".theme"));
            // Sorted by file name, so the DIY list keeps a fixed order.
            Arrays.sort(files);
            for (File file : files) {
                Properties saved = new Properties();
                try (InputStream in = new FileInputStream(file)) {
                    saved.load(in);
                } catch (IOException e) {
                    // An unreadable file is skipped; the others still load.
                    continue;
                }
                // replace removes every ".theme" in the name, not just the ending:
                // "a.theme.b.theme" gives "a.b".
                DiyTheme theme = new DiyTheme(file.getName().replace(".theme", ""), saved.getProperty("title"));
                theme.backgroundPath = saved.getProperty("background");
                // Marks themes that were read from disk.
                theme.isSaved = true;
                themes.add(theme);
            }
        }
    }
}
