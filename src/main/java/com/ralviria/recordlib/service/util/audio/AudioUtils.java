package com.ralviria.recordlib.service.util.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioUtils {

    /**
     * Reads count 16-bit samples from the start of a buffer the microphone filled (native byte
     * order). The buffer is left in that order, so samples put back into it keep it.
     */
    public static short[] byteToShortArray(ByteBuffer buffer, int count) {
        buffer.order(ByteOrder.nativeOrder());
        short[] samples = new short[count];
        for (int i = 0; i < count; i++) {
            samples[i] = buffer.getShort(i * 2);
        }
        return samples;
    }

    /**
     * Mixes music into the voice: each sample is voice * voiceGain + music * musicGain, held to
     * the 16-bit range. Returns length mixed samples.
     */
    public static short[] mixVoice(short[] music, short[] voice, float voiceGain, float musicGain,
                                   int length) {
        short[] mixed = new short[length];
        for (int i = 0; i < length; i++) {
            float sample = voice[i] * voiceGain + music[i] * musicGain;
            mixed[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
        }
        return mixed;
    }
}
