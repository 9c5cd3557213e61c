package com.zennelio.phonelive.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.widget.AvatarView;

/**
 * Binds the live room views that ShowLiveActivityBase holds; each share entry calls target.onClick.
 */
public class ShowLiveActivityBase$$ViewInjector<T extends ShowLiveActivityBase> implements ButterKnife.Injector<T> {
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view = (View) finder.findRequiredView(source, R.id.iv_live_emcee_head, "field 'mEmceeHead'");
		target.mEmceeHead = ((AvatarView) finder.castView(view, R.id.iv_live_emcee_head, "field 'mEmceeHead'"));
		view = (View) finder.findRequiredView(source, R.id.tv_live_emcee_name, "field 'mEmceeName'");
		target.mEmceeName = ((TextView) finder.castView(view, R.id.tv_live_emcee_name, "field 'mEmceeName'"));
		view = (View) finder.findRequiredView(source, R.id.ll_live_chat_edit, "field 'mChatLayout'");
		target.mChatLayout = ((LinearLayout) finder.castView(view, R.id.ll_live_chat_edit, "field 'mChatLayout'"));
		view = (View) finder.findRequiredView(source, R.id.et_live_chat_input, "field 'mChatInput'");
		target.mChatInput = ((EditText) finder.castView(view, R.id.et_live_chat_input, "field 'mChatInput'"));
		view = (View) finder.findRequiredView(source, R.id.ll_live_shar_menu, "field 'mShareMenu'");
		target.mShareMenu = ((LinearLayout) finder.castView(view, R.id.ll_live_shar_menu, "field 'mShareMenu'"));
		int[] shareIds = {R.id.ll_live_shar_sinna, R.id.ll_live_shar_qq, R.id.ll_live_shar_wechat,
				R.id.ll_live_shar_qqzone, R.id.ll_live_shar_pyq};
		for (int id : shareIds) {
			view = (View) finder.findRequiredView(source, id, "method 'onClick'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				public void doClick(View v) {
					target.onClick(v);
				}
			});
		}
	}

	public void reset(T target) {
		target.mEmceeHead = null;
		target.mEmceeName = null;
		target.mChatLayout = null;
		target.mChatInput = null;
		target.mShareMenu = null;
	}
}
