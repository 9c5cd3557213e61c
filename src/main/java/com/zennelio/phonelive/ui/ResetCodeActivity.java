/*
 * Resets an account password in three server steps. A send-code click first checks the phone
 * format and asks PhoneLiveApi whether the number is registered. Only a ret of 200 with data code
 * 0 leads to getVerificationCode, whose response is passed through ApiUtils.checkIsSuccess into
 * md5, while a 30-second countdown runs on the button. The reset click then checks the phone
 * format, a 6-to-16 character password, and that the MD5 of the entered code equals md5, and only
 * then calls PhoneLiveApi.resetCode. The countdown runnable is removed from the handler on a
 * successful reset and in onDestroy.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.RegisterBean;
import com.zennelio.phonelive.bean.ResetCodeBean;
import com.zennelio.phonelive.utils.IMD5;
import com.zennelio.phonelive.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ResetCodeActivity extends BaseActivity {

    @InjectView(R.id.et_enter_verification_code)
    EditText et_enter_verification_code;
    @InjectView(R.id.et_set_new_code)
    EditText et_set_new_code;
    @InjectView(R.id.et_enter_phonenum)
    EditText et_enter_phonenum;
    @InjectView(R.id.btn_get_verificationcode)
    Button btn_get_verificationcode;
    /**
     * Seconds left on the resend countdown; runnable restores it to 30 when it reaches 0, so the
     * next send counts down again from 30.
     */
    private int waitTime = 30;
    /**
     * A plain Handler on the thread that creates the activity; it only schedules runnable, and
     * handleMessage adds nothing to the default.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    /**
     * Runs once a second. Starting from 30 it first shows 29, and after 29 more ticks it reaches
     * 0, restores the button label, re-enables the button and stops rescheduling. Because it
     * touches views, it is removed before the activity goes away.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            waitTime--;

            btn_get_verificationcode.setText("(" + waitTime + ")" + getString(R.string.please_get_vercode_again));
            if (waitTime <= 0) {
                handler.removeCallbacks(this);
                btn_get_verificationcode.setText(getString(R.string.send_verification_code));
                btn_get_verificationcode.setEnabled(true);
                waitTime = 30;
            } else {
                handler.postDelayed(this, 1000);
            }

        }
    };
    private String TAG = "ResetCodeActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_code;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.iv_back_to_pre, R.id.btn_get_verificationcode, R.id.btn_reset_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_to_pre:
                //返回上一页
                finish();
                break;
            //获取验证码
            case R.id.btn_get_verificationcode:
                //判断手机号是否已经注册
                checkIsRegistered();
                break;
            case R.id.btn_reset_password:
                //重置密码
                resetCode();
                break;
        }
    }

    /**
     * 校验用户是否已经注册
     */
    private void checkIsRegistered() {
        if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
            PhoneLiveApi.checkPhoneNumIsRegistered(et_enter_phonenum.getText().toString(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    AppContext.showToastAppMsg(ResetCodeActivity.this, getString(R.string.error_please_request_again));
                }

                @Override
                public void onResponse(String response) {
                    // 解析并做出相应tips
                    Gson gson = new Gson();
                    RegisterBean registerBean = gson.fromJson(response, RegisterBean.class);
                    // Only ret 200 with data code 0 counts as registered; any other ret or code
                    // shows the register-first message instead of requesting a code.
                    if (registerBean.getRet() == 200 && registerBean.getData().getCode() == 0) {
                        //成功 获取验证码
                        getVerificationCode();
                    } else {
                        //失败 提示先注册
                        AppContext.showToastAppMsg(ResetCodeActivity.this, getString(R.string.please_register_first));
                    }
                }
            });
        } else {
            AppContext.showToastAppMsg(this, getString(R.string.plasecheckyounumiscorrect));
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // The sent toast appears before the request is made, and the button is disabled and the
        // countdown started without waiting for the request's outcome.
        AppContext.showToastAppMsg(this, getString(R.string.codehasbeensend));

        //保存服务器返回的验证码md5
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                //验证码发送失败
                AppContext.showToastAppMsg(ResetCodeActivity.this, getString(R.string.error_please_request_again));
            }

            @Override
            public void onResponse(String response) {
                String info = ApiUtils.checkIsSuccess(response);
                // md5 is replaced only when ApiUtils.checkIsSuccess returns non-null, so a failed
                // reply leaves the last stored value in place.
                if (info != null) {
                    md5 = info;
                }
            }
        };
        PhoneLiveApi.getMessageCode(et_enter_phonenum.getText().toString(), callback);
        btn_get_verificationcode.setEnabled(false);
        btn_get_verificationcode.setTextColor(getResources().getColor(R.color.white));
        btn_get_verificationcode.setText("(" + waitTime + ")" + getString(R.string.please_get_vercode_again));
        // The button shows (30) right away; the first tick, one second later, shows (29).
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 重置密码
     */
    private void resetCode() {
        // The checks run in order: phone, password length, then code digest. The first failure
        // shows its own toast and stops the rest.
        if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
            if (checkCodeIsCorrect(et_set_new_code.getText().toString().trim())) {
                if (checkVerificationCodeIsCorrect()) {
                    StringCallback callback = new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            AppContext.showToastAppMsg(ResetCodeActivity.this, getString(R.string.fail_please_try_again));
                            LogUtil.e(TAG, "callback==onError():" + e.getMessage().toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            //获取返回的数据
                            LogUtil.e(TAG, "返回的数据为：" + response);
                            Gson g = new Gson();
                            ResetCodeBean resetCodeBean = g.fromJson(response, ResetCodeBean.class);

                            // On success the countdown is cancelled before finishing, so it cannot
                            // keep updating the button. Data codes 1 and 2 show the server's
                            // message, and any other non-null reply shows nothing.
                            if (resetCodeBean.getRet() == 200 && resetCodeBean.getData().getCode() == 0) {
                                //重置成功则跳转到登录页面
                                Intent intent = new Intent(ResetCodeActivity.this, LoginOrRegisterActivity.class);
                                startActivity(intent);
                                handler.removeCallbacks(runnable);
                                finish();
                            } else if (resetCodeBean.getData() == null) {
                                AppContext.showToastAppMsg(ResetCodeActivity.this, getString(R.string.fail_please_try_again));
                            } else if (resetCodeBean.getData().getCode() == 1) {
                                AppContext.showToastAppMsg(ResetCodeActivity.this, resetCodeBean.getData().getMsg().toString());
                            } else if (resetCodeBean.getData().getCode() == 2) {
                                AppContext.showToastAppMsg(ResetCodeActivity.this, resetCodeBean.getData().getMsg().toString());
                            }
                        }
                    };
                    PhoneLiveApi.resetCode(et_enter_phonenum.getText().toString(), et_set_new_code.getText().toString(), et_enter_verification_code.getText().toString(), callback);
                } else {
                    AppContext.showToastAppMsg(this, getString(R.string.enter_wrong_verification_code));
                }
            } else {
                AppContext.showToastAppMsg(this, getString(R.string.have_no_enter_code));
            }
        } else {
            AppContext.showToastAppMsg(this, getString(R.string.plasecheckyounumiscorrect));
        }

    }


    /**
     * 校验 手机号输入是否合法
     */
    private boolean checkPhoneNumIsCorrect(String num) {
        // matches() needs the whole string to fit: exactly 11 digits, the first being 1 and the
        // second one of 3, 4, 5, 7 or 8, so spaces or a country prefix fail.
        String reg = "[1][34578]\\d{9}";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(num);
        return matcher.matches();

    }

    /**
     * 校验设置的密码 是否合法
     */
    private boolean checkCodeIsCorrect(String trimNum) {
        // Both bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
        return trimNum.length() >= 6 && trimNum.length() <= 16;
    }

    /**
     * 校验验证码是否正确
     */
    private boolean checkVerificationCodeIsCorrect() {
        //先取出服务器的md5
        //再把输入的验证码转换为md5进行比较
        String trimCode = et_enter_verification_code.getText().toString().trim();
        // The digest hex is lowercased before comparing, so it only matches if md5 holds lowercase
        // hex.
        String md5sum = IMD5.getMessageDigest(trimCode.getBytes()).toLowerCase();
        boolean matches = md5sum.equals(md5);
        LogUtil.e(TAG, "checkCode matches==" + matches);
        return matches;
    }

    /**
     * Written only by the response callback in getVerificationCode and read by
     * checkVerificationCodeIsCorrect.
     */
    private String md5 = "";

    @Override
    protected void onDestroy() {
        // Removes the pending tick so runnable cannot touch the button after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
