/*
 * Binds the four views that IattentionFragment uses. inject looks each one up by id in the source
 * and casts it to the field's type, and it fails on any id that is missing. reset sets the same
 * four fields back to null.
 */
package com.zennelio.phonelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class IattentionFragment$$ViewInjector<T extends IattentionFragment> implements    ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    }

    @Override
    public void reset(T target) {
        // ButterKnife.reset, called from the fragment's onDestroyView, lands here.
        target.recycler = null;
        target.swipeRefresh = null;
        target.llNoData = null;
        target.tv_nodata = null;
    }
}
