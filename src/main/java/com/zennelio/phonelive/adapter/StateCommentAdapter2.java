/*
 * Shows moment comments in a RecyclerView and reports row taps and delete taps to an
 * OnItemInteractionListener, which does the actual handling. Rows come from item_comment_too, with
 * views bound through ButterKnife. The adapter edits the caller's list in place: addItem puts a
 * new comment on top, removeItem drops one, and each change redraws every row. A comment whose id
 * is "0" stays in the list, but its row is hidden.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.MomentCommentBean;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;

import java.util.List;

/**
 * 功能:状态评论的adapter</p>
 */
public class StateCommentAdapter2 extends RecyclerView.Adapter<StateCommentAdapter2.ViewHolder> {

    private List<MomentCommentBean> data;
    /**
     * Must be non-null whenever a row or its delete area is tapped, since the click handlers call
     * it without checking.
     */
    private OnItemInteractionListener listener;
    private Context context;

    public List<MomentCommentBean> getData() {
        return data;
    }

    public void setData(List<MomentCommentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 so the newest comment shows first. The list must be non-null and must
     * allow adds, or the call throws.
     */
    public void addItem(MomentCommentBean bean) {
        data.add(0, bean);
        notifyDataSetChanged();
    }

    /**
     * List.remove drops only the first element equal to bean, and changes nothing if there is
     * none.
     */
    public void removeItem(MomentCommentBean bean) {
        data.remove(bean);
        notifyDataSetChanged();
    }

    public StateCommentAdapter2(Context context, List<MomentCommentBean> data, OnItemInteractionListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_too, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MomentCommentBean momentCommentBean = data.get(position);
        // An id of "0" hides the row but keeps its slot, so positions still match the list. The
        // listeners below are still set for such a row.
        if (momentCommentBean.getId().equals("0")) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
            holder.ivCommentHead5.setAvatarUrl(momentCommentBean.getF_portrait());
            holder.tvCommentNickName1.setText(momentCommentBean.getF_nickname());
            holder.tvFrom.setText(momentCommentBean.getCity());
            holder.tvPubTime1.setText(momentCommentBean.getAdd_time());
            holder.tvComment1.setText(StringUtils.getDecodeString(momentCommentBean.getComments()));
            // from_id must parse as an integer. When it equals the logged-in uid, for example both
            // 7, the delete area is shown.
            if (Integer.valueOf(momentCommentBean.getFrom_id()) == AppContext
                    .getInstance().getLoginUid()) {
                holder.rlDelete.setVisibility(View.VISIBLE);
            } else {
                holder.rlDelete.setVisibility(View.GONE);
            }
        }
        // All three listeners are rebound on each bind so a recycled holder acts on the current
        // bean.
        holder.ivCommentHead5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int uid = Integer.parseInt(momentCommentBean.getFrom_id());
                UIHelper.showHomePageActivity(context, uid);
            }
        });
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickListener(momentCommentBean);
            }
        });
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClickListener(momentCommentBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, although addItem and removeItem still need a real list.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_comment_head5)
        AvatarView ivCommentHead5;
        @InjectView(R.id.tv_comment_nick_name1)
        TextView tvCommentNickName1;
        @InjectView(R.id.tv_comment1)
        TextView tvComment1;
        @InjectView(R.id.tv_pub_time1)
        TextView tvPubTime1;
        @InjectView(R.id.tv_from)
        TextView tvFrom;
        @InjectView(R.id.rl_delete)
        RelativeLayout rlDelete;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            view = itemView;
        }
    }

    /**
     * Receives a whole-row tap through onClickListener and a delete-area tap through
     * onDeleteClickListener, each with the tapped bean.
     */
    public interface OnItemInteractionListener {

        /**
         * 功能:整体点击回调</p>
         *
         * @param bean
         */
        void onClickListener(MomentCommentBean bean);

        /**
         * 功能:删除点击回调</p>
         *
         * @param bean
         */
        void onDeleteClickListener(MomentCommentBean bean);
    }
}
