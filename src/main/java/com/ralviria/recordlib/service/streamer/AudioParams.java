package com.ralviria.recordlib.service.streamer;

import android.media.AudioFormat;

/**
 * The microphone formats KsyStreamerCore probes, in preference order. The capture loop reads
 * 16-bit samples and the music mixer is mono, so 16-bit mono comes first.
 */
class AudioParams {
    static final short[] audioFormats = {AudioFormat.ENCODING_PCM_16BIT};
    static final short[] channelConfigs = {AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO};
}
