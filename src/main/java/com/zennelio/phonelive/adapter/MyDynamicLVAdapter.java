/*
 * Feeds a ListView of entries, one my_dynamic_lv_item row per AttentionUserBean, showing the
 * portrait, the entry image, nickname, time, decoded description, and favourite and comment
 * counts. getView reuses rows through a ViewHolder kept in the view's tag, fills it from the bean
 * at that position, and makes the image open the detail screen. The tag passed to the constructor
 * decides, for every row alike, whether the scan-time view is shown.
 */
package com.zennelio.phonelive.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;

import java.util.List;

/**
 * 我的动态适配器
 */
public class MyDynamicLVAdapter extends BaseAdapter {
    private List<AttentionUserBean> UserList;
    /**
     * Fixed for the adapter's life: "1" fills the scan-time view, and any other value, or null,
     * hides it.
     */
    private String isMine;
    private Activity mActivity;

    public MyDynamicLVAdapter(Activity mActivity, List<AttentionUserBean> list, String tag) {
        this.UserList = list;
        this.isMine = tag;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        return UserList.size();
    }

    @Override
    public Object getItem(int position) {
        return UserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated with the application context and no parent; a reused row brings its
        // holder in the tag, which saves the lookups.
        if (null == v) {
            v = View.inflate(AppContext.getInstance(), R.layout.my_dynamic_lv_item, null);
            holder = new ViewHolder();
            holder.my_icon = (AvatarView) v.findViewById(R.id.av_my_icon);
            holder.dynamic_pic = (LoadUrlImageView) v
                    .findViewById(R.id.iv_dynamic_pic_content);
            holder.nick_name = (TextView) v.findViewById(R.id.tv_my_nickname);
            holder.publish_time = (TextView) v
                    .findViewById(R.id.tv_publish_time);
            holder.dynamic_desc = (TextView) v
                    .findViewById(R.id.tv_dynamic_desc);
            holder.favor_count = (TextView) v
                    .findViewById(R.id.tv_count_favor);
            holder.comment_count = (TextView) v
                    .findViewById(R.id.tv_count_comment);
            holder.scan_time = (TextView) v.findViewById(R.id.tv_scan_time);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final AttentionUserBean userInfoBean = UserList.get(position);

        holder.my_icon.setAvatarUrl(userInfoBean.getPortrait());
        holder.dynamic_pic.setImageLoadUrl(userInfoBean.getDefault_image());
        holder.nick_name.setText(userInfoBean.getNickname());
        holder.publish_time.setText(userInfoBean.getAdd_time());
        // A null description becomes empty text so that a reused row does not show the previous
        // entry's text.
        if (userInfoBean.getDescription() != null) {
            holder.dynamic_desc.setText(StringUtils.getDecodeString(userInfoBean.getDescription()));
        } else {
            holder.dynamic_desc.setText("");
        }
        holder.favor_count.setText(userInfoBean.getFav());
        holder.comment_count.setText(userInfoBean.getComment());

        // Because isMine never changes, a row hidden here is never one that needs showing, so no
        // VISIBLE reset is needed. With "1" the view shows getComment(), the same value as the
        // comment count.
        if ("1".equals(isMine)) {
            holder.scan_time.setText(userInfoBean.getComment());
        } else {
            holder.scan_time.setVisibility(View.GONE);
        }

        // Each bind replaces the listener with one that captures this row's bean; the bundle
        // carries ACTION 2 and the bean under infoBean for the detail screen.
        holder.dynamic_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("ACTION", 2);
                bundle.putSerializable("infoBean", userInfoBean);
                UIHelper.showStateDetialActivity(mActivity, bundle);
            }
        });

        return v;
    }

    private class ViewHolder {
        public AvatarView my_icon;
        public LoadUrlImageView dynamic_pic;
        public TextView nick_name;
        public TextView publish_time;
        public TextView dynamic_desc;
        public TextView favor_count;
        public TextView comment_count;
        public TextView scan_time;
    }
}
