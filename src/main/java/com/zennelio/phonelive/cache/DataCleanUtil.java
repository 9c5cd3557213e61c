/*
 * Measures and empties the app's internal cache directory and, while external storage is mounted,
 * the external one, walking each tree recursively and formatting the byte total in binary units.
 */
package com.zennelio.phonelive.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小和清除缓存（应用的内部和外部缓存目录）
 */
public class DataCleanUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 缓存总大小的文字，如 "0B"、"512B"、"1.2MB"（最多两位小数）。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted; getFolderSize also accepts a
        // null directory and returns 0.
        if (externalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (externalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean externalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes children depth-first so each folder is empty before its own delete; dir itself
     * stays.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(long bytes) {
        BigDecimal size = BigDecimal.valueOf(bytes);
        BigDecimal k = BigDecimal.valueOf(1024);
        int unit = 0;
        while (size.compareTo(k) >= 0 && unit < UNITS.length - 1) {
            // Dividing by 1024 always ends in a finite decimal, so divide without a scale cannot
            // throw. Example: 1536 bytes gives 1.5 and unit 1, printed "1.5KB"; 2048000 gives 2000
            // then 1.953125, printed "1.95MB".
            size = size.divide(k);
            unit++;
        }
        // toPlainString keeps a stripped value such as 10 from printing as 1E+1.
        return size.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + UNITS[unit];
    }
}
