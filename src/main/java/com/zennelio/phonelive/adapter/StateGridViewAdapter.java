/*
 * Fills a grid with one image cell per AttentionUserBean, loading each bean's portrait URL into
 * the image view of item_state_grid. A holder saved in the cell's tag keeps that view for reuse.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.widget.LoadUrlImageView;

import java.util.List;

public class StateGridViewAdapter extends BaseAdapter {

	private List<AttentionUserBean> userStates;
	private Context context;

	public StateGridViewAdapter(Context context,
			List<AttentionUserBean> userStates) {
		this.context = context;
		this.userStates = userStates;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must be non-null, since its size is read directly.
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
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_state_grid, null);
			viewHolder.imageView = (LoadUrlImageView) convertView
					.findViewById(R.id.img_state_grid);
			convertView.setTag(viewHolder);
		}
		AttentionUserBean userState = userStates.get(position);
		// A null bean or a null portrait leaves the image view as it is rather than clearing it.
		if (userState != null) {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			if (userState.getPortrait() != null) {
				viewHolder.imageView.setImageLoadUrl(userState.getPortrait());
			}
		}
		return convertView;
	}

	class ViewHolder {
		LoadUrlImageView imageView;
	}
}
