/*
 * Help screen for live streaming: the back image closes it, and each of the four topic views opens
 * a web page titled with that topic through UIHelper.showWebView.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.UIHelper;

/**
 * 直播问题页面
 */
public class LiveBroadcastProblemActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_broadcast_problem;
    }

    @Override
    public void initView() {
        // The layout supplies its own back view, so the action bar is hidden.
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.iv_back_to_pre, R.id.iv_how_to_hot, R.id.iv_how_to_choose_hot_area,
            R.id.iv_how_to_get_more_people, R.id.tv_contact_online_service})
    public void onClick(View v) {
        // Ids not listed in @OnClick never reach here, so the switch needs no default.
        switch (v.getId()) {
            case R.id.iv_back_to_pre://返回
                finish();
                break;
            case R.id.iv_how_to_hot://怎么上热门
                UIHelper.showWebView(this, "", "怎么上热门");
                break;
            case R.id.iv_how_to_choose_hot_area://选择热门地区
                UIHelper.showWebView(this, "", "选择热门地区");
                break;
            case R.id.iv_how_to_get_more_people://观看人少
                UIHelper.showWebView(this, "", "观看人少");
                break;
            case R.id.tv_contact_online_service://联系客服
                UIHelper.showWebView(this, "", "联系客服");
                break;
        }
    }

}
