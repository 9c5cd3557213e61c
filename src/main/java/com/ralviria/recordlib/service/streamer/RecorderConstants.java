/*
 * Holds preset sizes, encoder defaults, filter identifiers and numeric status codes for the
 * recorder, as fields only.
 */
package com.ralviria.recordlib.service.streamer;

public class RecorderConstants {

    public static final int REFOCUS_DELAY = 8000; //ms

    /**
     * Default target video size, a 480 by 480 square.
     */
    public static final int TARGET_VIDEO_WIDTH = 480;
    public static final int TARGET_VIDEO_HEIGHT = 480;

    /**
     * Low, medium and high presets as width and height pairs, with the width always the longer
     * side.
     */
    public static final int RESOLUTION_LOW_WIDTH = 640;
    public static final int RESOLUTION_LOW_HEIGHT = 480;

    public static final int RESOLUTION_MEDIUM_WIDTH = 864;
    public static final int RESOLUTION_MEDIUM_HEIGHT = 480;

    public static final int RESOLUTION_HIGH_WIDTH = 1280;
    public static final int RESOLUTION_HIGH_HEIGHT = 720;

    public static final int DEFAULT_FRAME_RATE = 15;
    public static final int DEFAULT_IFRAME_INTERVAL = 5 * 1000;
    public static final int DEFAULT_INIT_VIDEO_BITRATE = 500;
    public static final int DEFAULT_MIN_VIDEO_BITRATE = 200;
    public static final int DEFAULT_MAX_VIDEO_BITRATE = 800;
    public static final int DEFAULT_AUDIO_BITRATE = 48;     //48kbps
    public static final int DEFAULT_SAMPLE_RATE = 44100;
    public static final int DEFAULT_AUDIO_CHANNELS = 1;
    public static final int SDK_VERSION = 30;

    /**
     * Resolution choices given as indices 0 to 3 rather than pixel sizes.
     */
    public static final int VIDEO_RESOLUTION_360P = 0;
    public static final int VIDEO_RESOLUTION_480P = 1;
    public static final int VIDEO_RESOLUTION_540P = 2;
    public static final int VIDEO_RESOLUTION_720P = 3;

    /**
     * Beauty filter ids run from 16 to 19, with 0 for off; the numeric order differs from the
     * declaration order, since beauty is 16 and skin whitening 17.
     */
    public static final int FILTER_BEAUTY_DISABLE = 0;
    public static final int FILTER_SKINWHITEN = 17;
    public static final int FILTER_BEAUTY = 16;
    public static final int FILTER_BEAUTY_PLUS = 18;
    public static final int FILTER_BEAUTY_DENOISE = 19;

    /**
     * Not final, so any code can reassign this default address at runtime.
     */
    public static  String DEFAULT_LIVE_URL = "rtmp://demo.example/demo/test";

    /**
     * Status codes: 0 and 1000 report success, values in the -1000 range report stream, codec and
     * audio failures, and the -2000 range below covers camera failures.
     */
    public static final int KSYVIDEO_OPEN_STREAM_SUCC  =0;
    public static final int KSYVIDEO_AUTH_FAILED  =  -1001;
    public static final int KSYVIDEO_ENCODED_FRAMES_THRESHOLD  =  -1002;
    public static final int KSYVIDEO_ENCODED_FRAMES_FAILED  =  -1003;
    public static final int KSYVIDEO_CODEC_OPEN_FAILED  =  -1004;
    public static final int KSYVIDEO_CODEC_GUESS_FORMAT_FAILED = -1005;
    public static final int KSYVIDEO_CONNECT_FAILED = -1006;
    public static final int KSYVIDEO_CONNECT_BREAK = -1007;
    public static final int KSYVIDEO_AUDIO_INIT_FAILED = -1008;
    public static final int KSYVIDEO_INIT_DONE = 1000;

    public static final int KSYVIDEO_ADJUST_BITRATE= 100;

    public static final int KSYVIDEO_OPEN_CAMERA_FAIL = -2001;
    public static final int KSYVIDEO_CAMERA_DISABLED  = -2002;

    /**
     * Positive codes in the 3000 range report throughput events rather than failures.
     */
    public static final int KSYVIDEO_FRAME_DATA_SEND_SLOW = 3001;
    public static final int KSYVIDEO_EST_BW_RAISE = 3002;
    public static final int KSYVIDEO_EST_BW_DROP = 3003;

    /**
     * Encoder choice values, 0 for software and 1 for hardware.
     */
    public static final int ENCODE_TYPE_SOFT = 0;
    public static final int ENCODE_TYPE_HARD = 1;

}
