/*
 * Binds RegisterChooseSexActivity's two sex icons into its fields and hooks the back, male and
 * female rows to its single onClick through debounced listeners. reset clears only the two icon
 * fields.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RegisterChooseSexActivity$$ViewInjector<T extends RegisterChooseSexActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at once if the layout lacks the id, instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.iv_sex_male, "field 'iv_sex_male'");
    // castView returns the found view as the field's declared type, ImageView here.
    target.iv_sex_male = finder.castView(view, R.id.iv_sex_male, "field 'iv_sex_male'");
    view = finder.findRequiredView(source, R.id.iv_sex_female, "field 'iv_sex_female'");
    target.iv_sex_female = finder.castView(view, R.id.iv_sex_female, "field 'iv_sex_female'");
    // The local view variable is reused for every lookup, and each lookup is followed at once by
    // its own listener.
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
    // This row and the next share onClick with the back button; onClick tells them apart by view
    // id.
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
   * Only the fields are nulled, while the listeners stay attached to their views.
   */
  public void reset(T target) {
    target.iv_sex_male = null;
    target.iv_sex_female = null;
  }
}
