package androidx.camera.core;

import com.kika.modulesystem.workman.WorkMan;

import af.ThemeManager;

/** Background tasks of several screens (the app's own class); the kind picks the task. */
public final class u_2 implements WorkMan.Task {
    /** Reads the keyboard theme lists. */
    public static final u_2 m = new u_2(null, 0);

    private final Object receiver;
    private final int kind;

    public u_2(Object receiver, int kind) {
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
