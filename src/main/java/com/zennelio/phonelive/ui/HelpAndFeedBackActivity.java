/*
 * Help-and-feedback screen that turns taps on its controls into navigation. The back control
 * closes the screen, six how-to items go to UIHelper.showWebView with a topic label, and the
 * problem entries start their own activities. onClick is the single handler for all thirteen ids.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.UIHelper;

/**
 * 帮助与反馈
 */
public class HelpAndFeedBackActivity extends BaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_help_and_feed_back;
	}

	@Override
	public void initView() {
		// Hides the action bar. Leaving the screen is handled by the rl_back_to_pre case in
		// onClick.
		getSupportActionBar().hide();
	}

	@Override
	public void initData() {

	}

	@Override
	@OnClick({R.id.rl_back_to_pre, R.id.iv_how_to_authentication, R.id
			.iv_how_to_recharge, R.id
			.iv_how_to_appeal, R.id.iv_how_to_hot, R.id.iv_how_to_choose_hot_area, R.id
			.iv_how_to_get_more_people,
			R.id.tv_recharge_problem, R.id.tv_live_problem, R.id.tv_account_problem, R.id
					.tv_appeal_problem, R.id
					.tv_attachment_query, R.id.tv_opinion_feedback})
	public void onClick(View v) {
		// Ids outside these cases are ignored, since there is no default branch.
		switch (v.getId()) {
			case R.id.rl_back_to_pre:
				finish();
				break;
			case R.id.iv_how_to_authentication:
				// The how-to cases differ only in the label passed as the last argument to
				// showWebView.
				UIHelper.showWebView(this, "", "怎么认证");
				break;
			case R.id.iv_how_to_appeal:
				UIHelper.showWebView(this, "", "怎么申诉");
				break;
			case R.id.iv_how_to_recharge:
				UIHelper.showWebView(this, "", "怎么充值");
				break;
			case R.id.iv_how_to_hot:
				UIHelper.showWebView(this, "", "怎么上热门");
				break;
			case R.id.iv_how_to_choose_hot_area:
				UIHelper.showWebView(this, "", "选择热门地区");
				break;
			case R.id.iv_how_to_get_more_people:
				UIHelper.showWebView(this, "", "观看人少");
				break;
			case R.id.tv_recharge_problem:
				// Each problem entry starts a new activity on top of this one without finishing
				// it, so back returns here.
				Intent intent1 = new Intent(this, RechargeProblemActivity.class);
				startActivity(intent1);
				break;
			case R.id.tv_live_problem:
				Intent intent2 = new Intent(this, LiveBroadcastProblemActivity.class);
				startActivity(intent2);
				break;
			case R.id.tv_account_problem:
				Intent intent3 = new Intent(this, AccountProblemActivity.class);
				startActivity(intent3);
				break;
			case R.id.tv_appeal_problem:
				Intent intent4 = new Intent(this, AppealProblemActivity.class);
				startActivity(intent4);
				break;
			case R.id.tv_attachment_query:
				// Shows a toast naming the item, then opens the same AppealProblemActivity that
				// tv_appeal_problem opens. tv_opinion_feedback below does the same with its own
				// toast.
				AppContext.showToastAppMsg(this, "封号查询");
				Intent intent5 = new Intent(this, AppealProblemActivity.class);
				startActivity(intent5);
				break;
			case R.id.tv_opinion_feedback:
				AppContext.showToastAppMsg(this, "意见反馈");
				Intent intent6 = new Intent(this, AppealProblemActivity.class);
				startActivity(intent6);
				break;
		}
	}
}
