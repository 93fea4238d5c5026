package com.dordetra.freeapp2021.widget.wheel;

import android.graphics.Bitmap;

/**
 * One segment of the lucky wheel: its colour, its icon and the prize value it shows.
 */
public class WheelItem {
    public int color;
    public Bitmap bitmap;
    public String value;

    public WheelItem(int color, Bitmap bitmap, String value) {
        this.color = color;
        this.bitmap = bitmap;
        this.value = value;
    }
}
