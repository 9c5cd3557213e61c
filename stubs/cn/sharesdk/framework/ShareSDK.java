package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK (a share and sign-in service that can't be had here): hands out the
 * platforms, which share through Android's share intent.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(context, name);
    }
}
