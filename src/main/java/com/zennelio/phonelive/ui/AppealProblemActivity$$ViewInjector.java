/*
 * Binds the ten clickable views of the appeal screen to the activity's single onClick handler,
 * which then switches on the clicked view's id. inject looks up each view in the given source and
 * fails if it is absent. It wraps each call in a debouncing listener so that a rapid second tap is
 * dropped. No view is kept in a field, so reset has nothing to clear.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class AppealProblemActivity$$ViewInjector<T extends AppealProblemActivity> implements ButterKnife.Injector<T> {
  /**
   * finder and source decide where the views are searched for; the same inject serves any target
   * that is an AppealProblemActivity or a subclass of it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout; the quoted text
    // names the binding in that error message.
    view = finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
    // DebouncingOnClickListener passes a click on to doClick and ignores further clicks until the
    // current one has been handled, so a double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_how_to_appeal, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_appeal_time, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_about_attachment, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_under_sixteen, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_how_to_prove_under_eighteen, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_why_attachment_illegal, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_why_attachment_firearms, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_why_attachment_drugs, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last binding. All ten listeners call the same target.onClick, so adding an entry
    // means binding it here and also adding a case in the activity's switch.
    view = finder.findRequiredView(source, R.id.tv_contact_online_service, "method 'onClick'");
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
   * Left empty because inject stores no views on the target, only listeners on the views
   * themselves.
   */
  @Override public void reset(T target) {
  }
}
