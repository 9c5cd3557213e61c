/*
 * Binds the 22 view fields of HomePageActivity to views found by id in a given source, and routes
 * clicks on 12 ids to the activity's single onClick handler. inject looks up each id with
 * ButterKnife.Finder and casts the view to the field's declared type. Where the activity's
 * @OnClick list names that id, inject also attaches a debouncing click listener. reset clears the
 * same 22 fields. Because this class writes the fields directly, the target's annotated fields
 * must stay non-private, and its onClick must accept a View.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

/**
 * The type parameter ties the injector to HomePageActivity or a subclass, so every field written
 * below must exist on it with a compatible type.
 */
public class HomePageActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.HomePageActivity> implements ButterKnife.Injector<T> {
  /**
   * source is passed unchanged to every finder call, which searches it for each id. The one local
   * view variable is reused for every lookup, so each listener is attached before the variable is
   * reassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description text when the id is absent, so
    // each of these ids must exist in the layout the activity inflates. The text names both the
    // field and the click method bound to this view.
    view = finder.findRequiredView(source, R.id.av_home_page_uhead, "field 'av_home_page_uhead' and method 'onClick'");
    // castView converts the found view to the field's type. A layout whose view at this id is of
    // another class fails here rather than at first use.
    target.av_home_page_uhead = finder.castView(view, R.id.av_home_page_uhead, "field 'av_home_page_uhead'");
    // DebouncingOnClickListener filters rapid repeated clicks and forwards the rest to doClick.
    // Every listener here calls the same target.onClick, which dispatches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These views are display-only: they are found and cast but get no listener, so clicks on them
    // do nothing unless the activity adds one.
    view = finder.findRequiredView(source, R.id.tv_home_page_uname, "field 'tv_home_page_uname'");
    target.tv_home_page_uname = finder.castView(view, R.id.tv_home_page_uname, "field 'tv_home_page_uname'");
    view = finder.findRequiredView(source, R.id.tv_others_name, "field 'tv_others_name'");
    target.tv_others_name = finder.castView(view, R.id.tv_others_name, "field 'tv_others_name'");
    view = finder.findRequiredView(source, R.id.tv_info_u_live_num, "field 'tv_info_u_live_num'");
    target.tv_info_u_live_num = finder.castView(view, R.id.tv_info_u_live_num, "field 'tv_info_u_live_num'");
    view = finder.findRequiredView(source, R.id.tv_home_page_fans, "field 'tv_home_page_fans'");
    target.tv_home_page_fans = finder.castView(view, R.id.tv_home_page_fans, "field 'tv_home_page_fans'");
    view = finder.findRequiredView(source, R.id.tv_home_page_follow, "field 'tv_home_page_follow'");
    target.tv_home_page_follow = finder.castView(view, R.id.tv_home_page_follow, "field 'tv_home_page_follow'");
    view = finder.findRequiredView(source, R.id.tv_info_order_btn, "field 'tv_info_order_btn' and method 'onClick'");
    target.tv_info_order_btn = finder.castView(view, R.id.tv_info_order_btn, "field 'tv_info_order_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home_page_id, "field 'tv_home_page_id'");
    target.tv_home_page_id = finder.castView(view, R.id.tv_home_page_id, "field 'tv_home_page_id'");
    view = finder.findRequiredView(source, R.id.img_mystate, "field 'img_mystate' and method 'onClick'");
    target.img_mystate = finder.castView(view, R.id.img_mystate, "field 'img_mystate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_state_single, "field 'img_state_single' and method 'onClick'");
    target.img_state_single = finder.castView(view, R.id.img_state_single, "field 'img_state_single'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_store, "field 'img_store' and method 'onClick'");
    target.img_store = finder.castView(view, R.id.img_store, "field 'img_store'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field and id names differ here: the view with id tv_home_page_menu_follow is stored in
    // mFollowState, the follow label the activity toggles.
    view = finder.findRequiredView(source, R.id.tv_home_page_menu_follow, "field 'mFollowState'");
    target.mFollowState = finder.castView(view, R.id.tv_home_page_menu_follow, "field 'mFollowState'");
    view = finder.findRequiredView(source, R.id.tv_home_page_black_state, "field 'mTvBlackState'");
    target.mTvBlackState = finder.castView(view, R.id.tv_home_page_black_state, "field 'mTvBlackState'");
    view = finder.findRequiredView(source, R.id.gv_mystate, "field 'gv_mystate'");
    target.gv_mystate = finder.castView(view, R.id.gv_mystate, "field 'gv_mystate'");
    view = finder.findRequiredView(source, R.id.lv_mystate, "field 'lv_mystate'");
    target.lv_mystate = finder.castView(view, R.id.lv_mystate, "field 'lv_mystate'");
    view = finder.findRequiredView(source, R.id.lv_mystore, "field 'lv_mystore'");
    target.lv_mystore = finder.castView(view, R.id.lv_mystore, "field 'lv_mystore'");
    view = finder.findRequiredView(source, R.id.ll_myDynamic_noData, "field 'll_myDynamic_noData'");
    target.ll_myDynamic_noData = finder.castView(view, R.id.ll_myDynamic_noData, "field 'll_myDynamic_noData'");
    view = finder.findRequiredView(source, R.id.ll_myDynamic_loading_animation, "field 'll_myDynamic_loading_animation'");
    target.ll_myDynamic_loading_animation = finder.castView(view, R.id.ll_myDynamic_loading_animation, "field 'll_myDynamic_loading_animation'");
    // This is the pull-to-refresh container. The activity registers its refresh and load-more
    // listener on this field, so the field must be set before that happens.
    view = finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = finder.castView(view, R.id.main_pull_refresh_view, "field 'mPullToRefreshView'");
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmore_view'");
    target.loadmore_view = finder.castView(view, R.id.loadmore_view, "field 'loadmore_view'");
    view = finder.findRequiredView(source, R.id.rl_onlive, "field 'rl_onlive' and method 'onClick'");
    target.rl_onlive = finder.castView(view, R.id.rl_onlive, "field 'rl_onlive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_homepage_bottom, "field 'll_homepage_bottom'");
    target.ll_homepage_bottom = finder.castView(view, R.id.ll_homepage_bottom, "field 'll_homepage_bottom'");
    // From here on, the ids have a click method but no field. The found view is only used to
    // attach the listener and is not kept on the target.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.real_home_page_follow, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_home_page_menu_lahei, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_home_page_menu_follow, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_home_page_menu_privatechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each of the 22 fields set in inject, so the target no longer holds those views. The
   * listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.av_home_page_uhead = null;
    target.tv_home_page_uname = null;
    target.tv_others_name = null;
    target.tv_info_u_live_num = null;
    target.tv_home_page_fans = null;
    target.tv_home_page_follow = null;
    target.tv_info_order_btn = null;
    target.tv_home_page_id = null;
    target.img_mystate = null;
    target.img_state_single = null;
    target.img_store = null;
    target.mFollowState = null;
    target.mTvBlackState = null;
    target.gv_mystate = null;
    target.lv_mystate = null;
    target.lv_mystore = null;
    target.ll_myDynamic_noData = null;
    target.ll_myDynamic_loading_animation = null;
    target.mPullToRefreshView = null;
    target.loadmore_view = null;
    target.rl_onlive = null;
    target.ll_homepage_bottom = null;
  }
}
