/*
 * Binds the views of a VideoPlayerActivity layout to the activity's fields and sends their clicks
 * to its single onClick method. It adds these bindings on top of the parent injector's bindings.
 * inject looks up each required view by id in the source, stores it on the target where a field
 * exists, and attaches a debouncing listener. reset clears the stored fields after the parent has
 * cleared its own. Every click path ends in target.onClick(v), which has to tell the views apart
 * by id.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.ShowLiveActivityBase$$ViewInjector;

public class VideoPlayerActivity$$ViewInjector<T extends VideoPlayerActivity> extends ShowLiveActivityBase$$ViewInjector<T> {
	/**
	 * Calls the parent first so that inherited fields are bound before this activity's fields.
	 * findRequiredView throws when an id is absent, so a layout that lacks any of these ids fails
	 * here rather than later with a null field.
	 */
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);
		// The description string only feeds the error message raised for a missing view or a
		// failed cast. It has no effect on the binding itself.
		View view = finder.findRequiredView(source, R.id.ll_yp_labe, "field 'll_yp_labe' and method 'onClick'");
		target.ll_yp_labe = finder.castView(view, R.id.ll_yp_labe, "field 'll_yp_labe'");
		// DebouncingOnClickListener ignores repeat clicks that come in quick succession, and that
		// state is shared across all such listeners, so a fast double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_top_menu, "field 'll_top_menu'");
		target.ll_top_menu = finder.castView(view, R.id.ll_top_menu, "field 'll_top_menu'");
		view = finder.findRequiredView(source, R.id.lv_live_room, "field 'lv_live_room'");
		target.lv_live_room = finder.castView(view, R.id.lv_live_room, "field 'lv_live_room'");
		view = finder.findRequiredView(source, R.id.fl_bottom_menu, "field 'fl_bottom_menu'");
		target.fl_bottom_menu = finder.castView(view, R.id.fl_bottom_menu, "field 'fl_bottom_menu'");
		// The field name differs from the id here: the view with id video_view is stored as
		// mVideoSurfaceView.
		view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoSurfaceView'");
		target.mVideoSurfaceView = finder.castView(view, R.id.video_view, "field 'mVideoSurfaceView'");
		view = finder.findRequiredView(source, R.id.rl_loading, "field 'mLayoutLoading' and method 'onClick'");
		target.mLayoutLoading = finder.castView(view, R.id.rl_loading, "field 'mLayoutLoading'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_follow, "field 'mFollowEmcee' and method 'onClick'");
		target.mFollowEmcee = finder.castView(view, R.id.btn_follow, "field 'mFollowEmcee'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_count_audience, "field 'tv_count_audience'");
		target.tv_count_audience = finder.castView(view, R.id.tv_count_audience, "field 'tv_count_audience'");
		// From here on, views are looked up only to attach click listeners. No field holds them,
		// so reset has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.iv_live_emcee_head, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_live_shar, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_live_privatechat, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_live_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_live_room_info, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_live_chat, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_back_index, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.bt_send_chat, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_live_gift, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Nulls only the fields that inject assigned, after the parent resets its own. The click
	 * listeners stay attached to the views and still reference target.
	 */
	public void reset(T target) {
		super.reset(target);
		target.ll_yp_labe = null;
		target.ll_top_menu = null;
		target.lv_live_room = null;
		target.fl_bottom_menu = null;
		target.mVideoSurfaceView = null;
		target.mLayoutLoading = null;
		target.mFollowEmcee = null;
		target.tv_count_audience = null;
	}
}
