package tasks;

import com.kika.modulesystem.workman.WorkMan;

import af.ThemeManager;

/** Background tasks of several screens; the kind picks the task. */
public final class ThemeListsTask implements WorkMan.Task {
    /** Reads the keyboard theme lists. */
    public static final ThemeListsTask LOAD_LISTS = new ThemeListsTask(null, 0);

    private final Object receiver;
    private final int kind;

    public ThemeListsTask(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public Object run(Object input) {
        switch (kind) {
            case 0:
                return ThemeManager.Holder.INSTANCE.loadLists();
            default:
                return null;
        }
    }
}
