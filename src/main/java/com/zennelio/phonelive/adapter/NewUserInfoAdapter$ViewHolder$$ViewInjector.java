/*
 * Binds the seven view fields of NewUserInfoAdapter.ViewHolder to child views of the source by id,
 * and clears them on reset. The holder's constructor triggers inject through ButterKnife.inject,
 * passing the inflated row as source.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class NewUserInfoAdapter$ViewHolder$$ViewInjector<T extends NewUserInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view carries each found child only until castView stores it in its field.
        View view;
        // A missing id makes findRequiredView raise an error naming the quoted field. castView
        // then converts to the field type, for example CircleImageView for cvUserHead.
        view = finder.findRequiredView(source, R.id.cv_userHead, "field 'cvUserHead'");
        target.cvUserHead = finder.castView(view, R.id.cv_userHead, "field 'cvUserHead'");
        view = finder.findRequiredView(source, R.id.tv_item_uname, "field 'tvItemUname'");
        target.tvItemUname = finder.castView(view, R.id.tv_item_uname, "field 'tvItemUname'");
        view = finder.findRequiredView(source, R.id.tv_item_usex, "field 'tvItemUsex'");
        target.tvItemUsex = finder.castView(view, R.id.tv_item_usex, "field 'tvItemUsex'");
        view = finder.findRequiredView(source, R.id.tv_item_ulevel, "field 'tvItemUlevel'");
        target.tvItemUlevel = finder.castView(view, R.id.tv_item_ulevel, "field 'tvItemUlevel'");
        view = finder.findRequiredView(source, R.id.tv_item_usign, "field 'tvItemUsign'");
        target.tvItemUsign = finder.castView(view, R.id.tv_item_usign, "field 'tvItemUsign'");
        view = finder.findRequiredView(source, R.id.iv_item_attention, "field 'ivItemAttention'");
        target.ivItemAttention = finder.castView(view, R.id.iv_item_attention, "field 'ivItemAttention'");
        view = finder.findRequiredView(source, R.id.rl_attention, "field 'rlAttention'");
        target.rlAttention = finder.castView(view, R.id.rl_attention, "field 'rlAttention'");
    }


    @Override
    public void reset(T target) {
        // After this, every field of the holder is null until it is injected again.
        target.cvUserHead = null;
        target.tvItemUname = null;
        target.tvItemUsex = null;
        target.tvItemUlevel = null;
        target.tvItemUsign = null;
        target.ivItemAttention = null;
        target.rlAttention = null;
    }
}
