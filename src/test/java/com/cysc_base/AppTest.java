/*
 * Drives the whole app through ScriptHarness and checks what reaches the channel SDK, the voice
 * SDK, Bugly, alarms, notifications and the window. It reads the stubs' recorded state and
 * Robolectric's shadows.
 */
package com.cysc_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.quicksdk.Sdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.yunva.im.sdk.lib.core.YunvaImSdk;

public class AppTest extends ScriptHarness {
	@Test
	public void startInitialisesChannelAndVoiceAndAnswersTheScript() {
		// setup() has already run create, start and resume, so the list begins with init and then
		// has one entry per step.
		assertEquals(Arrays.asList("init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY", "onCreate", "onStart", "onResume"),
				Sdk.getInstance().calls);
		send("yayaLogin", "uid:'u1',roleName:'Ann',serverId:'s1'");
		assertEquals("yaya_login", last().optString("funcType"));
	}

	@Test
	public void lifecycleReachesChannelAndDestroyReleasesVoice() {
		// A recording is left running so that destroy can be seen releasing it: release clears the
		// recording path, after which stopAudioRecord answers false.
		send("startAudioRecord", "filePath:'" + activity.getFilesDir() + "/r.amr',recordExt:''");
		controller.newIntent(new Intent());
		Intent pick = new Intent("pick");
		activity.startActivityForResult(pick, 5);
		// The result comes back with request code 5 and result code 1, recorded as
		// "onActivityResult 5 1".
		shadowOf(activity).receiveResult(pick, 1, null);
		// restart after stop also runs onStart, which is why onStart follows onRestart in the
		// expected list.
		controller.pause().stop().restart();
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY", "onCreate", "onStart", "onResume",
				"onNewIntent", "onActivityResult 5 1", "onPause", "onStop", "onRestart", "onStart",
				"onPause", "onStop", "onDestroy"), Sdk.getInstance().calls);
		assertFalse("the recording ended with release", YunvaImSdk.getInstance().stopAudioRecord());
		sent.clear();
		send("yayaLogin", "uid:'u1',roleName:'Ann',serverId:'s1'");
		// After destroy, a script call must send nothing back.
		assertTrue(sent.isEmpty());
	}

	@Test
	public void crashDataReachesBugly() {
		send("crash_uid", "uid:'u7'");
		send("crash_info", "key:'stage',value:'boss'");
		assertEquals("u7", CrashReport.getUserId());
		assertEquals("boss", CrashReport.getUserData(activity, "stage"));
	}

	@Test
	public void pushAlarmShowsTipsAndClearCancelsIt() throws Exception {
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		send("add_push", "id:3,start_time:60000,interval_time:3600000,tips:'Come back'");
		// The same id scheduled twice leaves one alarm carrying the second tips text; 3600000 ms
		// is the one-hour repeat.
		send("add_push", "id:3,start_time:60000,interval_time:3600000,tips:'Come back soon'");
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		assertEquals(3600000, alarm.getIntervalMs());
		// Firing the alarm's PendingIntent and idling the main looper delivers the broadcast,
		// which must show notification 3.
		alarm.operation.send();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Notification n = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(3);
		assertEquals("Come back soon", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		send("clear_push", "id:3");
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
	}

	@Test
	public void keyboardSetsSoftInputMode() {
		send("set_keybord", "a:0");
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
				activity.getWindow().getAttributes().softInputMode);
	}
}
