/*
 * Declares the two callbacks Dispatcher uses: collectors answer script calls, and the receiver
 * takes Java's messages to the script.
 */
package org.common;

import org.json.JSONObject;

public class DispatcherHandler {
	// 脚本消息的接收者，按message_type注册到Dispatcher
	public interface IScriptInfoCollector {
		String syncMessage(String message_type, JSONObject json);
	}

	// 脚本端：接收Java发给脚本的消息（由引擎设置）
	public interface IScriptReceiver {
		void onScriptMessage(String text);
	}
}
