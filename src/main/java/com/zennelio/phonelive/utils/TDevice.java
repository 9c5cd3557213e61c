/*
 * Converts dp to pixels by multiplying by the display density; at a density of 2.0, 10 dp gives 20
 * px.
 */
package com.zennelio.phonelive.utils;

import com.zennelio.phonelive.AppContext;

/**
 * 设备相关的换算
 */
public class TDevice {

    /**
     * dp 换成像素，按本机的屏幕密度。
     */
    public static float dpToPixel(float dp) {
        return dp * AppContext.getInstance().getResources().getDisplayMetrics().density;
    }
}
