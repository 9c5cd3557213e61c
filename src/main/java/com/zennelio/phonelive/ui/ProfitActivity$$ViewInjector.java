/*
 * Connects ProfitActivity to its layout. inject stores the record text, back row,
 * withdrawable-amount text, bind button and withdraw button in their fields. It sends clicks on
 * the record text, the back row, both buttons and the privilege row to onClick. reset clears those
 * five fields, and the privilege row receives only a listener.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class ProfitActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.ProfitActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_profit_record, "field 'tv_profit_record' and method 'onClick'");
		target.tv_profit_record = finder.castView(view, R.id.tv_profit_record, "field 'tv_profit_record'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		// The back row id is stored in the field mIvBack, so here the field name and the id
		// differ.
		view = finder.findRequiredView(source, R.id.rl_back_to_pre, "field 'mIvBack' and method 'onClick'");
		target.mIvBack = finder.castView(view, R.id.rl_back_to_pre, "field 'mIvBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_canwithdraw, "field 'tv_canwithdraw'");
		target.tv_canwithdraw = finder.castView(view, R.id.tv_canwithdraw, "field 'tv_canwithdraw'");
		view = finder.findRequiredView(source, R.id.btn_bindwx, "field 'btn_bindwx' and method 'onClick'");
		target.btn_bindwx = finder.castView(view, R.id.btn_bindwx, "field 'btn_bindwx'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'onClick'");
		target.btn_withdraw = finder.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		// Every listener here forwards to the same onClick, which decides what to do by the view
		// id.
		view = finder.findRequiredView(source, R.id.ll_tequan, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
	}

	@Override public void reset(T target) {
		target.tv_profit_record = null;
		target.mIvBack = null;
		target.tv_canwithdraw = null;
		target.btn_bindwx = null;
		target.btn_withdraw = null;
	}
}
