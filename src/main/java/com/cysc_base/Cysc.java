/*
 * Hosts the game in one Activity: onCreate starts Bugly crash reporting, then creates a
 * PlatformSDK and gives it this activity through initSDK. Every later lifecycle callback, new
 * intent, activity result and back press is passed on to that same object. The platform field is
 * set only in onCreate, so every forwarding method relies on onCreate having run.
 */
package com.cysc_base;

import org.welvavan.PlatformInterface;
import org.welvavan.PlatformSDK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;

public class Cysc extends Activity {
	private PlatformInterface platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		platform = new PlatformSDK();
		platform.initSDK(this);
	}

	// 软键盘弹出时平移窗口，不遮挡输入框
	public void setKeyBord() {
		// Window changes belong on the UI thread, so the change is posted there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		platform.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		platform.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		platform.onRestart();
	}

	@Override
	protected void onDestroy() {
		platform.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		platform.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Without super.onBackPressed the activity never finishes on back by itself; the platform
		// decides what happens.
		platform.onBackPressed();
	}
}
