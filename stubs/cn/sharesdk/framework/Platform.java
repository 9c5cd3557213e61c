package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for a ShareSDK platform. Sharing hands on to Android's share intent with the title,
 * text, picture and link. Signing in is a plain stand-in: it reports this device's account, whose
 * union id stays the same across runs.
 */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /** Signs in; the listener hears of it on the main thread. */
    public void authorize() {
        report(ACTION_AUTHORIZING);
    }

    /** Fetches the signed-in account; the listener hears of it on the main thread. */
    public void showUser(String account) {
        report(ACTION_USER_INFOR);
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    private void report(final int action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = context.getSharedPreferences("sharesdk_" + name, Context.MODE_PRIVATE);
                String unionid = prefs.getString("unionid", null);
                if (unionid == null) {
                    unionid = UUID.randomUUID().toString();
                    prefs.edit().putString("unionid", unionid).apply();
                }
                db.put("unionid", unionid);
                if (listener != null) {
                    listener.onComplete(Platform.this, action, new HashMap<String, Object>(db));
                }
            }
        });
    }

    public void share(ShareParams params) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        send.putExtra(Intent.EXTRA_TEXT, params.shareText());
        Intent chooser = Intent.createChooser(send, params.title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** What a platform shares: a title, a text, a picture address and a link. */
    public static class ShareParams {
        String title;
        String text;
        String imageUrl;
        String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
        }

        String shareText() {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{text, url, imageUrl}) {
                if (part != null && part.length() > 0) {
                    sb.append(sb.length() > 0 ? "\n" : "").append(part);
                }
            }
            return sb.toString();
        }
    }
}
