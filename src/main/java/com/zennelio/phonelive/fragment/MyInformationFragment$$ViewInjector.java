/*
 * Binds the view fields of MyInformationFragment to views found in a given source and clears them
 * again. For each of the 21 annotated fields, inject looks the view up by its resource id, casts
 * it to the field's declared type and assigns it straight onto the target; reset sets the same 21
 * fields back to null. The two methods must list the same fields, or a field would stay bound
 * after reset.
 */
package com.zennelio.phonelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

/**
 * Assigns the fragment's fields directly from outside the class, so those fields cannot be
 * private; since this class sits in the same package, package-private access is enough.
 */
public class MyInformationFragment$$ViewInjector<T extends MyInformationFragment> implements ButterKnife.Injector<T> {
  /**
   * The fragment calls ButterKnife.inject(this, view), and that arrives here with source set to
   * the inflated root view. Each field is handled in two steps: find the view, then cast it. The
   * quoted text names the field in the error that is raised when a lookup or cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout that
    // lacks any of these ids breaks injection right away rather than causing a null later.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    // castView infers the target type from the field being assigned, so a layout view whose class
    // does not match the field's declared type fails here, with the same field description in the
    // message.
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tv_user_id'");
    target.tv_user_id = finder.castView(view, R.id.tv_user_id, "field 'tv_user_id'");
    view = finder.findRequiredView(source, R.id.img_mystate, "field 'img_mystate'");
    target.img_mystate = finder.castView(view, R.id.img_mystate, "field 'img_mystate'");
    view = finder.findRequiredView(source, R.id.img_state_single, "field 'img_state_single'");
    target.img_state_single = finder.castView(view, R.id.img_state_single, "field 'img_state_single'");
    view = finder.findRequiredView(source, R.id.img_store, "field 'img_store'");
    target.img_store = finder.castView(view, R.id.img_store, "field 'img_store'");
    view = finder.findRequiredView(source, R.id.gv_mystate, "field 'gv_mystate'");
    target.gv_mystate = finder.castView(view, R.id.gv_mystate, "field 'gv_mystate'");
    view = finder.findRequiredView(source, R.id.lv_mystate, "field 'lv_mystate'");
    target.lv_mystate = finder.castView(view, R.id.lv_mystate, "field 'lv_mystate'");
    view = finder.findRequiredView(source, R.id.lv_mystore, "field 'lv_mystore'");
    target.lv_mystore = finder.castView(view, R.id.lv_mystore, "field 'lv_mystore'");
    view = finder.findRequiredView(source, R.id.tv_info_u_follow_num, "field 'mFollowNum'");
    target.mFollowNum = finder.castView(view, R.id.tv_info_u_follow_num, "field 'mFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_info_u_fans_num, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, R.id.tv_info_u_fans_num, "field 'mFansNum'");
    view = finder.findRequiredView(source, R.id.tv_info_u_live_num, "field 'tv_info_u_live_num'");
    target.tv_info_u_live_num = finder.castView(view, R.id.tv_info_u_live_num, "field 'tv_info_u_live_num'");
    view = finder.findRequiredView(source, R.id.rl_info_order_btn, "field 'rl_info_order_btn'");
    target.rl_info_order_btn = finder.castView(view, R.id.rl_info_order_btn, "field 'rl_info_order_btn'");
    view = finder.findRequiredView(source, R.id.tv_my_account, "field 'tv_my_account'");
    target.tv_my_account = finder.castView(view, R.id.tv_my_account, "field 'tv_my_account'");
    view = finder.findRequiredView(source, R.id.tv_my_profit, "field 'tv_my_profit'");
    target.tv_my_profit = finder.castView(view, R.id.tv_my_profit, "field 'tv_my_profit'");
    view = finder.findRequiredView(source, R.id.tv_my_level, "field 'tv_my_level'");
    target.tv_my_level = finder.castView(view, R.id.tv_my_level, "field 'tv_my_level'");
    view = finder.findRequiredView(source, R.id.iv_info_private_core, "field 'mPrivateCore'");
    target.mPrivateCore = finder.castView(view, R.id.iv_info_private_core, "field 'mPrivateCore'");
    view = finder.findRequiredView(source, R.id.ll_myDynamic_noData, "field 'll_myDynamic_noData'");
    target.ll_myDynamic_noData = finder.castView(view, R.id.ll_myDynamic_noData, "field 'll_myDynamic_noData'");
    view = finder.findRequiredView(source, R.id.ll_myDynamic_loading_animation, "field 'll_myDynamic_loading_animation'");
    target.ll_myDynamic_loading_animation = finder.castView(view, R.id.ll_myDynamic_loading_animation, "field 'll_myDynamic_loading_animation'");
    view = finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'main_pull_refresh_view'");
    target.main_pull_refresh_view = finder.castView(view, R.id.main_pull_refresh_view, "field 'main_pull_refresh_view'");
    view = finder.findRequiredView(source, R.id.tv_chat_num, "field 'tv_chat_num'");
    target.tv_chat_num = finder.castView(view, R.id.tv_chat_num, "field 'tv_chat_num'");
  }

  /**
   * Drops every view reference that inject set, in the same field order; after this the fragment's
   * bound fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mIvAvatar = null;
    target.mTvName = null;
    target.tv_user_id = null;
    target.img_mystate = null;
    target.img_state_single = null;
    target.img_store = null;
    target.gv_mystate = null;
    target.lv_mystate = null;
    target.lv_mystore = null;
    target.mFollowNum = null;
    target.mFansNum = null;
    target.tv_info_u_live_num = null;
    target.rl_info_order_btn = null;
    target.tv_my_account = null;
    target.tv_my_profit = null;
    target.tv_my_level = null;
    target.mPrivateCore = null;
    target.ll_myDynamic_noData = null;
    target.ll_myDynamic_loading_animation = null;
    target.main_pull_refresh_view = null;
    target.tv_chat_num = null;
  }
}
