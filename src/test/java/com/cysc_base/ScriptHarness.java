/*
 * Gives each Robolectric test a fresh Cysc brought up to resumed, with every message the app sends
 * to the script parsed into sent. After the test the activity is paused, stopped and destroyed,
 * unless the test already destroyed it.
 */
package com.cysc_base;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.common.Dispatcher;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

import com.quicksdk.Sdk;

// Launches Cysc and plays the script: hands JSON to the Dispatcher and keeps what comes back.
@RunWith(RobolectricTestRunner.class)
public abstract class ScriptHarness {
	protected final List<JSONObject> sent = new ArrayList<JSONObject>();
	protected ActivityController<Cysc> controller;
	protected Cysc activity;

	@Before
	public void launch() {
		Dispatcher.setScriptReceiver(text -> sent.add(json(text)));
		// Sdk is a singleton, so its recorded calls would carry over from the previous test.
		Sdk.getInstance().calls.clear();
		controller = Robolectric.buildActivity(Cysc.class).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	// send("crash_uid", "uid:'u7'") hands {message_type:'platform',function_type:'crash_uid',uid:'u7'}
	protected void send(String functionType, String fields) {
		Dispatcher.syncMessage("{message_type:'platform',function_type:'" + functionType + "',"
				+ fields + "}");
		// Idling runs what the app and the voice stub posted to the main looper, so answers are in
		// sent before send returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected JSONObject last() {
		// Throws when nothing has been sent yet.
		return sent.get(sent.size() - 1);
	}

	protected static JSONObject json(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			throw new AssertionError(text, e);
		}
	}
}
