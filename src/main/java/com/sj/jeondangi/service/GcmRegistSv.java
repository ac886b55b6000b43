package com.sj.jeondangi.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.prf.GcmInfoPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamGcmSt;
import com.sj.jeondangi.task.GcmTask;

import java.io.IOException;

/**
 * Gets the GCM token and sends it to the server with the member's phone number and language when
 * it differs from the stored token. It then subscribes the token to TOPICS.
 */
public class GcmRegistSv extends IntentService {

	public static final String REGISTRATION_COMPLETE = "registrationComplete";

	private static final String TAG = "GcmRegistSv";

	private static final String[] TOPICS = {"flyerszone"};

	/**
	 * 1 means first registration and 2 means a changed token. RunGcmTask reads it after the server
	 * call.
	 */
	int mIsGcmChangeType = 1;

	
	public GcmRegistSv() {
		super("GcmRegistSv");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Any exception here is logged, and the completion broadcast below goes out whether
		// registration worked or not.
		try {
			// 토큰을 읽어오고, 저장된 토큰과 다르면 회원 정보와 함께 서버에 전송
			InstanceID instanceID = InstanceID.getInstance(this);
			String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
					GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

			Log.d("gcm test", String.format("id : %s, token : %s", instanceID.getId(), token));

			String savedToken = GcmInfoPrf.getGcmTocken(this);

			MemberInfoDb memberInfoDb = new MemberInfoDb(this);
			MemberInfoColumnSt memberInfoSt = memberInfoDb.getMemberInfo();
			memberInfoDb.endedUse();

			Log.d("gcm test", String.format("GcmRegistSv ::: token : %s", savedToken));
			Log.d("gcm test", String.format("GcmRegistSv ::: memberInfoSt is %s", memberInfoSt != null?"not null" : "null"));


			// The server is called only when the token changed and a member record exists.
			// Otherwise only the topic subscription runs.
			if(!token.equals(savedToken) && memberInfoSt != null){
				ParamGcmSt paramSt = new ParamGcmSt();
				// An empty saved token counts as first registration, update type "1". Any other
				// saved token counts as a change, type "2".
				if(savedToken.equals("")){
					paramSt.mUpdateType = "1";
					mIsGcmChangeType = 1;
				}else{
					paramSt.mUpdateType = "2";
					mIsGcmChangeType = 2;
				}
				Log.d("gcm test", String.format("GcmRegistSv ::: sender server"));

				//회원 정보 셋팅
				paramSt.mGcmToken = token;

				paramSt.mHp = memberInfoSt.mPhoneNum;
				paramSt.mLangCd = getResources().getConfiguration().locale.getLanguage();

				sendRegistrationToServer(paramSt);
			}

			subscribeTopics(token);
		} catch (Exception e) {
			Log.e(TAG, "Failed to complete GCM registration", e);
		}
		// Notify that registration has completed.
		Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}

	/**
	 * Sends the registration parameters to the server.
	 *
	 * @param tmpParamGcmSt The registration parameters, including the new token.
	 */
	private void sendRegistrationToServer(ParamGcmSt tmpParamGcmSt) {

		// From Honeycomb on, the task runs on the thread pool executor. Older versions use plain
		// execute().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			RunGcmTaskOverHoneycomb(tmpParamGcmSt);
		} else {
			RunGcmTaskBelowHoneycomb(tmpParamGcmSt);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void RunGcmTaskOverHoneycomb(ParamGcmSt tmpParam) {
		RunGcmTask gcmTask = new RunGcmTask(this);    	 	// New instance of my Task Object
		gcmTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
	}

	public void RunGcmTaskBelowHoneycomb(ParamGcmSt tmpParam) {
		RunGcmTask gcmTask = new RunGcmTask(this);    	 	// New instance of my Task Object
		gcmTask.execute(tmpParam);
	}

	class RunGcmTask extends GcmTask {

		public RunGcmTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The stored token is the result string returned by GcmTask.
			GcmInfoPrf.setGcmToken(GcmRegistSv.this, result);

			// The check flag is set only after a first registration, never after a token change.
			if(mIsGcmChangeType == 1){
				GcmInfoPrf.setGcmCheck(GcmRegistSv.this, true);
			}
		}
	}

	/**
	 * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
	 *
	 * @param token GCM token
	 * @throws IOException if unable to reach the GCM PubSub service
	 */
	private void subscribeTopics(String token) throws IOException {
		GcmPubSub pubSub = GcmPubSub.getInstance(this);
		for (String topic : TOPICS) {
			pubSub.subscribe(token, "/topics/" + topic, null);
		}
	}
}
