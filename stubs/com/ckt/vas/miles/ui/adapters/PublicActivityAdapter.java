package com.ckt.vas.miles.ui.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.AvatarView;

import java.util.List;

/**
 * Stand-in for the outside PublicActivityAdapter: a list adapter showing each user's avatar and
 * nickname, one row per entry of the list it is given.
 */
public class PublicActivityAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<UserBean> users;

    public PublicActivityAdapter(Activity activity, List<UserBean> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            float density = activity.getResources().getDisplayMetrics().density;
            int pad = (int) (10 * density);
            int size = (int) (48 * density);
            row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new AvatarView(activity), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(activity);
            name.setPadding(pad, 0, 0, 0);
            row.addView(name);
        }
        UserBean user = users.get(position);
        ((AvatarView) row.getChildAt(0)).setAvatarUrl(user.getAvatar());
        ((TextView) row.getChildAt(1)).setText(user.getUser_nicename());
        return row;
    }
}
