/*
 * Shows a RecyclerView list of users, each row with an avatar loaded from a URL, a distance label
 * and a live badge. Rows come from item_newest_user, and their views are bound through ButterKnife
 * in the holder constructor. Tapping a row opens the live viewer with the whole UserBean when the
 * user is live, or that user's home page by numeric uid otherwise.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.LoadUrlImageView;

import java.util.List;

/**
 * 功能:最新的Adapter</p>
 */
public class NewestAdapter extends RecyclerView.Adapter<NewestAdapter.ViewHolder> {

    private Context context;
    private List<UserBean> data;

    public List<UserBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference and redraws every row, so later outside edits to that
     * list show only after another notify.
     */
    public void setData(List<UserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public NewestAdapter(Context context, List<UserBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newest_user, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserBean userBean = data.get(position);
        holder.ivNewestItemUser.setImageLoadUrl(userBean.getAvatar());
        // Distances at or below 0.1 are shown as "0.1", so "0.05" reads 0.1 while "2.3" is shown
        // unchanged. A non-numeric distance makes Float.valueOf throw NumberFormatException.
        if (Float.valueOf(userBean.getDistance()) > 0.1) {
            holder.tvDistance.setText(userBean.getDistance());
        } else {
            holder.tvDistance.setText("0.1");
        }
        if (userBean.getIslive().equals("1")) {
            holder.ivLiveTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivLiveTag.setVisibility(View.GONE);
        }

        // The listener is set on every bind so a recycled row acts on the user it now shows. The
        // bean is captured as final for use inside the listener.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userBean.getIslive().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("USER_INFO", userBean);
                    UIHelper.showLookLiveActivity(context, bundle);
                } else {
                    // The uid string must parse as an int, or parseInt throws.
                    UIHelper.showHomePageActivity(context, Integer.parseInt(userBean.getUid()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_newest_item_user)
        LoadUrlImageView ivNewestItemUser;
        @InjectView(R.id.iv_live_tag)
        ImageView ivLiveTag;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.inject(this, itemView);
        }
    }

}
