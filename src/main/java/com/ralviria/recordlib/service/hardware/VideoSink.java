package com.ralviria.recordlib.service.hardware;

import android.view.Surface;

/**
 * Told which Surface a video source draws its frames on (null once the source let it go).
 */
public interface VideoSink {
    void onSurfaceChanged(Surface surface);
}
