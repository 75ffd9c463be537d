// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
package com.yunva.im.sdk.lib.event;

public interface MessageEventListener {
	void handleMessageEvent(MessageEvent event);
}
