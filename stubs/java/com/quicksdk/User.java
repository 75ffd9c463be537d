// Stand-in for the channel SDK (sign-in and billing service): only the members that PlatformSDK calls.
package com.quicksdk;

import java.util.UUID;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
	private static final User instance = new User();
	private static int accounts;
	private UserInfo signedIn;
	private String nextLogin;
	// The latest role data and its flag, for a test to read.
	public GameRoleInfo roleInfo;
	public boolean isCreateRole;

	public static User getInstance() {
		return instance;
	}

	// Only a test calls this: the next sign-in is "cancel"led or "fail"s.
	public void setNextLogin(String outcome) {
		nextLogin = outcome;
	}

	// Signs in a new local account; with one already signed in, switches to it.
	public void login(Activity activity) {
		String outcome = nextLogin;
		nextLogin = null;
		QuickSDK sdk = QuickSDK.getInstance();
		if ("cancel".equals(outcome)) {
			sdk.loginNotifier.onCancel();
		} else if ("fail".equals(outcome)) {
			sdk.loginNotifier.onFailed("-1", "login failed");
		} else {
			boolean switching = signedIn != null;
			signedIn = new UserInfo("user" + (++accounts), UUID.randomUUID().toString());
			if (switching) {
				sdk.switchAccountNotifier.onSuccess(signedIn);
			} else {
				sdk.loginNotifier.onSuccess(signedIn);
			}
		}
	}

	public void logout(Activity activity) {
		signedIn = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
		roleInfo = role;
		isCreateRole = isCreate;
	}
}
