/*
 * Robolectric tests of posting, viewing, commenting on and deleting moments, and of the topic
 * search and message screens, each run against a TestBackend whose two users are set up anew.
 * Tests drive the screens by clicks and delivered activity results, then check both the views and
 * what the backend holds, read back through feedOf and commentsOf. The shadow CityGeocoder and the
 * MediaScanner provider stand in for the device's geocoder and media store. MediaScanner serves
 * whatever file its static picked field names, so pick sets that field before each gallery pick.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.PullToRefreshLayout;
import com.zennelio.phonelive.widget.customrecycleview.HeaderAndFooterRecyclerViewAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MomentsTest.CityGeocoder.class)
public class MomentsTest {

    /** Every place is in 北京市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Reporting a geocoder as present lets the posting screen go on to the reverse lookup
         * below.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("北京市");
            return Collections.singletonList(a);
        }
    }

    /**
     * The media store that a device has: it answers the scan of the camera's output file, and
     * serves a picture picked from the gallery from the file in {@link #picked}.
     */
    public static class MediaScanner extends ContentProvider {
        static File picked;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable("uri", Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {picked.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens picked read-only, so a reader of the media URI gets that file's bytes.
            return ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    private TestBackend backend;
    private UserBean me;
    private UserBean other;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // me is the signed-in viewer. other is a second account whose moments and comments the
        // tests create directly through the backend.
        me = backend.signIn("13800000001", "123456");
        other = backend.register("13800000002", "123456");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void postsAMomentWithPictureAndPlace() throws Exception {
        // A GPS fix stamped with the current time is set as the last known location, so the screen
        // has a position to look up. CityGeocoder turns that position into 北京市.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) AppContext.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The provider is registered under MediaStore's authority, so media requests from the
        // screen reach MediaScanner.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        IssueStateActivity activity = Robolectric.setupActivity(IssueStateActivity.class);
        TestBackend.settle();
        // The label shows the city with a suffix, and the same city is kept in the
        // "phonelive_user" preferences.
        assertEquals("北京市(关定位)", text(activity, R.id.tv_location));
        assertEquals("北京市", AppContext.getInstance().getSharedPreferences("phonelive_user", 0).getString("city", null));

        ((EditText) activity.findViewById(R.id.edit_state_content)).setText("C++真好玩");
        // "C++真好玩" is 6 characters (C, +, +, 真, 好, 玩), and the counter shows that length.
        assertEquals("6", text(activity, R.id.tv_current_num));
        activity.findViewById(R.id.img_goto_photo).performClick();
        activity.menuWindow.getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // External storage must read as mounted before the camera's output file is written there
        // and the result is delivered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/image.jpg")) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data. The screen is expected to read the picture from
        // image.jpg in external storage, which the lines above just wrote.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestBackend.click(activity.findViewById(R.id.rl_send));

        assertTrue(activity.isFinishing());
        JSONObject moment = feedOf(me).getJSONObject(0);
        assertEquals("北京市", moment.getString("city"));
        // the compressed picture is the one sent
        File[] compressed = new File(Environment.getExternalStorageDirectory(), "myImage").listFiles();
        try (InputStream upload = new URL(moment.getString("default_image")).openStream()) {
            assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), upload.readAllBytes());
        }
        assertEquals("C++真好玩", text(openMoment(moment.toString()), R.id.tv_pub_state_words));
    }

    @Test
    public void aFailedPostCanBeSentAgain() throws Exception {
        // No location is set in this test; the post only needs text and a picked picture.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        IssueStateActivity activity = Robolectric.setupActivity(IssueStateActivity.class);
        TestBackend.settle();
        ((EditText) activity.findViewById(R.id.edit_state_content)).setText("再试一次");
        pick(activity, jpeg("picked.jpg"));
        // While the backend is down, sending shows the failure toast and the screen stays open
        // with its text and picture.
        backend.setDown(true);
        TestBackend.click(activity.findViewById(R.id.rl_send));
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        backend.setDown(false);
        TestBackend.click(activity.findViewById(R.id.rl_send));
        assertTrue(activity.isFinishing());
        // Exactly one moment exists after the retry, so the failed attempt stored nothing.
        assertEquals(1, feedOf(me).length());
    }

    @Test
    public void picksAPictureFromTheGallery() throws Exception {
        // Turning off Robolectric's acceptance of invalid image data makes decoding the text file
        // fail, as it would on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, a text file is no picture
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        IssueStateActivity activity = Robolectric.setupActivity(IssueStateActivity.class);
        TestBackend.settle();
        File text = new File(activity.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "不是图片".getBytes("UTF-8"));
        pick(activity, text);
        TestBackend.click(activity.findViewById(R.id.rl_send));
        // A file that doesn't decode counts as no picture, so sending gives the same toast as
        // having no picture at all.
        assertEquals("图像不存在，上传失败", ShadowToast.getTextOfLatestToast());

        pick(activity, jpeg("picked.jpg"));
        File[] compressed = new File(Environment.getExternalStorageDirectory(), "myImage").listFiles();
        // A real JPEG does get compressed into myImage. A file of the same name also ends up in
        // the app's files folder, and it must not be empty.
        assertTrue(new File(activity.getFilesDir(), compressed[0].getName()).length() > 0);
    }

    @Test
    public void refusesAPostWithoutPicture() throws Exception {
        // No MediaScanner and no pick here: the screen has text only.
        IssueStateActivity activity = Robolectric.setupActivity(IssueStateActivity.class);
        TestBackend.settle();
        ((EditText) activity.findViewById(R.id.edit_state_content)).setText("没有图");
        TestBackend.click(activity.findViewById(R.id.rl_send));
        assertEquals("图像不存在，上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, feedOf(me).length());
    }

    @Test
    public void commentsRepliesAndDeletesTheComment() throws Exception {
        int momentId = post(other, "看风景");
        // other comments on their own moment, so the screen opens with one comment.
        otherComments(momentId, other, "hello");
        StateCommentActivity activity = openMoment(feedOf(other).getString(0));
        assertEquals("1", text(activity, R.id.tv_state_comments));

        ((EditText) activity.findViewById(R.id.et_private_chat_message)).setText("真美");
        TestBackend.click(activity.findViewById(R.id.iv_private_chat_send));
        assertEquals("2", text(activity, R.id.tv_state_comments));
        // The backend keeps comments oldest first and URL-encoded, so the new one is at index 1
        // and has to be decoded.
        assertEquals("真美", decode(commentsOf(momentId).getJSONObject(1).getString("comments")));

        // The list shows newest first after the head: row 1 is "真美" and row 2 is "hello". Clicking
        // a row opens the second input line for a reply.
        row(activity, 2).performClick(); // the other's "hello"
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input1).getVisibility());
        ((EditText) activity.findViewById(R.id.et_private_chat_message1)).setText("你好");
        TestBackend.click(activity.findViewById(R.id.iv_private_chat_send1));
        // A reply is stored with "@", the addressee's nicename and a colon before its text.
        assertEquals("@" + other.getUser_nicename() + ":你好", decode(commentsOf(momentId).getJSONObject(2).getString("comments")));

        // After the reply the rows are head, reply, "真美", "hello". Row 1 is therefore the reply,
        // which me may delete.
        row(activity, 1).findViewById(R.id.rl_delete).performClick(); // own reply, newest on top
        TestBackend.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("2", text(activity, R.id.tv_state_comments));
        assertEquals(2, commentsOf(momentId).length());
    }

    @Test
    public void refusesAnEmptyComment() throws Exception {
        int momentId = post(other, "看风景");
        StateCommentActivity activity = openMoment(feedOf(other).getString(0));
        // The moment belongs to other and the viewer is me, so the delete control is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_delete).getVisibility()); // not mine
        ((EditText) activity.findViewById(R.id.et_private_chat_message)).setText("   ");
        TestBackend.click(activity.findViewById(R.id.iv_private_chat_send));
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        // Text made only of spaces counts as empty. Just one toast is shown and nothing reaches
        // the backend.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, commentsOf(momentId).length());
    }

    @Test
    public void deletesOwnMoment() throws Exception {
        post(me, "我的动态");
        StateCommentActivity activity = openMoment(feedOf(me).getString(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_delete).getVisibility());
        activity.findViewById(R.id.rl_delete).performClick();
        TestBackend.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertEquals(0, feedOf(me).length());
    }

    @Test
    public void refreshingAMomentWhoseCommentsAreGoneEmptiesTheList() throws Exception {
        int momentId = post(other, "看风景");
        otherComments(momentId, other, "hello");
        StateCommentActivity activity = openMoment(feedOf(other).getString(0));
        // The only comment is deleted on the backend behind the open screen's back, so the next
        // refresh gets no comments.
        backend.call("delComment", "uid", "" + other.getId(), "token", other.getToken(),
                "id", commentsOf(momentId).getJSONObject(0).getString("id"));
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        for (int i = 0; i < 2; i++) {
            // The SwipeRefreshLayout's private listener is called directly instead of by a pull
            // gesture. Two rounds check that a repeated refresh on an empty result leaves the
            // inner adapter at one item each time.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.swipe_refresh),
                    "mListener").onRefresh();
            TestBackend.settle();
            assertEquals(1, ((HeaderAndFooterRecyclerViewAdapter) recycler.getAdapter()).getInnerAdapter().getItemCount());
        }
        assertEquals("0", text(activity, R.id.tv_state_comments));
    }

    @Test
    public void listsCommentMessagesAndOpensTheirMoment() throws Exception {
        int momentId = post(me, "我的动态");
        // other comments on me's moment with text that is already URL-encoded; the list shows it
        // decoded as "赞".
        otherComments(momentId, me, "%E8%B5%9E");
        Intent intent = new Intent(AppContext.getInstance(), SimpleBackActivity.class);
        intent.putExtra("uid", me.getId());
        // SimpleBackActivity is given me's uid, and its comment list holds one entry for that
        // comment.
        SimpleBackActivity holder = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        TestBackend.settle();
        ListView list = (ListView) holder.findViewById(R.id.lv_comment);
        assertEquals(1, list.getAdapter().getCount());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("赞", ((TextView) item.findViewById(R.id.tv_comment)).getText().toString());

        // Clicking the moment part of the entry starts StateCommentActivity. It is then built from
        // that exact intent, so the extras the entry passes are what the moment screen works from.
        item.findViewById(R.id.rl_state).performClick();
        Intent opened = shadowOf(holder).getNextStartedActivity();
        assertEquals(StateCommentActivity.class.getName(), opened.getComponent().getClassName());
        StateCommentActivity moment = Robolectric.buildActivity(StateCommentActivity.class, opened).setup().get();
        TestBackend.settle();
        assertEquals("我的动态", text(moment, R.id.tv_pub_state_words));
        assertEquals("1", text(moment, R.id.tv_state_comments));
    }

    @Test
    public void myDynamicInfoListsAndAddsComments() throws Exception {
        int momentId = post(other, "看风景");
        otherComments(momentId, other, "hello");
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynimicinfo", new Gson().fromJson(feedOf(other).getString(0), AttentionUserBean.class));
        Intent intent = new Intent(AppContext.getInstance(), MydynamicInfoActivity.class).putExtra("USER_INFO", bundle);
        MydynamicInfoActivity activity = Robolectric.buildActivity(MydynamicInfoActivity.class, intent).setup().get();
        TestBackend.settle();
        ListView list = (ListView) activity.findViewById(R.id.lv_comment);
        // The list counts its head as an item, so one comment gives 2.
        assertEquals(2, list.getAdapter().getCount()); // head and "hello"

        ((EditText) activity.findViewById(R.id.et_private_chat_message)).setText("真美");
        TestBackend.click(activity.findViewById(R.id.iv_private_chat_send));
        assertEquals("2", text(activity, R.id.tv_state_comments));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(2, commentsOf(momentId).length());
    }

    @Test
    public void myDynamicInfoOpenedOfflineTakesACommentLater() throws Exception {
        int momentId = post(other, "看风景");
        backend.setDown(true);
        // The screen is opened while the backend is down, so it loads no comments; the backend is
        // up again before the comment is sent.
        MydynamicInfoActivity activity = openMyDynamicInfo(feedOf(other).getString(0), -1);
        backend.setDown(false);
        ((EditText) activity.findViewById(R.id.et_private_chat_message)).setText("真美");
        TestBackend.click(activity.findViewById(R.id.iv_private_chat_send));
        ListView list = (ListView) activity.findViewById(R.id.lv_comment);
        assertEquals(2, list.getAdapter().getCount()); // head and "真美"
        assertEquals(1, commentsOf(momentId).length());
    }

    @Test
    public void myDynamicInfoKeepsTheFirstPageWhenACommentIsDeletedAfterLoadingMore() throws Exception {
        int momentId = post(other, "看风景");
        // 21 comments from me are added to other's moment, more than the screen loads at first.
        for (int i = 0; i < 21; i++) {
            backend.call("doComment", "moment_id", "" + momentId, "uid", "" + me.getId(), "token", me.getToken(),
                    "to_id", "" + other.getId(), "comments", "评论" + i);
        }
        MydynamicInfoActivity activity = openMyDynamicInfo(feedOf(other).getString(0), -1);
        PullToRefreshLayout pull = (PullToRefreshLayout) activity.findViewById(R.id.main_pull_refresh_view);
        // The pull layout's private listener is called directly to load the next page: 22 items
        // are the head plus all 21 comments.
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "listener").onLoadMore(pull);
        TestBackend.settle();
        ListView list = (ListView) activity.findViewById(R.id.lv_comment);
        assertEquals(22, list.getAdapter().getCount());

        // Long-clicking position 1, the first comment row, brings up the delete dialog; no view is
        // needed, so null is passed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        TestBackend.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(20, commentsOf(momentId).length());
        // After the delete the backend holds 20 comments. The list drops the loaded-more rows and
        // shows the head plus the first page of 20.
        assertEquals(21, list.getAdapter().getCount()); // head and the first page
    }

    @Test
    public void myDynamicInfoReturnsThePositionOfTheDeletedMoment() throws Exception {
        post(me, "我的动态");
        // Position 3 is passed in and must come back unchanged in the result's deletePosition
        // extra.
        MydynamicInfoActivity activity = openMyDynamicInfo(feedOf(me).getString(0), 3);
        activity.findViewById(R.id.rl_delete).performClick();
        TestBackend.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The main looper is moved 500 ms ahead so work posted with a delay after the delete runs
        // before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("deletePosition", -1));
        assertEquals(0, feedOf(me).length());
    }

    @Test
    public void addTopicSearchesUsersAndReturnsATopic() {
        AddTopicActivity activity = Robolectric.setupActivity(AddTopicActivity.class);
        EditText key = (EditText) activity.findViewById(R.id.et_search_input);
        key.setText(other.getUser_nicename());
        // Pressing the keyboard's search action runs the search on the typed nicename, which
        // matches other.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.settle();
        // The same search runs again. One list entry afterwards shows that results are replaced,
        // not appended.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // a second search shows its own results only
        TestBackend.settle();
        ListView list = (ListView) activity.findViewById(R.id.lv_search);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Clicking the result returns a topic wrapped in "#" and closes the screen.
        assertEquals("#测直播标题:0#", shadowOf(activity).getResultIntent().getStringExtra("topic_result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addTopicMakesANewTopicOfAWordNoUserMatches() {
        AddTopicActivity activity = Robolectric.setupActivity(AddTopicActivity.class);
        EditText key = (EditText) activity.findViewById(R.id.et_search_input);
        key.setText("旅行");
        // A word that matches no user is returned at once as a topic wrapped in "#", with no list
        // click.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.settle();
        assertEquals("#旅行#", shadowOf(activity).getResultIntent().getStringExtra("topic_result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageCentreOpensEachEntry() {
        ShowMessageActivity centre = Robolectric.setupActivity(ShowMessageActivity.class);
        int[] rows = {R.id.ll_about1, R.id.ll_about2, R.id.ll_about3, R.id.ll_about4};
        Class<?>[] screens = {SystemMessageActivity.class, SimpleBackActivity.class, PrivateChatListActivity.class,
                PraiseMessageActivity.class};
        // Each getNextStartedActivity call removes that intent from the queue, so each round
        // checks only the screen its own click started.
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
        // Ignoring hides the first row's count badge and shows the icon iv_rt4.
        centre.findViewById(R.id.tv_ignore).performClick();
        assertEquals(View.GONE, centre.findViewById(R.id.tv_message_num1).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_rt4).getVisibility());

        PraiseMessageActivity praise = Robolectric.setupActivity(PraiseMessageActivity.class);
        praise.findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce end
        assertEquals(TempActivity.class.getName(), shadowOf(praise).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    private int post(UserBean u, String word) {
        // The backend stores the given word and image for u, and the id of the new moment is read
        // from its reply.
        String info = backend.info("sendState", "uid", "" + u.getId(), "token", u.getToken(),
                "word", word, "image", "data:image/jpeg;base64,AAAA");
        // The id comes back as a JSON string, so Gson reads it into a String and it is parsed to
        // an int here.
        return Integer.parseInt(new Gson().fromJson(info, JsonId.class).id);
    }

    private void otherComments(int momentId, UserBean to, String text) {
        // The commenter is always other; to only picks the user the comment is addressed to.
        backend.call("doComment", "moment_id", "" + momentId, "uid", "" + other.getId(), "token", other.getToken(),
                "to_id", "" + to.getId(), "comments", text);
    }

    /**
     * Only id is read from the reply. Gson leaves out every other field.
     */
    private static class JsonId {
        String id;
    }

    private JSONArray feedOf(UserBean u) throws Exception {
        // Only page 0 of u's moments is read, which is enough for the few moments these tests
        // create.
        return new JSONArray(backend.info("getActiveInfo", "uid", "" + u.getId(), "page", "0"));
    }

    private JSONArray commentsOf(int momentId) throws Exception {
        // Only page 0 is read. The 21-comment test counts 20 here only after one is deleted.
        return new JSONArray(backend.info("getUstateDetial", "moment_id", "" + momentId, "page", "0"));
    }

    private StateCommentActivity openMoment(String momentJson) {
        Bundle bundle = new Bundle();
        // ACTION 2 and the moment under "infoBean", wrapped in the USER_INFO bundle, are what
        // StateCommentActivity is given here.
        bundle.putInt("ACTION", 2);
        bundle.putSerializable("infoBean", new Gson().fromJson(momentJson, AttentionUserBean.class));
        Intent intent = new Intent(AppContext.getInstance(), StateCommentActivity.class).putExtra("USER_INFO", bundle);
        StateCommentActivity activity = Robolectric.buildActivity(StateCommentActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private MydynamicInfoActivity openMyDynamicInfo(String momentJson, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynimicinfo", new Gson().fromJson(momentJson, AttentionUserBean.class));
        Intent intent = new Intent(AppContext.getInstance(), MydynamicInfoActivity.class).putExtra("USER_INFO", bundle)
                .putExtra("position", position);
        MydynamicInfoActivity activity = Robolectric.buildActivity(MydynamicInfoActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    /** A small JPEG picture in the app's cache folder. */
    private static File jpeg(String name) throws Exception {
        // The picture is 40 by 30 pixels, saved as JPEG at quality 90. A file of the same name in
        // the cache folder is overwritten.
        File file = new File(AppContext.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks the file from the gallery on the posting screen. */
    private static void pick(IssueStateActivity activity, File file) {
        // picked is set before the click because MediaScanner reads it when the screen resolves
        // the returned URI.
        MediaScanner.picked = file;
        activity.findViewById(R.id.img_goto_photo).performClick();
        activity.menuWindow.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The gallery result points at media row 1 under MediaStore's authority, which
        // MediaScanner serves.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/1")));
    }

    /** The row at the position of the list (0 is the moment's head). */
    private static View row(StateCommentActivity activity, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // A RecyclerView binds no rows until it is measured and laid out. 480 by 4000 pixels is
        // tall enough for every row used here to be bound; otherwise
        // findViewHolderForAdapterPosition would return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String decode(String s) throws Exception {
        // The backend holds comment text URL-encoded as UTF-8, so this turns it back into what the
        // user typed.
        return java.net.URLDecoder.decode(s, "UTF-8");
    }
}
