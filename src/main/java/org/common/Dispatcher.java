/*
 * Routes JSON text between script and Java through two static slots. syncMessage parses the text
 * and returns whatever the collector registered for its message_type answers, and
 * sendMessageToScript passes text to the single receiver set last.
 */
package org.common;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

public class Dispatcher {
	/**
	 * Registering the same message_type again replaces the earlier collector.
	 */
	private static final Map<String, DispatcherHandler.IScriptInfoCollector> collectors = new HashMap<String, DispatcherHandler.IScriptInfoCollector>();
	private static DispatcherHandler.IScriptReceiver receiver;

	public static void addInfoCollector(String message_type,
			DispatcherHandler.IScriptInfoCollector collector) {
		collectors.put(message_type, collector);
	}

	public static void setScriptReceiver(DispatcherHandler.IScriptReceiver scriptReceiver) {
		receiver = scriptReceiver;
	}

	// 脚本调用入口：按message_type交给注册的collector，返回它的结果
	public static String syncMessage(String text) {
		try {
			JSONObject json = new JSONObject(text);
			String message_type = json.getString("message_type");
			DispatcherHandler.IScriptInfoCollector collector = collectors.get(message_type);
			if (collector != null) {
				return collector.syncMessage(message_type, json);
			}
		} catch (JSONException e) {
			Log.e("Dispatcher", "bad script message: " + text);
		}
		// Bad JSON, a missing message_type and an unregistered type all end here with an empty
		// answer.
		return "";
	}

	// Java发给脚本的消息都从这里离开
	public static void sendMessageToScript(String text) {
		if (receiver != null) {
			receiver.onScriptMessage(text);
		}
	}
}
