/*
 * Binds RegisterSecondStepActivity's layout to the activity. inject looks up each required view by
 * id in source and casts it into the matching field on target. It also attaches click listeners to
 * six views, and every listener forwards to target.onClick, which branches on the view id. The
 * fields must be injected before the activity reads them. reset later clears the five field
 * references, but the listeners attached during inject stay on their views.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RegisterSecondStepActivity$$ViewInjector<T extends RegisterSecondStepActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is not
    // in source, so a layout missing any of these ids stops injection at that view.
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    view = finder.findRequiredView(source, R.id.tv_choose_gender, "field 'tv_choose_gender'");
    target.tv_choose_gender = finder.castView(view, R.id.tv_choose_gender, "field 'tv_choose_gender'");
    view = finder.findRequiredView(source, R.id.tv_choose_birthday, "field 'tv_choose_birthday'");
    target.tv_choose_birthday = finder.castView(view, R.id.tv_choose_birthday, "field 'tv_choose_birthday'");
    view = finder.findRequiredView(source, R.id.tv_choose_constellation, "field 'tv_choose_constellation'");
    target.tv_choose_constellation = finder.castView(view, R.id.tv_choose_constellation, "field 'tv_choose_constellation'");
    view = finder.findRequiredView(source, R.id.tv_choose_introduce, "field 'tv_choose_introduce'");
    target.tv_choose_introduce = finder.castView(view, R.id.tv_choose_introduce, "field 'tv_choose_introduce'");
    view = finder.findRequiredView(source, R.id.ll_choose_gender, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after another
    // before doClick runs; all six listeners pass the clicked view so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_birthday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_constellation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_introduce, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_register_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls only the five TextView fields; the six click targets were never stored in fields, so
   * there is nothing else to clear.
   */
  public void reset(T target) {
    target.tv_user_agreement = null;
    target.tv_choose_gender = null;
    target.tv_choose_birthday = null;
    target.tv_choose_constellation = null;
    target.tv_choose_introduce = null;
  }
}
