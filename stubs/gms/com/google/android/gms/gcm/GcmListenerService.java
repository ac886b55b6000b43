// Stand-in for Google Play services' GcmListenerService: a started intent is one delivered message.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

	public void onMessageReceived(String tmpFrom, Bundle tmpData) {
	}

	@Override
	public int onStartCommand(Intent tmpIntent, int tmpFlags, int tmpStartId) {
		// Unlike Play services, any started intent carrying extras counts as a message.
		if (tmpIntent != null && tmpIntent.getExtras() != null) {
			onMessageReceived(tmpIntent.getStringExtra("from"), tmpIntent.getExtras());
		}
		stopSelf(tmpStartId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent tmpIntent) {
		return null;
	}
}
