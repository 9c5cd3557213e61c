package com.zennelio.phonelive.base;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennelio.phonelive.widget.AvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the live room screens: the host's head and name, the room chat with its input bar, and
 * the share panel.
 */
public abstract class ShowLiveActivityBase extends BaseActivity {
    public AvatarView mEmceeHead;
    public TextView mEmceeName;
    public LinearLayout mChatLayout;
    public EditText mChatInput;
    public LinearLayout mShareMenu;
    protected final List<String> mChatList = new ArrayList<String>();
    protected ArrayAdapter<String> mChatAdapter;

    /** Shows the room's messages in the given list. */
    protected void initChatList(ListView listView) {
        mChatAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mChatList);
        listView.setAdapter(mChatAdapter);
    }

    protected void addChatMessage(String message) {
        mChatList.add(message);
        mChatAdapter.notifyDataSetChanged();
    }

    protected void showChatInput() {
        mShareMenu.setVisibility(View.GONE);
        mChatLayout.setVisibility(View.VISIBLE);
        mChatInput.requestFocus();
    }

    protected void showShareMenu() {
        mChatLayout.setVisibility(View.GONE);
        mShareMenu.setVisibility(View.VISIBLE);
    }

    /** Hides the chat bar and the share panel. */
    protected void hideMenus() {
        mChatLayout.setVisibility(View.GONE);
        mShareMenu.setVisibility(View.GONE);
    }
}
