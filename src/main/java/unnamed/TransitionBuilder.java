package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

/** Works on the framework's transitions for fragment transitions. */
public class TransitionBuilder {
    /** Makes the transition target the new views instead of the old ones. */
    public void swapTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        Transition t = (Transition) transition;
        for (View view : oldTargets) {
            t.removeTarget(view);
        }
        for (View view : newTargets) {
            t.addTarget(view);
        }
    }

    /** The view's bounds in screen coordinates, written into outRect. */
    public void getBoundsOnScreen(View view, Rect outRect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        outRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
