/*
 * Parses the common reply shape of code, msg and errorMsg into a new ResponseCommonSt.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.ResponseCommonSt;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCommonDs
{
	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	final String FIELD_NAME_ERR_MSG = "errorMsg";

	/**
	 * Returns null for null or empty input, so callers must check for it. On a JSONException the
	 * object is still returned, holding only the fields read before the error.
	 */
	public ResponseCommonSt parse( String tmpInputStream )
	{
		ResponseCommonSt returnValue = null;
		if( tmpInputStream != null && tmpInputStream.length() >= 1 )
		{
			returnValue = new ResponseCommonSt();
			try {
				JSONObject obj = new JSONObject(tmpInputStream);
				if( !obj.isNull(FIELD_NAME_CD) ){
					returnValue.mCode = obj.getInt(FIELD_NAME_CD);
				}
				if( !obj.isNull(FIELD_NAME_MSG) ){
					returnValue.mMsg = obj.getString(FIELD_NAME_MSG);
				}
				if( !obj.isNull(FIELD_NAME_ERR_MSG) ){
					returnValue.mErrorMsg = obj.getString(FIELD_NAME_ERR_MSG);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}
}
