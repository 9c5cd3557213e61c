/*
 * Image helpers: they recognise a file's image type from its first bytes, turn a file or a bitmap
 * into one line of Base64 text, and scale a bitmap to a given size.
 */
package com.zennelio.phonelive.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 按文件头判断图片类型："png"、"gif"、"bmp"、"jpeg"，认不出或读不了时为 null。
     */
    public static String getImageType(File file) {
        byte[] head = new byte[4];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            // One read may return fewer than four bytes, or -1 for an empty file. Each check below
            // requires n to cover the bytes it tests, so a two-byte file can match bmp or jpeg but
            // never png.
            n = in.read(head);
        } catch (IOException e) {
            return null;
        }
        // Java bytes are signed, so 0x89 and 0xff are compared after masking with 0xff; unmasked,
        // (byte) 0x89 is -119 and never equals 0x89.
        if (n >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (n >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        if (n >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        if (n >= 2 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
            return "jpeg";
        }
        return null;
    }

    /**
     * 把图片编成一行 Base64：path 上有文件时原样发送该文件；没有文件时把 bitmap 按 type 压缩
     * （png 按 PNG，其余按 JPEG）。都没有时为 null。
     */
    public static String imgToBase64(String path, Bitmap bitmap, String type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A file on disk takes priority over the bitmap and is sent byte for byte, whatever type
        // says.
        if (path != null && new File(path).isFile()) {
            try (InputStream in = new FileInputStream(path)) {
                byte[] buffer = new byte[8192];
                // The loop ends at end of file, when read returns -1; the > 0 test also ends it on
                // a zero-length read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                return null;
            }
        } else if (bitmap != null) {
            Bitmap.CompressFormat format = "png".equals(type) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // Quality 100 is the highest JPEG quality; PNG ignores the quality value.
            bitmap.compress(format, 100, out);
        } else {
            return null;
        }
        // NO_WRAP leaves out line breaks, so the whole image is one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 缩放到给定的宽高。
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
