package com.ralviria.recordlib.service.streamer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Message;

import com.ralviria.recordlib.service.util.audio.OnProgressListener;

/**
 * Runs on the music thread: opens the local playback track and asks the decode thread to start
 * the file. A second play while a track exists does nothing; stopMusicPlayback resets it.
 */
class MusicPlayTask implements Runnable {
    final KsyStreamerCore core;
    final String path;
    final OnProgressListener listener;
    final boolean loop;

    MusicPlayTask(KsyStreamerCore core, String path, OnProgressListener listener, boolean loop) {
        this.core = core;
        this.path = path;
        this.listener = listener;
        this.loop = loop;
    }

    @Override
    public void run() {
        if (core.audioTrack == null) {
            int bufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            core.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 4,
                    AudioTrack.MODE_STREAM);
            core.audioTrack.play();
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = path;
            core.decodeHandler.sendMessage(msg);
            core.progressListener = listener;
            core.musicLoop = loop;
        }
    }
}
