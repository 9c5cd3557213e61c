/*
 * Formats numbers for display.
 */
package com.zennelio.phonelive.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字显示的换算
 */
public class MathTransforUtils {

    /**
     * 保留两位小数（四舍五入），如 12.345 显示为 "12.35"，3 显示为 "3.00"。
     */
    public static String keepTwoDecimal(float value) {
        // Float.toString gives the short decimal form, so rounding works on the digits as printed:
        // 2.005f becomes "2.005" and then 2.01. toPlainString avoids exponent notation, so 1.0E10
        // prints as "10000000000.00".
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
