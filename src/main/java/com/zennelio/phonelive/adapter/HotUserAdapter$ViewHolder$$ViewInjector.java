package com.zennelio.phonelive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;

/**
 * Fills all ten HotUserAdapter.ViewHolder fields by view id when ButterKnife.inject runs on a
 * holder.
 */
public class HotUserAdapter$ViewHolder$$ViewInjector<T extends HotUserAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails if the id is absent from the row. castView fails if the view has
        // another type. Both name the field in the message, so each layout id below must exist
        // with the matching type.
        view = (View) finder.findRequiredView(source, R.id.iv_live_user_head, "field 'ivLiveUserHead'");
        target.ivLiveUserHead = (AvatarView) finder.castView(view, R.id.iv_live_user_head, "field 'ivLiveUserHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_nick, "field 'tvLiveNick'");
        target.tvLiveNick = (TextView) finder.castView(view, R.id.tv_live_nick, "field 'tvLiveNick'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_local, "field 'tvLiveLocal'");
        target.tvLiveLocal = (TextView) finder.castView(view, R.id.tv_live_local, "field 'tvLiveLocal'");
        view = (View) finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
        target.ivAttention = (ImageView) finder.castView(view, R.id.iv_attention, "field 'ivAttention'");
        view = (View) finder.findRequiredView(source, R.id.rl_add_attention, "field 'rlAddAttention'");
        target.rlAddAttention = (RelativeLayout) finder.castView(view, R.id.rl_add_attention, "field 'rlAddAttention'");
        view = (View) finder.findRequiredView(source, R.id.iv_live_user_pic, "field 'ivLiveUserPic'");
        target.ivLiveUserPic = (LoadUrlImageView) finder.castView(view, R.id.iv_live_user_pic, "field 'ivLiveUserPic'");
        view = (View) finder.findRequiredView(source, R.id.iv_islive, "field 'ivIslive'");
        target.ivIslive = (ImageView) finder.castView(view, R.id.iv_islive, "field 'ivIslive'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
        target.tvLiveTitle = (TextView) finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_watch_num, "field 'tvWatchNum'");
        target.tvWatchNum = (TextView) finder.castView(view, R.id.tv_watch_num, "field 'tvWatchNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_hot_room_title, "field 'tvHotRoomTitle'");
        target.tvHotRoomTitle = (TextView) finder.castView(view, R.id.tv_hot_room_title, "field 'tvHotRoomTitle'");
    }

    @Override
    public void reset(T target) {

        // Clears only the injected fields. The holder's own view field, set in its constructor, is
        // left untouched.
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
