/*
 * Fakes a tap on a JPush notification and checks which screen the app's receiver opens and what
 * extras it passes. tap() wraps a type and a JSON payload, broadcasts the opened-notification
 * action and runs the main looper so the receiver has acted before the started intent is read. A
 * live message must open the viewer. Moment and comment messages must open the moment screen,
 * which is then built for real with a signed-in backend.
 */
package com.zennelio.phonelive.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.ui.StateCommentActivity;
import com.zennelio.phonelive.ui.VideoPlayerActivity;
import com.zennelio.phonelive.utils.StringUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /** Sends the tapped-notification broadcast that JPush sends, and returns the screen it opened. */
    private static Intent tap(String type, String data) throws Exception {
        // The payload is nested as a string under jpush_data. The whole object is encoded with
        // StringUtils.getEncodeString before it goes under the JPush extra key.
        String extra = new JSONObject().put("jpush_type", type).put("jpush_data", data).toString();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra("cn.jpush.android.EXTRA", StringUtils.getEncodeString(extra)));
        // Without idling, the broadcast would still be queued and getNextStartedActivity would
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedLiveNotificationOpensTheLiveViewer() throws Exception {
        Intent intent = tap("LiveMessage", "{\"id\":5,\"user_nicename\":\"主播\"}");
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("USER_INFO");
        assertEquals(5, ((UserBean) bundle.getSerializable("USER_INFO")).getId());
    }

    @Test
    public void tappedMomentAndCommentNotificationsOpenTheMoment() throws Exception {
        TestBackend backend = TestBackend.start();
        try {
            backend.signIn("13600000001", "123456");
            for (String type : new String[] {"MomentMessage", "CommentMessage"}) {
                // Both types carry the same payload. Here id and uid are strings, unlike the
                // numeric id in the live payload.
                Intent intent = tap(type, "{\"id\":\"3\",\"uid\":\"9\",\"nickname\":\"小明\",\"comment\":\"0\"}");
                assertEquals(StateCommentActivity.class.getName(), intent.getComponent().getClassName());
                Bundle bundle = intent.getBundleExtra("USER_INFO");
                assertEquals(2, bundle.getInt("ACTION"));
                assertEquals("小明", ((AttentionUserBean) bundle.getSerializable("infoBean")).getNickname());
                StateCommentActivity moment = Robolectric.buildActivity(StateCommentActivity.class, intent).setup().get();
                // Settling lets any backend call started by the screen's setup finish before the
                // nickname is read.
                TestBackend.settle();
                assertEquals("小明", ((TextView) moment.findViewById(R.id.tv_who)).getText().toString());
            }
        } finally {
            backend.stop();
        }
    }
}
