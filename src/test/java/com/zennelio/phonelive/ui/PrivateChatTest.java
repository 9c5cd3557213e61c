/*
 * Drives the private-chat screens under Robolectric. A TestBackend is started before each test and
 * stopped after it, and the signed-in user is also logged in to the chat service. Tests send or
 * inject text messages, then read the outcome from the chat and conversation-list adapters,
 * toasts, notifications and broadcast intents. chatList builds a new PrivateChatListActivity on
 * every call, so each read sees the conversations as they stand at that moment.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.bean.PrivateChatUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {
    private TestBackend backend;
    /**
     * Account signed in by setUp; it is passed to the chat screen as the MY extra.
     */
    private UserBean me;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        me = backend.signIn("13700000001", "123456");
        // Opens the chat session for the signed-in account; the messages received and listed below
        // go through this session.
        LoginUtils.getInstance().loginToHuanXin();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void sentMessageShowsInTheChatScreenAndTheChatList() {
        UserBean friend = backend.register("13700000002", "123456");
        PrivateChatUserBean to = pmUser(me, friend);
        // Count before anything is sent, so the refused send can be checked against it.
        int rows = chatList().getAdapter().getCount();
        Intent intent = new Intent().putExtra("USER", to).putExtra("MY", me);
        PrivateChatMessageActivity chat = Robolectric.buildActivity(PrivateChatMessageActivity.class, intent).setup().get();
        // The input is still empty, so this send is expected to be refused with the chat_empty
        // toast.
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertEquals(chat.getString(R.string.chat_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(rows, chatList().getAdapter().getCount()); // a chat without messages is no row
        ((TextView) chat.findViewById(R.id.et_chat_input)).setText("晚上好");
        chat.findViewById(R.id.btn_chat_send).performClick();
        ListView messages = (ListView) chat.findViewById(R.id.lv_chat_message);
        assertEquals(1, messages.getAdapter().getCount());

        // The new conversation is expected as the final row, showing the sent text.
        assertEquals("晚上好", ((TextView) lastRow().findViewById(R.id.tv_chat_content)).getText().toString());
    }

    @Test
    public void receivedChatIsNamedByTheSendersNickname() {
        // The friend signs in and takes over the chat session, so the message below is sent by the
        // friend to me.
        UserBean friend = backend.signIn("13700000002", "123456");
        LoginUtils.getInstance().loginToHuanXin();
        PhoneLivePrivateChat.sendChatMessage("你好", pmUser(friend, me), friend);
        // Stores me as the app user again and reopens the chat session as me, the side that
        // received the message.
        AppContext.getInstance().saveUserInfo(me);
        LoginUtils.getInstance().loginToHuanXin();
        ListView list = chatList();
        // Pending backend answers are run after the list is built; only then must the row carry
        // the sender's nickname.
        TestBackend.settle();
        assertEquals(friend.getUser_nicename(), name(list));
    }

    @Test
    public void anotherUsersChatsAreNotShownAfterSwitchingAccounts() {
        EMClient.getInstance().chatManager().receiveMessage(EMMessage.createTxtReceiveMessage("在吗", "99"));
        Robolectric.setupActivity(MySettingActivity.class).findViewById(R.id.iv_signout).performClick();
        backend.signIn("13700000002", "123456");
        LoginUtils.getInstance().loginToHuanXin();
        // The second account has no chats, so any row here would be one carried over from the
        // first account.
        assertEquals(0, chatList().getAdapter().getCount());
    }

    /**
     * Asks the backend's getPmUserInfo for the pair of ids, sent as strings, and parses the answer
     * into the bean passed to the chat screen as USER.
     */
    private PrivateChatUserBean pmUser(UserBean from, UserBean to) {
        return new Gson().fromJson(backend.info("getPmUserInfo",
                "uid", "" + from.getId(), "touid", "" + to.getId()), PrivateChatUserBean.class);
    }

    private static String name(ListView list) {
        // Renders row 0 straight from the adapter, with no layout.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.tv_chat_name)).getText().toString();
    }

    private static ListView chatList() {
        PrivateChatListActivity list = Robolectric.buildActivity(PrivateChatListActivity.class).setup().get();
        return (ListView) list.findViewById(R.id.lv_chat_list);
    }

    private static View lastRow() {
        ListView conversations = chatList();
        return conversations.getAdapter().getView(conversations.getAdapter().getCount() - 1, null, conversations);
    }

    @Test
    public void receivedMessageIsUnreadAndNotified() {
        EMClient.getInstance().chatManager().receiveMessage(EMMessage.createTxtReceiveMessage("在吗", "99"));
        assertEquals("1", ((TextView) lastRow().findViewById(R.id.tv_chat_unread)).getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Receipt is also expected to send a broadcast whose action is the app's package name.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.zennelio.phonelive".equals(i.getAction())));
    }
}
