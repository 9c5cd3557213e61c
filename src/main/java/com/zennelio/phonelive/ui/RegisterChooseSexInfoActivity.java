/*
 * Offers the same sex choice but returns it with RESULT_OK and closes half a second later. onClick
 * updates the selected icon and calls setSex with "1" for male or "2" for female. setSex writes
 * "sex" into the launching intent, sets the result and posts a delayed message to handler, whose
 * handleMessage finishes the activity. The delay keeps the new selection visible before the screen
 * closes.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.LogUtil;

/**
 * 选择性别
 */

public class RegisterChooseSexInfoActivity extends BaseActivity {

    @InjectView(R.id.iv_sex_male)
    ImageView iv_sex_male;
    @InjectView(R.id.iv_sex_female)
    ImageView iv_sex_female;

    private String TAG = "RegisterChooseSexInfoActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_sex_info;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // Female is shown as selected until a row is tapped.
        iv_sex_female.setSelected(true);
        iv_sex_male.setSelected(false);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back_to_pre, R.id.ll_choose_male_sex, R.id.ll_choose_female_sex})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_to_pre:
                finish();
                break;
            case R.id.ll_choose_male_sex:
                iv_sex_female.setSelected(false);
                iv_sex_male.setSelected(true);
                setSex("1");
                break;
            case R.id.ll_choose_female_sex:
                iv_sex_female.setSelected(true);
                iv_sex_male.setSelected(false);
                setSex("2");
                break;
        }
    }
    /**
     * Built on the main thread with no looper given, so it runs there; any message, whatever its
     * what value, closes the screen.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };
    /**
     * sex is "1" or "2", as passed by onClick.
     */
    private void setSex(String sex) {
        // putExtra changes the launching intent itself, so its original extras come back together
        // with "sex".
        Intent intent = getIntent().putExtra("sex", sex);
        LogUtil.e(TAG, "intent===");
        setResult(RESULT_OK, intent);
        // Tapping both rows within 500 ms queues two messages, and the later setResult decides
        // which sex the caller receives.
        handler.sendEmptyMessageDelayed(1, 500);
    }
}
