/*
 * Shows a message hub with four rows that open system messages, comments, chats and praise
 * messages, plus back and ignore actions. initData routes every click to this class's onClick. It
 * also presets a cancelled result carrying mesnum "1", and since onClick never changes it, closing
 * the screen returns that value to the caller. The three rows that need a user open only when the
 * login uid is positive.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.UIHelper;

public class ShowMessageActivity extends BaseActivity {
	@InjectView(R.id.ll_about1)
	LinearLayout ll_about1;
	@InjectView(R.id.ll_about2)
	LinearLayout ll_about2;
	@InjectView(R.id.ll_about3)
	LinearLayout ll_about3;
	@InjectView(R.id.ll_about4)
	LinearLayout ll_about4;
	@InjectView(R.id.rl_back_to_pre)
	RelativeLayout rl_back_to_pre;
	@InjectView(R.id.rl_no_message)
	RelativeLayout rl_no_message;
	@InjectView(R.id.tv_ignore)
	TextView tv_ignore;
	@InjectView(R.id.tv_message_num1)
	TextView tv_message_num1;
	@InjectView(R.id.tv_message_num2)
	TextView tv_message_num2;
	@InjectView(R.id.tv_message_num3)
	TextView tv_message_num3;
	@InjectView(R.id.tv_message_num4)
	TextView tv_message_num4;
	@InjectView(R.id.iv_rt1)
	ImageView iv_rt1;
	@InjectView(R.id.iv_rt2)
	ImageView iv_rt2;
	@InjectView(R.id.iv_rt3)
	ImageView iv_rt3;
	@InjectView(R.id.iv_rt4)
	ImageView iv_rt4;
	private Intent mIntent;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	@Override
	public void initView() {
		getSupportActionBar().hide();
	}

	@Override
	public void initData() {
		ll_about1.setOnClickListener(this);
		ll_about2.setOnClickListener(this);
		ll_about3.setOnClickListener(this);
		ll_about4.setOnClickListener(this);

		rl_back_to_pre.setOnClickListener(this);
		tv_ignore.setOnClickListener(this);
		mIntent = new Intent();
		mIntent.putExtra("mesnum", "1");
		// Because the result is set up front, the back area's plain finish() still delivers it.
		setResult(RESULT_CANCELED, mIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_to_pre:
			finish();
			break;
		case R.id.ll_about1:
			UIHelper.showSystemMessage(this);
			break;
		case R.id.ll_about2:
			int uid = AppContext.getInstance().getLoginUid();
			// A uid of 0 or less makes the tap do nothing, with no message shown.
			if (uid > 0) {
				UIHelper.showCommentSimple(this, uid);
			}
			break;
		case R.id.ll_about3:
			int uid1 = AppContext.getInstance().getLoginUid();
			if (uid1 > 0) {
				UIHelper.showBothChat(this, uid1);
			}
			break;
		case R.id.ll_about4:
			int uid2 = AppContext.getInstance().getLoginUid();
			if (uid2 > 0) {
				UIHelper.showPraiseMessageActivity(this, uid2);
			}
			break;
		// Ignore only changes visibility: all four counts are hidden and all four icons shown, and
		// nothing is sent or stored.
		case R.id.tv_ignore:
			tv_message_num1.setVisibility(View.GONE);
			tv_message_num2.setVisibility(View.GONE);
			tv_message_num3.setVisibility(View.GONE);
			tv_message_num4.setVisibility(View.GONE);
			iv_rt1.setVisibility(View.VISIBLE);
			iv_rt2.setVisibility(View.VISIBLE);
			iv_rt3.setVisibility(View.VISIBLE);
			iv_rt4.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
