/*
 * Shows the stored conversation between the local user and one peer as a plain text list, and
 * sends new text messages. The peer and the local user arrive as serializable extras "USER" and
 * "MY", as UIHelper.showPrivateChatMessage sets them. initData looks up the conversation by
 * mToUser's id and appends through mAdapter, so both must already be set by initView. Every stored
 * or newly sent message becomes one line, "nickname：text", and the sender is chosen by the
 * message's direction.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.PrivateChatUserBean;
import com.zennelio.phonelive.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信聊天：与一个用户的消息和发送框
 */
public class PrivateChatMessageActivity extends BaseActivity {
    private PrivateChatUserBean mToUser;
    private UserBean mUser;
    private EditText mInput;
    /**
     * The adapter reads this same list, so a line appears by appending to the list and then
     * calling notifyDataSetChanged.
     */
    private final List<String> mMessages = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat_message;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initView() {
        mToUser = (PrivateChatUserBean) getIntent().getSerializableExtra("USER");
        mUser = (UserBean) getIntent().getSerializableExtra("MY");
        setTitle(mToUser.getUser_nicename());
        mInput = (EditText) findViewById(R.id.et_chat_input);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mMessages);
        ((ListView) findViewById(R.id.lv_chat_message)).setAdapter(mAdapter);
        findViewById(R.id.btn_chat_send).setOnClickListener(this);
    }

    @Override
    public void initData() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(String.valueOf(mToUser.getId()));
        // Messages are appended in the order getAllMessages returns them; they are marked read
        // only after all of them are listed.
        for (EMMessage message : conversation.getAllMessages()) {
            addMessage(message);
        }
        conversation.markAllMessagesAsRead();
    }

    private void addMessage(EMMessage message) {
        // SEND direction means the local user wrote it, so the local nickname is shown; any other
        // direction shows the peer's nickname. For example, a received "hi" from a peer nicknamed
        // A becomes "A：hi".
        String who = message.direct() == EMMessage.Direct.SEND ? mUser.getUser_nicename() : mToUser.getUser_nicename();
        mMessages.add(who + "：" + message.getText());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_chat_send) {
            String text = mInput.getText().toString().trim();
            // Trimming first means input of only spaces counts as empty, so it shows the toast
            // instead of sending.
            if (text.length() == 0) {
                AppContext.showToastAppMsg(this, getString(R.string.chat_empty));
                return;
            }
            // The returned message is appended directly, so the sent text shows at once without
            // reloading the conversation.
            addMessage(PhoneLivePrivateChat.sendChatMessage(text, mToUser, mUser));
            mInput.setText("");
        }
    }
}
