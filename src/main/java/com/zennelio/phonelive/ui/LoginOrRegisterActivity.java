/*
 * Entry screen with two buttons, one leading to phone login and one to registration, both
 * forwarding the caller's "USERINFO" bundle.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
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
        findViewById(R.id.btn_phone_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the register button goes to phone login; only these two
        // buttons have this listener. A missing bundle is forwarded as null.
        Intent intent = new Intent(this, v.getId() == R.id.btn_register
                ? RegisterFirstStepActivity.class : PhoneNumLoginActivity.class);
        // 登录后跳转直播页所需的信息
        intent.putExtra("USERINFO", getIntent().getBundleExtra("USERINFO"));
        startActivity(intent);
    }
}
