package com.dordetra.freeapp2021.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.LuckyWheelSpinHandler;

/**
 * The lucky wheel widget: holds the spinning WheelView; a tap on it is the screen's spin.
 */
public class LuckyWheel extends FrameLayout {
    public final WheelView wheelView;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLuckyWheelReachTheTarget(LuckyWheelSpinHandler listener) {
        wheelView.listener = listener;
    }
}
