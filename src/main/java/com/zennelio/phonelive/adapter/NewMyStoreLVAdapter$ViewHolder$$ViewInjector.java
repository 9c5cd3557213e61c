package com.zennelio.phonelive.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;

/**
 * Binds each NewMyStoreLVAdapter.ViewHolder field to its view by id within the row's root view.
 * reset clears the fields again.
 */
public class NewMyStoreLVAdapter$ViewHolder$$ViewInjector<T extends NewMyStoreLVAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is absent from the row, naming the field in its
        // message. castView fails when the view is of another type. The local variable view is
        // reused for each lookup, and the order of lookups is free.
        view = (View) finder.findRequiredView(source, R.id.av_my_icon, "field 'avMyIcon'");
        target.avMyIcon = (AvatarView) finder.castView(view, R.id.av_my_icon, "field 'avMyIcon'");
        view = (View) finder.findRequiredView(source, R.id.av_my_icon2, "field 'avMyIcon2'");
        target.avMyIcon2 = (RelativeLayout) finder.castView(view, R.id.av_my_icon2, "field 'avMyIcon2'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_nickname, "field 'tvMyNickname'");
        target.tvMyNickname = (TextView) finder.castView(view, R.id.tv_my_nickname, "field 'tvMyNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'");
        target.tvPublishTime = (TextView) finder.castView(view, R.id.tv_publish_time, "field 'tvPublishTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_scan_time, "field 'tvScanTime'");
        target.tvScanTime = (TextView) finder.castView(view, R.id.tv_scan_time, "field 'tvScanTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_count_desc, "field 'tvCountDesc'");
        target.tvCountDesc = (TextView) finder.castView(view, R.id.tv_count_desc, "field 'tvCountDesc'");
        view = (View) finder.findRequiredView(source, R.id.iv_dynamic_pic_content, "field 'ivDynamicPicContent'");
        target.ivDynamicPicContent = (LoadUrlImageView) finder.castView(view, R.id.iv_dynamic_pic_content, "field 'ivDynamicPicContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_dynamic_desc, "field 'tvDynamicDesc'");
        target.tvDynamicDesc = (TextView) finder.castView(view, R.id.tv_dynamic_desc, "field 'tvDynamicDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_count_favor, "field 'tvCountFavor'");
        target.tvCountFavor = (TextView) finder.castView(view, R.id.tv_count_favor, "field 'tvCountFavor'");
        view = (View) finder.findRequiredView(source, R.id.tv_count_comment, "field 'tvCountComment'");
        target.tvCountComment = (TextView) finder.castView(view, R.id.tv_count_comment, "field 'tvCountComment'");
    }


    /**
     * Nulls every field that inject set. If a holder field is added or removed, both methods must
     * change to match.
     */
    @Override
    public void reset(T target) {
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
