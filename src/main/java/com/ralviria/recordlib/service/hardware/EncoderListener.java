package com.ralviria.recordlib.service.hardware;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Takes an encoder's output: first its format, then each encoded frame. Muxer is one.
 */
public interface EncoderListener {
    /** Returns the track the frames of this format go to. */
    int onFormatChanged(MediaFormat format);

    void onEncodedFrame(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info);
}
