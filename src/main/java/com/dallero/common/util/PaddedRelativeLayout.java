/*
 * Relative layout that clears its will-not-draw flag so its own drawing runs, and pads all four
 * sides equally with Dimensions.defaultMargin pixels.
 */
package com.dallero.common.util;

import android.content.Context;
import android.widget.RelativeLayout;

import unnamed.Dimensions;

public class PaddedRelativeLayout extends RelativeLayout {
    public PaddedRelativeLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        int defaultMarginInPixels = Dimensions.defaultMargin;
        setPadding(defaultMarginInPixels, defaultMarginInPixels, defaultMarginInPixels, defaultMarginInPixels);
    }
}
