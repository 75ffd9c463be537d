// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
// The file work runs on the calling thread; each answer reaches the listeners on the main looper.
package com.yunva.im.sdk.lib.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.yunva.im.sdk.lib.event.MessageEventSource;
import com.yunva.im.sdk.lib.model.tool.DownloadFileResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioPlayResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioRecognizeResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioRecordResp;
import com.yunva.im.sdk.lib.model.tool.ImUploadFileResp;

public class YunvaImSdk {
	private static final YunvaImSdk instance = new YunvaImSdk();
	private static final int LOGIN = 69635, RECORD = 102402, PLAY = 102404, RECOGNIZE = 102409,
			UPLOAD = 102417, DOWNLOAD = 102419;
	// A silent recording: an AMR file with no frames.
	private static final byte[] SILENCE = "#!AMR\n".getBytes();
	private Context context;
	private String appId;
	private String appVersion;
	private int maxRecordTime = 60;
	private String recordPath;
	private long recordStart;
	private boolean playing;
	private int speechType;
	private int speechOutType;

	public static YunvaImSdk getInstance() {
		return instance;
	}

	public void init(Context context, String appId, boolean test) {
		this.context = context;
		this.appId = appId;
	}

	public void setAppVesion(String version) {
		appVersion = version;
	}

	public void release() {
		recordPath = null;
		playing = false;
	}

	// Signs in the user of the JSON text {"uid":...}; answers 0 when it has a uid.
	public boolean Binding(String userInfo, String serverId, List<String> channels) {
		String uid = "";
		try {
			uid = new JSONObject(userInfo).optString("uid");
		} catch (JSONException e) {
		}
		answer(LOGIN, uid.length() > 0 ? 0 : 1, null);
		return true;
	}

	public boolean setRecordConfig(int maxTime, boolean openVolume, byte type) {
		maxRecordTime = maxTime;
		return true;
	}

	public boolean startAudioRecord(String filePath, String ext, byte type) {
		if (recordPath != null) {
			return false;
		}
		recordPath = filePath;
		recordStart = System.currentTimeMillis();
		return true;
	}

	// Writes the recording and answers with its length in seconds, at most the longest time.
	public boolean stopAudioRecord() {
		if (recordPath == null) {
			return false;
		}
		int time = (int) Math.min((System.currentTimeMillis() - recordStart) / 1000, maxRecordTime);
		int result = 0;
		try {
			copy(new ByteArrayInputStream(SILENCE), new File(recordPath));
		} catch (IOException e) {
			result = 1;
		}
		answer(RECORD, result, new ImAudioRecordResp(time, recordPath));
		recordPath = null;
		return true;
	}

	public boolean playAudio(String url, String filePath, String ext) {
		playing = readable(filePath.length() > 0 ? filePath : url);
		int result = playing ? 0 : 1;
		answer(PLAY, result, new ImAudioPlayResp(result));
		return true;
	}

	public boolean stopPlayAudio() {
		boolean was = playing;
		playing = false;
		return was;
	}

	public boolean setSpeech_language(int type, int outType) {
		speechType = type;
		speechOutType = outType;
		return true;
	}

	public boolean startAudioRecognize(String filePath, String ext) {
		return recognize(filePath, null);
	}

	public boolean startAudioRecognizeAndReturnUrl(String filePath, String ext) {
		return recognize(filePath, store(filePath));
	}

	public boolean startAudioRecognizeUrl(String url, String ext) {
		return recognize(url, url);
	}

	// The voice is readable or not; its text is empty, as there is no recogniser.
	private boolean recognize(String location, String url) {
		int errId = readable(location) ? 0 : 1;
		String errMsg = errId == 0 ? "" : "cannot read " + location;
		answer(RECOGNIZE, errId, new ImAudioRecognizeResp(errId, errMsg, "", url));
		return true;
	}

	/**
	 * Keeps the file in the app's own yunva_store folder and answers with a file: URL, where the
	 * real SDK uploads to its voice service and answers with that service's URL.
	 */
	public boolean uploadFile(String filePath, String fileId) {
		String url = store(filePath);
		int result = url != null ? 0 : 1;
		answer(UPLOAD, result, new ImUploadFileResp(result, url, url != null ? 100 : 0));
		return true;
	}

	public boolean downloadFileReq(String url, String filePath, String fileId) {
		int result = 0;
		try {
			copy(open(url), new File(filePath));
			copy(new FileInputStream(filePath), cached(url));
		} catch (IOException e) {
			result = 1;
		}
		answer(DOWNLOAD, result, new DownloadFileResp(result, filePath, fileId, result == 0 ? 100 : 0));
		return true;
	}

	public boolean isCacheFileExist(String url) {
		return cached(url).exists();
	}

	public boolean clearCache() {
		for (File file : dir("yunva_cache").listFiles()) {
			file.delete();
		}
		return true;
	}

	private void answer(int code, int resultCode, Object body) {
		MessageEventSource.getSingleton().post(code, resultCode, body);
	}

	// Copies a file into the store and gives the copy's URL, or null when it can't be read.
	private String store(String filePath) {
		File stored = new File(dir("yunva_store"), UUID.randomUUID() + "_" + new File(filePath).getName());
		try {
			copy(new FileInputStream(filePath), stored);
			return stored.toURI().toString();
		} catch (IOException e) {
			return null;
		}
	}

	private File cached(String url) {
		return new File(dir("yunva_cache"), UUID.nameUUIDFromBytes(url.getBytes()).toString());
	}

	private File dir(String name) {
		File dir = new File(context.getFilesDir(), name);
		dir.mkdirs();
		return dir;
	}

	// A URL (file: or http:) or a plain file path.
	private static InputStream open(String location) throws IOException {
		return location.contains(":") ? new URL(location).openStream() : new FileInputStream(location);
	}

	private static boolean readable(String location) {
		try {
			open(location).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void copy(InputStream in, File to) throws IOException {
		try {
			if (to.getParentFile() != null) {
				to.getParentFile().mkdirs();
			}
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
