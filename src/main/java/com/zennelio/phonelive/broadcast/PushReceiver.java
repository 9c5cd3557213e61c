/*
 * Handles JPush broadcasts, and does work only when the user opens a notification. The
 * notification's extra JSON is decoded, parsed into a JpushBean, and its type picks the screen to
 * open: VideoPlayerActivity for live messages, StateCommentActivity for moment or comment
 * messages, and nothing for the rest. The Gson instance and NotificationManager are created lazily
 * on first use and kept on the receiver instance.
 */
package com.zennelio.phonelive.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.JpushBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.ui.StateCommentActivity;
import com.zennelio.phonelive.ui.VideoPlayerActivity;
import com.zennelio.phonelive.utils.StringUtils;

public class PushReceiver extends BroadcastReceiver {

	private static final String LIVE = "LiveMessage";// 直播
	private static final String MOMENT = "MomentMessage";// 心情
	private static final String COMMENT = "CommentMessage";// 评论
	private static final String ALL = "AllMessage"; // 所有消息

	private NotificationManager nm;

	private Gson gson;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The NotificationManager can only be fetched once a Context arrives, so it is looked up
		// on the first broadcast and cached.
		if (nm == null) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		// Every action except ACTION_NOTIFICATION_OPENED falls through with no work; arrived
		// notifications are left for the system to display.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			// 极光推送
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			// 通知到达 委托给系统处理

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			// 通知打开
			openActivity(context, bundle);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			// 极光推送
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// 极光推送 网络状态

		}
	}

	private void openActivity(Context context, Bundle bundle) {
		boolean isStartActivity = false;
		// JPush delivers the server's custom payload as a string under this extras key.
		String msg = bundle.getString("cn.jpush.android.EXTRA");
		 //将服务端编码还原
		msg = StringUtils.getDecodeString(msg);
		// Removes all of this app's notifications from the tray before navigating, not only the
		// one that was tapped.
		JPushInterface.clearAllNotifications(context);
		if (gson == null) {
			gson = new Gson();
		}
		// Gson returns null for a null or empty string, which the null check below turns into a
		// no-op.
		JpushBean bean = gson.fromJson(msg, JpushBean.class);
		if (bean != null) {
			String type = bean.getJpushType();
			AttentionUserBean userBean = null;
			UserBean user = null;
			Intent intent = new Intent();

			switch (type) {
			case LIVE:// 直播
				user = gson.fromJson(bean.getJpushData(), UserBean.class);
				intent.setClass(context, VideoPlayerActivity.class);
				// The incoming JPush bundle is reused, so its original extras travel along with
				// the added keys inside USER_INFO.
				bundle.putBoolean("IS_PUSH", true);
				bundle.putSerializable("USER_INFO", user);
				intent.putExtra("USER_INFO", bundle);
				isStartActivity = true;
				break;
			case MOMENT:// 心情
				userBean = gson.fromJson(bean.getJpushData(),
						AttentionUserBean.class);
				intent.setClass(context, StateCommentActivity.class);
				// ACTION 2 is sent together with an infoBean (an AttentionUserBean), while
				// CommonFragments sends ACTION 1 with a commentBean.
				bundle.putInt("ACTION", 2);
				bundle.putSerializable("infoBean", userBean);
				// StateCommentActivity reads its extras from the "USER_INFO" bundle
				intent.putExtra("USER_INFO", bundle);
				isStartActivity = true;
				break;
			case COMMENT:// 评论
				userBean = gson.fromJson(bean.getJpushData(),
						AttentionUserBean.class);
				intent.setClass(context, StateCommentActivity.class);
				bundle.putInt("ACTION", 2);
				bundle.putSerializable("infoBean", userBean);
				intent.putExtra("USER_INFO", bundle);
				isStartActivity = true;
				break;
			// AllMessage, like any unknown type, leaves isStartActivity false and opens nothing.
			case ALL:// 所有
				break;

			default:
				break;
			}
			if (isStartActivity) {
				// A receiver's Context is not an Activity, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

		}
	}
}
