/*
 * Binds the fans screen's back button, list, empty view, pull-to-refresh layout and loading
 * indicator into the target's fields. Back-button clicks go through a debouncing listener to
 * target.onClick. Each lookup is required, so a layout missing any of these ids makes inject fail
 * with the given description.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class FansActivity$$ViewInjector<T extends FansActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
	    View view;
		view = finder.findRequiredView(source, R.id.rl_back_to_pre, "field 'rlBackToPre' and method 'onClick'");
		target.rlBackToPre = finder.castView(view, R.id.rl_back_to_pre, "field 'rlBackToPre'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		// The remaining four views get fields only and no listeners.
		view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
		target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
		view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
		target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
		view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
		target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
		view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
		target.avloadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
	}

	/**
	 * The back button keeps its click listener after reset; only the field references are dropped.
	 */
	@Override public void reset(T target) {
		target.rlBackToPre = null;
		target.recycler = null;
		target.rlNoData = null;
		target.swipeRefresh = null;
		target.avloadingIndicatorView = null;
	}
}
