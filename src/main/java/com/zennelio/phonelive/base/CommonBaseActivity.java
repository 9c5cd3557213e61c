/*
 * Registers each screen with AppManager on create and removes it on destroy, calling initView,
 * initData and addListener in that fixed order in between.
 */
package com.zennelio.phonelive.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennelio.phonelive.AppManager;

/**
 * Base of the plain screens that set their own content: initView, initData, then addListener.
 */
public abstract class CommonBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // No setContentView happens in this class, so the subclass must set its content in
        // initView or before super.onCreate.
        initView();
        initData();
        addListener();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addListener();
}
