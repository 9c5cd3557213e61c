/*
 * Binds GetRecordActivity's list and empty-state views by id and sends back-button clicks to its
 * onClick. reset nulls both view fields.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class GetRecordActivity$$ViewInjector<T extends com.zennelio.phonelive.ui
        .GetRecordActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent and uses the quoted text to name the
        // missing binding, so a layout mismatch fails when binding runs.
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
        target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
        view = finder.findRequiredView(source, R.id.rl_back_to_pre, "method 'onClick'");
        // The debouncing listener drops quick repeat taps before it forwards the click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mRecycler = null;
        target.rl_no_data = null;
    }
}
