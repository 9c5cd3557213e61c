/*
 * Binds the ten view fields of NewMyDynamicLVAdapter.ViewHolder to the child views of a source
 * that carry the matching ids, and can clear them again. ButterKnife.inject, called from the
 * holder's constructor, reaches inject with the holder as target and the row view as source. reset
 * is the reverse step and sets the same ten fields back to null.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class NewMyDynamicLVAdapter$ViewHolder$$ViewInjector<T extends NewMyDynamicLVAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view holds each looked-up child only until it is cast into its field. Lookups follow the
        // order in which the holder declares its fields.
        View view;
        // findRequiredView fails with an error rather than returning null when the id is absent,
        // and the quoted field name is the text used in that error. castView then converts the
        // view to the field's declared type, for example AvatarView for avMyIcon and
        // RelativeLayout for avMyIcon2.
        view = finder.findRequiredView(source, R.id.av_my_icon, "field 'avMyIcon'");
        target.avMyIcon = finder.castView(view, R.id.av_my_icon, "field 'avMyIcon'");
        view = finder.findRequiredView(source, R.id.av_my_icon2, "field 'avMyIcon2'");
        target.avMyIcon2 = finder.castView(view, R.id.av_my_icon2, "field 'avMyIcon2'");
        view = finder.findRequiredView(source, R.id.tv_my_nickname, "field 'tvMyNickname'");
        target.tvMyNickname = finder.castView(view, R.id.tv_my_nickname, "field 'tvMyNickname'");
        view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'");
        target.tvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'tvPublishTime'");
        view = finder.findRequiredView(source, R.id.tv_scan_time, "field 'tvScanTime'");
        target.tvScanTime = finder.castView(view, R.id.tv_scan_time, "field 'tvScanTime'");
        view = finder.findRequiredView(source, R.id.tv_count_desc, "field 'tvCountDesc'");
        target.tvCountDesc = finder.castView(view, R.id.tv_count_desc, "field 'tvCountDesc'");
        view = finder.findRequiredView(source, R.id.iv_dynamic_pic_content, "field 'ivDynamicPicContent'");
        target.ivDynamicPicContent = finder.castView(view, R.id.iv_dynamic_pic_content, "field 'ivDynamicPicContent'");
        view = finder.findRequiredView(source, R.id.tv_dynamic_desc, "field 'tvDynamicDesc'");
        target.tvDynamicDesc = finder.castView(view, R.id.tv_dynamic_desc, "field 'tvDynamicDesc'");
        view = finder.findRequiredView(source, R.id.tv_count_favor, "field 'tvCountFavor'");
        target.tvCountFavor = finder.castView(view, R.id.tv_count_favor, "field 'tvCountFavor'");
        view = finder.findRequiredView(source, R.id.tv_count_comment, "field 'tvCountComment'");
        target.tvCountComment = finder.castView(view, R.id.tv_count_comment, "field 'tvCountComment'");
    }


    @Override
    public void reset(T target) {
        // After reset the holder keeps no references to its row views, so reading any of these
        // fields before another inject gives null.
        target.avMyIcon = null;
        target.avMyIcon2 = null;
        target.tvMyNickname = null;
        target.tvPublishTime = null;
        target.tvScanTime = null;
        target.tvCountDesc = null;
        target.ivDynamicPicContent = null;
        target.tvDynamicDesc = null;
        target.tvCountFavor = null;
        target.tvCountComment = null;
    }
}
