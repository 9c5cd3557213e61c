/*
 * Binds the search result screen's grid and refresh layout into the target's fields, and sends
 * clicks on the back button through a debouncing listener to target.onClick. All three lookups are
 * required, so inject fails if any id is missing.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class FilterResultActivity$$ViewInjector<T extends FilterResultActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
	    View view;
		view = finder.findRequiredView(source, R.id.gv_newest, "field 'mNewestLiveView'");
		target.mNewestLiveView = finder.castView(view, R.id.gv_newest, "field 'mNewestLiveView'");
		view = finder.findRequiredView(source, R.id.swiprefresh_linear, "field 'swipeRefreshLayout_linear'");
		target.swipeRefreshLayout_linear = finder.castView(view, R.id.swiprefresh_linear, "field 'swipeRefreshLayout_linear'");
		view = finder.findRequiredView(source, R.id.rl_back_to_pre, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
	}

	/**
	 * The back button has no field, so only the two bound views are cleared.
	 */
	@Override public void reset(T target) {
		target.mNewestLiveView = null;
		target.swipeRefreshLayout_linear = null;
	}
}
