/*
 * Binds the recharge screen's views and click handlers onto a MyRechargeActivity instance for
 * ButterKnife. inject looks up each view by id in source, casts it and stores it in the target
 * field of the same name. It then sends clicks on the back and recharge-record targets to the
 * activity's single onClick(View). reset drops the stored view references again but leaves the
 * click listeners in place.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class MyRechargeActivity$$ViewInjector<T extends MyRechargeActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If an id is absent from source, or castView finds a view whose type
   * does not fit the field, ButterKnife fails with an error that includes the quoted description.
   * A layout change that removes or retypes one of these views therefore shows up here rather than
   * as a null later on.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ye1, "field 'tv_ye1'");
    target.tv_ye1 = finder.castView(view, R.id.tv_ye1, "field 'tv_ye1'");
    view = finder.findRequiredView(source, R.id.et_ye2, "field 'et_ye2'");
    target.et_ye2 = finder.castView(view, R.id.et_ye2, "field 'et_ye2'");
    view = finder.findRequiredView(source, R.id.rg_rg1, "field 'rg_rg1'");
    target.rg_rg1 = finder.castView(view, R.id.rg_rg1, "field 'rg_rg1'");
    view = finder.findRequiredView(source, R.id.rg_rg2, "field 'rg_rg2'");
    target.rg_rg2 = finder.castView(view, R.id.rg_rg2, "field 'rg_rg2'");
    view = finder.findRequiredView(source, R.id.rg_rg3, "field 'rg_rg3'");
    target.rg_rg3 = finder.castView(view, R.id.rg_rg3, "field 'rg_rg3'");
    view = finder.findRequiredView(source, R.id.rg_rg4, "field 'rg_rg4'");
    target.rg_rg4 = finder.castView(view, R.id.rg_rg4, "field 'rg_rg4'");
    view = finder.findRequiredView(source, R.id.rg1, "field 'rg1'");
    target.rg1 = finder.castView(view, R.id.rg1, "field 'rg1'");
    view = finder.findRequiredView(source, R.id.rg2, "field 'rg2'");
    target.rg2 = finder.castView(view, R.id.rg2, "field 'rg2'");
    view = finder.findRequiredView(source, R.id.rg3, "field 'rg3'");
    target.rg3 = finder.castView(view, R.id.rg3, "field 'rg3'");
    view = finder.findRequiredView(source, R.id.rg4, "field 'rg4'");
    target.rg4 = finder.castView(view, R.id.rg4, "field 'rg4'");
    view = finder.findRequiredView(source, R.id.rg5, "field 'rg5'");
    target.rg5 = finder.castView(view, R.id.rg5, "field 'rg5'");
    view = finder.findRequiredView(source, R.id.rg6, "field 'rg6'");
    target.rg6 = finder.castView(view, R.id.rg6, "field 'rg6'");
    view = finder.findRequiredView(source, R.id.rg7, "field 'rg7'");
    target.rg7 = finder.castView(view, R.id.rg7, "field 'rg7'");
    view = finder.findRequiredView(source, R.id.rg8, "field 'rg8'");
    target.rg8 = finder.castView(view, R.id.rg8, "field 'rg8'");
    view = finder.findRequiredView(source, R.id.rg9, "field 'rg9'");
    target.rg9 = finder.castView(view, R.id.rg9, "field 'rg9'");
    view = finder.findRequiredView(source, R.id.ll_ll12, "field 'll_ll12'");
    target.ll_ll12 = finder.castView(view, R.id.ll_ll12, "field 'll_ll12'");
    view = finder.findRequiredView(source, R.id.ll_ll13, "field 'll_ll13'");
    target.ll_ll13 = finder.castView(view, R.id.ll_ll13, "field 'll_ll13'");
    // The description names the method rather than a field because this view is only wired for
    // clicks and is never stored on target.
    view = finder.findRequiredView(source, R.id.rl_back_to_pre, "method 'onClick'");
    // The debouncing listener swallows a rapid second tap, so one quick double click enters
    // onClick only once. Both click targets pass the same view p0 along, and the activity tells
    // them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the view fields that inject assigned. target must not touch them afterwards
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.tv_ye1 = null;
    target.et_ye2 = null;
    target.rg_rg1 = null;
    target.rg_rg2 = null;
    target.rg_rg3 = null;
    target.rg_rg4 = null;
    target.rg1 = null;
    target.rg2 = null;
    target.rg3 = null;
    target.rg4 = null;
    target.rg5 = null;
    target.rg6 = null;
    target.rg7 = null;
    target.rg8 = null;
    target.rg9 = null;
    target.ll_ll12 = null;
    target.ll_ll13 = null;
  }
}
