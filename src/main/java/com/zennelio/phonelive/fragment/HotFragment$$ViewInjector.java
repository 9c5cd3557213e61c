/*
 * Binds the recycler, no-data layout and swipe-refresh views from the given source into a
 * HotFragment's fields, and nulls them again on reset. findRequiredView fails with the quoted
 * field description when an id is absent, and castView converts each view to its field's type.
 */
package com.zennelio.phonelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class HotFragment$$ViewInjector<T extends HotFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    }

    @Override
    public void reset(T target) {
        target.recycler = null;
        target.llNoData = null;
        target.swipeRefresh = null;
    }
}
