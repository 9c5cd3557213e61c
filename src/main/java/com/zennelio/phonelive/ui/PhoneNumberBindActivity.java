/*
 * Lets the logged-in user bind a phone number: enter a number, request a code, type the code and
 * tap bind. Requesting a code checks the number, asks the server to send a code, keeps the md5 the
 * server returns in md5, and starts a 30-second countdown on the button through handler and
 * runnable. Binding checks the number again, hashes the typed code and compares it with md5 on the
 * device, then sends number, uid, token and code to the server. A result of "1" closes the screen,
 * and onDestroy removes any pending countdown tick.
 */
package com.zennelio.phonelive.ui;

import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.IMD5;
import com.zennelio.phonelive.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class PhoneNumberBindActivity extends BaseActivity {

    /**
     * Seconds left on the resend countdown; runnable lowers it once per tick and sets it back to
     * 30 when it reaches zero.
     */
    private int waitTime = 30;
    /**
     * Lowercase md5 of the expected code, taken from the server's reply. It stays null until a
     * request succeeds, so checkVerificationCodeIsCorrect returns false before then.
     */
    private String md5;
    private static final String TAG = "RegisterFirstStepActivity";

    private String StringFlag;

    @InjectView(R.id.tv_bind)
    TextView tv_bind;
    @InjectView(R.id.tv_others_name)
    TextView tv_others_name;
    @InjectView(R.id.btn_get_verificationcode)
    Button btn_get_verificationcode;
    @InjectView(R.id.et_enter_verificationcode)
    EditText et_enter_verificationcode;
    @InjectView(R.id.et_enter_phonenum)
    EditText et_enter_phonenum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_number_bind;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();

    }

    @Override
    public void initData() {
        // The listener limits the code field to the characters in the code_only_can_input string,
        // and its input type masks the typed code.
        et_enter_verificationcode.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            @Override
            protected char[] getAcceptedChars() {
                return getStringData(R.string.code_only_can_input).toCharArray(); //限定输入指定字符
            }
        });
    }

    public String getStringData(int resouceId) {
        return getResources().getString(resouceId);
    }


    /**
     * The injector binds these four ids to this method, and every click goes through this switch
     * on the view id.
     */
    @OnClick({R.id.rl_back, R.id.rl_country_code, R.id.btn_get_verificationcode, R.id.tv_bind})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_country_code:
                // The country-code row only shows a fixed toast message.
                AppContext.showToastAppMsg(PhoneNumberBindActivity.this, "当前定位中国");
                break;
            case R.id.btn_get_verificationcode:
                //获取验证码
                getVerificationcode();
                break;
            case R.id.tv_bind:
                //绑定手机号
                BindNum();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */

    private void getVerificationcode() {
        //验证输入的手机号是不是正确的
        if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
            // The "sent" toast appears as soon as the number passes the check, before the server
            // has replied.
            AppContext.showToastAppMsg(PhoneNumberBindActivity.this, getString(R.string.codehasbeensend));

            // 服务器返回验证码的md5值，用于本地校验输入的验证码
            StringCallback callback = new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    AppContext.showToastAppMsg(PhoneNumberBindActivity.this, getString(R.string.error_please_request_again));
                }
                @Override
                public void onResponse(String response) {
                    String info = ApiUtils.checkIsSuccess(response);
                    if (info != null) {
                        // A null info is ignored, which keeps any md5 from an earlier request.
                        md5 = info;
                    }
                }
            };
            PhoneLiveApi.getMessageCode(et_enter_phonenum.getText().toString(), callback);

            //请求发出后，按钮进入倒计时
            btn_get_verificationcode.setEnabled(false);
            btn_get_verificationcode.setTextColor(getResources().getColor(R.color.white));
            btn_get_verificationcode.setText(waitTime + "S" + "重发");
            // The first tick comes after one second: waitTime goes from 30 to 29 and the label
            // shows 29s. After the 30th tick waitTime is 0, so the label returns to 验证, the button
            // is enabled and waitTime is set back to 30.
            handler.postDelayed(runnable, 1000);
        } else {
            AppContext.showToastAppMsg(PhoneNumberBindActivity.this, getString(R.string.plasecheckyounumiscorrect));
        }
    }

    /**
     * 验证码间隔30秒之后重新激活
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Runs on handler once per second and posts itself again until waitTime reaches zero. Because
     * the button stays disabled until then, a second chain is not started from the button.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            waitTime--;
            btn_get_verificationcode.setText(waitTime + "s");
            if (waitTime <= 0) {
                handler.removeCallbacks(runnable);
                btn_get_verificationcode.setText("验证");
                btn_get_verificationcode.setEnabled(true);
                waitTime = 30;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /*绑定手机号*/
    private void BindNum() {
        //点击绑定按钮，首先验证手机号是否正确
        if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
            //如果正确，那么检测验证码是否正确
            if (checkVerificationCodeIsCorrect()) {
                StringCallback callback = new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        AppContext.showToastAppMsg(PhoneNumberBindActivity.this, "绑定失败，请再试一次");
                        LogUtil.e(TAG, "callback==onError():" + e.getMessage().toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e(TAG, "返回的数据为：" + response);
                        String s = ApiUtils.checkIsSuccess(response);
                        // Only a result exactly equal to "1" closes the screen; null or any other
                        // value shows a retry toast.
                        if ("1".equals(s)) {
                            finish();
                        } else {
                            AppContext.showToastAppMsg(PhoneNumberBindActivity.this, "绑定未成功，请重新绑定");

                        }
                    }
                };
                // The code is sent as typed, without trimming, while the local check used the
                // trimmed code.
                PhoneLiveApi.BindPhone(et_enter_phonenum.getText().toString(), AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), et_enter_verificationcode.getText().toString(), callback);
            } else {
                AppContext.showToastAppMsg(PhoneNumberBindActivity.this, getString(R.string.enter_wrong_verification_code));
            }
        } else {
            AppContext.showToastAppMsg(PhoneNumberBindActivity.this, getString(R.string.plasecheckyounumiscorrect));
        }
    }

    /**
     * 检测电话号码是否正确
     */
    private boolean checkPhoneNumIsCorrect(String phoneNum) {
        //判断是否是手机号
        String reg = "[1][34578]\\d{9}";
        // The pattern needs exactly 11 digits: a leading 1, then one of 3, 4, 5, 7 or 8, then nine
        // more digits. matches() tests the whole string, so 13812345678 passes while 12812345678
        // or a ten-digit number fails.
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    /**
     * 检测验证码是否正确
     */
    private boolean checkVerificationCodeIsCorrect() {

        //对输入的验证码做md5，与服务器返回的md5比较
        String trimCode = et_enter_verificationcode.getText().toString().trim();
        // The trimmed code is hashed and lowercased so that it can equal the stored md5 value.
        String checkCode = IMD5.getMessageDigest(trimCode.getBytes()).toLowerCase();

        LogUtil.e(TAG, "checkCode matches==" + checkCode.equals(md5));
        if (checkCode.equals(md5)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a countdown tick that is still queued, so runnable does not run after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
