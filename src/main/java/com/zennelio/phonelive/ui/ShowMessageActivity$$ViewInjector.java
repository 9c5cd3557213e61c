/*
 * Binds ShowMessageActivity's views by id: four entry rows, the back and empty-state layouts, the
 * ignore text, four count labels and four icons. Each lookup is required, so inject fails with the
 * field's description if the layout lacks any of these ids. No click listeners are attached here,
 * because the activity registers its own. reset sets all fifteen fields back to null.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class ShowMessageActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.ShowMessageActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// castView casts the found view to the declared field type, so a layout element of a
		// different type fails here rather than later in the activity.
		view = finder.findRequiredView(source, R.id.ll_about1, "field 'll_about1'");
		target.ll_about1 = finder.castView(view, R.id.ll_about1, "field 'll_about1'");
		view = finder.findRequiredView(source, R.id.ll_about2, "field 'll_about2'");
		target.ll_about2 = finder.castView(view, R.id.ll_about2, "field 'll_about2'");
		view = finder.findRequiredView(source, R.id.ll_about3, "field 'll_about3'");
		target.ll_about3 = finder.castView(view, R.id.ll_about3, "field 'll_about3'");
		view = finder.findRequiredView(source, R.id.ll_about4, "field 'll_about4'");
		target.ll_about4 = finder.castView(view, R.id.ll_about4, "field 'll_about4'");
		view = finder.findRequiredView(source, R.id.rl_back_to_pre, "field 'rl_back_to_pre'");
		target.rl_back_to_pre = finder.castView(view, R.id.rl_back_to_pre, "field 'rl_back_to_pre'");
		view = finder.findRequiredView(source, R.id.rl_no_message, "field 'rl_no_message'");
		target.rl_no_message = finder.castView(view, R.id.rl_no_message, "field 'rl_no_message'");
		view = finder.findRequiredView(source, R.id.tv_ignore, "field 'tv_ignore'");
		target.tv_ignore = finder.castView(view, R.id.tv_ignore, "field 'tv_ignore'");
		// The four count labels pair by number with the four icons bound below. The activity hides
		// all the labels and shows all the icons together when ignore is tapped.
		view = finder.findRequiredView(source, R.id.tv_message_num1, "field 'tv_message_num1'");
		target.tv_message_num1 = finder.castView(view, R.id.tv_message_num1, "field 'tv_message_num1'");
		view = finder.findRequiredView(source, R.id.tv_message_num2, "field 'tv_message_num2'");
		target.tv_message_num2 = finder.castView(view, R.id.tv_message_num2, "field 'tv_message_num2'");
		view = finder.findRequiredView(source, R.id.tv_message_num3, "field 'tv_message_num3'");
		target.tv_message_num3 = finder.castView(view, R.id.tv_message_num3, "field 'tv_message_num3'");
		view = finder.findRequiredView(source, R.id.tv_message_num4, "field 'tv_message_num4'");
		target.tv_message_num4 = finder.castView(view, R.id.tv_message_num4, "field 'tv_message_num4'");
		view = finder.findRequiredView(source, R.id.iv_rt1, "field 'iv_rt1'");
		target.iv_rt1 = finder.castView(view, R.id.iv_rt1, "field 'iv_rt1'");
		view = finder.findRequiredView(source, R.id.iv_rt2, "field 'iv_rt2'");
		target.iv_rt2 = finder.castView(view, R.id.iv_rt2, "field 'iv_rt2'");
		view = finder.findRequiredView(source, R.id.iv_rt3, "field 'iv_rt3'");
		target.iv_rt3 = finder.castView(view, R.id.iv_rt3, "field 'iv_rt3'");
		view = finder.findRequiredView(source, R.id.iv_rt4, "field 'iv_rt4'");
		target.iv_rt4 = finder.castView(view, R.id.iv_rt4, "field 'iv_rt4'");
	}

	@Override
	public void reset(T target)
	{
		// Nulling the fields lets the activity drop its references to the views; the listeners set
		// in initData remain on those views.
		target.ll_about1 = null;
		target.ll_about2 = null;
		target.ll_about3 = null;
		target.ll_about4 = null;
		target.rl_back_to_pre = null;
		target.rl_no_message = null;
		target.tv_ignore = null;
		target.tv_message_num1 = null;
		target.tv_message_num2 = null;
		target.tv_message_num3 = null;
		target.tv_message_num4 = null;
		target.iv_rt1 = null;
		target.iv_rt2 = null;
		target.iv_rt3 = null;
		target.iv_rt4 = null;
	}
}
