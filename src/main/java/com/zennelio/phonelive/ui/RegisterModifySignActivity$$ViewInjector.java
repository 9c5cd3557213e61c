/*
 * Binds the signature editor's input field and counter view into the activity and routes its two
 * buttons to onClick. inject finds each required view by id and casts it; the back arrow and the
 * save view get debouncing listeners that forward to target.onClick. reset nulls the two fields.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RegisterModifySignActivity$$ViewInjector<T extends RegisterModifySignActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
    target.edit_input = finder.castView(view, R.id.edit_input, "field 'edit_input'");
    view = finder.findRequiredView(source, R.id.iv_editInfo_clean, "field 'iv_editInfo_clean'");
    target.iv_editInfo_clean = finder.castView(view, R.id.iv_editInfo_clean, "field 'iv_editInfo_clean'");
    // The back arrow and save view are looked up only to attach listeners, so no field holds them.
    view = finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save_sign, "method 'onClick'");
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
   * Listeners set in inject are left attached; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.edit_input = null;
    target.iv_editInfo_clean = null;
  }
}
