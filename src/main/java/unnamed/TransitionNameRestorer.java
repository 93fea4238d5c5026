/*
 * For each held view, reads its current transition name and replaces it with the value mapped to
 * that name in transitionNames.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class TransitionNameRestorer implements Runnable {
    public final ArrayList views;
    public final Map transitionNames;

    public TransitionNameRestorer(TransitionBuilder owner, ArrayList views, Map transitionNames) {
        this.views = views;
        this.transitionNames = transitionNames;
    }

    @Override 
    public void run() {
        int numViews = this.views.size();
        for (int i = 0; i < numViews; ++i) {
            View view = (View)this.views.get(i);
            String name = ViewTransitionHelper.getTransitionName(view);
            // A name with no entry in the map gives null, which clears that view's transition
            // name.
            String transitionName = (String)this.transitionNames.get(name);
            
            ViewTransitionHelper.setTransitionName(view, transitionName);
        }
    }
}
