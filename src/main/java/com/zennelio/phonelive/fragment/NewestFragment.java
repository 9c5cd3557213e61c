/*
 * Shows a three-column grid of users loaded page by page from PhoneLiveApi, with pull-to-refresh
 * and load-more on scroll. onCreateView injects the views, initView wires the list and listeners,
 * and initData requests whatever page the shared page counter holds. One StringCallback handles
 * every reply and reads that counter to decide whether to replace the list, append to it, or show
 * an error. Pulling down resets the counter to 0, and scrolling to the end increments it. After
 * each non-empty reply, rid is refreshed from the first listed user and sent with later requests.
 */
package com.zennelio.phonelive.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zennelio.phonelive.adapter.NewestAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseFragment;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.customrecycleview.EndlessRecyclerOnScrollListener;
import com.zennelio.phonelive.widget.customrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.zennelio.phonelive.widget.customrecycleview.HeaderSpanSizeLookup;
import com.zennelio.phonelive.widget.customrecycleview.LoadingFooter;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewStateUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class NewestFragment extends BaseFragment {

    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.tv_nodata)
    TextView tv_nodata;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private String TAG = "NewestFragment";
    private NewestAdapter adapter;
    /**
     * Shared with the adapter. It is cleared only when a non-empty first page arrives, so a
     * refresh keeps the old items on screen until new ones replace them.
     */
    List<UserBean> data = new ArrayList<UserBean>();

    private ProgressDialog loadingDialog;
    /**
     * Sent with every request. It starts as "1" and is replaced after each non-empty reply.
     */
    private String rid = "1";
    /**
     * Zero-based; 0 means the first page, which the callback treats as a full reload.
     */
    private int page = 0;
    /**
     * This is passed only to the footer-state helper, not to the request.
     */
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest, null);
        ButterKnife.inject(this, view);

        initView(view);
        // The first request starts here while the refresh spinner, switched on in initView, is
        // showing; the callback switches it off.
        initData();

        createProgressDialog();

        return view;
    }

    public void createProgressDialog() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setIndeterminate(true);
        loadingDialog.setMessage(getString(R.string.loading_countries));
    }


    @Override
    public void initView(View view) {
        tv_nodata.setText("附近没有主播");
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.base_text_blue), Color.RED, Color.GREEN, Color.YELLOW);
        // 显示刷新进度条
        swipeRefresh.setRefreshing(true);
        // 下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the reply clear and replace the list instead of appending
                // to it.
                page = 0;
                initData();
            }
        });

        adapter = new NewestAdapter(getContext(), data);
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recycler.setAdapter(headerAndFooterRecyclerViewAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup(headerAndFooterRecyclerViewAdapter, manager.getSpanCount()));
        recycler.setLayoutManager(manager);
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // The counter is incremented before the request so the callback sees the new page.
                // The footer is set to Loading after the request is sent.
                page++;
                initData();
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler, pageSize, LoadingFooter.State.Loading, null);
            }
        });
    }


    @Override
    public void initData() {
        PhoneLiveApi.getNewestUserList(AppContext.getInstance().getLoginUid(), rid, page, callback);
    }

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // A reply can arrive after onDestroyView has nulled the injected views, so each view
            // is checked before use.
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (recycler == null) {
                return;
            }
            // A first-page failure shows the empty view; a later failure marks the footer and
            // takes the page back, keeping loaded items on screen.
            if(page == 0){
                llNoData.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }else {
                page--;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler, pageSize, LoadingFooter.State.NetWorkError, null);
            }
        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            // A null result means the reply was not a success; the else branch below then shows
            // the empty view.
            String res = ApiUtils.checkIsSuccess(response, getActivity());
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (recycler == null) {
                return;
            }
            if (res != null) {
                try {
                    JSONArray resUserListJsonArr = new JSONArray(res);
                    if (resUserListJsonArr.length() > 0) {
                        // For example, a page-0 reply with 20 users replaces the list, and a
                        // page-1 reply with 20 more appends them, so data then holds 40.
                        if(page == 0){
                            data.clear();
                        }
                        for (int i = 0; i < resUserListJsonArr.length(); i++) {
                            data.add(gson.fromJson(resUserListJsonArr.getString(i), UserBean.class));
                        }
                        // After an append, index 0 is still the first user of page 0, so rid only
                        // changes when page 0 is reloaded.
                        rid = data.get(0).getRid();
                        adapter.setData(data);
                        llNoData.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page is not taken back: the footer shows TheEnd and the
                        // counter keeps its value.
                        if (page == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler, pageSize, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the views stay as they were.
                    e.printStackTrace();
                }
            }else{
                llNoData.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the four injected fields through the generated injector.
        ButterKnife.reset(this);
    }

}
