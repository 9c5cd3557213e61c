/*
 * Binds the 24 view fields of an AttentionUserAdapter holder for ButterKnife. inject looks up each
 * id under source with findRequiredView, which fails with a message naming the field when the id
 * is absent. castView then converts the view to the field's declared type. reset nulls every field
 * so the holder stops referring to its views.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

/**
 * T is bound to the holder type, so inject writes the holder's package-private fields directly.
 */
public class AttentionUserAdapter$ViewHolder$$ViewInjector<T extends AttentionUserAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each lookup is independent, so the order of the
        // pairs has no effect.
        View view;
        // The avatar must be an AvatarView in the layout, since castView targets the field's type.
        view = finder.findRequiredView(source, R.id.iv_live_user_head, "field 'ivLiveUserHead'");
        target.ivLiveUserHead = finder.castView(view, R.id.iv_live_user_head, "field 'ivLiveUserHead'");
        // tv_live_nick, tv_city and tv_add_time receive the poster's nickname, city and add time.
        view = finder.findRequiredView(source, R.id.tv_live_nick, "field 'tvLiveNick'");
        target.tvLiveNick = finder.castView(view, R.id.tv_live_nick, "field 'tvLiveNick'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        // tv_laizi and tv_laizi1 are the labels the adapter hides when comment one or comment two
        // has no city.
        view = finder.findRequiredView(source, R.id.tv_laizi, "field 'tv_laizi'");
        target.tv_laizi = finder.castView(view, R.id.tv_laizi, "field 'tv_laizi'");
        view = finder.findRequiredView(source, R.id.tv_laizi1, "field 'tv_laizi1'");
        target.tv_laizi1 = finder.castView(view, R.id.tv_laizi1, "field 'tv_laizi1'");
        view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tv_add_time'");
        target.tv_add_time = finder.castView(view, R.id.tv_add_time, "field 'tv_add_time'");
        // iv_islike must sit inside rl_islike in the layout, because the adapter's like callbacks
        // search the clicked rl_islike view for it.
        view = finder.findRequiredView(source, R.id.iv_islike, "field 'ivIslike'");
        target.ivIslike = finder.castView(view, R.id.iv_islike, "field 'ivIslike'");
        view = finder.findRequiredView(source, R.id.rl_islike, "field 'rlIslike'");
        target.rlIslike = finder.castView(view, R.id.rl_islike, "field 'rlIslike'");
        // The post picture, which the adapter fills from a URL.
        view = finder.findRequiredView(source, R.id.iv_live_user_pic, "field 'ivLiveUserPic'");
        target.ivLiveUserPic = finder.castView(view, R.id.iv_live_user_pic, "field 'ivLiveUserPic'");
        // First comment block: head, name, text, time and location, wrapped by ll_comment_item1.
        view = finder.findRequiredView(source, R.id.av_comment_head1, "field 'avCommentHead1'");
        target.avCommentHead1 = finder.castView(view, R.id.av_comment_head1, "field 'avCommentHead1'");
        view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
        target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
        view = finder.findRequiredView(source, R.id.tv_comment1, "field 'tvComment1'");
        target.tvComment1 = finder.castView(view, R.id.tv_comment1, "field 'tvComment1'");
        view = finder.findRequiredView(source, R.id.tv_pub_time1, "field 'tvPubTime1'");
        target.tvPubTime1 = finder.castView(view, R.id.tv_pub_time1, "field 'tvPubTime1'");
        view = finder.findRequiredView(source, R.id.tv_pub_location1, "field 'tvPubLocation1'");
        target.tvPubLocation1 = finder.castView(view, R.id.tv_pub_location1, "field 'tvPubLocation1'");
        view = finder.findRequiredView(source, R.id.ll_comment_item1, "field 'llCommentItem1'");
        target.llCommentItem1 = finder.castView(view, R.id.ll_comment_item1, "field 'llCommentItem1'");
        // Second comment block, mirroring the first and wrapped by ll_comment_item2.
        view = finder.findRequiredView(source, R.id.av_comment_head2, "field 'avCommentHead2'");
        target.avCommentHead2 = finder.castView(view, R.id.av_comment_head2, "field 'avCommentHead2'");
        view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
        target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
        view = finder.findRequiredView(source, R.id.tv_comment2, "field 'tvComment2'");
        target.tvComment2 = finder.castView(view, R.id.tv_comment2, "field 'tvComment2'");
        view = finder.findRequiredView(source, R.id.tv_pub_time2, "field 'tvPubTime2'");
        target.tvPubTime2 = finder.castView(view, R.id.tv_pub_time2, "field 'tvPubTime2'");
        view = finder.findRequiredView(source, R.id.tv_pub_location2, "field 'tvPubLocation2'");
        target.tvPubLocation2 = finder.castView(view, R.id.tv_pub_location2, "field 'tvPubLocation2'");
        view = finder.findRequiredView(source, R.id.ll_comment_item2, "field 'llCommentItem2'");
        target.llCommentItem2 = finder.castView(view, R.id.ll_comment_item2, "field 'llCommentItem2'");
        // ll_some_word2 is bound before ll_some_word1; the adapter sets the background of the
        // first and toggles the visibility of the second.
        view = finder.findRequiredView(source, R.id.ll_some_word2, "field 'llSomeWord2'");
        target.llSomeWord2 = finder.castView(view, R.id.ll_some_word2, "field 'llSomeWord2'");
        view = finder.findRequiredView(source, R.id.ll_some_word1, "field 'llSomeWord1'");
        target.llSomeWord1 = finder.castView(view, R.id.ll_some_word1, "field 'llSomeWord1'");
        // llState is the area the adapter makes open the detail screen.
        view = finder.findRequiredView(source, R.id.ll_state, "field 'llState'");
        target.llState = finder.castView(view, R.id.ll_state, "field 'llState'");
    }

    /**
     * Clears the same 24 fields that inject fills; a field added to one method must be added to
     * the other.
     */
    @Override
    public void reset(T target) {
        target.ivLiveUserHead = null;
        target.tvLiveNick = null;
        target.tvCity = null;
        target.tv_laizi = null;
        target.tv_laizi1 = null;
        target.tv_add_time = null;
        target.ivIslike = null;
        target.rlIslike = null;
        target.ivLiveUserPic = null;
        target.avCommentHead1 = null;
        target.tvName1 = null;
        target.tvComment1 = null;
        target.tvPubTime1 = null;
        target.tvPubLocation1 = null;
        target.llCommentItem1 = null;
        target.avCommentHead2 = null;
        target.tvName2 = null;
        target.tvComment2 = null;
        target.tvPubTime2 = null;
        target.tvPubLocation2 = null;
        target.llCommentItem2 = null;
        target.llSomeWord2 = null;
        target.llSomeWord1 = null;
        target.llState = null;
    }
}
