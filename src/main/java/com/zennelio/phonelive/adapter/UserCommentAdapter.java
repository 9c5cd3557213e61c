/*
 * Supplies ListView rows for private-chat users from item_private_comment, inflated with the
 * application context from AppContext. Each row caches ten child views in a ViewHolder stored as
 * its tag. Binding loads the user's avatar URL through KJBitmap into both the round head image and
 * the push picture. The list can be swapped with setPrivateChatUserList.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.PrivateChatUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;

public class UserCommentAdapter extends BaseAdapter {

	private List<PrivateChatUserBean> users;
	private UserBean mUser;

	public UserCommentAdapter(List<PrivateChatUserBean> users, UserBean user) {
		this.users = users;
		this.mUser = user;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// New rows are inflated only when none is offered for reuse; a recycled row returns its
		// holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(AppContext.getInstance(),
					R.layout.item_private_comment, null);
			viewHolder = new ViewHolder();
			viewHolder.uHead = (CircleImageView) convertView
					.findViewById(R.id.cv_userHead);
			viewHolder.uNice = (TextView) convertView
					.findViewById(R.id.tv_item_uname);
			viewHolder.uNewestTime = (TextView) convertView
					.findViewById(R.id.tv_item_last_time);
			viewHolder.uLocation = (TextView) convertView
					.findViewById(R.id.tv_location);
			viewHolder.uMonth = (TextView) convertView
					.findViewById(R.id.tv_month);
			viewHolder.uDay = (TextView) convertView.findViewById(R.id.tv_day);
			viewHolder.uComment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			viewHolder.mPushPic = (ImageView) convertView
					.findViewById(R.id.iv_push_pic);
			viewHolder.mName = (TextView) convertView
					.findViewById(R.id.tv_oname);
			viewHolder.mMessage = (TextView) convertView
					.findViewById(R.id.tv_push_message);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PrivateChatUserBean u = users.get(position);
		// The same avatar URL is loaded into both image views of the row.
		Core.getKJBitmap().display(viewHolder.uHead, u.getAvatar());
		Core.getKJBitmap().display(viewHolder.mPushPic, u.getAvatar());
		return convertView;
	}

	/**
	 * Only swaps the reference, so the caller must call notifyDataSetChanged for the list to
	 * redraw. The new list must be non-null because getCount reads its size.
	 */
	public void setPrivateChatUserList(
			ArrayList<PrivateChatUserBean> privateChatUserList) {
		this.users = privateChatUserList;
	}

	private class ViewHolder {
		public CircleImageView uHead;
		public TextView uNice;
		public TextView uNewestTime;
		public TextView uLocation;
		public TextView uMonth;
		public TextView uDay;
		public TextView uComment;
		public ImageView mPushPic;
		public TextView mName;
		public TextView mMessage;
	}
}
