/*
 * Binds the comment screen's views to the fields of a StateCommentActivity and routes clicks on
 * seven of those views to the activity's one onClick method. inject looks up each view in source
 * through the finder by resource id, casts it to the field's declared type and stores it on
 * target, attaching a click listener where the binding also names a method. reset clears the
 * sixteen fields that inject fills. Click listeners are not removed, so they stay on the views
 * after reset.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class StateCommentActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.StateCommentActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
		// castView converts the found View to the type of the recycler field and uses the same id
		// and description in its error if the cast does not fit.
		target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
		view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
		target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
		view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
		target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
		// This view gets a field and a click listener, which is why its description mentions both
		// 'etPrivateChatMessage' and 'onClick'.
		view = finder.findRequiredView(source, R.id.et_private_chat_message, "field 'etPrivateChatMessage' and method 'onClick'");
		target.etPrivateChatMessage = finder.castView(view, R.id.et_private_chat_message, "field 'etPrivateChatMessage'");
		// ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
		// fast double tap reaches target.onClick once. Each listener passes the clicked view on,
		// so the activity tells the views apart by id.
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View p0
					) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.tv_long_click_speak, "field 'tvLongClickSpeak'");
		target.tvLongClickSpeak = finder.castView(view, R.id.tv_long_click_speak, "field 'tvLongClickSpeak'");
		view = finder.findRequiredView(source, R.id.iv_click_to_add_others, "field 'ivClickToAddOthers' and method 'onClick'");
		target.ivClickToAddOthers = finder.castView(view, R.id.iv_click_to_add_others, "field 'ivClickToAddOthers'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View p0
					) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.iv_private_chat_send, "field 'ivPrivateChatSend' and method 'onClick'");
		target.ivPrivateChatSend = finder.castView(view, R.id.iv_private_chat_send, "field 'ivPrivateChatSend'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View p0
					) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.tv_who, "field 'tvWho'");
		target.tvWho = finder.castView(view, R.id.tv_who, "field 'tvWho'");
		// rlDelete gets both a field and a click listener, so the activity can change its
		// visibility and also react to taps on it.
		view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onClick'");
		target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View p0
					) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.et_private_chat_message1, "field 'etPrivateChatMessage1'");
		target.etPrivateChatMessage1 = finder.castView(view, R.id.et_private_chat_message1, "field 'etPrivateChatMessage1'");
		view = finder.findRequiredView(source, R.id.tv_long_click_speak1, "field 'tvLongClickSpeak1'");
		target.tvLongClickSpeak1 = finder.castView(view, R.id.tv_long_click_speak1, "field 'tvLongClickSpeak1'");
		view = finder.findRequiredView(source, R.id.iv_click_to_add_others1, "field 'ivClickToAddOthers1' and method 'onClick'");
		target.ivClickToAddOthers1 = finder.castView(view, R.id.iv_click_to_add_others1, "field 'ivClickToAddOthers1'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View p0
					) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.iv_private_chat_send1, "field 'ivPrivateChatSend1' and method 'onClick'");
		target.ivPrivateChatSend1 = finder.castView(view, R.id.iv_private_chat_send1, "field 'ivPrivateChatSend1'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View p0
					) {
						target.onClick(p0);
					}
				});
		// rlHuifu, llInput and llInput1 are bound as fields only, with no click handling.
		view = finder.findRequiredView(source, R.id.rl_huifu, "field 'rlHuifu'");
		target.rlHuifu = finder.castView(view, R.id.rl_huifu, "field 'rlHuifu'");
		view = finder.findRequiredView(source, R.id.ll_input, "field 'llInput'");
		target.llInput = finder.castView(view, R.id.ll_input, "field 'llInput'");
		view = finder.findRequiredView(source, R.id.ll_input1, "field 'llInput1'");
		target.llInput1 = finder.castView(view, R.id.ll_input1, "field 'llInput1'");
		// rl_back has no field. It is looked up only so that a listener can be attached, and the
		// found view is not kept.
		view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View p0
					) {
						target.onClick(p0);
					}
				});
	}

	/**
	 * Sets each field that inject assigned back to null. rl_back never had a field, so nothing is
	 * cleared for it.
	 */
	@Override public void reset(T target) {
		target.recycler = null;
		target.llNoData = null;
		target.swipeRefresh = null;
		target.etPrivateChatMessage = null;
		target.tvLongClickSpeak = null;
		target.ivClickToAddOthers = null;
		target.ivPrivateChatSend = null;
		target.tvWho = null;
		target.rlDelete = null;
		target.etPrivateChatMessage1 = null;
		target.tvLongClickSpeak1 = null;
		target.ivClickToAddOthers1 = null;
		target.ivPrivateChatSend1 = null;
		target.rlHuifu = null;
		target.llInput = null;
		target.llInput1 = null;
	}
}
