/*
 * Binds the views of the attention screen into the activity's fields. It also routes the back
 * control's clicks to onClick through a debouncing listener. Each lookup fails if its id is
 * absent, and reset nulls every field set here.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class AttentionActivity$$ViewInjector<T extends com.zennelio.phonelive.ui.AttentionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in rlBackToPre and given a click listener, so one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.rl_back_to_pre, "field 'rlBackToPre' and method 'onClick'");
    target.rlBackToPre = finder.castView(view, R.id.rl_back_to_pre, "field 'rlBackToPre'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining four views are only stored; castView converts each one to its declared field
    // type.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
    target.avloadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
  }

  @Override public void reset(T target) {
    // Clearing the fields drops the activity's references to these views once reset is called.
    target.rlBackToPre = null;
    target.recycler = null;
    target.rlNodata = null;
    target.swipeRefresh = null;
    target.avloadingIndicatorView = null;
  }
}
