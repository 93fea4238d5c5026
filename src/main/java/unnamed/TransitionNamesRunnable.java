/*
 * Assigns transition names to pairs of views when run. For each index below count, it names the
 * shared view and the target view from the name lists at the same index, so the four lists must
 * line up by index.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class TransitionNamesRunnable implements Runnable {

    public final int count;
    public final ArrayList sharedViews;
    public final ArrayList sharedNames;
    public final ArrayList targetViews;
    public final ArrayList targetNames;


    public TransitionNamesRunnable(TransitionBuilder transitionBuilder, int count, ArrayList sharedViews, ArrayList sharedNames, ArrayList targetViews, ArrayList targetNames) {

        this.count = count;
        this.sharedViews = sharedViews;
        this.sharedNames = sharedNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public void run() {
        // Each list needs at least count entries, or get throws IndexOutOfBoundsException. A count
        // of 0 does nothing.
        for(int i = 0; i < this.count; ++i) {
            ViewTransitionHelper.setTransitionName((View)this.sharedViews.get(i), (String)this.sharedNames.get(i));
            ViewTransitionHelper.setTransitionName((View)this.targetViews.get(i), (String)this.targetNames.get(i));
        }

    }
}
