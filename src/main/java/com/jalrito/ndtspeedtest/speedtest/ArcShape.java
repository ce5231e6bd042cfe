/*
 * Draws one arc as a Shape, whose owner passes in the paint and bounds. Each draw sets that paint
 * to an anti-aliased stroke of the fixed width and refits the oval to the current size, so
 * resizing needs no extra call.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * A stroked arc inside the shape's bounds, from mStart over mSweep degrees (0 is at three
 * o'clock, clockwise). ConnectionButton's arc animations change both fields in place and then
 * invalidate, so every draw uses the current values.
 */
public class ArcShape extends Shape {
    float mStart;
    float mSweep;
    private final int mStrokeWidth;
    private final RectF mOval = new RectF();

    public ArcShape(float start, float sweep, int strokeWidth) {
        mStart = start;
        mSweep = sweep;
        mStrokeWidth = strokeWidth;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setAntiAlias(true);
        // Inset by half the stroke so the whole stroke stays inside the bounds.
        float half = mStrokeWidth / 2f;
        // With a 100 by 100 shape and stroke 10, the oval runs from 5 to 95 and the stroke covers
        // 0 to 100.
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mOval, mStart, mSweep, false, paint);
    }
}
