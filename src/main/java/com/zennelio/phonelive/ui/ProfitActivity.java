/*
 * Shows the user's withdrawable earnings and lets them bind a WeChat account or withdraw. initData
 * requests the withdraw info, and callback parses it into mProfitBean before fillUI shows either
 * the withdraw button or the bind button. Binding goes through ShareSDK authorization, and a
 * user-info result sends the unionid to the server; unionidCallback then marks the bean as bound
 * or reloads the data. withDrawCallback handles the withdraw reply, and a success requests the
 * info again through the same callback.
 */
package com.zennelio.phonelive.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.ProfitBean;
import com.zennelio.phonelive.interf.DialogInface;
import com.zennelio.phonelive.utils.DialogHelp;
import com.zennelio.phonelive.utils.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class ProfitActivity extends BaseActivity implements PlatformActionListener {

    private String TAG = "ProfitActivity";
    /**
     * Null until the first successful withdraw-info reply; fillUI reads it, so fillUI must only
     * run after that reply.
     */
    private ProfitBean mProfitBean;
    public static final String WXB = "weixinbind";

    @InjectView(R.id.tv_profit_record)
    TextView tv_profit_record;

    @InjectView(R.id.rl_back_to_pre)
    RelativeLayout mIvBack;
    @InjectView(R.id.tv_canwithdraw)
    TextView tv_canwithdraw;
    @InjectView(R.id.btn_bindwx)
    Button btn_bindwx;
    @InjectView(R.id.btn_withdraw)
    Button btn_withdraw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // ShareSDK is set up here, before otherLogin can use it to bind WeChat.
        ShareSDK.initSDK(this);

    }

    @Override
    public void initData() {
        PhoneLiveApi.getWithdraw(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), callback);
    }

    private void fillUI() {
        // Only an exact "1" counts as bound. Any other value, including null, shows the bind
        // button and hides the withdraw button.
        if ("1".equals(mProfitBean.getBindwx())) {
            btn_withdraw.setVisibility(View.VISIBLE);
            btn_bindwx.setVisibility(View.GONE);
            btn_bindwx.setText("已经绑定微信");
        } else {
            btn_withdraw.setVisibility(View.GONE);
            btn_bindwx.setVisibility(View.VISIBLE);
            btn_bindwx.setText("请绑定微信");
        }
        tv_canwithdraw.setText(mProfitBean.getCanwithdraw());
    }

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(String response) {
            String res = ApiUtils.checkIsSuccess(response);
            // A null result leaves mProfitBean and the screen unchanged; onError does nothing
            // either.
            if (res != null) {
                mProfitBean = new Gson().fromJson(res, ProfitBean.class);
                fillUI();
            }
        }
    };

    @OnClick({R.id.tv_profit_record, R.id.rl_back_to_pre, R.id.btn_bindwx, R.id.btn_withdraw, R.id.ll_tequan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_to_pre:
                finish();
                break;
            case R.id.ll_tequan:
                UIHelper.showWebView(this, "http://app.example/about%20us/privilege.html", "特权");
                break;
            case R.id.tv_profit_record:
                Intent intent = new Intent(ProfitActivity.this, GetRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_withdraw:
                PhoneLiveApi.userWithDraw(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), withDrawCallback);
                break;
            case R.id.btn_bindwx:
                otherLogin();
                break;
        }
    }

    StringCallback withDrawCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            String info = ApiUtils.checkIsSuccess(response);
            // A switch on a null String throws, so a null result is mapped to the empty string and
            // ends in the default branch.
            switch (info == null ? "" : info) {
                // Code 0 shows a success dialog and asks for the withdraw info again, so the
                // amount shown is refreshed.
                case "0":
                    DialogHelp.showPromptDialog(getLayoutInflater(), ProfitActivity.this, getString(R.string.record_success), new DialogInface() {
                        @Override
                        public void determineDialog(View v, Dialog d) {
                            d.dismiss();
                        }

                        @Override
                        public void cancelDialog(View v, Dialog d) {

                        }

                    });
                    PhoneLiveApi.getWithdraw(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), callback);
                    break;
                // 1001 and 1002 each have their own error string; any other code, including the
                // empty string, shows record_error0.
                case "1001":
                    Toast.makeText(ProfitActivity.this, getString(R.string.record_error1), Toast.LENGTH_SHORT).show();
                    break;
                case "1002":
                    Toast.makeText(ProfitActivity.this, getString(R.string.record_error2), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(ProfitActivity.this, getString(R.string.record_error0), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * The activity is registered as the listener before authorize is called, so results come back
     * to onComplete, onError or onCancel.
     */
    private void otherLogin() {
        Platform plat = ShareSDK.getPlatform(this, Wechat.NAME);
        plat.showUser(null);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        plat.authorize();
        plat.removeAccount(true);
    }

    @Override
    public void onComplete(Platform platform, int action, final HashMap<String, Object> hashMap) {
        // Only a user-info action is handled. The unionid is read from the platform's stored data
        // and sent together with uid and token.
        if (action == Platform.ACTION_USER_INFOR) {
            PhoneLiveApi.updateUnionid(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), platform.getDb().get("unionid"), unionidCallback);
        }
    }

    StringCallback unionidCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            String info = ApiUtils.checkIsSuccess(response);
            if ("1".equals(info) && mProfitBean == null) {
                initData(); // the withdraw info has not arrived; it carries the binding
            } else if ("1".equals(info)) {
                // Setting bindwx to info stores "1", so fillUI then shows the withdraw button and
                // hides the bind button.
                mProfitBean.setBindwx(info);
                fillUI();
            }
        }
    };

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Failure and cancel only show a toast; the buttons stay as they were.
        Toast.makeText(this, "绑定微信失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Toast.makeText(this, "绑定微信取消", Toast.LENGTH_SHORT).show();
    }
}
