package com.zennelio.phonelive.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zennelio.phonelive.R;

/**
 * 拍照弹出框: a popup with a take-photo button and a pick-from-album button, both handed to the
 * given listener. A touch outside closes it.
 */
public class ChoosePhotoPopupwindow extends PopupWindow {

    public ChoosePhotoPopupwindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context.getLayoutInflater().inflate(R.layout.popup_choose_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
