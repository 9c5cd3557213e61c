/*
 * Binds the six StateCommentAdapter2.ViewHolder fields to the avatar, nickname, comment, time,
 * city and delete views of a comment row for ButterKnife. inject finds each required id and casts
 * it to the field's declared type, throwing with the quoted field name when an id is missing.
 * reset clears the same six fields.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class StateCommentAdapter2$ViewHolder$$ViewInjector<T extends StateCommentAdapter2.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_comment_head5, "field 'ivCommentHead5'");
        target.ivCommentHead5 = finder.castView(view, R.id.iv_comment_head5, "field 'ivCommentHead5'");
        view = finder.findRequiredView(source, R.id.tv_comment_nick_name1, "field 'tvCommentNickName1'");
        target.tvCommentNickName1 = finder.castView(view, R.id.tv_comment_nick_name1, "field 'tvCommentNickName1'");
        view = finder.findRequiredView(source, R.id.tv_comment1, "field 'tvComment1'");
        target.tvComment1 = finder.castView(view, R.id.tv_comment1, "field 'tvComment1'");
        view = finder.findRequiredView(source, R.id.tv_pub_time1, "field 'tvPubTime1'");
        target.tvPubTime1 = finder.castView(view, R.id.tv_pub_time1, "field 'tvPubTime1'");
        view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
        target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
        view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'");
        target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields lets the holder release its views, so this must cover the same fields
        // that inject sets.
        target.ivCommentHead5 = null;
        target.tvCommentNickName1 = null;
        target.tvComment1 = null;
        target.tvPubTime1 = null;
        target.tvFrom = null;
        target.rlDelete = null;
    }
}
