// Stand-in for Google Play services' InstanceIDListenerService: a started intent means the token was refreshed.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

	public void onTokenRefresh() {
	}

	@Override
	public int onStartCommand(Intent tmpIntent, int tmpFlags, int tmpStartId) {
		onTokenRefresh();
		stopSelf(tmpStartId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent tmpIntent) {
		return null;
	}
}
