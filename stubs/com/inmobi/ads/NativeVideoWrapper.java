package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the InMobi native video wrapper: the frame the video plays in. */
public class NativeVideoWrapper extends FrameLayout {
    public NativeVideoWrapper(Context context) {
        super(context);
    }
}
