package com.zennelio.phonelive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.backend.BackendServer;
import com.zennelio.phonelive.bean.UserBean;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in ({@link BackendServer}, stubs/) in-process on a free loopback port, with
 * {@link PhoneLiveApi} pointed at it. Use in a Robolectric test:
 * <pre>
 *   backend = TestBackend.start();                    // &#64;Before; backend.stop() in &#64;After
 *   UserBean me = backend.signIn("13800000001", "123456");  // registered, logged in, the app's user
 *   UserBean other = backend.register("13800000002", "123456"); // another user, app not changed
 *   backend.seed("{\"gifts\":[{\"id\":1,\"giftname\":\"玫瑰\",\"needcoin\":10}]}"); // more state
 *   String env = backend.call("getMyUserInfo", "uid", "1", "token", me.getToken()); // look at state
 *   ... click something that calls the server ...
 *   TestBackend.settle();                             // answers delivered, main looper idle
 * </pre>
 * {@link #call} returns the answer envelope, {@link #info} the info in it.
 * The seed format is described at {@link BackendServer#seed(String)}.
 */
public class TestBackend {
    private final BackendServer server = new BackendServer();
    private String url;

    public static TestBackend start() {
        enableClicks();
        TestBackend backend = new TestBackend();
        try {
            int port = backend.server.start(0);
            backend.url = "http://127.0.0.1:" + port + "/";
            PhoneLiveApi.setBaseUrl(backend.url);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /**
     * ButterKnife's injected click listeners take one click per main-loop turn through a static
     * flag; a test that ended right after such a click would leave it off for the tests after it.
     */
    public static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Stops the server; the chat stand-in, which lives as long as the process, forgets its chats too. */
    public void stop() {
        server.stop();
        EMClient.getInstance().logout(true);
        ReflectionHelpers.<Map<?, ?>>getField(EMClient.getInstance().chatManager(), "conversationsByUser").clear();
    }

    /** While down, the app's requests fail as with no network; the server keeps its state. */
    public void setDown(boolean down) {
        PhoneLiveApi.setBaseUrl(down ? "http://127.0.0.1:1/" : url);
    }

    /** Runs a call on the server directly; params are name, value pairs. Returns the envelope. */
    public String call(String name, String... params) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        return server.call(name, p);
    }

    /** As {@link #call}, and returns the answer's info, or null when the server refused the call. */
    public String info(String name, String... params) {
        return ApiUtils.checkIsSuccess(call(name, params));
    }

    /** Adds state; returns the ids of the users it added. */
    public List<Integer> seed(String json) {
        return server.seed(json);
    }

    /** The last SMS code the server sent to the phone. */
    public String smsCode(String phone) {
        return server.smsCode(phone);
    }

    /** Registers the phone (when new) and logs it in; returns the user with its token. */
    public UserBean register(String phone, String pwd) {
        call("getMessageCode", "phone", phone);
        call("isRegisterSuccess", "phone", phone, "pwd", pwd, "code", smsCode(phone));
        String info = info("AccountLogin", "phone", phone, "pwd", pwd);
        if (info == null) {
            throw new IllegalStateException("login refused for " + phone);
        }
        return new Gson().fromJson(info, UserBean.class);
    }

    /** As {@link #register}, and saves the user as the app's logged-in user. */
    public UserBean signIn(String phone, String pwd) {
        UserBean user = register(phone, pwd);
        AppContext.getInstance().saveUserInfo(user);
        return user;
    }

    /** Clicks the view and lets what it sent be answered. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Waits until no request is pending, then idles the main looper so their answers are handled;
     * repeats while those answers sent more requests (up to 10 s).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            while (PhoneLiveApi.pendingRequests() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (PhoneLiveApi.pendingRequests() > 0 && System.currentTimeMillis() < end);
    }
}
