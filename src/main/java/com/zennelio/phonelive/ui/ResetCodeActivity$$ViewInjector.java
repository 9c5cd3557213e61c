/*
 * Binds ResetCodeActivity's views. inject fills four fields from source by id and attaches
 * debounced click listeners to three views, each calling target.onClick; reset nulls the same four
 * fields.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class ResetCodeActivity$$ViewInjector<T extends ResetCodeActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_enter_phonenum, "field 'et_enter_phonenum'");
    target.et_enter_phonenum = finder.castView(view, R.id.et_enter_phonenum, "field 'et_enter_phonenum'");
    view = finder.findRequiredView(source, R.id.et_enter_verification_code, "field 'et_enter_verification_code'");
    target.et_enter_verification_code = finder.castView(view, R.id.et_enter_verification_code, "field 'et_enter_verification_code'");
    view = finder.findRequiredView(source, R.id.et_set_new_code, "field 'et_set_new_code'");
    target.et_set_new_code = finder.castView(view, R.id.et_set_new_code, "field 'et_set_new_code'");
    // This view is both stored in a field and given a listener, so a single lookup serves both,
    // and the description names both uses for the missing-view error.
    view = finder.findRequiredView(source, R.id.btn_get_verificationcode, "field 'btn_get_verificationcode' and method 'onClick'");
    target.btn_get_verificationcode = finder.castView(view, R.id.btn_get_verificationcode, "field 'btn_get_verificationcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The reset and back views are only made clickable, not stored; findRequiredView still fails
    // if either id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_reset_password, "method 'onClick'");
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
   * Listeners set in inject remain on the views after reset, so clicks still reach target.onClick.
   */
  public void reset(T target) {
    target.et_enter_phonenum = null;
    target.et_enter_verification_code = null;
    target.et_set_new_code = null;
    target.btn_get_verificationcode = null;
  }
}
