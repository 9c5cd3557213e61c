/*
 * Extends BaseActivity with empty view, data and click hooks, adding no behavior of its own.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import com.zennelio.phonelive.base.BaseActivity;

public class SendPrivateChatActivity extends BaseActivity
{
	@Override
	public void initView()
	{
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
