package com.ralviria.recordlib.service.hardware;

import android.view.Surface;

/**
 * A video source drawing on a Surface (such as a VideoEncoder's input surface) and telling its
 * sink which one.
 */
public abstract class SurfaceSourceBase {
    protected VideoSink sink;
    private Surface target;

    protected SurfaceSourceBase(VideoSink sink) {
        this.sink = sink;
    }

    protected void createSurface(Surface surface) {
        target = surface;
        sink.onSurfaceChanged(surface);
    }

    protected void releaseSurface() {
        if (target != null) {
            target = null;
            sink.onSurfaceChanged(null);
        }
    }
}
