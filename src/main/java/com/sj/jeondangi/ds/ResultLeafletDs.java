/*
 * Turns the JSON text of one leaflet response into a ResultLeafletSt. parse first reads the status
 * code and message, and only when the code is 1 does it fill the rest. The remaining values go
 * either into the nested LeafletInfoTotalColumnSt or onto the result itself: leaflet text, design
 * and category values, publisher shop data, counters, media links, picture entries and map bytes.
 * Every key is optional, and a key that is absent or JSON null is skipped so the target keeps its
 * prior value. A JSONException stops parsing at the failing key and is printed, and the partly
 * filled result is still returned.
 */
package com.sj.jeondangi.ds;

import android.util.Base64;
import android.util.Log;

import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.ResultLeafletSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultLeafletDs {
	/**
	 * Keys of the top-level response object; code and msg are read for every response, the rest
	 * only for a successful one.
	 */
	final String FIELD_NAME_CD                                  = "code";
	final String FIELD_NAME_MSG                                 = "msg";
	final String FIELD_NAME_LEAFLET_KEY                         = "leaflet_key";
	final String FIELD_NAME_TITLE_1                             = "title1";
	final String FIELD_NAME_TITLE_2                             = "title2";
	final String FIELD_NAME_DESC_1                              = "desc1";
	final String FIELD_NAME_DESC_2                              = "desc2";
	final String FIELD_NAME_MAP_IMAGE                           = "mapImage";
	final String FIELD_NAME_DESIGN_STYLE                        = "backColor";
	final String FIELD_NAME_LEFTLET_TYPE                        = "imageNum";
	final String FIELD_NAME_IMAGE_TYPE                          = "imageIndex";
	final String FIELD_NAME_UPTIME                              = "uptime";
	final String FIELD_NAME_LANGUAGE                            = "language";
	final String FIELD_NAME_SHOP_NAME                           = "shopname";
	final String FIELD_NAME_ADDR                                = "addr";
	/**
	 * Coordinates arrive under the short keys x and y; x is stored as latitude and y as longitude
	 * below.
	 */
	final String FIELD_NAME_LAT                                 = "x";
	final String FIELD_NAME_LNG                                 = "y";
	final String FIELD_NAME_IMAGE                               = "image";
	final String FIELD_NAME_S_IMAGE                             = "simage";
	final String FIELD_NAME_REPLY                               = "reply";
	final String FIELD_NAME_DOWN                                = "down";
	final String FIELD_NAME_GOOD                                = "good";
	final String FIELD_NAME_PHONE_LIST                          = "phone";
	final String FIELD_NAME_PHONE_ITEM                          = "PHONE_NUM";
	final String FIELD_NAME_PIC_LIST                            = "picList";
	/**
	 * These keys are looked up inside each element of the picList array, not in the top-level
	 * object.
	 */
	final String FIELD_NAME_PIC_IMG_ITEM                        = "pic";
	final String FIELD_NAME_PIC_DESC_1_ITEM                     = "picDesc1";
	final String FIELD_NAME_PIC_DESC_2_ITEM                     = "picDesc2";
	final String FIELD_NAME_PIC_TYPE_ITEM                       = "picType";
	final String FIELD_NAME_PIC_INDEX_ITEM                      = "img_index";
	final String FIELD_NAME_CONTENTS_UTUBE_ID = "videoId";
	final String FIELD_NAME_CONTENTS_TYPE = "videoType";
	final String FIELD_NAME_CONTENTS_THUMB = "thumbnail";
	final String FIELD_NAME_LINK = "link";
	final String FIELD_NAME_CATEGORY = "category";
	
	public ResultLeafletDs(){
		
	}
	
	/**
	 * Never returns null; callers check mCd to learn whether the leaflet fields were filled. Text
	 * that is not a JSON object throws JSONException on construction, which is caught and leaves a
	 * result with only defaults.
	 */
	public ResultLeafletSt parse(String value){
		ResultLeafletSt returnValue = new ResultLeafletSt();
		
		String json = value;
		
		try {
			JSONObject obj                                  = new JSONObject(json);
			
			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// leaves mCd unchanged.
			if (false == obj.isNull(FIELD_NAME_CD)) {
				returnValue.mCd                             = obj.getInt(FIELD_NAME_CD);
			}
			if (false == obj.isNull(FIELD_NAME_MSG)) {
				returnValue.mMsg                            = obj.getString(FIELD_NAME_MSG);
			}
			
			// Code 1 marks success; for any other code nothing past the message is read and
			// mLeafletInfo is not assigned by this method.
			if (1 == returnValue.mCd) {
				returnValue.mLeafletInfo                    = new LeafletInfoTotalColumnSt();
				
				if (false == obj.isNull(FIELD_NAME_CONTENTS_UTUBE_ID)) {
					returnValue.mContentsUtubeId = obj.getString(FIELD_NAME_CONTENTS_UTUBE_ID);
				}
				if (false == obj.isNull(FIELD_NAME_LINK)) {
					returnValue.mLinkUrl = obj.getString(FIELD_NAME_LINK);
					Log.d("result json test", String.format("phone list  : %s",returnValue.mLeafletInfo.mPublisherInfoColumnSt.mPhoneNum));
				}
				if (false == obj.isNull(FIELD_NAME_CONTENTS_TYPE)) {
					returnValue.mContentsType = obj.getInt(FIELD_NAME_CONTENTS_TYPE);
					// The content type is kept in two places, on the result and on the leaflet
					// column struct, so readers of either see the same value.
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mContentsType = returnValue.mContentsType;
					Log.d("video test", String.format("ds  returnValue.mContentsType : %d",returnValue.mContentsType));
				}
				if (false == obj.isNull(FIELD_NAME_CONTENTS_THUMB)) {
					returnValue.mThumbNailLink = obj.getString(FIELD_NAME_CONTENTS_THUMB);
					Log.d("Thumbnail test", String.format("link : %s",returnValue.mThumbNailLink));
				}
				if (false == obj.isNull(FIELD_NAME_LANGUAGE)) {
					returnValue.mLanguageCd                 = obj.getString(FIELD_NAME_LANGUAGE);
				}
				if (false == obj.isNull(FIELD_NAME_LEAFLET_KEY)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mLeafletUploadIdx
					                                        = obj.getString(FIELD_NAME_LEAFLET_KEY);
					// The publisher id is derived from the same key, e.g. leaflet_key "1024" gives
					// mId 1024L. Long.valueOf throws NumberFormatException for a non-numeric key;
					// that is not a JSONException, so this method's handler does not catch it and
					// it reaches the caller.
					returnValue.mLeafletInfo.mPublisherInfoColumnSt.mId
					                                        = Long.valueOf(returnValue.mLeafletInfo.mLeafletInfoColumnSt.mLeafletUploadIdx);
				}
				if (false == obj.isNull(FIELD_NAME_TITLE_1)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mTitle1
					                                        = obj.getString(FIELD_NAME_TITLE_1);
				}
				if (false == obj.isNull(FIELD_NAME_TITLE_2)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mTitle2
					                                        = obj.getString(FIELD_NAME_TITLE_2);
				}
				if (false == obj.isNull(FIELD_NAME_DESC_1)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mDesc1
					                                        = obj.getString(FIELD_NAME_DESC_1);
				}
				if (false == obj.isNull(FIELD_NAME_DESC_2)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mDesc2
					                                        = obj.getString(FIELD_NAME_DESC_2);
					Log.d("call test", String.format("desc 2  :%s",returnValue.mLeafletInfo.mLeafletInfoColumnSt.mDesc2));
						
				}
				// The JSON names and the stored fields differ here: backColor feeds mDesignType,
				// imageNum feeds mLeaefletType and category feeds mBizType, so match them by these
				// constants.
				if (false == obj.isNull(FIELD_NAME_DESIGN_STYLE)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mDesignType
					                                        = obj.getInt(FIELD_NAME_DESIGN_STYLE);
				}
				if (false == obj.isNull(FIELD_NAME_LEFTLET_TYPE)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mLeaefletType
					                                        = obj.getInt(FIELD_NAME_LEFTLET_TYPE);
				}
				if (false == obj.isNull(FIELD_NAME_CATEGORY)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mBizType
					                                        = obj.getInt(FIELD_NAME_CATEGORY);
				}
				if (false == obj.isNull(FIELD_NAME_IMAGE_TYPE)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mImgType
					                                        = obj.getInt(FIELD_NAME_IMAGE_TYPE);
				}
				if (false == obj.isNull(FIELD_NAME_UPTIME)) {
					returnValue.mLeafletInfo.mLeafletInfoColumnSt.mUptime
					                                        = obj.getString(FIELD_NAME_UPTIME);
				}
				if (false == obj.isNull(FIELD_NAME_SHOP_NAME)) {
					returnValue.mLeafletInfo.mPublisherInfoColumnSt.mShopName
					                                        = obj.getString(FIELD_NAME_SHOP_NAME);
				}
				if (false == obj.isNull(FIELD_NAME_ADDR)) {
					returnValue.mLeafletInfo.mPublisherInfoColumnSt.mAddr
					                                        = obj.getString(FIELD_NAME_ADDR);
					Log.d("call test", String.format("mAddr  :%s",returnValue.mLeafletInfo.mPublisherInfoColumnSt.mAddr));
					Log.d("result json test", String.format("addr : %s",returnValue.mLeafletInfo.mPublisherInfoColumnSt.mAddr));
				}
				if (false == obj.isNull(FIELD_NAME_IMAGE)) {
					returnValue.mImgUrl
					                                        = obj.getString(FIELD_NAME_IMAGE);
					Log.d("api url test", String.format("returnValue.mImgUrl  :%s",returnValue.mImgUrl));
				}
				if (false == obj.isNull(FIELD_NAME_S_IMAGE)) {
					returnValue.mSImgUrl
					                                        = obj.getString(FIELD_NAME_S_IMAGE);
					Log.d("api url test", String.format("returnValue.mSImgUrl  :%s",returnValue.mSImgUrl));
				}
				// The counters are read with getInt, which also accepts a numeric string; a value
				// that cannot become an int throws JSONException and skips every later key.
				if (false == obj.isNull(FIELD_NAME_REPLY)) {
					returnValue.mReplyCount 
					                                        = obj.getInt(FIELD_NAME_REPLY);
				}
				if (false == obj.isNull(FIELD_NAME_DOWN)) {
					returnValue.mDownCount
					                                        = obj.getInt(FIELD_NAME_DOWN);
				}
				if (false == obj.isNull(FIELD_NAME_GOOD)) {
					returnValue.mGoodCount
					                                        = obj.getInt(FIELD_NAME_GOOD);
				}
				
				// The phone value is read as one string and stored as is; nothing here splits it
				// into separate numbers.
				if (false == obj.isNull(FIELD_NAME_PHONE_LIST)) {
					returnValue.mLeafletInfo.mPublisherInfoColumnSt.mPhoneNum
					= obj.getString(FIELD_NAME_PHONE_LIST);
			Log.d("result json test", String.format("phone list  : %s",returnValue.mLeafletInfo.mPublisherInfoColumnSt.mPhoneNum));
				}
				
				if (false == obj.isNull(FIELD_NAME_PIC_LIST)) {
					JSONArray arrObj                        = obj.getJSONArray(FIELD_NAME_PIC_LIST);
					
					// Entries are appended in array order, not sorted by img_index; an element
					// that is not a JSON object makes getJSONObject throw, skipping the remaining
					// entries and the map and coordinate keys after the loop.
					for (int i = 0; i < arrObj.length(); i++) {
						JSONObject picObjItem               = arrObj.getJSONObject(i);
						PicInfoColumnSt picItem             = new PicInfoColumnSt();
						if (false == picObjItem.isNull(FIELD_NAME_PIC_IMG_ITEM)) {
							Log.d("draw time test", String.format("pic length : %d",picObjItem.getString(FIELD_NAME_PIC_IMG_ITEM).length()));
							// The picture arrives as Base64 text and is stored as decoded bytes;
							// malformed Base64 makes Base64.decode throw IllegalArgumentException,
							// which the JSONException handler does not catch.
							picItem.mPic                    = Base64.decode(picObjItem.getString(FIELD_NAME_PIC_IMG_ITEM), Base64.DEFAULT);
						}
						if (false == picObjItem.isNull(FIELD_NAME_PIC_DESC_1_ITEM)) {
							picItem.mDesc1                  = picObjItem.getString(FIELD_NAME_PIC_DESC_1_ITEM);
						}
						if (false == picObjItem.isNull(FIELD_NAME_PIC_DESC_2_ITEM)) {
							picItem.mDesc2                  = picObjItem.getString(FIELD_NAME_PIC_DESC_2_ITEM);
						}
						if (false == picObjItem.isNull(FIELD_NAME_PIC_TYPE_ITEM)) {
							picItem.mPicType                = picObjItem.getInt(FIELD_NAME_PIC_TYPE_ITEM);
						}
						if (false == picObjItem.isNull(FIELD_NAME_PIC_INDEX_ITEM)) {
							picItem.mIndex                = picObjItem.getInt(FIELD_NAME_PIC_INDEX_ITEM);
						}
						
						// An entry is added even when all its keys were missing, so it may hold
						// only defaults.
						returnValue
						.mLeafletInfo
						.mArrPicInfoColumnSt
						.add(picItem);
					}
				}
				// The map image uses the same Base64 decoding as the pictures and is kept as bytes
				// on the publisher struct.
				if (false == obj.isNull(FIELD_NAME_MAP_IMAGE)) {
					returnValue
					.mLeafletInfo
					.mPublisherInfoColumnSt
					.mAddrMap = 
							Base64.decode(obj.getString(FIELD_NAME_MAP_IMAGE), Base64.DEFAULT);
				}
				
				if (false == obj.isNull(FIELD_NAME_LAT)) {
					String latStr = obj.getString(FIELD_NAME_LAT);
					
					// An empty string leaves the latitude unchanged while a non-numeric one sets
					// it to 0.0: "37.56" gives 37.56, "" keeps the old value, "abc" gives 0.0.
					if (null != latStr && false == latStr.equals("")) {
						try {
							returnValue
							.mLeafletInfo
							.mPublisherInfoColumnSt
							.mLatitude = Double.valueOf(latStr);
						}catch(Exception e) {
							returnValue
							.mLeafletInfo
							.mPublisherInfoColumnSt
							.mLatitude = 0.0d;
						}
					}
				}
				if (false == obj.isNull(FIELD_NAME_LNG)) {
					// Same rule as latitude, applied to the y key: a blank value keeps the
					// longitude and an unparseable one sets 0.0.
					String latStr = obj.getString(FIELD_NAME_LNG);
					
					if (null != latStr && false == latStr.equals("")) {
						try {
							returnValue
							.mLeafletInfo
							.mPublisherInfoColumnSt
							.mLongitude = Double.valueOf(latStr);
						}catch(Exception e) {
							returnValue
							.mLeafletInfo
							.mPublisherInfoColumnSt
							.mLongitude = 0.0d;
						}
					}
				}
			}
			
			
			
		} catch (JSONException e) {
			// Only JSON errors land here; fields assigned before the failing key stay set in the
			// returned result.
			e.printStackTrace();
		}
		
		
		return returnValue;
	}
	
	
}
