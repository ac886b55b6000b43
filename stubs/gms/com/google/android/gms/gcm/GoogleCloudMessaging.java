// Stand-in for Google Play services' GoogleCloudMessaging: the scope constant the app passes to InstanceID.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
	public static final String INSTANCE_ID_SCOPE = "GCM";
}
