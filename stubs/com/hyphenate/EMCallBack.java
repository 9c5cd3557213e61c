package com.hyphenate;

/**
 * Stand-in for Hyphenate's callback type (chat service that can't be had here): the outcome of a
 * chat call such as sign-in.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
