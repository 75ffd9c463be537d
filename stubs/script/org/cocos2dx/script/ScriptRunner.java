// Stand-in for the Cocos2d-x engine and the game's Lua script: launches Cysc under Robolectric,
// hands each line of the JSON-lines file -Dscript=FILE to the Dispatcher as the script does, and
// prints every text that Java sends to the script. Run: mvn -q test -Dtest=ScriptRunner -Dscript=FILE
package org.cocos2dx.script;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.common.Dispatcher;
import org.common.DispatcherHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.cysc_base.Cysc;

@RunWith(RobolectricTestRunner.class)
public class ScriptRunner {
	@Test
	public void run() throws Exception {
		GameServer server = new GameServer();
		server.start();
		Dispatcher.setScriptReceiver(new DispatcherHandler.IScriptReceiver() {
			@Override
			public void onScriptMessage(String text) {
				System.out.println("<- " + text);
			}
		});
		Robolectric.buildActivity(Cysc.class).setup();
		BufferedReader script = new BufferedReader(new InputStreamReader(
				new FileInputStream(System.getProperty("script")), "UTF-8"));
		for (String line; (line = script.readLine()) != null;) {
			if (line.trim().length() > 0) {
				System.out.println("-> " + line);
				Dispatcher.syncMessage(line);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		script.close();
		server.stop();
	}
}
