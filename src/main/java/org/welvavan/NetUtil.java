/*
 * Fetches a URL with an HTTP GET and returns the body decoded as UTF-8, or null when the status
 * isn't 200 or any I/O step fails.
 */
package org.welvavan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {
	// GET请求，返回响应内容；失败（无法连接或错误状态）返回null
	public static String loginByGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and each read wait at most 5000 ms, and a timeout ends in null.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			// Runs on every path, the early null returns included.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
