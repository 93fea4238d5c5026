package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Shared-element work of a fragment transition. */
public final class TransitionHelper {
    private TransitionHelper() {
    }

    /** The fragments a transition runs between: the entering one is the one read here. */
    public static class TransitionFragments {
        public Fragment lastIn;
    }

    /**
     * The entering fragment's views named as targets in nameOverrides (source name to target
     * name), keyed by name; overrides whose target is not found are dropped. Null when there is no
     * shared-element transition or no entering view.
     */
    public static CompactMap<String, View> captureSharedElements(TransitionBuilder impl, CompactMap<String, String> nameOverrides,
            Object sharedElementTransition, TransitionFragments fragments) {
        View root = fragments.lastIn == null ? null : fragments.lastIn.getView();
        if (nameOverrides.isEmpty() || sharedElementTransition == null || root == null) {
            nameOverrides.clear();
            return null;
        }
        CompactMap<String, View> namedViews = new CompactMap<>();
        findNamedViews(namedViews, root);
        namedViews.keySet().retainAll(nameOverrides.values());
        nameOverrides.values().retainAll(namedViews.keySet());
        return namedViews;
    }

    private static void findNamedViews(CompactMap<String, View> namedViews, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getTransitionName();
        if (name != null) {
            namedViews.put(name, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findNamedViews(namedViews, group.getChildAt(i));
            }
        }
    }

    /** Told when shared elements start or end their transition; a fragment may implement it. */
    public interface SharedElementListener {
        void onSharedElementStart(List<String> names, List<View> views);

        void onSharedElementEnd(List<String> names, List<View> views);
    }

    /** Tells the entering fragment (the outgoing one on a pop) that its shared elements start or end. */
    public static void callSharedElementStartEnd(Fragment inFragment, Fragment outFragment, boolean isPop,
            CompactMap<String, View> sharedElements, boolean isStart) {
        Fragment fragment = isPop ? outFragment : inFragment;
        if (!(fragment instanceof SharedElementListener)) {
            return;
        }
        List<String> names = new ArrayList<>();
        List<View> views = new ArrayList<>();
        if (sharedElements != null) {
            names.addAll(sharedElements.keySet());
            views.addAll(sharedElements.values());
        }
        if (isStart) {
            ((SharedElementListener) fragment).onSharedElementStart(names, views);
        } else {
            ((SharedElementListener) fragment).onSharedElementEnd(names, views);
        }
    }

    /** The view the entering transition spreads from: the first shared element, if any. */
    public static View findEpicenterView(CompactMap<String, View> sharedElements, TransitionFragments fragments,
            Object enterTransition, boolean isPop) {
        if (enterTransition == null || sharedElements == null || sharedElements.isEmpty()) {
            return null;
        }
        return sharedElements.values().iterator().next();
    }
}
