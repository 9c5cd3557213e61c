/*
 * Shows search results as list rows with portrait, nickname and signature, reusing rows through a
 * ViewHolder stored in each view's tag. The portrait is loaded by the kjframe bitmap loader from
 * the user's avatar URL. The list passed in is used as is, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.CircleImageView;

import java.util.List;

import org.kymjs.kjframe.Core;

/**
 * List adapter for users found by a search: portrait, nickname and signature.
 */
public class UserBaseInfoAdapter extends BaseAdapter {
    private List<UserBean> mUserList;

    public UserBaseInfoAdapter(List<UserBean> list) {
        this.mUserList = list;
    }

    @Override
    public int getCount() {
        return mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (null == v) {
            // Inflated with the application context and no parent; the three child views are
            // looked up once and kept in the holder.
            v = View.inflate(AppContext.getInstance(), R.layout.item_user_base_info, null);
            holder = new ViewHolder();
            holder.uHead = (CircleImageView) v.findViewById(R.id.cv_userHead);
            holder.uNice = (TextView) v.findViewById(R.id.tv_item_uname);
            holder.uSign = (TextView) v.findViewById(R.id.tv_item_usign);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Every bind sets all three views again, so a recycled row shows nothing left over from
        // its last user.
        UserBean user = mUserList.get(position);
        // The portrait loads asynchronously from the avatar URL into the recycled image view.
        Core.getKJBitmap().display(holder.uHead, user.getAvatar());
        holder.uNice.setText(user.getUser_nicename());
        holder.uSign.setText(user.getSignature());
        return v;
    }

    private class ViewHolder {
        public CircleImageView uHead;
        public TextView uNice;
        public TextView uSign;
    }
}
