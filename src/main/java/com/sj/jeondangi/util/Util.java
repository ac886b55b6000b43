/*
 * Static helpers that compare the device locale's language with Korean or Chinese, check whether
 * the mobile network's country code is Korea, and fetch a drawable through ContextCompat so one
 * call works across API levels.
 */
package com.sj.jeondangi.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class Util {

	// 단말 언어가 한국어인지
	public static boolean isKorean(Context tmpContext) {
		return tmpContext.getResources().getConfiguration().locale.getLanguage().equals(Locale.KOREA.getLanguage());
	}

	// 단말 언어가 중국어인지
	public static boolean isChinese(Context tmpContext) {
		return tmpContext.getResources().getConfiguration().locale.getLanguage().equals(Locale.CHINESE.getLanguage());
	}

	// 접속한 통신망의 국가가 한국인지
	public static boolean isKoreanNetwork(Context tmpContext) {
		TelephonyManager tmpTm = (TelephonyManager) tmpContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Calling equalsIgnoreCase on the constant makes a null or empty ISO code give false.
		// Ignoring case matches the lower-case code the network reports.
		return Locale.KOREA.getCountry().equalsIgnoreCase(tmpTm.getNetworkCountryIso());
	}

	public static Drawable getDrawableRes(Context tmpContext, int tmpResId) {
		return ContextCompat.getDrawable(tmpContext, tmpResId);
	}
}
