/*
 * Runs KsyStreamerCore with a constant microphone, a local RTMP URL and a 320×240 source, and
 * checks what reaches its queues and counters. The tests cover uploaded audio, one preview frame
 * counted as video, and the threads and executor ending on stop and release. They also check music
 * added to a loud voice within 16 bits, with its progress and a single end event.
 */
package com.ralviria.recordlib.service.streamer;

import android.hardware.Camera;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.ralviria.recordlib.service.AudioTestSupport.microphoneGives;
import static com.ralviria.recordlib.service.AudioTestSupport.recordingInto;
import static com.ralviria.recordlib.service.AudioTestSupport.tone;
import static com.ralviria.recordlib.service.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KsyStreamerCoreTest {
    private KsyStreamerCore core;

    @Before
    public void setUp() {
        // The microphone source is set before the core is built, so all of its audio reads get
        // 1000.
        microphoneGives((short) 1000);
        KSYStreamerConfig config = new KSYStreamerConfig();
        config.setUrl("rtmp://localhost/live/test");
        core = new KsyStreamerCore(new CameraSharedData(), config);
        // The static preview size matches the source size passed next.
        CameraSharedData.previewWidth = 320;
        CameraSharedData.previewHeight = 240;
        core.setSourceSize(320, 240);
    }

    @After
    public void tearDown() {
        // Music stops first, then streaming, then release frees the core's threads and executor.
        core.stopMusicPlayback();
        core.stop();
        core.release();
    }

    @Test
    public void microphoneSamplesReachTheStreamer() throws Exception {
        core.start();
        waitFor("uploaded audio", () -> core.getUploadedKBytes() > 0);
        // Only audio is sent here; no camera frame has been delivered, so the video count stays 0.
        assertEquals(0, core.getEncodedFrameCount());
    }

    @Test
    public void previewFrameIsCountedAndStopReleasesTheStreamer() throws Exception {
        core.start();
        Camera camera = Camera.open();
        camera.setPreviewCallback(core);
        // A 4:2:0 frame takes 1.5 bytes per pixel: 320 × 240 × 3 / 2 = 115200 bytes.
        shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
        waitFor("one encoded frame", () -> core.getEncodedFrameCount() == 1);

        core.stop();
        // The streamer is released after stop returns, so the test waits for the field to become
        // null.
        waitFor("released streamer", () -> core.streamer == null);
        camera.release();
    }

    @Test
    public void releaseEndsTheStreamingThreads() throws Exception {
        core.start();
        core.stop();
        core.release();
        waitFor("ended threads", () -> !core.copyThread.isAlive() && !core.encodeThread.isAlive()
                && !core.audioEncodeThread.isAlive());
        // release must also shut down the executor and drop the streamer.
        assertTrue(core.executor.isShutdown());
        assertNull(core.streamer);
    }

    @Test
    public void musicIsDecodedAndAddedToALoudVoiceWithinSixteenBitsWithProgressAndEnd() throws Exception {
        microphoneGives((short) -30000);
        final List<short[]> sent = new CopyOnWriteArrayList<>();
        // Each frame is copied up to length, because only those samples are valid; the copies are
        // checked after the music ends.
        core.audioQueue = new AudioFrameQueue() {
            @Override
            public void offerFrame(short[] data, int length, long timestamp) {
                sent.add(Arrays.copyOf(data, length));
                super.offerFrame(data, length, timestamp);
            }
        };
        final List<String> events = new CopyOnWriteArrayList<>();
        // At volume 100 the music is added at full level, so it can push the -30000 voice to the
        // floor.
        core.setMusicVolume(100);
        core.start();
        assertTrue(core.startMusic(tone(), recordingInto(events), false));
        waitFor("end of music", () -> events.contains("stopped"));
        assertTrue(events.toString(), events.get(0).startsWith("progress ") && !events.get(0).equals("progress 0"));
        // The end of the music must be reported exactly once.
        assertEquals(1, events.stream().filter("stopped"::equals).count());
        int lowest = Short.MAX_VALUE;
        int highest = Short.MIN_VALUE;
        for (short[] frame : sent) {
            for (short sample : frame) {
                lowest = Math.min(lowest, sample);
                highest = Math.max(highest, sample);
            }
        }
        // the music pulls the voice further down, to the 16-bit floor and not past it
        assertTrue(lowest + " " + highest, lowest < -30000 && highest < 0);
    }
}
