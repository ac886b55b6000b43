package com.sj.jeondangi.st.utube;

import org.json.JSONException;
import org.json.JSONObject;

public class RpVideoUpSt {
	// 결과 코드
	private String FIELD_NAME_CD = "code";	
	// 결과 메시지
	private String FIELD_NAME_MSG = "msg";	
	// 동영상 url
	private String FIELD_NAME_VIDEO_NAME = "videoName";	
	// 썸네일 이미지 이름
	private String FIELD_NAME_THUMB_LINK = "thumbnailName";

	// 결과 코드
	public int mCode = 0;
    // 결과 메시지
	public String mMsg = "";
	// 동영상 url
	public String mVideoUploadUrl = "";
	// 썸네일 이미지 url
	public String mThumbUrl = "";
	
	/**
	 * Fills fields from a reply JSON. Keys that are absent or null leave the earlier values. A
	 * JSONException, for example a non-numeric code, stops parsing at that key and is only
	 * printed. Fields set before it keep their new values.
	 */
	public void parsing(String tmpJson) {
		try {
			JSONObject jsonObj = new JSONObject(tmpJson);
			
			if (jsonObj != null) {
				// 코드
				if (!jsonObj.isNull(FIELD_NAME_CD)) {
					mCode = jsonObj.getInt(FIELD_NAME_CD);
				}
				
				// 메시지
				if (!jsonObj.isNull(FIELD_NAME_MSG)) {
					mMsg = jsonObj.getString(FIELD_NAME_MSG);
				}
				
				// 동영상 url
				if (!jsonObj.isNull(FIELD_NAME_VIDEO_NAME)) {
					// Filled from the videoName key.
					mVideoUploadUrl = jsonObj.getString(FIELD_NAME_VIDEO_NAME);
				}
				
				// 썸네일 이미지 이름
				if (!jsonObj.isNull(FIELD_NAME_THUMB_LINK)) {
					mThumbUrl = jsonObj.getString(FIELD_NAME_THUMB_LINK);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
