/*
 * Shows a system message layout whose only behavior is a back area that closes the screen.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.CommonBaseActivity;

public class SystemMessageActivity extends CommonBaseActivity
{
	private RelativeLayout rl_back_to_pre;

	@Override
	protected void initView()
	{
		// addListener reads rl_back_to_pre, so this method must run first or that call hits a null
		// field.
		setContentView(R.layout.activity_system_message);
		rl_back_to_pre = (RelativeLayout) findViewById(R.id.rl_back_to_pre);
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void addListener()
	{
		rl_back_to_pre.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
