/*
 * Binds CommonFragments' three annotated view fields to views found in the inflated layout, and
 * clears them again on reset. inject must run before the fragment touches any of these fields.
 * Each lookup fails with the quoted field description if the id is missing from the layout.
 */
package com.zennelio.phonelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class CommonFragments$$ViewInjector<T extends CommonFragments>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and castView
        // then checks the view's type against the field.
        view = finder.findRequiredView(source, R.id.rl_back_to_pre, "field 'rl_back_to_pre'");
        target.rl_back_to_pre = finder.castView(view, R.id.rl_back_to_pre, "field 'rl_back_to_pre'");
        view = finder.findRequiredView(source, R.id.lv_comment, "field 'lv_comment'");
        target.lv_comment = finder.castView(view, R.id.lv_comment, "field 'lv_comment'");
        view = finder.findRequiredView(source, R.id.rl_no_message, "field 'rl_no_message'");
        target.rl_no_message = finder.castView(view, R.id.rl_no_message, "field 'rl_no_message'");
        
    }

    @Override
    public void reset(T target) {
    	// Drops the same three references that inject set, leaving the fragment with no hold on
    	// the views.
    	target.rl_back_to_pre = null;
    	target.lv_comment = null;
    	target.rl_no_message = null;
    }
}
