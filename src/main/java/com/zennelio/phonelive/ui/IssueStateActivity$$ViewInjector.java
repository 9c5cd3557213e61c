/*
 * Looks up each view the activity needs in its source by resource id, stores it in the matching
 * field of the target activity, and attaches debounced click handlers to the send and back views
 * that both forward to the activity's single onClick(View). reset nulls the same seven fields so
 * the activity no longer holds them.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class IssueStateActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.IssueStateActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so each
    // of these ids must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.img_goto_photo, "field 'img_photo'");
    target.img_photo = finder.castView(view, R.id.img_goto_photo, "field 'img_photo'");
    view = finder.findRequiredView(source, R.id.edit_state_content, "field 'stateContent'");
    target.stateContent = finder.castView(view, R.id.edit_state_content, "field 'stateContent'");
    view = finder.findRequiredView(source, R.id.tv_current_num, "field 'currentNum'");
    target.currentNum = finder.castView(view, R.id.tv_current_num, "field 'currentNum'");
    view = finder.findRequiredView(source, R.id.real_location, "field 'real_location'");
    target.real_location = finder.castView(view, R.id.real_location, "field 'real_location'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationData'");
    target.locationData = finder.castView(view, R.id.tv_location, "field 'locationData'");
    view = finder.findRequiredView(source, R.id.rl_send, "field 'rl_send' and method 'onClick'");
    target.rl_send = finder.castView(view, R.id.rl_send, "field 'rl_send'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession; the activity's
    // canSend flag adds its own guard on top of this for the send button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_v, "field 'view_v'");
    target.view_v = view;
    view = finder.findRequiredView(source, R.id.real_pub_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.img_photo = null;
    target.stateContent = null;
    target.currentNum = null;
    target.real_location = null;
    target.locationData = null;
    target.rl_send = null;
    target.view_v = null;
  }
}
