/*
 * Broadcast receiver that posts the Notification carried in the intent extra "notification" under
 * the int extra "notification-id".
 */
package com.dorrovik.dodo.leeway;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationPublisher extends BroadcastReceiver {
	public static String notificationId = "notification-id";
	public static String notification = "notification";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = intent.getParcelableExtra(NotificationPublisher.notification);
		// A missing id falls back to 0, so such notifications share one id and replace each other.
		int id = intent.getIntExtra(notificationId, 0);
		notificationManager.notify(id, notification); 
	}

}
