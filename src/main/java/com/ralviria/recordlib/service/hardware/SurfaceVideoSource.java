/*
 * Exposes a given Surface as a video source for a VideoSink via SurfaceSourceBase; setSource
 * rebinds it to a new sink from the same Surface, and release frees the base first and then the
 * Surface.
 */
package com.ralviria.recordlib.service.hardware;

import android.view.Surface;

public class SurfaceVideoSource extends SurfaceSourceBase
{
	private Surface surface;

    public SurfaceVideoSource(VideoSink sink, Surface surface) {
        super(sink);
        createSurface(surface);
        this.surface = surface;
    }

    public void setSource(VideoSink sink) {
        // After release the surface is null, so setSource throws.
        if (surface == null) {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        } else {
            this.sink = sink;
            createSurface(surface);
        }
    }

    public void release() {
        super.releaseSurface();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
