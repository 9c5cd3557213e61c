package com.zennelio.phonelive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ball of the pull-down page: it drops and stretches while the page is pulled, hangs where it
 * was let go, and goes back up when the refresh stops.
 */
public class JellyBall extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float height;
    private boolean pulling;

    public JellyBall(Context context) {
        this(context, null);
    }

    public JellyBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
    }

    public void setPullHeight(float y) {
        pulling = true;
        height = y;
        invalidate();
    }

    public void setUpHeight(float y) {
        pulling = false;
        height = y;
        invalidate();
    }

    public void beginStopRefresh() {
        pulling = false;
        height = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (height <= 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        float bottom = Math.min(height, getHeight());
        // stretched while pulled, round once let go
        float top = pulling ? Math.max(0, bottom - radius * 2 - height / 4) : bottom - radius * 2;
        float cx = getWidth() / 2f;
        oval.set(cx - radius, top, cx + radius, bottom);
        canvas.drawOval(oval, paint);
    }
}
