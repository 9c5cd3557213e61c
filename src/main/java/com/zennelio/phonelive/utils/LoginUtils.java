/*
 * Ties the app's login state to the chat SDK. loginToHuanXin signs the stored user into chat with
 * their id and token. outLogin clears the stored user, signs out of chat and opens the login
 * choice screen. A single shared instance is used.
 */
package com.zennelio.phonelive.utils;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.bean.UserBean;

/**
 * 登录状态：登录环信聊天、退出登录
 */
public class LoginUtils {
    private static final String TAG = "LoginUtils";
    private static final LoginUtils instance = new LoginUtils();

    public static LoginUtils getInstance() {
        return instance;
    }

    /**
     * 用已登录用户的 id 和 token 登录聊天，成功后载入会话。
     */
    public void loginToHuanXin() {
        UserBean user = AppContext.getInstance().getLoginUser();
        // The user id as text is the chat account name and the app token is its password; the
        // result arrives later through the callback.
        EMClient.getInstance().login(String.valueOf(user.getId()), user.getToken(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Conversations are loaded only after a successful login; the private chat screen
                // reads them from chatManager.
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.e(TAG, "环信登录成功");
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.e(TAG, "环信登录失败：" + code + "," + error);
            }
        });
    }

    /**
     * 退出登录：清除保存的登录用户，退出聊天，打开登录选择页。
     */
    public static void outLogin(Context context) {
        // Local login data is cleared before the chat logout.
        AppContext.getInstance().cleanLoginInfo();
        EMClient.getInstance().logout(true);
        // A null bundle is passed, so the login screen receives no "USERINFO" content.
        UIHelper.showLoginSelectActivity(context, null);
    }
}
