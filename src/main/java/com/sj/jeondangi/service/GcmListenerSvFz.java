/*
 * Handles each incoming GCM message: GcmMsgDs parses the "message" payload into a GcmMsgSt, and a
 * system notification may then be posted. Tapping the notification opens GcmPendingActi. It passes
 * three extras: the message type, the sub sequence, and whether a running task has this app's
 * activity on top. If parsing returns null, the defaults are used: empty text, type 0, sub
 * sequence -1, and the notification is shown.
 */
package com.sj.jeondangi.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.sj.jeondangi.acti.GcmPendingActi;
import com.sj.jeondangi.acti.MainActi;
import com.sj.jeondangi.ds.gcm.GcmMsgDs;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.gcm.GcmMsgSt;

import java.util.List;

public class GcmListenerSvFz extends GcmListenerService {

	/**
	 * Called when message is received.
	 *
	 * @param from SenderID of the sender.
	 * @param data Data bundle containing message data as key/value pairs.
	 *             For Set of keys use data.keySet().
	 */
	@Override
	public void onMessageReceived(String from, Bundle data) {
		super.onMessageReceived(from, data);

		GcmMsgDs gcmDs = new GcmMsgDs();
		Log.d("gcm message check", String.format("msg : %s", data.getString("message")));
		GcmMsgSt gcmSt = gcmDs.parse(data.getString("message"));

		Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		String msg = "";
		// These defaults hold when gcmSt is null.
		int gcmType = 0;
		long gcmSubSeq = -1;
		boolean isGcmPush = true;

		if(gcmSt != null){
			msg = gcmSt.mMsg;
			gcmType = gcmSt.mGcmType;
			gcmSubSeq = gcmSt.mSubSeq;

			// Only the value 0 allows the notification; any other value suppresses it.
			if(gcmSt.mGcmPush == 0){
				isGcmPush = true;
			}else{
				isGcmPush = false;
			}
		}

		// the notification is shown only when the message allows push display
		if(isGcmPush){
			ActivityManager activity_manager = (ActivityManager)getSystemService( ACTIVITY_SERVICE );
			List< ActivityManager.RunningTaskInfo > task_info = activity_manager.getRunningTasks( 9999 );

			boolean isRunMainActi = false;

			Log.d("acti manager test", String.format("pakage name : %s", getPackageName()));
			// The loop stops at the first task whose top activity belongs to this package, so the
			// log lines below run only for tasks checked before that one.
			for ( int i = 0; i < task_info.size(); i++ ){
				if(task_info.get(i).topActivity.getPackageName().equals(getPackageName())){
					isRunMainActi = true;
					break;
				}
				Log.d("acti manager test", String.format("getName : %s", MainActi.class.getName()));
				Log.d("acti manager test", "[" + i + "] activity:" +task_info.get( i ).topActivity.getPackageName()+" >> " +task_info.get(i).topActivity.getClassName());
			}

			Intent intent = new Intent(this, GcmPendingActi.class);
			// CLEAR_TOP clears the activities above an existing GcmPendingActi in its task rather
			// than stacking a second one on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// These keys carry the running flag, type and sub sequence; with FLAG_UPDATE_CURRENT
			// below, the latest message's values replace any pending ones.
			intent.putExtra("SP_EXTRA_RUN_APP", isRunMainActi);
			intent.putExtra("SP_EXTRA_GCM_TYPE", gcmType);
			intent.putExtra("SP_EXTRA_GCM_SUB_SEQ", gcmSubSeq);

			// FLAG_ONE_SHOT lets this pending intent be sent only once; FLAG_UPDATE_CURRENT gives it this message's extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

			// The title is always the app name; only the body text comes from the message.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_small_notification)
					.setContentTitle(getApplicationContext().getString(R.string.app_name))
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
					.setContentText(msg)
					.setContentIntent(pendingIntent)
					.setAutoCancel(true)
					.setSound(defaultSoundUri);

			NotificationManager notificationManager =
					(NotificationManager)getSystemService(NOTIFICATION_SERVICE);

			// Using id 0 for every message makes each new notification replace the one still
			// shown.
			notificationManager.notify(0, notificationBuilder.build());
		}
	}
}
