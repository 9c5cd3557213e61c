package com.ralviria.recordlib.service.streamer;

/**
 * Stand-in for the native streamer's exception (the native library is not available here): the
 * error the encoder and RTMP push report.
 */
public class StreamerException extends Exception {
    public StreamerException(String message) {
        super(message);
    }
}
