/*
 * Screen for signing in with a phone number and password. initView hides the action bar and keeps
 * the bundle passed under "USERINFO". The injected click handler checks both inputs locally and
 * then calls PhoneLiveApi.AccountLogin with a callback. On success the callback saves the user and
 * calls LoginUtils.loginToHuanXin. It then opens the live-viewing activity if the incoming bundle
 * asks for it, or otherwise MainActivity, and closes itself.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.LoginUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PhoneNumLoginActivity extends BaseActivity {
    private static final String TAG = "PhoneNumLoginActivity";
    /**
     * 依靠手机号登录
     */
    @InjectView(R.id.et_enter_phonenum)
    EditText et_enter_phonenum;
    @InjectView(R.id.et_enter_code)
    EditText et_enter_code; // 密码输入框
    /**
     * Reused for both the reset-password launch and the main-screen launch.
     */
    private Intent intent;
    private Bundle bundle; // 登录后跳转直播页所需的信息
    private String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_num_login;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // This is null when the launcher passed no such extra, which is why the success path
        // checks for null before reading IS_URL.
        bundle = getIntent().getBundleExtra("USERINFO");
    }

    @Override
    public void initData() {

    }

    /**
     * All three ids share this handler, and the switch picks the action from the clicked view's
     * id.
     */
    @OnClick({R.id.tv_forgot_code, R.id.btn_login, R.id.iv_back_to_pre})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_to_pre:
                finish();
                break;
            case R.id.tv_forgot_code:
                // Finishing after starting the reset screen means back from there does not return
                // here.
                intent = new Intent(this, ResetCodeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_login:
                // Both inputs are trimmed first, so surrounding spaces do not count toward the
                // length checks below.
                phoneNum = et_enter_phonenum.getText().toString().trim();
                String pwd = et_enter_code.getText().toString().trim();
                LogUtil.e(TAG, "登陆手机号：" + phoneNum);
                if (!checkPhoneNumIsCorrect(phoneNum)) {
                    AppContext.showToastAppMsg(this,
                            getString(R.string.check_phone_num_correct));

                } else {
                    if (!checkCodeIsCorrect(pwd)) {
                        AppContext.showToastAppMsg(
                                this,
                                getString(R.string.check_code_six_sixtheen));

                    } else {
                        // This runs when the request completes. On any failure the activity stays
                        // open, so the user can retry.
                        StringCallback loginCallback = new StringCallback() {
                            @Override
                            public void onResponse(String response) {
                                LogUtil.e(TAG, "onResponse返回是否空：" + (response == null)
                                        + ",字符：" + response);
                                // Only a non-null result counts as success and is parsed as a
                                // UserBean. If it is null, nothing further happens here.
                                String res = ApiUtils.checkIsSuccess(
                                        response, PhoneNumLoginActivity.this);
                                if (res != null) {
                                    // 成功，保存用户信息
                                    Gson gson = new Gson();
                                    UserBean userBean = gson.fromJson(res,
                                            UserBean.class);
                                    LogUtil.e(TAG, "保存用户信息");
                                    LogUtil.e(TAG, "");
                                    AppContext.getInstance().saveUserInfo(
                                            userBean);
                                    LoginUtils.getInstance().loginToHuanXin();
                                    LogUtil.e(TAG, "startActivity");
                                    // 返回正常
                                    if (bundle != null
                                            && bundle.getBoolean("IS_URL",
                                            false)) {
                                        Bundle b = new Bundle();
                                        b.putSerializable(
                                                "USER_INFO",
                                                bundle.getSerializable("USER_INFO"));
                                        b.putBoolean("IS_PUSH", true);
                                        UIHelper.showLookLiveActivity(
                                                PhoneNumLoginActivity.this,
                                                b);
                                    } else {
                                        intent = new Intent(
                                                PhoneNumLoginActivity.this,
                                                MainActivity.class);
                                        // CLEAR_TOP closes any activities above an existing
                                        // MainActivity, so the login screens are not left behind
                                        // it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                    // Reached by both branches, so the login screen closes only
                                    // after a successful login.
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // Only a toast is shown, and the typed inputs are kept.
                                AppContext.showToastAppMsg(PhoneNumLoginActivity.this,
                                        getString(R.string.error_please_request_again));
                            }
                        };
                        LogUtil.e(TAG, "AccountLogin()调用前");
                        // The result arrives later through loginCallback, not as a return value.
                        PhoneLiveApi.AccountLogin(phoneNum, pwd, loginCallback);
                        LogUtil.e(TAG, "AccountLogin()调用后，执行到此处即将回调");
                    }
                }

                break;
            default:
                break;
        }

    }


    // 检查号码是否正确
    private boolean checkPhoneNumIsCorrect(String trimNum) {
        // Only the length is checked, so any 11 characters pass, while 10 or 12 fail.
        return trimNum.length() == 11;
    }

    // 验证密码长度是否在6到16位之间
    private boolean checkCodeIsCorrect(String trimNum) {
        // The range is inclusive: 6 and 16 characters pass, while 5 and 17 fail.
        return !(trimNum.length() < 6 || trimNum.length() > 16);
    }
}
