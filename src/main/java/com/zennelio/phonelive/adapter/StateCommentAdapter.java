/*
 * Fills a ListView with moment comments, where each row shows the commenter's avatar, nickname,
 * city, time and decoded comment text from item_comment_too. A ViewHolder stored as the row's tag
 * caches the looked-up child views, so recycled rows skip findViewById. The delete area appears
 * only on comments whose from_id matches the logged-in uid. Tapping an avatar opens that
 * commenter's home page on every row except the first.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.MomentCommentBean;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class StateCommentAdapter extends BaseAdapter {

	/**
	 * The constructor overwrites this, so the adapter works on the caller's list. getCount reads
	 * its size directly, so the list must not be null.
	 */
	private List<MomentCommentBean> info = new ArrayList<MomentCommentBean>();
	private Context context;
	private LayoutInflater inflater;
	private String TAG = "StateCommentAdapter";

	public StateCommentAdapter(List<MomentCommentBean> info, Context context) {
		this.info = info;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return info.size();
	}

	@Override
	public Object getItem(int position) {
		return info.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh row is inflated and its holder built only when no view is offered for recycling;
		// otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment_too, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_comment_head5 = (AvatarView) convertView
					.findViewById(R.id.iv_comment_head5);
			viewHolder.tv_pub_time1 = (TextView) convertView
					.findViewById(R.id.tv_pub_time1);
			viewHolder.tv_from = (TextView) convertView
					.findViewById(R.id.tv_from);
			viewHolder.tv_comment_nick_name1 = (TextView) convertView
					.findViewById(R.id.tv_comment_nick_name1);
			viewHolder.tv_comment1 = (TextView) convertView
					.findViewById(R.id.tv_comment1);
			viewHolder.rl_delete = (RelativeLayout) convertView
					.findViewById(R.id.rl_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MomentCommentBean momentCommentBean = info.get(position);
		viewHolder.iv_comment_head5.setAvatarUrl(momentCommentBean
				.getF_portrait());
		viewHolder.tv_comment_nick_name1.setText(momentCommentBean
				.getF_nickname());
		viewHolder.tv_from.setText(momentCommentBean.getCity());
		viewHolder.tv_pub_time1.setText(momentCommentBean.getAdd_time());
		viewHolder.tv_comment1.setText(StringUtils.getDecodeString(momentCommentBean
				.getComments()));
		// from_id must parse as an int. For example, from_id "42" with login uid 42 shows the
		// delete area, while any other uid hides it.
		if (Integer.parseInt(momentCommentBean.getFrom_id()) == AppContext
				.getInstance().getLoginUid()) {
			viewHolder.rl_delete.setVisibility(View.VISIBLE);
			viewHolder.rl_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}

				
			});
		} else {
			viewHolder.rl_delete.setVisibility(View.GONE);
		}
		// Rebound on each call so the listener captures the current bean and position, not those
		// from the row's earlier use.
		viewHolder.iv_comment_head5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (position != 0) {
							int uid = Integer.parseInt(momentCommentBean.getFrom_id());
							UIHelper.showHomePageActivity(context, uid);
						}
					}
				});
		return convertView;
	}

	class ViewHolder {
		public RelativeLayout rl_delete;
		public AvatarView iv_comment_head5;
		public TextView tv_comment_nick_name1, tv_pub_time1, tv_from,
				tv_comment1;
	}

}
