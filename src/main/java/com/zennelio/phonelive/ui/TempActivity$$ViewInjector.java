/*
 * Binds TempActivity's title text and forwards debounced clicks on the back area to onClick. reset
 * clears only tv_title, since the back area has no field.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class TempActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.TempActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// Fails with the quoted description if the layout lacks this id.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);
			}
		});
	}

	@Override
	public void reset(T target)
	{
		target.tv_title = null;
	}
}
