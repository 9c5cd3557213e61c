package com.ralviria.recordlib.service.streamer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Audio encode thread: message 1 (one per queued microphone buffer) hands the oldest buffer of
 * audioQueue to the streamer.
 */
class AudioEncodeHandler extends Handler {
    final KsyStreamerCore core;

    AudioEncodeHandler(KsyStreamerCore core, Looper looper) {
        super(looper);
        this.core = core;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            AudioFrame frame = core.audioQueue.pollFrame();
            FFStreamer streamer = core.streamer;
            if (frame != null && streamer != null) {
                streamer.writeAudio(frame.samples, frame.length, frame.timestamp);
            }
        }
    }
}
