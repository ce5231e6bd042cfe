package com.jalrito.ndtspeedtest.speedtest;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line TextView that shrinks its text size until the text fits its width. The size set
 * from the layout or setTextSize is the largest it uses; it never grows past it.
 */
public class AutofitTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_PX = 8f;
    private float maxTextSize;
    private final Paint measurePaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        refit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit();
    }

    /** Steps the size down from the largest by 1 px until the text fits the content width. */
    private void refit() {
        // Called from the super constructor before the fields exist, and before the first layout.
        if (measurePaint == null || maxTextSize <= 0) {
            return;
        }
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        measurePaint.set(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        while (size > MIN_TEXT_SIZE_PX && measurePaint.measureText(text) > available) {
            size -= 1f;
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
