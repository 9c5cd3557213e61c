/*
 * Runs on the copy thread for each preview frame that onPreviewFrame posts. It copies the bytes
 * into a VideoFrame along with the preview size and the core's orientation at run time. If the
 * full videoFrameQueue refuses the frame, it is counted in droppedFrames and its native memory is
 * freed. An accepted frame is announced to the encode handler with a what=0 message.
 */
package com.ralviria.recordlib.service.streamer;

import android.util.Log;

import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;

class VideoFrameCopyTask implements Runnable {
    final KsyStreamerCore core;
    final byte[] data;
    final long timestamp;

    VideoFrameCopyTask(KsyStreamerCore core, byte[] data, long timestamp){
        this.core = core;
        this.data = data;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        try {
            VideoFrame frame = new VideoFrame();
            // 26: NV21 pixel format
            frame.copyImage(data, timestamp, CameraSharedData.previewWidth, CameraSharedData.previewHeight, 26, core.orientation);
            if (!core.videoFrameQueue.offerFrame(frame)) {
                core.droppedFrames++;

                frame.releaseNativeAllocation();
            }else {
                core.encodeHandler.obtainMessage(0).sendToTarget();
            }

        } catch (StreamerException exc) {

            Log.e(KsyStreamerCore.TAG, "copy frame to native memory exception", exc);
        } catch (NoClassDefFoundError ex) {

            Log.e(KsyStreamerCore.TAG, "copy frame to native memory exception", ex);
        } catch (Exception ex) {

            Log.e(KsyStreamerCore.TAG, "copy frame to native memory exception", ex);
        }
    }
}
