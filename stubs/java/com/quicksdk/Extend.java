// Stand-in for the channel SDK (sign-in and billing service): only the members that PlatformSDK calls.
package com.quicksdk;

public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	/**
	 * Always 1 here; the real SDK answers with the type of the channel the game is packaged for.
	 */
	public int getChannelType() {
		return 1;
	}
}
