// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
package com.yunva.im.sdk.lib.model.tool;

public class ImAudioPlayResp {
	private final int result;

	public ImAudioPlayResp(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
