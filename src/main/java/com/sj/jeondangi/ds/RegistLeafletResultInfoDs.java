/*
 * Turns a leaflet-registration JSON reply into a RegistLeafletResultInfo held in the inherited
 * mData. It also writes a returned index into the local leaflet database through LeafletDb.
 */
package com.sj.jeondangi.ds;

import android.content.Context;

import com.sj.jeondangi.db.LeafletDb;
import com.sj.jeondangi.st.RegistLeafletResultInfo;
import com.sj.jeondangi.util.DsBase;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistLeafletResultInfoDs  extends DsBase<RegistLeafletResultInfo>
{
	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	final String FIELD_NAME_IDX = "leaflet_key";
	final String FIELD_NAME_ERR_MSG = "errorMsg";
	final String FIELD_NAME_SAERCH_SERVER = "searchServer";
	final String FIELD_NAME_RESULT_MSG = "resultMsg";

	/**
	 * Reuses mData when it is already set, so fields missing from a later reply keep their earlier
	 * values. Null or empty input returns it unfilled, and a JSONException keeps the fields read
	 * before the error.
	 */
	public RegistLeafletResultInfo parse( String tmpInputStream )
	{
		if( mData == null )
		{
			mData = new RegistLeafletResultInfo();
		}
		if( tmpInputStream != null && tmpInputStream.length() >= 1 )
		{
			try {
				JSONObject obj = new JSONObject(tmpInputStream);
				if( !obj.isNull(FIELD_NAME_CD) ){
					// The code is read as a string here, unlike the int codes read by the other
					// parsers.
					mData.mCode = obj.getString(FIELD_NAME_CD);
				}
				if( !obj.isNull(FIELD_NAME_RESULT_MSG) ){
					mData.mSuccessMsg = obj.getString(FIELD_NAME_RESULT_MSG);
				}
				// The "errorMsg" key fills mMessage, while "resultMsg" fills mSuccessMsg.
				if( !obj.isNull(FIELD_NAME_ERR_MSG) ){
					mData.mMessage = obj.getString(FIELD_NAME_ERR_MSG);
				}
				if( !obj.isNull(FIELD_NAME_IDX) ){
					mData.mIdx = obj.getString(FIELD_NAME_IDX);
				}

				if( !obj.isNull(FIELD_NAME_SAERCH_SERVER) ){
					mData.mSearchServer = obj.getString(FIELD_NAME_SAERCH_SERVER);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return mData;
	}


	public void resultDataSvae(Context tmpContext, String tmpIdx, String tmpLeafletId, String tmpLoginId, String tmpLeafletTypeIndex )
	{
		//우선 여기서 db 에서 자신이 붙인 전단지 데이터를 업데이트 한다.
		LeafletDb infoDb = new LeafletDb(tmpContext);
		// The database object is opened on each call, and endedUse is called right after the
		// single update.
		infoDb.updateIdx(tmpIdx, tmpLeafletId, tmpLoginId, tmpLeafletTypeIndex);
		infoDb.endedUse();
	}

}
