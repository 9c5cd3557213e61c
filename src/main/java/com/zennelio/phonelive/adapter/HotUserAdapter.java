/*
 * Drives a RecyclerView of users: each item_hot_user row shows the user's avatar, nickname, city,
 * title, watcher count and follow state. onBindViewHolder fills the ButterKnife-bound holder from
 * the UserBean at that position and attaches three click handlers. The picture opens the live
 * viewer with the whole bean, the avatar opens the user's home page, and the follow icon flips the
 * bean's follow flag, swaps the icon and sends a follow request. Rows whose user id is 0 are
 * hidden.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;

import java.util.List;

public class HotUserAdapter extends RecyclerView.Adapter<HotUserAdapter.ViewHolder> {
    private List<UserBean> data;
    private Context context;

    public List<UserBean> getData() {
        return data;
    }

    public void setData(List<UserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public HotUserAdapter(Context context, List<UserBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserBean user = data.get(position);

        // An id of 0 hides the whole row; the else branch sets it VISIBLE again because the holder
        // may be reused from such a hidden row. A hidden row keeps the text and images of its
        // earlier binding.
        if (user.getId() == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
            holder.tvLiveNick.setText(user.getUser_nicename());
            holder.tvLiveLocal.setText(user.getCity());
            holder.tvLiveTitle.setText(user.getTitle());
            holder.ivLiveUserPic.setImageLoadUrl(user.getAvatar());
            holder.ivLiveUserHead.setAvatarUrl(user.getAvatar());
            // getIsattention() must be non-null here; "1" shows the followed icon, and any other
            // value shows the add-follow icon.
            holder.ivAttention.setImageResource(user.getIsattention().equals("1") ?
                    R.drawable.attentioned : R.drawable.add_attention);
            holder.tvWatchNum.setText(user.getNums());
        }

        // These listeners replace the ones from the holder's previous binding and capture this
        // row's final user, so clicks act on the bean now shown; they are set even on hidden rows.
        holder.ivLiveUserPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER_INFO", user);
                UIHelper.showLookLiveActivity(context, bundle);
            }
        });

        holder.ivLiveUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid string must parse as a decimal int, or parseInt throws
                // NumberFormatException.
                UIHelper.showHomePageActivity(context, Integer.parseInt(user.getUid()));
            }
        });

        holder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" becomes "1", and every other value, including null, becomes "0". The bean is
                // changed in place, so a later rebind of this position shows the new state. v is
                // the clicked follow icon, whose own id is iv_attention, so findViewById on it
                // returns v itself.
                if ("0".equals(user.getIsattention())) {
                    user.setIsattention("1");
                    ((ImageView) v.findViewById(R.id.iv_attention)).setImageResource(R.drawable.attentioned);

                } else {
                    user.setIsattention("0");
                    ((ImageView) v.findViewById(R.id.iv_attention)).setImageResource(R.drawable.add_attention);
                }
                // The request is sent after the local toggle, with the logged-in uid, the target
                // id and a null callback; nothing here reverts the icon.
                PhoneLiveApi.showFollow(AppContext.getInstance().getLoginUid(), user.getId(), null);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_live_user_head)
        AvatarView ivLiveUserHead;
        @InjectView(R.id.tv_live_nick)
        TextView tvLiveNick;
        @InjectView(R.id.tv_live_local)
        TextView tvLiveLocal;
        @InjectView(R.id.iv_attention)
        ImageView ivAttention;
        @InjectView(R.id.rl_add_attention)
        RelativeLayout rlAddAttention;
        @InjectView(R.id.iv_live_user_pic)
        LoadUrlImageView ivLiveUserPic;
        @InjectView(R.id.iv_islive)
        ImageView ivIslive;
        @InjectView(R.id.tv_live_title)
        TextView tvLiveTitle;
        @InjectView(R.id.tv_watch_num)
        TextView tvWatchNum;
        @InjectView(R.id.tv_hot_room_title)
        TextView tvHotRoomTitle;

        /**
         * The whole item view, kept so that binding can hide or show the full row.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            view = itemView;
        }
    }
}
