/*
 * Every public method packs its arguments into name, value pairs and hands them to post. Post
 * builds a form body, appends the call name to the current base URL and enqueues the request on
 * one shared OkHttpClient. OkHttp answers on its own thread, where post reads the whole body and
 * then hops to the main looper through one shared Handler, so callbacks may touch views. Non-2xx
 * status, network errors and read errors all end in deliverError and so in onError. A null
 * callback means the call is still sent but its answer or failure is dropped.
 */
package com.zennelio.phonelive.api.remote;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server's calls. Each one is a form POST to {@code baseUrl + call name}; the uid and token
 * travel as parameters. Answers reach the callback on the main thread, failures reach onError.
 * The base URL defaults to this machine; the system property "phonelive.api" or
 * {@link #setBaseUrl(String)} points it elsewhere.
 */
public class PhoneLiveApi {
    private static String baseUrl = System.getProperty("phonelive.api", "http://127.0.0.1:8765/");
    /**
     * One client for all calls, so they share its dispatcher queue and connection pool;
     * pendingRequests reads that same dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper when the class loads, so anything posted through it runs on the UI
     * thread whichever thread sent the request.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /** Requests sent and not yet handed to the main thread. */
    public static int pendingRequests() {
        // Adds the shared dispatcher's running calls to its queued ones; the two counts are read
        // one after the other.
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    /** Sends one call; params are name, value pairs. */
    private static void post(String call, final StringCallback callback, Object... params) {
        FormBody.Builder body = new FormBody.Builder();
        // Params must alternate name, value: each name is cast to String and each value goes
        // through String.valueOf. So post("x", cb, "uid", 5, "lat", 1.5) sends uid=5&lat=1.5, and
        // a null value is sent as the text "null". An odd count makes params[i + 1] throw
        // ArrayIndexOutOfBoundsException before anything is sent.
        for (int i = 0; i < params.length; i += 2) {
            body.add((String) params[i], String.valueOf(params[i + 1]));
        }
        // With no params the body is an empty form, still sent as POST.
        Request request = new Request.Builder().url(baseUrl + call).post(body.build()).build();
        // enqueue returns at once; both methods below run on an OkHttp worker thread, never on the
        // caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                // Connection, timeout and cancel failures arrive here without a response.
                deliverError(c, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // A status outside 200-299, e.g. 500, becomes IOException "HTTP 500", so it
                    // takes the same onError path as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read in full here because it cannot be read once the response is
                    // closed; text is final so the Runnable can capture it.
                    final String text = response.body().string();
                    // Without a callback the answer is still read and closed, only not delivered.
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(text);
                            }
                        });
                    }
                } catch (IOException e) {
                    deliverError(c, e, callback);
                } finally {
                    // Runs on every path, including the error one, so the response is closed
                    // exactly once here.
                    response.close();
                }
            }
        });
    }

    /**
     * Shared by both failure paths; it posts even onFailure to the main looper, so onError runs on
     * the UI thread just as onResponse does.
     */
    private static void deliverError(final Call c, final Exception e, final StringCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(c, e);
                }
            });
        }
    }

    // ---- account ----

    public static void AccountLogin(String phone, String pwd, StringCallback callback) {
        post("AccountLogin", callback, "phone", phone, "pwd", pwd);
    }

    /** code 0: the phone is registered, code 1: it is not. */
    public static void checkPhoneNumIsRegistered(String phone, StringCallback callback) {
        post("checkPhoneNumIsRegistered", callback, "phone", phone);
    }

    /** info: the md5 of the SMS code sent to the phone. */
    public static void getMessageCode(String phone, StringCallback callback) {
        post("getMessageCode", callback, "phone", phone);
    }

    /**
     * The invite code goes out as invite_code; a null one is sent as the text "null", like any
     * other null value.
     */
    public static void isRegisterSuccess(String phone, String pwd, String code, String inviteCode,
                                         StringCallback callback) {
        post("isRegisterSuccess", callback, "phone", phone, "pwd", pwd, "code", code, "invite_code", inviteCode);
    }

    public static void resetCode(String phone, String pwd, String code, StringCallback callback) {
        post("resetCode", callback, "phone", phone, "pwd", pwd, "code", code);
    }

    /**
     * Parameter order is phone, uid, token, code, but each value is sent under its own field name,
     * so only the names reach the server.
     */
    public static void BindPhone(String phone, int uid, String token, String code, StringCallback callback) {
        post("BindPhone", callback, "phone", phone, "uid", uid, "token", token, "code", code);
    }

    public static void getIfPhone(int uid, String token, StringCallback callback) {
        post("getIfPhone", callback, "uid", uid, "token", token);
    }

    /**
     * Passes a null callback, so the server's answer and any failure are dropped and the caller
     * cannot learn whether the update took.
     */
    public static void updateUserInfo(int uid, String token, String sex, String birthday,
                                      String constellation, String signature) {
        post("updateUserInfo", null, "uid", uid, "token", token, "sex", sex, "birthday", birthday,
                "constellation", constellation, "signature", signature);
    }

    /**
     * The callback sits before field and value here; field and value are sent as two plain form
     * fields.
     */
    public static void modifyUserData(int uid, String token, StringCallback callback, String field, String value) {
        post("modifyUserData", callback, "uid", uid, "token", token, "field", field, "value", value);
    }

    public static void updateUnionid(int uid, String token, String unionid, StringCallback callback) {
        post("updateUnionid", callback, "uid", uid, "token", token, "unionid", unionid);
    }

    // ---- users ----

    public static void getMyUserInfo(int uid, String token, StringCallback callback) {
        post("getMyUserInfo", callback, "uid", uid, "token", token);
    }

    public static void getHomePageUInfo(int uid, int touid, StringCallback callback) {
        post("getHomePageUInfo", callback, "uid", uid, "touid", touid);
    }

    public static void getPmUserInfo(int uid, int touid, StringCallback callback) {
        post("getPmUserInfo", callback, "uid", uid, "touid", touid);
    }

    public static void getIsFollow(int uid, int touid, StringCallback callback) {
        post("getIsFollow", callback, "uid", uid, "touid", touid);
    }

    /** Follows touid, or unfollows when already following. */
    public static void showFollow(int uid, int touid, StringCallback callback) {
        post("showFollow", callback, "uid", uid, "touid", touid);
    }

    public static void showIsBlack(int uid, int touid, StringCallback callback) {
        post("showIsBlack", callback, "uid", uid, "touid", touid);
    }

    /** Blocks touid, or unblocks when already blocked. */
    public static void pullTheBlack(int uid, int touid, StringCallback callback) {
        post("pullTheBlack", callback, "uid", uid, "touid", touid);
    }

    public static void getBlackList(int uid, String token, StringCallback callback) {
        post("getBlackList", callback, "uid", uid, "token", token);
    }

    /**
     * touid comes first and uid second, the reverse of getHomePageUInfo; swapped arguments are
     * still posted, just under the wrong names.
     */
    public static void getFansList(int touid, int uid, int page, StringCallback callback) {
        post("getFansList", callback, "touid", touid, "uid", uid, "page", page);
    }

    public static void getAttentionList(int touid, int uid, int page, StringCallback callback) {
        post("getAttentionList", callback, "touid", touid, "uid", uid, "page", page);
    }

    /**
     * page is a String here while getFansList takes an int; either way it reaches the form as
     * text.
     */
    public static void getRecommendHot(int uid, String page, StringCallback callback) {
        post("getRecommendHot", callback, "uid", uid, "page", page);
    }

    public static void search(String key, StringCallback callback, int uid) {
        post("search", callback, "key", key, "uid", uid);
    }

    public static void isPushLiveInfo(int uid, String token, StringCallback callback) {
        post("isPushLiveInfo", callback, "uid", uid, "token", token);
    }

    /** Switches the live push on, or off when it is on. */
    public static void setPushLiveInfo(int uid, String token, StringCallback callback) {
        post("setPushLiveInfo", callback, "uid", uid, "token", token);
    }

    // ---- moments ----

    public static void getActiveInfo(int uid, int page, StringCallback callback) {
        post("getActiveInfo", callback, "uid", uid, "page", page);
    }

    public static void getStoreInfo(int uid, int page, String token, StringCallback callback) {
        post("getStoreInfo", callback, "uid", uid, "page", page, "token", token);
    }

    /**
     * showStore and showNoStore send the same three fields and differ only in the call name.
     */
    public static void showStore(int uid, String momentId, String token, StringCallback callback) {
        post("showStore", callback, "uid", uid, "moment_id", momentId, "token", token);
    }

    public static void showNoStore(int uid, String momentId, String token, StringCallback callback) {
        post("showNoStore", callback, "uid", uid, "moment_id", momentId, "token", token);
    }

    /**
     * Sends no uid or token; moment_id and page are both passed as strings.
     */
    public static void getUstateDetial(String momentId, String page, StringCallback callback) {
        post("getUstateDetial", callback, "moment_id", momentId, "page", page);
    }

    /**
     * fromId is sent as uid, toId as to_id, and the text as comments.
     */
    public static void doComment(String momentId, String fromId, String token, String toId, String comments,
                                 StringCallback callback) {
        post("doComment", callback, "moment_id", momentId, "uid", fromId, "token", token, "to_id", toId,
                "comments", comments);
    }

    /**
     * commentId is sent as id and fromId as uid, the same uid naming doComment uses.
     */
    public static void delComment(String commentId, String fromId, String token, String momentId,
                                  StringCallback callback) {
        post("delComment", callback, "id", commentId, "uid", fromId, "token", token, "moment_id", momentId);
    }

    public static void delMoment(int uid, String token, String momentId, StringCallback callback) {
        post("delMoment", callback, "uid", uid, "token", token, "moment_id", momentId);
    }

    /**
     * Coordinates are doubles turned to text by String.valueOf, e.g. 116.4 sends lng=116.4; the
     * callback comes last here.
     */
    public static void sendState(int uid, String token, double longitude, double latitude, String city,
                                 String image, String word, StringCallback callback) {
        post("sendState", callback, "uid", uid, "token", token, "lng", longitude, "lat", latitude,
                "city", city, "image", image, "word", word);
    }

    public static void getMsgComment(int uid, String token, StringCallback callback) {
        post("getMsgComment", callback, "uid", uid, "token", token);
    }

    public static void getAttentionUser(int uid, String token, int page, String momentId, StringCallback callback) {
        post("getAttentionUser", callback, "uid", uid, "token", token, "page", page, "moment_id", momentId);
    }

    // ---- lives ----

    public static void getIndexHotUserList(StringCallback callback, String rid, int uid, int page) {
        post("getIndexHotUserList", callback, "rid", rid, "uid", uid, "page", page);
    }

    /**
     * No params, so the POST carries an empty form.
     */
    public static void getFocus(StringCallback callback) {
        post("getFocus", callback);
    }

    public static void getNewestUserList(int uid, String rid, int page, StringCallback callback) {
        post("getNewestUserList", callback, "uid", uid, "rid", rid, "page", page);
    }

    /**
     * pageIndex is sent as page, next to page_maxid and page_num.
     */
    public static void getAttentionHeadLive(int uid, String token, String pageMaxid, int pageNum, int pageIndex,
                                            StringCallback callback) {
        post("getAttentionHeadLive", callback, "uid", uid, "token", token, "page_maxid", pageMaxid,
                "page_num", pageNum, "page", pageIndex);
    }

    public static void getAttentionLive(int uid, StringCallback callback) {
        post("getAttentionLive", callback, "uid", uid);
    }

    /** info: {"pushurl": the stream address}; the user shows as live until stopLive. */
    public static void startLive(int uid, String token, String title, StringCallback callback) {
        post("startLive", callback, "uid", uid, "token", token, "title", title);
    }

    public static void stopLive(int uid, String token, StringCallback callback) {
        post("stopLive", callback, "uid", uid, "token", token);
    }

    /** Moves the gift's price in coin from uid to touid's votes; code 1 when uid's coin is short. */
    public static void sendGift(int uid, String token, int touid, int giftid, StringCallback callback) {
        post("sendGift", callback, "uid", uid, "token", token, "touid", touid, "giftid", giftid);
    }

    public static void getYpOrder(int uid, StringCallback callback) {
        post("getYpOrder", callback, "uid", uid);
    }

    // ---- money ----

    public static void getChargeRecord(int uid, String token, String page, StringCallback callback) {
        post("getChargeRecord", callback, "uid", uid, "token", token, "page", page);
    }

    public static void getCshRecord(int uid, StringCallback callback) {
        post("getCshRecord", callback, "uid", uid);
    }

    public static void getWithdraw(int uid, String token, StringCallback callback) {
        post("getWithdraw", callback, "uid", uid, "token", token);
    }

    /** info: "0" done, "1001" nothing to withdraw, "1002" WeChat not bound. */
    public static void userWithDraw(int uid, String token, StringCallback callback) {
        post("userWithDraw", callback, "uid", uid, "token", token);
    }
}
