/*
 * Shows a placeholder screen with a fixed title and no action bar; tapping the back area finishes
 * it.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

public class TempActivity extends BaseActivity
{
	@InjectView(R.id.tv_title)
	TextView tv_title;
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_temp;
	}

	@Override
	public void initView()
	{
		getSupportActionBar().hide();
		tv_title.setText("详情开发中");
	}

	@Override
	public void initData()
	{
	}

	/**
	 * The back click arrives through the injector's debouncing listener, since this class sets no
	 * listener itself.
	 */
	@OnClick({R.id.rl_back})
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_back:
			finish();
			break;

		default:
			break;
		}
	}
}
