/*
 * Shows one row per user in a ListView, with the avatar and the nickname taken from a UserBean.
 * Rows are recycled, and their child views are looked up again on every bind.
 */
package com.zennelio.phonelive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.AvatarView;

import java.util.List;

/**
 * 推送管理: one row per user, the avatar and the nickname.
 */
public class PushManageAdapter extends BaseAdapter {
    private List<UserBean> mUserList;

    public PushManageAdapter(List<UserBean> userList) {
        this.mUserList = userList;
    }

    @Override
    public int getCount() {
        // Reads the list it was given directly, so changes to that list appear after
        // notifyDataSetChanged.
        return mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row's layout params come from
            // the parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_manage, parent, false);
        }
        // Both children are found again on each bind, which works for recycled rows as well as new
        // ones.
        UserBean user = mUserList.get(position);
        ((AvatarView) convertView.findViewById(R.id.av_push_head)).setAvatarUrl(user.getAvatar());
        ((TextView) convertView.findViewById(R.id.tv_push_name)).setText(user.getUser_nicename());
        return convertView;
    }
}
