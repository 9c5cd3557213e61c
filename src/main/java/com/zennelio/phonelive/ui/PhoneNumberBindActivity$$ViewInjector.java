/*
 * Connects PhoneNumberBindActivity to its layout. inject looks up each required view by id in
 * source and casts it into the matching field of the activity. It sends clicks on the get-code
 * button, the bind text, the back row and the country-code row to the activity's single onClick.
 * reset clears the five view fields again. The back and country-code rows only get a click
 * listener and are not stored in any field.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class PhoneNumberBindActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.PhoneNumberBindActivity> implements ButterKnife.Injector<T> {

	/**
	 * findRequiredView fails with the given description when an id is missing from source, so
	 * every listed id must exist in the layout. One local view variable is reused for each lookup,
	 * and every listener is set on the view looked up just before it.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_enter_phonenum, "field 'et_enter_phonenum'");
		target.et_enter_phonenum = finder.castView(view, R.id.et_enter_phonenum, "field 'et_enter_phonenum'");
		view = finder.findRequiredView(source, R.id.et_enter_verificationcode, "field 'et_enter_verificationcode'");
		target.et_enter_verificationcode = finder.castView(view, R.id.et_enter_verificationcode, "field 'et_enter_verificationcode'");
		view = finder.findRequiredView(source, R.id.btn_get_verificationcode, "field 'btn_get_verificationcode' and method 'onClick'");
		target.btn_get_verificationcode = finder.castView(view, R.id.btn_get_verificationcode, "field 'btn_get_verificationcode'");
		// DebouncingOnClickListener passes each accepted click on as doClick, which forwards the
		// clicked view so that onClick can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_others_name, "field 'tv_others_name'");
		target.tv_others_name = finder.castView(view, R.id.tv_others_name, "field 'tv_others_name'");
		view = finder.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onClick'");
		target.tv_bind = finder.castView(view, R.id.tv_bind, "field 'tv_bind'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_country_code, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the fields set in inject are nulled here; the click listeners stay on the views.
	 */
	@Override public void reset(T target) {
		target.et_enter_phonenum = null;
		target.et_enter_verificationcode = null;
		target.btn_get_verificationcode = null;
		target.tv_others_name = null;
		target.tv_bind = null;
	}
}
