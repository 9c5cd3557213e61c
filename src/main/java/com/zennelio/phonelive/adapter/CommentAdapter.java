/*
 * Feeds a ListView with comment rows: each row shows the commenter's portrait, nickname, time and
 * date, the decoded comment text, and the nickname, decoded description and image of the item the
 * comment refers to. getView inflates item_private_comment only when no row is offered for reuse,
 * keeps its child views in a ViewHolder stored as the view's tag, and then fills them from the
 * CommentBean at that position. Count, item and id are all read straight from the list passed to
 * the constructor.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.CommentBean;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;

public class CommentAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list directly; after the caller changes that list, notifyDataSetChanged must be called for
     * the list view to redraw.
     */
    private List<CommentBean> mCommentList = new ArrayList<CommentBean>();
    public CommentAdapter(List<CommentBean> list) {
        this.mCommentList = list;
    }
    @Override
    public int getCount() {
        return mCommentList.size();
    }
    @Override
    public Object getItem(int position) {
        return mCommentList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse; otherwise the holder saved in
        // its tag is reused and the findViewById lookups are skipped.
        if (null == v) {
            v = View.inflate(AppContext.getInstance(), R.layout.item_private_comment, null);
            holder = new ViewHolder();
            holder.uHead = (CircleImageView) v.findViewById(R.id.cv_userHead);
            holder.uNice = (TextView) v.findViewById(R.id.tv_item_uname);
            holder.uNewestTime = (TextView) v.findViewById(R.id.tv_item_last_time);
            holder.uLocation = (TextView) v.findViewById(R.id.tv_location);
            holder.tv_addtime = (TextView) v.findViewById(R.id.tv_addtime);
            holder.uComment = (TextView) v.findViewById(R.id.tv_comment);
            holder.mPushPic = (ImageView) v.findViewById(R.id.iv_push_pic);
            holder.mName = (TextView) v.findViewById(R.id.tv_oname);
            holder.mMessage = (TextView) v.findViewById(R.id.tv_push_message);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final CommentBean comment = mCommentList.get(position);
        Core.getKJBitmap().display(holder.uHead, comment.getF_portrait());
        holder.uNice.setText(comment.getF_nickname());
        holder.uNewestTime.setText(comment.getAdd_time());
        holder.tv_addtime.setText(comment.getAdd_date());
        holder.uLocation.setText("北京");
        // Null text is set to an empty string rather than skipped, so a reused row does not keep
        // the previous row's comment; the description below is handled the same way.
        if(comment.getComments()!=null){
            holder.uComment.setText(StringUtils.getDecodeString(comment.getComments()));
        }else{
            holder.uComment.setText("");
        }

        holder.mName.setText(comment.getT_nickname());
        if(comment.getDescription()!=null){
            holder.mMessage.setText(StringUtils.getDecodeString(comment.getDescription()));
        }else{
            holder.mMessage.setText("");
        }
        Core.getKJBitmap().display(holder.mPushPic, comment.getDefault_image());
        return v;
    }
    private class ViewHolder {
        public CircleImageView uHead;
        public TextView uNice;
        public TextView uNewestTime;
        public TextView uLocation;
        public TextView tv_addtime;
        public TextView uComment;
        public ImageView mPushPic;
        public TextView mName;
        public TextView mMessage;
    }
}
