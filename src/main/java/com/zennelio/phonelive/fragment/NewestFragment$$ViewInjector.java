/*
 * Binds the four views that NewestFragment's layout must contain into that fragment's fields, and
 * clears them again. inject looks up each id in the source through the finder, which fails with
 * the quoted field description if the view is missing, then casts the view to the field's type.
 */
package com.zennelio.phonelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class NewestFragment$$ViewInjector<T extends NewestFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    }

    @Override
    public void reset(T target) {
        // onDestroyView reaches this through ButterKnife.reset, so the fragment's reply callbacks
        // can find these fields null and must check for that.
        target.recycler = null;
        target.llNoData = null;
        target.tv_nodata = null;
        target.swipeRefresh = null;
    }
}
