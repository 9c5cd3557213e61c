/*
 * Help screen for account questions. The header's back button closes the screen. Each listed
 * question, plus the contact-service entry, opens the in-app web view through UIHelper with that
 * topic's title. View setup only hides the action bar, and no data is loaded.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.UIHelper;

public class AccountProblemActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_problem;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {

    }

    /**
     * Every id here gets a click listener at injection. A new entry must be added both here and as
     * a switch case, or it will be bound yet do nothing.
     */
    @OnClick({R.id.iv_back_to_pre,R.id.iv_how_to_authentication,
            R.id.iv_how_to_clean_cache,R.id.iv_how_to_bind_phoneNum,
            R.id.iv_what_is_personal_center,R.id.iv_how_to_modify_personal_Info,
            R.id.iv_how_to_unbind_phoneNum,R.id.iv_how_to_cancellation,
            R.id.iv_how_to_deal_loginError,R.id.tv_contact_online_service})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back_to_pre:
                finish();
                break;
            case R.id.iv_how_to_authentication:
                // All topics pass the same first argument and differ only in the title shown.
                UIHelper.showWebView(this, "", "如何认证");
                break;
            case R.id.iv_how_to_clean_cache:
                UIHelper.showWebView(this,"","清理缓存");
                break;
            case R.id.iv_how_to_bind_phoneNum:
                UIHelper.showWebView(this,"","绑定手机号");
                break;
            case R.id.iv_how_to_modify_personal_Info:
                UIHelper.showWebView(this,"","更改个人信息");
                break;
            case R.id.iv_what_is_personal_center:
                UIHelper.showWebView(this,"","个人中心");
                break;
            case R.id.iv_how_to_unbind_phoneNum:
                UIHelper.showWebView(this,"","解绑手机、微信号");
                break;
            case R.id.iv_how_to_cancellation:
                UIHelper.showWebView(this,"","可以注销么");
                break;
            case R.id.iv_how_to_deal_loginError:
                UIHelper.showWebView(this,"","登陆失败怎么办");
                break;
            case R.id.tv_contact_online_service:
                UIHelper.showWebView(this,"","联系客服");
                break;
        }
    }
}
