/*
 * Checks a phone number with an SMS code. Tapping the code button requests a code from the server
 * and starts a 30-second countdown, and the server's reply supplies a hash that is kept in md5.
 * Tapping next hashes the typed code and compares it with md5 locally. Only on a match are the
 * number, login uid, token and code sent to the server for binding. A reply judged as "1" stores
 * an isSMS cache flag and closes the screen.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.cache.CacheManager;
import com.zennelio.phonelive.utils.IMD5;
import com.zennelio.phonelive.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class SMSTestActivity extends BaseActivity {
    @InjectView(R.id.et_enter_phonenum)
    EditText et_enter_phonenum;
    @InjectView(R.id.et_enter_verificationcode)
    EditText et_enter_verificationcode;
    @InjectView(R.id.btn_get_verificationcode)
    Button btn_get_verificationcode;
    @InjectView(R.id.tv_others_name)
    TextView tv_others_name;
    @InjectView(R.id.tv_bind)
    TextView tv_bind;
    private static final String TAG = "SMSTestActivity";
    /**
     * Seconds left in the resend countdown; runnable counts it down and sets it back to 30 at
     * zero, so the next press starts from 30 again.
     */
    private int waitTime = 30;//等待时间
    /**
     * Hash from the code request's reply. It stays null until a successful reply arrives, and
     * while it is null checkVerificationCodeIsCorrect returns false.
     */
    private String md5;

    /**
     * Serves only to schedule runnable; its message handling adds nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    private String StringFlag;
    /**
     * Ticks once a second: starting from 30 it shows 29, 28 and so on, and at 0 it stops reposting
     * itself, restores the button text and re-enables the button.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            waitTime--;
            btn_get_verificationcode.setText(waitTime + "S");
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_number_bind;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        tv_others_name.setText("短信验证");
        tv_bind.setText("下一步");
    }

    @Override
    public void initData() {
        //限制验证码只能输入资源中指定的字符
        et_enter_verificationcode.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                // The resource is read on each call, so changing that string resource changes
                // which keys the code field accepts.
                return getStringData(R.string.code_only_can_input).toCharArray();
            }

        });
    }
    public String getStringData(int resid) {
        return getResources().getString(resid);
    }

    @OnClick({R.id.rl_back, R.id.rl_country_code, R.id.btn_get_verificationcode,R.id.tv_bind})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Returns RESULT_CANCELED with an empty change extra, which the calling activity
                // receives as the result of this screen.
                Intent mIntent = new Intent();
                mIntent.putExtra("change", "");
                setResult(RESULT_CANCELED, mIntent);
                finish();
                break;
            case R.id.rl_country_code:
                AppContext.showToastAppMsg(this, "当前定位中国");
                break;
            case R.id.btn_get_verificationcode:
                getVerificationcode();
                break;
            case R.id.tv_bind:
                BindNum();
                break;
            default:
                break;
        }
    }

    //获取验证码
    private void getVerificationcode() {
        //判断手机号码是否正确
        if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
            // The sent toast appears before the request is made and whatever its outcome; onError
            // later adds a retry toast on failure.
            AppContext.showToastAppMsg(this, getString(R.string.codehasbeensend));
            StringCallback callback= new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    AppContext.showToastAppMsg(SMSTestActivity.this, getString(R.string.error_please_request_again));
                }

                @Override
                public void onResponse(String response) {
                    // A non-null result from checkIsSuccess is taken as the code's hash; a null
                    // result leaves any earlier md5 in place.
                    String message = ApiUtils.checkIsSuccess(response);
                    if(message != null){
                        md5 = message;
                    }
                }
            };
            //发送获取验证码网络请求
            PhoneLiveApi.getMessageCode(et_enter_phonenum.getText().toString(),callback);

            // The button stays disabled during the countdown, so a second overlapping countdown
            // cannot start; runnable re-enables it at zero.
            btn_get_verificationcode.setEnabled(false);//设置不可点击
            btn_get_verificationcode.setTextColor(getResources().getColor(R.color.white));
            btn_get_verificationcode.setText(waitTime + "s");//显示倒计时初始时间
            handler.postDelayed(runnable, 1000);// 启动倒计时
        } else {
            AppContext.showToastAppMsg(this, getString(R.string.plasecheckyounumiscorrect));
        }

    }
    private void BindNum() {
        if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
            // The code is checked locally against md5 before any network call, so a wrong entry,
            // or one typed before the hash arrives, never reaches BindPhone.
            if (checkVerificationCodeIsCorrect()) {
                StringCallback callback = new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        AppContext.showToastAppMsg(SMSTestActivity.this, "验证失败，请再试一次");
                        LogUtil.e(TAG, "callback==onError():" + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        LogUtil.e(TAG, "返回的数据为：" + response);
                        // Only a result of exactly "1" counts as success; null or any other value
                        // shows the failure toast and keeps the screen open.
                        if (!"1".equals(ApiUtils.checkIsSuccess(response))) {
                            AppContext.showToastAppMsg(SMSTestActivity.this, "验证失败，请再试一次");
                            return;
                        }
                        Toast.makeText(SMSTestActivity.this,"短信验证成功",Toast.LENGTH_SHORT).show();
                        // Success finishes without calling setResult, so the caller gets the
                        // default cancelled result with no data rather than the back button's
                        // intent.
                        CacheManager.saveObject(getApplicationContext(),"isSMS","isSMS");
                        finish();
                    }
                };

                PhoneLiveApi.BindPhone(et_enter_phonenum.getText().toString(),AppContext.getInstance().getLoginUid(),AppContext.getInstance().getToken(),et_enter_verificationcode.getText().toString(),callback);
            } else {
                AppContext.showToastAppMsg(this, getString(R.string.enter_wrong_verification_code));
            }

        } else {
            AppContext.showToastAppMsg(this, getString(R.string.plasecheckyounumiscorrect));
        }
    }

    /**
     * 判断手机号码是否输入正确
     *
     * @param phoneNum 用户输入的手机号码
     * @return true 手机号码正确，false 手机号码错了
     */
    private boolean checkPhoneNumIsCorrect(String phoneNum) {
        // The whole string must match: 13812345678 passes, 12812345678 fails at the second digit,
        // and +8613812345678 fails because matches() allows no extra characters.
        String reg = "[1][34578]\\d{9}";//共11位，第一位为1，第二位为3、4、5、7、8之一，后接9位数字
        Pattern pattern = Pattern.compile(reg);//编译规则
        Matcher m = pattern.matcher(phoneNum);//将校验的手机号码写入
        return m.matches();
    }

    /**
     * 判断验证码是否输入正确：将输入验证码的MD5值与服务器返回的MD5值比较
     *
     * @return true 验证码正确
     */
    private boolean checkVerificationCodeIsCorrect() {
        String checkCode;//编辑框（也就是输入框）上输入的验证码
        String checkSum;//输入验证码的MD5值

        checkCode = et_enter_verificationcode.getText().toString().trim();
        // The trimmed input is hashed and lowercased before the comparison, so md5 must hold
        // lowercase hex for a match.
        checkSum= IMD5.getMessageDigest(checkCode.getBytes()).toLowerCase();
        LogUtil.e(TAG,"checkCode matches=="+checkSum.equals(md5));
        return checkSum.equals(md5);

    }



    @Override
    protected void onDestroy() {
        // Stops a running countdown, so runnable does not touch the button after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
