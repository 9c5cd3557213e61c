/*
 * Binds the ten view fields of HotUserAdapter.ViewHolder for ButterKnife. inject finds each
 * required view by id in the source, fails if it is missing, and casts it to the field's type: an
 * avatar view, text views, image views, a relative layout and a URL-loading image view. reset sets
 * the same ten fields back to null so the holder drops its references to the row's views.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class HotUserAdapter$ViewHolder$$ViewInjector<T extends HotUserAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each pair finds the view, passing a label naming the field for the error raised if the
        // view is absent, then casts it into the holder's field.
        view = finder.findRequiredView(source, R.id.iv_live_user_head, "field 'ivLiveUserHead'");
        target.ivLiveUserHead = finder.castView(view, R.id.iv_live_user_head, "field 'ivLiveUserHead'");
        view = finder.findRequiredView(source, R.id.tv_live_nick, "field 'tvLiveNick'");
        target.tvLiveNick = finder.castView(view, R.id.tv_live_nick, "field 'tvLiveNick'");
        view = finder.findRequiredView(source, R.id.tv_live_local, "field 'tvLiveLocal'");
        target.tvLiveLocal = finder.castView(view, R.id.tv_live_local, "field 'tvLiveLocal'");
        view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
        target.ivAttention = finder.castView(view, R.id.iv_attention, "field 'ivAttention'");
        view = finder.findRequiredView(source, R.id.rl_add_attention, "field 'rlAddAttention'");
        target.rlAddAttention = finder.castView(view, R.id.rl_add_attention, "field 'rlAddAttention'");
        view = finder.findRequiredView(source, R.id.iv_live_user_pic, "field 'ivLiveUserPic'");
        target.ivLiveUserPic = finder.castView(view, R.id.iv_live_user_pic, "field 'ivLiveUserPic'");
        view = finder.findRequiredView(source, R.id.iv_islive, "field 'ivIslive'");
        target.ivIslive = finder.castView(view, R.id.iv_islive, "field 'ivIslive'");
        view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
        target.tvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
        view = finder.findRequiredView(source, R.id.tv_watch_num, "field 'tvWatchNum'");
        target.tvWatchNum = finder.castView(view, R.id.tv_watch_num, "field 'tvWatchNum'");
        view = finder.findRequiredView(source, R.id.tv_hot_room_title, "field 'tvHotRoomTitle'");
        target.tvHotRoomTitle = finder.castView(view, R.id.tv_hot_room_title, "field 'tvHotRoomTitle'");
    }

    /**
     * Clears exactly the fields inject filled; the holder's own view field, set in its
     * constructor, is left untouched.
     */
    @Override
    public void reset(T target) {

        target.ivLiveUserHead = null;
        target.tvLiveNick = null;
        target.tvLiveLocal = null;
        target.ivAttention = null;
        target.rlAddAttention = null;
        target.ivLiveUserPic = null;
        target.ivIslive = null;
        target.tvLiveTitle = null;
        target.tvWatchNum = null;
        target.tvHotRoomTitle = null;
    }
}
