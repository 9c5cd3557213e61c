/*
 * Binds GuidePageActivity's pager, its dot container and its three dot images by id. reset nulls
 * all five fields again. No click handlers are attached here.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class GuidePageActivity$$ViewInjector<T extends com.zennelio.phonelive.ui
        .GuidePageActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup throws if its id is missing from the inflated layout and names the field in
        // the message, so all five views must exist.
        view = finder.findRequiredView(source, R.id.vp_guide_pager, "field 'vp_guide_pager'");
        target.vp_guide_pager = finder.castView(view, R.id.vp_guide_pager, "field 'vp_guide_pager'");
        view = finder.findRequiredView(source, R.id.ll_guide_point, "field 'll_guide_point'");
        target.ll_guide_point = finder.castView(view, R.id.ll_guide_point, "field 'll_guide_point'");
        view = finder.findRequiredView(source, R.id.iv_guide_point1, "field 'iv_guide_point1'");
        target.iv_guide_point1 = finder.castView(view, R.id.iv_guide_point1, "field 'iv_guide_point1'");
        view = finder.findRequiredView(source, R.id.iv_guide_point2, "field 'iv_guide_point2'");
        target.iv_guide_point2 = finder.castView(view, R.id.iv_guide_point2, "field 'iv_guide_point2'");
        view = finder.findRequiredView(source, R.id.iv_guide_point3, "field 'iv_guide_point3'");
        target.iv_guide_point3 = finder.castView(view, R.id.iv_guide_point3, "field 'iv_guide_point3'");
    }

    @Override
    public void reset(T target) {
        target.vp_guide_pager = null;
        target.ll_guide_point = null;
        target.iv_guide_point1 = null;
        target.iv_guide_point2 = null;
        target.iv_guide_point3 = null;
    }
}
