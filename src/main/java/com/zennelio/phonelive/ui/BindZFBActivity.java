/*
 * A screen with six click targets: one closes the activity and five pass a distinct topic string
 * to UIHelper.showWebView. initView hides the action bar and underlines one text view.
 */
package com.zennelio.phonelive.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.UIHelper;

/*
* 绑定支付宝 实名认证
*/
public class BindZFBActivity extends BaseActivity {

    @InjectView(R.id.tv_click_not_ZFB)
    TextView tv_click_not_ZFB;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_zfb;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // setFlags replaces the paint's whole flag set with the underline flag, which is why the
        // next line switches anti-aliasing back on.
        tv_click_not_ZFB.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_click_not_ZFB.getPaint().setAntiAlias(true);

    }

    @Override
    public void initData() {
    }

    /**
     * Every id here needs a matching binding in the view injector and a case in the switch. An id
     * without a case reaches onClick and does nothing.
     */
    @OnClick({R.id.iv_back_to_pre, R.id.tv_safe_of_capital,
            R.id.tv_identify_your_Info, R.id.tv_one_key_bind_ZFB,
            R.id.tv_click_not_ZFB, R.id.tv_anchor_agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_to_pre:
                finish();
                break;
            case R.id.tv_safe_of_capital:// 资金安全
                UIHelper.showWebView(this, "", "资金安全");
                break;
            case R.id.tv_identify_your_Info:// 身份认证
                UIHelper.showWebView(this, "", "身份认证");
                break;
            case R.id.tv_one_key_bind_ZFB:// 一键绑定支付宝
                UIHelper.showWebView(this,"","绑定支付宝");
                break;
            case R.id.tv_click_not_ZFB:// 没有支付宝？
                UIHelper.showWebView(this,"","没有支付宝");
                break;
            case R.id.tv_anchor_agreement:// 主播协议
                UIHelper.showWebView(this,"","主播协议");
                break;

        }
    }

}
