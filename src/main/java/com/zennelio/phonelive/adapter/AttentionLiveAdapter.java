/*
 * Lists followed users in a RecyclerView, with each row showing an avatar loaded from a URL and a
 * nickname. Rows for users with id 0 are hidden. Tapping an avatar passes that user under
 * "USER_INFO" to UIHelper.showLookLiveActivity.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.LoadUrlImageView;

import java.util.List;

public class AttentionLiveAdapter extends
        RecyclerView.Adapter<AttentionLiveAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and may be null; getItemCount then reports zero rows.
     */
    private List<UserBean> attentionData;
    private Context context;

    public List<UserBean> getData() {
        return attentionData;
    }

    public void setData(List<UserBean> data) {
        this.attentionData = data;
        notifyDataSetChanged();
    }

    public AttentionLiveAdapter(Context context, List<UserBean> data) {
        this.context = context;
        this.attentionData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.attention_live_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserBean user = attentionData.get(position);

        // Hidden rows still count in getItemCount. Visibility is set in both branches because a
        // recycled holder may carry the previous row's state.
        if (user.getId() == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
            // The nickname goes into the tv_location view.
            holder.tv_location.setText(user.getUser_nicename());
            holder.iv_head.setImageLoadUrl(user.getAvatar());
        }

        // Set on each bind, so the listener captures the user now bound to this holder.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER_INFO", user);
                UIHelper.showLookLiveActivity(context,bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        return attentionData == null ? 0 : attentionData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        View view;
        @InjectView(R.id.iv_head)
        LoadUrlImageView iv_head;
        @InjectView(R.id.tv_location)
        TextView tv_location;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills iv_head and tv_location through the injector, so the item layout must contain
            // both ids.
            ButterKnife.inject(this, itemView);
            view = itemView;
        }
    }
}
