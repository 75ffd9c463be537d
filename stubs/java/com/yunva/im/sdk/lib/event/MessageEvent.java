// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
package com.yunva.im.sdk.lib.event;

public class MessageEvent {
	private final int bCode;
	private final RespInfo message;

	public MessageEvent(int bCode, RespInfo message) {
		this.bCode = bCode;
		this.message = message;
	}

	public int getbCode() {
		return bCode;
	}

	public RespInfo getMessage() {
		return message;
	}
}
