package com.ralviria.recordlib.service.util.audio;

/**
 * Stand-in for the native reverb (the native library is not available here): a small Schroeder
 * reverb, four feedback combs and two all-pass filters, mixed into 16-bit mono samples. Callers
 * create a handle for each buffer and give it the level; the level and the reverb tail belong to
 * the sample rate and outlive the handles made for it.
 */
public class ReverbUtils {
    private static final float[] COMB_SECONDS = {0.0297f, 0.0371f, 0.0411f, 0.0437f};
    private static final float[] ALLPASS_SECONDS = {0.005f, 0.0017f};
    private static int rate;
    private static float[][] lines;
    private static int[] positions;
    private static int level;

    /** Returns a handle to the reverb for this sample rate. */
    public static synchronized long create(int sampleRate) {
        if (lines == null || rate != sampleRate) {
            rate = sampleRate;
            lines = new float[COMB_SECONDS.length + ALLPASS_SECONDS.length][];
            positions = new int[lines.length];
            for (int i = 0; i < lines.length; i++) {
                float seconds = i < COMB_SECONDS.length ? COMB_SECONDS[i] : ALLPASS_SECONDS[i - COMB_SECONDS.length];
                lines[i] = new float[Math.max(1, (int) (seconds * sampleRate))];
            }
        }
        return sampleRate;
    }

    /** Level 0 (dry) to 100 (most reverb). */
    public static synchronized void setLevel(long handle, int reverbLevel) {
        level = Math.max(0, Math.min(100, reverbLevel));
    }

    /** Returns a copy of the samples with the first length of them reverberated. */
    public static synchronized short[] process(long handle, short[] samples, int length) {
        short[] out = samples.clone();
        float wet = level / 100f;
        float feedback = 0.6f + 0.25f * wet;
        int combs = COMB_SECONDS.length;
        for (int n = 0; n < length; n++) {
            float in = samples[n];
            float sum = 0;
            for (int i = 0; i < combs; i++) {
                float delayed = lines[i][positions[i]];
                lines[i][positions[i]] = in + delayed * feedback;
                positions[i] = (positions[i] + 1) % lines[i].length;
                sum += delayed;
            }
            float y = sum / combs;
            for (int i = combs; i < lines.length; i++) {
                float delayed = lines[i][positions[i]];
                lines[i][positions[i]] = y + delayed * 0.5f;
                positions[i] = (positions[i] + 1) % lines[i].length;
                y = delayed - 0.5f * y;
            }
            float mixed = in * (1 - wet * 0.5f) + y * wet;
            out[n] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed));
        }
        return out;
    }

    /** The handle is no longer used; the reverb itself stays for the next handle. */
    public static void delete(long handle) {
    }
}
