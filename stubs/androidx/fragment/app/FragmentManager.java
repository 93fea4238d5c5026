// Stand-in for androidx.fragment's FragmentManager: keeps the fragments added to an activity, puts
// each fragment's view into its container view (found by id in the activity) and moves the
// fragments through their lifecycle as far as the activity has gone.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    int state = Fragment.INITIALIZING;

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(Fragment fragment, int containerId) {
        fragment.containerId = containerId;
        added.add(fragment);
        move(fragment, state);
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            move(fragment, Fragment.INITIALIZING);
        }
    }

    void moveTo(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            move(fragment, newState);
        }
    }

    private void move(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.activity = host;
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    // A container id that matches no view gives null here, and the view is then
                    // left unattached; androidx throws IllegalArgumentException instead.
                    ViewGroup container = f.containerId == 0 ? null : (ViewGroup) host.findViewById(f.containerId);
                    // No onViewCreated call follows, unlike androidx, which calls it once
                    // onCreateView returns a view.
                    f.view = f.onCreateView(host.getLayoutInflater(), container, null);
                    if (f.view != null && container != null) {
                        container.addView(f.view);
                    }
                    break;
                default:
                    f.onResume();
            }
            f.state++;
        }
        while (f.state > target) {
            if (f.state == Fragment.VIEW_CREATED) {
                f.onDestroyView();
                if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.view.getParent()).removeView(f.view);
                }
                f.view = null;
            } else if (f.state == Fragment.CREATED) {
                f.activity = null;
            }
            f.state--;
        }
    }
}
