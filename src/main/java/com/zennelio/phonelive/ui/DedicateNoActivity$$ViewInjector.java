/*
 * Binds the views of DedicateNoActivity for ButterKnife. inject looks up fourteen views by
 * resource id in the given source and stores each one in the matching package-visible field of the
 * target. It then attaches a click listener on the back area that forwards to target.onClick.
 * reset sets those same fields back to null. inject must run before the activity reads any of
 * these fields, and reset undoes only the field assignments, not the listener.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

/**
 * The type parameter lets one injector serve DedicateNoActivity or any subclass, since it writes
 * only fields declared on DedicateNoActivity.
 */
public class DedicateNoActivity$$ViewInjector<T extends DedicateNoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair below works in two steps. findRequiredView throws if the id is not in the
        // hierarchy, quoting the field name in the message. castView then converts the View to the
        // field's declared type, which fails if the layout holds a different widget class under
        // that id.
        view = finder.findRequiredView(source, R.id.lv_order, "field 'mOrderListView'");
        target.mOrderListView = finder.castView(view, R.id.lv_order, "field 'mOrderListView'");
        view = finder.findRequiredView(source, R.id.ll_rank, "field 'll_rank'");
        target.ll_rank = finder.castView(view, R.id.ll_rank, "field 'll_rank'");
        view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
        target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
        view = finder.findRequiredView(source, R.id.rl_rl1, "field 'rl_rl1'");
        target.rl_rl1 = finder.castView(view, R.id.rl_rl1, "field 'rl_rl1'");
        view = finder.findRequiredView(source, R.id.ll_name_money1, "field 'll_name_money1'");
        target.ll_name_money1 = finder.castView(view, R.id.ll_name_money1, "field 'll_name_money1'");
        view = finder.findRequiredView(source, R.id.rl_rl2, "field 'rl_rl2'");
        target.rl_rl2 = finder.castView(view, R.id.rl_rl2, "field 'rl_rl2'");
        view = finder.findRequiredView(source, R.id.ll_name_money2, "field 'll_name_money2'");
        target.ll_name_money2 = finder.castView(view, R.id.ll_name_money2, "field 'll_name_money2'");
        view = finder.findRequiredView(source, R.id.ll_first2, "field 'll_first2'");
        target.ll_first2 = finder.castView(view, R.id.ll_first2, "field 'll_first2'");
        view = finder.findRequiredView(source, R.id.ci_order_item_u_head1, "field 'ci_order_item_u_head1'");
        target.ci_order_item_u_head1 = finder.castView(view, R.id.ci_order_item_u_head1, "field 'ci_order_item_u_head1'");
        view = finder.findRequiredView(source, R.id.ci_order_item_u_head2, "field 'ci_order_item_u_head2'");
        target.ci_order_item_u_head2 = finder.castView(view, R.id.ci_order_item_u_head2, "field 'ci_order_item_u_head2'");
        view = finder.findRequiredView(source, R.id.tv_tv_order_item_u_name1, "field 'tv_tv_order_item_u_name1'");
        target.tv_tv_order_item_u_name1 = finder.castView(view, R.id.tv_tv_order_item_u_name1, "field 'tv_tv_order_item_u_name1'");
        view = finder.findRequiredView(source, R.id.tv_tv_order_item_u_name2, "field 'tv_tv_order_item_u_name2'");
        target.tv_tv_order_item_u_name2 = finder.castView(view, R.id.tv_tv_order_item_u_name2, "field 'tv_tv_order_item_u_name2'");
        view = finder.findRequiredView(source, R.id.tv_tv_order_item_u_gx1, "field 'tv_tv_order_item_u_gx1'");
        target.tv_tv_order_item_u_gx1 = finder.castView(view, R.id.tv_tv_order_item_u_gx1, "field 'tv_tv_order_item_u_gx1'");
        view = finder.findRequiredView(source, R.id.tv_tv_order_item_u_gx2, "field 'tv_tv_order_item_u_gx2'");
        target.tv_tv_order_item_u_gx2 = finder.castView(view, R.id.tv_tv_order_item_u_gx2, "field 'tv_tv_order_item_u_gx2'");
        // The back area is bound to a method rather than a field, so the target keeps no reference
        // to it and reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_back_to_pre, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              // DebouncingOnClickListener calls doClick only for the first of several clicks
              // delivered before the main thread has handled the previous one. It passes the
              // clicked view on, so onClick can switch on its id.
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
    }

    /**
     * Clears every field that inject assigned, so the target no longer holds the views; the click
     * listener set on the back view stays attached.
     */
    @Override public void reset(T target) {
        target.mOrderListView = null;
        target.ll_rank = null;
        target.ll_nodata = null;
        target.rl_rl1 = null;
        target.ll_name_money1 = null;
        target.rl_rl2 = null;
        target.ll_name_money2 = null;
        target.ll_first2 = null;
        target.ci_order_item_u_head1 = null;
        target.ci_order_item_u_head2 = null;
        target.tv_tv_order_item_u_name1 = null;
        target.tv_tv_order_item_u_name2 = null;
        target.tv_tv_order_item_u_gx1 = null;
        target.tv_tv_order_item_u_gx2 = null;
    }
}
