/*
 * Checks the role creation time that enter_game reports. While a local GameServer runs, the time
 * is asked from it once per call; otherwise it is the current time.
 */
package com.cysc_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.script.GameServer;
import org.junit.Test;

import com.quicksdk.User;

public class EnterGameTest extends ScriptHarness {
	private long enterGame() throws InterruptedException {
		// The 5 ms pause puts two calls without the server in different milliseconds, so
		// assertNotEquals below holds.
		Thread.sleep(5);
		send("enter_game", ChannelTest.ROLE);
		return Long.parseLong(User.getInstance().roleInfo.getRoleCreateTime());
	}

	@Test
	public void creationTimeComesFromTheGameServer() throws Exception {
		GameServer server = new GameServer();
		server.start();
		try {
			long before = System.currentTimeMillis();
			long created = enterGame();
			assertTrue(created >= before && created <= System.currentTimeMillis());
			assertEquals(created, enterGame());
			assertEquals(2, server.asked);
			User.getInstance().roleInfo = null;
			// Without serverName the role is not passed on, and the server is not asked again.
			send("enter_game", ChannelTest.ROLE.replace("serverName:'One',", ""));
			assertNull(User.getInstance().roleInfo);
			assertEquals(2, server.asked);
		} finally {
			server.stop();
		}
	}

	@Test
	public void withoutTheServerCreationTimeIsNow() throws Exception {
		long before = System.currentTimeMillis();
		long created = enterGame();
		assertTrue(created >= before && created <= System.currentTimeMillis());
		assertNotEquals(created, enterGame());
	}
}
