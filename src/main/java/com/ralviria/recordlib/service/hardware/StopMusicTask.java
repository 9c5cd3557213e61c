/*
 * Runs on the music thread to stop a song: flushes and releases the AudioTrack, tells the decoder
 * to close and clear, and resets the encoder's mixing state.
 */
package com.ralviria.recordlib.service.hardware;

class StopMusicTask implements Runnable
{
	final MicrophoneEncoder encoder;

    StopMusicTask(MicrophoneEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void run() {
        if (encoder.musicTrack != null) {
            encoder.musicTrack.flush();
            encoder.musicTrack.stop();
            encoder.musicTrack.release();
            encoder.musicTrack = null;
            // MSG_END then MSG_CLEAR_PATH run in this order on the decode looper.
            encoder.decodeHandler.sendEmptyMessage(MusicDecodeHandler.MSG_END);
            encoder.decodeHandler.sendEmptyMessage(MusicDecodeHandler.MSG_CLEAR_PATH);
            encoder.lastMusicPath = "";
            encoder.musicFinished = false;
            encoder.progressListener = null;
            encoder.carryOverCount = 0;
            encoder.carryOverBuffer = new short[1152];
            encoder.musicSamplesPlayed = 0;
            encoder.appliedReverbLevel = 0;
            encoder.loopMusic = false;
        }
    }
}
