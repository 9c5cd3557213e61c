/*
 * Binds AccountSafeActivity's views into the activity's fields: the bind-status text, the
 * safety-level text, three star images and the caution icon. It also routes clicks on the bind row
 * and the title back button to the activity's onClick. reset later clears those fields.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class AccountSafeActivity$$ViewInjector<T extends AccountSafeActivity> implements ButterKnife.Injector<T> {

    /**
     * Each field lookup uses findRequiredView, which fails at once if the layout lacks the id,
     * then castView to the field's declared type. A layout id whose view is of another type fails
     * here rather than later in the activity.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_isbind, "field 'tv_isbind'");
        target.tv_isbind = finder.castView(view, R.id.tv_isbind, "field 'tv_isbind'");
        view = finder.findRequiredView(source, R.id.tv_safe_level, "field 'tv_safe_level'");
        target.tv_safe_level = finder.castView(view, R.id.tv_safe_level, "field 'tv_safe_level'");
        view = finder.findRequiredView(source, R.id.iv_star1, "field 'iv_star1'");
        target.iv_star1 = finder.castView(view, R.id.iv_star1, "field 'iv_star1'");
        view = finder.findRequiredView(source, R.id.iv_star2, "field 'iv_star2'");
        target.iv_star2 = finder.castView(view, R.id.iv_star2, "field 'iv_star2'");
        view = finder.findRequiredView(source, R.id.iv_star3, "field 'iv_star3'");
        target.iv_star3 = finder.castView(view, R.id.iv_star3, "field 'iv_star3'");
        view = finder.findRequiredView(source, R.id.iv_caution, "field 'iv_caution'");
        target.iv_caution = finder.castView(view, R.id.iv_caution, "field 'iv_caution'");
        // Click listeners are debounced, so rapid repeat taps are dropped before they reach
        // onClick.
        view = finder.findRequiredView(source, R.id.rl_bind_num, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the six field references are nulled; the click listeners set on the views stay in
     * place.
     */
    @Override public void reset(T target) {
        target.tv_isbind = null;
        target.tv_safe_level = null;
        target.iv_star1 = null;
        target.iv_star2 = null;
        target.iv_star3 = null;
        target.iv_caution = null;
    }
}
