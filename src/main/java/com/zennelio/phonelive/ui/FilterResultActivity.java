/*
 * Displays the search result layout with the action bar hidden. Its grid and refresh layout are
 * bound as fields, and the back button click, dispatched by id in onClick, closes the screen.
 */
package com.zennelio.phonelive.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

/**
 * 搜索结果页
 */
public class FilterResultActivity extends BaseActivity {
    @InjectView(R.id.gv_newest)
    GridView mNewestLiveView;
    @InjectView(R.id.swiprefresh_linear)
    SwipeRefreshLayout swipeRefreshLayout_linear;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_result;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {

    }

    /**
     * 响应事件
     * */
    @OnClick({R.id.rl_back_to_pre})
    @Override
    public void onClick(View v) {

        // Any id other than the back button falls to default and is ignored.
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
