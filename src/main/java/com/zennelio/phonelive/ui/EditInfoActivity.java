/*
 * Lets the user change their nickname. The input is checked for length, then sent with the login
 * uid and token as the user_nicename field. On a success code the screen shows a toast and closes
 * one second later through its handler. The back button closes at once and the clear icon empties
 * the input. Clicks from all three buttons meet in onClick, which dispatches on the view id.
 */
package com.zennelio.phonelive.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.ReturnSuccessBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class EditInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_save_career)
    RelativeLayout tv_save_career;
    @InjectView(R.id.iv_back_to_pre)
    RelativeLayout iv_back_to_pre;
    @InjectView(R.id.edit_input)
    EditText edit_input;
    @InjectView(R.id.iv_editInfo_clean)
    ImageView mInfoClean;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    /**
     * 初始化页面
     */
    @Override
    public void initView() {
        getSupportActionBar().hide();
        tv_save_career.setOnClickListener(this);
        iv_back_to_pre.setOnClickListener(this);
        mInfoClean.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * 设置点击事件
     *
     * @param v
     */
    @OnClick({R.id.iv_back_to_pre, R.id.tv_save_career,R.id.iv_editInfo_clean})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_to_pre:
                finish();
                break;
            case R.id.tv_save_career:
                saveInfo();
                break;
            case R.id.iv_editInfo_clean:
                edit_input.setText("");
                default:
                break;
        }
    }

    /**
     * 保存昵称
     */
    private void saveInfo() {
        // The length counts the characters of the Editable, and the limit is inclusive: 12
        // characters pass and 13 show the over-limit toast. Empty input shows the enter-nickname
        // toast, and neither case sends a request.
        int length = edit_input.getText().length();
        if (length == 0) {
            showToast2("请输入昵称");
            return;
        }else if (length > 12) {
            showToast2("昵称长度超过限制");
            return;
        }
        StringCallback callBackNick = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network or HTTP failure only shows a retry message; the screen stays open and
                // the input is kept.
                AppContext.showToastAppMsg(EditInfoActivity.this, getString(R.string.error_please_request_again));
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ReturnSuccessBean returnBean = gson.fromJson(response, ReturnSuccessBean.class);
                // Only a data code of 0 counts as success; any other code leaves the screen
                // unchanged and shows no message.
                if (returnBean.getData().getCode() == 0) {
                    AppContext.showToastAppMsg(EditInfoActivity.this, "保存成功");
                    // The one-second delay keeps the toast on screen before the handler finishes
                    // the activity.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        };
        PhoneLiveApi.modifyUserData(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), callBackNick, "user_nicename", edit_input.getText().toString());
    }

    /**
     * Every message finishes the activity, whatever its what value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
