/*
 * Wires the eight tappable items of the recharge help screen, including back, the six topic rows
 * and the customer-service entry, to the activity's single onClick through debounced listeners. No
 * view is stored in a field, so there are no references to clear in reset. Every id is looked up
 * as required, so a layout missing any of them makes injection fail with the "method 'onClick'"
 * description.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RechargeProblemActivity$$ViewInjector<T extends RechargeProblemActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are bound in the same order as the ids in the @OnClick annotation, and each lookup
    // reuses the local view variable.
    view = finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The listener type drops repeat taps that arrive before the previous click is handled, which
    // keeps one tap from opening two web pages.
    view = finder.findRequiredView(source, R.id.iv_how_to_recharge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ios_recharge_way, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_wx_zfb_recharge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_recharge_wrong_account, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_has_upper_limit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_not_recharge_to_account, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Like the image items above it, this text view forwards its taps to the same onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_contact_online_service, "method 'onClick'");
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
   * Left empty because inject assigns no fields, only listeners.
   */
  @Override public void reset(T target) {
  }
}
