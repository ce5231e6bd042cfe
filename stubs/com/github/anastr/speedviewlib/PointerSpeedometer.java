// Stand-in for the SpeedView library, which no registry here serves: a plain gauge behind the calls this app makes.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A 270-degree gauge: a faint track arc, the arc filled up to the speed, tick marks, a needle from
 * the centre with a glow and a dot at its tip, a centre circle, and the speed with its unit. The
 * speed always stays within the min..max range.
 */
public class PointerSpeedometer extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int MARKS = 10;

    private float speed;
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private String unit = "Km/h";
    private int speedometerColor = 0xFF00BCD4;
    private int pointerColor = Color.WHITE;
    private int centerCircleColor = 0xFF00BCD4;
    private int indicatorLightColor = 0x8000BCD4;
    private int markColor = Color.GRAY;
    private final Indicator indicator = new Indicator();
    private ValueAnimator speedAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /** The needle; only its colour is set from outside. */
    public class Indicator {
        private int color = 0xFF00BCD4;

        public void setColor(int color) {
            this.color = color;
            invalidate();
        }
    }

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the needle to the speed over two seconds, starting from where it is now. */
    public void speedTo(float target) {
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        speedAnimator = ValueAnimator.ofFloat(speed, clamp(target));
        speedAnimator.setDuration(2000);
        speedAnimator.addUpdateListener(a -> {
            speed = (float) a.getAnimatedValue();
            invalidate();
        });
        speedAnimator.start();
    }

    /** Puts the needle at the speed at once. */
    public void setSpeedAt(float speed) {
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        this.speed = clamp(speed);
        invalidate();
    }

    public void setMinMaxSpeed(float minSpeed, float maxSpeed) {
        // There is no check here that minSpeed is below maxSpeed, whereas SpeedView throws
        // IllegalArgumentException for such a pair. In this stub an equal or inverted pair clamps
        // every speed to minSpeed, and onDraw then leaves the needle at the start of the arc.
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        speed = clamp(speed);
        invalidate();
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        setMinMaxSpeed(minSpeed, maxSpeed);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /** The needle never trembles here. */
    public void setWithTremble(boolean withTremble) {
    }

    public void setSpeedometerColor(int color) {
        speedometerColor = color;
        invalidate();
    }

    public void setPointerColor(int color) {
        pointerColor = color;
        invalidate();
    }

    public void setCenterCircleColor(int color) {
        centerCircleColor = color;
        invalidate();
    }

    public void setIndicatorLightColor(int color) {
        indicatorLightColor = color;
        invalidate();
    }

    public void setMarkColor(int color) {
        markColor = color;
        invalidate();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    private float clamp(float value) {
        return Math.max(minSpeed, Math.min(maxSpeed, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float stroke = size / 16f;
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float range = maxSpeed - minSpeed;
        float fraction = range > 0 ? (speed - minSpeed) / range : 0f;
        float angle = START_ANGLE + SWEEP_ANGLE * fraction;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
        paint.setColor(speedometerColor);
        paint.setAlpha(60);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(speedometerColor);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * fraction, false, paint);

        paint.setStrokeWidth(stroke / 4f);
        paint.setColor(markColor);
        for (int i = 0; i <= MARKS; i++) {
            double a = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / MARKS);
            float inner = radius - stroke * 1.5f, outer = radius - stroke;
            canvas.drawLine(cx + inner * (float) Math.cos(a), cy + inner * (float) Math.sin(a),
                    cx + outer * (float) Math.cos(a), cy + outer * (float) Math.sin(a), paint);
        }

        double rad = Math.toRadians(angle);
        float tipX = cx + radius * (float) Math.cos(rad);
        float tipY = cy + radius * (float) Math.sin(rad);
        float needle = radius - stroke * 2f;
        paint.setStrokeWidth(stroke * 1.5f);
        paint.setColor(indicatorLightColor);
        paint.setAlpha(Color.alpha(indicatorLightColor) / 2);
        canvas.drawLine(cx, cy, cx + needle * (float) Math.cos(rad), cy + needle * (float) Math.sin(rad), paint);
        paint.setStrokeWidth(stroke / 2f);
        paint.setColor(indicator.color);
        canvas.drawLine(cx, cy, cx + needle * (float) Math.cos(rad), cy + needle * (float) Math.sin(rad), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pointerColor);
        canvas.drawCircle(tipX, tipY, stroke * 0.4f, paint);
        paint.setColor(centerCircleColor);
        canvas.drawCircle(cx, cy, stroke, paint);

        paint.setColor(speedometerColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 9f);
        canvas.drawText(String.format(Locale.getDefault(), "%.1f %s", speed, unit),
                cx, cy + radius * 0.85f, paint);
    }
}
