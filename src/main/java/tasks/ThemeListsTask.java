package tasks;

import com.kika.modulesystem.workman.WorkMan;

import af.ThemeManager;

/** Reads the keyboard theme lists in the background. */
public final class ThemeListsTask implements WorkMan.Task {
    public static final ThemeListsTask LOAD_LISTS = new ThemeListsTask();

    private ThemeListsTask() {
    }

    @Override
    public Object run(Object input) {
        // The input is ignored, so the one shared instance serves every caller.
        return ThemeManager.Holder.INSTANCE.loadLists();
    }
}
