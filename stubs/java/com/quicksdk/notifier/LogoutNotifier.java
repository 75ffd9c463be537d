// Stand-in for the channel SDK (sign-in and billing service): only the members that PlatformSDK calls.
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onFailed(String code, String message);
	void onSuccess();
}
