/*
 * Binds RegisterChooseSexInfoActivity's male and female icons into its fields and routes clicks on
 * the back button and both choice rows to its onClick through debounced listeners. reset nulls the
 * two icon fields but leaves the listeners in place.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RegisterChooseSexInfoActivity$$ViewInjector<T extends RegisterChooseSexInfoActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both icon ids must exist in the layout, because a required lookup that fails stops the
    // binding.
    view = finder.findRequiredView(source, R.id.iv_sex_male, "field 'iv_sex_male'");
    target.iv_sex_male = finder.castView(view, R.id.iv_sex_male, "field 'iv_sex_male'");
    view = finder.findRequiredView(source, R.id.iv_sex_female, "field 'iv_sex_female'");
    target.iv_sex_female = finder.castView(view, R.id.iv_sex_female, "field 'iv_sex_female'");
    // This and the next two bindings look up views only to attach listeners, so no field keeps
    // them.
    view = finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_choose_male_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_choose_female_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields set by inject are cleared here.
   */
  public void reset(T target) {
    target.iv_sex_male = null;
    target.iv_sex_female = null;
  }
}
