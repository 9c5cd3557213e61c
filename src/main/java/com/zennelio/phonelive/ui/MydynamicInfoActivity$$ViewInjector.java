/*
 * Binds the views of MydynamicInfoActivity's layout into eight of the activity's fields and sends
 * clicks on five views to the activity's single onClick method. inject looks up each id in the
 * given source and casts the view into the matching field. Where a click is handled, it also
 * attaches a forwarder. reset sets the eight fields back to null. inject must run before the
 * activity reads any of these fields.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class MydynamicInfoActivity$$ViewInjector<T extends MydynamicInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with its quoted description if the layout lacks the id, so a missing view
   * stops injection at that point instead of leaving a null field behind.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_comment, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_private_chat_send, "field 'mSendChatBtn' and method 'onClick'");
    target.mSendChatBtn = finder.castView(view, R.id.iv_private_chat_send, "field 'mSendChatBtn'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // reaches onClick once. All five forwarders call the same target method, which tells the views
    // apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_private_chat_message, "field 'mMessageInput' and method 'onClick'");
    target.mMessageInput = finder.castView(view, R.id.et_private_chat_message, "field 'mMessageInput'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_click_to_add_others, "field 'iv_click_to_add_others' and method 'onClick'");
    target.iv_click_to_add_others = finder.castView(view, R.id.iv_click_to_add_others, "field 'iv_click_to_add_others'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_long_click_speak, "field 'tv_long_click_speak'");
    target.tv_long_click_speak = finder.castView(view, R.id.tv_long_click_speak, "field 'tv_long_click_speak'");
    view = finder.findRequiredView(source, R.id.tv_who, "field 'tv_who'");
    target.tv_who = finder.castView(view, R.id.tv_who, "field 'tv_who'");
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rl_delete' and method 'onClick'");
    target.rl_delete = finder.castView(view, R.id.rl_delete, "field 'rl_delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'main_pull_refresh_view'");
    target.main_pull_refresh_view = finder.castView(view, R.id.main_pull_refresh_view, "field 'main_pull_refresh_view'");
    // rl_back gets only a click forwarder and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.mSendChatBtn = null;
    target.mMessageInput = null;
    target.iv_click_to_add_others = null;
    target.tv_long_click_speak = null;
    target.tv_who = null;
    target.rl_delete = null;
    target.main_pull_refresh_view = null;
  }
}
