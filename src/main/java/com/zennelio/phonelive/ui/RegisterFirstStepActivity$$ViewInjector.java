/*
 * Binds the registration screen's views into the activity's fields and wires its click handlers.
 * inject looks up each required view by id in source, casts it to the field's type and assigns it.
 * Three ids (the get-code button, the back arrow and the next-step row) get a debouncing listener
 * that forwards the view to target.onClick, which then dispatches on the view id. reset nulls the
 * seven field references and leaves the listeners in place.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RegisterFirstStepActivity$$ViewInjector<T extends RegisterFirstStepActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so every
   * id here must exist in the inflated layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_enter_phonenum, "field 'et_enter_phonenum'");
    target.et_enter_phonenum = finder.castView(view, R.id.et_enter_phonenum, "field 'et_enter_phonenum'");
    view = finder.findRequiredView(source, R.id.et_enter_code, "field 'et_enter_code'");
    target.et_enter_code = finder.castView(view, R.id.et_enter_code, "field 'et_enter_code'");
    view = finder.findRequiredView(source, R.id.et_enter_verificationcode, "field 'et_enter_verificationcode'");
    target.et_enter_verificationcode = finder.castView(view, R.id.et_enter_verificationcode, "field 'et_enter_verificationcode'");
    view = finder.findRequiredView(source, R.id.et_enter_invitationcode, "field 'et_enter_invitationcode'");
    target.et_enter_invitationcode = finder.castView(view, R.id.et_enter_invitationcode, "field 'et_enter_invitationcode'");
    // One lookup serves both the field assignment and the click listener, so the description names
    // both uses for the error text.
    view = finder.findRequiredView(source, R.id.btn_get_verificationcode, "field 'btn_get_verificationcode' and method 'onClick'");
    target.btn_get_verificationcode = finder.castView(view, R.id.btn_get_verificationcode, "field 'btn_get_verificationcode'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot fire two code
    // requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_next_step, "field 'iv_next_step'");
    target.iv_next_step = finder.castView(view, R.id.iv_next_step, "field 'iv_next_step'");
    view = finder.findRequiredView(source, R.id.tv_anchor_agreement, "field 'tv_anchor_agreement'");
    target.tv_anchor_agreement = finder.castView(view, R.id.tv_anchor_agreement, "field 'tv_anchor_agreement'");
    // The back arrow and the next-step row are looked up only to attach listeners; the activity
    // keeps no field for them.
    view = finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_register_next_step, "method 'onClick'");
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
   * Only field references are cleared here; listeners attached by inject remain on the views.
   */
  @Override public void reset(T target) {
    target.et_enter_phonenum = null;
    target.et_enter_code = null;
    target.et_enter_verificationcode = null;
    target.et_enter_invitationcode = null;
    target.btn_get_verificationcode = null;
    target.iv_next_step = null;
    target.tv_anchor_agreement = null;
  }
}
