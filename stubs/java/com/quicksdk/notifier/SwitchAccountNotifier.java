// Stand-in for the channel SDK (sign-in and billing service): only the members that PlatformSDK calls.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onFailed(String code, String message);
	void onSuccess(UserInfo userInfo);
	void onCancel();
}
