/*
 * Parses a paged notice-list reply into public fields: the result code and message, paging info,
 * the notice items, and a comma-separated string of their sequence numbers with its count. Paging
 * info and items are built only when the code is 1. Since mCd starts at 1, a reply without a code
 * also counts as success.
 */
package com.sj.jeondangi.ds;

import android.util.Log;

import com.sj.jeondangi.st.NoticeInfoSt;
import com.sj.jeondangi.st.NoticeSt;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDs {
	public NoticeInfoSt mNoticeInfo = null;
	public ArrayList<NoticeSt> mNoticeList = null;
	
	public int mCd = 1;
	public String mMsg = "";
	
	public HashMap<Long, Integer> mNoticeShowList;

	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	final String FIELD_NAME_LAST_SEQ = "last";
	final String FIELD_NAME_IS_NEX = "isNext";
	final String FIELD_NAME_TOTAL_COUNT = "totalCount";
	final String FIELD_NAME_COUNT = "count";
	final String FIELD_NAME_NOTICE_LIST = "noticeList";
	final String FIELD_NAME_URL = "url";
	final String FIELD_NAME_DATE = "cd";
	final String FIELD_NAME_TITLE = "title";
	final String FIELD_NAME_SEQ = "seq";

	public String mSeqList = "";
	public int mSeqCount = 0;
	
	/**
	 * Fields persist between calls. The sequence string and count reset only for non-empty input,
	 * and when the code is not 1, mNoticeInfo and mNoticeList keep whatever an earlier call left.
	 */
	public void parse(String tmpJson) {
		if (tmpJson != null
				&& tmpJson.length() > 0) {
			mSeqList = "";
			mSeqCount = 0;

			JSONObject obj;
			
			try {
				obj = new JSONObject(tmpJson);
				
				if (obj != null) {
					if (!obj.isNull(FIELD_NAME_CD)) {
						mCd = obj.getInt(FIELD_NAME_CD);
					}
					
					if (!obj.isNull(FIELD_NAME_MSG)) {
						mMsg = obj.getString(FIELD_NAME_MSG);
					}
					
					if (mCd == 1) {
						mNoticeInfo = new NoticeInfoSt();

						if (!obj.isNull(FIELD_NAME_LAST_SEQ)) {
							mNoticeInfo.mLastSeq = obj.getString(FIELD_NAME_LAST_SEQ);
						}
						
						if (!obj.isNull(FIELD_NAME_IS_NEX)) {
							mNoticeInfo.mIsNext = obj.getInt(FIELD_NAME_IS_NEX);
						}
						
						if (!obj.isNull(FIELD_NAME_TOTAL_COUNT)) {
							mNoticeInfo.mTotalCnt = obj.getInt(FIELD_NAME_TOTAL_COUNT);
						}
						
						// Without a noticeList key, mNoticeList keeps its previous value for this
						// reply.
						if (!obj.isNull(FIELD_NAME_NOTICE_LIST)) {
							JSONArray arrObj = obj.getJSONArray(FIELD_NAME_NOTICE_LIST);
							
							mNoticeList = new ArrayList<NoticeSt>();
							
							for (int i = 0; i < arrObj.length();  i++) {
								JSONObject objItem = arrObj.getJSONObject(i);
								
								NoticeSt item = new NoticeSt();
								
								if (!objItem.isNull(FIELD_NAME_URL)) {
									item.mUrl = objItem.getString(FIELD_NAME_URL);
								}

								if (!objItem.isNull(FIELD_NAME_DATE)) {
									item.mWriteDate = objItem.getString(FIELD_NAME_DATE);
								}

								if (!objItem.isNull(FIELD_NAME_TITLE)) {
									item.mTitle = objItem.getString(FIELD_NAME_TITLE);
								}

								if (!objItem.isNull(FIELD_NAME_SEQ)) {
									item.mSeq = objItem.getLong(FIELD_NAME_SEQ);
									
									// The first seq is written bare and later ones get a ", "
									// prefix, so seqs 5 then 7 give "5, 7" with mSeqCount 2.
									if (mSeqCount <= 0) {
										mSeqList += String.format("%s", String.valueOf(item.mSeq));
									} else {
										mSeqList += String.format(", %s", String.valueOf(item.mSeq));
									}
									
									mSeqCount += 1;
									
									Log.d("notice detail test", String.format("item.mSeq : %s", String.valueOf(item.mSeq)));
								}								

								// Items without a seq are still listed but do not appear in
								// mSeqList, so mSeqCount can be less than the list size.
								mNoticeList.add(item);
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
