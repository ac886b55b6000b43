/*
 * Reads an incoming SMS broadcast, joins the bodies of all its PDUs, and finds the first run of 4
 * to 6 digits that is not part of a longer number. That run is sent to the Handler given to the
 * constructor, as message what 1 with the digits as obj. A broadcast without "pdus", or a text
 * with no such run, sends nothing.
 */
package com.sj.jeondangi.broad;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * 받은 문자에서 인증번호(처음 나오는 4~6자리 숫자)를 꺼내 handler 에 what 1, obj 코드로 보낸다.
 */
public class SmsReceiver extends BroadcastReceiver {
	Handler mHandler = null;

	public SmsReceiver(Handler tmpHandler) {
		mHandler = tmpHandler;
	}

	@Override
	public void onReceive(Context tmpContext, Intent tmpIntent) {
		Object[] tmpPdus = (Object[]) tmpIntent.getSerializableExtra("pdus");
		if (tmpPdus == null) {
			return;
		}
		String tmpFormat = tmpIntent.getStringExtra("format");
		StringBuilder tmpBody = new StringBuilder();
		// A long message arrives as several PDUs. Their bodies are appended in order, so a code
		// split across parts is still found.
		for (Object tmpPdu : tmpPdus) {
			// On API 23 and later the PDU is decoded with the format the broadcast names. Older
			// levels, or a missing format, use the one-argument form.
			SmsMessage tmpMsg = (tmpFormat != null && Build.VERSION.SDK_INT >= 23)
					? SmsMessage.createFromPdu((byte[]) tmpPdu, tmpFormat)
					: SmsMessage.createFromPdu((byte[]) tmpPdu);
			if (tmpMsg != null && tmpMsg.getMessageBody() != null) {
				tmpBody.append(tmpMsg.getMessageBody());
			}
		}
		Log.d("sms test", String.format("body : %s", tmpBody));

		// The look-behind and look-ahead stop a longer number from matching in part. In "1234567"
		// nothing matches, while in "code 4829." the match is "4829".
		Matcher tmpMatcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(tmpBody);
		if (tmpMatcher.find()) {
			mHandler.sendMessage(mHandler.obtainMessage(1, tmpMatcher.group()));
		}
	}
}
