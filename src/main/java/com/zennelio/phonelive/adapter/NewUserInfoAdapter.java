/*
 * Lists UserBean entries as item_attention_fans rows in a RecyclerView. Each row shows the user's
 * avatar, name, signature, a sex icon and a follow icon. Tapping the follow area flips the entry's
 * follow flag and icon, then sends a follow request through PhoneLiveApi. Tapping elsewhere on the
 * row opens that user's home page. The list is shared through getData and setData, and only
 * setData redraws.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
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
import com.zennelio.phonelive.widget.CircleImageView;

import java.util.List;

import org.kymjs.kjframe.Core;

public class NewUserInfoAdapter extends RecyclerView.Adapter<NewUserInfoAdapter.ViewHolder> {
    private List<UserBean> data;
    /**
     * The constructor's context, used to open the home page on a row tap.
     */
    private Context context;

    public List<UserBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference and redraws every row. The flag changes made by the follow tap
     * are stored in these same beans.
     */
    public void setData(List<UserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public NewUserInfoAdapter(Context context, List<UserBean> data) {
        this.context = context;
        this.data = data;
    }
    
    @Override
    public NewUserInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention_fans, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position is within 0..getItemCount()-1. bean is final because both click listeners below
        // capture it and edit it.
        final UserBean bean = data.get(position);
        // KJFrame's bitmap loader displays the avatar URL in the circular image view.
        Core.getKJBitmap().display(viewHolder.cvUserHead, bean.getAvatar());
        // Only sex 1 shows the male icon. Any other value, 0 included, shows the female icon.
        viewHolder.tvItemUsex.setImageResource(bean.getSex() == 1 ? R.drawable.global_male : R.drawable.global_female);
        // Only the string "1" counts as followed, and "0", null or anything else shows the follow
        // icon. Calling equals on the literal keeps a null flag from throwing.
        viewHolder.ivItemAttention.setImageResource("1".equals(bean.getIsattention()) ? R.drawable.me_following : R.drawable.me_follow);
        
        viewHolder.tvItemUname.setText(bean.getUser_nicename());
        viewHolder.tvItemUsign.setText(bean.getSignature());
        viewHolder.rlAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The bean is flipped before the request, so a later rebind of this row shows the
            	// new state. As in the icon above, only "1" is followed and set to "0"; any other
            	// value, null included, is set to "1".
            	// findViewById searches the tapped view, so iv_item_attention must lie inside
            	// rl_attention.
            	if(!"1".equals(bean.getIsattention())) {
            		bean.setIsattention("1");
            		((ImageView)v.findViewById(R.id.iv_item_attention)).setImageResource(R.drawable.me_following);
            	} else {
            		bean.setIsattention("0");
            		((ImageView)v.findViewById(R.id.iv_item_attention)).setImageResource(R.drawable.me_follow);
            	}
                // Sends the signed-in user's id and the listed user's id with null as the third
                // argument, so nothing in this listener reacts to the reply.
                PhoneLiveApi.showFollow(AppContext.getInstance().getLoginUid(), bean.getId(), null);
            }
        });
        
        // view is the row root, so a tap anywhere outside the clickable rl_attention area opens
        // the listed user's home page.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showHomePageActivity(context, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind reaches data.get while the list is unset.
        return data == null ? 0 : data.size();
    }

    /**
     * The holder for one row. tvItemUsex is an ImageView and shows the sex icon.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.cv_userHead)
        CircleImageView cvUserHead;
        @InjectView(R.id.tv_item_uname)
        TextView tvItemUname;
        @InjectView(R.id.tv_item_usex)
        ImageView tvItemUsex;
        @InjectView(R.id.tv_item_ulevel)
        ImageView tvItemUlevel;
        @InjectView(R.id.tv_item_usign)
        TextView tvItemUsign;
        @InjectView(R.id.iv_item_attention)
        ImageView ivItemAttention;
        @InjectView(R.id.rl_attention)
        RelativeLayout rlAttention;
        /**
         * Keeps the row root so onBindViewHolder can attach the row-wide click listener.
         */
        View view;
        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields when the row is created. A missing id or wrong type fails
            // here rather than during binding.
            ButterKnife.inject(this, view);
            this.view = view;
        }
    }

}
