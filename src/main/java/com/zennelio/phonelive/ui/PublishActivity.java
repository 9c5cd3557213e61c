/*
 * Shows the publish popup, grows both buttons in from zero size, and on a tap opens either the
 * post-status screen or the start-live screen, then closes itself. The order in onCreate matters:
 * the layout must be set before ButterKnife.inject, and injection must finish before
 * startAnimation, which reads both injected fields. onDestroy releases the bindings before the
 * superclass teardown.
 */
package com.zennelio.phonelive.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.utils.UIHelper;

public class PublishActivity extends Activity {
    @InjectView(R.id.iv_pub)
    protected TextView tv_pub;
    @InjectView(R.id.iv_beginlive)
    protected TextView tv_beginlive;

    private View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_publish);
        ButterKnife.inject(this);
        startAnimation();
    }

    /**
     * 加动画
     */
    private void startAnimation() {

        AnimationSet animationset = new AnimationSet(true);

        // Scales both axes from 0 to full size, so each button grows in rather than appearing at
        // once.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, -1, 1f, -1, 1.0f);

        scaleAnimation.setDuration(500);
        // Without fill-after, the views would snap back to their pre-animation transform when the
        // 500 ms run ends.
        scaleAnimation.setFillAfter(true);

        animationset.addAnimation(scaleAnimation);

        // One AnimationSet instance drives both views, so the two buttons grow in step.
        tv_pub.startAnimation(animationset);
        tv_beginlive.startAnimation(animationset);
    }

    @OnClick({R.id.iv_pub,R.id.iv_beginlive})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pub :// 发布动态
                UIHelper.showIssueStateActivity(this);
                // Finishing after the launch means Back from the new screen does not return to
                // this popup.
                finish();
                break;
            case R.id.iv_beginlive :// 开始直播
                UIHelper.showStartLiveActivity(this);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        ButterKnife.reset(this);
        super.onDestroy();
    }
}
