/*
 * Lets the user pick a sex and hands it back to the calling screen. The female icon starts
 * selected. Tapping a row selects its icon, puts "sex" into the launching intent ("1" for male,
 * "2" for female), sets result code 10000 and closes at once. The back button closes without
 * setting a result.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

/**
 * 注册页 选择性别
 */

public class RegisterChooseSexActivity extends BaseActivity {

    @InjectView(R.id.iv_sex_male)
    ImageView iv_sex_male;
    @InjectView(R.id.iv_sex_female)
    ImageView iv_sex_female;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_sex_info;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // Female stays preselected until a row is tapped.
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
                // putExtra changes the launching intent itself and returns it, so any extras it
                // arrived with are sent back as well.
                Intent intent = getIntent().putExtra("sex", "1");
                // The caller has to check for result code 10000, not RESULT_OK.
                setResult(10000, intent);
                finish();
                break;
            case R.id.ll_choose_female_sex:
                iv_sex_female.setSelected(true);
                iv_sex_male.setSelected(false);
                Intent intent1 = getIntent().putExtra("sex", "2");
                setResult(10000, intent1);
                finish();
                break;
        }
    }
}
