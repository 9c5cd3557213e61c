/*
 * Opens MainActivity against a seeded TestBackend and checks the home tab's hot, newest and
 * following pages, plus a followed-live page hosted in SimpleBackActivity. open() seeds the data,
 * signs in a new user, starts the main screen and settles. Each test then finds its fragment, lays
 * out its RecyclerView and reads the holders. Other tests hand answers straight to a fragment's
 * private callbacks through reflection, to check behaviour after the screen is gone or after a
 * refusal. One test binds AttentionUserAdapter by hand to check recycled rows.
 */
package com.zennelio.phonelive.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.adapter.AttentionUserAdapter;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.ui.MainActivity;
import com.zennelio.phonelive.ui.PayListActivity;
import com.zennelio.phonelive.ui.SimpleBackActivity;
import com.zennelio.phonelive.ui.VideoPlayerActivity;
import com.zennelio.phonelive.widget.customrecycleview.LoadingFooter;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewStateUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

/** The home tab's three pages, each in the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {
    private TestBackend backend;
    /**
     * The signed-in user takes the id one past the seeded users, for example 26 after users(25,
     * ...), and the follows pairs below rely on that.
     */
    private UserBean me;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** n users (phone 1390000000i, nums 100 - i, live or not) as seed JSON. */
    private static String users(int n, boolean live) {
        // Builds only the inside of the seed object; open() adds the braces, and other keys are
        // joined after a comma. For n = 2 the nums are 99 and 98, so user 1 is the busiest, and
        // users(0, ...) gives an empty array.
        StringBuilder seed = new StringBuilder("\"users\":[");
        for (int i = 1; i <= n; i++) {
            seed.append(i > 1 ? "," : "").append("{\"phone\":\"139").append(String.format("%08d", i))
                    .append("\",\"user_nicename\":\"主播").append(i).append("\",\"islive\":\"")
                    .append(live ? 1 : 0).append("\",\"nums\":").append(100 - i).append('}');
        }
        return seed.append(']').toString();
    }

    /** Seeds the state, signs in as a new user (the next id) and opens the main screen. */
    private void open(String seed) {
        backend.seed("{" + seed + "}");
        me = backend.signIn("13800000000", "123456");
        // setup() runs the activity through resume, and settling then lets the pages' first loads
        // finish before any test reads them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
    }

    private View page(Class<? extends Fragment> type) {
        return fragment(type).getView();
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Only fragments now in the main screen's support fragment manager are searched. The first
        // instance of the type wins, and finding none fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static StringCallback callback(Fragment fragment, String name) {
        // Reads a private field by name, so renaming a callback field breaks these tests at run
        // time, not at compile time.
        return ReflectionHelpers.getField(fragment, name);
    }

    /** What a pull on the page's swipe_refresh does. */
    private static void pullToRefresh(View page) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.findViewById(R.id.swipe_refresh);
        // Calls the listener that a pull would call, read from the layout's private mListener
        // field, then settles the reload it starts.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        TestBackend.settle();
    }

    /** n moments of user 1. */
    private static String moments(int n) {
        StringBuilder seed = new StringBuilder("\"moments\":[");
        for (int i = 0; i < n; i++) {
            // Each moment names only its author, so all n belong to user 1.
            seed.append(i > 0 ? "," : "").append("{\"uid\":1}");
        }
        return seed.append(']').toString();
    }

    private static RecyclerView laidOut(View page, int id) {
        RecyclerView recycler = (RecyclerView) page.findViewById(id);
        // RecyclerView creates holders only during layout. Without this 480 by 800 pass,
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler;
    }

    private String text(RecyclerView recycler, int position, int id) {
        // Only rows that layout produced have a holder; a position off screen gives null and then
        // a NullPointerException here.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void hotListShowsLiveUsersAndTheNextPageOnScroll() {
        open(users(25, true));
        RecyclerView recycler = laidOut(page(HotFragment.class), R.id.recycler);
        // the header, then the 20 of page 0, busiest first
        assertEquals(21, recycler.getAdapter().getItemCount());
        assertEquals("主播1", text(recycler, 1, R.id.tv_live_nick));
        // Scrolling far past the end reaches the last row and loads page 1: 1 header, 20 rows, the
        // remaining 5 rows and 1 footer make 27.
        recycler.scrollBy(0, 100000);
        TestBackend.settle();
        // page 1 appended, with the loading footer
        assertEquals(27, recycler.getAdapter().getItemCount());
    }

    @Test
    public void followIconReachesTheServer() throws JSONException {
        open(users(1, true));
        RecyclerView recycler = laidOut(page(HotFragment.class), R.id.recycler);
        // Row 1 holds user 1, because row 0 is the header.
        TestBackend.click(recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_attention));
        // The signed-in user's follow list, page 0, must now start with user 1.
        String info = backend.info("getAttentionList", "uid", "" + me.getId(),
                "touid", "" + me.getId(), "page", "0");
        assertEquals("1", new JSONArray(info).getJSONObject(0).getString("id"));
    }

    @Test
    public void hotRankingOpensThePayListOfWhoSpent() {
        // Neither user is live. The one contribution makes user 1 the spender on user 2, and the
        // header's first ranking avatar must open a pay list that names user 1.
        open(users(2, false) + ",\"contributions\":[{\"uid\":1,\"touid\":2,\"coin\":5}]");
        RecyclerView recycler = laidOut(page(HotFragment.class), R.id.recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.av_home_page_order1).performClick();
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), next.getComponent().getClassName());
        PayListActivity pay = Robolectric.buildActivity(PayListActivity.class, next).setup().get();
        assertEquals("主播1", ((TextView) pay.findViewById(R.id.tv_tv_order_item_u_name1)).getText().toString());
    }

    @Test
    public void emptyHotAndNewestListsShowTheirNoDataViews() {
        // An empty user list leaves both pages without rows, so each must show ll_no_data.
        open(users(0, false));
        assertEquals(View.VISIBLE, page(HotFragment.class).findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.VISIBLE, page(NewestFragment.class).findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void newestGridShowsTheOtherUsers() {
        open(users(3, false));
        RecyclerView recycler = laidOut(page(NewestFragment.class), R.id.recycler);
        // The three seeded users appear with no header row, and the signed-in user, id 4, is not
        // among them.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, page(NewestFragment.class).findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void followingFeedShowsMomentsAndTheLiveHeadRow() {
        // users 1 and 3 post, 2 is live; the app's user (4) follows 1 and 2
        open("\"users\":[{\"phone\":\"13900000001\"},{\"phone\":\"13900000002\",\"islive\":\"1\"},"
                + "{\"phone\":\"13900000003\"}],\"moments\":[{\"uid\":1},{\"uid\":3}],\"follows\":[[4,1],[4,2]]");
        // User 3 is not followed, so only user 1's moment is listed, and user 2's live state fills
        // the head row.
        RecyclerView recycler = laidOut(page(IattentionFragment.class), R.id.recycler);
        // the live head row, then the moment of the one followed author
        assertEquals(2, recycler.getAdapter().getItemCount());
        // The head row holds its own RecyclerView, which also needs a layout pass before it
        // reports its one live follow, user 2.
        RecyclerView head = laidOut(recycler.findViewHolderForAdapterPosition(0).itemView, R.id.rv_attention_live);
        assertEquals(1, head.getAdapter().getItemCount());
        // After rl_islike is tapped on the moment row, the server's following feed must report
        // ifattention as "1".
        TestBackend.click(recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_islike));
        String info = backend.info("getAttentionUser", "uid", "" + me.getId(),
                "token", me.getToken(), "page", "0", "moment_id", "0");
        assertEquals(true, info.contains("\"ifattention\":\"1\""));
    }

    @Test
    public void followedLivePageListsTheLiveFollowsAndOpensTheViewer() {
        // The signed-in user is id 3, so the pair [3,2] makes exactly one followed user, and that
        // user is live.
        open(users(2, true) + ",\"follows\":[[3,2]]");
        // SimpleBackActivity hosts MyAttentionFragment from the class name passed under FRAGMENT.
        android.content.Intent intent = new android.content.Intent(main, SimpleBackActivity.class)
                .putExtra(SimpleBackActivity.FRAGMENT, MyAttentionFragment.class.getName());
        SimpleBackActivity holder = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        TestBackend.settle();
        assertEquals(View.GONE, holder.findViewById(R.id.ll_attention_default_layout).getVisibility());
        android.widget.ListView list = (android.widget.ListView) holder.findViewById(R.id.attention_list_view);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(VideoPlayerActivity.class.getName(),
                shadowOf(holder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answersAfterTheHomePagesClosedAreIgnored() {
        // Same seeding as open(), written out here so the ActivityController is kept for
        // destroying the screen.
        backend.seed("{" + users(1, true) + "," + moments(3) + ",\"follows\":[[2,1]]}");
        me = backend.signIn("13800000000", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestBackend.settle();
        Fragment hot = fragment(HotFragment.class);
        Fragment newest = fragment(NewestFragment.class);
        Fragment attention = fragment(IattentionFragment.class);
        // After destroy, each callback below gets both a real answer and an error. The test passes
        // only if none of them throws and the hot page has no view left.
        controller.pause().stop().destroy();
        String uid = "" + me.getId();
        // backend.call returns the raw answer text for a request, which is what onResponse takes.
        callback(hot, "callback").onResponse(backend.call("getIndexHotUserList", "uid", uid, "page", "0"));
        callback(hot, "callback").onError(null, new IOException("closed"));
        callback(newest, "callback").onResponse(backend.call("getNewestUserList", "uid", uid, "page", "0"));
        callback(newest, "callback").onError(null, new IOException("closed"));
        callback(attention, "callback").onResponse(backend.call("getAttentionUser", "uid", uid,
                "token", me.getToken(), "page", "0"));
        callback(attention, "callback").onError(null, new IOException("closed"));
        callback(attention, "headLiveCallback").onResponse(backend.call("getAttentionHeadLive", "uid", uid,
                "token", me.getToken()));
        assertEquals(null, hot.getView());
    }

    @Test
    public void aFailedNextPageShowsTheNetworkErrorFooter() {
        // 25 live users, plus 25 moments by user 1, whom the signed-in user 26 follows, give both
        // lists a second page to ask for.
        open(users(25, true) + "," + moments(25) + ",\"follows\":[[26,1]]");
        RecyclerView hot = laidOut(page(HotFragment.class), R.id.recycler);
        RecyclerView attention = laidOut(page(IattentionFragment.class), R.id.recycler);
        // Nothing should answer on port 1 of the loopback address, so the next-page requests fail
        // at connection and reach onError.
        PhoneLiveApi.setBaseUrl("http://127.0.0.1:1/");
        hot.scrollBy(0, 100000);
        attention.scrollBy(0, 100000);
        TestBackend.settle();
        assertEquals(LoadingFooter.State.NetWorkError, RecyclerViewStateUtils.getFooterViewState(hot));
        assertEquals(LoadingFooter.State.NetWorkError, RecyclerViewStateUtils.getFooterViewState(attention));
    }

    @Test
    public void aRefreshAfterARefusedAnswerLoadsFurtherPagesAgain() {
        open(users(25, true) + "," + moments(25) + ",\"follows\":[[26,1]]");
        // A uid of "?" and no page get a refused answer, which is fed to both pages as if it were
        // their latest answer.
        String refused = backend.call("getIndexHotUserList", "uid", "?");
        callback(fragment(HotFragment.class), "callback").onResponse(refused);
        callback(fragment(IattentionFragment.class), "callback").onResponse(refused);
        // After the refusal, a refresh must bring back paging, so the scroll below can load page 1
        // on both lists.
        pullToRefresh(page(HotFragment.class));
        pullToRefresh(page(IattentionFragment.class));
        RecyclerView hot = laidOut(page(HotFragment.class), R.id.recycler);
        RecyclerView attention = laidOut(page(IattentionFragment.class), R.id.recycler);
        hot.scrollBy(0, 100000);
        attention.scrollBy(0, 100000);
        TestBackend.settle();
        // the header, the 25 rows and the footer
        assertEquals(27, hot.getAdapter().getItemCount());
        assertEquals(27, attention.getAdapter().getItemCount());
    }

    @Test
    public void recycledFollowingRowShowsOnlyItsOwnCommentCities() {
        // Row 0's comments carry cities, row 1's carry none, and row 2 has a single comment
        // without a city.
        List<AttentionUserBean> rows = new Gson().fromJson("[{\"id\":\"1\",\"ifattention\":\"0\",\"comments\":["
                + "{\"comments\":\"a\",\"city\":\"北京\"},{\"comments\":\"b\",\"city\":\"上海\"}]},"
                + "{\"id\":\"2\",\"ifattention\":\"0\",\"comments\":[{\"comments\":\"c\"},{\"comments\":\"d\"}]},"
                + "{\"id\":\"3\",\"ifattention\":\"0\",\"comments\":[{\"comments\":\"e\"}]}]",
                new TypeToken<List<AttentionUserBean>>() { }.getType());
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        RecyclerView.Adapter adapter = new AttentionUserAdapter(activity, rows);
        // The holder is created and bound by hand, with no RecyclerView, so one holder is reused
        // across rows the way recycling would reuse it.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // a holder that showed row 0 is bound to row 1, then to row 2
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Row 1 has no cities, so both location views must be cleared of row 0's text.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_pub_location1)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_pub_location2)).getText().toString());
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 2);
        // Row 2's only comment has no city, so the first location view must also be empty after
        // showing row 0's city.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_pub_location1)).getText().toString());
    }
}
