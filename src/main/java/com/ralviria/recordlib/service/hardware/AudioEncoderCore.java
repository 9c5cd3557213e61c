/*
 * Builds and starts an AAC-LC MediaCodec encoder from a channel count, bitrate and sample rate,
 * and stores the listener so that BaseEncoder.drainEncoder can pass it the output format and
 * frames. The codec is started inside the constructor, so a caller can queue PCM input as soon as
 * the object exists and must call release() when done.
 */
package com.ralviria.recordlib.service.hardware;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * AAC encoder over MediaCodec for the microphone; its output goes to the listener.
 */
public class AudioEncoderCore extends BaseEncoder {
    final int sampleRate;
    final int channelConfig;

    public AudioEncoderCore(int channels, int bitRate, int sampleRate, EncoderListener listener)
            throws IOException {
        this.sampleRate = sampleRate;
        // Only a count of exactly 2 maps to stereo; 1, or any other count, gives the mono input
        // config, while the MediaFormat below still gets the raw count.
        this.channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        this.muxer = listener;
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        encoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // Starting here means a failure to create or configure the codec is thrown from the
        // constructor as an exception, not later.
        encoder.start();
    }

    /**
     * Exposes the codec so the caller can queue PCM input buffers into it; output is still taken
     * out only by drainEncoder.
     */
    public MediaCodec getMediaCodec() {
        return encoder;
    }
}
