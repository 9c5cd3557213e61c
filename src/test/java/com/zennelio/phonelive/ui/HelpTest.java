/*
 * Checks the help and problem screens. Each listed row must start either WebViewActivity with the
 * expected title or a given screen, and a back control must finish the screen. WebViewActivity is
 * checked for the URL it loads and the title it shows. setUp enables TestBackend's click handling
 * before each test, and click() idles the main looper after every click so the next click is
 * taken.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() {
        // Runs before every test, because click() below depends on the listeners this enables.
        TestBackend.enableClicks();
    }

    private static WebViewActivity openWebView(String url, String title) {
        // A plain Activity is only the starting point; the intent it sends is replayed to build
        // the web screen.
        Activity from = Robolectric.setupActivity(Activity.class);
        UIHelper.showWebView(from, url, title);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void webViewLoadsTheUrlShowsTheTitleAndBackClosesIt() {
        WebViewActivity activity = openWebView("http://localhost/help.html", "帮助与反馈");
        WebView webView = (WebView) activity.findViewById(R.id.wv_content);
        // The shadow records the last URL passed to loadUrl, so this shows the intent's URL
        // reached the WebView unchanged.
        assertEquals("http://localhost/help.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("帮助与反馈", activity.getSupportActionBar().getTitle());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewWithAnEmptyUrlLoadsNothingButShowsTheTitle() {
        WebViewActivity activity = openWebView("", "怎么充值");
        // With an empty URL the shadow records no loaded URL at all, so it is null, while the
        // title still comes through.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertEquals("怎么充值", activity.getSupportActionBar().getTitle());
    }

    /** Clicks each row and checks what it opens: a title opens the web page, a class its screen; back closes. */
    private static void assertRowsOpen(Class<? extends AppCompatActivity> screen, int back, Object... rows) {
        // Each call builds a fresh screen, so the queue of started intents holds only what these
        // clicks start.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // rows alternates a view id with its expected target, so its length must be even. A String
        // is a web page title and a Class is a screen; with no rows, only the back control is
        // tried.
        for (int i = 0; i < rows.length; i += 2) {
            click(activity, (Integer) rows[i]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (rows[i + 1] instanceof Class) {
                assertEquals(((Class<?>) rows[i + 1]).getName(), next.getComponent().getClassName());
            } else {
                // Anything that is not a Class is taken as a title, and the web page must receive
                // it under the "title" extra.
                assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(rows[i + 1], next.getStringExtra("title"));
            }
        }
        click(activity, back);
        assertTrue(activity.isFinishing());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // the injected listeners take one click per main-loop turn
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void helpAndFeedBackRowsOpenTheirPagesAndScreens() {
        // tv_attachment_query also opens the appeal screen. Because it is the last row, its toast
        // is the latest one when checked below.
        assertRowsOpen(HelpAndFeedBackActivity.class, R.id.rl_back_to_pre,
                R.id.iv_how_to_authentication, "怎么认证", R.id.iv_how_to_recharge, "怎么充值",
                R.id.iv_how_to_appeal, "怎么申诉", R.id.iv_how_to_hot, "怎么上热门",
                R.id.iv_how_to_choose_hot_area, "选择热门地区", R.id.iv_how_to_get_more_people, "观看人少",
                R.id.tv_recharge_problem, RechargeProblemActivity.class,
                R.id.tv_live_problem, LiveBroadcastProblemActivity.class,
                R.id.tv_account_problem, AccountProblemActivity.class,
                R.id.tv_appeal_problem, AppealProblemActivity.class,
                R.id.tv_attachment_query, AppealProblemActivity.class);
        assertEquals("封号查询", ShadowToast.getTextOfLatestToast());
        // A second, fresh screen for the feedback row, so its toast is checked on its own.
        assertRowsOpen(HelpAndFeedBackActivity.class, R.id.rl_back_to_pre,
                R.id.tv_opinion_feedback, AppealProblemActivity.class);
        assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountProblemRowsOpenTheirPages() {
        assertRowsOpen(AccountProblemActivity.class, R.id.iv_back_to_pre,
                R.id.iv_how_to_authentication, "如何认证", R.id.iv_how_to_clean_cache, "清理缓存",
                R.id.iv_how_to_bind_phoneNum, "绑定手机号", R.id.iv_what_is_personal_center, "个人中心",
                R.id.iv_how_to_modify_personal_Info, "更改个人信息", R.id.iv_how_to_unbind_phoneNum, "解绑手机、微信号",
                R.id.iv_how_to_cancellation, "可以注销么", R.id.iv_how_to_deal_loginError, "登陆失败怎么办",
                R.id.tv_contact_online_service, "联系客服");
    }

    @Test
    public void appealProblemRowsOpenTheirPages() {
        assertRowsOpen(AppealProblemActivity.class, R.id.iv_back_to_pre,
                R.id.iv_how_to_appeal, "怎么申诉", R.id.iv_appeal_time, "申诉时间",
                R.id.iv_about_attachment, "关于封号问题", R.id.iv_under_sixteen, "16岁以下直播问题",
                R.id.iv_how_to_prove_under_eighteen, "证明自己不是未成年", R.id.iv_why_attachment_illegal, "非法内容封号",
                R.id.iv_why_attachment_firearms, "枪支弹药封号", R.id.iv_why_attachment_drugs, "吸烟涉毒封号",
                R.id.tv_contact_online_service, "联系客服");
    }

    @Test
    public void rechargeProblemRowsOpenTheirPages() {
        assertRowsOpen(RechargeProblemActivity.class, R.id.iv_back_to_pre,
                R.id.iv_how_to_recharge, "怎么充值", R.id.iv_ios_recharge_way, "ios充值方法",
                R.id.iv_wx_zfb_recharge, "微信支付宝充值", R.id.iv_recharge_wrong_account, "充错账户",
                R.id.iv_has_upper_limit, "上限问题", R.id.iv_not_recharge_to_account, "没有到账",
                R.id.tv_contact_online_service, "联系客服");
    }

    @Test
    public void liveBroadcastProblemRowsOpenTheirPages() {
        assertRowsOpen(LiveBroadcastProblemActivity.class, R.id.iv_back_to_pre,
                R.id.iv_how_to_hot, "怎么上热门", R.id.iv_how_to_choose_hot_area, "选择热门地区",
                R.id.iv_how_to_get_more_people, "观看人少", R.id.tv_contact_online_service, "联系客服");
    }

    @Test
    public void bindZfbRowsOpenTheirPages() {
        assertRowsOpen(BindZFBActivity.class, R.id.iv_back_to_pre,
                R.id.tv_safe_of_capital, "资金安全", R.id.tv_identify_your_Info, "身份认证",
                R.id.tv_one_key_bind_ZFB, "绑定支付宝", R.id.tv_click_not_ZFB, "没有支付宝",
                R.id.tv_anchor_agreement, "主播协议");
    }

    @Test
    public void getFeeBackClosesIt() {
        // With no rows, only rl_back is clicked, and it must finish the screen.
        assertRowsOpen(GetFeeActivity.class, R.id.rl_back);
    }
}
