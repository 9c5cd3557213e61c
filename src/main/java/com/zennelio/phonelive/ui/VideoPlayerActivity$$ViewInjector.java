package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.ShowLiveActivityBase$$ViewInjector;

/**
 * Binds the VideoPlayerActivity fields and click handlers on top of the base class bindings. Every
 * lookup is required, so a layout lacking any of these ids fails when inject runs.
 */
public class VideoPlayerActivity$$ViewInjector<T extends VideoPlayerActivity> extends ShowLiveActivityBase$$ViewInjector<T> {
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Base bindings run first, so fields set by the superclass exist before the ones below are
		// added.
		super.inject(finder, target, source);
		// One lookup feeds both the field and the click listener. The description names both uses,
		// so a missing view reports what depended on it.
		View view1 = finder.findRequiredView(source, R.id.ll_yp_labe, "field 'll_yp_labe' and method 'onClick'");
		target.ll_yp_labe = finder.castView(view1, R.id.ll_yp_labe, "field 'll_yp_labe'");
		// All clickable views route to the single target.onClick. That handler must tell them
		// apart by view id.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view2 = finder.findRequiredView(source, R.id.ll_top_menu, "field 'll_top_menu'");
		target.ll_top_menu = finder.castView(view2, R.id.ll_top_menu, "field 'll_top_menu'");
		View view3 = finder.findRequiredView(source, R.id.lv_live_room, "field 'lv_live_room'");
		target.lv_live_room = finder.castView(view3, R.id.lv_live_room, "field 'lv_live_room'");
		View view4 = finder.findRequiredView(source, R.id.fl_bottom_menu, "field 'fl_bottom_menu'");
		target.fl_bottom_menu = finder.castView(view4, R.id.fl_bottom_menu, "field 'fl_bottom_menu'");
		View view5 = finder.findRequiredView(source, R.id.video_view, "field 'mVideoSurfaceView'");
		target.mVideoSurfaceView = finder.castView(view5, R.id.video_view, "field 'mVideoSurfaceView'");
		View view6 = finder.findRequiredView(source, R.id.rl_loading, "field 'mLayoutLoading' and method 'onClick'");
		target.mLayoutLoading = finder.castView(view6, R.id.rl_loading, "field 'mLayoutLoading'");
		view6.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view7 = finder.findRequiredView(source, R.id.btn_follow, "field 'mFollowEmcee' and method 'onClick'");
		target.mFollowEmcee = finder.castView(view7, R.id.btn_follow, "field 'mFollowEmcee'");
		view7.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view8 = finder.findRequiredView(source, R.id.tv_count_audience, "field 'tv_count_audience'");
		target.tv_count_audience = finder.castView(view8, R.id.tv_count_audience, "field 'tv_count_audience'");
		// From here on, views are only wired for clicks and never stored. That is why reset has
		// nothing to clear for them.
		View view9 = finder.findRequiredView(source, R.id.iv_live_emcee_head, "method 'onClick'");
		view9.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view10 = finder.findRequiredView(source, R.id.iv_live_shar, "method 'onClick'");
		view10.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view11 = finder.findRequiredView(source, R.id.iv_live_privatechat, "method 'onClick'");
		view11.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view12 = finder.findRequiredView(source, R.id.iv_live_back, "method 'onClick'");
		view12.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view13 = finder.findRequiredView(source, R.id.ll_live_room_info, "method 'onClick'");
		view13.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view14 = finder.findRequiredView(source, R.id.iv_live_chat, "method 'onClick'");
		view14.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view15 = finder.findRequiredView(source, R.id.btn_back_index, "method 'onClick'");
		view15.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view16 = finder.findRequiredView(source, R.id.bt_send_chat, "method 'onClick'");
		view16.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view17 = finder.findRequiredView(source, R.id.iv_live_gift, "method 'onClick'");
		view17.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Nulls only the eight fields that inject assigned, after the base reset. Listeners already
	 * set on the views are left in place.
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
