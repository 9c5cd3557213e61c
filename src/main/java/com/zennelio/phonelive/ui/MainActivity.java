package com.zennelio.phonelive.ui;

import android.view.View;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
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
    }

    @Override
    public void onClick(View v) {
    }
}
