/*
 * Exercises the voice chat SDK through the script: sign-in, recording to a file, recognition by
 * file and by URL, and an upload whose URL is downloaded back. Each step is checked through the
 * message sent to the script.
 */
package com.cysc_base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class VoiceTest extends ScriptHarness {
	private String record() {
		// The stub writes a frameless AMR at this path and creates the voice folder.
		String path = activity.getFilesDir() + "/voice/r.amr";
		send("setRecordMaxDuration", "maxTime:60,openVolume:true");
		send("startAudioRecord", "filePath:'" + path + "',recordExt:''");
		send("stopAudioRecord", "a:0");
		return path;
	}

	@Test
	public void voiceSignInNeedsAUid() {
		send("yayaLogin", "uid:'u1',roleName:'Ann',serverId:'s1'");
		assertEquals(0, last().optInt("error_code", -9));
		send("yayaLogin", "uid:'',roleName:'Ann',serverId:'s1'");
		// An empty uid makes the stub answer 1, which reaches the script as -1.
		assertEquals(-1, last().optInt("error_code"));
	}

	@Test
	public void recordingWritesTheFile() {
		String path = record();
		assertEquals("record", last().optString("funcType"));
		assertEquals(path, last().optString("filePath"));
		assertTrue(new File(path).exists());
	}

	@Test
	public void recognitionOfARecordedFile() {
		String path = record();
		send("startAudioRecognize", "type:'location',fileName:'" + path + "',url:''");
		assertEquals("recognize", last().optString("funcType"));
		assertEquals(0, last().optInt("error_code", -9));
		send("startAudioRecognize", "type:'locationUrl',fileName:'" + path + "',url:''");
		// locationUrl stores a copy of the file and hands back the copy's file: URL.
		assertTrue(last().optString("url").startsWith("file:"));
		send("startAudioRecognize", "type:'location',fileName:'" + path + ".gone',url:''");
		assertNotEquals(0, last().optInt("error_code"));
		int count = sent.size();
		// An unknown type sends nothing at all.
		send("startAudioRecognize", "type:'other',fileName:'" + path + "',url:''");
		assertEquals(count, sent.size());
	}

	@Test
	public void uploadThenDownloadGivesTheSameBytes() throws Exception {
		File file = new File(activity.getFilesDir(), "pic.bin");
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		// The stub's upload copies the file into its store and answers a file: URL, which the
		// download then reads into a new down folder.
		send("uploadFile", "picPath:'" + file + "',fileId:'f1'");
		assertEquals("upload", last().optString("funcType"));
		String url = last().optString("url");
		String copy = activity.getFilesDir() + "/down/pic.bin";
		send("downloadFileReq", "url:'" + url + "',filePath:'" + copy + "',fileId:'f1'");
		assertEquals("download|0|f1", last().optString("funcType") + "|" + last().optInt("error_code", -9)
				+ "|" + last().optString("fileId"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(new File(copy).toPath()));

		int count = sent.size();
		// A failed upload sends nothing, while a failed download below still reports a nonzero
		// error_code.
		send("uploadFile", "picPath:'" + file + ".gone',fileId:'f2'");
		assertEquals(count, sent.size());
		send("downloadFileReq", "url:'" + url + ".gone',filePath:'" + copy + "',fileId:'f3'");
		assertNotEquals(0, last().optInt("error_code"));
	}
}
