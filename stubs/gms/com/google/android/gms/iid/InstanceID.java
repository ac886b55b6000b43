// Stand-in for Google Play services' InstanceID: an id made once per install, a token per sender and scope.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

	SharedPreferences mPrf;

	InstanceID(Context tmpContext) {
		mPrf = tmpContext.getSharedPreferences("INSTANCE_ID_STAND_IN", Context.MODE_PRIVATE);
	}

	public static InstanceID getInstance(Context tmpContext) {
		return new InstanceID(tmpContext);
	}

	public String getId() {
		String tmpId = mPrf.getString("ID", "");
		if (tmpId.equals("")) {
			tmpId = UUID.randomUUID().toString().replace("-", "");
			mPrf.edit().putString("ID", tmpId).commit();
		}
		return tmpId;
	}

	public String getToken(String tmpSenderId, String tmpScope, Bundle tmpOptions) throws IOException {
		if (tmpSenderId == null || tmpSenderId.equals("")) {
			throw new IOException("INVALID_SENDER");
		}
		// Built locally from id, sender and scope; Play services fetches the token over the
		// network instead.
		return getId() + ":" + tmpSenderId + ":" + tmpScope;
	}
}
