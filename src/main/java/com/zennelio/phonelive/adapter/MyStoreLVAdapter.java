/*
 * Feeds a ListView of entries using the same my_dynamic_lv_item row as the dynamic list: portrait,
 * image, nickname, time, decoded description, and favourite and comment counts for each
 * AttentionUserBean. getView caches child views in a ViewHolder stored as the row's tag and fills
 * them from the bean at that position. It also hides the scan-time and count-description views and
 * makes the image open the detail screen with the bean.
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
 * 我的收藏适配器
 */
public class MyStoreLVAdapter extends BaseAdapter {
    /**
     * The caller's list is used directly, so a null list makes getCount throw, and later changes
     * to the list need notifyDataSetChanged before they show.
     */
    private List<AttentionUserBean> UserList;
    private Activity mActivity;
    public MyStoreLVAdapter(Activity mActivity, List<AttentionUserBean> list) {
        this.UserList = list;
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
        // Ids are positions, so they shift when entries are inserted or removed.
        return position;
    }
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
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
            // This is the only child view read here beyond those MyDynamicLVAdapter reads from the
            // same layout.
            holder.tv_count_desc = (TextView) v.findViewById(R.id.tv_count_desc);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final AttentionUserBean userInfoBean = UserList.get(position);
        holder.my_icon.setAvatarUrl(userInfoBean.getPortrait());
        holder.dynamic_pic.setImageLoadUrl(userInfoBean.getDefault_image());
        holder.nick_name.setText(userInfoBean.getNickname());
        holder.publish_time.setText(userInfoBean.getAdd_time());
        holder.dynamic_desc.setText(StringUtils.getDecodeString(userInfoBean.getDescription()));
        holder.favor_count.setText(userInfoBean.getFav());
        holder.comment_count.setText(userInfoBean.getComment());
        // Both views are hidden on every bind, so no row shows them, whether it is new or reused.
        holder.scan_time.setVisibility(View.GONE);
        holder.tv_count_desc.setVisibility(View.GONE);
        // The listener is replaced on each bind and carries ACTION 2 and this row's bean under
        // infoBean, the same bundle that MyDynamicLVAdapter builds.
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
        public TextView tv_count_desc;
    }
}
