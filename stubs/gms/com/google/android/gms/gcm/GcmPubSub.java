// Stand-in for Google Play services' GcmPubSub: keeps the topics a token subscribed to on this device.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public class GcmPubSub {

	SharedPreferences mPrf;

	GcmPubSub(Context tmpContext) {
		mPrf = tmpContext.getSharedPreferences("GCM_PUB_SUB_STAND_IN", Context.MODE_PRIVATE);
	}

	public static GcmPubSub getInstance(Context tmpContext) {
		return new GcmPubSub(tmpContext);
	}

	public void subscribe(String tmpToken, String tmpTopic, android.os.Bundle tmpExtras) throws IOException {
		if (tmpToken == null || tmpToken.equals("") || !tmpTopic.startsWith("/topics/")) {
			throw new IOException("invalid token or topic");
		}
		mPrf.edit().putString(tmpTopic, tmpToken).commit();
	}
}
