/*
 * Static helpers that open the app's own screens, the camera and the image gallery, each building
 * one Intent and packing its parameters into string-keyed extras. The caller passes its current
 * Activity, which serves both as the Context for an explicit Intent and as the launcher. Methods
 * that start for a result pass a request code, which the framework hands back to that same
 * Activity's onActivityResult so the caller can tell replies apart. No fields exist, so calls
 * share no state and can run in any order; the extra key strings are the only contract with the
 * receiving screens and are used exactly as written.
 */
package com.sj.jeondangi.move;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.sj.jeondangi.acti.AlMapSearchActi;
import com.sj.jeondangi.acti.AllLeafletActi;
import com.sj.jeondangi.acti.CropActi;
import com.sj.jeondangi.acti.DistributeInfoActi;
import com.sj.jeondangi.acti.DistributePlaceInfoActi;
import com.sj.jeondangi.acti.IndexMainActi;
import com.sj.jeondangi.acti.LeafletCreateStepType5Acti;
import com.sj.jeondangi.acti.LeafletPreViewActi;
import com.sj.jeondangi.acti.LeafletType1InputType2Acti;
import com.sj.jeondangi.acti.LeafletType2InputType2Acti;
import com.sj.jeondangi.acti.LeafletType3InputType2Acti;
import com.sj.jeondangi.acti.LeafletType4InputType2Acti;
import com.sj.jeondangi.acti.LeafletType5InputType2Acti;
import com.sj.jeondangi.acti.LeafletType6InputType2Acti;
import com.sj.jeondangi.acti.LeafletType7InputActi;
import com.sj.jeondangi.acti.MainActi;
import com.sj.jeondangi.acti.ReplyActi;
import com.sj.jeondangi.acti.SelectBizTypeActi2;
import com.sj.jeondangi.acti.SignUpActi;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.ResultOfInfoTotalSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;

import java.util.ArrayList;

public class MoveActivity {


	/**
	 * The request code is not stored here; the framework returns it unchanged with the sign-up
	 * screen's result.
	 */
	public static void runStartForResultSignUpActi(Activity tmpActivity, int tmpRequestCode) {

		Intent signUpIntent = new Intent(tmpActivity, SignUpActi.class);
		tmpActivity.startActivityForResult(signUpIntent, tmpRequestCode);
	}

	public static void runStartIndexMainActi(Activity tmpActivity) {

		Intent indexMainIntent = new Intent(tmpActivity, IndexMainActi.class);
		tmpActivity.startActivity(indexMainIntent);
	}


	/**
	 * Same target as the no-flag overload, but this one always sets the payment extra, so the
	 * receiver can tell a post-payment launch from a plain one by whether the key is present.
	 */
	public static void runStartIndexMainActi(Activity tmpActivity, boolean tmpIsPaymentComplete) {

		Intent indexMainIntent = new Intent(tmpActivity, IndexMainActi.class);

		indexMainIntent.putExtra("SP_EXTRA_PAYMENT_COPLETE", tmpIsPaymentComplete);

		tmpActivity.startActivity(indexMainIntent);
	}

	/**
	 * Passes the leaflet sequence list and the inspect flag side by side; the same list key is
	 * reused by the all-leaflet launcher further down.
	 */
	public static void runStartCategoryMainActi(Activity activity, ArrayList<String> tmpLeafletSeqList, boolean isInspect) {

		Intent categoryMainIntent = new Intent(activity, MainActi.class);

		categoryMainIntent.putStringArrayListExtra("SP_EXTRA_LEAFLET_SEQ_LIST", tmpLeafletSeqList);
		categoryMainIntent.putExtra("SP_EXTRA_INSPECT_CHECK", isInspect);

		activity.startActivity(categoryMainIntent);
	}



	/**
	 * Picks the input screen from tmpLeafletType with an ordered if-chain, so the first match
	 * wins. Worked mapping: 5 goes to the Type2 screen, 2 to Type3, 3 to Type4, 4 to Type5, 6 to
	 * Type6, and 7 to Type7. Any value not caught by a literal is then compared with the coupon
	 * integer resource, which also opens Type7. Everything else, including 1 or 0, falls to Type1.
	 * A coupon resource value between 2 and 7 would therefore be taken by the literal branch
	 * first.
	 */
	public static void runStartForResultInputLeafletActi(Activity tmpActivity, int tmpRequestCode, int tmpLeafletType, long tmpLeafletId, int tmpStartTypeIndex, boolean tmpIsExist, GeoMapSt tmpGeoMapSt) {


		Class tmpClass = null;

		if (tmpLeafletType == 5)
			tmpClass = LeafletType2InputType2Acti.class;

		else if (tmpLeafletType == 2)
			tmpClass = LeafletType3InputType2Acti.class;
		else if (tmpLeafletType == 3)
			tmpClass = LeafletType4InputType2Acti.class;
		else if (tmpLeafletType == 4)
			tmpClass = LeafletType5InputType2Acti.class;
		else if (tmpLeafletType == 6)
			tmpClass = LeafletType6InputType2Acti.class;
		else if (tmpLeafletType == 7)
			tmpClass = LeafletType7InputActi.class;
		else if (tmpLeafletType == tmpActivity.getResources().getInteger(R.integer.tag_leaflet_type_coupon)) //쿠폰
			tmpClass = LeafletType7InputActi.class;//쿠폰
		else
			tmpClass = LeafletType1InputType2Acti.class;


		{
			Intent inputLeafletIntent = new Intent(tmpActivity, tmpClass);

		// The long id is sent as text, so the receiver reads a String; for example 42L arrives as
		// "42".
		inputLeafletIntent.putExtra("SP_LEAFLET_ID", String.valueOf(tmpLeafletId));
		inputLeafletIntent.putExtra("SP_LEAFLET_EXIST", tmpIsExist);
		inputLeafletIntent.putExtra("SP_START_TYPE_INDEX", tmpStartTypeIndex);

		inputLeafletIntent.putExtra("SP_EXTRA_GEO", tmpGeoMapSt);

		 
		// The chosen input screen reports back to the caller under tmpRequestCode.
		tmpActivity.startActivityForResult(inputLeafletIntent, tmpRequestCode);
	    }
	}


	/**
	 * Implicit Intent with no component, so the system resolves a camera app. No output location
	 * extra is set, so under the MediaStore capture contract any returned image is a small
	 * thumbnail in the result's data extra.
	 */
	public static void runStartForResultCaptureActi(Activity tmpActivity, int tmpRequestCode) {

		Intent tmpIntent = new Intent();
		tmpIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

		tmpActivity.startActivityForResult(tmpIntent, tmpRequestCode);
	}

	public static void runStartForResultGallaryActi(Activity tmpActivity, int tmpRequestCode) {

		Intent tmpIntent = new Intent();
		tmpIntent.setAction(Intent.ACTION_GET_CONTENT);
		tmpIntent.setType("image/*");

		tmpActivity.startActivityForResult(tmpIntent, tmpRequestCode);
	}


	/**
	 * This overload identifies the source image by IMAGE_ID and never sets BITMAP_DATA; the
	 * overload below does the reverse. Extras are keyed by name, so the mixed parameter order
	 * (height before width for crop sizes, width before height for minimums) only matters to
	 * callers, not to the receiver.
	 */
	public static void runStartForResultCropActi(Activity tmpActivity, int tmpRequestCode, float tmpCropHeight, float tmpCropWidth, float tmpRateHeight, float tmpRateWidth, String tmpImageId, int tmpPicType,  float minWidth, float minHeight, int tmpResizeWidth, int tmpResizeHeight) {

		Intent tmpIntent = new Intent(tmpActivity, CropActi.class);

    	tmpIntent.putExtra("MIN_CROP_HEIGHT", minHeight);
		tmpIntent.putExtra("MIN_CROP_WIDTH", minWidth);

    	tmpIntent.putExtra("CROP_HEIGHT", tmpCropHeight);
		tmpIntent.putExtra("CROP_WIDTH", tmpCropWidth);
		tmpIntent.putExtra("RATE_HEIGHT", tmpRateHeight);
		tmpIntent.putExtra("RATE_WIDTH", tmpRateWidth);
		tmpIntent.putExtra("BEFORE_TYPE", tmpPicType);
		tmpIntent.putExtra("IMAGE_ID", tmpImageId);
		tmpIntent.putExtra("RESIZE_WIDTH", tmpResizeWidth);
		tmpIntent.putExtra("RESIZE_HEIGHT", tmpResizeHeight);


		tmpActivity.startActivityForResult(tmpIntent, tmpRequestCode);
	}

	/**
	 * Same crop settings as the image-id overload, but the picture travels inside the Intent as
	 * raw bytes under BITMAP_DATA.
	 */
	public static void runStartForResultCropActi(Activity tmpActivity, int tmpRequestCode, float tmpCropHeight, float tmpCropWidth, float tmpRateHeight, float tmpRateWidth, byte[] tmpMapBitmap, int tmpPicType,  float minWidth, float minHeight, int tmpResizeWidth, int tmpResizeHeight) {

		Intent tmpIntent = new Intent(tmpActivity, CropActi.class);

    	tmpIntent.putExtra("MIN_CROP_HEIGHT", minHeight);
		tmpIntent.putExtra("MIN_CROP_WIDTH", minWidth);

    	tmpIntent.putExtra("CROP_HEIGHT", tmpCropHeight);
		tmpIntent.putExtra("CROP_WIDTH", tmpCropWidth);
		tmpIntent.putExtra("RATE_HEIGHT", tmpRateHeight);
		tmpIntent.putExtra("RATE_WIDTH", tmpRateWidth);
		tmpIntent.putExtra("BITMAP_DATA", tmpMapBitmap);
		tmpIntent.putExtra("BEFORE_TYPE", tmpPicType);
		tmpIntent.putExtra("RESIZE_WIDTH", tmpResizeWidth);
		tmpIntent.putExtra("RESIZE_HEIGHT", tmpResizeHeight);
		
		tmpActivity.startActivityForResult(tmpIntent, tmpRequestCode);
	}



	/**
	 * Three preview overloads build the same Intent; each longer one adds one more extra. Keys a
	 * shorter overload omits are simply absent for the receiver.
	 */
	public static void runStartForResultLeafletPreviewActi(Activity tmpActivity, int tmpRequestCode, int tmpLeafletType, String tmpLeafletId) {

		Intent inputLeafletIntent = new Intent(tmpActivity, LeafletPreViewActi.class);

		inputLeafletIntent.putExtra("SP_LEAFLET_ID", tmpLeafletId);
		inputLeafletIntent.putExtra("SP_LEAFLET_TYPE_INDEX", tmpLeafletType);


		tmpActivity.startActivityForResult(inputLeafletIntent, tmpRequestCode);
	}


	/**
	 * Adds the business type index on top of the id and type sent by the shorter overload.
	 */
	public static void runStartForResultLeafletPreviewActi(Activity tmpActivity, int tmpRequestCode, int tmpLeafletType, String tmpLeafletId, int tmpBizTypeIndex) {

		Intent inputLeafletIntent = new Intent(tmpActivity, LeafletPreViewActi.class);

		inputLeafletIntent.putExtra("SP_LEAFLET_ID", tmpLeafletId);
		inputLeafletIntent.putExtra("SP_LEAFLET_TYPE_INDEX", tmpLeafletType);
		inputLeafletIntent.putExtra("SP_BIZ_TYPE_INDEX", tmpBizTypeIndex);


		tmpActivity.startActivityForResult(inputLeafletIntent, tmpRequestCode);
	}

	/**
	 * The publisher id is stored as a long, so it must be read back as a long extra.
	 */
	public static void runStartForResultLeafletPreviewActi(Activity tmpActivity, int tmpRequestCode, int tmpLeafletType, String tmpLeafletId, int tmpBizTypeIndex, long tmpPublishId) {

		Intent inputLeafletIntent = new Intent(tmpActivity, LeafletPreViewActi.class);

		inputLeafletIntent.putExtra("SP_LEAFLET_ID", tmpLeafletId);
		inputLeafletIntent.putExtra("SP_LEAFLET_TYPE_INDEX", tmpLeafletType);
		inputLeafletIntent.putExtra("SP_BIZ_TYPE_INDEX", tmpBizTypeIndex);
		inputLeafletIntent.putExtra("SP_PUBLISHER_ID", tmpPublishId);


		tmpActivity.startActivityForResult(inputLeafletIntent, tmpRequestCode);
	}


	/**
	 * The member index is sent under the login id key, and the creation screen answers under
	 * tmpRequestCode.
	 */
	public static void runStartForResultLeafletCreateStepActi(Activity tmpActivity, int tmpRequestCode, String tmpMemberIdx) {

		Intent inputLeafletIntent = new Intent(tmpActivity, LeafletCreateStepType5Acti.class);

		inputLeafletIntent.putExtra("SP_LOGIN_ID", tmpMemberIdx);

		tmpActivity.startActivityForResult(inputLeafletIntent, tmpRequestCode);
	}

	/**
	 * Plain launch with no extras and no result, for callers that do not wait on the creation
	 * flow.
	 */
	public static void runStartLeafletCreateStepActi(Activity tmpActivity) {

		Intent inputLeafletIntent = new Intent(tmpActivity, LeafletCreateStepType5Acti.class);

		tmpActivity.startActivity(inputLeafletIntent);
	}

	/**
	 * Sets the distribute data together with a true flag; the other creation launches never set
	 * that flag, so its presence marks this entry path.
	 */
	public static void runStartLeafletCreateStepActiByDistribute(Activity tmpActivity, DistributeInfoSt data) {

		Intent inputLeafletIntent = new Intent(tmpActivity, LeafletCreateStepType5Acti.class);

		inputLeafletIntent.putExtra("SP_EXTRA_DISTRIBUTE_DATA", data);
		inputLeafletIntent.putExtra("SP_EXTRA_IS_DISTRIBUTE_DATA", true);

		tmpActivity.startActivity(inputLeafletIntent);
	}


	/**
	 * Launches with startActivityForResult, so the caller gets the outcome under tmpRequestCode.
	 */
	public static void runStartDistributeInfoActi(Activity tmpActivity, int tmpRequestCode) {

		Intent inputLeafletIntent = new Intent(tmpActivity, DistributeInfoActi.class);
		tmpActivity.startActivityForResult(inputLeafletIntent, tmpRequestCode);
	}


	/**
	 * Fire-and-forget launch with no extras.
	 */
	public static void runStartDistributePlaceInfoActi(Activity tmpActivity) {

		Intent inputLeafletIntent = new Intent(tmpActivity, DistributePlaceInfoActi.class);
		tmpActivity.startActivity(inputLeafletIntent);
	}



	// Map screen class used for all map requests
	private static Class isChinaContury(Activity activity){
		// Returns AlMapSearchActi whatever the argument is, so every map launcher below opens that
		// screen; changing the map screen only needs a change here.
		Class tmpClass = null;
			tmpClass = AlMapSearchActi.class;
		return tmpClass;
	}



	/**
	 * Address-based map request: sends the address text and leaflet type, plus the hot-place flag
	 * and location type that all result-returning map overloads share.
	 */
	public static void runStartForResultMapActivity(Activity tmpActivity, int tmpRequestCode, int tmpMapType, String addr, int leafletType, boolean isHotPlace, int myLocationType) {
		Intent intent = new Intent(tmpActivity, isChinaContury(tmpActivity));
		intent.putExtra("SP_MAP_REQUEST_TYPE", tmpMapType);
		intent.putExtra("SP_EXTRA_ADDR", addr);
		intent.putExtra("SP_LEAFLET_TYPE_INDEX", leafletType);
		intent.putExtra("SP_MAP_REQUEST_HOT_PLACE", isHotPlace);
		intent.putExtra("SP_EXTRA_MY_LOCATION_TYPE", myLocationType);
		tmpActivity.startActivityForResult(intent, tmpRequestCode);
	}


	/**
	 * Same as the address overload plus the not-for-crop flag; leaving this key out in the shorter
	 * overload leaves the receiver on its own default.
	 */
	public static void runStartForResultMapActivity(Activity tmpActivity, int tmpRequestCode, int tmpMapType, String addr, int leafletType, boolean isHotPlace, boolean isNotForCrop, int myLocationType) {
		Intent intent = new Intent(tmpActivity, isChinaContury(tmpActivity));
		intent.putExtra("SP_MAP_REQUEST_TYPE", tmpMapType);
		intent.putExtra("SP_EXTRA_ADDR", addr);
		intent.putExtra("SP_LEAFLET_TYPE_INDEX", leafletType);
		intent.putExtra("SP_MAP_REQUEST_HOT_PLACE", isHotPlace);
		intent.putExtra("SP_EXTRA_NOT_FOR_CROP", isNotForCrop);
		intent.putExtra("SP_EXTRA_MY_LOCATION_TYPE", myLocationType);
		tmpActivity.startActivityForResult(intent, tmpRequestCode);
	}


	/**
	 * Position-based request: a GeoMapSt goes under the GPS key instead of an address, and no
	 * leaflet type is sent.
	 */
	public static void runStartForResultMapActivity(Activity tmpActivity, int tmpRequestCode, int tmpMapType, GeoMapSt geoMapSt, boolean isHotPlace, int myLocationType) {
		Intent intent = new Intent(tmpActivity, isChinaContury(tmpActivity));
		intent.putExtra("SP_MAP_REQUEST_TYPE", tmpMapType);
		intent.putExtra("SP_EXTRA_GPS_ST", geoMapSt);
        intent.putExtra("SP_MAP_REQUEST_HOT_PLACE", isHotPlace);
		intent.putExtra("SP_EXTRA_MY_LOCATION_TYPE", myLocationType);
		tmpActivity.startActivityForResult(intent, tmpRequestCode);
	}

    	
	/**
	 * Shows the map without waiting for a result and without the hot-place flag.
	 */
	public static void runStartMapActivity(Activity tmpActivity, int tmpMapType, GeoMapSt geoMapSt, int myLocationType) {

        Intent intent = new Intent(tmpActivity, isChinaContury(tmpActivity));
        intent.putExtra("SP_MAP_REQUEST_TYPE", tmpMapType);
        intent.putExtra("SP_EXTRA_GPS_ST", geoMapSt);
		intent.putExtra("SP_EXTRA_MY_LOCATION_TYPE", myLocationType);
        tmpActivity.startActivity(intent);
	}




	

	/**
	 * The chosen business type is returned through onActivityResult under tmpRequestCode.
	 */
	public static void runStartForResultSelectBizTypeActivity(Activity activity, int tmpRequestCode) {
		Intent intent = new Intent(activity, SelectBizTypeActi2.class);
        activity.startActivityForResult(intent, tmpRequestCode);
	}

	/**
	 * Mixes CM_ keys for the total result and the current index with the SP_ sequence list key.
	 * The index is the position the viewer opens at within that data.
	 */
	public static void runStartForResultLeafletAllActivity(Activity activity, int tmpRequestCode, ResultOfInfoTotalSt tmpResultOfInfoTotalSt, int tmpIndex, ArrayList<String> totalLeaflet) {
		Intent intent = new Intent(activity, AllLeafletActi.class);
		intent.putExtra("CM_EXTRA_LEAFLET_ALL", tmpResultOfInfoTotalSt);
		intent.putExtra("CM_EXTRA_LEAFLET_CURRENT_INDEX", tmpIndex);
		intent.putStringArrayListExtra("SP_EXTRA_LEAFLET_SEQ_LIST", totalLeaflet);


		activity.startActivityForResult(intent, tmpRequestCode);
	}



	
	/**
	 * All strings are passed as given, and the reply-input flag goes under its key exactly as
	 * spelled, which the reply screen must read with the same spelling.
	 */
	public static void runStartReplyActi(Activity tmpActivity, String leafletIdx, String title, String lastUpdate, boolean isReplaying)
	{
        Intent replyIntent = new Intent(tmpActivity, ReplyActi.class);
		
		replyIntent.putExtra("SP_EXTRA_LEAFLET_IDX", leafletIdx);
		replyIntent.putExtra("SP_EXTRA_LEAFLET_TITLE", title);
		replyIntent.putExtra("SP_EXTRA_LEAFLET_UPTIME", lastUpdate);
		replyIntent.putExtra("SP_EXTRA_LEAFLEt_IS_INPUT_REPLY", isReplaying);
		
		tmpActivity.startActivity(replyIntent);

	}



}
