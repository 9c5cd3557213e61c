/*
 * Binds the three text fields of CshRecordAdapter.ViewHolder for ButterKnife. inject looks up each
 * required view by id in the source, fails if a view is absent, and casts it into the matching
 * field; reset sets the same fields back to null so the holder no longer holds the row's views.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class CshRecordAdapter$ViewHolder$$ViewInjector<T extends CshRecordAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_charge_num, "field 'tvChargeNum'");
        target.tvChargeNum = finder.castView(view, R.id.tv_charge_num, "field 'tvChargeNum'");
        view = finder.findRequiredView(source, R.id.tv_charge_time, "field 'tvChargeTime'");
        target.tvChargeTime = finder.castView(view, R.id.tv_charge_time, "field 'tvChargeTime'");
        view = finder.findRequiredView(source, R.id.tv_charge_state, "field 'tvChargeState'");
        target.tvChargeState = finder.castView(view, R.id.tv_charge_state, "field 'tvChargeState'");
    }

    @Override
    public void reset(T target) {

        target.tvChargeNum = null;
        target.tvChargeTime = null;
        target.tvChargeState = null;
    }
}
