/*
 * Gives the in-app browser flat GradientDrawables. Each constant pairs an opaque ARGB fill with a
 * shape: a rectangle for the background and an oval for each of the four buttons.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Images of the in-app browser: one plain shape each, in colours that tell them apart. */
public enum Drawables {
    BACKGROUND(0xFF333333, GradientDrawable.RECTANGLE),
    UNLEFT_ARROW(0xFF4A90D9, GradientDrawable.OVAL),
    UNRIGHT_ARROW(0xFF5CB85C, GradientDrawable.OVAL),
    REFRESH(0xFFF0AD4E, GradientDrawable.OVAL),
    CLOSE(0xFFD9534F, GradientDrawable.OVAL);

    private final int color;
    private final int shape;

    Drawables(int color, int shape) {
        this.color = color;
        this.shape = shape;
    }

    /**
     * Each call builds a new drawable, so no two views share one instance or its bounds.
     */
    public Drawable createDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        return drawable;
    }
}
