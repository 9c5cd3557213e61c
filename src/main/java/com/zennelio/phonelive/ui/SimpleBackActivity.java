package com.zennelio.phonelive.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.fragment.CommonFragments;

/**
 * Plain holder of one fragment (UIHelper.showCommentSimple): shows the fragment whose class name
 * the "fragment" extra holds, CommonFragments without it; the intent's extras are its arguments.
 */
public class SimpleBackActivity extends BaseActivity {

    public static final String FRAGMENT = "fragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_simple_content) == null) {
            String name = getIntent().getStringExtra(FRAGMENT);
            Fragment fragment = Fragment.instantiate(this,
                    name != null ? name : CommonFragments.class.getName(), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_simple_content, fragment).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
