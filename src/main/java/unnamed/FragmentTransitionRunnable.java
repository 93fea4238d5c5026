/*
 * Deferred step of a fragment transition. When run, it captures the shared-element views and adds
 * them, plus the root view, to the transitioning list. It then invokes the fragments'
 * shared-element callbacks, retargets the transition and fills the epicenter rectangle from a
 * chosen view. All inputs are fixed at construction, but the two lists and the Rect are changed in
 * place, so whoever holds them sees the results after run().
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentTransitionRunnable implements Runnable{

    public final Object transition;
    public final Object exitTransition;
    public final CompactMap namedViews;
    public final TransitionHelper.TransitionFragments viewRetriever;
    public final TransitionBuilder transitionImpl;
    public final Fragment outFragment;
    public final Fragment inFragment;
    public final boolean isPop;
    public final ArrayList transitioningViews;
    public final View rootView;
    public final ArrayList enteringViews;
    /**
     * Output value written by run() with the screen bounds of the epicenter view.
     */
    public final Rect epicenter;

    public FragmentTransitionRunnable(TransitionBuilder transitionImpl,
                                      CompactMap namedViews,
                                      Object transition, TransitionHelper.TransitionFragments viewRetriever,
                                      ArrayList transitioningViews,
                                      View rootView,
                                      Fragment inFragment, Fragment outFragment,
                                      boolean isPop, ArrayList enteringViews,
                                      Object exitTransition, Rect epicenter) {
        this.transitionImpl = transitionImpl;
        this.namedViews = namedViews;
        this.transition = transition;
        this.viewRetriever = viewRetriever;
        this.transitioningViews = transitioningViews;
        this.rootView = rootView;
        this.inFragment = inFragment;
        this.outFragment = outFragment;
        this.isPop = isPop;
        this.enteringViews = enteringViews;
        this.exitTransition = exitTransition;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        CompactMap<String, View> sharedElements = TransitionHelper.captureSharedElements(transitionImpl,
                namedViews, transition, viewRetriever);

        // A null capture means there are no shared elements, so the root view is not added to the
        // transitioning list either.
        if (sharedElements != null) {
            transitioningViews.addAll(sharedElements.values());
            transitioningViews.add(rootView);
        }
        TransitionHelper.callSharedElementStartEnd(inFragment, outFragment, isPop, sharedElements, false);
        if (transition != null) {
            // Runs after transitioningViews has been extended above, so the swap already includes
            // the shared elements and the root view.
            transitionImpl.swapTargets(transition, enteringViews, transitioningViews);
            final View epicenterView = TransitionHelper.findEpicenterView(sharedElements,
                    viewRetriever, exitTransition, isPop);
            // When no epicenter view is found, or there is no transition, the epicenter Rect keeps
            // whatever bounds it already had.
            if (epicenterView != null) {
                transitionImpl.getBoundsOnScreen(epicenterView, epicenter);
            }
        }
    }}
