/*
 * Sets up the application on start: it records itself as the process-wide instance, creates a
 * notifier, and registers a chat listener that turns every received message into a notification.
 * The login state is one UserBean stored as JSON in a private SharedPreferences file; every login
 * query decodes it again from there, so the stored copy is the single source of truth. Updates
 * write through apply(), and logging out removes just that entry.
 */
package com.zennelio.phonelive;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.model.MyNotifier;

import java.util.List;

/**
 * The application: keeps the login state in SharedPreferences.
 */
public class AppContext extends Application {
    private static final String PREF_NAME = "phonelive_user";
    private static final String KEY_USER = "user";
    private static final String KEY_CITY = "city";
    /**
     * Set in onCreate, so getInstance returns null if it is called before the application is
     * created.
     */
    private static AppContext instance;
    /** md5 of the last SMS code the server sent */
    public static String md5;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Declared final so the anonymous listener below can use the same notifier for every
        // message.
        final MyNotifier notifier = new MyNotifier();
        notifier.init(this);
        // a received chat message becomes a notification
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    notifier.sendNotification(message, false);
                }
            }
        });
    }

    public static AppContext getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        UserBean user = getLoginUser();
        // A stored user counts as logged in only with a nonzero id and a token; a saved user
        // without a token does not count.
        return user != null && user.getId() != 0 && user.getToken() != null;
    }

    public int getLoginUid() {
        UserBean user = getLoginUser();
        return user == null ? 0 : user.getId();
    }

    public String getToken() {
        UserBean user = getLoginUser();
        return user == null ? null : user.getToken();
    }

    public UserBean getLoginUser() {
        String json = prefs().getString(KEY_USER, null);
        // Decodes the JSON anew on each call, so callers get a fresh object and changes to it are
        // not saved until saveUserInfo.
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    public void saveUserInfo(UserBean user) {
        // apply() writes in the background, but later reads through prefs() already see the new
        // value.
        prefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /** Stores fresh user info from the server, keeping the login token. */
    public void updateUserInfo(UserBean user) {
        // A server response without a token takes the stored one, read before the save below
        // overwrites the entry.
        if (user.getToken() == null) {
            user.setToken(getToken());
        }
        saveUserInfo(user);
    }

    public void cleanLoginInfo() {
        // Removes only the user entry; the saved city stays.
        prefs().edit().remove(KEY_USER).apply();
    }

    public void setLocationCity(String city) {
        prefs().edit().putString(KEY_CITY, city).apply();
    }

    public static void showToastAppMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
