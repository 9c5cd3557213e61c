/*
 * Lists posts by followed users in a RecyclerView. Each row shows the poster's avatar, nickname,
 * city, add time and picture, a like icon and up to two comments. Three click targets act on the
 * bound AttentionUserBean: llState opens the detail screen with ACTION 2, the avatar opens the
 * home page by uid, and rl_islike calls showStore or showNoStore. The bean's ifattention flag is
 * shared state: the like callbacks flip it on success, and onBindViewHolder reads it to pick the
 * icon, so later binds match the server result.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AttentionUserAdapter extends
        RecyclerView.Adapter<AttentionUserAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, and may be null, which getItemCount treats as empty.
     */
    private List<AttentionUserBean> data;


    public List<AttentionUserBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setData(List<AttentionUserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public AttentionUserAdapter(Context context, List<AttentionUserBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_attention_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AttentionUserBean attentionUserBean = data.get(position);
        // getId is compared with the string "0", so it must be non-null; rows with that id are
        // hidden but still counted.
        if (attentionUserBean.getId().equals("0")) {
            holder.view.setVisibility(View.GONE);
        } else {
            // Visibility is reset here because a recycled holder may still be hidden from an id-0
            // row.
            holder.view.setVisibility(View.VISIBLE);
            holder.tvLiveNick.setText(attentionUserBean.getNickname());
            holder.tvCity.setText(attentionUserBean.getCity());

            holder.tv_add_time.setText(attentionUserBean.getAdd_time());

            holder.ivLiveUserHead.setAvatarUrl(attentionUserBean.getPortrait());
            holder.ivLiveUserPic.setImageLoadUrl(attentionUserBean
                    .getDefault_image());
            // Only the string "1" gives the like icon; any other value, including "0", gives the
            // unlike icon.
            holder.ivIslike.setImageResource(attentionUserBean.getIfattention()
                    .equals("1") ? R.drawable.image_like
                    : R.drawable.image_unlike);

            // The list must be non-null. The branches cover sizes 1, 2 or more, and 0; with 3
            // comments, only indexes 0 and 1 are shown.
            List<AttentionUserBean.CommentBean> comments = attentionUserBean
                    .getComments();
            // With one comment, block two is hidden, so stale fields left from a previous bind do
            // not show.
            if (comments.size() == 1) {
                holder.llCommentItem1.setVisibility(View.VISIBLE);
                holder.llCommentItem2.setVisibility(View.GONE);
                holder.llSomeWord1.setVisibility(View.VISIBLE);
                holder.avCommentHead1.setAvatarUrl(comments.get(0)
                        .getPortrait());
                holder.tvName1.setText(comments.get(0).getNickname());
                holder.tvComment1.setText(StringUtils.getDecodeString(comments.get(0).getComments()));
                holder.tvPubTime1.setText(comments.get(0).getAdd_time());

                // A null or empty city hides the tv_laizi label and clears the location text,
                // which a recycled holder might still carry.
                if (comments.get(0).getCity() == null
                        || comments.get(0).getCity().equals("")) {
                    holder.tv_laizi.setVisibility(View.GONE);
                    holder.tvPubLocation1.setText("");
                } else {
                    holder.tv_laizi.setVisibility(View.VISIBLE);
                    holder.tvPubLocation1.setText(comments.get(0).getCity());

                }
                // The background of ll_some_word2 depends on the count: shape_back_comment1 for
                // one comment, shape_back_comment2 for two or more.
                holder.llSomeWord2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_back_comment1));
            } else if (comments.size() >= 2) {
                holder.llCommentItem1.setVisibility(View.VISIBLE);
                holder.llCommentItem2.setVisibility(View.VISIBLE);
                holder.llSomeWord1.setVisibility(View.VISIBLE);
                holder.avCommentHead1.setAvatarUrl(comments.get(0)
                        .getPortrait());
                holder.tvName1.setText(comments.get(0).getNickname());
                holder.tvComment1.setText(StringUtils.getDecodeString(comments.get(0).getComments()));
                holder.tvComment2.setText(StringUtils.getDecodeString(comments.get(1).getComments()));

                holder.tvPubTime1.setText(comments.get(0).getAdd_time());
                if (comments.get(0).getCity() == null
                        || comments.get(0).getCity().equals("")) {
                    holder.tv_laizi.setVisibility(View.GONE);
                    holder.tvPubLocation1.setText("");
                } else {

                    holder.tv_laizi.setVisibility(View.VISIBLE);
                    holder.tvPubLocation1.setText(comments.get(0).getCity());
                }

                holder.avCommentHead2.setAvatarUrl(comments.get(1)
                        .getPortrait());
                holder.tvName2.setText(comments.get(1).getNickname());
                holder.tvPubTime2.setText(comments.get(1).getAdd_time());

                // The second comment's city drives tv_laizi1 in the same way.
                if (comments.get(1).getCity() == null
                        || comments.get(1).getCity().equals("")) {
                    holder.tv_laizi1.setVisibility(View.GONE);
                    holder.tvPubLocation2.setText("");
                } else {
                    holder.tv_laizi1.setVisibility(View.VISIBLE);
                    holder.tvPubLocation2.setText(comments.get(1).getCity());
                }

                holder.llSomeWord2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_back_comment2));
            } else if (comments.size() == 0) {
                holder.llCommentItem1.setVisibility(View.GONE);
                holder.llCommentItem2.setVisibility(View.GONE);
                holder.llSomeWord1.setVisibility(View.GONE);
            }
        }

        // Listeners are set on every bind, hidden rows included, and capture the bean now bound to
        // this holder.
        holder.llState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives ACTION 2 and the whole bean under "infoBean".
                bundle.putInt("ACTION", 2);
                bundle.putSerializable("infoBean", attentionUserBean);
                UIHelper.showStateDetialActivity(context, bundle);

            }
        });


        holder.ivLiveUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUid must hold a decimal integer, or Integer.parseInt throws
                // NumberFormatException.
                int uid = Integer.parseInt(attentionUserBean.getUid());
                UIHelper.showHomePageActivity(context, uid);
            }
        });

        holder.rlIslike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The request is chosen by the current flag: "1" calls showNoStore, "0" calls
                // showStore, and any other value does nothing.
                if (attentionUserBean.getIfattention().equals("1")) {
                    // Sends the login uid, the post id and the token. The flag stays unchanged
                    // until a response arrives, so repeat taps before then send the same request
                    // again.
                    PhoneLiveApi.showNoStore(AppContext.getInstance().getLoginUid(), attentionUserBean.getId(), AppContext.getInstance().getToken(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // A failure only shows a toast; the flag and icon keep their old
                            // state.
                            AppContext.showToastAppMsg(context, context.getString(R.string.fail_please_try_again));
                        }

                        @Override
                        public void onResponse(String response) {
                            // A non-null result from checkIsSuccess counts as success; a null
                            // result leaves the flag and icon as they were.
                            String s = ApiUtils.checkIsSuccess(response);
                            if (s != null) {
                                // Updating the bean keeps later binds of this row showing the new
                                // state; the icon is looked up under the clicked view v.
                                attentionUserBean.setIfattention("0");
                                ((ImageView) v.findViewById(R.id.iv_islike)).setImageResource(R.drawable.image_unlike);
                            }
                        }
                    });


                } else if (attentionUserBean.getIfattention().equals("0")) {
                    PhoneLiveApi.showStore(AppContext.getInstance().getLoginUid(), attentionUserBean.getId(), AppContext.getInstance().getToken(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            AppContext.showToastAppMsg(context, context.getString(R.string.fail_please_try_again));
                        }

                        @Override
                        public void onResponse(String response) {
                            String s = ApiUtils.checkIsSuccess(response);
                            if (s != null) {
                                // Mirrors the unlike path: the flag becomes "1" and the icon
                                // switches to image_like.
                                attentionUserBean.setIfattention("1");
                                ((ImageView) v.findViewById(R.id.iv_islike)).setImageResource(R.drawable.image_like);

                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Fields are filled by ButterKnife.inject from the item_attention_user layout, so every
     * annotated id must exist there.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_live_user_head)
        AvatarView ivLiveUserHead;
        @InjectView(R.id.tv_live_nick)
        TextView tvLiveNick;
        @InjectView(R.id.tv_city)
        TextView tvCity;
        @InjectView(R.id.tv_laizi)
        TextView tv_laizi;
        @InjectView(R.id.tv_laizi1)
        TextView tv_laizi1;
        @InjectView(R.id.tv_add_time)
        TextView tv_add_time;
        @InjectView(R.id.iv_islike)
        ImageView ivIslike;
        @InjectView(R.id.rl_islike)
        RelativeLayout rlIslike;
        @InjectView(R.id.iv_live_user_pic)
        LoadUrlImageView ivLiveUserPic;
        @InjectView(R.id.av_comment_head1)
        AvatarView avCommentHead1;
        @InjectView(R.id.tv_name1)
        TextView tvName1;
        @InjectView(R.id.tv_comment1)
        TextView tvComment1;
        @InjectView(R.id.tv_pub_time1)
        TextView tvPubTime1;
        @InjectView(R.id.tv_pub_location1)
        TextView tvPubLocation1;
        @InjectView(R.id.ll_comment_item1)
        LinearLayout llCommentItem1;
        @InjectView(R.id.av_comment_head2)
        AvatarView avCommentHead2;
        @InjectView(R.id.tv_name2)
        TextView tvName2;
        @InjectView(R.id.tv_comment2)
        TextView tvComment2;
        @InjectView(R.id.tv_pub_time2)
        TextView tvPubTime2;
        @InjectView(R.id.tv_pub_location2)
        TextView tvPubLocation2;
        @InjectView(R.id.ll_comment_item2)
        LinearLayout llCommentItem2;
        @InjectView(R.id.ll_some_word2)
        LinearLayout llSomeWord2;
        @InjectView(R.id.ll_some_word1)
        LinearLayout llSomeWord1;
        @InjectView(R.id.ll_state)
        LinearLayout llState;


        /**
         * The whole item view, hidden for id-0 rows.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            view = itemView;
        }
    }
}
