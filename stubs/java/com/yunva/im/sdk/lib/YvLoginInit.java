// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
package com.yunva.im.sdk.lib;

import android.app.Application;
import android.content.Context;

public class YvLoginInit {
	public static Context context;
	public static String appId;

	/**
	 * Only keeps the id: the application is ignored and context stays null, whereas the real call
	 * sets the SDK up for the application.
	 */
	public static void initApplicationOnCreate(Application application, String id) {
		appId = id;
	}
}
