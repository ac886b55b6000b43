/*
 * Parses a received-message JSON reply into public fields. It always reads the status code and
 * message. Only when the code is 1 does it also fill paging info in mReceiveMsgInfo and one
 * ReceivedMsgSt per memo in mReceiveMsgList. Results stay on the instance between calls, so a
 * reused object keeps values from earlier replies wherever the new reply lacks a field.
 */
package com.sj.jeondangi.ds;

import android.util.Log;

import com.sj.jeondangi.st.ReceivedMsgInfoSt;
import com.sj.jeondangi.st.ReceivedMsgSt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceivedMsgDs {
	public ReceivedMsgInfoSt mReceiveMsgInfo = null;
	public ArrayList<ReceivedMsgSt> mReceiveMsgList = null;
	/**
	 * Defaults to 1, so a reply without a "code" key is treated as success and its memo list is
	 * parsed.
	 */
	public int mCd = 1;
	public String mMsg = "";

	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	final String FIELD_NAME_LAST_SEQ = "last";
	final String FIELD_NAME_IS_NEX = "isNext";
	final String FIELD_NAME_TOTAL_COUNT = "totalCount";
	final String FIELD_NAME_COUNT = "totalCount";
	final String FIELD_NAME_MSG_LIST = "memoList";
	final String FIELD_NAME_CONTENT = "content";
	final String FIELD_NAME_DATE = "cd";
	final String FIELD_NAME_TITLE = "title";
	final String FIELD_NAME_SUB_SEQ = "subSeq";
	final String FIELD_NAME_Type = "type";

	/**
	 * Null or empty input leaves every field unchanged. A JSONException is printed and parsing
	 * stops, keeping whatever was set before it, including a partly filled list.
	 */
	public void parse(String tmpJson)
	{
		if( tmpJson != null && tmpJson.length() > 0 )
		{
			try {
				JSONObject obj = new JSONObject(tmpJson);
				if( obj != null ){
					Log.d("ReceiveMsgTask test", String.format("if( obj != null )"));
					if( !obj.isNull(FIELD_NAME_CD) ){
						mCd = obj.getInt(FIELD_NAME_CD);
					}

					if( !obj.isNull(FIELD_NAME_MSG) ){
						mMsg = obj.getString(FIELD_NAME_MSG);
					}
					Log.d("ReceiveMsgTask test", String.format("code : %d",mCd ));
					// Info and list are built only on code 1; any other code leaves them as they
					// were, which is null on a fresh instance.
					if( mCd == 1 )
					{
						mReceiveMsgInfo = new ReceivedMsgInfoSt();
						if( !obj.isNull(FIELD_NAME_LAST_SEQ) ){
							mReceiveMsgInfo.mLastSeq= obj.getString(FIELD_NAME_LAST_SEQ);
						}

						if( !obj.isNull(FIELD_NAME_IS_NEX) ){
							mReceiveMsgInfo.mIsNext= obj.getInt(FIELD_NAME_IS_NEX);
						}

						if( !obj.isNull(FIELD_NAME_TOTAL_COUNT) ){
							mReceiveMsgInfo.mTotalCnt= obj.getInt(FIELD_NAME_TOTAL_COUNT);
						}

						if( !obj.isNull(FIELD_NAME_MSG_LIST) ){
							JSONArray arrObj = obj.getJSONArray(FIELD_NAME_MSG_LIST);
							Log.d("ReceiveMsgTask test", String.format("memo list : %d",arrObj.length() ));
							// A new list replaces any previous one only when "memoList" is
							// present; an empty array yields an empty list, not null.
							mReceiveMsgList = new ArrayList<ReceivedMsgSt>();
							for( int i = 0  ; i < arrObj.length() ; i++  ){
								JSONObject objItem = arrObj.getJSONObject(i);
								ReceivedMsgSt item = new ReceivedMsgSt();
								// Each item key is optional; absent or JSON-null keys leave the
								// ReceivedMsgSt defaults in place.
								if( !objItem.isNull(FIELD_NAME_CONTENT) ){
									item.mDesc = objItem.getString(FIELD_NAME_CONTENT);
								}

								if( !objItem.isNull(FIELD_NAME_DATE) ){
									item.mSendDate = objItem.getString(FIELD_NAME_DATE);
								}

								if( !objItem.isNull(FIELD_NAME_TITLE) ){
									item.mSenderTitle = objItem.getString(FIELD_NAME_TITLE);
								}

								if( !objItem.isNull(FIELD_NAME_SUB_SEQ) ){
									item.mSupSeq = objItem.getLong(FIELD_NAME_SUB_SEQ);
								}

								if( !objItem.isNull(FIELD_NAME_Type) ){
									item.mType = objItem.getInt(FIELD_NAME_Type);
								}

								mReceiveMsgList.add(item);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
