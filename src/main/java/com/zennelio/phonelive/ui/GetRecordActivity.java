/*
 * Shows the logged-in user's record list, fetched from the server, with a header row that carries
 * the total. initView builds the adapter chain and inflates the header. initData then requests
 * records for the login uid, and chargeCallback switches between the list and the no-data panel. A
 * network error, a rejected reply or an empty list each show the no-data panel instead of the
 * list.
 */
package com.zennelio.phonelive.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.CshRecordAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.CshRecordBean;
import com.zennelio.phonelive.widget.customrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class GetRecordActivity extends BaseActivity {
	private String TAG = "GetRecordActivity";
	@InjectView(R.id.recycler)
	RecyclerView mRecycler;
	@InjectView(R.id.rl_no_data)
	RelativeLayout rl_no_data;
	private CshRecordAdapter adapter;
	private CshRecordBean cshRecordBean;
	private LinearLayout headerView;
	private TextView tvTotal;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_get_record;
	}

	@Override
	public void initView() {
		getSupportActionBar().hide();
		// The adapter starts with null data. Rows arrive later through setData once a request
		// succeeds.
		adapter = new CshRecordAdapter(this, null);
		// Wrapping the adapter lets RecyclerViewUtils attach headerView above the rows later.
		HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter
				(adapter);
		mRecycler.setAdapter(headerAndFooterRecyclerViewAdapter);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		mRecycler.setLayoutManager(manager);
		setHeadView();
	}

	private void setHeadView() {
		// The header is inflated with no parent, so it stays detached until setHeaderView adds it
		// to the list.
		headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_record_head, null);
		tvTotal = (TextView) headerView.findViewById(R.id.tv_total);
	}

	@Override
	public void initData() {
		PhoneLiveApi.getCshRecord(AppContext.getInstance().getLoginUid(), chargeCallback);
	}

	StringCallback chargeCallback = new StringCallback() {
		@Override
		public void onError(Call call, Exception e) {
			rl_no_data.setVisibility(View.VISIBLE);
			mRecycler.setVisibility(View.GONE);
		}

		@Override
		public void onResponse(String s) {
			// A null from checkIsSuccess is handled the same way as a network error.
			String res = ApiUtils.checkIsSuccess(s, GetRecordActivity.this);
			if (res == null) {
				rl_no_data.setVisibility(View.VISIBLE);
				mRecycler.setVisibility(View.GONE);
			} else {
				cshRecordBean = new Gson().fromJson(res, CshRecordBean.class);
				// Needs a parsed bean with at least one row. A list of size 0 falls through to the
				// no-data branch.
				if (cshRecordBean != null && cshRecordBean.getList() != null &&
						cshRecordBean.getList().size() > 0) {
					rl_no_data.setVisibility(View.GONE);
					mRecycler.setVisibility(View.VISIBLE);
					tvTotal.setText(cshRecordBean.getTotal());
					adapter.setData(cshRecordBean.getList());
					if (headerView == null) {
						setHeadView();
					}
					// Attaches the header with the total to the top of the list on each successful
					// load.
					RecyclerViewUtils.setHeaderView(mRecycler, headerView);
				} else {
					rl_no_data.setVisibility(View.VISIBLE);
					mRecycler.setVisibility(View.GONE);
				}
			}
		}
	};


	@Override
	@OnClick({R.id.rl_back_to_pre})
	public void onClick(View v) {
		// Only the back control is handled here, and it closes this screen.
		switch (v.getId()) {
			case R.id.rl_back_to_pre:
				finish();
				break;
			default:
				break;
		}

	}

}
