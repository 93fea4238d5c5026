/*
 * Static pass-throughs that read or set a view's transition name by calling the View methods of
 * the same names.
 */
package unnamed;

import android.view.View;

/** A view's transition name. */
public final class ViewTransitionHelper {
    private ViewTransitionHelper() {
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static void setTransitionName(View view, String name) {
        view.setTransitionName(name);
    }
}
