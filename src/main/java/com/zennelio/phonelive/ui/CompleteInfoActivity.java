/*
 * Has no user interaction: as soon as data loads it submits the four registration extras from the
 * Intent, and whatever the outcome it finishes, forwarding to the next step only on success.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 注册：用第一步填写的手机号、密码、验证码和邀请码注册账号，保存登录信息后进入完善资料页
 */
public class CompleteInfoActivity extends BaseActivity {
    private static final String TAG = "CompleteInfoActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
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
        Intent intent = getIntent();
        // Extras missing from the Intent reach the request as null.
        PhoneLiveApi.isRegisterSuccess(intent.getStringExtra("phonenum"), intent.getStringExtra("code"),
                intent.getStringExtra("verificationcode"), intent.getStringExtra("invitationcode"), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.e(TAG, "注册失败：" + e.getMessage());
                        // A network failure shows a retry hint and closes the screen without
                        // saving anything.
                        AppContext.showToastAppMsg(CompleteInfoActivity.this,
                                getString(R.string.error_please_request_again));
                        finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        // 注册被拒绝时 checkIsSuccess 显示服务器的提示
                        String info = ApiUtils.checkIsSuccess(response, CompleteInfoActivity.this);
                        if (info != null) {
                            // Saving comes before startActivity, so the stored login is in place
                            // when the next step begins.
                            AppContext.getInstance().saveUserInfo(new Gson().fromJson(info, UserBean.class));
                            startActivity(new Intent(CompleteInfoActivity.this, RegisterSecondStepActivity.class));
                        }
                        // finish runs on success and failure alike; after success it also keeps
                        // this empty screen out of the back stack.
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }
}
