/*
 * Exercises the follow lists, contributor rankings, nickname editor, level, settings, black list,
 * push switch, home page and me tab under Robolectric. setUp starts a TestBackend, seeds four
 * users and saves id 1 with its token as the app user; tests seed more rows as JSON, and tearDown
 * stops the backend. Screens are opened through open, which sets an activity up with a uid extra
 * and then settles pending requests. They are driven by clicks, reflectively reached refresh
 * listeners or swapped callbacks. Results are read from view text, visibility and drawable
 * resources, and on the server side through backend.info and backend.call.
 */
package com.zennelio.phonelive.ui;

import static com.zennelio.phonelive.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.adapter.NewUserInfoAdapter;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.cache.CacheUtils;
import com.zennelio.phonelive.fragment.MyInformationFragment;
import com.zennelio.phonelive.utils.LoginUtils;
import com.zennelio.phonelive.widget.PullToRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The user pages of the me tab against the backend stand-in; user 1 (我) is logged in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Started and seeded in setUp and stopped in tearDown, so each test begins from the same four
     * users.
     */
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Seeded users take ids in order: 我 1, 甲 2, 乙 3, 丙 4; only user 1 has a token, matching
        // the t1 saved below, and a level of 5, which the level test reads.
        backend.seed("{\"users\":[{\"user_nicename\":\"我\",\"token\":\"t1\",\"level\":5},"
                + "{\"user_nicename\":\"甲\"},{\"user_nicename\":\"乙\"},{\"user_nicename\":\"丙\"}]}");
        // Stores only id and token as the logged-in user; t1 matches the seeded row, so requests
        // made as user 1 carry the token the backend holds for it.
        AppContext.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":1,\"token\":\"t1\"}", UserBean.class));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static <T extends Activity> T open(Class<T> cls, int uid) {
        // setup() takes the activity through create, start and resume with the uid extra; settle
        // then lets the requests it sent get their answers before any view is read.
        T activity = Robolectric.buildActivity(cls, new Intent().putExtra("uid", uid)).setup().get();
        TestBackend.settle();
        return activity;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int drawable(View image) {
        // Compares icons by the resource id the shadow records for the drawable, not by its
        // pixels.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The row of the laid-out list whose name field shows name. */
    private static View row(RecyclerView list, String name) {
        // RecyclerView only creates child rows during layout, so the list is measured and laid out
        // at a fixed 480 by 800 before its children are scanned; a name with no row fails the
        // test, so calling row alone asserts that the row exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView uname = (TextView) child.findViewById(R.id.tv_item_uname);
            if (uname != null && name.equals(uname.getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void fansAndFollowingListedAndFollowReachesServer() {
        // Follow pairs read [follower, followed]: 甲 and 乙 follow user 1, and user 1 follows 甲.
        backend.seed("{\"follows\":[[2,1],[3,1],[1,2]]}");
        FansActivity fans = open(FansActivity.class, 1);
        RecyclerView list = (RecyclerView) fans.findViewById(R.id.recycler);
        row(list, "甲");
        // Following back 乙 from the fans list must reach the server as user 1 following user 3.
        click(row(list, "乙").findViewById(R.id.rl_attention));
        assertEquals("1", backend.info("getIsFollow", "uid", "1", "touid", "3"));

        AttentionActivity following = open(AttentionActivity.class, 1);
        list = (RecyclerView) following.findViewById(R.id.recycler);
        // 乙 appears in the following list only because of the follow just made from the fans list.
        row(list, "乙");
        click(row(list, "甲").findViewById(R.id.rl_attention));
        // Tapping 甲, who is already followed, unfollows, so the server reports 0 for 1 to 2.
        assertEquals("0", backend.info("getIsFollow", "uid", "1", "touid", "2"));
    }

    @Test
    public void followToggleOfARowWithNoFollowState() {
        // The JSON leaves out any follow state, so the row must start as not followed.
        List<UserBean> users = new Gson().fromJson("[{\"id\":2,\"user_nicename\":\"甲\"}]",
                new TypeToken<List<UserBean>>() { }.getType());
        // A bare activity only hosts the list, so the adapter is tested apart from the fans and
        // following screens.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new NewUserInfoAdapter(activity, users));
        View row = row(list, "甲");
        assertEquals(R.drawable.me_follow, drawable(row.findViewById(R.id.iv_item_attention)));
        click(row.findViewById(R.id.rl_attention));
        assertEquals(R.drawable.me_following, drawable(row.findViewById(R.id.iv_item_attention)));
        assertEquals("1", backend.info("getIsFollow", "uid", "1", "touid", "2"));
    }

    @Test
    public void emptyFollowingShowsNoData() {
        // User 4 follows nobody in the seed.
        AttentionActivity following = open(AttentionActivity.class, 4);
        assertEquals(View.VISIBLE, following.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals(View.GONE, following.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void fansAndFollowingShownWhenARefreshBringsThemAfterNone() {
        // Both screens open while no follows exist, so each first shows its no-data view.
        FansActivity fans = open(FansActivity.class, 1);
        AttentionActivity following = open(AttentionActivity.class, 1);
        assertEquals(View.VISIBLE, fans.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.VISIBLE, following.findViewById(R.id.rl_nodata).getVisibility());

        // Now 甲 follows user 1 and user 1 follows 乙; only a refresh can bring these in.
        backend.seed("{\"follows\":[[2,1],[1,3]]}");
        pullToRefresh(fans);
        pullToRefresh(following);
        assertEquals(View.GONE, fans.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.VISIBLE, fans.findViewById(R.id.recycler).getVisibility());
        row((RecyclerView) fans.findViewById(R.id.recycler), "甲");
        assertEquals(View.GONE, following.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals(View.VISIBLE, following.findViewById(R.id.recycler).getVisibility());
        row((RecyclerView) following.findViewById(R.id.recycler), "乙");
    }

    private static void pullToRefresh(Activity activity) {
        // Reads the swipe layout's private listener field and calls onRefresh directly, as a
        // finished pull gesture would; settle then delivers the answer.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.swipe_refresh),
                "mListener").onRefresh();
        TestBackend.settle();
    }

    @Test
    public void rankingOfOneContributor() {
        backend.seed("{\"contributions\":[{\"uid\":2,\"touid\":1,\"coin\":30}]}");
        DedicateOrderActivity order = open(DedicateOrderActivity.class, 1);
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_rl2).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.rl_rl1).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.lv_order).getVisibility());
        assertEquals("甲", text(order.findViewById(R.id.tv_tv_order_item_u_name1)));
        // One contributor: 甲 gave 30 coins, shown with two decimals as 30.00.
        assertEquals("30.00", text(order.findViewById(R.id.tv_tv_order_item_u_gx1)));
    }

    @Test
    public void rankingOfThreeContributors() {
        // Coins 50 for 甲, 30 for 乙 and 10 for 丙 are seeded out of order, so the three top places
        // must come out sorted by coin as 甲, 乙, 丙, with 丙's 10 shown as 10.00.
        backend.seed("{\"contributions\":[{\"uid\":3,\"touid\":1,\"coin\":30},{\"uid\":2,\"touid\":1,\"coin\":50},"
                + "{\"uid\":4,\"touid\":1,\"coin\":10}]}");
        DedicateNoActivity order = open(DedicateNoActivity.class, 1);
        ListView list = (ListView) order.findViewById(R.id.lv_order);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.ll_first2).getVisibility());
        // The top three share one list row, so three contributors give a count of 1.
        assertEquals(1, list.getAdapter().getCount());
        View top = list.getAdapter().getView(0, null, list);
        assertEquals("甲", text(top.findViewById(R.id.tv_tv_order_item_u_name1)));
        assertEquals("乙", text(top.findViewById(R.id.tv_tv_order_item_u_name2)));
        assertEquals("丙", text(top.findViewById(R.id.tv_tv_order_item_u_name3)));
        assertEquals("10.00", text(top.findViewById(R.id.tv_tv_order_item_u_gx3)));
    }

    @Test
    public void nicknameSavedAndEmptyNameRefused() {
        EditInfoActivity edit = open(EditInfoActivity.class, 0);
        ((EditText) edit.findViewById(R.id.edit_input)).setText("");
        // An empty nickname must be refused before any request is queued, with a toast, and the
        // screen stays open.
        click(edit.findViewById(R.id.tv_save_career));
        assertEquals(0, PhoneLiveApi.pendingRequests());
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.edit_input)).setText("新名字");
        click(edit.findViewById(R.id.tv_save_career));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", new Gson().fromJson(backend.info("getMyUserInfo", "uid", "1", "token", "t1"), UserBean.class)
                .getUser_nicename());
        assertFalse(edit.isFinishing());
        // The screen finishes on a delayed post: it is still open right after saving and closed
        // once the main looper has run a second ahead.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(edit.isFinishing());

        // the server can't be reached: said so, and the name stays to be saved again
        PhoneLiveApi.setBaseUrl("http://127.0.0.1:1/");
        // A fresh editor, since the earlier one has already finished.
        edit = open(EditInfoActivity.class, 0);
        ((EditText) edit.findViewById(R.id.edit_input)).setText("再改");
        click(edit.findViewById(R.id.tv_save_career));
        assertEquals(AppContext.getInstance().getString(R.string.error_please_request_again),
                ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void levelImageOfStoredLevel() {
        LevelActivity level = open(LevelActivity.class, 1);
        assertEquals("等级 5", text(level.findViewById(R.id.tv_level)));
        assertEquals(R.drawable.level_5, drawable(level.findViewById(R.id.iv_level)));
        // LevelImg is indexed from zero, so level n sits at n - 1: level 5 at index 4.
        assertEquals(DrawableRes.LevelImg[4], R.drawable.level_5);
    }

    @Test
    public void settingsClearCacheAndSignOut() throws IOException {
        MySettingActivity setting = open(MySettingActivity.class, 0);
        // A 2048-byte file in the app cache gives the clean action something to delete.
        File cached = new File(setting.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(setting.findViewById(R.id.rl_clean_cache));
        assertFalse(cached.exists());
        assertEquals("0B", text(setting.findViewById(R.id.tv_clean_cache1)));

        // A chat session is opened first so that signing out has one to end, which getCurrentUser
        // then checks.
        LoginUtils.getInstance().loginToHuanXin();
        click(setting.findViewById(R.id.iv_signout));
        assertFalse(AppContext.getInstance().isLogin());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(setting.isFinishing());
        assertEquals(LoginOrRegisterActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blackListShowsAndUnblocks() {
        // Black pairs read [blocker, blocked]: user 1 has blocked 甲 and 乙.
        backend.seed("{\"blacks\":[[1,2],[1,3]]}");
        MySettingActivity setting = open(MySettingActivity.class, 0);
        setting.findViewById(R.id.rl_blackNum_lists).performClick();
        // The black list is opened with the very intent the settings screen started, so any extras
        // it passes are kept.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class, intent).setup().get();
        TestBackend.settle();
        ListView list = (ListView) black.findViewById(R.id.lv_black_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("甲", text(first.findViewById(R.id.tv_black_name)));
        click(first.findViewById(R.id.tv_black_relieve));
        // Unblocking drops the row from the list at once and clears only 甲 on the server; 乙 stays
        // blocked.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("0", backend.info("showIsBlack", "uid", "1", "touid", "2"));
        assertEquals("1", backend.info("showIsBlack", "uid", "1", "touid", "3"));
    }

    @Test
    public void pushSwitchToggles() {
        PushManageActivity push = open(PushManageActivity.class, 0);
        // One tap swaps the handle image for handled and sets the user's push flag on the server
        // to 1.
        assertEquals(R.drawable.handle, drawable(push.findViewById(R.id.iv_handle2)));
        click(push.findViewById(R.id.rl_handle2));
        assertEquals(R.drawable.handled, drawable(push.findViewById(R.id.iv_handle2)));
        assertEquals("1", backend.info("isPushLiveInfo", "uid", "1", "token", "t1"));
    }

    @Test
    public void homePageFollowAndBlockReachServer() {
        // Opened as user 1 on user 2's page, where the bottom menu with follow and block is
        // expected.
        HomePageActivity home = open(HomePageActivity.class, 2);
        assertEquals("甲", text(home.findViewById(R.id.tv_home_page_uname)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_homepage_bottom).getVisibility());
        // Each menu is tapped twice: the first tap sets the relation on the server, the second
        // clears it, and the label follows each answer.
        click(home.findViewById(R.id.ll_home_page_menu_follow));
        assertEquals("已关注", text(home.findViewById(R.id.tv_home_page_menu_follow)));
        assertEquals("1", backend.info("getIsFollow", "uid", "1", "touid", "2"));
        click(home.findViewById(R.id.ll_home_page_menu_follow));
        assertEquals("0", backend.info("getIsFollow", "uid", "1", "touid", "2"));

        click(home.findViewById(R.id.ll_home_page_menu_lahei));
        assertEquals("解除拉黑", text(home.findViewById(R.id.tv_home_page_black_state)));
        assertEquals("1", backend.info("showIsBlack", "uid", "1", "touid", "2"));
        click(home.findViewById(R.id.ll_home_page_menu_lahei));
        assertEquals("拉黑", text(home.findViewById(R.id.tv_home_page_black_state)));
        assertEquals("0", backend.info("showIsBlack", "uid", "1", "touid", "2"));
    }

    @Test
    public void homePageFollowLabelWhenHeaderComesAfterFollowAnswer() {
        // The follow from 1 to 2 is stored before the page opens, so the follow-state answer reads
        // as followed.
        backend.call("showFollow", "uid", "1", "touid", "2");
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("uid", 2));
        HomePageActivity home = controller.get();
        // The real header callback is kept, and the field is replaced before setup so the page's
        // requests pick up the replacement.
        final StringCallback header = home.userInfoCallback;
        final String[] held = new String[1];
        // This callback only holds the header answer and ignores errors, so the header can be
        // applied after every other answer has settled.
        home.userInfoCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                held[0] = response;
            }
        };
        controller.setup();
        TestBackend.settle();
        // The held header answer is delivered last; the label must stay as the earlier follow
        // answer set it.
        header.onResponse(held[0]);
        assertEquals("已关注", text(home.findViewById(R.id.tv_home_page_menu_follow)));
    }

    @Test
    public void homePageWithoutItsHeaderIgnoresAvatarAndBlockTaps() {
        // With the backend down no header arrives, so the taps that need it must do nothing and
        // leave the page open.
        backend.setDown(true);
        HomePageActivity home = open(HomePageActivity.class, 3);
        click(home.findViewById(R.id.av_home_page_uhead));
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home.findViewById(R.id.ll_home_page_menu_lahei));
        assertEquals("拉黑", text(home.findViewById(R.id.tv_home_page_black_state)));
        assertFalse(home.isFinishing());
    }

    @Test
    public void homePageRefreshEmptiesTheMomentListBeforeItsAnswer() throws Exception {
        backend.seed("{\"moments\":[{\"uid\":1,\"description\":\"一\"}]}");
        HomePageActivity home = open(HomePageActivity.class, 1);
        click(home.findViewById(R.id.img_state_single));
        ListView list = (ListView) home.findViewById(R.id.lv_mystate);
        assertEquals(1, list.getCount());

        // The moment's id is read back from the backend, since the seed does not give one.
        String id = new JSONArray(backend.info("getActiveInfo", "uid", "1", "page", "0")).getJSONObject(0).getString("id");
        backend.call("delMoment", "uid", "1", "token", "t1", "moment_id", id);
        PullToRefreshLayout pull = (PullToRefreshLayout) home.findViewById(R.id.main_pull_refresh_view);
        // Calls the pull layout's private listener directly to start the refresh.
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "listener").onRefresh(pull);
        // laid out lower while the answer is on its way, as when a view above it shows; not measured again
        list.layout(0, list.getTop() + 100, list.getWidth(), list.getTop() + 100 + list.getHeight());
        TestBackend.settle();
        // The delete leaves the server with no moments, so after the answer the list must be empty
        // and the no-data view shown.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_myDynamic_noData).getVisibility());
    }

    @Test
    public void homePageFavouritesShowMomentTextDecoded() {
        // Favourite pairs read [user, moment id]: user 2 has favourited the one moment, which user
        // 3 posted.
        backend.seed("{\"moments\":[{\"uid\":3,\"description\":\"钓鱼三小时\"}],\"favourites\":[[2,1]]}");
        HomePageActivity home = open(HomePageActivity.class, 2);
        ListView store = (ListView) home.findViewById(R.id.lv_mystore);
        // The favourites row must show the description exactly as it was seeded.
        assertEquals("钓鱼三小时", text(store.getAdapter().getView(0, null, store).findViewById(R.id.tv_dynamic_desc)));
    }

    @Test
    public void homePageHeaderFromCacheWhenServerIsDown() {
        // Cache key other3 holds a saved header for user 3, read when the server cannot be
        // reached.
        CacheUtils.putString(AppContext.getInstance(), "other3",
                "{\"uid\":\"3\",\"user_nicename\":\"缓存的乙\",\"islive\":\"0\",\"avatar\":\"http://127.0.0.1:1/a.png\"}");
        // Points requests at a port nothing listens on, so every request fails.
        PhoneLiveApi.setBaseUrl("http://127.0.0.1:1/");
        HomePageActivity home = open(HomePageActivity.class, 3);
        assertEquals("缓存的乙", text(home.findViewById(R.id.tv_home_page_uname)));

        click(home.findViewById(R.id.av_home_page_uhead));
        Intent photo = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The avatar URL passed to the photo screen comes from the cached header.
        assertEquals("http://127.0.0.1:1/a.png", photo.getStringExtra("avatar"));
    }

    @Test
    public void meTabShowsStoredCountsAndMoments() {
        // A fifth user, id 5, with 25000 coins and 500 votes; it follows user 2, user 3 follows
        // it, and it has posted two moments.
        backend.seed("{\"users\":[{\"user_nicename\":\"丁\",\"token\":\"t5\",\"coin\":25000,\"votes\":500}],"
                + "\"follows\":[[5,2],[3,5]],\"moments\":[{\"uid\":5,\"description\":\"一\"},"
                + "{\"uid\":5,\"description\":\"二\"}]}");
        // Switching the stored user to id 5 makes the me tab load that user.
        AppContext.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":5,\"token\":\"t5\"}", UserBean.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_me));
        assertEquals("丁", text(main.findViewById(R.id.tv_name)));
        assertEquals("1", text(main.findViewById(R.id.tv_info_u_follow_num)));
        assertEquals("1", text(main.findViewById(R.id.tv_info_u_fans_num)));
        assertEquals("2", text(main.findViewById(R.id.tv_info_u_live_num)));
        // 25000 coins show as 2.50 units of 万 (25000 / 10000), while 500 votes show as 500.00.
        assertEquals("2.50万", text(main.findViewById(R.id.tv_my_account)));
        assertEquals("500.00", text(main.findViewById(R.id.tv_my_profit)));
        assertEquals(2, ((GridView) main.findViewById(R.id.gv_mystate)).getAdapter().getCount());
        // No unread chats, so the chat count badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_chat_num).getVisibility());

        main.findViewById(R.id.ll_level).performClick();
        Intent level = shadowOf(main).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
        // The level screen gets the shown user's id, 5, as its uid extra.
        assertEquals(5, level.getIntExtra("uid", 0));
    }

    /** Opens the main screen on the me tab. */
    private static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the me tab brings in its fragment, which the tests find under fl_me.
        click(controller.get().findViewById(R.id.tv_tab_me));
        return controller;
    }

    private static void layOut(View view) {
        // Same fixed 480 by 800 size as row, so the lists nested in the view get child rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void meTabCountsOpenTheirListsBeforeTheProfileArrives() {
        // no cached profile, and the server does not answer
        PhoneLiveApi.setBaseUrl("http://127.0.0.1:1/");
        MainActivity main = meTab().get();
        main.findViewById(R.id.ll_fans).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), next.getComponent().getClassName());
        // The uid comes from the stored user, 1, since no profile answer has arrived.
        assertEquals(1, next.getIntExtra("uid", 0));
        main.findViewById(R.id.ll_following).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("uid", 0));
        main.findViewById(R.id.rl_info_order_btn).performClick();
        // The ranking button also passes uid 1, and profit opens with no profile loaded.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("uid", 0));
        main.findViewById(R.id.ll_profit).performClick();
        assertEquals(ProfitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabAnswersAfterTheScreenClosedAreIgnored() {
        ActivityController<MainActivity> controller = meTab();
        MyInformationFragment me = (MyInformationFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_me);
        // The screen is fully torn down first; the fragment instance is kept so that its callbacks
        // can still be reached.
        controller.pause().stop().destroy();
        // Each of the fragment's three private callbacks is fed a real backend answer after
        // destroy, as a late reply would be; none may start a screen.
        ReflectionHelpers.<StringCallback>getField(me, "stringCallback")
                .onResponse(backend.call("getMyUserInfo", "uid", "1", "token", "t1"));
        ReflectionHelpers.<StringCallback>getField(me, "myDynamicCallback")
                .onResponse(backend.call("getActiveInfo", "uid", "1", "page", "0"));
        ReflectionHelpers.<StringCallback>getField(me, "myStoreCallback")
                .onResponse(backend.call("getStoreInfo", "uid", "1", "page", "0", "token", "t1"));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void meTabMomentListsFollowTheirRefreshedData() {
        // a moment cached from an earlier start that the server no longer has
        CacheUtils.putString(AppContext.getInstance(), "mydynamic1", "[{\"id\":\"7\",\"uid\":\"1\"}]");
        // The server has only user 2's moment, and user 1 has favourited it as moment id 1.
        backend.seed("{\"moments\":[{\"uid\":2}],\"favourites\":[[1,1]]}");
        MainActivity main = meTab().get();
        GridView grid = (GridView) main.findViewById(R.id.gv_mystate);
        // the user's first touch after using keys lays the lists out again
        grid.onTouchModeChanged(true);
        // The cached moment 7 is gone from the server, so once the data is refreshed the grid must
        // hold no row.
        assertEquals(0, grid.getChildCount());

        // the favourite is taken back elsewhere; the favourites tab, tapped again, shows the cached one first
        click(main.findViewById(R.id.img_store));
        backend.call("showNoStore", "uid", "1", "moment_id", "1", "token", "t1");
        main.findViewById(R.id.img_store).performClick();
        ListView store = (ListView) main.findViewById(R.id.lv_mystore);
        layOut(main.findViewById(R.id.fl_me));
        assertEquals(1, store.getChildCount());
        TestBackend.settle();
        store.onTouchModeChanged(true);
        // Once the answer lands and the list is laid out again, the removed favourite must no
        // longer be shown.
        assertEquals(0, store.getChildCount());

        // Seeds two moments for user 1 before the next refresh.
        backend.seed("{\"moments\":[{\"uid\":1},{\"uid\":1}]}");
        PullToRefreshLayout pull = (PullToRefreshLayout) main.findViewById(R.id.main_pull_refresh_view);
        PullToRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(pull, "listener");
        refresh.onRefresh(pull);
        TestBackend.settle();
        click(main.findViewById(R.id.img_state_single));
        ListView list = (ListView) main.findViewById(R.id.lv_mystate);
        // The single-column list shows both new moments as rows.
        assertEquals(2, list.getChildCount());
        // pulled again, and laid out before the answers come
        refresh.onRefresh(pull);
        list.onTouchModeChanged(true);
        TestBackend.settle();
        // A layout between the second pull and its answers must not leave the list with fewer
        // entries, so the count is still 2.
        assertEquals(2, list.getAdapter().getCount());
    }
}
