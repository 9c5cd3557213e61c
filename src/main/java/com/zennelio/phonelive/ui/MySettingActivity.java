/*
 * Settings screen that shows the current cache size and sends taps on its rows to other screens, a
 * cache clear, help and about web pages, or sign-out. totalCacheSize1 holds the size text last
 * shown in tv_clean_cache1. It is set in initView and replaced after each successful clear.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.AppManager;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.cache.DataCleanUtil;
import com.zennelio.phonelive.utils.LoginUtils;
import com.zennelio.phonelive.utils.UIHelper;

public class MySettingActivity extends BaseActivity {

    @InjectView(R.id.tv_clean_cache1)
    TextView tv_clean_cache1;

    /**
     * Holds size text as returned by DataCleanUtil.getTotalCacheSize. It stays null if the first
     * read in initView throws.
     */
    String totalCacheSize1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting_activity;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();

        // A failure to measure the cache is only printed, and the label then keeps its layout
        // text.
        try {
            totalCacheSize1 = DataCleanUtil.getTotalCacheSize(this);
            tv_clean_cache1.setText(totalCacheSize1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.ll_back_to_pre, R.id.rl_to_account_security, R.id.rl_blackNum_lists, R.id.rl_push_mes_manager, R.id.rl_clean_cache, R.id.rl_help_feedback, R.id.rl_about_us, R.id.iv_signout})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回上个页面
            case R.id.ll_back_to_pre:
                finish();
                break;
            case R.id.rl_to_account_security:
                UIHelper.showAccountSafeActivity(this);
                break;
            case R.id.rl_blackNum_lists:
                UIHelper.showBlackListActivity(this);
                break;
            case R.id.rl_push_mes_manager:
                UIHelper.showPushManageActivity(this);
                break;
            case R.id.rl_clean_cache:
                // Clearing comes first so the size read afterwards shows what remains. The toast
                // reports totalCacheSize1, the size shown before this clearing.
                DataCleanUtil.clearAllCache(this);
                String totalCacheSize = null;
                try {
                    totalCacheSize = DataCleanUtil.getTotalCacheSize(this);
                    tv_clean_cache1.setText(totalCacheSize);
                    AppContext.showToastAppMsg(this, "清除了" + totalCacheSize1 + "缓存");
                    // Updating the baseline means a second clear reports the size left after the
                    // first one, not the original size. If reading the size throws, the label,
                    // toast and baseline all stay unchanged, although the cache has already been
                    // cleared.
                    totalCacheSize1 = totalCacheSize;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rl_help_feedback:
                // The help and about rows open an in-app web view with a fixed page address and a
                // title.
                UIHelper.showWebView(this, "http://tv.host.example/problem/help.html", "帮助与反馈");
                break;
            case R.id.rl_about_us:
                UIHelper.showWebView(this, "http://tv.host.example/about%20us/about.html", "关于我们");
                break;
            case R.id.iv_signout:
                // Logs out first, then closes this screen and asks AppManager to finish every
                // activity it tracks.
                LoginUtils.outLogin(this);
                finish();
                AppManager.getAppManager().finishAllActivity();
                break;
            default:
                break;
        }
    }
}
