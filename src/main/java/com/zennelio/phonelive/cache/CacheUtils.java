/*
 * Keeps reply text under caller-chosen keys in one private preferences file, read back by key.
 */
package com.zennelio.phonelive.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 接口返回文字的缓存（存在 SharedPreferences 里）
 */
public class CacheUtils {
    private static final String NAME = "cache";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有缓存时返回 null。
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply makes the value visible to getString at once and writes it to disk later.
        prefs(context).edit().putString(key, value).apply();
    }
}
