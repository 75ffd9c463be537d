// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
package com.yunva.im.sdk.lib.model.tool;

public class ImAudioRecordResp {
	private final int time;
	private final String strfilepath;

	public ImAudioRecordResp(int time, String strfilepath) {
		this.time = time;
		this.strfilepath = strfilepath;
	}

	public int getTime() {
		return time;
	}

	public String getStrfilepath() {
		return strfilepath;
	}
}
