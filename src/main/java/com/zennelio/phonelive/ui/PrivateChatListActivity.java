/*
 * Lists every chat conversation the chat client keeps locally, reloaded each time the screen
 * resumes. Rows take their names either from the last sent message or from nameOf, which asks the
 * server once per conversation and redraws the list when the nickname arrives. Conversation ids
 * double as numeric user ids, both for that request and for opening a chat.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.PrivateChatUserBean;
import com.zennelio.phonelive.utils.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 私信列表：每个会话的对方、最后一条消息和未读数，点开进入聊天
 */
public class PrivateChatListActivity extends BaseActivity {
    private ListView mChatList;
    private TextView mNoData;
    /**
     * Filled in place on every onResume, so the adapter and the click handler read the same
     * current list.
     */
    private final List<EMConversation> mConversations = new ArrayList<EMConversation>();
    private final ConversationAdapter mAdapter = new ConversationAdapter();
    // the other user's nickname per received chat, asked of the server once per chat
    private final Map<String, String> mNames = new HashMap<String, String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat_list;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(R.string.chat_list_title);
        mChatList = (ListView) findViewById(R.id.lv_chat_list);
        mNoData = (TextView) findViewById(R.id.tv_chat_no_data);
        mChatList.setAdapter(mAdapter);
        mChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parseInt requires the conversation id to be a numeric user id; positions index
                // mConversations directly since the list has no headers.
                UIHelper.showPrivateChatWith(PrivateChatListActivity.this, Integer.parseInt(mConversations.get(position).conversationId()));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and reloading here, not in initData, picks up new conversations and unread
        // counts after returning from a chat.
        mConversations.clear();
        mConversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        // tv_chat_no_data is toggled by hand, shown exactly when no conversation exists.
        mNoData.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }

    /** The nickname of the chat's other user once the server has given it, its id until then. */
    private String nameOf(final String id) {
        // getView can call this many times per id, so the key check is what keeps it to one
        // request.
        if (!mNames.containsKey(id)) {
            // A null placeholder marks the request as sent; until a reply arrives, and for good
            // after an error, the id itself is shown. Example: the first call for "42" sends the
            // request and returns "42"; after a successful reply the redraw calls again and gets
            // the nickname.
            mNames.put(id, null);
            PhoneLiveApi.getPmUserInfo(AppContext.getInstance().getLoginUid(), Integer.parseInt(id), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    String res = ApiUtils.checkIsSuccess(response);
                    if (res != null) {
                        // Stores the nickname and redraws so every row for this id picks it up; a
                        // reply without a nickname stores null, which keeps the id showing.
                        mNames.put(id, new Gson().fromJson(res, PrivateChatUserBean.class).getUser_nicename());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        return mNames.get(id) == null ? id : mNames.get(id);
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Object getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // New rows are inflated without a parent; reused rows are rebound fully below.
                convertView = View.inflate(PrivateChatListActivity.this, R.layout.item_private_chat, null);
            }
            EMConversation conversation = mConversations.get(position);
            // The last message decides both the name source and the preview text.
            EMMessage last = conversation.getLastMessage();
            // a sent message carries the other user's nickname; a received one names the recipient,
            // so the sender's nickname comes from the server
            String name = last.direct() == EMMessage.Direct.SEND
                    ? last.getStringAttribute("uname", conversation.conversationId()) : nameOf(conversation.conversationId());
            ((TextView) convertView.findViewById(R.id.tv_chat_name)).setText(name);
            ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(last.getText());
            TextView unread = (TextView) convertView.findViewById(R.id.tv_chat_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            // The badge is hidden at zero, so its "0" text is never seen.
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
