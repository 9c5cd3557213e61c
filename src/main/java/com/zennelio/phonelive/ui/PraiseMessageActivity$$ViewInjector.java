/*
 * Connects PraiseMessageActivity to its layout. inject stores the list view and the item row in
 * their fields and sends clicks on the item row and the back row to onClick. reset clears both
 * fields. The back row gets a listener only and is not stored. Each lookup fails when its id is
 * missing from source.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class PraiseMessageActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.PraiseMessageActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_privatechat, "field 'lv_privatechat'");
		target.lv_privatechat = finder.castView(view, R.id.lv_privatechat, "field 'lv_privatechat'");
		view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'onClick'");
		target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_back_to_pre, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
	}

	@Override public void reset(T target) {
		target.lv_privatechat = null;
		target.ll_item = null;
	}
}
