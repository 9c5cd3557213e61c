/*
 * Checks mixVoice on four-sample arrays with a count of 3. The first sample is 1000 + 0.25 × 400 =
 * 1100, sums past 16 bits clamp to Short.MAX_VALUE and Short.MIN_VALUE, and the fourth sample is
 * left out.
 */
package com.ralviria.recordlib.service.util.audio;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class AudioUtilsTest {

    @Test
    public void mixAddsScaledVoiceAndMusicWithinSixteenBits() {
        short[] music = {1000, 30000, -30000, 7};
        short[] voice = {400, 30000, -30000, 9};
        // voice 50/200 and music 50/50, the defaults
        assertArrayEquals(new short[]{1100, Short.MAX_VALUE, Short.MIN_VALUE},
                AudioUtils.mixVoice(music, voice, 0.25f, 1.0f, 3));
    }
}
