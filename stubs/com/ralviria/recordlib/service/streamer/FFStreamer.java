package com.ralviria.recordlib.service.streamer;

import java.net.URI;

/**
 * Stand-in for the native FFmpeg encoder and RTMP push (the native library is not available
 * here). It takes the frames handed to it between start() and stop() and keeps the counts its
 * getters report; it encodes nothing, opens no connection and so ignores its settings.
 */
public class FFStreamer {
    private final String url;
    private boolean started;
    private long encodedFrames;
    private long uploadedBytes;
    private int droppedFrames;

    public FFStreamer(String url, int targetWidth, int targetHeight, int sourceWidth,
                      int sourceHeight, int audioChannels, String sessionId) {
        this.url = url;
    }

    public void start() throws StreamerException {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
    }

    /** Takes one preview frame; a frame without data or outside start/stop is dropped. */
    public void writeVideo(VideoFrame frame) {
        if (!started || frame.data == null) {
            droppedFrames++;
            return;
        }
        encodedFrames++;
        uploadedBytes += frame.data.length;
    }

    /** Takes microphone samples (16 bit); muted audio is sent as silence of the same size. */
    public void writeAudio(short[] samples, int length, long timestamp) {
        if (started && samples != null) {
            uploadedBytes += 2L * length;
        }
    }

    public long getEncodedFrames() {
        return encodedFrames;
    }

    public int getUploadedKBytes() {
        return (int) (uploadedBytes / 1024);
    }

    public int getDroppedFrameCount() {
        return droppedFrames;
    }

    /** No connection is made, so no time is spent on name look-up or connecting. */
    public int getDnsParseTime() {
        return 0;
    }

    public int getConnectTime() {
        return 0;
    }

    /** The host named in the stream URL (it is not looked up). */
    public String getRtmpHostIP() {
        try {
            return new URI(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public void setNativeLog(boolean enable) { }
    public void setFrameRate(int fps) { }
    public void setIFrameInterval(int ms) { }
    public void setInitVideoBitrate(int bps) { }
    public void setMinVideoBitrate(int bps) { }
    public void setMaxVideoBitrate(int bps) { }
    public void setAudioBitrate(int bps) { }
    public void setVideoCodec(int codec) { }
    public void setAudioChannels(int channels) { }
    public void setAudioCodec(int codec) { }
    public void setSampleRate(int rate) { }
    public void setWeakReference(Object ref) { }
    public void setOrientation(int degrees) { }
    public void setIsFrontCamera(boolean front) { }
    public void setIsBeauty(boolean on) { }
    public void setMuteAudio(boolean mute) { }
    public void setFrontCameraMirror(boolean mirror) { }
    public void setAutoAdjustBitrate(boolean auto) { }
}
