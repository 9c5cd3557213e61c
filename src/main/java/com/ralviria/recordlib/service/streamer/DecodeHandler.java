/*
 * Keeps the state of one open MP3 file across messages on its looper thread, so messages must come
 * in order: 0 opens the file, 1 decodes more, 2 closes it. decodeFrames is the only path that
 * reads audio; it trims the decoder's leading delay and trailing padding, queues left-channel
 * samples for the mixer and posts a scaled copy to the music thread for local playback. End of
 * data, a failed setup or an IOException all lead to a queued message 2, so cleanup always goes
 * through one place.
 */
package com.ralviria.recordlib.service.streamer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralviria.recordlib.service.util.audio.Lame;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decode thread of KsyStreamerCore, the twin of hardware.MusicDecodeHandler: message 0 opens the
 * MP3 file in obj and decodes 200 frames ahead into musicQueue, then publishes musicPath; 1
 * decodes as many frames as the mixer consumed (obj); 2 closes the file; 3 clears musicPath.
 * Decoded samples also go, scaled, to the local playback track while music plays.
 */
class DecodeHandler extends Handler {
    final KsyStreamerCore core;
    /**
     * Null whenever no file is open; decodeFrames checks it on every iteration, so work queued
     * after a close does nothing.
     */
    BufferedInputStream inputStream;
    short[] leftPcm;
    short[] rightPcm;
    /**
     * Samples still to drop from the start of the file; they are counted down across frames until
     * zero.
     */
    int skipRemaining;
    int paddingRemaining;
    int frameSize;
    int totalFrames;
    int framesRead;

    DecodeHandler(KsyStreamerCore core, Looper looper) {
        super(looper);
        this.core = core;
    }

    /**
     * Decodes up to count frames, stopping early once the stream is closed or the decoder reports
     * the end.
     */
    private void decodeFrames(int count) throws IOException {
        for (int i = 0; i < count && inputStream != null; i++) {
            int decoded = Lame.decodeFrame(inputStream, leftPcm, rightPcm);
            // A negative result means no more frames, so a close is queued and this batch stops.
            if (decoded < 0) {
                sendEmptyMessage(2);
                break;
            }
            // Example: with 1105 left to skip and 1152 decoded, 1105 are skipped and 47 remain;
            // the next frame skips none.
            int skipped = Math.min(skipRemaining, decoded);
            skipRemaining -= skipped;
            // With frameSize 1152, a full frame adds one to framesRead; this count decides when
            // the padding trim below applies.
            framesRead += decoded / frameSize;
            // trailing padding is trimmed from the last frames
            if (paddingRemaining > 1152 && framesRead + 2 > totalFrames) {
                decoded -= paddingRemaining - 1152;
                paddingRemaining = 1152;
            } else if (framesRead == totalFrames && decoded == 0) {
                decoded -= paddingRemaining;
            }
            int amount = decoded - skipped;
            if (amount > 0) {
                short[] samples = new short[amount];
                // Only the left channel is copied, giving mono samples for the mono mixer and mono
                // playback track.
                System.arraycopy(leftPcm, skipped, samples, 0, amount);
                core.musicQueue.offerFrame(samples, amount, 0);

                // A separate scaled copy, so the samples queued for the stream keep their full
                // level.
                final short[] local = new short[amount];
                // Example: voiceVolume 100 gives gain 0.5 with voice mixing on and 0.25 with it
                // off.
                float gain = core.voiceMixEnabled ? core.voiceVolume / 200f : core.voiceVolume / 400f;
                for (int j = 0; j < amount; j++) {
                    local[j] = (short) (samples[j] * gain);
                }
                // The playback write runs on the music thread, so a write into the stream-mode
                // track does not hold up decoding; it checks the track and playing flag at run
                // time, since either may have changed.
                core.musicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (core.audioTrack != null && core.musicPlaying) {
                            core.audioTrack.write(local, 0, local.length);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    // A second open while a file is already open is ignored.
                    if (inputStream == null) {
                        inputStream = new BufferedInputStream(new FileInputStream(String.valueOf(msg.obj)), 8 * 1024);
                        Lame.initializeDecoder();
                        // A nonzero result means setup failed; the file is closed and musicPath is
                        // left unchanged.
                        if (Lame.configureDecoder(inputStream) != 0) {
                            sendEmptyMessage(2);
                            break;
                        }
                        int delay = Lame.getDecoderDelay();
                        int padding = Lame.getDecoderPadding();
                        frameSize = Lame.getDecoderFrameSize();
                        totalFrames = Lame.getDecoderTotalFrames();
                        framesRead = 0;
                        leftPcm = new short[1152];
                        rightPcm = new short[1152];
                        // without delay and padding information a fixed 1105 samples are skipped
                        skipRemaining = delay <= -1 && padding <= -1 ? 1105 : (delay > -1 ? 529 + delay : 0);
                        // Example: padding 1000 gives 471 samples to trim at the end; unknown
                        // padding trims nothing.
                        paddingRemaining = padding > -1 ? padding - 529 : 0;
                        decodeFrames(200);
                        // musicPath is set only after the first 200 frames are queued, so a reader
                        // that sees it finds samples waiting.
                        core.musicPath = String.valueOf(msg.obj);
                    }
                    break;
                case 1:
                    // obj carries the frame count as text; before an open, inputStream is null and
                    // nothing is decoded.
                    decodeFrames(Integer.parseInt(String.valueOf(msg.obj)));
                    break;
                case 2:
                    if (inputStream != null) {
                        inputStream.close();
                        inputStream = null;
                        Lame.closeDecoder();
                    }
                    break;
                case 3:
                    // Only clears the path; the file stays open until a message 2 arrives.
                    core.musicPath = "";
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any read error during open or decode closes the file through the same message 2
            // path.
            sendEmptyMessage(2);
        }
    }
}
