/*
 * Lists one user's posted states in a ListView. Each row from item_user_state shows the post time,
 * nickname, comment count, cover image and, when present, the description text. The avatar comes
 * from the single UserHomePageBean given to the constructor, so every row shows the same owner's
 * avatar. Row views are cached in a ViewHolder kept as the view's tag.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.UserHomePageBean;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;

import java.util.List;

public class UserStateAdapter extends BaseAdapter {

	private List<AttentionUserBean> userStates;
	private Context context;
	private UserHomePageBean mUserHomePageBean;

	public UserStateAdapter(Context context,
			List<AttentionUserBean> userStates,
			UserHomePageBean mUserHomePageBean) {
		this.context = context;
		this.userStates = userStates;
		this.mUserHomePageBean = mUserHomePageBean;
	}

	@Override
	public int getCount() {
		return userStates.size();
	}

	@Override
	public Object getItem(int position) {
		return userStates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and given a holder; a recycled one already carries its holder
		// in the tag read just below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_user_state, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.avatarView = (AvatarView) convertView
					.findViewById(R.id.iv_home_page_head);
			viewHolder.commentNum = (TextView) convertView
					.findViewById(R.id.tv_state_comments);
			viewHolder.nickName = (TextView) convertView
					.findViewById(R.id.tv_state_nick_name);
			viewHolder.pubTime = (TextView) convertView
					.findViewById(R.id.tv_pub_time);
			viewHolder.words = (TextView) convertView
					.findViewById(R.id.tv_pub_state_words);
			viewHolder.loadUrlImageView = (LoadUrlImageView) convertView
					.findViewById(R.id.iv_state_single_user_pic);
			convertView.setTag(viewHolder);
		}
		AttentionUserBean userState = userStates.get(position);
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.pubTime.setText(userState.getAdd_time());
		viewHolder.nickName.setText(userState.getNickname());
		viewHolder.commentNum.setText(userState.getComment());
		viewHolder.loadUrlImageView.setImageLoadUrl(userState
				.getDefault_image());
		viewHolder.avatarView.setAvatarUrl(mUserHomePageBean.getAvatar());
		// A null description hides the text view, while an empty string leaves it visible but
		// blank. Visibility is set in both branches so a recycled row does not keep the previous
		// row's state.
		if (userState.getDescription() != null) {
			viewHolder.words.setVisibility(View.VISIBLE);
			viewHolder.words.setText(userState.getDescription());
		} else {
			viewHolder.words.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView nickName, pubTime, commentNum, words;
		LoadUrlImageView loadUrlImageView;
		AvatarView avatarView;
	}
}
