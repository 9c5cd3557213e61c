/*
 * Recharge help menu. Each topic row opens a web page screen titled with that topic, and the back
 * item closes the screen. initData is empty, and all behaviour is driven by taps routed to
 * onClick. The action bar is hidden in initView, so the back item in the layout is the screen's
 * own way out.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.UIHelper;

/**
 * 充值问题页面
 */
public class RechargeProblemActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_problem;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.iv_back_to_pre, R.id.iv_how_to_recharge, R.id.iv_ios_recharge_way,
            R.id.iv_wx_zfb_recharge, R.id.iv_recharge_wrong_account, R.id.iv_has_upper_limit,
            R.id.iv_not_recharge_to_account,R.id.tv_contact_online_service})
    public void onClick(View v) {
        // Every bound id has a case. An unmatched id would simply fall out of the switch with no
        // action.
        switch (v.getId()) {
            case R.id.iv_back_to_pre://返回
                finish();
                break;
            case R.id.iv_how_to_recharge://怎么充值
                // The six topic cases differ only in the title string passed to
                // UIHelper.showWebView, and none of them finish this screen, so Back returns to
                // the menu.
                UIHelper.showWebView(this, "", "怎么充值");
                break;
            case R.id.iv_ios_recharge_way://ios充值方法
                UIHelper.showWebView(this, "", "ios充值方法");
                break;
            case R.id.iv_wx_zfb_recharge://微信支付宝充值
                UIHelper.showWebView(this, "", "微信支付宝充值");
                break;
            case R.id.iv_recharge_wrong_account://充错账户
                UIHelper.showWebView(this, "", "充错账户");
                break;
            case R.id.iv_has_upper_limit://上限问题
                UIHelper.showWebView(this, "", "上限问题");
                break;
            case R.id.iv_not_recharge_to_account://没有到账
                UIHelper.showWebView(this, "", "没有到账");
                break;
            case R.id.tv_contact_online_service://联系客服
                // The customer-service entry uses the same web view call as the topics.
                UIHelper.showWebView(this, "", "联系客服");
                break;

        }
    }

}
