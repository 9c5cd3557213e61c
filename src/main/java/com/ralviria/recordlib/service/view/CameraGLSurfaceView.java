/*
 * Turns a tap on the preview surface into a camera focus area. On ACTION_UP, onTouch cancels
 * focus, reads the preview size and sets scaleX and scaleY through updateScale. It then maps the
 * tap through buildFocusRect, hands the rectangle to the controller and restarts preview. With no
 * controller set, taps change nothing.
 */
package com.ralviria.recordlib.service.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import com.ralviria.recordlib.service.util.CameraFocusController;

public class CameraGLSurfaceView extends GLSurfaceView implements View.OnTouchListener{
    private CameraFocusController focusController;

    /**
     * Half-spans, in camera area units of at most 1000, that the view's width and height map onto;
     * recomputed on each tap.
     */
    private int scaleX;
    private int scaleY;
    private int orientation;


    /**
     * Keeps a centre within ±950 so the 100-unit square built around it stays inside ±1000.
     */
    private int clampCoordinate(int x) {
        if (x < -950) {
            x = -950;
        } else if (x > 950) {
            x = 950;
        }
        return x;
    }

    private Rect buildFocusRect(float touchX, float touchY) {
        // Width 1080, touchX 810 and scaleX 1000 give 810/1080*2000-1000 = 500.
        int x = clampCoordinate((int) ((touchX / getWidth() * scaleX * 2) - scaleX));
        int y = clampCoordinate((int) ((touchY / getHeight() * scaleY * 2) - scaleY));

        Matrix matrix = new Matrix();
        // Orientation 90 rotates by 270 degrees about the origin, so a square centred at (500, 0)
        // becomes (-50, -550, 50, -450).
        matrix.postRotate(360 - orientation, 0, 0);
        RectF rectF = new RectF(x - 50, y - 50, x + 50, y + 50);
        matrix.mapRect(rectF);
        Rect rect = new Rect();
        rectF.round(rect);
        return rect;
    }

    private void updateScale(Camera.Size size,int orientation) {
        float ratio = ((float) getWidth()) / getHeight();

        if (orientation % 180 == 0) {
            if (ratio > ((float) size.width) / size.height) {
                scaleY = (int) ((size.width/ratio) / size.height * 1000);
                scaleX = 1000;
            } else {
                scaleX = (int) (ratio * size.height / size.width * 1000);
                scaleY = 1000;
            }
        } else {
            // View 1080x1440 (ratio 0.75), preview 1920x1080, orientation 90: 0.75 > 0.5625, so
            // scaleY = 1440/1920*1000 = 750 and scaleX = 1000.
            if (ratio > ((float) size.height) / size.width) {
                scaleY = (int) ((size.height/ratio) / size.width * 1000);
                scaleX = 1000;
            } else {
                scaleX = (int) (ratio * size.width / size.height* 1000);
                scaleY = 1000;
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (focusController != null) {
            focusController.cancelFocus();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for other actions keeps later events of the gesture, including ACTION_UP,
        // coming to this listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (focusController != null) {
                focusController.cancelFocus();

                // Needs an open camera from the controller; auto focus is also cancelled on that
                // camera directly.
                Camera camera = focusController.getCamera();
                camera.cancelAutoFocus();
                Camera.Size size = camera.getParameters().getPreviewSize();
                updateScale(size,orientation);
                Rect focusRect = buildFocusRect(event.getX(), event.getY());
                focusController.setFocusArea(focusRect);
                focusController.restartPreview();
            }
            return false;
        }
        return true;
    }

    /**
     * Taps focus the camera of the controller; orientation is the display orientation given to
     * the camera.
     */
    public void setFocusController(CameraFocusController focusController, int orientation) {
        this.focusController = focusController;
        this.orientation = orientation;
    }

    protected CameraGLSurfaceView(Context context) {
        super(context);
        setOnTouchListener(this);
    }
}
