/*
 * Fetches the home-page info for the uid passed in the Intent, reads only the level from it, and
 * shows that number as text plus, when one exists, the matching level image.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 等级 (UIHelper.showLevel): the level of the "uid" user and its image, DrawableRes.LevelImg[level - 1].
 */
public class LevelActivity extends BaseActivity {
    private static final String TAG = "LevelActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(R.string.level_title);
    }

    @Override
    public void initData() {
        // A missing "uid" extra defaults to 0 and is sent unchanged.
        PhoneLiveApi.getHomePageUInfo(AppContext.getInstance().getLoginUid(), getIntent().getIntExtra("uid", 0),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.e(TAG, "getHomePageUInfo: " + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        String res = ApiUtils.checkIsSuccess(response, LevelActivity.this);
                        if (res != null) {
                            // Only level is used from the parsed UserBean; a reply without it
                            // yields 0.
                            showLevel(new Gson().fromJson(res, UserBean.class).getLevel());
                        }
                    }
                });
    }

    private void showLevel(int level) {
        ((TextView) findViewById(R.id.tv_level)).setText(getString(R.string.level_format, String.valueOf(level)));
        // The bounds check keeps the array index valid: level 1 uses index 0, while 0, negatives
        // or levels past the last image leave the ImageView as the layout set it, and the text
        // still shows the number.
        if (level >= 1 && level <= DrawableRes.LevelImg.length) {
            ((ImageView) findViewById(R.id.iv_level)).setImageResource(DrawableRes.LevelImg[level - 1]);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
