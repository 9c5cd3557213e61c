/*
 * Binds a holder's iv_head and tv_location fields for ButterKnife. inject finds each required view
 * by id under source, failing with a message that names the field if the id is absent, and casts
 * the view to the field's type. reset sets both fields back to null.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class AttentionLiveAdapter$ViewHolder$$ViewInjector<T extends AttentionLiveAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
        target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    }

    @Override
    public void reset(T target) {
        target.iv_head = null;
        target.tv_location = null;
    }
}
