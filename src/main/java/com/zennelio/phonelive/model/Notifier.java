/*
 * Call init before sendNotification: every notification and broadcast goes through the application
 * context that init stores.
 */
package com.zennelio.phonelive.model;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.ui.PrivateChatListActivity;

/**
 * Turns a received chat message into a notification that opens the chat list, and tells the
 * screens that listen for "com.zennelio.phonelive" that a message is unread.
 */
public class Notifier {
	public static final String ACTION_NEW_MESSAGE = "com.zennelio.phonelive";
	/**
	 * A fixed id, so each new message replaces the previous notification instead of stacking, and
	 * the same request code lets FLAG_UPDATE_CURRENT reuse one PendingIntent.
	 */
	private static final int NOTIFY_ID = 341;
	protected Context appContext;

	public Notifier init(Context context) {
		appContext = context.getApplicationContext();
		return this;
	}

	public void sendNotification(EMMessage message, boolean isForeground) {
		Intent intent = new Intent(appContext, PrivateChatListActivity.class);
		// Needed because the chat list is started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The message text serves as both body and ticker; setAutoCancel removes the notification
		// once it is tapped.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
				.setSmallIcon(R.drawable.ic_notify_message)
				.setContentTitle(appContext.getString(R.string.chat_new_message))
				.setContentText(message.getText())
				.setTicker(message.getText())
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(NOTIFY_ID, builder.build());
		// The broadcast has no extras; receivers learn only that something arrived.
		appContext.sendBroadcast(new Intent(ACTION_NEW_MESSAGE));
	}
}
