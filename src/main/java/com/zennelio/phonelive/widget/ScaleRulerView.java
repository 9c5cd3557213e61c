/*
 * Draws marks for whole values around the current value and turns sideways drags into value steps
 * of one mark per gap, clamped to min and max. onTouchEvent collects the dragged distance in move,
 * changes value by whole marks and keeps the remainder. onDraw shifts the marks by that remainder
 * so the drag looks smooth, and the release drops it. The range comes from initViewParam; until it
 * is called, min and max are both 0.
 */
package com.zennelio.phonelive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刻度尺: a ruler of whole values between min and max; dragging it sideways moves the value under
 * the middle line one mark at a time.
 */
public class ScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** the space between two marks */
    private final float gap;
    private float value;
    private float max;
    private float min;
    private float lastX;
    /** dragged distance not yet turned into a whole mark */
    private float move;
    private OnValueChangeListener listener;

    public ScaleRulerView(Context context) {
        this(context, null);
    }

    public ScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gap = 10 * density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        markPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        markPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The arguments are default, max and min, in that order; move is cleared so the new value sits
     * under the middle line.
     */
    public void initViewParam(float defaultValue, float maxValue, float minValue) {
        value = defaultValue;
        max = maxValue;
        min = minValue;
        move = 0;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragging to the left brings the larger values to the middle
                move += lastX - event.getX();
                lastX = event.getX();
                // With gap 20, move 45 gives 2 marks and leaves 5; move -25 gives -1 and leaves
                // -5, since the cast cuts toward zero.
                int marks = (int) (move / gap);
                if (marks != 0) {
                    move -= marks * gap;
                    float next = Math.max(min, Math.min(max, value + marks));
                    // The listener hears only real changes, so dragging past min or max calls it
                    // no more.
                    if (next != value) {
                        value = next;
                        if (listener != null) {
                            listener.onValueChange(value);
                        }
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the remainder snaps the marks back onto the value.
                move = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getWidth() / 2f;
        float height = getHeight();
        // Enough marks to cover half the width plus one: width 300 and gap 20 give middle 150 and
        // 8 marks on each side.
        int half = (int) (middle / gap) + 1;
        for (int i = -half; i <= half; i++) {
            int mark = (int) value + i;
            if (mark < min || mark > max) {
                continue;
            }
            float x = middle + i * gap - move;
            // Every tenth value gets a longer line and its number.
            boolean tenth = mark % 10 == 0;
            canvas.drawLine(x, 0, x, height * (tenth ? 0.5f : 0.3f), linePaint);
            if (tenth) {
                canvas.drawText(String.valueOf(mark), x, height * 0.85f, textPaint);
            }
        }
        canvas.drawLine(middle, 0, middle, height * 0.6f, markPaint);
    }
}
