/*
 * Binds PhoneNumLoginActivity to its inflated layout. inject looks up the phone and password
 * inputs by id and stores them in the target's fields. It also sends clicks on the forgot-password
 * text, the login button and the back icon to the target's single onClick. reset clears only the
 * field assignments.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class PhoneNumLoginActivity$$ViewInjector<T extends PhoneNumLoginActivity> implements ButterKnife.Injector<T> {
    /**
     * The description strings name the field or method and appear in the error if an id is missing
     * from source.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_enter_phonenum, "field 'et_enter_phonenum'");
        target.et_enter_phonenum = finder.castView(view, R.id.et_enter_phonenum, "field 'et_enter_phonenum'");
        view = finder.findRequiredView(source, R.id.et_enter_code, "field 'et_enter_code'");
        target.et_enter_code = finder.castView(view, R.id.et_enter_code, "field 'et_enter_code'");
        view = finder.findRequiredView(source, R.id.tv_forgot_code, "method 'onClick'");
        // Debouncing drops further clicks until the current one has been dispatched, so a quick
        // double tap cannot start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the two view fields are cleared; the click listeners stay attached to their views.
     */
    @Override
    public void reset(T target) {
        target.et_enter_phonenum = null;
        target.et_enter_code = null;
    }
}
