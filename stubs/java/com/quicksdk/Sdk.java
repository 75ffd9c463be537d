// Stand-in for the channel SDK (sign-in and billing service): only the members that PlatformSDK calls.
package com.quicksdk;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
	private static final Sdk instance = new Sdk();
	// What the game has handed to the channel, in order, for a test to read.
	public final List<String> calls = new ArrayList<String>();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		calls.add("init " + productCode + " " + productKey);
	}

	public void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onPause(Activity activity) {
		calls.add("onPause");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onRestart(Activity activity) {
		calls.add("onRestart");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		calls.add("onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult " + requestCode + " " + resultCode);
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
