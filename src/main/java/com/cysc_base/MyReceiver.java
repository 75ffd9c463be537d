/*
 * Posts a notification whenever its broadcast arrives, titled with the app's label and showing the
 * intent's "text" extra. The "id" extra, 0 when absent, is the notification id, so a later
 * broadcast with the same id replaces the one shown rather than adding another.
 */
package com.cysc_base;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 本地推送：addPush设置的闹钟到时，显示带提示文字的通知
public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(intent.getStringExtra("text"))
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(intent.getIntExtra("id", 0), notification);
	}
}
