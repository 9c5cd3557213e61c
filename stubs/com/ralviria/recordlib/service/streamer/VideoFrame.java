package com.ralviria.recordlib.service.streamer;

/**
 * Stand-in for the native video frame (the native library is not available here): holds a copy of
 * one camera preview image until the streamer has taken it.
 */
public class VideoFrame {
    byte[] data;

    public void copyImage(byte[] image, long timestamp, int width, int height, int pixelFormat,
                          int orientation) throws StreamerException {
        this.data = image.clone();
    }

    public void releaseNativeAllocation() {
        data = null;
    }
}
