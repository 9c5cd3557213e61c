/*
 * Lists the followed users who are live, under a pull-down header with the logged-in user's avatar
 * and a jelly ball animation. onCreateView builds the views, sets the list adapter over mUserList
 * and requests the live list. callback refills mUserList from the response's attentionlive array
 * and shows default_layout whenever the list is empty. Tapping a row opens the live viewer with
 * that user in the bundle. The PullScrollView's pull and release events drive the jelly ball, and
 * its load event fetches the list again.
 */
package com.zennelio.phonelive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ckt.vas.miles.ui.adapters.PublicActivityAdapter;
import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseFragment;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.JellyBall;
import com.zennelio.phonelive.widget.ListViewForScrollView;
import com.zennelio.phonelive.widget.PullScrollView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAttentionFragment extends BaseFragment implements
		View.OnTouchListener, PullScrollView.OnTurnListener {

	@InjectView(R.id.ll_attention_default_layout)
	LinearLayout default_layout;

	private View view;
	private String Tag = "MyAttentionFragment.java";
	List<UserBean> mUserList = new ArrayList<>();
	PublicActivityAdapter attentionAdapter;
	private ListViewForScrollView dataListView;
	private UserBean mInfo;
	private PullScrollView mScrollView;
	private ImageView mHeadImg;
	private JellyBall jellyBall;
	AvatarView img_attention_own_pic;

	StringCallback callback = new StringCallback() {
		@Override
		public void onError(Call call, Exception e) {

		}

		@Override
		public void onResponse(String response) {
			// 拿到json主体的result，然后解析
			String res = ApiUtils.checkIsSuccess(response, getActivity());

			// A null result leaves the old list in place. Otherwise the list is cleared first, so
			// each response replaces it, and a parse error keeps whatever was added before the
			// failure.
			if (res != null) {
				mUserList.clear();
				try {
					JSONObject jo = new JSONObject(res);
					JSONArray liveAndAttentionUserJson = jo
							.getJSONArray("attentionlive");
					Gson g = new Gson();
					for (int i = 0; i < liveAndAttentionUserJson.length(); i++) {
						mUserList.add(g.fromJson(
								liveAndAttentionUserJson.getString(i),
								UserBean.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Notifies even after a null result, and the empty view then follows the current list
			// size.
			attentionAdapter.notifyDataSetChanged();
			if (mUserList.size() == 0) {
				default_layout.setVisibility(View.VISIBLE);
			} else {
				default_layout.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.act_pull_down, null);
		ButterKnife.inject(this, view);

		mInfo = AppContext.getInstance().getLoginUser();
		dataListView = (ListViewForScrollView) view
				.findViewById(R.id.attention_list_view);
		jellyBall = (JellyBall) view.findViewById(R.id.cirle);
		img_attention_own_pic = (AvatarView) view.findViewById(R.id.img_attention_own_pic);
		// Reads the login user's avatar, so mInfo must be non-null when this view is built.
		img_attention_own_pic.setAvatarUrl(mInfo.getAvatar());
		mScrollView = (PullScrollView) view.findViewById(R.id.scroll_view);
		mHeadImg = (ImageView) view.findViewById(R.id.background_img);
		mScrollView.setHeader(mHeadImg);
		mScrollView.setOnTurnListener(this);

		initData();

		// Sets the empty view from the list as it stands at this point, and callback sets it again
		// when the response comes in.
		if (mUserList.size() == 0) {
			default_layout.setVisibility(View.VISIBLE);
		} else {
			default_layout.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void initData() {
		// The adapter is created before the request so that callback has an adapter to notify.
		setAdapterForThis();
		initMessages();
	}

	private void initMessages() {
		int uid = AppContext.getInstance().getLoginUid();
		if (uid > 0)
			PhoneLiveApi.getAttentionLive(
					AppContext.getInstance().getLoginUid(), callback);
	}

	private void setAdapterForThis() {
		attentionAdapter = new PublicActivityAdapter(getActivity(), mUserList);
		dataListView.setAdapter(attentionAdapter);
		dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The position indexes mUserList directly, the same list the adapter was built
				// with.
				bundle.putSerializable("USER_INFO", mUserList.get(position));
				UIHelper.showLookLiveActivity(getActivity(), bundle);
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch for the view to handle.
		return false;
	}

	@Override
	public void onPull(float y) {
		jellyBall.setPullHeight(y);
	}

	@Override
	public void onUp(float y) {
		jellyBall.setUpHeight(y);
	}

	@Override
	public void onRefresh() {
		// Ends the jelly ball's refresh and the scroll view's refresh without requesting any data.
		jellyBall.beginStopRefresh();
		mScrollView.stopRefresh();
	}

	@Override
	public void onLoadData() {
		// Requests the list again through the same callback, which replaces mUserList on success.
		// Unlike initMessages, it does not check the user id first.
		PhoneLiveApi.getAttentionLive(
				AppContext.getInstance().getLoginUid(), callback);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
