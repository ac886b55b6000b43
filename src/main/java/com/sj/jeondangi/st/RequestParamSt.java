/*
 * Groups a request URL, a language code defaulting to Korean, and a parameter list that starts
 * null with mIsParams false.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;
import java.util.Locale;

public class RequestParamSt {
	public String					mUrl = "";
	public String					mLangCd = Locale.KOREA.getLanguage();
	public boolean					mIsParams = false;
	public ArrayList<ParamSt>		mArrParams = null;
}
