/*
 * Binds the three NewestAdapter.ViewHolder fields to views in an item layout for ButterKnife.
 * inject looks up each required id and casts it to the field's type, and reset nulls the same
 * three fields so the holder drops its view references.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class NewestAdapter$ViewHolder$$ViewInjector<T extends NewestAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted field name
        // appears in that error.
        view = finder.findRequiredView(source, R.id.iv_newest_item_user, "field 'ivNewestItemUser'");
        target.ivNewestItemUser = finder.castView(view, R.id.iv_newest_item_user, "field 'ivNewestItemUser'");
        view = finder.findRequiredView(source, R.id.iv_live_tag, "field 'ivLiveTag'");
        target.ivLiveTag = finder.castView(view, R.id.iv_live_tag, "field 'ivLiveTag'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    }

    @Override
    public void reset(T target) {
        target.ivNewestItemUser = null;
        target.ivLiveTag = null;
        target.tvDistance = null;
    }
}
