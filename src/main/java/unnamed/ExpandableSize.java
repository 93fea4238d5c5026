package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/** The largest size an ad can expand to: the screen, in dips. */
public class ExpandableSize {
    public final int width;
    public final int height;

    public ExpandableSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = (int) (metrics.widthPixels / metrics.density);
        height = (int) (metrics.heightPixels / metrics.density);
    }
}
