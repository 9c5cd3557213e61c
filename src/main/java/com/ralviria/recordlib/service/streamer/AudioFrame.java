package com.ralviria.recordlib.service.streamer;

/**
 * One buffer of 16-bit samples: the first length of them count; timestamp in ms since start.
 */
public class AudioFrame {
    public short[] samples;
    public int length;
    public long timestamp;
}
