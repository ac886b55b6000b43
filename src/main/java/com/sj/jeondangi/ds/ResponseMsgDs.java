/*
 * Turns the server's JSON reply string into a ResponseMsgSt and writes some values straight to app
 * storage along the way. parse first copies the scalar fields (result code, message, app code and
 * version, banner link) and every version number it finds into returnValue.mVersionSt. It always
 * stores the prices and the inspection time window through the preference helpers. Each list
 * (messages, categories, ad image, print items, notices, subway stations) is parsed only when the
 * server's version for it is greater than the caller's cached VersionSt. Notices are also merged
 * with the display flags held in NoticeListDb and saved back there.
 */
package com.sj.jeondangi.ds;

import android.content.Context;
import android.util.Log;

import com.sj.jeondangi.db.NoticeListDb;
import com.sj.jeondangi.ds.item.PrintItemDs;
import com.sj.jeondangi.prf.InspectPrf;
import com.sj.jeondangi.prf.PrintItemPrf;
import com.sj.jeondangi.st.CategoryListSt;
import com.sj.jeondangi.st.ResponseMsgSt;
import com.sj.jeondangi.st.VersionSt;
import com.sj.jeondangi.st.item.SubwayInfoSt;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseMsgDs 
{
	/**
	 * FN_MSG is read from the root object, while FN_DESC_MSG below uses the same "msg" key inside
	 * each msgList item.
	 */
	final String FN_CD								= "code";
	final String FN_MSG							= "msg";
	
	// 메시지	
	final String FN_MSG_ARR						= "msgList";
	final String FN_DESC_MSG						= "msg";
	final String FN_TYPE							= "type";
	
	// 카테고리
	final String FN_CATEGORY_ARR 				= "categoryList";
	// name : 카테고리명 카테고리 순서 값과는 관련 없음
	// category : 카테고리 값
	// index : 카테고리 순서값
	final String FN_CATEGORY_NAME				= "name";
	/**
	 * The "category" key fills CategoryListSt.mIndex and the "index" key fills mOrder, so the JSON
	 * keys and the field names are crossed.
	 */
	final String FN_CATEGORY_INDEX				= "category";
	final String FN_CATEGORY_PARENT_INDEX		= "parentIndex";
	final String FN_CATEGORY_ORDER				= "index";
	final String FN_CATEGORY_LEAFLET_TYPE		= "number";
	/**
	 * Both flag keys are read as ints and become true only when the value is exactly 1.
	 */
	final String FN_CATEGORY_HAS_IMAGE_TYPE		= "isNotAloneType";
	final String FN_CATEGORY_IS_INPUT_REGISTER	= "isNotAddressType";

	/**
	 * Each version key is copied into returnValue.mVersionSt and compared with the caller's cached
	 * VersionSt to decide whether the matching list is parsed.
	 */
	final String FN_CATEGORY_VERSION			= "categoryVer";
	final String FN_MSG_VERSION					= "msgVer";
	
	final String FN_AD_VERSION						= "adImgVer";
	final String FN_AD_ARR						= "adImg";
	final String FN_AD_IMAGE_URL				= "imgUrl";
	final String FN_AD_LINK_URL					= "linkUrl";
	
	final String FN_MANAGE_ITEM					= "manageItem";
		
	final String FN_PRINT_ITEM						= "printList";
	
	final String FN_PRINT_VERSION				= "printVer";
	
	final String FN_BACK_IMG_LIST				= "couponList";
	final String FN_COUPON_VERSION				= "couponVer";

	final String FN_APP_CODE					= "app_code";
	final String FN_APP_VERSION					= "app_version";
	
	final String FN_NOTICE_VERSION				= "noticeVer";
	final String FN_NOTICE_LIST					= "noticeList";// JSONArray
	/**
	 * Shared by notice items, where it is read as a long map key, and by subway items, where it is
	 * read as an int.
	 */
	final String FN_SEQ							= "seq";					// 고유번호 ( 키 벨류 )
	
	//검수 시간 검출
	final String FN_INSPECT_START_TIME			= "inspect_start_time";		// 검수 시작 시간
	final String FN_INSPECT_END_TIME			= "inspect_end_time";		// 검수 끝 시간
	
	final String FN_BANNER_LINK					= "bannerImage";
	final String FN_BANNER_VERSION				= "bannerVer";
	final String FN_SUBWAY_VER					= "subwayVer";
	final String FN_SUBWAY_LIST					= "subwayList";
	final String FN_LINE						= "line";
	final String FN_LINE_NAME					= "lineName";
	final String FN_STATION						= "station";
	final String FN_ECTRC_CNT					= "ectrcCnt";
	
	//금액 
	final String FN_DISTRIBUTE_PRICE			= "distributePrice";			// 금액
	final String FN_NOT_FREE_PRICE				= "notFreePrice";				// 과금정책

    public ResponseMsgDs()
    {
    }

    /**
     * Returns null when the input is null or empty. Otherwise it returns a new ResponseMsgSt even
     * if the JSON is malformed, because a JSONException is only printed and the fields set before
     * the failure are kept. tmpVersionSt holds the versions the caller already has, and tmpContext
     * is needed for the preference and database writes.
     */
    public ResponseMsgSt parse(String tmpInputStream, VersionSt tmpVersionSt, Context tmpContext)
    {
        ResponseMsgSt returnValue = null;
        
        Log.d("versionCheckTest", String.format("json : %s", tmpInputStream));
        
        if( tmpInputStream != null && tmpInputStream.length() >= 1 )
        {
            returnValue = new ResponseMsgSt();
            
            try
            {
                // Every optional read below uses isNull, which is true both for a missing key and
                // for an explicit JSON null, so absent fields keep the values ResponseMsgSt gave
                // them.
                JSONObject obj = new JSONObject(tmpInputStream);
                
	                // The prices are stored first and do not depend on any version, so they
	                // persist even if a later field fails to parse.
	                if(obj.isNull(FN_DISTRIBUTE_PRICE) == false) 
	                {
	            		int distributePrice = obj.getInt(FN_DISTRIBUTE_PRICE);
	            		PrintItemPrf.setItemPrice(tmpContext,"ITEM_DISTRIBUTE",distributePrice);
	            	}
	            
	            	if(obj.isNull(FN_NOT_FREE_PRICE) == false) 
	            	{
	            		int printPrice = obj.getInt(FN_NOT_FREE_PRICE);
	            		PrintItemPrf.setItemPrice(tmpContext,"ITEM_CHARGE_PRINT",printPrice);
	            	}
                	
                	if(obj.isNull(FN_CD) == false)
					{
						returnValue.mCode = obj.getInt(FN_CD);
					}
					
					if(obj.isNull(FN_MSG) == false)
					{
						returnValue.mMsg = obj.getString(FN_MSG);
					}
	            
					// Version numbers must be read before the list sections below, which compare
					// them against tmpVersionSt.
					if(obj.isNull(FN_CATEGORY_VERSION) == false)
					{
						returnValue.mVersionSt.mCategoryVer = obj.getInt(FN_CATEGORY_VERSION);
					}
					if(obj.isNull(FN_APP_CODE) == false)
					{
						returnValue.mAppCode = obj.getInt(FN_APP_CODE);
					}
					if(obj.isNull(FN_APP_VERSION) == false)
					{
						returnValue.mAppVersion = obj.getString(FN_APP_VERSION);
					}
					
					if(obj.isNull(FN_MSG_VERSION) == false)
					{
						returnValue.mVersionSt.mMsgVer = obj.getInt(FN_MSG_VERSION);
					}
					
					if(obj.isNull(FN_AD_VERSION) == false)
					{
						returnValue.mVersionSt.mAdVer = obj.getInt(FN_AD_VERSION);
					}
					
					if(obj.isNull(FN_PRINT_VERSION) == false)
					{
						returnValue.mVersionSt.mPrintItemVer = obj.getInt(FN_PRINT_VERSION);
					}
					
					if(obj.isNull(FN_COUPON_VERSION) == false)
					{
						returnValue.mVersionSt.mBAckImgUrlVer = obj.getInt(FN_COUPON_VERSION);
					}
					
					if(obj.isNull(FN_NOTICE_VERSION) == false)
					{
						returnValue.mVersionSt.mNoticeVer = obj.getInt(FN_NOTICE_VERSION);
					}
					
					if(obj.isNull(FN_SUBWAY_VER) == false)
					{
						returnValue.mVersionSt.mSubwayVer =  obj.getInt(FN_SUBWAY_VER);
						Log.d("subwayTest", String.format("subway versiion : %d", returnValue.mVersionSt.mSubwayVer));
					}
					
					// 검수 시간대 관련 정보를 가져온다.
					Log.d("inspect test", String.format("1 --- parsing"));
					// Both times must be present to be stored. If either is missing, both are
					// saved as empty strings, which clears any window kept from an earlier reply.
					if(obj.isNull(FN_INSPECT_START_TIME) == false && obj.isNull(FN_INSPECT_END_TIME) == false) 
					{
						Log.d("inspect test", String.format("start time : %s, end time : %s", obj.getString(FN_INSPECT_START_TIME), obj.getString(FN_INSPECT_END_TIME)));
						InspectPrf.setTmpCheckTime(tmpContext, obj.getString(FN_INSPECT_START_TIME),obj.getString(FN_INSPECT_END_TIME));
					}
					else
					{
						// 시간 정보가 없으면 초기화
						InspectPrf.setTmpCheckTime(tmpContext, "", "");
					}
					
					//배너 이미지
					if(obj.isNull(FN_BANNER_LINK) == false)
					{
						returnValue.mBannerLink = obj.getString(FN_BANNER_LINK);
						Log.d("bannerText", String.format("returnValue.mBannerLink : %s", returnValue.mBannerLink));
					}
					if(obj.isNull(FN_BANNER_VERSION) == false)
					{
						returnValue.mVersionSt.mBannerVer =  obj.getInt(FN_BANNER_VERSION);
					}
				
					JSONArray arrObj     = null;
					JSONObject itemObj = null;
	                
						// Example: cached mMsgVer 3 and server msgVer 5 parses the list, while
						// server msgVer 3 skips it and leaves the message fields as ResponseMsgSt
						// set them up.
						if(obj.isNull(FN_MSG_ARR) == false && tmpVersionSt.mMsgVer < returnValue.mVersionSt.mMsgVer)
						{
							arrObj = obj.getJSONArray(FN_MSG_ARR);
							
							for(int i=0; i < arrObj.length(); i++)
							{
								itemObj = arrObj.getJSONObject(i);
								// Items with a null msg are skipped. Type 1 and 4 texts are
								// appended in array order, while type 2 and 3 each overwrite a
								// single field, so the last matching item wins, and any other type
								// is ignored. A present msg with a missing type throws
								// JSONException and stops parsing of everything after it.
								if(itemObj.isNull(FN_DESC_MSG) == false && itemObj.getInt(FN_TYPE) == 1)
								{
									returnValue.mMsgList.mMyPageMsg.add(itemObj.getString(FN_DESC_MSG));
								}
								else if(itemObj.isNull(FN_DESC_MSG) == false && itemObj.getInt(FN_TYPE) == 4) 
								{
									returnValue.mMsgList.mBuyPageMsg.add(itemObj.getString(FN_DESC_MSG));
								}
								else if(itemObj.isNull(FN_DESC_MSG) == false && itemObj.getInt(FN_TYPE) == 2)
								{
									returnValue.mMsgList.mBottomLeftMsg = itemObj.getString(FN_DESC_MSG);
								}
								else if(itemObj.isNull(FN_DESC_MSG) == false && itemObj.getInt(FN_TYPE) == 3)
								{
									returnValue.mMsgList.mBottomRightMsg = itemObj.getString(FN_DESC_MSG);
								}
								
							}
						}
	
						if(obj.isNull(FN_CATEGORY_ARR) == false && tmpVersionSt.mCategoryVer < returnValue.mVersionSt.mCategoryVer)
						{
							arrObj = obj.getJSONArray(FN_CATEGORY_ARR);
							
							Log.d("categoryTest", String.format("json : %s", arrObj.toString()));
							
							for(int i=0; i < arrObj.length(); i++)
							{
								itemObj = arrObj.getJSONObject(i);
								CategoryListSt categoryItem = new CategoryListSt();
								
								if(itemObj.isNull(FN_CATEGORY_NAME) == false)
								{
									// The name may carry the four characters backslash, r,
									// backslash, n; these are replaced with a real CR LF, so sent
									// text "A\r\nB" becomes two lines.
									categoryItem.mName = itemObj.getString(FN_CATEGORY_NAME).replace("\\r\\n", "\r\n");
								}
								
								if(itemObj.isNull(FN_CATEGORY_INDEX) == false)
								{
									categoryItem.mIndex = itemObj.getInt(FN_CATEGORY_INDEX);
								}
								
								if(itemObj.isNull(FN_CATEGORY_PARENT_INDEX) == false)
								{
									categoryItem.mParentIndex = itemObj.getInt(FN_CATEGORY_PARENT_INDEX);
								}
								
								if(itemObj.isNull(FN_CATEGORY_ORDER) == false)
								{
									categoryItem.mOrder = itemObj.getInt(FN_CATEGORY_ORDER);
								}
								
								if(itemObj.isNull(FN_CATEGORY_LEAFLET_TYPE) == false)
								{
									categoryItem.mLeafletTypeIndex = itemObj.getInt(FN_CATEGORY_LEAFLET_TYPE);
								}
								
								if(itemObj.isNull(FN_CATEGORY_HAS_IMAGE_TYPE) == false)
								{
									int valueImageType = itemObj.getInt(FN_CATEGORY_HAS_IMAGE_TYPE);
									// Any value other than 1, such as 0 or 2, gives false.
									categoryItem.mHasImageType = (valueImageType == 1) ? true : false;
								}
								
								if(itemObj.isNull(FN_CATEGORY_IS_INPUT_REGISTER) == false)
								{
									int valueAddr = itemObj.getInt(FN_CATEGORY_IS_INPUT_REGISTER);
									categoryItem.mIsInputAddrINRegister = (valueAddr == 1) ? true : false;
								}
								
								// Categories are appended in the server's array order; mOrder is
								// stored but not used for sorting here.
								returnValue.mCategoryList.add(categoryItem);
							}
						}
						
						if(obj.isNull(FN_AD_ARR) == false && tmpVersionSt.mAdVer < returnValue.mVersionSt.mAdVer)
						{
							arrObj = obj.getJSONArray(FN_AD_ARR);
							// Only the first element of adImg is used. An empty array leaves
							// mAdImageSt unchanged, and extra elements are ignored.
							if(arrObj.length() > 0)
							{
								itemObj = arrObj.getJSONObject(0);
								if(itemObj.isNull(FN_AD_IMAGE_URL) == false)
								{
									returnValue.mAdImageSt.mImageUrl = itemObj.getString(FN_AD_IMAGE_URL);
								}
								
								if(itemObj.isNull(FN_AD_LINK_URL) == false)
								{
									returnValue.mAdImageSt.mLinkUrl = itemObj.getString(FN_AD_LINK_URL);
								}
								Log.d("imageLinkTest", String.format("mImageUrl : %s, mLinkUrl : %s", returnValue.mAdImageSt.mImageUrl, returnValue.mAdImageSt.mLinkUrl));
							}
						}
						
						if(obj.isNull(FN_PRINT_ITEM) == false && tmpVersionSt.mPrintItemVer < returnValue.mVersionSt.mPrintItemVer)
						{
							// The array is turned back into text because PrintItemDs.parse takes a
							// JSON string; the size of the resulting list is then saved to
							// preferences.
							String jsonStr = obj.getJSONArray(FN_PRINT_ITEM).toString();
							
							PrintItemDs printItemDs = new PrintItemDs();
							returnValue.mPrintItemList = printItemDs.parse(jsonStr);
							
							PrintItemPrf.setPrintItemSize(tmpContext,returnValue.mPrintItemList.size());
						}
					
						if(obj.isNull(FN_NOTICE_LIST) == false && tmpVersionSt.mNoticeVer < returnValue.mVersionSt.mNoticeVer)
						{
							arrObj = obj.getJSONArray(FN_NOTICE_LIST);
							
							// 공지사항 출력 여부 저장 DB 정보
							NoticeListDb noticeListDb = new NoticeListDb(tmpContext);
							// The stored map links each notice seq to its display flag. It is read
							// before the loop so that flags already recorded carry over into the
							// new list.
							HashMap<Long, Integer> origNoticeList = noticeListDb.getNoticeList();
							
							for(int i=0; i < arrObj.length(); i++)
							{
								itemObj = arrObj.getJSONObject(i);
								
								// Notices without seq are dropped. A seq seen before keeps its
								// stored flag, while a new one starts at 0. Example: stored {7=1}
								// and server seq 7 and 8 give {7=1, 8=0}. A repeated seq in the
								// array only replaces the same key.
								if(itemObj.isNull(FN_SEQ) == false) 
								{
									long seq = itemObj.getLong(FN_SEQ);
									
									int isShow = 0;
									if(origNoticeList != null && origNoticeList.containsKey(seq) == true) 
									{
										// 이전에 등록된 공지사항일경우 표시된 여부를 확인해서 동일하게 넣어준다.
										isShow = origNoticeList.get(seq);
									}
									
									returnValue.mNoticeList.put(seq, isShow);
								}
							}
						
							// 디비에 저장
							noticeListDb.setNoticeList(returnValue.mNoticeList);
							// endedUse is called only after the merged map has been handed to
							// setNoticeList.
							noticeListDb.endedUse();
						}
						
						Log.d("subwayTest", String.format("start subwayTest"));
						if(obj.isNull(FN_SUBWAY_LIST) == false && tmpVersionSt.mSubwayVer < returnValue.mVersionSt.mSubwayVer)
						{
							arrObj = obj.getJSONArray(FN_SUBWAY_LIST);
							Log.d("subwayTest", String.format("json : %s", arrObj.toString()));
							// A fresh list is created here, so a newer subway version replaces
							// rather than extends mArrSubwayInfoSt. Items lacking a field keep
							// SubwayInfoSt's default for it.
							returnValue.mArrSubwayInfoSt = new ArrayList<SubwayInfoSt>();
							
							for(int i=0; i < arrObj.length(); i++)
							{
								itemObj = arrObj.getJSONObject(i);
								SubwayInfoSt subwayItem = new SubwayInfoSt();
								
								if(itemObj.isNull(FN_SEQ) == false)
								{
									subwayItem.mSeq = itemObj.getInt(FN_SEQ);
								}
								
								if(itemObj.isNull(FN_LINE) == false)
								{
									subwayItem.mLine = itemObj.getString(FN_LINE);
								}
								
								if(itemObj.isNull(FN_LINE_NAME) == false)
								{
									subwayItem.mLineName = itemObj.getString(FN_LINE_NAME);
								}
								
								if(itemObj.isNull(FN_STATION) == false)
								{
									subwayItem.mStation = itemObj.getString(FN_STATION);
								}
								
								if(itemObj.isNull(FN_ECTRC_CNT) == false)
								{
									subwayItem.mEctrcCnt = itemObj.getInt(FN_ECTRC_CNT);
								}
								
								returnValue.mArrSubwayInfoSt.add(subwayItem);
							}
						}
	                
            }
            catch(JSONException e)
            {
                // Preference and database writes already done are not undone, and returnValue is
                // still returned with whatever was filled before the failure.
                e.printStackTrace();
            }
        }

        return returnValue;
    }
    
}
