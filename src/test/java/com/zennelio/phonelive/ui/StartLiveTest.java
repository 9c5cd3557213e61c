/*
 * Runs the start-live screen with a faked camera, microphone and backend, and follows a show from
 * start to end. setUp signs in, makes the microphone give a constant sample, registers a back
 * camera as id 0 and a front camera as id 1, builds the activity, reports the preview surface as
 * created and clicks start, so every test begins already live. From there each test pushes a
 * preview frame through the streamer core, switches camera, or tears the activity down. The
 * backend's hot user list tells whether the user is still listed as live.
 */
package com.zennelio.phonelive.ui;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralviria.recordlib.service.streamer.KsyStreamerCore;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import static com.ralviria.recordlib.service.AudioTestSupport.microphoneGives;
import static com.ralviria.recordlib.service.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartLiveTest {
    private TestBackend backend;
    private UserBean me;
    private ActivityController<StartLiveActivity> controller;
    private StartLiveActivity activity;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        me = backend.signIn("13800000001", "123456");
        microphoneGives((short) 1000);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        controller = Robolectric.buildActivity(StartLiveActivity.class).setup();
        activity = controller.get();
        SurfaceView preview = activity.mPreviewView;
        // The shadow surface holder does not report a surface by itself, so each callback the
        // activity registered is called directly with the preview's holder before the start click.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        TestBackend.click(activity.findViewById(R.id.btn_start_live));
    }

    @After
    public void tearDown() {
        // Camera infos are static shadow state, so they are cleared here to keep one test's two
        // cameras from adding to the next test's.
        ShadowCamera.clearCameraInfo();
        backend.stop();
    }

    @Test
    public void previewReachesTheStreamerWhileLiveAndStopEndsTheShow() throws Exception {
        final KsyStreamerCore core = activity.mStreamer;
        assertNotNull(core);
        // Id 1 is the front camera, so the show starts on the front camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(liveUsers().contains(me.getId()));
        sendFrame();
        // Encoding does not finish on the test thread, so waitFor polls until the frame count
        // reaches 1 instead of asserting at once.
        waitFor("one frame", () -> core.getEncodedFrameCount() == 1);

        // A second click on the same start button stops the show.
        TestBackend.click(activity.findViewById(R.id.btn_start_live));
        // core was kept from before the stop because the activity's mStreamer becomes null; core's
        // own streamer field going null marks the release.
        waitFor("released streamer", () -> core.streamer == null);
        assertNull(activity.mStreamer);
        assertFalse(liveUsers().contains(me.getId()));
    }

    @Test
    public void switchedCameraFeedsTheStreamer() throws Exception {
        final KsyStreamerCore core = activity.mStreamer;
        TestBackend.click(activity.findViewById(R.id.iv_live_switch_camera));
        // Switching from the front camera opens id 0, the back camera, and its frames must still
        // reach the same core.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        sendFrame();
        waitFor("one frame", () -> core.getEncodedFrameCount() == 1);
    }

    @Test
    public void leavingEndsTheShow() throws Exception {
        final KsyStreamerCore core = activity.mStreamer;
        Camera camera = activity.mCamera;
        // Runs the activity through pause, stop and destroy as when the user leaves, then settle
        // lets the resulting backend calls finish.
        controller.pause().stop().destroy();
        TestBackend.settle();
        waitFor("released streamer", () -> core.streamer == null);
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(liveUsers().contains(me.getId()));
    }

    private void sendFrame() {
        Camera.Size size = activity.mCamera.getParameters().getPreviewSize();
        // One YUV 4:2:0 preview frame takes width × height × 3 / 2 bytes, so 640 × 480 gives
        // 460800; the content does not matter because only the frame count is checked.
        shadowOf(activity.mCamera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    private List<Integer> liveUsers() {
        // Reads page 0 of the hot user list as a JSON array of users and keeps only their ids.
        String info = backend.info("getIndexHotUserList", "uid", "" + me.getId(), "page", "0");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement user : JsonParser.parseString(info).getAsJsonArray()) {
            ids.add(user.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }
}
