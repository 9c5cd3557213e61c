/*
 * Binds the push screen's list view and two toggle icons as fields, and routes taps on the back
 * row and both toggle rows to the activity's single onClick. Listeners sit on the rl_handle rows,
 * not on the iv_handle icons inside them, so a tap anywhere on a row counts. reset nulls the three
 * bound fields only.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class PushManageActivity$$ViewInjector<T extends PushManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pushed_message, "field 'lv_pushed_message'");
    target.lv_pushed_message = finder.castView(view, R.id.lv_pushed_message, "field 'lv_pushed_message'");
    view = finder.findRequiredView(source, R.id.iv_handle1, "field 'iv_handle1'");
    target.iv_handle1 = finder.castView(view, R.id.iv_handle1, "field 'iv_handle1'");
    view = finder.findRequiredView(source, R.id.iv_handle2, "field 'iv_handle2'");
    target.iv_handle2 = finder.castView(view, R.id.iv_handle2, "field 'iv_handle2'");
    // This view is bound for its click alone, so it gets no field assignment.
    view = finder.findRequiredView(source, R.id.rl_title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_handle1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_handle2, "method 'onClick'");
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
   * Only fields are cleared here; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.lv_pushed_message = null;
    target.iv_handle1 = null;
    target.iv_handle2 = null;
  }
}
