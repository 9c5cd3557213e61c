/*
 * Shows a list of moments from followed users that refreshes on pull and loads more on scroll,
 * with an optional horizontal strip of their live streams as a list header. Each initData call
 * sends two requests for the logged-in user: one page of moments, handled by callback, and the
 * head live list, handled by headLiveCallback. Both callbacks fill the shared lists data and
 * attentionData and then call showView, which decides whether the header is attached and whether a
 * placeholder row fills an empty moment list. The scroll listener moves page up, a refresh resets
 * it, and a failed load moves it back.
 */
package com.zennelio.phonelive.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.AttentionLiveAdapter;
import com.zennelio.phonelive.adapter.AttentionUserAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseFragment;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.customrecycleview.EndlessRecyclerOnScrollListener;
import com.zennelio.phonelive.widget.customrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.zennelio.phonelive.widget.customrecycleview.LoadingFooter;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewStateUtils;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class IattentionFragment extends BaseFragment {
	@InjectView(R.id.recycler)
	RecyclerView recycler;
	@InjectView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@InjectView(R.id.ll_no_data)
	LinearLayout llNoData;
	@InjectView(R.id.tv_nodata)
	TextView tv_nodata;

	private Gson gson;
	private LinearLayout headerView;
	private LayoutInflater inflater;
	private String rid = "999999";
	/**
	 * page_maxid, page_num and page_index are sent unchanged with every head live request, and
	 * nothing here changes them.
	 */
	private String page_maxid = "999999";
	private int page_num = 20;
	private int page_index = 0;
	private String TAG = "IattentionFragment";

	LinearLayout ll_headview;

	List<AttentionUserBean> data = new ArrayList<AttentionUserBean>();
	List<UserBean> attentionData = new ArrayList<UserBean>();

	private AttentionUserAdapter adapter;
	private AttentionLiveAdapter attentionLiveAdapter;

	private EndlessRecyclerOnScrollListener mScrollListener;

	/**
	 * Page of moments to request. 0 means the first page, whose result replaces the list instead
	 * of being appended.
	 */
	private int page = 0;
	private int pageSize = 20;

	/**
	 * Sent with each moments request, and set from the first item in data after each response that
	 * holds a list.
	 */
	private String moment_id = "0";

	private TextView tv_attention_state;

	private RecyclerView rv_attention_live;
	private UserBean userBean;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index_attention, null);
		ButterKnife.inject(this, view);
		// Stored before initView because setHeadView, called at the end of initView, inflates the
		// header with it.
		this.inflater = inflater;
		gson = new Gson();
		initView(view);
		initData();
		return view;
	}

	@Override
	public void initView(View view) {
		tv_nodata.setText("你关注的主播静悄悄");
		swipeRefresh.setColorSchemeColors(
				getResources().getColor(R.color.base_text_blue), Color.RED,
				Color.GREEN, Color.YELLOW);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 刷新
				page = 0;
				// 重新添加滚动事件 (an empty result removes it)
				recycler.removeOnScrollListener(mScrollListener);
				// Removing before adding keeps the listener registered exactly once, even when it
				// had not been removed.
				recycler.addOnScrollListener(mScrollListener);
				initData();
			}
		});

		// The adapter starts out with the same list object that callback fills.
		adapter = new AttentionUserAdapter(getContext(), data);

		HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
		recycler.setAdapter(headerAndFooterRecyclerViewAdapter);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		recycler.setLayoutManager(manager);

		// Loads the next page by raising page and calling initData, which also sends the head live
		// request again. The footer shows a loading state until callback changes it.
		mScrollListener = new EndlessRecyclerOnScrollListener() {
			@Override
			public void onLoadNextPage(View view) {
				super.onLoadNextPage(view);

				page++;
				initData();

				RecyclerViewStateUtils.setFooterViewState(getActivity(),
						recycler, pageSize, LoadingFooter.State.Loading, null);

			}
		};
		recycler.addOnScrollListener(mScrollListener);
		setHeadView();
	}

	private void setHeadView() {
		headerView = (LinearLayout) inflater.inflate(
				R.layout.view_attention_live, null);
		ll_headview = (LinearLayout) headerView.findViewById(R.id.ll_headview);
		tv_attention_state = (TextView) headerView
				.findViewById(R.id.tv_attention_state);
		rv_attention_live = (RecyclerView) headerView
				.findViewById(R.id.rv_attention_live);
		attentionLiveAdapter = new AttentionLiveAdapter(getContext(),
				attentionData);
		rv_attention_live.setAdapter(attentionLiveAdapter);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(OrientationHelper.HORIZONTAL);
		rv_attention_live.setLayoutManager(manager);

	}

	@Override
	public void initData() {

		// Both requests are sent only for a login uid above 0. Otherwise neither callback runs.
		int uid = AppContext.getInstance().getLoginUid();
		if (uid > 0) {
			PhoneLiveApi.getAttentionUser(AppContext.getInstance()
					.getLoginUid(), AppContext.getInstance().getToken(), page,
					moment_id, callback);
			PhoneLiveApi.getAttentionHeadLive(AppContext.getInstance()
					.getLoginUid(), AppContext.getInstance().getToken(),
					page_maxid, page_num, page_index, headLiveCallback);
		}

	}

	private StringCallback headLiveCallback = new StringCallback() {

		@Override
		public void onError(Call call, Exception e) {
			Log.e(TAG, "直播出错");

			if (ll_headview != null) {
				ll_headview.setVisibility(View.GONE);
			}
			// A failed head request empties the live list, so the next showView call removes the
			// header.
			if (attentionData != null && attentionData.size() > 0) {
				attentionData.clear();
			}
		}

		@Override
		public void onResponse(String s) {
			if (recycler == null) {
				return;
			}

			// 拿到json主体的result，然后解析
			String res = ApiUtils.checkIsSuccess(s, getActivity());
			Log.e(TAG, "直播返回" + res);
			// Each response replaces the live list rather than adding to it.
			if (attentionData != null && attentionData.size() > 0) {
				attentionData.clear();
			}

			if (res != null && !"".equals(res)) {
				try {
					JSONArray resJa = new JSONArray(res);
					if (resJa.length() > 0) {
						for (int i = 0; i < resJa.length(); i++) {
							attentionData.add(gson.fromJson(resJa
									.getJSONObject(i).toString(),
									UserBean.class));
						}
						if (ll_headview != null) {
							ll_headview.setVisibility(View.VISIBLE);
						}
					} else {
						if (ll_headview != null) {
							ll_headview.setVisibility(View.GONE);
						}
					}
					// Runs for both empty and non-empty arrays, so an empty array also removes the
					// header. A parse error skips it.
					showView();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				if (ll_headview != null) {
					ll_headview.setVisibility(View.GONE);
				}
			}

		}
	};

	StringCallback callback = new StringCallback() {
		@Override
		public void onError(Call call, Exception e) {

			if (swipeRefresh != null && swipeRefresh.isRefreshing()) {// 刷新状态，隐藏刷新控件
				swipeRefresh.setRefreshing(false);
			}
			if (recycler == null) {
				return;
			}

			// A failed first page shows the no-data view. A failed later page steps page back, so
			// the next scroll asks for the same page again: if page 3 fails, page becomes 2, and
			// onLoadNextPage raises it to 3 again.
			if (page == 0) {
				llNoData.setVisibility(View.VISIBLE);
				recycler.setVisibility(View.GONE);
			} else {
				// 这一页没有加载，下次重新加载
				page--;
				RecyclerViewStateUtils.setFooterViewState(getActivity(),
						recycler, pageSize, LoadingFooter.State.NetWorkError, null);
			}

		}

		@Override
		public void onResponse(String response) {

			// 拿到json主体的result，然后解析
			String res = ApiUtils.checkIsSuccess(response, getActivity());
			Log.e(TAG, "关注返回" + res);

			if (swipeRefresh != null && swipeRefresh.isRefreshing()) {// 刷新状态，隐藏刷新控件
				swipeRefresh.setRefreshing(false);
			}
			if (recycler == null) {
				return;
			}

			if (res != null && !"".equals(res)) {// json文件中有数据才进行解析
				try {
					JSONArray attentionUserListJsonArr = new JSONArray(res);
					if (attentionUserListJsonArr.length() > 0) {

						// Page 0 is a refresh or first load, so its result replaces the list,
						// while later pages append.
						if (page == 0) {
							data.clear();
						}

						for (int i = 0; i < attentionUserListJsonArr.length(); i++) {
							data.add(gson.fromJson(
									attentionUserListJsonArr.getString(i),
									AttentionUserBean.class));
						}

						// The next request carries the moment id of the list's first item.
						moment_id = data.get(0).getMoment_id();
						adapter.setData(data);
						tv_attention_state.setVisibility(View.VISIBLE);

					} else {
						// An empty first page leaves a single bean with id "0" as the only entry
						// instead of an empty list. An empty later page sets the footer to its end
						// state.
						if (page == 0) {
							data.clear();
							AttentionUserBean bean = new AttentionUserBean();
							bean.setId("0");
							data.add(bean);
							adapter.setData(data);
						} else {
							moment_id = data.get(0).getMoment_id();
							RecyclerViewStateUtils.setFooterViewState(
									getActivity(), recycler, pageSize,
									LoadingFooter.State.TheEnd, null);
						}
						tv_attention_state.setVisibility(View.GONE);
					}
					llNoData.setVisibility(View.GONE);
					recycler.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// A missing or empty result is handled like an empty array, and on page 0 the
				// no-data view is also shown.
				if (page == 0) {
					data.clear();
					AttentionUserBean bean = new AttentionUserBean();
					bean.setId("0");
					data.add(bean);
					adapter.setData(data);
					llNoData.setVisibility(View.VISIBLE);
				} else {
					RecyclerViewStateUtils.setFooterViewState(getActivity(),
							recycler, pageSize, LoadingFooter.State.TheEnd, null);
				}
				// No more pages load after an empty result, until a pull-to-refresh adds the
				// listener back.
				recycler.removeOnScrollListener(mScrollListener);
			}

			// Runs after every response that reaches here, with or without data, so the header
			// follows the latest lists.
			showView();
		}

	};

	/**
	 * Attaches the live header only when attentionData has items. In that case, if data is empty,
	 * a bean with id "0" is put in data and the state text is shown; otherwise the state text is
	 * hidden. With no live items the header is removed from the list.
	 */
	private void showView() {

		boolean isHeadData = false;
		boolean isData = false;
		if (attentionData != null && attentionData.size() > 0) {
			isHeadData = true;
			// Builds the header if it does not exist yet; initView normally creates it.
			if (headerView == null) {
				setHeadView();
			}
			if (attentionLiveAdapter != null) {
				attentionLiveAdapter.setData(attentionData);
			}
		}

		if (data != null && data.size() > 0) {
			isData = true;
			if (adapter != null) {
				adapter.setData(data);
			}
		}

		if (isHeadData) {
			if (!isData && data != null) {
				data.clear();
				AttentionUserBean bean = new AttentionUserBean();
				bean.setId("0");
				data.add(bean);
				adapter.setData(data);
				tv_attention_state.setVisibility(View.VISIBLE);
			} else {
				tv_attention_state.setVisibility(View.GONE);
			}
			RecyclerViewUtils.setHeaderView(recycler, headerView);
		} else {
			RecyclerViewUtils.removeHeaderView(recycler);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected views. The callbacks return when they are null, as a response can
		// arrive after this.
		ButterKnife.reset(this);
	}
}
