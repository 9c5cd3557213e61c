/*
 * Holds the settings of one live stream as private fields whose values come from RecorderConstants
 * or fixed literals when the object is built. Only five of them can change afterwards, through
 * setters: the address, the sample rate, the channel count and the target width and height. The
 * other fields have getters only, so they keep their starting values for the object's whole life.
 * The audio codec is not stored per object; getAudioCodec always returns the class constant.
 */
package com.ralviria.recordlib.service.core;

import com.ralviria.recordlib.service.streamer.RecorderConstants;

/**
 * The settings of one live stream. It starts from the library's defaults in RecorderConstants;
 * the stream address is set by the host, and the streamer writes back the audio format it could
 * open and the picture size it sends.
 */
public class KSYStreamerConfig {
    /** FFmpeg's codec id of AAC, as the streamer takes it (H.264 is 28). */
    private static final int AUDIO_CODEC_AAC = 0x15002;

    /**
     * Null until setUrl is called; nothing here checks that an address was set before it is read.
     */
    private String url;
    /**
     * Starts true and has no setter in this class, so getDefaultFront always returns true.
     */
    private boolean defaultFront = true;
    /**
     * Has a setter so the streamer can write back the sample rate it actually opened; the
     * RecorderConstants value is only the first guess.
     */
    private int sampleAudioRateInHz = RecorderConstants.DEFAULT_SAMPLE_RATE;
    private int audioChannels = RecorderConstants.DEFAULT_AUDIO_CHANNELS;
    private int audioBitrate = RecorderConstants.DEFAULT_AUDIO_BITRATE;
    private int targetWidth = RecorderConstants.TARGET_VIDEO_WIDTH;
    private int targetHeight = RecorderConstants.TARGET_VIDEO_HEIGHT;
    private int frameRate = RecorderConstants.DEFAULT_FRAME_RATE;
    private int iFrameInterval = RecorderConstants.DEFAULT_IFRAME_INTERVAL;
    /**
     * These three bitrates have no setters, so the initial, lowest and highest average video
     * bitrates stay at the RecorderConstants defaults.
     */
    private int initAverageVideoBitrate = RecorderConstants.DEFAULT_INIT_VIDEO_BITRATE;
    private int minAverageVideoBitrate = RecorderConstants.DEFAULT_MIN_VIDEO_BITRATE;
    private int maxAverageVideoBitrate = RecorderConstants.DEFAULT_MAX_VIDEO_BITRATE;
    /**
     * Defaults to true; together with the min and max bitrates above it gives the range a bitrate
     * adjuster would keep within.
     */
    private boolean autoAdjustBitrate = true;
    private boolean encodeWith265 = false;
    private boolean muteAudio = false;
    private boolean frontCameraMirror = false;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getDefaultFront() {
        return defaultFront;
    }

    public int getSampleAudioRateInHz() {
        return sampleAudioRateInHz;
    }

    /**
     * Takes any value without a range check; a zero or negative rate is stored as given.
     */
    public void setSampleAudioRateInHz(int sampleAudioRateInHz) {
        this.sampleAudioRateInHz = sampleAudioRateInHz;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    /**
     * Ignores every field and always returns AUDIO_CODEC_AAC, so no instance can ask for another
     * audio codec.
     */
    public int getAudioCodec() {
        return AUDIO_CODEC_AAC;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    /**
     * Lets the streamer record the picture width it really sends, which can differ from
     * TARGET_VIDEO_WIDTH.
     */
    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }

    public int getInitAverageVideoBitrate() {
        return initAverageVideoBitrate;
    }

    public int getMinAverageVideoBitrate() {
        return minAverageVideoBitrate;
    }

    public int getMaxAverageVideoBitrate() {
        return maxAverageVideoBitrate;
    }

    public boolean isAutoAdjustBitrate() {
        return autoAdjustBitrate;
    }

    public boolean isEncodeWith265() {
        return encodeWith265;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public boolean isFrontCameraMirror() {
        return frontCameraMirror;
    }
}
