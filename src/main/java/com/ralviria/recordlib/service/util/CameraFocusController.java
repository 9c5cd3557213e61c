/*
 * Lets a view reach the camera, cancel focusing, set a focus area and restart preview.
 */
package com.ralviria.recordlib.service.util;

import android.graphics.Rect;
import android.hardware.Camera;

public interface CameraFocusController {
    Camera getCamera();
    void cancelFocus();
    void setFocusArea(Rect rect);
    void restartPreview();
}
