/*
 * Draws the wheel from items each time the view is drawn: equal pie slices sized by the item
 * count, each filled with its colour and labelled with its icon and value near the rim. The class
 * keeps no spin angle, because spinning rotates the whole view.
 */
package com.dordetra.freeapp2021.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.LuckyWheelSpinHandler;

/**
 * The wheel's disc: one segment per item, clockwise from three o'clock, each with its icon and
 * value. It is spun with animate().rotation(); the segment that ends at the top wins.
 */
public class WheelView extends View {
    public List<WheelItem> items = new ArrayList<>();
    public LuckyWheelSpinHandler listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public WheelView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or empty list draws nothing.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The disc fits the shorter side. For example, a 400x300 view gives radius 150 centred at
        // (200, 150).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // For example, 4 items give 90° each: item 0 spans 0° to 90°, and canvas angles grow
        // clockwise from three o'clock.
        float sweep = 360f / items.size();
        // The text scales with the disc, at an eighth of the radius.
        paint.setTextSize(radius / 8);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            paint.setColor(item.color);
            canvas.drawArc(bounds, i * sweep, sweep, true, paint);
            double middle = Math.toRadians((i + 0.5) * sweep);
            // The label point sits at 65% of the radius on the slice's middle angle; for item 0 of
            // 4, that angle is 45°.
            float x = cx + (float) Math.cos(middle) * radius * 0.65f;
            float y = cy + (float) Math.sin(middle) * radius * 0.65f;
            if (item.bitmap != null) {
                // The icon's bottom edge rests on the label point, and the value text is drawn one
                // text size below it.
                canvas.drawBitmap(item.bitmap, x - item.bitmap.getWidth() / 2f, y - item.bitmap.getHeight(), null);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(item.value, x, y + paint.getTextSize(), paint);
        }
    }
}
