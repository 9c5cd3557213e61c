/*
 * Stores the view behind tv_click_not_ZFB in its field. It also attaches debouncing click
 * listeners that send the clicks of six views to the activity's onClick. Each lookup fails if its
 * id is absent from the layout.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class BindZFBActivity$$ViewInjector<T extends BindZFBActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only this view is both kept in a field and made clickable, since the activity also restyles
    // it in initView.
    view = finder.findRequiredView(source, R.id.tv_click_not_ZFB, "field 'tv_click_not_ZFB' and method 'onClick'");
    target.tv_click_not_ZFB = finder.castView(view, R.id.tv_click_not_ZFB, "field 'tv_click_not_ZFB'");
    // Each DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The other five views are looked up only to receive listeners and are not stored anywhere.
    view = finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_safe_of_capital, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_identify_your_Info, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_one_key_bind_ZFB, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_anchor_agreement, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the one stored field needs clearing; the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.tv_click_not_ZFB = null;
  }
}
