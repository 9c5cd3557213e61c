/*
 * Binds the publish popup's two text views by id and sends taps on either of them to the
 * activity's onClick through debounced listeners. reset only nulls the two field references and
 * leaves the click listeners attached to the views.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class PublishActivity$$ViewInjector<T extends PublishActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails injection if the id is missing from the layout, and the description
    // string names the field and method in that error. The same view is then bound to the field
    // and given the listener.
    view = finder.findRequiredView(source, R.id.iv_pub, "field 'tv_pub' and method 'onClick'");
    target.tv_pub = finder.castView(view, R.id.iv_pub, "field 'tv_pub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_beginlive, "field 'tv_beginlive' and method 'onClick'");
    target.tv_beginlive = finder.castView(view, R.id.iv_beginlive, "field 'tv_beginlive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_pub = null;
    target.tv_beginlive = null;
  }
}
