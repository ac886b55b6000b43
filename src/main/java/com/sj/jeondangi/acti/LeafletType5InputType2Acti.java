/*
 * Builds a leaflet editing screen with two titles, four short description lines, a detail text,
 * one phone number and either a picture area or a single video area, coloured from the design
 * settings in mDesignTypeSt. leafletInfoInit reads the stored image type and content type and
 * creates the picture or video components in mArrInputPic or mArrInputVideo, then fills the text
 * fields, while picInfoInit and publisherInfoInit fill pictures and the phone number.
 * updateLeafletInfo reads the same views back into leaflet, publisher and picture records and
 * writes them through LeafletInfoDb, PublisherInfoDb and PicInfoDb.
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

import com.sj.jeondangi.cp.InputFindPicType2Cp;
import com.sj.jeondangi.cp.InputPicCommon;
import com.sj.jeondangi.cp.InputPicType5Cp;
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

import java.util.ArrayList;
import java.util.Locale;

public class LeafletType5InputType2Acti extends LeafletCommonInputType2Acti {

	/**
	 * Image layout type; starts at 1, is replaced by the stored mImgType in leafletInfoInit and is
	 * saved back unchanged as mImgType.
	 */
	int mImgTypeIndex = 1;

	RelativeLayout mRlBackgroundArear = null;
	ImageView mImgLineTop = null;
	ImageView mImgLineBottom = null;


	EditText mEdtTitle1 = null;
	EditText mEdtTitle2 = null;
	/**
	 * The four description fields in layout order; leafletInfoInit fills them by list position, so
	 * the order here decides which stored line lands where.
	 */
	ArrayList<EditText> mArrEdtDesc = null;	
	EditText mEdtDesc2_detail = null;

	EditText mEdtPhoneNum = null;
	ImageView mImgPhone = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_input_type_2_leaflet_type_5);

		ImageView mImgTip = (ImageView) findViewById(R.id.img_tip_btn);
		mImgTip.setOnClickListener(mOnTipClick);

		mPicEditType = 3;

		mLeafletType = 4;
		// xml 참조하기 
		mRlBackgroundArear = (RelativeLayout) findViewById(R.id.rl_background_root);
		mImgLineTop = (ImageView) findViewById(R.id.img_line_top);
		mImgLineBottom = (ImageView) findViewById(R.id.img_line_bottom);

		mEdtTitle1 = (EditText) findViewById(R.id.title_1);
		mEdtTitle2 = (EditText) findViewById(R.id.title_2);

		mImgPhone = (ImageView) findViewById(R.id.img_phon_num);

		mArrEdtDesc = new ArrayList<EditText>();
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_1));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_2));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_3));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_4));

		mEdtDesc2_detail = (EditText) findViewById(R.id.desc_2_detail);

		mEdtPhoneNum = (EditText) findViewById(R.id.phone_num); 

		// setFilters replaces the whole filter array, so each field ends up with only the length
		// filter given here, overriding any maxLength set in the layout.
		mEdtTitle1.setFilters(new InputFilter[]{mTitle1MaxLengthIF});
		mEdtTitle2.setFilters(new InputFilter[]{mTitle2MaxLengthIF});
		mEdtDesc2_detail.setFilters(new InputFilter[]{mDescDetailMaxLengthIF});
		mEdtPhoneNum.setFilters(new InputFilter[]{mPhoneNumMaxLengthIF});
		mArrEdtDesc.get(0).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(1).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(2).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(3).setFilters(new InputFilter[]{mDescListMaxLengthIF});

		// The styling below reads mDesignTypeSt, so it comes after dataInit.
		dataInit();
		mRlBackgroundArear.setBackgroundResource(mDesignTypeSt.mBackgroundResourceId);
		mImgLineTop.setBackgroundResource(mDesignTypeSt.mLineTopResourceId);
		mImgLineBottom.setBackgroundResource(mDesignTypeSt.mLineBottomResourceId);

		// Only title 1 and the phone field take the design text colour; title 2 and the
		// description fields keep their layout colours.
		mEdtTitle1.setTextColor(mDesignTypeSt.mTextColor);
		mEdtTitle1.setHintTextColor(mDesignTypeSt.mTextColor);

		mEdtPhoneNum.setTextColor(mDesignTypeSt.mTextColor);
		mEdtPhoneNum.setHintTextColor(mDesignTypeSt.mTextColor);
		mImgPhone.setImageResource(mDesignTypeSt.mPhoneImgResId);


		// Calls the one-argument setMap; the two-argument override below does nothing.
		setMap(mGeoMapSt);

		//=== 우측 Tip 영역 ================================
		mRlTipArea = (RelativeLayout) findViewById(R.id.rl_tip_area);
		// Compares language codes only, so any Korean locale keeps the tip area and every other
		// language hides it.
		if ( !(getResources().getConfiguration().locale.getLanguage().equals(Locale.KOREAN.getLanguage() ) ) )  mRlTipArea.setVisibility(View.GONE);		
	}

	@Override
	public void setMap(PublisherInfoColumnSt tmpPublisherInfoColumnSt,
			int tmpIndex) {

	}

	/**
	 * Gathers every field into fresh records and saves them; returnValue is never changed, so the
	 * method reports true once the writes return.
	 */
	@Override
	public boolean updateLeafletInfo() {

		boolean returnValue = true;

		LeafletInfoColumnSt leafletInfoColumnSt = new LeafletInfoColumnSt();
		PublisherInfoColumnSt publisherInfoColumnSt = new PublisherInfoColumnSt();
		ArrayList<PicInfoColumnSt> addPic = new ArrayList<PicInfoColumnSt>();
		ArrayList<PicInfoColumnSt> delPic = new ArrayList<PicInfoColumnSt>();

		LeafletType3Desc2Ds leafletDs = new LeafletType3Desc2Ds();
		LeafletType3Desc2St leafletSt = new LeafletType3Desc2St();

		leafletSt.mDescDetail = mEdtDesc2_detail.getText().toString();
		// Blank description lines are skipped, so the list is compacted: fields "A", "", "C", ""
		// are saved as [A, C] and reload into fields 1 and 2.
		for ( int i = 0 ; i < mArrEdtDesc.size() ; i++ ){
			String edtText = mArrEdtDesc.get(i).getText().toString();
			if ( !edtText.equals("")) leafletSt.mArrDesc.add(edtText);
		}

		leafletInfoColumnSt.mBizType = mBizTypeIndex;
		leafletInfoColumnSt.mTitle1 = mEdtTitle1.getText().toString();
		leafletInfoColumnSt.mTitle2 = mEdtTitle2.getText().toString();
		// Description 1 is cleared; all description text travels in mDesc2 as the serialized
		// LeafletType3Desc2St.
		leafletInfoColumnSt.mDesc1 = "";
		leafletInfoColumnSt.mDesc2 = leafletDs.parseToObject(leafletSt);
		leafletInfoColumnSt.mDesignType = mDesignType;
		leafletInfoColumnSt.mImgType = mImgTypeIndex;
		leafletInfoColumnSt.mPublisherInfoIdx = mPublisherIdx;
		leafletInfoColumnSt.mContentsType = mContentType;

		// 비디오 콘텐츠인 경우에 
		if ( mContentType == 2){
			// Only the first video component is read; picture components are ignored in the video
			// branch.
			leafletInfoColumnSt.mContentsId = mArrInputVideo.get(0).getContentId();
			leafletInfoColumnSt.mContentsUrl = mArrInputVideo.get(0).getContentsUrl();
			leafletInfoColumnSt.mContentsUtubeId = mArrInputVideo.get(0).getContentsUtubeId();
		}else{
			// Each picture component is sorted by edit state: ADD and EDIT become full rows to
			// write, DELET becomes a row carrying only the id and leaflet id, and any other state
			// is left out.
			for ( int i = 0 ; i < mArrInputPic.size() ; i++ ){
				InputPicCommon picTypeCp = mArrInputPic.get(i);
				if ( picTypeCp.mPicEditState == PicEditState.ADD || picTypeCp.mPicEditState == PicEditState.EDIT ){
					PicInfoColumnSt itemColumn = new PicInfoColumnSt();
					itemColumn.mId = picTypeCp.mId;
					// Position is stored 1-based; picInfoInit subtracts 1, so the second component
					// is saved with index 2 and reloads at list index 1.
					itemColumn.mIndex = i+1;
					itemColumn.mPic = picTypeCp.mPicOfByte;
					itemColumn.mDesc1 = picTypeCp.getDesc1Txt();
					itemColumn.mDesc2 = picTypeCp.getDesc2Txt();
					itemColumn.mLeafletId = Long.valueOf(mLeafletId);
					itemColumn.mPicType = picTypeCp.mPicType;
					addPic.add(itemColumn);
				}else if ( picTypeCp.mPicEditState == PicEditState.DELET ){
					PicInfoColumnSt itemColumn = new PicInfoColumnSt();
					itemColumn.mId = picTypeCp.mId;
					itemColumn.mLeafletId = Long.valueOf(mLeafletId);
					delPic.add(itemColumn);
				}
			}
		}

		LeafletPhoneType3Ds phoneType = new LeafletPhoneType3Ds();
		ArrayList<String> arrPhone = new ArrayList<String>();
		String phoneNum = mEdtPhoneNum.getText().toString();
		// A non-empty number is stored as a serialized one-item list; an empty field stores an
		// empty string rather than an empty list.
		if ( !phoneNum.equals("")) {
			arrPhone.add(phoneNum);
			publisherInfoColumnSt.mPhoneNum = phoneType.parseJsonStr(arrPhone);
		}else{
			publisherInfoColumnSt.mPhoneNum = "";
		}

		// Location fields are copied only when a map result exists; otherwise the publisher record
		// keeps its default values for them.
		if ( mGeoMapSt != null ){
			publisherInfoColumnSt.mAddrMap = mGeoMapSt.mMap;
			publisherInfoColumnSt.mLatitude = mGeoMapSt.mLat;
			publisherInfoColumnSt.mLongitude = mGeoMapSt.mLng;
			publisherInfoColumnSt.mAddr = mGeoMapSt.mAddr;
		}

		// 처음에는 publisherInfo가 없기에 publisherInfo를 입력하고 , 입력한 정보를 leafletInfo주게 됌 
		// publisherInfo가 있을경우엔 단순히 update만 진행 함
		PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
		// A non-negative index means a publisher row already exists and is updated; otherwise a
		// row is inserted and its id is kept in mPublisherIdx so the next save takes the update
		// branch.
		if ( leafletInfoColumnSt.mPublisherInfoIdx >= 0) {
			publisherInfoColumnSt.mId = leafletInfoColumnSt.mPublisherInfoIdx;
			publisherInfoDb.updateData(publisherInfoColumnSt);
		}else{
			long publisherInfoDbId = publisherInfoDb.insertData(publisherInfoColumnSt, mLeafletId);
			leafletInfoColumnSt.mPublisherInfoIdx = publisherInfoDbId;
			mPublisherIdx = publisherInfoDbId;
		}
		publisherInfoDb.endedUse();

		// Written after the publisher step so the leaflet row carries a newly inserted publisher
		// id.
		LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
		leafletInfoDb.updateLeafletInfo(mLeafletId, leafletInfoColumnSt);		
		leafletInfoDb.endedUse();

		PicInfoDb picInfoDb = new PicInfoDb(mContext);
		// Empty lists skip their database call entirely.
		if ( addPic.size() >= 1 ) picInfoDb.setPicData(addPic);
		if ( delPic.size() >= 1 ) picInfoDb.deleteData(delPic);
		picInfoDb.endedUse();

		mIsExist = true;

		return returnValue;
	}



	@Override
	public void leafletInfoInit(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {

		// With null input no picture or video components are created and the text fields stay as
		// laid out.
		if ( tmpLeafletInfoColumnSt != null ){

			mImgTypeIndex = tmpLeafletInfoColumnSt.mImgType;
			// Creates the picture or video components before the text is filled, using the stored
			// image and content types.
			inputPicInit(mImgTypeIndex, tmpLeafletInfoColumnSt.mBizType);

			mEdtTitle1.setText(tmpLeafletInfoColumnSt.mTitle1);
			mEdtTitle2.setText(tmpLeafletInfoColumnSt.mTitle2);

			LeafletType3Desc2Ds leafletDs = new LeafletType3Desc2Ds();
			leafletDs.setJsonData(tmpLeafletInfoColumnSt.mDesc2);

			ArrayList<String> arrDesc = ((LeafletType3Desc2St)leafletDs.getData() ).mArrDesc;

			if ( arrDesc != null ) { 
				for (int i = 0 ; i < arrDesc.size() ; i++ ) {
					// Stored lines beyond the fourth have no field and are dropped.
					if ( i+1 <= mArrEdtDesc.size() ) mArrEdtDesc.get(i).setText(arrDesc.get(i));
				}
			}

			mEdtDesc2_detail.setText(((LeafletType3Desc2St)leafletDs.getData()).mDescDetail);

		}

	}

	@Override
	public void picInfoInit(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {
		if ( tmpArrPicInfoColumnSt != null ){
			for ( int i = 0 ; i < tmpArrPicInfoColumnSt.size() ; i++ ){
				// Converts the stored 1-based position to the 0-based slot used by picInit.
				int picIndex = tmpArrPicInfoColumnSt.get(i).mIndex-1;
				picInit(tmpArrPicInfoColumnSt.get(i), picIndex);
			}
		}
	}

	@Override
	public void publisherInfoInit(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {

		if ( tmpPublisherInfoColumnSt != null ){

			LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
			ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);
			// Only the first stored phone number is shown.
			if ( arrPhone != null && arrPhone.size() >= 1 ) mEdtPhoneNum.setText(arrPhone.get(0));
		}
	}

	public void inputPicInit(int tmpPicType , int tmpBizTypeIndex ){

		// In the video branch the picture type is not used.
		if ( mContentType == 2 ){
			initVideoLayout();
		}else{
			initPicLayout(tmpPicType);
		}		

	}

	public void initVideoLayout(){

		LinearLayout rlIncludeVideo = (LinearLayout)findViewById(R.id.ll_video_area);
		rlIncludeVideo.setVisibility(View.VISIBLE);

		// Appends one video component, numbered 1, bound to the included video layout.
		mArrInputVideo.add(new InputVideoTypeACp((ViewGroup)findViewById(R.id.cp_input_video_a), mContext, 1, mLeafletType));       

	}

	public void initPicLayout( int tmpPicType ){

		int imgType1 = mContext.getResources().getInteger(R.integer.tag_find_leaflet_image_type_1);
		int imgType2 = mContext.getResources().getInteger(R.integer.tag_find_leaflet_image_type_2);

		LinearLayout rlIncludePicType1 = (LinearLayout)findViewById(R.id.ll_pic_area);
		LinearLayout rlIncludePicType2 = (LinearLayout)findViewById(R.id.ll_pic_area_2);

		Log.d("categoryList test",String.format("tmpPicType : %d, imgType2 : %d" , tmpPicType, imgType2));

		// Image type 2 shows the second area with one find-picture component; any other value
		// shows the first area with two type-5 components numbered 1 and 2.
		if ( tmpPicType == imgType2 ){
			rlIncludePicType1.setVisibility(View.GONE);
			rlIncludePicType2.setVisibility(View.VISIBLE);
			mArrInputPic.add(new InputFindPicType2Cp((ViewGroup)findViewById(R.id.cp_input_pic_3), mContext, 1));
		}else{
			rlIncludePicType1.setVisibility(View.VISIBLE);
			rlIncludePicType2.setVisibility(View.GONE);
			mArrInputPic.add(new InputPicType5Cp((ViewGroup)findViewById(R.id.cp_input_pic_1), mContext, 1));
			mArrInputPic.add(new InputPicType5Cp((ViewGroup)findViewById(R.id.cp_input_pic_2), mContext, 2));
		}


		// Every picture component gets the same second-description length limit and overflow
		// message.
		for ( int i = 0 ; i < mArrInputPic.size() ; i++){
			mArrInputPic.get(i).setInputFilter(mContext, 
					maxPicDesc2Length,
					R.string.message_max_input_length_excess);	
		}
	}

}
