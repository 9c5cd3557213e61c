/*
 * Shows the get-fee layout with the action bar hidden, and closes the screen when the view with id
 * rl_back is clicked, dispatching on the view id in onClick.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

public class GetFeeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_fee;
    }
    @Override
    public void initView() {
        getSupportActionBar().hide();

    }

    @Override
    public void initData() {
    }

    @Override
    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
