/*
 * Builds and shows a dialog that cannot be cancelled, with an optional message and OK and Cancel
 * buttons; each button is added only when its listener is given.
 */
package com.sj.jeondangi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 다이얼로그를 동적으로 생성하기 위한 클래스
 *
 */
public class AlertHandler
{
	public static void showNoticeAlert(Context tmpContext, String tmpMessage, DialogInterface.OnClickListener tmpOkClick, DialogInterface.OnClickListener tmpCancelClilck)
	{
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(tmpContext);;
		// Back presses and outside taps do not dismiss it, so with both listeners null nothing
		// closes the dialog.
		alt_bld.setCancelable(false);
		
		if(tmpMessage != null)
		{
			alt_bld.setMessage(tmpMessage);	
		}

		if(tmpOkClick != null)
		{
			alt_bld.setPositiveButton(android.R.string.ok, tmpOkClick);	
		}
		if(tmpCancelClilck != null)
		{
			alt_bld.setNegativeButton(android.R.string.cancel, tmpCancelClilck);		
		}
		AlertDialog alert = alt_bld.create();
		alert.show();
	}	
}
