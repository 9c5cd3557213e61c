/*
 * Runs on the music thread to start a song: creates a mono 16-bit 44100 Hz streaming AudioTrack
 * with four times the minimum buffer, starts it, sends MSG_START with the path to the decode
 * thread, and stores the listener and loop flag on the encoder.
 */
package com.ralviria.recordlib.service.hardware;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Message;

import com.ralviria.recordlib.service.util.audio.OnProgressListener;

class StartMusicTask implements Runnable
{
	final MicrophoneEncoder encoder;
	final String path;
	final OnProgressListener progressListener;
	final boolean loop;

    StartMusicTask(MicrophoneEncoder encoder, String path, OnProgressListener progressListener,
        boolean loop) {
        this.encoder = encoder;
        this.path = path;
        this.progressListener = progressListener;
        this.loop = loop;
    }

    @Override
    public void run() {
        // Nothing happens while a track exists, so playMusic during playback does not switch
        // songs.
        if (encoder.musicTrack == null) {
            int bufferSize =
                    AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT);
            encoder.musicTrack =
                    new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
                            AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, bufferSize * 4, AudioTrack.MODE_STREAM);
            encoder.musicTrack.play();
            Message msg = Message.obtain();
            msg.what = MusicDecodeHandler.MSG_START;
            msg.obj = path;
            encoder.decodeHandler.sendMessage(msg);
            encoder.progressListener = progressListener;
            encoder.loopMusic = loop;
        }
    }
}
