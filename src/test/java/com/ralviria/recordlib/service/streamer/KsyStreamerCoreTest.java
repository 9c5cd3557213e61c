package com.ralviria.recordlib.service.streamer;

import android.hardware.Camera;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.ralviria.recordlib.service.AudioTestSupport.microphoneGives;
import static com.ralviria.recordlib.service.AudioTestSupport.recordingInto;
import static com.ralviria.recordlib.service.AudioTestSupport.tone;
import static com.ralviria.recordlib.service.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KsyStreamerCoreTest {
    private KsyStreamerCore core;

    @Before
    public void setUp() {
        microphoneGives((short) 1000);
        KSYStreamerConfig config = new KSYStreamerConfig();
        config.setUrl("rtmp://localhost/live/test");
        core = new KsyStreamerCore(new CameraSharedData(), config);
        CameraSharedData.previewWidth = 320;
        CameraSharedData.previewHeight = 240;
        core.setSourceSize(320, 240);
    }

    @After
    public void tearDown() {
        core.stopMusicPlayback();
        core.stop();
        core.release();
    }

    @Test
    public void microphoneSamplesReachTheStreamer() throws Exception {
        core.start();
        waitFor("uploaded audio", () -> core.getUploadedKBytes() > 0);
        assertEquals(0, core.getEncodedFrameCount());
    }

    @Test
    public void previewFrameIsCountedAndStopReleasesTheStreamer() throws Exception {
        core.start();
        Camera camera = Camera.open();
        camera.setPreviewCallback(core);
        shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
        waitFor("one encoded frame", () -> core.getEncodedFrameCount() == 1);

        core.stop();
        waitFor("released streamer", () -> core.streamer == null);
        camera.release();
    }

    @Test
    public void musicIsDecodedAndMixedWithProgressAndEnd() throws Exception {
        final List<String> events = new CopyOnWriteArrayList<>();
        core.start();
        assertTrue(core.startMusic(tone(), recordingInto(events), false));
        waitFor("end of music", () -> events.contains("stopped"));
        assertTrue(events.toString(), events.get(0).startsWith("progress ") && !events.get(0).equals("progress 0"));
        assertEquals(1, events.stream().filter("stopped"::equals).count());
    }
}
