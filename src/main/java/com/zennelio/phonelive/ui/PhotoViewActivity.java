/*
 * Loads one image from the Intent's "avatar" extra into a full-screen view whose only click
 * handler closes the screen.
 */
package com.zennelio.phonelive.ui;

import android.view.View;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.widget.LoadUrlImageView;

/**
 * 查看大图: shows the picture of the "avatar" URL over the whole screen; a tap closes it.
 */
public class PhotoViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void initView() {
        LoadUrlImageView photo = (LoadUrlImageView) findViewById(R.id.iv_photo_view);
        // A missing extra hands null to the loader.
        photo.setImageLoadUrl(getIntent().getStringExtra("avatar"));
        photo.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The photo is the only view with this listener, so any click ends the activity.
        finish();
    }
}
