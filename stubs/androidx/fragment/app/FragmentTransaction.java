// Stand-in for androidx.fragment's FragmentTransaction: records adds and replaces and runs them on
// commit (at once, in order).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    final FragmentManager manager;
    final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment) {
        ops.add(() -> manager.add(fragment, containerViewId));
        return this;
    }

    public FragmentTransaction replace(final int containerViewId, final Fragment fragment) {
        ops.add(() -> {
            for (Fragment f : new ArrayList<>(manager.added)) {
                if (f.containerId == containerViewId) {
                    manager.remove(f);
                }
            }
            manager.add(fragment, containerViewId);
        });
        return this;
    }

    public int commit() {
        // Runs every op at once and returns 0; androidx schedules them for later and returns a
        // negative id here.
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return 0;
    }
}
