/*
 * Round avatar view: setAvatarUrl passes this view and a URL to the KJFrame bitmap loader from
 * Core, setImage shows a drawable resource, and CircleImageView supplies the circular clip.
 */
package com.zennelio.phonelive.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.kymjs.kjframe.Core;

/**
 * 用户头像: a round picture loaded from the user's avatar URL.
 */
public class AvatarView extends CircleImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarUrl(String url) {
        Core.getKJBitmap().display(this, url);
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }
}
