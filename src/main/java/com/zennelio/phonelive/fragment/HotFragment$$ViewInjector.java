package com.zennelio.phonelive.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class HotFragment$$ViewInjector<T extends HotFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks the id; the string names the field for that
        // message.
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    }

    @Override
    public void reset(T target) {
        // Called through ButterKnife.reset in onDestroyView, leaving these fields null.
        target.recycler = null;
        target.llNoData = null;
        target.swipeRefresh = null;
    }
}
