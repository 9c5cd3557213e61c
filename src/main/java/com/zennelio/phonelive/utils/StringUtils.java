/*
 * String helpers: a null-or-empty test, plus the UTF-8 URL encoding and decoding used for text the
 * server stores; null input stays null.
 */
package com.zennelio.phonelive.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 字符串工具。服务器把用户写的文字按 UTF-8 URL 编码保存，显示前解码。
 */
public class StringUtils {

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    /**
     * 把服务器保存的 URL 编码文字还原；不是合法编码的文字原样返回。
     */
    public static String getDecodeString(String input) {
        if (input == null) {
            return null;
        }
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return input;
        }
    }

    /**
     * 按 UTF-8 URL 编码，交给服务器保存。
     */
    public static String getEncodeString(String input) {
        if (input == null) {
            return null;
        }
        try {
            // Spaces become "+", which getDecodeString turns back into spaces.
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return input;
        }
    }
}
