/*
 * Writes one Serializable object to app-private storage, replacing any same-named file, and
 * reports failure by returning false instead of throwing.
 */
package com.zennelio.phonelive.cache;

import android.content.Context;

import com.zennelio.phonelive.utils.LogUtil;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把对象序列化保存到应用私有文件
 */
public class CacheManager {

    /**
     * 保存到名为 file 的私有文件，成功返回 true。
     */
    public static boolean saveObject(Context context, Serializable ser, String file) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE))) {
            out.writeObject(ser);
            return true;
        } catch (IOException e) {
            // Failure to open the file and a non-serializable object inside ser both land here as
            // IOException.
            LogUtil.e("CacheManager", "saveObject " + file + ": " + e);
            return false;
        }
    }
}
