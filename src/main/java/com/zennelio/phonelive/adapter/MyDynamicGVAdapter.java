/*
 * Fills a GridView with one image cell per AttentionUserBean, reusing recycled cells through a
 * ViewHolder stored in the view's tag. Tapping an image opens the detail screen with a Bundle that
 * carries that item. The adapter keeps the list it was given, so changes to that list show up
 * after notifyDataSetChanged.
 */
package com.zennelio.phonelive.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.LoadUrlImageView;

import java.util.List;

/**
 * 我的动态GridView适配器
 */
public class MyDynamicGVAdapter extends BaseAdapter {
    private List<AttentionUserBean> UserList;
    private Activity mActivity;

    public MyDynamicGVAdapter(List<AttentionUserBean> list, Activity activity) {
        this.UserList = list;
        this.mActivity = activity;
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with the application context and no parent; the holder set up below is kept
            // in the tag for reuse.
            convertView = View.inflate(AppContext.getInstance(), R.layout.my_dynamic_gv_item, null);
            viewHolder = new ViewHolder();

            viewHolder.mDynamicImg = (LoadUrlImageView) convertView.findViewById(R.id.iv_dynamic_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below keeps the item of this bind.
        final AttentionUserBean userInfoBean = UserList.get(position);
        viewHolder.mDynamicImg.setImageLoadUrl(userInfoBean.getDefault_image());

        // A new listener on every bind, so a recycled cell opens the item it shows now and not the
        // one it showed before.
        viewHolder.mDynamicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen gets ACTION 2 and the whole item under infoBean, so the bean
                // must be Serializable.
                bundle.putInt("ACTION", 2);
                bundle.putSerializable("infoBean", userInfoBean);
                UIHelper.showStateDetialActivity(mActivity, bundle);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public LoadUrlImageView mDynamicImg;
    }

}
