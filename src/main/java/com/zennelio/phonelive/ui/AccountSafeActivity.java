/*
 * Shows whether the logged-in account has a bound phone number and rates account safety from that.
 * Each time the screen resumes, and also on restart, it asks the server through
 * PhoneLiveApi.getIfPhone with the stored uid and token. The shared callback checks the reply,
 * parses it into ifBindPhone and redraws the label, stars and caution icon. The bind row reads the
 * same cached status. It does nothing until a reply has arrived, shows a toast when the account is
 * already bound, and otherwise opens the phone-binding screen.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.IfBindPhone;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AccountSafeActivity extends BaseActivity{
    @InjectView(R.id.tv_isbind)
    TextView tv_isbind;
    @InjectView(R.id.tv_safe_level)
    TextView tv_safe_level;
    @InjectView(R.id.iv_star1)
    ImageView iv_star1;
    @InjectView(R.id.iv_star2)
    ImageView iv_star2;
    @InjectView(R.id.iv_star3)
    ImageView iv_star3;
    @InjectView(R.id.iv_caution)
    ImageView iv_caution;

    /**
     * Last parsed bind status; it is null until the first successful reply, which the bind-row
     * click checks for.
     */
    private IfBindPhone ifBindPhone;
    private String TAG="AccountSafeActivity";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen runs onRestart and then onResume, so both issue this
        // request.
        PhoneLiveApi.getIfPhone( AppContext.getInstance().getLoginUid(),AppContext.getInstance().getToken(),callback);
    }
    @Override
    public void initView() {
        getSupportActionBar().hide();
    }

    /**
     * Low rating: the middle star is the large one, shown with the caution icon.
     */
    private void setLowStar(){
        iv_star1.setImageResource(R.drawable.small_star);
        iv_star2.setImageResource(R.drawable.big_star);
        iv_star3.setImageResource(R.drawable.small_star);
        iv_caution.setImageResource(R.drawable.iv_caution);
        tv_safe_level.setText("低");
    }
    /**
     * High rating: the third star is the large one, and the icon switches to the safe image.
     */
    private void setHighStar(){
        iv_star1.setImageResource(R.drawable.small_star);
        iv_star2.setImageResource(R.drawable.small_star);
        iv_star3.setImageResource(R.drawable.big_star);
        iv_caution.setImageResource(R.drawable.iv_safe);
        tv_safe_level.setText("高");
    }

    /**
     * Errors are shown as a toast; the screen keeps whatever it last showed.
     */
    StringCallback callback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            AppContext.showToastAppMsg(AccountSafeActivity.this, getString(R.string.error_please_request_again));
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "返回数据" + response);
            // checkIsSuccess gives null for a failed reply. On success, the whole response, not
            // the returned value, is parsed into IfBindPhone.
            if(ApiUtils.checkIsSuccess(response, AccountSafeActivity.this)!=null){
                Gson gson=new Gson();
                ifBindPhone=gson.fromJson(response,IfBindPhone.class);
                fillUI();
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        PhoneLiveApi.getIfPhone(AppContext.getInstance().getLoginUid(),AppContext.getInstance().getToken(),callback);
    }

    private void fillUI(){
        // info 1 means bound and 0 means unbound; any other value leaves the views as they were.
        if(ifBindPhone.getData().getInfo()==1){
            tv_isbind.setText("已绑定");
            setHighStar();
        }else if(ifBindPhone.getData().getInfo()==0){
            tv_isbind.setText("未绑定");
            setLowStar();
        }
    }

    @OnClick({R.id.rl_bind_num,R.id.rl_title_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_back:
                finish();
                break;
            case R.id.rl_bind_num:
                // Status not known yet: nothing to decide on.
                if(ifBindPhone==null){
                    break;
                }
                // A bound account gets a toast instead of the binding screen.
                if(ifBindPhone.getData().getInfo()==1){
                    AppContext.showToastAppMsg(AccountSafeActivity.this,getString(R.string.you_have_bind_num));
                }else{
                    Intent intent=new Intent(this, PhoneNumberBindActivity.class);
                    startActivity(intent);

                }

                break;

            default:
                break;
        }
    }
}
