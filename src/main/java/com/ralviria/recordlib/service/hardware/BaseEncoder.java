package com.ralviria.recordlib.service.hardware;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * A MediaCodec encoder whose output goes to an EncoderListener (a Muxer for video).
 */
public abstract class BaseEncoder {
    protected MediaCodec encoder;
    protected MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    protected EncoderListener muxer;
    protected int trackIndex = -1;

    /**
     * Hands everything the codec has finished to the listener. At the end of the stream it waits
     * for the codec's last frame.
     */
    public void drainEncoder(boolean endOfStream) {
        while (true) {
            int index = encoder.dequeueOutputBuffer(bufferInfo, endOfStream ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                trackIndex = muxer.onFormatChanged(encoder.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffers()[index];
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // the format change already carried the codec config
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size > 0) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.onEncodedFrame(trackIndex, data, bufferInfo);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    public void release() {
        encoder.stop();
        encoder.release();
    }
}
