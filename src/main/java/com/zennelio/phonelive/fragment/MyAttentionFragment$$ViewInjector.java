/*
 * Looks up the view with id ll_attention_default_layout in the source, fails if it is absent, and
 * assigns it to default_layout. reset sets that field back to null.
 */
package com.zennelio.phonelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class MyAttentionFragment$$ViewInjector<T extends MyAttentionFragment> implements    ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_attention_default_layout, "field 'default_layout'");
        target.default_layout = finder.castView(view, R.id.ll_attention_default_layout, "field 'default_layout'");
    }

    @Override
    public void reset(T target) {
        target.default_layout = null;
    }
}
