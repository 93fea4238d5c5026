/*
 * Converts dips to pixels by the system display density, rounding to the nearest pixel.
 */
package unnamed;

import android.content.res.Resources;

public final class Dips {
    private Dips() {
    }

    public static int toPixels(float dips) {
        return (int) (dips * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
