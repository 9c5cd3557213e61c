/*
 * Shares a live-room link to one of five social platforms, choosing the platform from the id of
 * the tapped layout. The link is a fixed share page address followed by okid. share maps the view
 * id to a platform name and text, then calls showShare. showShare initializes ShareSDK and sends
 * WeChat and WeChat Moments shares directly through their platform objects; every other platform
 * name goes through a OnekeyShare dialog. Apart from the Sina text suffix and how the link is
 * placed, the text and image are passed along unchanged.
 */
package com.zennelio.phonelive.utils;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;

public class ShareUtils {

    /**
     * 新浪
     */
    private static final String SINA = "SinaWeibo";

    /**
     * QQ空间
     */
    private static final String Q_ZONE = "QZone";

    /**
     * 微信
     */
    private static final String WECHAT = "Wechat";

    /**
     * 微信朋友圈
     */
    private static final String WECHAT_MOMENTS = "WechatMoments";

    /**
     * QQ
     */
    private static final String QQ = "QQ";

    private static String TAG = "ShareUtils";

    /**
     * 分享的url
     */
    private static final String SHARE_URL = "http://share.example/public/appcmf/index.php?g=show&m=index&a=live&okid=";

    /**
     * An unmatched viewId falls through the switch and nothing is shared. silent is false in every
     * case.
     */
    public static void share(Activity mContext, int viewId, String shareText, String shareImgUrl, String okid) {
        switch (viewId) {
            // Only Sina adds the suffix. For example, shareText "Hi" becomes "Hi@可以直播 ", and
            // showShare later appends the link to it.
            case R.id.ll_live_shar_sinna:
                showShare(
                        mContext,
                        SINA,
                        false,
                        shareText + "@可以直播 ",
                        shareImgUrl, okid);
                break;
            case R.id.ll_live_shar_qq:

                showShare(
                        mContext,
                        QQ,
                        false,
                        shareText,
                        shareImgUrl, okid);
                break;
            case R.id.ll_live_shar_wechat:

                showShare(
                        mContext,
                        WECHAT,
                        false,
                        shareText,
                        shareImgUrl, okid);
                break;
            case R.id.ll_live_shar_qqzone:
                showShare(
                        mContext,
                        Q_ZONE,
                        false,
                        shareText,
                        shareImgUrl, okid);
                break;
            case R.id.ll_live_shar_pyq:
                showShare(
                        mContext,
                        WECHAT_MOMENTS,
                        false,
                        shareText,
                        shareImgUrl, okid);
                break;

        }
    }

    /**
     * platform chooses the branch by exact string match. Anything other than the two WeChat names,
     * including null, goes to the OnekeyShare dialog.
     */
    public static void showShare(Activity mContext, String platform,
                                 boolean silent, String shareText, String shareImgUrl, String okid) {
        // Null becomes an empty string, so the image setters below never receive null. An empty
        // value is left as it is.
        if (shareImgUrl == null || shareImgUrl.equals("")) {
            shareImgUrl = "";
        }

        // 初始化ShareSDK
        ShareSDK.initSDK(mContext);
        if (WECHAT.equals(platform)) {
            Wechat.ShareParams wechat = new Wechat.ShareParams();
            wechat.setTitle("可以直播");
            wechat.setText(shareText);

            wechat.setImageUrl(shareImgUrl); // 设置分享图片的网络地址

            // With okid "42", the link is SHARE_URL followed by 42. A null okid would be appended
            // as the text null.
            wechat.setUrl(SHARE_URL + okid);
            wechat.setShareType(4);
            Platform weixin = ShareSDK.getPlatform(mContext, Wechat.NAME);
            // No listener is set, so the result of the share is not reported back to the caller.
            weixin.setPlatformActionListener(null);
            weixin.share(wechat);
        } else if (WECHAT_MOMENTS.equals(platform)) {
            WechatMoments.ShareParams moments = new WechatMoments.ShareParams();
            // Moments uses the share text as its title, while the WeChat branch uses the fixed app
            // title.
            moments.setTitle(shareText);

            moments.setImageUrl(shareImgUrl);

            moments.setUrl(SHARE_URL + okid);
            moments.setShareType(4);
            Platform weixin = ShareSDK.getPlatform(mContext, WechatMoments.NAME);
            weixin.setPlatformActionListener(null);
            weixin.share(moments);

        } else {
            // 初始化分享数据
            OnekeyShare oks = new OnekeyShare();
            oks.setSilent(silent);
            // With a null platform, no target platform is set on the dialog.
            if (platform != null) {
                oks.setPlatform(platform);
            }

            oks.setTheme(OnekeyShareTheme.CLASSIC);

            // 令编辑页面显示为Dialog模式
            oks.setDialogMode();
            // 在自动授权时禁用SSO方式
            oks.disableSSOWhenAuthorize();
            // title标题
            oks.setTitle("可以直播");
            // titleUrl是标题的网络链接
            oks.setTitleUrl(SHARE_URL + okid);
            // 微信和朋友圈使用图片路径，新浪微博不使用
            if ((WECHAT_MOMENTS.equals(platform) || WECHAT.equals(platform) || SINA.equals(platform))) {
                if (SINA.equals(platform)) {
                } else {
                    oks.setImagePath(shareImgUrl);
                }
            }
            // imageUrl是图片的网络路径
            oks.setImageUrl(shareImgUrl);// 网络图片
            // Sina gets no separate URL, so the link is appended straight after the text with no
            // separator in between.
            if ((SINA.equals(platform))) {
                oks.setText(shareText + SHARE_URL + okid);
            } else {
                oks.setUrl(SHARE_URL + okid);
                oks.setText(shareText);
            }

            oks.setComment("分享");

            // site是分享此内容的网站名称
            oks.setSite("可以APP，没有不可以！" + AppContext.getInstance().getLoginUser().getUser_nicename() + "」正在直播，快来一起看");
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(SHARE_URL + okid);

            // venueName是分享的地址名称
            oks.setVenueName("可以直播!");
            // venueDescription是分享的地址简介
            oks.setVenueDescription("This is a beautiful place!");
            oks.show(mContext);
        }
    }
}
