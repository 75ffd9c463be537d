// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
package com.yunva.im.sdk.lib.model.tool;

public class ImAudioRecognizeResp {
	private final int errId;
	private final String errMsg;
	private final String resultInfo;
	private final String url;

	public ImAudioRecognizeResp(int errId, String errMsg, String resultInfo, String url) {
		this.errId = errId;
		this.errMsg = errMsg;
		this.resultInfo = resultInfo;
		this.url = url;
	}

	public int getErrId() {
		return errId;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	public String getUrl() {
		return url;
	}
}
