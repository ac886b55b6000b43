/*
 * Starts GcmRegistSv each time the instance ID token is refreshed, so the new token is fetched,
 * sent and stored.
 */
package com.sj.jeondangi.service;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerSv extends InstanceIDListenerService{
	
	@Override
	public void onTokenRefresh() {
    	Intent intent = new Intent(MyInstanceIDListenerSv.this, GcmRegistSv.class);
        startService(intent);
	}
 
}
