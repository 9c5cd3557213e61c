/*
 * Attaches click handling for the help screen's thirteen controls and sends every click to
 * HelpAndFeedBackActivity.onClick, which tells the controls apart by view id. No fields are bound.
 * The single local view variable is reassigned before each listener is attached.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class HelpAndFeedBackActivity$$ViewInjector<T extends com.zennelio.phonelive.ui
        .HelpAndFeedBackActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the layout, and the quoted text names the
        // bound method in that error. The throw stops binding at that point, so the controls after
        // it stay unwired.
        view = finder.findRequiredView(source, R.id.rl_back_to_pre, "method 'onClick'");
        // DebouncingOnClickListener drops quick repeat taps before doClick runs, so a double tap
        // does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view. onClick switches on its id, so the same callback body
                // serves every control.
                target.onClick(p0);
            }
        });
        // This image control and the five after it are the how-to items that onClick passes to
        // UIHelper.showWebView.
        view = finder.findRequiredView(source, R.id.iv_how_to_authentication, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_how_to_recharge, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_how_to_appeal, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_how_to_hot, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_how_to_choose_hot_area, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_how_to_get_more_people, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on, the text controls open problem screens in onClick. The last two also show
        // a toast first.
        view = finder.findRequiredView(source, R.id.tv_recharge_problem, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_live_problem, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_account_problem, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_appeal_problem, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_attachment_query, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_opinion_feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * There is nothing to clear: the activity holds no injected view fields, and the listeners
     * stay on the views.
     */
    @Override
    public void reset(T target) {
    }
}
