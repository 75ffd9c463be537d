/*
 * Lists what Cysc passes to the platform: initSDK once with the activity, then its lifecycle
 * events. Cysc ignores the int that onActivityResult returns.
 */
package org.welvavan;

import android.app.Activity;
import android.content.Intent;

public interface PlatformInterface {
	void initSDK(Activity context);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	void onNewIntent(Intent intent);

	int onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();

	void doFunction(String content);
}
