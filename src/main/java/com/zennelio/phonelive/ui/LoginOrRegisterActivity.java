package com.zennelio.phonelive.ui;

import android.view.View;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

/**
 * 登录或注册入口
 */
public class LoginOrRegisterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_or_register;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
