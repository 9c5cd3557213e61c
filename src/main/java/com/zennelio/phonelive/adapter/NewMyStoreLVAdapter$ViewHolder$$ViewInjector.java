/*
 * Binds the ten view fields of NewMyStoreLVAdapter.ViewHolder to the child views of a source that
 * carry the matching ids, and can clear them again. ButterKnife.inject in the holder's constructor
 * calls inject with the holder as target and the inflated row as source. reset sets every one of
 * those fields back to null.
 */
package com.zennelio.phonelive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;

public class NewMyStoreLVAdapter$ViewHolder$$ViewInjector<T extends NewMyStoreLVAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup and is only a step between finding a child and casting it
        // into its field.
        View view;
        // findRequiredView raises an error naming the quoted field when the id is missing, instead
        // of returning null. castView converts the result to the field's type, for example
        // LoadUrlImageView for ivDynamicPicContent.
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
        // Once reset runs, the holder holds no row views, and every field reads null until the
        // next inject.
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
