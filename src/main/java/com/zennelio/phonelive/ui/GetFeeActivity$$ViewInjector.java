/*
 * Attaches a debouncing click listener to the rl_back view that forwards each accepted click to
 * target.onClick; no field is bound, so reset has nothing to clear.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class GetFeeActivity$$ViewInjector<T extends GetFeeActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
	    View view;
		view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
	}

	@Override public void reset(T target) {
	}
}
