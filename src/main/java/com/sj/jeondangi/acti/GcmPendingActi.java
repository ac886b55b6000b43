/*
 * Takes the extras of a notification intent and routes to a screen, finishing itself without ever
 * setting a layout. It opens MainActi first when SP_EXTRA_RUN_APP is false. When
 * InspectPrf.isInspctTime reports true, it stops there and opens no screen by type.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sj.jeondangi.prf.InspectPrf;

public class GcmPendingActi extends Activity {

	Context mContext = null;

	boolean mIsInspect = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mIsInspect = InspectPrf.isInspctTime(mContext);
		
		// Defaults when the extras are missing are type 1, sequence -1 and run-app false. A bare
		// intent therefore opens MainActi and then ReceiveMsgActi.
		int _extra_gcm_type = getIntent().getIntExtra("SP_EXTRA_GCM_TYPE",1);
		long _extra_gcm_msg_seq = getIntent().getLongExtra("SP_EXTRA_GCM_SUB_SEQ",-1);
		boolean _extra_gcm_run_app = getIntent().getBooleanExtra("SP_EXTRA_RUN_APP",false);
		Log.d("gcm pending test",String.format("gcmType : %d, gcmSubSeq : %s",_extra_gcm_type,String.valueOf(_extra_gcm_msg_seq)));
		
		if(!_extra_gcm_run_app)
		{
			Intent intent = new Intent(GcmPendingActi.this, MainActi.class);
			intent.putExtra("SP_EXTRA_INSPECT_CHECK", mIsInspect);
			startActivity(intent);
		}
		if(mIsInspect)
		{
			finish();
			return;
		}
		
		// type 7 opens the replies of the leaflet, types 3 and 4 the purchase info, the rest the message list
		if(_extra_gcm_type == 7)
		{
			Intent intent = new Intent(GcmPendingActi.this, ReplyActi.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The sequence is passed as a string, so the default -1 arrives as "-1".
			intent.putExtra("SP_EXTRA_LEAFLET_IDX", String.valueOf(_extra_gcm_msg_seq));
			intent.putExtra("SP_EXTRA_LEAFLET_TITLE", "");
			intent.putExtra("SP_EXTRA_LEAFLET_UPTIME", "");
			intent.putExtra("SP_EXTRA_LEAFLEt_IS_INPUT_REPLY", true);
			startActivity(intent);
		}
		else if(_extra_gcm_type == 3 || _extra_gcm_type == 4)
		{
			Intent intent = new Intent(GcmPendingActi.this, BuyInfoActi.class);
			// With CLEAR_TOP, if the target already runs in the task, the activities above it are
			// closed and it is brought forward.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		}
		else
		{
			Intent intent = new Intent(GcmPendingActi.this, ReceiveMsgActi.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		}
		finish();
	}
}
