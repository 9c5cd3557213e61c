/*
 * Shows a praise-message screen whose list and item row are filled in by the injector; initData
 * loads nothing. In onClick, tapping the back row finishes the activity and tapping the item row
 * opens TempActivity.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

public class PraiseMessageActivity extends BaseActivity {


    @InjectView(R.id.ll_item)
    LinearLayout ll_item;
    @InjectView(R.id.lv_privatechat)
    ListView lv_privatechat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise_message;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();

    }

    @Override
    public void initData() {

    }

    /**
     * These ids match the ones the injector binds to onClick; any other id falls through to
     * default.
     */
    @OnClick({R.id.rl_back_to_pre,R.id.ll_item})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_to_pre:
                this.finish();
                break;
            case R.id.ll_item:
                Intent intent = new Intent(PraiseMessageActivity.this, TempActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
