/*
 * Binds RecommendHotActivity's views through ButterKnife: inject finds the list view by id and
 * stores it in the target's field, then attaches a debounced click listener to the complete button
 * that forwards to target.onClick, and reset clears the list field again.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RecommendHotActivity$$ViewInjector<T extends RecommendHotActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_recommend_hot, "field 'lv_recommend_hot'");
    target.lv_recommend_hot = finder.castView(view, R.id.lv_recommend_hot, "field 'lv_recommend_hot'");
    view = finder.findRequiredView(source, R.id.rl_commplete, "method 'onClick'");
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

  public void reset(T target) {
    target.lv_recommend_hot = null;
  }
}
