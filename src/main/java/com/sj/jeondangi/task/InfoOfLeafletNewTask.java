/*
 * Loads one leaflet by key in the background and builds what a viewer needs to show it: the parsed
 * leaflet data, an optional thumbnail, the distance from the requester's position, and a rendered
 * bitmap. The renderer is picked from the leaflet type, and type 6 is split between an individual
 * renderer and a flyers renderer by comparing the image type against integer resources. A null
 * result marks a cancelled or unusable request. mIsCancel records that case so a caller can detect
 * it through getIsCancel.
 */
package com.sj.jeondangi.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.draw.CommonLeafletBitmap;
import com.sj.jeondangi.draw.DeliveryLeafletBitmap;
import com.sj.jeondangi.draw.FindLeafletBitmap;
import com.sj.jeondangi.draw.FlyersBitmap;
import com.sj.jeondangi.draw.IndividualLeafletBitmap;
import com.sj.jeondangi.draw.JobLeafletBitmap;
import com.sj.jeondangi.draw.RoomLeafletBitmap;
import com.sj.jeondangi.draw.ShopLeafletBitmap;
import com.sj.jeondangi.ds.ResultLeafletDs;
import com.sj.jeondangi.prf.MsgPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletRequestParamSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.ResultLeafletSt;
import com.sj.jeondangi.util.GeoPointFunction;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class InfoOfLeafletNewTask  extends AsyncTask<LeafletRequestParamSt, Void, ResultLeafletSt> {
	Context mContext = null; 
	/**
	 * Set on cancellation and whenever doInBackground returns null; nothing clears it once it is
	 * set.
	 */
	boolean mIsCancel = false;
	
	public InfoOfLeafletNewTask (Context tmpContext) { 
		mContext = tmpContext;
	}
	
	public boolean getIsCancel(){
		return mIsCancel;
	}
	
	@Override
    protected void onCancelled() {
        super.onCancelled();
        mIsCancel = true;
    }
	
	/**
	 * On API 11 and later the platform calls this overload with the result, and its default
	 * implementation also calls the no-argument onCancelled, so the flag ends up set either way.
	 */
	@Override
	@TargetApi(11)
	protected void onCancelled(ResultLeafletSt result) {
        super.onCancelled(result);
        mIsCancel = true;
    }
	
	@Override
	protected ResultLeafletSt doInBackground(LeafletRequestParamSt... params) {
		ResultLeafletSt returnValue = new ResultLeafletSt();
		
		boolean isFlyers = false;
		LeafletRequestParamSt requsestSeq = params[0];
		
		if(requsestSeq != null){
			if(requsestSeq.mLeafletIdx != null){
				HttpNetwork httpNt = new HttpNetwork();
				RequestParamSt rqParam = new RequestParamSt();
				rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leafletView_getJundan", "", -1);
				rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
				rqParam.mIsParams = true;
				rqParam.mArrParams = new ArrayList<ParamSt>();
				
				ParamSt itmeParam = new ParamSt();
				itmeParam.mParamType = 1;
				itmeParam.mParamName = "leaflet_key";
				itmeParam.mParamValue = requsestSeq.mLeafletIdx;
				rqParam.mArrParams.add(itmeParam);
				
				// Cancellation is checked before the network call, so a task cancelled while the
				// request was being built skips the POST and returns null.
				if(!isCancelled()){
					String resultObject =  httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
					Log.d("flyerszoneTest", String.format("result json : %s", resultObject));
					if(resultObject == null){
						resultObject = "";
					}
					
					ResultLeafletDs resultDs = new ResultLeafletDs();
					returnValue = resultDs.parse(resultObject);
					if( (returnValue.mContentsType == 2) &&
						(!returnValue.mThumbNailLink.equals("")) 
					){
						String thumbLink = String.format("http://%s", returnValue.mThumbNailLink);
						returnValue.mThumbNail = httpNt.getBmpByGet(thumbLink);
					}
					
					// Distance and rendering need the publisher's coordinates, so both are skipped
					// when leaflet or publisher info is missing, and the parsed result is returned
					// without a bitmap.
					if( (returnValue.mLeafletInfo != null) &&
						(returnValue.mLeafletInfo.mPublisherInfoColumnSt != null)
					){
						Log.d("geo test", String.format("title : %s, mLeafletUploadIdx : %s", returnValue.mLeafletInfo.mLeafletInfoColumnSt.mTitle1
								, returnValue.mLeafletInfo.mLeafletInfoColumnSt.mLeafletUploadIdx));
						returnValue.mDistance = GeoPointFunction.getDistance(Double.valueOf(requsestSeq.mlangtitude)
								, Double.valueOf(requsestSeq.mlongitude) 
								, returnValue.mLeafletInfo.mPublisherInfoColumnSt.mLatitude
								, returnValue.mLeafletInfo.mPublisherInfoColumnSt.mLongitude
						);
						
						int leafletType = returnValue.mLeafletInfo.mLeafletInfoColumnSt.mLeaefletType;
						int imageIndex = returnValue.mLeafletInfo.mLeafletInfoColumnSt.mImgType;
						
						// These resource integers are the image types that route a type 6 leaflet:
						// the five pic_cnt values pick the individual renderer, and the wanted,
						// magazine and election values pick the flyers renderer.
						int etc_17 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_1_a);
						int etc_18 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_3_b);
						int etc_19 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_3_a);
						int etc_20 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_2_a);
						int etc_21 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_2_b);
						
						int etc_22 = mContext.getResources().getInteger(R.integer.tag_wanted_type_1);
						int etc_23 = mContext.getResources().getInteger(R.integer.tag_wanted_type_2);
						int etc_24 = mContext.getResources().getInteger(R.integer.tag_wanted_type_3);
						int etc_25 = mContext.getResources().getInteger(R.integer.tag_wanted_type_4);
						int etc_26 = mContext.getResources().getInteger(R.integer.tag_wanted_type_5);
						
						int etc_27 = mContext.getResources().getInteger(R.integer.tag_magazine_type_1);
						int etc_28 = mContext.getResources().getInteger(R.integer.tag_magazine_type_2);
						int etc_29 = mContext.getResources().getInteger(R.integer.tag_magazine_type_3);
						int etc_30 = mContext.getResources().getInteger(R.integer.tag_magazine_type_4);
						int etc_31 = mContext.getResources().getInteger(R.integer.tag_magazine_type_5);
						
						int etcElection_17 = mContext.getResources().getInteger(R.integer.tag_election_type_1);
						int etcElection_18 = mContext.getResources().getInteger(R.integer.tag_election_type_2);
						int etcElection_19 = mContext.getResources().getInteger(R.integer.tag_election_type_3);
						int etcElection_20= mContext.getResources().getInteger(R.integer.tag_election_type_4);
						int etcElection_21= mContext.getResources().getInteger(R.integer.tag_election_type_5);
						
						if( (leafletType >= 1) || (leafletType <= 6) ){
							//-- 리플렛 하나 생성
							CommonLeafletBitmap drawLeaflet = null;
							// Types 1 to 5 each map to one renderer. For type 6 the individual
							// case is tested first, so contents type 2 uses
							// IndividualLeafletBitmap even when the image type is also in the
							// flyers list. Any other combination leaves drawLeaflet null and
							// produces no bitmap.
							if(leafletType == 1){
								drawLeaflet = new ShopLeafletBitmap();
							}else if(leafletType == 5){
								drawLeaflet = new DeliveryLeafletBitmap();
							}else if(leafletType == 2){
								drawLeaflet = new JobLeafletBitmap();
							}else if(leafletType == 3){
								drawLeaflet = new RoomLeafletBitmap();
							}else if(leafletType == 4){
								drawLeaflet = new FindLeafletBitmap();
							}else if( (leafletType == 6) && 
									((imageIndex == etc_17) 
										|| (imageIndex == etc_18) || (imageIndex == etc_19) || (imageIndex == etc_20) || (imageIndex == etc_21)
									|| (returnValue.mLeafletInfo.mLeafletInfoColumnSt.mContentsType == 2)
									)
							){
								drawLeaflet = new IndividualLeafletBitmap();
							}else if( (leafletType == 6) && 
										(
											 (imageIndex == etc_22) || (imageIndex == etc_23) || (imageIndex == etc_24) || (imageIndex == etc_25) || (imageIndex == etc_26)
											|| (imageIndex == etc_27) || (imageIndex == etc_28) || (imageIndex == etc_29) || (imageIndex == etc_30) || (imageIndex == etc_31)
											|| (imageIndex == etcElection_17) || (imageIndex == etcElection_18) || (imageIndex == etcElection_19) || (imageIndex == etcElection_20) || (imageIndex == etcElection_21)
										)
							){
								drawLeaflet = new FlyersBitmap();
								isFlyers = true;
								returnValue.mIsFlyers = isFlyers;
							}
							
							if(drawLeaflet != null){
								String leftBottomMsg = MsgPrf.getLeftBottomMsg(mContext);
								String rightBottomMsg = MsgPrf.getRightBottomMsg(mContext);
								
								// The upload index is overwritten with the requested key before
								// drawing, so the renderer sees the key the caller asked for.
								returnValue.mLeafletInfo.mLeafletInfoColumnSt.mLeafletUploadIdx = requsestSeq.mLeafletIdx;
								
								try{
									returnValue.mLeafletBitmap = drawLeaflet.getLeafletBitmap(mContext, returnValue.mLeafletInfo
																, leftBottomMsg, rightBottomMsg, returnValue.mLanguageCd);
								}catch(Exception ex){
									returnValue.mLeafletBitmap = null;
								}
								
								// Background info and the background flag are copied out only for
								// the flyers renderer, and for other renderers these fields keep
								// their defaults.
								if(isFlyers){
									returnValue.mComponentBgInfoSt = drawLeaflet.getBgInfoSt();
									returnValue.mHasBgImg = drawLeaflet.hasBgImg();
								}
							}
						}
						
						// A cancellation that arrives during download or drawing discards the
						// finished result; this late check runs only when publisher info was
						// present.
						if(isCancelled()){
							mIsCancel = true;
							returnValue = null;
						}
					}
				}else{
					mIsCancel = true;
					returnValue = null;
				}
			}else{
				// A missing leaflet key or a missing request object is handled like cancellation:
				// the flag is set and null is returned.
				mIsCancel = true;
				returnValue = null;
			}
		}else{
			mIsCancel = true;
			returnValue = null;
		}
		
		return returnValue;
	}

}
