/*
 * Callback for music playback: position updates as a raw long, and a notice when playback stops.
 */
package com.ralviria.recordlib.service.util.audio;

public interface OnProgressListener {

    public void onMusicProgress(long rawPlayPosition);

    public void onMusicStopped();
}
