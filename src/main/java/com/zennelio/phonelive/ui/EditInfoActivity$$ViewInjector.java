/*
 * Binds the nickname screen's back button, save button, text input and clear icon into the
 * target's fields, and sends clicks on the three buttons to target.onClick. Every lookup is
 * required, so inject fails when the layout lacks any of these ids. reset clears the four fields
 * but leaves the listeners on the views.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class EditInfoActivity$$ViewInjector<T extends EditInfoActivity> implements ButterKnife.Injector<T> {

	/**
	 * The description strings name the field and method, and they appear in the error thrown when
	 * a view with that id is missing.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
	    View view;
		view = finder.findRequiredView(source, R.id.iv_back_to_pre, "field 'iv_back_to_pre' and method 'onClick'");
		target.iv_back_to_pre = finder.castView(view, R.id.iv_back_to_pre, "field 'iv_back_to_pre'");
		// The debouncing wrapper drops a repeat click that arrives before the main thread has
		// handled the previous one.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_save_career, "field 'tv_save_career' and method 'onClick'");
		target.tv_save_career = finder.castView(view, R.id.tv_save_career, "field 'tv_save_career'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
		target.edit_input = finder.castView(view, R.id.edit_input, "field 'edit_input'");
        view = finder.findRequiredView(source, R.id.iv_editInfo_clean, "field 'mInfoClean' and method 'onClick'");
        target.mInfoClean = finder.castView(view, R.id.iv_editInfo_clean, "field 'mInfoClean'");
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
		target.iv_back_to_pre = null;
		target.tv_save_career = null;
		target.edit_input = null;
        target.mInfoClean =null;
    }
}
