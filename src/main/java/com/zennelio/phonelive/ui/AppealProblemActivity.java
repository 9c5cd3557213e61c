/*
 * Shows a list of appeal help entries. A back control closes the activity, and every other entry
 * passes a different topic string to UIHelper.showWebView with an identical first argument.
 * initView hides the action bar and initData loads nothing.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.UIHelper;

/**
 * 举报是申述
 */
public class AppealProblemActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal_problem;
    }

    @Override
    public void initView() {
        // Assumes the theme supplies a support action bar; hiding it leaves the layout's own back
        // control in its place.
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {

    }

    /**
     * Each id listed here must have a matching binding in the view injector. An id with no case in
     * the switch below reaches onClick and does nothing.
     */
    @OnClick({R.id.iv_back_to_pre, R.id.tv_contact_online_service, R.id.iv_how_to_appeal, R.id.iv_appeal_time,
            R.id.iv_about_attachment, R.id.iv_under_sixteen, R.id.iv_how_to_prove_under_eighteen, R.id.iv_why_attachment_illegal,
            R.id.iv_why_attachment_firearms, R.id.iv_why_attachment_drugs
    })
    @Override
    public void onClick(View v) {
        // Only the back id finishes the activity. The other cases differ only in the second string
        // they pass to the same helper.
        switch (v.getId()) {
            case R.id.iv_back_to_pre:
                finish();
                break;
            case R.id.iv_how_to_appeal:// 如何申诉
                UIHelper.showWebView(this, "", "怎么申诉");
                break;
            case R.id.iv_appeal_time:// 申诉时间
                UIHelper.showWebView(this, "", "申诉时间");
                break;
            case R.id.iv_about_attachment:// 关于封号问题
                UIHelper.showWebView(this, "", "关于封号问题");
                break;
            case R.id.iv_under_sixteen:// 16岁以下
                UIHelper.showWebView(this, "", "16岁以下直播问题");
                break;
            case R.id.iv_how_to_prove_under_eighteen:// 证明自己的不是未成年
                UIHelper.showWebView(this, "", "证明自己不是未成年");
                break;
            case R.id.iv_why_attachment_illegal:// 非法内容封号
                UIHelper.showWebView(this, "", "非法内容封号");
                break;
            case R.id.iv_why_attachment_firearms:// 枪支弹药封号
                UIHelper.showWebView(this, "", "枪支弹药封号");
                break;
            case R.id.iv_why_attachment_drugs:// 吸烟涉毒封号
                UIHelper.showWebView(this, "", "吸烟涉毒封号");
                break;
            case R.id.tv_contact_online_service:// 联系客服
                UIHelper.showWebView(this, "", "联系客服");
                break;

        }
    }

}
