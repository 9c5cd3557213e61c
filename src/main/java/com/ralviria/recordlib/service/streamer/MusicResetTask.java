/*
 * Undoes music playback on the music thread, and only when an AudioTrack exists. The track is
 * stopped and released, and the decode handler receives what=2 and what=3 messages. musicQueue is
 * then emptied, and the mixer state that AudioCaptureTask reads goes back to its initial values.
 */
package com.ralviria.recordlib.service.streamer;

class MusicResetTask implements Runnable{
    final KsyStreamerCore core;

    MusicResetTask(KsyStreamerCore core){
        this.core = core;
    }

    @Override
    public void run() {
        if (core.audioTrack != null) {
            core.audioTrack.flush();
            core.audioTrack.stop();
            core.audioTrack.release();
            core.audioTrack = null;

            core.decodeHandler.sendEmptyMessage(2);
            core.decodeHandler.sendEmptyMessage(3);
            core.musicQueue.clearFrames();
            core.progressListener = null;
            core.currentMusicPath = "";
            core.musicEnded = false;
            core.pendingSamples = 0;
            core.pendingBuffer = new short[1152];
            core.musicSamplesPlayed = 0;
            core.appliedReverbLevel = 0;
            core.musicLoop = false;
        }
    }
}
