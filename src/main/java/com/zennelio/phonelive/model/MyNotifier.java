/*
 * Notifier subclass that passes each message and its foreground flag straight to the parent's
 * notification behavior.
 */
package com.zennelio.phonelive.model;

import com.hyphenate.chat.EMMessage;

public class MyNotifier extends Notifier {
	@Override
	public void sendNotification(EMMessage message,boolean isForeground) {
		super.sendNotification(message,isForeground);
	}
}
