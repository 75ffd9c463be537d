// Stand-in for the channel SDK (sign-in and billing service): only the members that PlatformSDK calls.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onFailed(String code, String message);
	void onCancel();
	void onSuccess(UserInfo userInfo);
}
