/*
 * Wraps the system InputMethodManager of one activity to toggle, query and hide the soft keyboard.
 */
package com.zennelio.phonelive.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的打开和关闭
 */
public class InputMethodUtils {

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 软键盘显示则隐藏，隐藏则显示。
     */
    public static void toggleSoftKeyboardState(Activity activity) {
        imm(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 输入法是否正作用在这个窗口上。
     */
    public static boolean isShowSoft(Activity activity) {
        // isActive() with no view tells whether any view in the app is active in the input method,
        // not whether the keyboard is visible.
        return imm(activity).isActive();
    }

    /**
     * 强制隐藏软键盘。
     */
    public static void closeSoftKeyboard(Activity activity) {
        // The decor view's window token is used, so hiding works whichever view has focus.
        imm(activity).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
