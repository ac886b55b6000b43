/*
 * Drives an Android screen for editing one leaflet: its picture slots, a video slot, a map and
 * address, with a save, preview and back-key flow. Clicks on slots start camera, gallery,
 * video-picker, crop, map or preview activities, each with a request code whose upper bits name
 * the kind of request and whose low four bits carry a 1-based slot number. onActivityResult
 * decodes these codes and routes them to setPic, setVideo, setMap or a reload from the local
 * databases. Cropped images pass through the static CropImageStore.mCropImage, and each slot's
 * edit state decides what a later save writes. Subclasses supply the layout, the data-filling
 * hooks, setMap for publisher data and updateLeafletInfo.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.contants.CropImageStore;
import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.cp.InputPicCommon;
import com.sj.jeondangi.cp.InputVideoTypeACp;
import com.sj.jeondangi.db.GpsDb;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.PicInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.dlg.PicTypeSelectDialog;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.inte.IEditBtnOfMap;
import com.sj.jeondangi.inte.IEditBtnOfPic;
import com.sj.jeondangi.inte.ILeafletInitByLocalDb;
import com.sj.jeondangi.inte.ISaveNPreviewButton;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.InspectPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.DesignTypeSt;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.PicDataForSave;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.AlertHandler;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;
import com.sj.jeondangi.util.MaxLengthFilter;
import com.sj.jeondangi.util.ProgressDialogHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Abstract base activity, so a subclass must fill mArrInputPic, mArrInputVideo, mMapPic and
 * mEdtAddr and implement setMap(PublisherInfoColumnSt, int) and updateLeafletInfo; the interface
 * hooks leafletInfoInit, picInfoInit and publisherInfoInit are empty here.
 */
public abstract class LeafletCommonInputType2Acti extends Activity implements IEditBtnOfPic, IEditBtnOfMap, ISaveNPreviewButton, ILeafletInitByLocalDb{

	/**
	 * Same key as the platform's Intent.EXTRA_LOCAL_ONLY, which asks the picker to offer only
	 * content already on the device; editVideoClick sets it.
	 */
	protected static final String EXTRA_LOCAL_ONLY = "android.intent.extra.LOCAL_ONLY";
	
	protected Context mContext = null;
	protected int VIDEO_TYPE_INDEX = 0;
	
	/**
	 * Leaflet key, read from the SP_LEAFLET_ID extra in onCreate and used by every database
	 * lookup, delete and preview start.
	 */
	protected String mLeafletId = "";	
	protected long mPublisherIdx = -1;
	/**
	 * False for a leaflet not yet kept; then back and save both offer deletion instead of a save
	 * prompt.
	 */
	protected boolean mIsExist = false;
	/**
	 * Read from SP_START_TYPE_INDEX; with value 1 the finish methods also start the main activity
	 * before closing.
	 */
	protected int mStartTypeIndex = 1;
	protected String mMemberHp = "";
	
	protected int mCategoryIndex = 0;
	
	/**
	 * With mAddEditType, neither is read in this class.
	 */
	protected int mPicEditType = 1;
	protected int mAddEditType = 1;
	
	protected int mBizTypeIndex = 0;
	
	protected int mLeafletType = 1;
	protected int mDesignType = 0;
	
	/**
	 * Slot tags, loaded from integer resources in onCreate.
	 */
	protected int mPic1Tag = 1;
	protected int mPic2Tag = 1;
	protected int mPic3Tag = 1;
	protected int mPic4Tag = 1;
	
	protected DesignTypeSt mDesignTypeSt = new DesignTypeSt();
	
	/**
	 * Picture slots in screen order; click handlers and request codes use 1-based slot numbers
	 * (slot n is get(n - 1)), while picInit, restorePicData and the save/restore pair use 0-based
	 * positions.
	 */
	protected ArrayList<InputPicCommon> mArrInputPic = new ArrayList<InputPicCommon>();
	/**
	 * Video slots; setVideo, delVideo and the video branch of onActivityResult index it with the
	 * same 1-based slot numbers, and dataInit fills only the first entry.
	 */
	protected ArrayList<InputPicCommon> mArrInputVideo = new ArrayList<InputPicCommon>();
	
	/**
	 * Current location and address; set from the launching intent, replaced by dataInit from the
	 * publisher record and by setMap after the map screen returns.
	 */
	protected GeoMapSt mGeoMapSt = null;
	
	protected ImageView mMapPic = null;
	protected TextView mEdtAddr = null;
	
	protected MaxLengthFilter mTitle1MaxLengthIF = null;
	protected MaxLengthFilter mTitle2MaxLengthIF = null;
	protected MaxLengthFilter mPicDesc1MaxLengthIF = null;
	protected MaxLengthFilter mPicDesc2MaxLengthIF = null;
	protected MaxLengthFilter mDescMaxLengthIF = null;
	
	protected MaxLengthFilter mShopNameMaxLengthIF = null;
	protected MaxLengthFilter mPhoneNumMaxLengthIF = null;
	protected MaxLengthFilter mDescListMaxLengthIF = null;
	protected MaxLengthFilter mDescDetailMaxLengthIF = null;
	protected MaxLengthFilter mDescAreaMaxLengthIF = null;
	protected MaxLengthFilter mDescPriceMaxLengthIF = null;
	
	protected MaxLengthFilter mPicLength1DescMaxLengthIF = null;
	protected MaxLengthFilter mPicLength2DescMaxLengthIF = null;
	
	protected TextView mTvTitle2MaxLength = null;
	protected TextView mTvTitleMaxLength = null;
	
	protected RelativeLayout mRlTipArea = null;
	
	/**
	 * Shared busy indicator, shown when a camera or gallery request starts and dismissed when the
	 * crop result or a cancelled result comes back, or in onDestroy.
	 */
	ProgressDialogHandler mProgressDialog = null;
	
	protected int maxTitle1Length = 0;
	protected int maxTitle2Length = 0;
	protected int maxPicDesc1Length = 0;
	protected int maxPicDesc2Length = 0;
	protected int maxDescLength = 0;
	
	protected int maxShopNameLength = 0;
	protected int maxPhoneNumLength = 0;
	protected int maxDescListLength = 0;
	protected int maxDescDetailLength = 0;
	protected int maxDescAreaLength = 0;
	protected int maxDescPriceLength = 0;
	
	protected int maxPicLength1DescLength = 0;
	protected int maxPicLength2DescLength = 0;
	
	/**
	 * Content fields copied from the leaflet record by dataInit and passed to the first video
	 * slot's thumbnail; the value 2 makes a return from preview reload them from the database.
	 */
	protected int mContentType = 1;
	protected long mContentsId = -1;
	protected String mContentsUrl = "";
	protected String mContentsUtubeId = "";
	
	/**
	 * Puts a picked video into slot tmpIndex (1-based) and updates its edit state: EXIST or EDIT
	 * becomes EDIT, NONE and every other state become ADD, so a slot deleted earlier counts as a
	 * new addition.
	 */
	protected void setVideo(int tmpIndex, long tmpThumbNailId){
		
		InputVideoTypeACp videoCp = (InputVideoTypeACp) mArrInputVideo.get(tmpIndex - 1);
		videoCp.addThumbNail(tmpThumbNailId);
		
		// Clears the shared crop buffer so a later setPic never reuses a stale image.
		CropImageStore.mCropImage = null;
	
		if(mArrInputVideo.get(tmpIndex - 1).mPicEditState != PicEditState.NONE){
			if(mArrInputVideo.get(tmpIndex - 1).mPicEditState == PicEditState.EXIST || mArrInputVideo.get(tmpIndex - 1).mPicEditState == PicEditState.EDIT){
				mArrInputVideo.get(tmpIndex - 1).mPicEditState = PicEditState.EDIT;
			}
			else{
				mArrInputVideo.get(tmpIndex - 1).mPicEditState = PicEditState.ADD;
			}
		}
		else{
			mArrInputVideo.get(tmpIndex - 1).mPicEditState = PicEditState.ADD;
		}
		
		
	}
	
	/**
	 * Resets video slot tmpIndex (1-based) to the default video icon; a slot in NONE is left as
	 * is, EXIST or EDIT becomes DELET through setPicEditState, and an unsaved ADD falls back to
	 * NONE.
	 */
	protected void delVideo(int tmpIndex){
		// Rejects a slot past the end, e.g. tmpIndex 3 with two video slots returns without
		// change.
		if(mArrInputVideo == null || mArrInputVideo.size() < tmpIndex){
			return;
		}
		
		int picTypeResource = R.drawable.ic_video;
		
		if(mArrInputVideo.get(tmpIndex - 1).mPicEditState != PicEditState.NONE){
			mArrInputVideo.get(tmpIndex - 1).mImgPic.setImageResource(picTypeResource);
			mArrInputVideo.get(tmpIndex - 1).mImgPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			
			int dp16 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.input_type_2_pic_padding), getResources().getDisplayMetrics());
			
			// Hides the type label if it is still showing.
			if(mArrInputVideo.get(tmpIndex - 1).mTvPicType != null && mArrInputVideo.get(tmpIndex - 1).mTvPicType.getVisibility() == View.VISIBLE){
				
				mArrInputVideo.get(tmpIndex - 1).mTvPicType.setVisibility(View.GONE);
			}
			
			
			if(mArrInputVideo.get(tmpIndex - 1).mPicEditState == PicEditState.EXIST || mArrInputVideo.get(tmpIndex - 1).mPicEditState == PicEditState.EDIT){
				mArrInputVideo.get(tmpIndex - 1).setPicEditState(PicEditState.DELET);
			}
			else{
				mArrInputVideo.get(tmpIndex - 1).mPicEditState = PicEditState.NONE;
			}
		}
	}
	
	/**
	 * Shows the image the crop screen left in CropImageStore.mCropImage in picture slot tmpIndex
	 * (1-based) and stores those bytes in the slot for saving; the tmpImage argument is not read,
	 * and onActivityResult passes null.
	 */
	protected void setPic(byte[] tmpImage, int tmpIndex){
		
		// Guard for a slot past the end of the list, e.g. tmpIndex 5 with four slots logs and
		// returns.
		if(mArrInputPic == null || mArrInputPic.size() < tmpIndex){
			Log.d("pic test", String.format("return tmpIndex : %d", tmpIndex));
			return;
		}
		
		Bitmap picBitmap = ConvertBitmapToByteArr.byteArrayToBitmap(CropImageStore.mCropImage);
		mArrInputPic.get(tmpIndex - 1).mPicOfByte = CropImageStore.mCropImage;
		
		mArrInputPic.get(tmpIndex - 1).mImgPic.setImageBitmap(picBitmap);
		// FIT_XY with zero padding fills the slot with the photo, as opposed to the centered add
		// icon delPic restores.
		mArrInputPic.get(tmpIndex - 1).mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
		mArrInputPic.get(tmpIndex - 1).mImgPic.setPadding(0, 0, 0, 0);
		// Empties the shared buffer once the slot holds the bytes, so the next crop starts clean.
		CropImageStore.mCropImage = null;
		
		// Both branches leave the type label hidden; only a camera picture (mPicType 0) outside
		// leaflet type 5 also gets the camera title text set.
		if(mArrInputPic.get(tmpIndex - 1).mTvPicType != null && mArrInputPic.get(tmpIndex - 1).mPicType == 0 && mLeafletType != 5){
			mArrInputPic.get(tmpIndex - 1).mTvPicType.setText(getResources().getString(R.string.pic_camera_type_title));
			mArrInputPic.get(tmpIndex - 1).mTvPicType.setVisibility(View.GONE);
		}
		else{
			if(mArrInputPic.get(tmpIndex - 1).mTvPicType != null){
				mArrInputPic.get(tmpIndex - 1).mTvPicType.setVisibility(View.GONE);
			}
		}
		
		// Same state rule as setVideo: EXIST or EDIT become EDIT so the stored record is updated,
		// anything else becomes ADD.
		if(mArrInputPic.get(tmpIndex - 1).mPicEditState != PicEditState.NONE){
			if(mArrInputPic.get(tmpIndex - 1).mPicEditState == PicEditState.EXIST || mArrInputPic.get(tmpIndex - 1).mPicEditState == PicEditState.EDIT){
				mArrInputPic.get(tmpIndex - 1).mPicEditState = PicEditState.EDIT;
			}
			else{
				mArrInputPic.get(tmpIndex - 1).mPicEditState = PicEditState.ADD;
			}
		}
		else{
			mArrInputPic.get(tmpIndex - 1).mPicEditState = PicEditState.ADD;
		}
	}
	
	/**
	 * Clears picture slot tmpIndex (1-based) back to its add icon; nothing happens when the slot
	 * is already NONE.
	 */
	public void delPic(int tmpIndex){
		if(mArrInputPic == null || mArrInputPic.size() < tmpIndex){
			return;
		}
		
		int picTypeResource = mArrInputPic.get(tmpIndex - 1).getAddIcResourceId();
		
		if(mArrInputPic.get(tmpIndex - 1).mPicEditState != PicEditState.NONE){
			mArrInputPic.get(tmpIndex - 1).mImgPic.setImageResource(picTypeResource);
			mArrInputPic.get(tmpIndex - 1).mImgPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			if(mArrInputPic.get(tmpIndex - 1).mTvPicType != null && mArrInputPic.get(tmpIndex - 1).mTvPicType.getVisibility() == View.VISIBLE){
				
				mArrInputPic.get(tmpIndex - 1).mTvPicType.setVisibility(View.GONE);
			}
			
			
			// A picture that came from the database is marked DELET so the save removes it, while
			// a never-saved ADD simply returns to NONE.
			if(mArrInputPic.get(tmpIndex - 1).mPicEditState == PicEditState.EXIST || mArrInputPic.get(tmpIndex - 1).mPicEditState == PicEditState.EDIT){
				mArrInputPic.get(tmpIndex - 1).setPicEditState(PicEditState.DELET);
			}
			else{
				mArrInputPic.get(tmpIndex - 1).mPicEditState = PicEditState.NONE;
			}
			
			// Dropping the bytes keeps onSaveInstanceState from carrying a removed picture across
			// a restart.
			mArrInputPic.get(tmpIndex - 1).mPicOfByte = null;
		}
		
	}
	
	/**
	 * Fills slot tmpIndex, 0-based here, from a stored picture record; an index at or past the
	 * list size is ignored.
	 */
	public void picInit(PicInfoColumnSt tmpPicColumnSt, int tmpIndex){
		
		if(mArrInputPic == null || tmpIndex >= mArrInputPic.size()){
			return;
		}
		
		mArrInputPic.get(tmpIndex).setDescTxt(tmpPicColumnSt.mDesc1, tmpPicColumnSt.mDesc2);
		mArrInputPic.get(tmpIndex).setPic(tmpPicColumnSt);
		
	}
	
	/**
	 * Reapplies one saved slot after the activity was recreated; tmpIndex is the 0-based position
	 * written by onSaveInstanceState, so slot order must match between save and restore.
	 */
	public void restorePicData(PicDataForSave tmpPicData, int tmpIndex){
		if(mArrInputPic == null || mArrInputPic.size() <= tmpIndex){
			return;
		}
		
		mArrInputPic.get(tmpIndex).mId = tmpPicData.mId;
		mArrInputPic.get(tmpIndex).mPicEditState = tmpPicData.mEditState;
		mArrInputPic.get(tmpIndex).mPicOfByte = tmpPicData.mByte;
		mArrInputPic.get(tmpIndex).mPicType = tmpPicData.mPicType;
		
		// With no bytes the view keeps whatever the layout set, while the id, state and type are
		// still restored.
		if(tmpPicData.mByte != null){
			mArrInputPic.get(tmpIndex).mImgPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(tmpPicData.mByte));
			mArrInputPic.get(tmpIndex).mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
			mArrInputPic.get(tmpIndex).mImgPic.setPadding(0, 0, 0, 0);
		}
		
		// A camera picture outside leaflet type 5 gets the camera title; every other case clears
		// the label text.
		if(mArrInputPic.get(tmpIndex).mPicType == 0 && mLeafletType != 5){
			if(mArrInputPic.get(tmpIndex).mTvPicType != null){
				mArrInputPic.get(tmpIndex).mTvPicType.setText(getResources().getString(R.string.pic_camera_type_title));
			}
		}
		else{
			if(mArrInputPic.get(tmpIndex).mTvPicType != null){
				mArrInputPic.get(tmpIndex).mTvPicType.setText("");
			}
		}
		
		mArrInputPic.get(tmpIndex).setDescTxt(tmpPicData.mDesc1, tmpPicData.mDesc2);

	}
	
	public abstract void setMap(PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpIndex);
	
	/**
	 * Stores the map result and shows its map image when both the view and the image bytes exist;
	 * otherwise only the scale type is reset so the placeholder stays centered.
	 */
	public void setMap(GeoMapSt tmpGeoMapSt){
		mGeoMapSt = tmpGeoMapSt;
		
		if(mMapPic != null && mGeoMapSt != null && mGeoMapSt.mMap != null){
			mMapPic.setBackground(null);
			mMapPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(mGeoMapSt.mMap));
			mMapPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
			mMapPic.setPadding(0, 0, 0, 0);
		}
		else if(mMapPic != null){
			mMapPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		
		// The address text is refreshed even when there is no map image.
		if(mEdtAddr != null && mGeoMapSt != null){
			mEdtAddr.setText(mGeoMapSt.mAddr);
		}
	}
	
	/**
	 * Reads the launch extras and builds one MaxLengthFilter per text field from integer
	 * resources, all sharing the same over-length message; subclasses are expected to attach them
	 * to their fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPic1Tag = getResources().getInteger(R.integer.tag_pic_1);
		mPic2Tag = getResources().getInteger(R.integer.tag_pic_2);
		mPic3Tag = getResources().getInteger(R.integer.tag_pic_3);
		mPic4Tag = getResources().getInteger(R.integer.tag_pic_4);
		
		// getStringExtra returns null when the extra is absent, so mLeafletId replaces its empty
		// default only with what the caller sent.
		mLeafletId = getIntent().getStringExtra("SP_LEAFLET_ID");
		mIsExist = getIntent().getBooleanExtra("SP_LEAFLET_EXIST", false);
		mStartTypeIndex = getIntent().getIntExtra("SP_START_TYPE_INDEX", 1);
		
		mGeoMapSt =  (GeoMapSt) getIntent().getParcelableExtra("SP_EXTRA_GEO");
		
		mContext = this;
		
		maxTitle1Length = getResources().getInteger(R.integer.max_length_title_1_txt);
		maxTitle2Length = getResources().getInteger(R.integer.max_length_title_2_txt);
		maxPicDesc1Length = getResources().getInteger(R.integer.max_length_pic_desc_1_txt);
		maxPicDesc2Length = getResources().getInteger(R.integer.max_length_pic_desc_2_txt);
		maxDescLength = getResources().getInteger(R.integer.max_length_desc_txt);
		
		maxShopNameLength = getResources().getInteger(R.integer.max_length_shop_name_txt);
		maxPhoneNumLength = getResources().getInteger(R.integer.max_length_phone_num_txt);
		maxDescListLength = getResources().getInteger(R.integer.max_length_desc_list_txt);
		maxDescDetailLength = getResources().getInteger(R.integer.max_length_desc_detail_txt);
		maxDescAreaLength = getResources().getInteger(R.integer.max_length_desc_area_txt);
		maxDescPriceLength = getResources().getInteger(R.integer.max_length_desc_price_txt);

		maxPicLength1DescLength = getResources().getInteger(R.integer.max_length_pic_length_1_desc_txt);
		maxPicLength2DescLength = getResources().getInteger(R.integer.max_length_pic_length_2_desc_txt);
		
		mTitle1MaxLengthIF = new MaxLengthFilter(maxTitle1Length, mContext, R.string.message_max_input_length_excess);
		mTitle2MaxLengthIF = new MaxLengthFilter(maxTitle2Length, mContext, R.string.message_max_input_length_excess);
		mPicDesc1MaxLengthIF = new MaxLengthFilter(maxPicDesc1Length, mContext, R.string.message_max_input_length_excess);
		mPicDesc2MaxLengthIF = new MaxLengthFilter(maxPicDesc2Length, mContext, R.string.message_max_input_length_excess);
		mDescMaxLengthIF = new MaxLengthFilter(maxDescLength, mContext, R.string.message_max_input_length_excess);

		mShopNameMaxLengthIF = new MaxLengthFilter(maxShopNameLength, mContext, R.string.message_max_input_length_excess);
		mPhoneNumMaxLengthIF = new MaxLengthFilter(maxPhoneNumLength, mContext, R.string.message_max_input_length_excess);
		mDescListMaxLengthIF = new MaxLengthFilter(maxDescListLength, mContext, R.string.message_max_input_length_excess);
		mDescDetailMaxLengthIF = new MaxLengthFilter(maxDescDetailLength, mContext, R.string.message_max_input_length_excess);
		mDescAreaMaxLengthIF = new MaxLengthFilter(maxDescAreaLength, mContext, R.string.message_max_input_length_excess);
		mDescPriceMaxLengthIF = new MaxLengthFilter(maxDescPriceLength, mContext, R.string.message_max_input_length_excess);

		mPicLength1DescMaxLengthIF = new MaxLengthFilter(maxPicLength1DescLength, mContext, R.string.message_max_input_length_excess);
		mPicLength2DescMaxLengthIF = new MaxLengthFilter(maxPicLength2DescLength, mContext, R.string.message_max_input_length_excess);

		// Checked once per creation; the tip button reads this flag instead of asking again.
		mIsInspect = InspectPrf.isInspctTime(mContext);
	}

	/**
	 * Decodes requestCode as kind in bits 4 and up and slot in bits 0 to 3; e.g. the camera
	 * request for slot 2 is 0x20|2 = 34, 34 & 0xff0 = 32 selects the camera branch and 34 & 0xf =
	 * 2 gives the slot.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.d("requestCode test", String.format("requestCode : %d, sum : %d, cameraCode : %d", requestCode, (requestCode & 0xff0), 32));
		
		// 요청 코드의 상위 비트는 요청 종류, 하위 4비트는 사진 인덱스
		// 카메라 촬영 후 이미지 가져오기
		if ((requestCode & 0xff0) == 32
				&& resultCode == Activity.RESULT_OK) {

			// Content type passed to the crop screen: 1 for a URI with a scheme, 3 for one
			// without, 4 with an empty id when no URI came back.
			Uri imageUri = data.getData();
			int contentType = 4;
			
			String ImageId = "";

			Log.d("bb2 camera test", String.format("imageUri is %s, imageId : %s", (imageUri == null ? "null" : "not null"), ImageId));
			if(imageUri != null && imageUri.getScheme() != null){
				
				Log.d("bb2 camera test", String.format("imageUri.getScheme() is %s, imageUri.getScheme() : %s", (imageUri.getScheme() == null ? "null" : "not null"), (imageUri.getScheme() != null ? imageUri.getScheme() : "is null")));
				
				ImageId = imageUri.toString();
				
				contentType = 1;
			}
			else if(imageUri != null && imageUri.getScheme() == null){
				ImageId = imageUri.toString();
				
				contentType = 3;
			}
			
			Log.d("bb2 camera test", String.format("contentType : %d, imageId : %s", contentType, ImageId));
			
			// The crop request keeps the slot and switches the kind to 0x30, e.g. 34 becomes 0x32
			// = 50, which comes back to the branch matching 48 and calls setPic.
			int requestCode2 = 0x30;

			int cameraTag = requestCode & 0x00f;
			requestCode2 = requestCode2 | cameraTag;

			int picIndex = (requestCode & 0xf);

			Log.d("onActiviyt test", String.format("picIndex : %d, mArrInputPic.size : %d", picIndex, (mArrInputPic != null ? mArrInputPic.size() : 0)));
			
			// Crop sizes come from the slot itself; a slot without crop options starts no crop,
			// and the progress dialog stays up.
			CropOptionSt cropOptionSt = mArrInputPic.get(picIndex - 1).getCropOptionSt();
			
			if(cropOptionSt != null){
				MoveActivity.runStartForResultCropActi(this, requestCode2, cropOptionSt.mCropHeight, cropOptionSt.mCropWidth, cropOptionSt.mRateHeight, cropOptionSt.mRateWidth, ImageId, contentType, cropOptionSt.mMinCropWidth, cropOptionSt.mMinCropHeight, cropOptionSt.mResizeWidth, cropOptionSt.mResizeHeight);
			}
		}
		// 앨범에서 동영상 가져오기
		else if ((requestCode & 0xff0) == 288 && resultCode == Activity.RESULT_OK) {

			// Looks up the picked video in the media store by row id, taken from the URI's last
			// path segment with every non-digit removed, e.g. a segment "abc12" gives the
			// selection "_id = 12".
			final String[] columns = { "_id", "_data" };
            Cursor cursor = getContentResolver().query(data.getData(), columns, String.format("%s = %s", "_id", data.getData().getPathSegments().get(data.getData().getPathSegments().size() - 1).replaceAll("\\D","")), null, null);
            
            long srcId = -1;
            String data_ = null;

            if( null != cursor && cursor.moveToFirst() ){

                srcId = cursor.getLong(0);
                data_ = cursor.getString(1);
            }

            if( null != cursor ){
                cursor.close();
            }
            
            
            // srcId stays -1 when the cursor is null or empty, and then no slot changes.
            if(srcId > -1){
            	    
                int picIndex = (requestCode & 0xf);
            	setVideo(picIndex, srcId);
            }
            
		} else if ((requestCode & 0xff0) == 32
				&& resultCode != Activity.RESULT_OK) {
			// A cancelled camera request only closes the busy indicator; the slot keeps its old
			// picture and state.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} else if ((requestCode & 0xff0) == 48
				&& resultCode == Activity.RESULT_OK) {
			// Crop finished: setPic reads the cropped bytes from CropImageStore, and only then is
			// the indicator dismissed.
			int picIndex = (requestCode & 0xf);
			setPic(null, picIndex);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} else if ((requestCode & 0xff0) == 48
				&& resultCode != Activity.RESULT_OK) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} 
		else if ((requestCode & 0xff0) == 80
				&& resultCode == 1) {
			
			// A request of kind 80 returning result code 1 hands a null publisher record to the
			// subclass's setMap for this slot.
			PublisherInfoColumnSt publisherInfoColumnSt2 = null ;
			
			int picIndex = (requestCode & 0xf);

			setMap(publisherInfoColumnSt2, picIndex);
			
		} else if ((requestCode & 0xff0) == 96) {
			
			// Return from preview, whatever the result code; content fields are reread only when
			// the content type is 2, but picture data is always reread and passed to picInfoInit.
			if(mContentType == 2){
				LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
				
				LeafletInfoColumnSt leafletInfoColumnSt = leafletInfoDb.getLeafletInfo(mLeafletId);
				
				leafletInfoDb.endedUse();
				
				mContentType = leafletInfoColumnSt.mContentsType;
				mContentsId = leafletInfoColumnSt.mContentsId;
				mContentsUrl = leafletInfoColumnSt.mContentsUrl;
				mContentsUtubeId = leafletInfoColumnSt.mContentsUtubeId;
				
			}
			
			PicInfoDb picInfoDb = new PicInfoDb(mContext);
			
			ArrayList<PicInfoColumnSt> arrPicData = picInfoDb.getPicInfoArr(mLeafletId);
			
			picInfoDb.endedUse();
			
			picInfoInit(arrPicData);
			
			// Result code 5 is logged as register complete and 7 as payment complete; each closes
			// this screen through its finish method, and any other code stays on it.
			if (resultCode == 5) {
				finishByCreateStep();
				
				Log.d("result test", String.format("RESULT_CODE_REGISTER_COMPLETE"));
				
			} else if (resultCode == 7) {
				finishByCreateStepWidthPrintItem();
				
				Log.d("result test", String.format("RESULT_CODE_PAYMENT_COMPLETE"));
			}
		}
		else if(requestCode == 80 && resultCode == 4){
			// Only reached for code 80 when the result code is not 1, since 80 & 0xff0 is 80;
			// result code 4 carries the chosen map, which is saved through GpsDb before the screen
			// shows it.
			GeoMapSt geoMapSt = data.getExtras().getParcelable("SP_MAP_RESULT_DATA");
			
			GpsDb gpsDb = new GpsDb(mContext);
			
			gpsDb.setGeoMapSt(geoMapSt);
			
			gpsDb.endedUse();
			
			setMap(geoMapSt);
		}
		else if ((requestCode & 0xff0) == 160
				&& resultCode == Activity.RESULT_OK) {
			// Gallery result: same content-type rules as the camera branch, e.g. slot 3 arrives as
			// 0xA3 = 163 and its crop request becomes 0x33 = 51.
			Uri imageUri = data.getData();

			int contentType = 4;
			
			String ImageId = "";
			
			if(imageUri != null && imageUri.getScheme() != null){
				Log.d("pic crop test", String.format("imageUri not null, scheme : %s", imageUri.getScheme()));
				
				ImageId = imageUri.toString();
				
				contentType = 1;
			}
			else if(imageUri != null && imageUri.getScheme() == null){
				ImageId = imageUri.toString();
				
				contentType = 3;
			}
			else {
				Log.d("pic crop test", String.format("imageUri is null"));
			}

			int requestCode2 = 0x30;

			int gallaryTag = requestCode & 0x00f;
			requestCode2 = requestCode2 | gallaryTag;

			int picIndex = (requestCode & 0xf);

			CropOptionSt cropOptionSt = mArrInputPic.get(picIndex - 1).getCropOptionSt();
			
			if(cropOptionSt != null){
				MoveActivity.runStartForResultCropActi(this, requestCode2, cropOptionSt.mCropHeight, cropOptionSt.mCropWidth, cropOptionSt.mRateHeight, cropOptionSt.mRateWidth, ImageId, contentType, cropOptionSt.mMinCropWidth, cropOptionSt.mMinCropHeight, cropOptionSt.mResizeWidth, cropOptionSt.mResizeHeight);
			}
		}
		else if ((requestCode & 0xff0) == 160
				&& resultCode != Activity.RESULT_OK) {
			// A cancelled gallery pick only closes the busy indicator.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}

	/**
	 * Set in onCreate from InspectPrf; true makes the tip button show a notice instead of opening
	 * the tip screen.
	 */
	protected boolean mIsInspect = false;
	protected Handler mTextHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};

	/**
	 * Tip button handler: during inspection time it shows a non-cancelable notice whose OK button
	 * only closes it; otherwise it opens TipActi with the current leaflet type.
	 */
	View.OnClickListener mOnTipClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mIsInspect){
			
			    AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
			    alt_bld.setMessage(R.string.message_inspect_time_limit).setCancelable(
			        false).setPositiveButton(android.R.string.ok,
			        new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			        }
			        });
			    AlertDialog alert = alt_bld.create();
			    alert.show();
			}
			else{
				Intent intent = new Intent(mContext, TipActi.class);
		
				intent.putExtra("SP_LEAFLET_TYPE_INDEX", mLeafletType);
				startActivity(intent);
			}
		}
	
	};

	/**
	 * Callback from the picture-type dialog, with tmpIndex the 1-based slot from editPicClick; it
	 * records the source in mPicType, starts the request and shows a fresh busy indicator.
	 */
	PicTypeSelectDialog.OnClickPicType mOnPicItemClick = new PicTypeSelectDialog.OnClickPicType() {

		@Override
		public void onClickItem(int tmpPicType, int tmpIndex) {

			int picIndex = tmpIndex;
			
			hideKeyboard();
			
			// Camera source: mPicType 0 is what setPic and restorePicData test for the camera
			// label.
			if (tmpPicType == getResources().getInteger(R.integer.tag_pic_type_camera)) {

				mArrInputPic.get(picIndex - 1).mPicType = 0;

				// Kind 0x20 plus slot, e.g. slot 1 gives 0x21 = 33.
				int requestCode = 0x20 | picIndex;
				
				MoveActivity.runStartForResultCaptureActi(LeafletCommonInputType2Acti.this, requestCode);

				// Any indicator still showing is closed before a new one replaces the field, so no
				// earlier dialog is left behind.
				if (mProgressDialog != null && mProgressDialog.isShow()) {
					mProgressDialog.dismiss();
				}

				mProgressDialog = new ProgressDialogHandler();
				mProgressDialog.show(LeafletCommonInputType2Acti.this);


			} else if (tmpPicType == getResources().getInteger(R.integer.tag_pic_type_gallary)) {

				mArrInputPic.get(picIndex - 1).mPicType = 1;
				
				// Gallery source: kind 0xA0 plus slot, e.g. slot 4 gives 0xA4 = 164.
				int requestCode = 0xA0;
				requestCode = requestCode | picIndex;
				
				MoveActivity.runStartForResultGallaryActi(LeafletCommonInputType2Acti.this, requestCode);

				if (mProgressDialog != null && mProgressDialog.isShow()) {
					mProgressDialog.dismiss();
				}

				mProgressDialog = new ProgressDialogHandler();
				mProgressDialog.show(LeafletCommonInputType2Acti.this);
			}
		}
	};

	/**
	 * Back key: a leaflet not yet kept gets the delete prompt; a kept one gets a save prompt where
	 * yes saves through updateLeafletInfo and finishes and no finishes without saving; the method
	 * returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    	if(!mIsExist){
				notExistLeafletDelete();
	    	}
	    	else{
	    		AlertHandler.showNoticeAlert(mContext, getResources().getString(R.string.msg_question_save),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								updateLeafletInfo();
								finishByCreateStep();
								
								dialog.dismiss();
							}
						},
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 액티비티 종료
								dialog.dismiss();
								finishByCreateStep();
							}
						});
	    	}
	    }
	    return false;
	}

	/**
	 * Hides the soft keyboard for the whole window, so picker dialogs and activities open without
	 * it.
	 */
	public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	
    /**
     * Asks whether to delete the unsaved leaflet; confirming removes its record and closes the
     * screen without setting a result, while cancelling leaves everything as it is.
     */
    public void notExistLeafletDelete(){
    	AlertHandler.showNoticeAlert(mContext, getResources().getString(R.string.message_leaflet_delete_not_exist_function),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
						
						leafletInfoDb.deleteLeafletInfo(mLeafletId);
						
						leafletInfoDb.endedUse();
						
						dialog.dismiss();
						finish();
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

    }
    
    /**
     * Saves the screen's current values; preViewClick opens the preview only when this returns
     * true.
     */
    public abstract boolean updateLeafletInfo();
    
    @Override
	public void editVideoClick(View v) { 

		// Every slot view's tag must parse as an integer slot number; a non-numeric tag makes
		// Integer.valueOf throw NumberFormatException.
		int picIndex = Integer.valueOf(String.valueOf(v.getTag()));

		// The video kind is taken from SpContantsValue, and the result is expected back in the
		// branch that matches 288.
		int requestCode = picIndex | SpContantsValue.SP_REQUEST_CODE_VIDEO_INDEX;
		
		Log.d("requestCode test", String.format("SP_REQUEST_CODE_VIDEO_INDEX : %d, SP_REQUEST_CODE_CAMERA : %d", SpContantsValue.SP_REQUEST_CODE_VIDEO_INDEX, SpContantsValue.SP_REQUEST_CODE_CAMERA));
		
		// System picker restricted to video types, whose returned URI is resolved against the
		// media store in onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK, null).setType("video/*");

		intent.putExtra(EXTRA_LOCAL_ONLY, true);

		startActivityForResult(intent, requestCode);
	}

	@Override
	public void delVideoClick(View v) {
		int picIndex = Integer.valueOf(String.valueOf(v.getTag()));
		
		delVideo(picIndex);
	}
	
	@Override
	public void editPicClick(View v) {

		// The slot number travels from the view tag through PicTypeSelectDialog to
		// mOnPicItemClick.
		int picIndex = Integer.valueOf(String.valueOf(v.getTag()));
		
		final List<String> entity_resource = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.str_arr_pic_entity)));
		
		PicTypeSelectDialog selectDlg = new PicTypeSelectDialog(mContext, mOnPicItemClick,
				getString(R.string.pic_select_title_txt), picIndex);

		selectDlg.show();
	}
	
	@Override
	public void delPicClick(View v) {
		int picIndex = Integer.valueOf(String.valueOf(v.getTag()));
		
		delPic(picIndex);
	}
	
	@Override
	public void editMapClick(View v){
		String addr = "";
		if(mGeoMapSt != null){
			addr = mGeoMapSt.mAddr;
		}
		
		// Opens the map screen with the current address, or an empty one when no location is
		// known, using request code 80 which onActivityResult matches with result code 4.
		MoveActivity.runStartForResultMapActivity(this, 80, 4, addr, mLeafletType, false, false, 3);
	}
	
	@Override
	public void saveClick(View v){
		// Same choice as the back key: delete prompt for an unsaved leaflet, save prompt for a
		// kept one.
		if(!mIsExist){
	    	notExistLeafletDelete();
		}
		else{
			AlertHandler.showNoticeAlert(mContext, getResources().getString(R.string.msg_question_save),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							updateLeafletInfo();
							finishByCreateStep();
							
							dialog.dismiss();
						}
					},
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 액티비티 종료
							dialog.dismiss();
							finishByCreateStep();
						}
					});
		}
	}
	
	@Override
	public void preViewClick(View v){
		
		// Request code 96 brings the user back to the reload branch of onActivityResult.
		if(updateLeafletInfo()){
			MoveActivity.runStartForResultLeafletPreviewActi(this, 96, mLeafletType, mLeafletId, mBizTypeIndex, mPublisherIdx);	
		}
	}
	
	/**
	 * Closes the screen with RESULT_OK; when the flow started with type 1 it first launches the
	 * main screen so the user lands there.
	 */
	public void finishByCreateStep(){
		if(mStartTypeIndex == 1){
			MoveActivity.runStartIndexMainActi(this);
		}
		
		setResult(Activity.RESULT_OK);
		finish();
	}

	public void finishByCreateStepWidthPrintItem(){
		if(mStartTypeIndex == 1){
			MoveActivity.runStartIndexMainActi(this, true);
		}
		
		// Same closing as finishByCreateStep, but tells both the main screen and the caller that
		// payment completed through the SP_EXTRA_PAYMENT_COPLETE extra.
		Intent paymentIntent = new Intent();
		paymentIntent.putExtra("SP_EXTRA_PAYMENT_COPLETE", true);
		
		setResult(Activity.RESULT_OK, paymentIntent);
		finish();
	}
	
	/**
	 * Loads the leaflet, its publisher and its pictures from the local databases and hands them to
	 * the hooks in a fixed order: leaflet fields, first video thumbnail, pictures, then publisher.
	 */
	@Override
	public void dataInit(){
		PublisherInfoColumnSt publisherInfoColumnSt = null;
		
		LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
		
		LeafletInfoColumnSt leafletInfoColumnSt = leafletInfoDb.getLeafletInfo(mLeafletId);
		
		leafletInfoDb.endedUse();
		
		mContentType = leafletInfoColumnSt.mContentsType;
		mContentsId = leafletInfoColumnSt.mContentsId;
		mContentsUrl = leafletInfoColumnSt.mContentsUrl;
		mContentsUtubeId = leafletInfoColumnSt.mContentsUtubeId;
		
		// Only a positive or zero publisher index leads to a publisher lookup; that record then
		// replaces mGeoMapSt and sets mPublisherIdx.
		if(leafletInfoColumnSt != null && leafletInfoColumnSt.mPublisherInfoIdx > -1){
			PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
			publisherInfoColumnSt = publisherInfoDb.getPicInfoArr(String.valueOf(leafletInfoColumnSt.mPublisherInfoIdx));
			
			if(publisherInfoColumnSt != null){
				mGeoMapSt = new GeoMapSt(publisherInfoColumnSt.mLatitude, publisherInfoColumnSt.mLongitude, publisherInfoColumnSt.mAddrMap, publisherInfoColumnSt.mAddr, "", "");
				mPublisherIdx = publisherInfoColumnSt.mId;
				
				Log.d("publisher test", String.format("data init mShopName : %s, phone : %s", publisherInfoColumnSt.mShopName, publisherInfoColumnSt.mPhoneNum));
			}
			
			publisherInfoDb.endedUse();
		}
		
		PicInfoDb picInfoDb = new PicInfoDb(mContext);
		
		ArrayList<PicInfoColumnSt> arrPicData = picInfoDb.getPicInfoArr(mLeafletId);
		
		picInfoDb.endedUse();
		
		// An empty list is passed to picInfoInit instead of null, so hooks can iterate without
		// checking.
		if(arrPicData == null){
			arrPicData = new ArrayList<PicInfoColumnSt>();
		}
		
		mLeafletType = leafletInfoColumnSt.mLeaefletType;
        mBizTypeIndex = leafletInfoColumnSt.mBizType;
        mDesignType = leafletInfoColumnSt.mDesignType;
        
        
		
		// The random design marker is replaced by a concrete design: nextInt(42) gives 0 to 41,
		// modulo 11 gives 0 to 10, plus 2 gives 2 to 12; e.g. 37 gives 4 and then design 6.
		int randomType = getResources().getInteger(R.integer.tag_design_random_type);
		if(mDesignType == randomType){
			Random randomFunc = new Random();
			
			mDesignType = randomFunc.nextInt(42);
			mDesignType = mDesignType % 11;
			mDesignType = mDesignType + 2;
		}
		
		Log.d("design type test", String.format("insert bizType : %d, design type : %d", mBizTypeIndex, mDesignType));
		
		// The resource set must be chosen before the hooks run, since they may draw the leaflet
		// with it.
		mDesignTypeSt = SpContantsValue.getDesignResource(mContext, mDesignType);
		
		mCategoryIndex = leafletInfoColumnSt.mBizType;
		
		leafletInfoInit(leafletInfoColumnSt);
		
		// Only the first video slot gets the stored content, and only if the subclass created one.
		if(mArrInputVideo != null && mArrInputVideo.size() > 0){
			mArrInputVideo.get(0).initThumbNail(mContentsId, mContentsUrl, mContentsUtubeId);
		}
		
		picInfoInit(arrPicData);
		
		publisherInfoInit(publisherInfoColumnSt);
		
	}
	
	@Override
	public void leafletInfoInit(LeafletInfoColumnSt tmpLeafletInfoColumnSt){
		
	}
	
	@Override
	public void picInfoInit(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt){
		
	}

	@Override
	public void publisherInfoInit(PublisherInfoColumnSt tmpPublisherInfoColumnSt){
		
	}
	
	/**
	 * Rebuilds the picture slots from the list written by onSaveInstanceState before the framework
	 * restores view state; positions map straight to 0-based slots.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		
		ArrayList<PicDataForSave> arrPicData = savedInstanceState.getParcelableArrayList("SP_EXTRA_SAVE_PIC_DATA");
		
		if(arrPicData != null && arrPicData.size() > 0){
			for(int i = 0; i < arrPicData.size(); i++){
				restorePicData(arrPicData.get(i), i);
			}
		}
		
		
		super.onRestoreInstanceState(savedInstanceState);
		
	}
	
	/**
	 * Packs each picture slot's id, edit state, image bytes with their length, source type and
	 * both descriptions in slot order, so a recreated activity keeps unsaved picture edits.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
        Log.d("loop test", String.format("onSaveInstanceState start"));
        
        ArrayList<PicDataForSave> arrPicData = new ArrayList<PicDataForSave>();
        
        for(int i = 0; i < mArrInputPic.size(); i++){
        	PicDataForSave picDataItem = new PicDataForSave();
			
        	picDataItem.mId = mArrInputPic.get(i).mId;
			picDataItem.mEditState = mArrInputPic.get(i).mPicEditState;
			picDataItem.mByte = mArrInputPic.get(i).mPicOfByte;
			if(picDataItem.mByte != null){
				picDataItem.mLengthOfByte = picDataItem.mByte.length;
			}
			picDataItem.mPicType = mArrInputPic.get(i).mPicType;
			
			picDataItem.mDesc1 = mArrInputPic.get(i).getDesc1Txt();
			picDataItem.mDesc2 = mArrInputPic.get(i).getDesc2Txt();
			arrPicData.add(picDataItem);
        }
        
        outState.putParcelableArrayList("SP_EXTRA_SAVE_PIC_DATA", arrPicData);
        super.onSaveInstanceState(outState);
 	}
	
	/**
	 * Closes a progress dialog that is still showing so it does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(mProgressDialog != null && mProgressDialog.isShow()){
			mProgressDialog.dismiss();
		}
		
		mProgressDialog = null;
	}
}
