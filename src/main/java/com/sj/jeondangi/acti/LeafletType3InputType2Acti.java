/*
 * Runs the input screen for one leaflet layout: a title, four short description lines plus a
 * detail text, shop name, a single phone number, an address with map image, and either two picture
 * slots or one video slot. onCreate binds the views, caps their input lengths and applies design
 * colours and backgrounds. The three init callbacks fill the views from stored leaflet, picture
 * and publisher rows. updateLeafletInfo reads the same views back and writes publisher, leaflet
 * and picture rows in that order. The picture or video components are created by leafletInfoInit
 * through inputPicInit, and picInfoInit and updateLeafletInfo both read them.
 */
package com.sj.jeondangi.acti;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.cp.InputPicCommon;
import com.sj.jeondangi.cp.InputPicType3Cp;
import com.sj.jeondangi.cp.InputVideoTypeACp;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.PicInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.ds.LeafletType3Desc2Ds;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletType3Desc2St;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

import java.util.ArrayList;
import java.util.Locale;

/**
 * <pre>
 * com.sj.jeondangi.acti
 *   |_ LeafletType3InputType2Acti.java
 *
 * 타임 디자인 양식의 입력 양식 중 일반적인 입력창 형태이다.
 * </pre>
 */

public class LeafletType3InputType2Acti extends LeafletCommonInputType2Acti {
	
	//==================================================================================//
	//== Field
	//==================================================================================//
	/** 배경화면 영역에 대한 레이아웃 */
	RelativeLayout mRlBackgroundArear				= null;
	
	/** 라인 이미지 */
	ImageView mImgLineBackground					= null;
	
	/** 판매장의 소감 */
	EditText  mEdtTitle1							= null;
	/**
	 * Starts at 1 until leafletInfoInit replaces it with the stored image type; updateLeafletInfo
	 * writes it back unchanged.
	 */
	int mImgTypeIndex = 1;
	
	/** 설명 항목을 입력하기 위한 EditText 리스트 */
	ArrayList <EditText> mArrEdtDesc				= null;
	
	/** 양식이 2번일 경우 입력받기 위한 화면 */
	EditText mEdtDesc2_detail						= null;
	
	/** 가게 명 */
	EditText mEdtShopName							= null;
	
	/** 전화번호 */
	EditText mEdtPhoneNum							= null;
	
	//==================================================================================//
	//== Method - delegate that's associated with moving view or etc
	//==================================================================================//
	@Override
	protected void onCreate(Bundle tmpSavedInstanceState) {
		super.onCreate(tmpSavedInstanceState);
		// The layout must be set before any findViewById call below, otherwise every lookup
		// returns null.
		setContentView(R.layout.ui_input_type_2_leaflet_type_3);
		
		ImageView mImgTip = (ImageView) findViewById(R.id.img_tip_btn);
		mImgTip.setOnClickListener(mOnTipClick);

		mPicEditType = 2;	// 임시 사진  입력전용
		// mLeafletType is later passed to the video component in initVideoLayout.
		mLeafletType = 2;	// 임시 일류투 타입 
		// View 초기화
		mRlBackgroundArear = (RelativeLayout) findViewById(R.id.rl_background_root);
		mImgLineBackground = (ImageView) findViewById(R.id.line_background);
		
		mEdtTitle1 		= (EditText)  findViewById(R.id.title_1);
		mEdtDesc2_detail = (EditText)  findViewById(R.id.desc_2_detail);
		
		// The order of the four fields matters: leafletInfoInit puts stored entry i into field i,
		// and updateLeafletInfo reads them in this order.
		mArrEdtDesc = new ArrayList<EditText>();
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_1));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_2));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_3));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_4));
		
		mEdtShopName = (EditText)  findViewById(R.id.shop_name);
		mEdtPhoneNum = (EditText)  findViewById(R.id.phone_num);
		mEdtAddr = (TextView)  findViewById(R.id.addr_value);
		mMapPic  = (ImageView) findViewById(R.id.img_addr_map);
		
		// Maxlength 기능 추가
		mEdtTitle1.setFilters(new InputFilter[]{mTitle1MaxLengthIF});
		// setFilters replaces the field's whole filter array, so each field keeps only the length
		// filter given here.
		mEdtDesc2_detail.setFilters(new InputFilter[]{mDescDetailMaxLengthIF});
		mEdtShopName.setFilters(new InputFilter[]{mShopNameMaxLengthIF});
		mEdtPhoneNum.setFilters(new InputFilter[]{mPhoneNumMaxLengthIF});
		
		mArrEdtDesc.get(0).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(1).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(2).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(3) .setFilters(new InputFilter[]{mDescListMaxLengthIF});
		
		// The design and map values used below are read after this call, so it has to run first.
		dataInit();
		
		mRlBackgroundArear.setBackgroundResource(mDesignTypeSt.mBackgroundResourceId);
		mImgLineBackground.setBackgroundResource(mDesignTypeSt.mLineTopResourceId);
		
		mEdtTitle1.setTextColor(mDesignTypeSt.mTextColor);
		mEdtTitle1.setHintTextColor(mDesignTypeSt.mTextColor);

		// Calls the one-argument setMap; the two-argument overload is overridden to do nothing in
		// this class.
		setMap(mGeoMapSt);
		
		// 한국어가 아닐 경우 툴팁 영역을 숨긴다.
		mRlTipArea = (RelativeLayout) findViewById(R.id.rl_tip_area);
		// Only the language code is compared, so any Korean locale, whatever its region, keeps the
		// tip area visible.
		if (!(this.getResources().getConfiguration().locale.getLanguage().equals(Locale.KOREAN.getLanguage()))){ 
			mRlTipArea.setVisibility(View.GONE);
		}
	}
	
	//==================================================================================//
	//== Method - Job Task Method
	//==================================================================================//
	@Override
	public void setMap(PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpIndex) {}
	
	/**
	 * <pre>
	 * 현재 구동되는 activity의 값 및 layout값을 기반으로 LeafetInfoColumnSt를 구성하여 업데이트 한다.
	 * </pre>
	 */
	@Override
	public boolean updateLeafletInfo() {
		// Nothing in this method sets it to false, so the result is always true.
		boolean returnValue = true;
		LeafletInfoColumnSt leafletInfoColumnSt = new LeafletInfoColumnSt();
		PublisherInfoColumnSt publisherInfoColumnSt = new PublisherInfoColumnSt();
		
		ArrayList <PicInfoColumnSt> addPic = new ArrayList<PicInfoColumnSt>();
		ArrayList <PicInfoColumnSt> delPic = new ArrayList<PicInfoColumnSt>();
		
		LeafletType3Desc2Ds leafletDs = new LeafletType3Desc2Ds();
		LeafletType3Desc2St leafletSt = new LeafletType3Desc2St();
		leafletSt.mDescDetail = mEdtDesc2_detail.getText().toString();
		
		for (int i = 0; i < mArrEdtDesc.size(); i++) {
			String edtText = mArrEdtDesc.get(i).getText().toString();
			// Empty lines are skipped, which compacts the list: with only fields 1 and 3 filled,
			// two entries are stored, and on reload they land in fields 1 and 2.
			if (!(edtText.equals(""))) {
				leafletSt.mArrDesc.add(edtText);
			}
		}
		
		//== leaflet
		leafletInfoColumnSt.mBizType = mBizTypeIndex;
		leafletInfoColumnSt.mTitle1 = mEdtTitle1.getText().toString();
		leafletInfoColumnSt.mTitle2 = "";
		leafletInfoColumnSt.mDesc1 = "";
		// Desc2 holds the description lines and detail text serialized together; Title2 and Desc1
		// are stored empty.
		leafletInfoColumnSt.mDesc2 = leafletDs.parseToObject(leafletSt);
		leafletInfoColumnSt.mDesignType = mDesignType;
		leafletInfoColumnSt.mPublisherInfoIdx = mPublisherIdx; 
		leafletInfoColumnSt.mImgType = mImgTypeIndex;
		
		//== contentType & contentdId & videoUrl
		leafletInfoColumnSt.mContentsType = mContentType;
		// Content type 2 means video, and only the first video component is read; any other value
		// takes the picture path.
		if (mContentType == 2) { // video
			leafletInfoColumnSt.mContentsId = mArrInputVideo.get(0).getContentId();
			leafletInfoColumnSt.mContentsUrl  = mArrInputVideo.get(0).getContentsUrl();
			leafletInfoColumnSt.mContentsUtubeId  = mArrInputVideo.get(0).getContentsUtubeId();
		} else { // picture
			for (int i = 0; i < mArrInputPic.size(); i++) {
				InputPicCommon picTypeCp = mArrInputPic.get(i);
				// ADD and EDIT are saved the same way, full data with the existing id; slots in
				// any other state except DELET are left out.
				if ((picTypeCp.mPicEditState == PicEditState.ADD) || (picTypeCp.mPicEditState == PicEditState.EDIT)) {
					PicInfoColumnSt itemColumn = new PicInfoColumnSt();
					itemColumn.mId = picTypeCp.mId;
					// Stored indexes are 1-based; picInfoInit subtracts 1 to find the slot again.
					itemColumn.mIndex = i + 1;
					itemColumn.mPic = picTypeCp.mPicOfByte;
					itemColumn.mDesc1 = picTypeCp.getDesc1Txt();
					itemColumn.mDesc2 = picTypeCp.getDesc2Txt();
					itemColumn.mLeafletId = Long.valueOf(mLeafletId);
					itemColumn.mPicType = picTypeCp.mPicType;
					addPic.add(itemColumn);
				} else if (picTypeCp.mPicEditState == PicEditState.DELET) {
					// A deletion needs only the picture id and leaflet id.
					PicInfoColumnSt itemColumn = new PicInfoColumnSt();
					itemColumn.mId = picTypeCp.mId;
					itemColumn.mLeafletId = Long.valueOf(mLeafletId);
					delPic.add(itemColumn);
				}
			}
		}
		
		
		//== publisherInfo
		publisherInfoColumnSt.mAddr = mEdtAddr.getText().toString();
		publisherInfoColumnSt.mShopName = mEdtShopName.getText().toString();
		LeafletPhoneType3Ds phoneType = new LeafletPhoneType3Ds();
	
		ArrayList<String> arrPhone = new ArrayList<String>();
		String phoneNum = mEdtPhoneNum.getText().toString();
		// Only one number is kept; it is wrapped in a one-element list for the JSON form, while an
		// empty field is stored as a plain empty string.
		if (!(phoneNum.equals(""))) {
			arrPhone.add(phoneNum);
			publisherInfoColumnSt.mPhoneNum = phoneType.parseJsonStr(arrPhone);
		} else {
			publisherInfoColumnSt.mPhoneNum = "";
		}
		
		// With no map data, the map, latitude and longitude are left at their defaults.
		if (this.mGeoMapSt != null) {
			publisherInfoColumnSt.mAddrMap = this.mGeoMapSt.mMap;
			publisherInfoColumnSt.mLatitude = this.mGeoMapSt.mLat;
			publisherInfoColumnSt.mLongitude = this.mGeoMapSt.mLng;
		}
		
		Log.d("puublisher test", String.format("update start mShopName : %s, phone : %s",
				publisherInfoColumnSt.mShopName, publisherInfoColumnSt.mPhoneNum));
		
		// 데이터베이스 등록 작업
		// leaflet && picture table 데이터 변경
		PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
		// A non-negative index means the publisher row already exists and is updated; otherwise a
		// row is inserted and its id is kept so the next save updates it.
		if (leafletInfoColumnSt.mPublisherInfoIdx >= 0) {
			publisherInfoColumnSt.mId = leafletInfoColumnSt.mPublisherInfoIdx;
			publisherInfoDb.updateData(publisherInfoColumnSt);
		} else {
			Log.d("puublisher test", String.format("insert idx : %s", String.valueOf(leafletInfoColumnSt.mPublisherInfoIdx)));
			
			long publisherInfoDbId = publisherInfoDb.insertData(publisherInfoColumnSt, mLeafletId);
			leafletInfoColumnSt.mPublisherInfoIdx = publisherInfoDbId;
			this.mPublisherIdx = publisherInfoDbId;
		}
		// Each database helper is released right after its use.
		publisherInfoDb.endedUse();
		
		LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
		leafletInfoDb.updateLeafletInfo(mLeafletId, leafletInfoColumnSt);
		leafletInfoDb.endedUse();
		
		PicInfoDb picInfoDb = new PicInfoDb(mContext);
		// The picture table is touched only when there is something to add or delete.
		if (addPic.size() >= 1) {
			picInfoDb.setPicData(addPic);
		}
		if (delPic.size() >= 1) {
			picInfoDb.deleteData(delPic);
		}
		picInfoDb.endedUse();
		
		// Marks the leaflet as stored once all three tables are written.
		mIsExist = true;
		return returnValue;
	}
	
	//==================================================================================//
	//== Method - delegate that's associated with initalization
	//==================================================================================//
	
	/**
	 * <pre>
	 * 데이터 베이스로부터  가져온 리플렛 데이터를 초기화할 때를 담당하고 있다.
	 * </pre>
	 */
	@Override
	public void leafletInfoInit(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		// On null the views keep their layout defaults and no picture or video components are
		// created.
		if (tmpLeafletInfoColumnSt != null) {
			// The picture or video components are created here, before picInfoInit fills them by
			// slot index.
			inputPicInit(0);
			mImgTypeIndex = tmpLeafletInfoColumnSt.mImgType;
			mEdtTitle1.setText(tmpLeafletInfoColumnSt.mTitle1);
			// json 파싱 초기화 새롭게
			LeafletType3Desc2Ds leafletDs = new LeafletType3Desc2Ds();
			leafletDs.setJsonData(tmpLeafletInfoColumnSt.mDesc2);
			ArrayList<String> arrDesc = ((LeafletType3Desc2St) leafletDs.getData()).mArrDesc;
			if (arrDesc != null) {
				for (int i = 0; i < arrDesc.size(); i++) {
					// Stored entries beyond the four fields are ignored.
					if (i + 1 <= mArrEdtDesc.size()) {
						mArrEdtDesc.get(i).setText(arrDesc.get(i));
					}
				}
			}
			// The detail text comes from the same parsed object as the description lines.
			mEdtDesc2_detail.setText(((LeafletType3Desc2St) leafletDs.getData()).mDescDetail);
		}
	}

	/**
	 * <pre>
	 * 데이터 베이스로부터  가져온 사진 데이터를 초기화할 때를 담당하고 있다.
	 * </pre>
	 */
	@Override
	public void picInfoInit(ArrayList <PicInfoColumnSt> tmpArrPicInfoColumnSt) {
		if (tmpArrPicInfoColumnSt != null) {
			for (int i = 0; i < tmpArrPicInfoColumnSt.size(); i++) {
				// Converts the 1-based stored index to a list position: mIndex 2 fills the second
				// picture component.
				int picIndex = (tmpArrPicInfoColumnSt.get(i).mIndex - 1);
				picInit(tmpArrPicInfoColumnSt.get(i), picIndex);
			}
		}
	}
	
	/**
	 * <pre>
	 * 데이터 베이스로부터  가져온 PublisherInfo에 대한 초기화를 담당하고 있다.
	 * </pre>
	 */
	@Override
	public void publisherInfoInit(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
		if (tmpPublisherInfoColumnSt != null) {
			mEdtShopName.setText(tmpPublisherInfoColumnSt.mShopName);
			
			LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
			ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);
			// Only the first stored number is shown, matching the single number that
			// updateLeafletInfo saves.
			if (arrPhone != null && arrPhone.size() >= 1) {
				mEdtPhoneNum.setText(arrPhone.get(0));
			}
			
			mEdtAddr.setText(tmpPublisherInfoColumnSt.mAddr);
			
			// The map image is set only when both the stored bytes and the image view exist.
			if ((tmpPublisherInfoColumnSt.mAddrMap != null) && (mMapPic != null)) {
				mMapPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap));
			}
		}
	}
	
	/**
	 * tmpPicType is used only on the picture path; the video path ignores it.
	 */
	public void inputPicInit(int tmpPicType) {
		if (mContentType == 2) {
			initVideoLayout();
		} else {
			initPicLayout(tmpPicType);
		}
	}
	
	/**
	 * <pre>
	 * 동영상 타입에 대한 생성 및 레이아웃을 초기화한다.
	 * </pre>
	 */
	public void initVideoLayout() {
		LinearLayout llVideoArea = (LinearLayout) findViewById(R.id.ll_video_area);
		// The video area is shown here, and a single component numbered 1 is added;
		// updateLeafletInfo reads only that first entry.
		llVideoArea.setVisibility(View.VISIBLE);
		
		mArrInputVideo.add(new InputVideoTypeACp((ViewGroup) findViewById(R.id.cp_input_video_a), mContext, 1, mLeafletType));
	}
	
	/**
	 * <pre>
	 * 사진 타입에 대한 생성 및 레이아웃을 초기화한다.
	 * </pre>
	 */
	public void initPicLayout(int tmpPicType) {
		LinearLayout llPicArea = (LinearLayout) findViewById(R.id.ll_pic_area);
		llPicArea.setVisibility(View.VISIBLE);
		// The two slots are numbered 1 and 2 and added in that order, so list positions 0 and 1
		// match the stored indexes 1 and 2.
		mArrInputPic.add(new InputPicType3Cp((ViewGroup) findViewById(R.id.cp_input_pic_1), mContext, 1));
		mArrInputPic.add(new InputPicType3Cp((ViewGroup) findViewById(R.id.cp_input_pic_2), mContext, 2));
		
		for (int i = 0; i < mArrInputPic.size(); i++) {
			// Each slot caps its description at maxPicDesc2Length and shows the given message
			// resource when input runs over.
			mArrInputPic.get(i).setInputFilter(mContext, maxPicDesc2Length, R.string.message_max_input_length_excess);
		}
	}
}
