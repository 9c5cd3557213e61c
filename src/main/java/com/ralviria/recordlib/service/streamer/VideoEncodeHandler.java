package com.ralviria.recordlib.service.streamer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Video encode thread: message 0 (one per queued preview frame) hands the oldest frame of
 * videoFrameQueue to the streamer and frees it; message 2 stops and releases the streamer.
 */
class VideoEncodeHandler extends Handler {
    final KsyStreamerCore core;

    VideoEncodeHandler(KsyStreamerCore core, Looper looper) {
        super(looper);
        this.core = core;
    }

    @Override
    public void handleMessage(Message msg) {
        FFStreamer streamer = core.streamer;
        if (msg.what == 0) {
            VideoFrame frame = core.videoFrameQueue.pollFrame();
            if (frame != null) {
                if (streamer != null) {
                    streamer.writeVideo(frame);
                }
                frame.releaseNativeAllocation();
            }
        } else if (msg.what == 2 && streamer != null) {
            streamer.stop();
            streamer.release();
            core.streamer = null;
        }
    }
}
