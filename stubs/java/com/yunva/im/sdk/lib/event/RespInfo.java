// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
package com.yunva.im.sdk.lib.event;

public class RespInfo {
	private final int resultCode;
	private final Object resultBody;

	public RespInfo(int resultCode, Object resultBody) {
		this.resultCode = resultCode;
		this.resultBody = resultBody;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Object getResultBody() {
		return resultBody;
	}
}
