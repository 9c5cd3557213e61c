package com.zennelio.phonelive.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表：每个会话的对方、最后一条消息和未读数，点开进入聊天
 */
public class PrivateChatListActivity extends BaseActivity {
    private ListView mChatList;
    private TextView mNoData;
    private final List<EMConversation> mConversations = new ArrayList<EMConversation>();
    private final ConversationAdapter mAdapter = new ConversationAdapter();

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
        mConversations.clear();
        mConversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        mNoData.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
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
                convertView = View.inflate(PrivateChatListActivity.this, R.layout.item_private_chat, null);
            }
            EMConversation conversation = mConversations.get(position);
            EMMessage last = conversation.getLastMessage();
            // a sent message carries the other user's nickname; a received one only the sender's id
            String name = last.direct() == EMMessage.Direct.SEND
                    ? last.getStringAttribute("uname", conversation.conversationId()) : conversation.conversationId();
            ((TextView) convertView.findViewById(R.id.tv_chat_name)).setText(name);
            ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(last.getText());
            TextView unread = (TextView) convertView.findViewById(R.id.tv_chat_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
