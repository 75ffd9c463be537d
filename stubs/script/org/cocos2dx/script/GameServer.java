// Stand-in for the game server: answers /entrance/base/getCTime on loopback with the time (ms) it
// first saw that account on that server, the same on every later ask.
package org.cocos2dx.script;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class GameServer implements HttpHandler {
	private final Map<String, Long> created = new HashMap<String, Long>();
	public int asked;
	private HttpServer server;

	// Starts it and points the JVM's HTTP proxy settings at it.
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/entrance/base/getCTime", this);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		asked++;
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		String key = query.get("account") + "@" + query.get("server");
		if (!created.containsKey(key)) {
			created.put(key, System.currentTimeMillis());
		}
		byte[] body = String.valueOf(created.get(key)).getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
