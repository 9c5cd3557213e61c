/*
 * Shows a paged list of UserBean entries fetched by PhoneLiveApi.getAttentionList for the user id
 * in the intent extra "uid". A pull to refresh sets page back to 0 and reloads, while scrolling to
 * the end advances page and loads more. One shared callback then appends the results, clears the
 * list first on page 0, or swaps in the no-data view. The loading spinner, the refresh indicator
 * and the list footer all show the state of the latest request.
 */
package com.zennelio.phonelive.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class AttentionActivity extends BaseActivity {

    private String TAG = "AttentionActivity";
    @InjectView(R.id.rl_back_to_pre)
    RelativeLayout rlBackToPre;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @InjectView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avloadingIndicatorView;
    /**
     * adapter and mAttentionList share the same list object; the callback changes that list and
     * then passes it back through setData.
     */
    private NewUserInfoAdapter adapter;
    private List<UserBean> mAttentionList = new ArrayList<>();
    /**
     * A zero-based page index read by initData and again by the callback when the reply arrives,
     * so the callback's branches depend on the value page holds at that moment.
     */
    private int page = 0;
    /**
     * Passed only to the footer state helper; the request itself sends page, not this size.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        swipeRefresh.setColorSchemeColors(getResources().getColor
                        (R.color.base_text_blue),
                Color.RED,
                Color.GREEN,
                Color.YELLOW);
        // The refresh indicator starts on to cover the first load, and both callback paths switch
        // it off.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 0 makes the next reply clear the list before adding rows. So a
                // refresh after pages 0 to 2 were loaded shows only the fresh page-0 rows.
                page = 0;
                initData();
            }
        });
        adapter=new NewUserInfoAdapter(this,mAttentionList);
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recycler.setAdapter(headerAndFooterRecyclerViewAdapter);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // 添加滚动监听器
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // page is advanced before initData reads it, for example from 1 to 2; onError
                // moves it back to 1.
                page++;
                initData();
                RecyclerViewStateUtils.setFooterViewState(AttentionActivity.this, recycler,
                        pageSize, LoadingFooter.State.Loading, null);
            }
        });
        startAnim();
    }
    void startAnim(){avloadingIndicatorView.setVisibility(View.VISIBLE);}
    /**
     * A callback can arrive after the activity has begun finishing or after its view fields were
     * cleared, so the spinner is touched only when neither is true.
     */
    void stopAnim(){if(!this.isFinishing()&&avloadingIndicatorView!=null)avloadingIndicatorView.setVisibility(View.GONE);}
    @Override
    public void initData() {
        // A missing "uid" extra falls back to 0; the logged-in user's id is sent along with it.
        PhoneLiveApi.getAttentionList(getIntent().getIntExtra("uid", 0),
                 AppContext.getInstance().getLoginUid(), page,callback);
    }

    StringCallback callback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            stopAnim();
            RecyclerViewStateUtils.setFooterViewState(AttentionActivity.this,
                    recycler, pageSize, LoadingFooter.State.NetWorkError,
                    null);
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // Only a failed first page swaps in the no-data view. A failed later page keeps the
            // rows already shown, marks the footer as a network error and is asked for again.
            if (page == 0) {
                rlNodata.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                page--;
            }

        }

        @Override
        public void onResponse(String response) {
            stopAnim();
            Log.e(TAG, response);
            // checkIsSuccess returns the payload string or null. A null result shows the no-data
            // view whatever the current page is.
            String res =  ApiUtils.checkIsSuccess(response, AttentionActivity.this);
            Gson gson = new Gson();
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (res != null) {
                try {
                    JSONArray attentionJsonArr = new JSONArray(res);
                    // If pages 0 and 1 gave 40 rows, a 20-row page 2 brings the list to 60. A
                    // non-empty page 0 instead clears the list before adding its rows.
                    if (attentionJsonArr.length() > 0) {
                        if (page == 0) {
                            mAttentionList.clear();
                            rlNodata.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < attentionJsonArr.length(); i++) {
                            UserBean user = gson.fromJson(attentionJsonArr.getString(i), UserBean.class);
                            mAttentionList.add(user);
                        }
                        adapter.setData(mAttentionList);

                    } else {
                        if (page == 0) {
                            rlNodata.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            // An empty later page marks the footer as the end; page keeps its
                            // advanced value.
                            RecyclerViewStateUtils.setFooterViewState(AttentionActivity.this,
                                    recycler, pageSize, LoadingFooter.State.TheEnd,
                                    null);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed payload is only printed; the spinner and refresh indicator were
                    // already stopped above.
                    e.printStackTrace();
                }
            } else {
                rlNodata.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the back click through the generated injector.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rl_back_to_pre})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_back_to_pre:
                finish();
                break;
        }
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }
}
