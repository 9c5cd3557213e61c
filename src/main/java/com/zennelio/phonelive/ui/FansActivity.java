/*
 * Shows a paged list of the fans of the user whose uid comes in the intent. Pull-to-refresh resets
 * page to zero and scrolling to the end increments it, and both then call initData. One shared
 * callback reads the current page to decide whether to replace the list, append to it, show the
 * empty view, or mark the footer as finished or failed.
 */
package com.zennelio.phonelive.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.NewUserInfoAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.widget.customrecycleview.EndlessRecyclerOnScrollListener;
import com.zennelio.phonelive.widget.customrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.zennelio.phonelive.widget.customrecycleview.LoadingFooter;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewStateUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 粉丝列表页面
 *
 */
public class FansActivity extends BaseActivity {
    @InjectView(R.id.rl_back_to_pre)
    RelativeLayout rlBackToPre;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @InjectView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avloadingIndicatorView;
    private NewUserInfoAdapter adapter;
    /**
     * The same list instance is given to the adapter and passed back through setData; page 0
     * results clear it and later pages append to it.
     */
    private List<UserBean> data = new ArrayList<>();
    private int page = 0;
    /**
     * pageSize is passed only to the footer state helper; the request itself carries just the page
     * number.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        //设置下拉刷新的按钮的颜色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.base_text_blue), Color.RED, Color.GREEN, Color.YELLOW);
        swipeRefresh.setRefreshing(true);
        //设置下拉刷新的监听
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes the callback clear the old rows once a
                // non-empty result arrives; until then the old rows stay visible.
                page = 0;
                initData();
            }
        });
        adapter = new NewUserInfoAdapter(this, data);
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recycler.setAdapter(headerAndFooterRecyclerViewAdapter);

        //初始化recycle
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                RecyclerViewStateUtils.getFooterViewState(recycler);
                // page is incremented before the request, so the callback sees the page it is
                // answering. For example, with pages 0 and 1 loaded, page becomes 2 and the rows
                // of page 2 are appended.
                page++;
                initData();
                // The footer switches to Loading after the request is queued; on a failure or an
                // empty page the callback replaces it with NetWorkError or TheEnd.
                RecyclerViewStateUtils.setFooterViewState(FansActivity.this, recycler, pageSize, LoadingFooter.State.Loading, null);
            }
        });
        startAnim();
    }

    void startAnim() {
        avloadingIndicatorView.setVisibility(View.VISIBLE);
    }

    void stopAnim() {
        if (!isFinishing() && avloadingIndicatorView != null) {
            avloadingIndicatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // A missing uid extra sends 0 as the profile uid; the login uid goes along with it.
        PhoneLiveApi.getFansList(getIntent().getIntExtra("uid", 0), AppContext.getInstance().getLoginUid(), page, callback);
    }

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            stopAnim();
            RecyclerViewStateUtils.setFooterViewState(FansActivity.this, recycler, pageSize, LoadingFooter.State.NetWorkError, null);
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // An error on the first page shows the empty view. On later pages only the footer
            // shows the error, the loaded rows stay and the page is asked for again.
            if (page == 0) {
                rlNoData.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                // Undoing the increment keeps page on the last loaded page: if loading page 2
                // fails, page returns to 1 and the next scroll increments it to 2 again.
                page--;
            }
        }

        @Override
        public void onResponse(String response) {
            stopAnim();
            String res = ApiUtils.checkIsSuccess(response, FansActivity.this);

            Gson gson = new Gson();
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (res != null) {
                try {

                    JSONArray fansJsonArr = new JSONArray(res);
                    // An empty array on page 0 means no fans and shows the empty view. On a later
                    // page it marks the footer TheEnd and leaves page at its incremented value.
                    if (fansJsonArr.length() > 0) {
                        if (page == 0) {
                            // Old rows are cleared only here, when the first page has rows. A
                            // refresh that fails or comes back empty leaves them in data, though
                            // the list view is then hidden.
                            data.clear();
                            rlNoData.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < fansJsonArr.length(); i++) {
                            UserBean bean = gson.fromJson(fansJsonArr.getString(i), UserBean.class);
                            data.add(bean);
                        }
                        adapter.setData(data);
                    } else {
                        if (page == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else RecyclerViewStateUtils.setFooterViewState(FansActivity.this, recycler,
                                pageSize, LoadingFooter.State.TheEnd, null);
                    }
                } catch (JSONException e) {
                    // A malformed payload leaves the list, the views and page as they were.
                    e.printStackTrace();

                }
            } else {
                // A null result from checkIsSuccess hides the list and shows the empty view on any
                // page, even when earlier pages are loaded.
                rlNoData.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }
        }
    };

    @OnClick({R.id.rl_back_to_pre})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_to_pre: {
                finish();
                break;
            }
            default:
                break;
        }
    }


}
