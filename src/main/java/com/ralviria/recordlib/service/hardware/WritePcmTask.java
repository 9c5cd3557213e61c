/*
 * Runs on the music thread to write one volume-scaled PCM chunk to the AudioTrack, skipped when
 * the track is gone, playback is stopped or the encoder is paused.
 */
package com.ralviria.recordlib.service.hardware;

class WritePcmTask implements Runnable
{
	final MusicDecodeHandler handler;
	final short[] pcm;
	final int length;

    WritePcmTask(MusicDecodeHandler handler, short[] pcm, int length) {
        this.handler = handler;
        this.pcm = pcm;
        this.length = length;
    }

    @Override
    public void run() {
        if (handler.encoder.musicTrack != null && handler.encoder.playbackActive
            && !handler.encoder.muted) {
            handler.encoder.musicTrack.write(pcm, 0, length);
        }
    }
}
