package com.ralviria.recordlib.service.streamer;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A bounded queue of copied preview frames between the copy thread and the video encode thread.
 * A frame that finds it full is refused at once, and the caller counts it as dropped.
 */
public class VideoFrameQueue {
    private final LinkedBlockingQueue<VideoFrame> frames = new LinkedBlockingQueue<VideoFrame>(10);

    public boolean offerFrame(VideoFrame frame) {
        return frames.offer(frame);
    }

    public VideoFrame pollFrame() {
        return frames.poll();
    }

    public void clearFrames() {
        VideoFrame frame;
        while ((frame = frames.poll()) != null) {
            frame.releaseNativeAllocation();
        }
    }
}
