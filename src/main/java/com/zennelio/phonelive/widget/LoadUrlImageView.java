/*
 * ImageView whose setImageLoadUrl hands this view and a URL to the KJFrame bitmap loader from
 * Core; unlike AvatarView it adds no circle clip.
 */
package com.zennelio.phonelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.kymjs.kjframe.Core;

/**
 * An ImageView that shows the picture of a URL.
 */
public class LoadUrlImageView extends ImageView {

    public LoadUrlImageView(Context context) {
        super(context);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoadUrl(String url) {
        Core.getKJBitmap().display(this, url);
    }
}
