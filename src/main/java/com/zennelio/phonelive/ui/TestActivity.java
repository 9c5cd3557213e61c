/*
 * Shows the activity_test layout with the action bar hidden; it loads no data and ignores every
 * click.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

public class TestActivity extends BaseActivity
{

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_test;
	}

	@Override
	public void initView()
	{
		getSupportActionBar().hide();
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void onClick(View v)
	{
	}
}
