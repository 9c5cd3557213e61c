/*
 * Static navigation helpers. Each method builds an explicit Intent for one screen, adds the extras
 * that screen reads, and starts it from the given context, adding no new-task flag. Many screens
 * take one int "uid", while others take a Bundle nested under "USER_INFO" or "USERINFO", which the
 * destination unwraps before reading its own keys. showStateDetialActivity chooses between two
 * screens by the bundle's keys. showPrivateChatWith first asks the server for the peer and opens
 * the chat only when the reply succeeds.
 */
package com.zennelio.phonelive.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;

import com.zennelio.phonelive.bean.PrivateChatUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zennelio.phonelive.ui.AccountSafeActivity;
import com.zennelio.phonelive.ui.AttentionActivity;
import com.zennelio.phonelive.ui.BlackListActivity;
import com.zennelio.phonelive.ui.DedicateOrderActivity;
import com.zennelio.phonelive.ui.EditInfoActivity;
import com.zennelio.phonelive.ui.FansActivity;
import com.zennelio.phonelive.ui.HomePageActivity;
import com.zennelio.phonelive.ui.IncomeListActivity;
import com.zennelio.phonelive.ui.IssueStateActivity;
import com.zennelio.phonelive.ui.LevelActivity;
import com.zennelio.phonelive.ui.LoginOrRegisterActivity;
import com.zennelio.phonelive.ui.MainActivity;
import com.zennelio.phonelive.ui.MyRechargeActivity;
import com.zennelio.phonelive.ui.ProfitActivity;
import com.zennelio.phonelive.ui.PrivateChatListActivity;
import com.zennelio.phonelive.ui.PrivateChatMessageActivity;
import com.zennelio.phonelive.ui.MydynamicInfoActivity;
import com.zennelio.phonelive.ui.MySettingActivity;
import com.zennelio.phonelive.ui.PayListActivity;
import com.zennelio.phonelive.ui.PraiseMessageActivity;
import com.zennelio.phonelive.ui.PushManageActivity;
import com.zennelio.phonelive.ui.SimpleBackActivity;
import com.zennelio.phonelive.ui.StartLiveActivity;
import com.zennelio.phonelive.ui.StateCommentActivity;
import com.zennelio.phonelive.ui.SystemMessageActivity;
import com.zennelio.phonelive.ui.VideoPlayerActivity;
import com.zennelio.phonelive.ui.WebViewActivity;

import okhttp3.Call;

/**
 * Opens the app's screens; each bundle key is the one its destination reads.
 */
public class UIHelper {

    /**
     * No flags are set, so the main screen is pushed onto the current task; VideoPlayerActivity
     * relies on this before it finishes.
     */
    public static void showMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bundle is wrapped under "USERINFO"; null is allowed and is what LoginUtils.outLogin
     * passes.
     */
    public static void showLoginSelectActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginOrRegisterActivity.class);
        intent.putExtra("USERINFO", bundle);
        context.startActivity(intent);
    }

    public static void showAccountSafeActivity(Context context) {
        context.startActivity(new Intent(context, AccountSafeActivity.class));
    }

    public static void showWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Keys "url" and "title" are the ones WebViewActivity reads; an empty url leaves the page
        // blank.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /** The logged-in user's own live show. */
    public static void showStartLiveActivity(Context context) {
        // No extras are added; StartLiveActivity takes the uid and token from AppContext itself.
        context.startActivity(new Intent(context, StartLiveActivity.class));
    }

    /** Opens the live viewer; the bundle holds the host's UserBean under "USER_INFO". */
    public static void showLookLiveActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // The bundle is nested, not merged: VideoPlayerActivity calls getBundleExtra("USER_INFO")
        // and then reads its "USER_INFO" UserBean and the optional "IS_PUSH" flag.
        intent.putExtra("USER_INFO", bundle);
        context.startActivity(intent);
    }

    public static void showFansActivity(Context context, int uid) {
        Intent intent = new Intent(context, FansActivity.class);
        // uid travels as an int extra, like in the other single-uid screens below.
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void showAttentionActivity(Context context, int uid) {
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /** The contribution ranking of uid. */
    public static void showDedicateOrderActivity(Context context, int uid) {
        Intent intent = new Intent(context, DedicateOrderActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void showHomePageActivity(Context context, int uid) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /** The pay ranking; the bundle holds its list under "pay". */
    public static void showPayList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PayListActivity.class);
        // Both ranking screens get their bundle under "USER_INFO", the same key the live viewer
        // uses.
        intent.putExtra("USER_INFO", bundle);
        context.startActivity(intent);
    }

    /** The income ranking; the bundle holds its list under "income". */
    public static void showIncomeList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, IncomeListActivity.class);
        intent.putExtra("USER_INFO", bundle);
        context.startActivity(intent);
    }

    /** The diamonds recharge screen; the bundle holds the balance under "diamonds". */
    public static void showMyDiamonds(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyRechargeActivity.class);
        // The recharge and profit screens use "USERINFO" without the underscore, which is a
        // different key from "USER_INFO".
        intent.putExtra("USERINFO", bundle);
        context.startActivity(intent);
    }

    public static void showProfitActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ProfitActivity.class);
        intent.putExtra("USERINFO", bundle);
        context.startActivity(intent);
    }

    public static void showLevel(Context context, int uid) {
        Intent intent = new Intent(context, LevelActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void showMySetting(Context context) {
        context.startActivity(new Intent(context, MySettingActivity.class));
    }

    public static void showBlackListActivity(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    public static void showPushManageActivity(Context context) {
        context.startActivity(new Intent(context, PushManageActivity.class));
    }

    /** The logged-in user's own info: the nickname editor. */
    public static void showMyInfoDetailActivity(Context context) {
        context.startActivity(new Intent(context, EditInfoActivity.class));
    }

    public static void showIssueStateActivity(Context context) {
        context.startActivity(new Intent(context, IssueStateActivity.class));
    }

    /**
     * A moment with its comments; the bundle goes under "USER_INFO". A bundle with "ACTION" (1 +
     * "commentBean" or 2 + "infoBean") opens StateCommentActivity, one with "dynimicinfo" opens
     * MydynamicInfoActivity, the screen that reads that key.
     */
    public static void showStateDetialActivity(Context context, Bundle bundle) {
        // The choice depends only on which keys are present: a bundle holding "dynimicinfo" goes
        // to MydynamicInfoActivity even if it also has "ACTION". The bundle must not be null.
        Intent intent = new Intent(context, bundle.containsKey("dynimicinfo")
                ? MydynamicInfoActivity.class : StateCommentActivity.class);
        intent.putExtra("USER_INFO", bundle);
        context.startActivity(intent);
    }

    /** The comment messages of uid (CommonFragments) in the plain fragment holder. */
    public static void showCommentSimple(Context context, int uid) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // No "fragment" extra is set, so SimpleBackActivity shows CommonFragments and hands it the
        // intent's extras, "uid" included, as its arguments.
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void showSystemMessage(Context context) {
        context.startActivity(new Intent(context, SystemMessageActivity.class));
    }

    public static void showPraiseMessageActivity(Context context, int uid) {
        Intent intent = new Intent(context, PraiseMessageActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /** The chat list of the user uid. */
    public static void showPrivateChatSimple(Context context, int uid) {
        Intent intent = new Intent(context, PrivateChatListActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void showBothChat(Context context, int uid) {
        // Opens the same screen as showPrivateChatSimple.
        showPrivateChatSimple(context, uid);
    }

    /** The chat of mUser with toUser. */
    public static void showPrivateChatMessage(Context context, PrivateChatUserBean toUser, UserBean mUser) {
        Intent intent = new Intent(context, PrivateChatMessageActivity.class);
        // Both beans go as Serializable extras, and PrivateChatMessageActivity reads them back
        // under "USER" and "MY".
        intent.putExtra("USER", toUser);
        intent.putExtra("MY", mUser);
        context.startActivity(intent);
    }

    /** Asks the server who touid is, then opens the logged-in user's chat with them. */
    public static void showPrivateChatWith(final Context context, int touid) {
        // The call is asynchronous: nothing opens until the reply arrives, and a network error is
        // ignored.
        PhoneLiveApi.getPmUserInfo(AppContext.getInstance().getLoginUid(), touid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                // A null result from checkIsSuccess opens nothing; otherwise the payload is parsed
                // as the peer's PrivateChatUserBean.
                String res = ApiUtils.checkIsSuccess(response, context);
                if (res != null) {
                    // The logged-in user, read when the reply arrives, becomes the local side of
                    // the chat.
                    showPrivateChatMessage(context, new Gson().fromJson(res, PrivateChatUserBean.class),
                            AppContext.getInstance().getLoginUser());
                }
            }
        });
    }
}
