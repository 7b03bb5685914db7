package com.kika.modulesystem.workman;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's WorkMan module (not to be had): a chain of tasks, each run on the
 * thread of its {@link WorkMode} and given the result of the one before.
 */
public final class WorkMan {
    private static final WorkMan INSTANCE = new WorkMan();

    public interface Task {
        Object run(Object input);
    }

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    public Chain obtain(Class<?> inputType) {
        return new Chain();
    }

    public static final class Chain {
        private final List<WorkMode> modes = new ArrayList<>();
        private final List<Task> tasks = new ArrayList<>();

        public Chain next(WorkMode mode, Task task) {
            modes.add(mode);
            tasks.add(task);
            return this;
        }

        /** Adds the last task and starts the chain. */
        public void submit(WorkMode mode, Task task) {
            next(mode, task).run(0, null);
        }

        private void run(int i, Object input) {
            if (i < tasks.size()) {
                modes.get(i).executor.execute(() -> run(i + 1, tasks.get(i).run(input)));
            }
        }
    }
}
