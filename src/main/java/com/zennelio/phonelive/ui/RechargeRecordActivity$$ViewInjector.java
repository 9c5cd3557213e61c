/*
 * Binds the recharge history list and its empty-state layout as fields, and sends taps on the back
 * row to onClick through a debounced listener. reset nulls the two fields, and the back row's
 * listener stays attached.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RechargeRecordActivity$$ViewInjector<T extends RechargeRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_recharge_list, "field 'lv_recharge_list'");
    target.lv_recharge_list = finder.castView(view, R.id.lv_recharge_list, "field 'lv_recharge_list'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.rl_back_to_pre, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.lv_recharge_list = null;
    target.rl_no_data = null;
  }
}
