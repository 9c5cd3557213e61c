/*
 * Looks up five required views in the source and stores them in the target's public fields. It
 * then gives five share entries click listeners that all call target.onClick. reset clears only
 * the five fields.
 */
package com.zennelio.phonelive.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

/**
 * Binds the live room views that ShowLiveActivityBase holds; each share entry calls target.onClick.
 */
public class ShowLiveActivityBase$$ViewInjector<T extends ShowLiveActivityBase> implements ButterKnife.Injector<T> {
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws when the id is absent, so the layout must hold every view listed
		// here; castView then casts the view to the field's type.
		View view = finder.findRequiredView(source, R.id.iv_live_emcee_head, "field 'mEmceeHead'");
		target.mEmceeHead = finder.castView(view, R.id.iv_live_emcee_head, "field 'mEmceeHead'");
		view = finder.findRequiredView(source, R.id.tv_live_emcee_name, "field 'mEmceeName'");
		target.mEmceeName = finder.castView(view, R.id.tv_live_emcee_name, "field 'mEmceeName'");
		view = finder.findRequiredView(source, R.id.ll_live_chat_edit, "field 'mChatLayout'");
		target.mChatLayout = finder.castView(view, R.id.ll_live_chat_edit, "field 'mChatLayout'");
		view = finder.findRequiredView(source, R.id.et_live_chat_input, "field 'mChatInput'");
		target.mChatInput = finder.castView(view, R.id.et_live_chat_input, "field 'mChatInput'");
		view = finder.findRequiredView(source, R.id.ll_live_shar_menu, "field 'mShareMenu'");
		target.mShareMenu = finder.castView(view, R.id.ll_live_shar_menu, "field 'mShareMenu'");
		int[] shareIds = {R.id.ll_live_shar_sinna, R.id.ll_live_shar_qq, R.id.ll_live_shar_wechat,
				R.id.ll_live_shar_qqzone, R.id.ll_live_shar_pyq};
		for (int id : shareIds) {
			view = finder.findRequiredView(source, id, "method 'onClick'");
			// The debouncing listener drops a click that follows another too quickly, so a double
			// tap reaches target.onClick once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				public void doClick(View v) {
					target.onClick(v);
				}
			});
		}
	}

	public void reset(T target) {
		// The share listeners stay attached; only the field references are cleared.
		target.mEmceeHead = null;
		target.mEmceeName = null;
		target.mChatLayout = null;
		target.mChatInput = null;
		target.mShareMenu = null;
	}
}
