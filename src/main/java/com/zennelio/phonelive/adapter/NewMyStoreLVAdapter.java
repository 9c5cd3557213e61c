/*
 * Shows a list of AttentionUserBean entries as my_dynamic_lv_item rows, using the same layout and
 * holder fields as NewMyDynamicLVAdapter. onCreateViewHolder inflates a row and ButterKnife fills
 * its ViewHolder. onBindViewHolder writes the entry's avatar, picture, nickname, time, decoded
 * description and counts into it, and makes a tap on the picture open the detail screen. Unlike
 * that adapter, each bound row hides the scan-time and count-description views. The list is
 * exposed through getData and setData, and setData alone triggers a redraw.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;

import java.util.List;

public class NewMyStoreLVAdapter extends RecyclerView.Adapter<NewMyStoreLVAdapter.ViewHolder> {

    private List<AttentionUserBean> data;
    /**
     * Supplied by the constructor and used only to start the detail screen from a picture tap.
     */
    private Context context;

    public List<AttentionUserBean> getData() {
        return data;
    }

    /**
     * Swaps in a new list reference and redraws all rows. Edits made to the list in place need a
     * separate notify call to be shown.
     */
    public void setData(List<AttentionUserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public NewMyStoreLVAdapter(Context context, List<AttentionUserBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pViewType) {
        Context context = viewGroup.getContext();
        // The parent is given only for layout parameters. attachToRoot stays false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_dynamic_lv_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder pViewHolder, int position) {
        // The position is within 0..getItemCount()-1, so data is non-null here. The entry is final
        // because the click listener captures it.
        final AttentionUserBean userInfoBean = data.get(position);
        
        pViewHolder.avMyIcon.setAvatarUrl(userInfoBean.getPortrait());
        pViewHolder.ivDynamicPicContent.setImageLoadUrl(userInfoBean.getDefault_image());
        pViewHolder.tvMyNickname.setText(userInfoBean.getNickname());
        pViewHolder.tvPublishTime.setText(userInfoBean.getAdd_time());
        
        // A null description is not passed to the decoder. It is set to empty so that a recycled
        // row does not keep the previous entry's text.
        if(userInfoBean.getDescription() != null) {
        	pViewHolder.tvDynamicDesc.setText(StringUtils.getDecodeString(userInfoBean.getDescription()));
        } else {
        	pViewHolder.tvDynamicDesc.setText("");
        }
        
        pViewHolder.tvCountFavor.setText(userInfoBean.getFav());
        pViewHolder.tvCountComment.setText(userInfoBean.getComment());
        // Both views are hidden on every bind and are never made visible in this adapter, so
        // recycled rows stay consistent. GONE also removes the space they would take in the
        // layout.
        pViewHolder.tvScanTime.setVisibility(View.GONE);
        pViewHolder.tvCountDesc.setVisibility(View.GONE);
        // Setting a new listener on each bind replaces the old one, so a tap opens the entry bound
        // last.
        pViewHolder.ivDynamicPicContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The entry goes into the bundle as a Serializable under "dynimicinfo". The
                // reading side must use the same key.
                bundle.putSerializable("dynimicinfo", userInfoBean);
                UIHelper.showStateDetialActivity(context, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind call reaches data.get while the list is unset.
        return data == null ? 0 : data.size();
    }

    /**
     * One row's views. Each annotated field must match an id and type in the inflated layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.av_my_icon)
        AvatarView avMyIcon;
        @InjectView(R.id.av_my_icon2)
        RelativeLayout avMyIcon2;
        @InjectView(R.id.tv_my_nickname)
        TextView tvMyNickname;
        @InjectView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @InjectView(R.id.tv_scan_time)
        TextView tvScanTime;
        @InjectView(R.id.tv_count_desc)
        TextView tvCountDesc;
        @InjectView(R.id.iv_dynamic_pic_content)
        LoadUrlImageView ivDynamicPicContent;
        @InjectView(R.id.tv_dynamic_desc)
        TextView tvDynamicDesc;
        @InjectView(R.id.tv_count_favor)
        TextView tvCountFavor;
        @InjectView(R.id.tv_count_comment)
        TextView tvCountComment;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view when the row is created, so a layout mismatch
            // fails here and not during binding.
            ButterKnife.inject(this, view);
        }
    }
}
