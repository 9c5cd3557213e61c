/*
 * Opens the viewer screen on a live host and checks playback, follow, room chat, gifts, sharing
 * and leaving. setUp seeds a live host with 5 viewers and a viewer holding 3 coins, signs in as
 * the viewer, reads the host back from getHomePageUInfo and opens the activity with that UserBean
 * and an IS_PUSH flag in the USER_INFO bundle. server() fetches a user again as the viewer sees
 * them, so the assertions check the backend's state after an action and not only the screen. Tests
 * that rely on the answers to the screen's startup requests call TestBackend.settle first.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.VideoSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private TestBackend backend;
    private UserBean me;
    private UserBean host;
    private VideoPlayerActivity activity;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        backend.seed("{\"users\":[{\"phone\":\"13900000001\",\"pwd\":\"123456\",\"user_nicename\":\"主播\","
                + "\"islive\":\"1\",\"nums\":\"5\"},{\"phone\":\"13900000002\",\"pwd\":\"123456\",\"coin\":\"3\"}]}");
        me = backend.signIn("13900000002", "123456");
        // The host was seeded first, so its id is 1.
        host = server(1);
        activity = open(false);
    }

    private VideoPlayerActivity open(boolean isPush) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_INFO", host);
        bundle.putBoolean("IS_PUSH", isPush);
        Intent intent = new Intent().putExtra("USER_INFO", bundle);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private UserBean server(int id) {
        // uid is the signed-in viewer and touid the user being looked at, so fields such as
        // isattention are seen from the viewer's side.
        return new Gson().fromJson(backend.info("getHomePageUInfo", "uid", "" + me.getId(), "touid", "" + id), UserBean.class);
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debouncing needs. */
    private void click(int id) {
        TestBackend.click(activity.findViewById(id));
    }

    @Test
    public void playsTheHostsStreamAndHidesLoading() {
        TestBackend.settle();
        assertTrue(((VideoSurfaceView) activity.findViewById(R.id.video_view)).isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());
        // The nums value of 5 seeded on the host becomes the audience count.
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_count_audience)).getText().toString());
    }

    @Test
    public void followReachesTheServer() {
        TestBackend.settle();
        click(R.id.btn_follow);
        // isattention is "1" on a fresh read, which shows the follow was stored and not only shown
        // on the button.
        assertEquals("1", server(1).getIsattention());
        assertEquals(activity.getString(R.string.live_followed),
                ((TextView) activity.findViewById(R.id.btn_follow)).getText().toString());
    }

    @Test
    public void roomMessageIsShownAndAnEmptyOneRefused() {
        click(R.id.iv_live_chat);
        // The input is still empty here, so this first send must be refused with live_chat_empty.
        click(R.id.bt_send_chat);
        assertEquals(activity.getString(R.string.live_chat_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.et_live_chat_input)).setText("你好");
        click(R.id.bt_send_chat);
        ListView room = (ListView) activity.findViewById(R.id.lv_live_room);
        assertEquals(1, room.getAdapter().getCount());
        // Only the end of the entry is checked, so whatever the room line puts before the message
        // text is left open.
        assertTrue(room.getAdapter().getItem(0).toString().endsWith("你好"));
    }

    @Test
    public void giftMovesDiamondsToTheHostAndIsRefusedWithoutThem() {
        // With 3 coins, three gifts go through and the fourth is refused: the viewer ends at 0
        // coins and the host at 3 votes, so each gift here moves one coin.
        for (int i = 0; i < 4; i++) {
            click(R.id.iv_live_gift);
        }
        assertEquals("0", server(me.getId()).getCoin());
        assertEquals("3", server(1).getVotes());
        assertEquals("钻石不足，请充值", ShadowToast.getTextOfLatestToast());
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The refusal opens the recharge screen and hands it the balance, now "0", as diamonds in
        // the USERINFO bundle.
        assertEquals("0", recharge.getBundleExtra("USERINFO").getString("diamonds"));
    }

    @Test
    public void sharePanelHandsTheHostsLinkToTheShareIntent() {
        TestBackend.settle();
        click(R.id.iv_live_shar);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_live_shar_menu).getVisibility());
        click(R.id.ll_live_shar_wechat);
        // The started intent carries the actual share intent under EXTRA_INTENT, as a chooser
        // does; its ACTION_SEND text must end with the host's okid parameter.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("okid=" + host.getOkid()));
    }

    @Test
    public void leavingAViewerOpenedFromAPushOpensTheMainScreen() {
        // IS_PUSH true marks a viewer opened from a push, and leaving such a viewer must start the
        // main screen and finish.
        activity = open(true);
        click(R.id.iv_live_back);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hostsHeadOpensTheHostsHomePage() {
        click(R.id.iv_live_emcee_head);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), intent.getComponent().getClassName());
        // The home page is opened with the host's id, 1, as uid.
        assertEquals(1, intent.getIntExtra("uid", 0));
    }
}
