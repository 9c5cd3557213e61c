/*
 * Shows the logged-in user's received comments in a list. onCreateView binds the views, wires the
 * back button and starts one request. The response callback appends each parsed CommentBean to
 * mCommentList and, once items are present, installs CommentAdapter. Tapping a row's state area
 * opens a detail screen and records the row index. When the fragment resumes, that row is removed
 * from the list, so the list stays in step with what the detail screen does.
 */
package com.zennelio.phonelive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseFragment;
import com.zennelio.phonelive.bean.CommentBean;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.kymjs.kjframe.Core;

public class CommonFragments extends BaseFragment {

	private String TAG = "CommonFragments";

	private LayoutInflater inflater;

	@InjectView(R.id.rl_back_to_pre)
	RelativeLayout rl_back_to_pre;

	@InjectView(R.id.lv_comment)
	ListView lv_comment;

	@InjectView(R.id.rl_no_message)
	RelativeLayout rl_no_message;

	private CommentAdapter commentAdapter;
	/**
	 * Shared by the response callback, onResume and the adapter. Items are only appended, so
	 * calling getData a second time would add duplicates.
	 */
	private List<CommentBean> mCommentList = new ArrayList<CommentBean>();
	/**
	 * A value of -1 means no row is pending removal. Otherwise it holds the index of the last row
	 * whose state area was tapped.
	 */
	private int deletePosition = -1;

	private StringCallback callback = new StringCallback() {
		
		@Override
		public void onError(Call call, Exception e) {
			
		}

		@Override
		public void onResponse(String s) {
			// A null or empty result skips all UI changes, leaving both views as the layout first
			// shows them.
			String res = ApiUtils.checkIsSuccess(s, getActivity());
			if(res != null && !"".equals(res)){
				try {
					JSONArray resJa = new JSONArray(res);
					if(resJa.length()>0){
						for (int i = 0;i<resJa.length();i++) {
							// Each array element is turned back into text and parsed by a fresh
							// Gson into a CommentBean.
							CommentBean commentBean = new Gson().fromJson(resJa.getJSONObject(i).toString(), CommentBean.class);
							mCommentList.add(commentBean);
						}
						if(mCommentList != null && mCommentList.size()!=0){
							rl_no_message.setVisibility(View.GONE);
							lv_comment.setVisibility(View.VISIBLE);
							// Builds a new adapter on each non-empty response rather than
							// refreshing an existing one.
							fillUI();
						}else{
							rl_no_message.setVisibility(View.VISIBLE);
							lv_comment.setVisibility(View.GONE);
						}
					}else{
						rl_no_message.setVisibility(View.VISIBLE);
						lv_comment.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_commons, null);
		// Injection must come before initView, because initView reads rl_back_to_pre.
		ButterKnife.inject(this, view);
		this.inflater = inflater;
		initView(view);
		// The request runs asynchronously, and the list appears when the callback fires.
		getData();
		return view;
	}

	@Override
	public void initView(View view) {
		rl_back_to_pre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}
	
	public void getData(){
		PhoneLiveApi.getMsgComment(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), callback);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Example: tapping row 2 of 5 sets deletePosition to 2. On return, index 2 is removed,
		// leaving 4 items, and the marker goes back to -1. The adapter exists here because only
		// its rows can set the marker.
		if (deletePosition != -1) {
			mCommentList.remove(deletePosition);
			commentAdapter.notifyDataSetChanged();
			deletePosition = -1;
		}
		
	}

	private void fillUI() {
		commentAdapter = new CommentAdapter();
		lv_comment.setAdapter(commentAdapter);
		lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				}
		});

	}

	/**
	 * Reads mCommentList directly, so notifyDataSetChanged is enough after the list changes.
	 */
	class CommentAdapter extends BaseAdapter {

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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;

			// A new row inflates its layout once and caches its child views in a ViewHolder tag.
			// Recycled rows reuse the cached views.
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
				viewHolder.tv_addtime = (TextView) convertView
						.findViewById(R.id.tv_addtime);
				viewHolder.uComment = (TextView) convertView
						.findViewById(R.id.tv_comment);
				viewHolder.mPushPic = (ImageView) convertView
						.findViewById(R.id.iv_push_pic);
				viewHolder.mName = (TextView) convertView
						.findViewById(R.id.tv_oname);
				viewHolder.mMessage = (TextView) convertView
						.findViewById(R.id.tv_push_message);
				viewHolder.rl_state = (RelativeLayout)convertView.findViewById(R.id.rl_state);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final CommentBean commentBean = mCommentList.get(position);
			Core.getKJBitmap().display(viewHolder.uHead, commentBean.getF_portrait());
			viewHolder.uNice.setText(commentBean.getF_nickname());
			viewHolder.uNewestTime.setText(commentBean.getAdd_time());
			viewHolder.tv_addtime.setText(commentBean.getAdd_date());
			// The location label is always set to this fixed text, whatever the comment holds.
			viewHolder.uLocation.setText("北京");
			// An empty string is set explicitly because a recycled row would otherwise keep the
			// previous item's text.
			if(commentBean.getComments() != null){
				viewHolder.uComment.setText(StringUtils.getDecodeString(commentBean.getComments()));	
			}else{
				viewHolder.uComment.setText("");
			}
			viewHolder.mName.setText(commentBean.getT_nickname());
			if(commentBean.getDescription() != null){
				viewHolder.mMessage.setText(StringUtils.getDecodeString(commentBean.getDescription()));
			}else{
				viewHolder.mMessage.setText("");
			}
			Core.getKJBitmap().display(viewHolder.mPushPic, commentBean.getDefault_image());
			// Listeners are rebound on every call, so a recycled row acts on its current
			// commentBean and position.
			viewHolder.uHead.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// from_id is stored as a string and parsed to an int for the home page screen.
					UIHelper.showHomePageActivity(getActivity(), Integer.parseInt(commentBean.getFrom_id()));
				}
			});
			viewHolder.rl_state.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Stored before navigating so that onResume can remove this row after the
					// detail screen closes.
					deletePosition = position;
					Bundle mBundle = new Bundle();
					// ACTION 1 goes with a commentBean here, while PushReceiver uses 2 with an
					// infoBean.
					mBundle.putInt("ACTION", 1);
					mBundle.putSerializable("commentBean", commentBean);
					UIHelper.showStateDetialActivity(getActivity(),mBundle);
					
				}
			});
			return convertView;
		}

		private class ViewHolder {
			public CircleImageView uHead;
			public TextView uNice;
			public TextView tv_addtime;
			public TextView uComment;
			public TextView uNewestTime;
			public TextView uLocation;
			public ImageView mPushPic;
			public TextView mName;
			public TextView mMessage;
			public RelativeLayout rl_state;

		}
	}

}
