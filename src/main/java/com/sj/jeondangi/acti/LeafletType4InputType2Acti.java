/*
 * Activity screen where a user enters one leaflet layout and saves it. The layout holds a title, a
 * trade and a room type picked from list dialogs, area and price fields, five description lines,
 * one phone number, and either two picture inputs or one video input. onCreate binds the views,
 * sets length filters and calls the inherited dataInit, then styles the views from mDesignTypeSt
 * and shows the map. leafletInfoInit, picInfoInit and publisherInfoInit fill the fields from
 * stored rows. updateLeafletInfo reads the fields back, packs them into strings with the Ds
 * helpers, and writes the publisher, leaflet and picture rows in that order.
 */
package com.sj.jeondangi.acti;

import android.content.res.Configuration;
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
import com.sj.jeondangi.cp.InputPicType4Cp;
import com.sj.jeondangi.cp.InputVideoTypeACp;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.PicInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.dlg.ListSelectDialog;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.ds.LeafletType4Desc2Ds;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletType4Desc2St;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class LeafletType4InputType2Acti extends LeafletCommonInputType2Acti{
	RelativeLayout mRlBackgroundArear = null;
	ImageView mImgLineTop = null;
	ImageView mImgLineBottom = null;
	
	EditText mEdtTitle1 = null;
	EditText mEdtTrade = null;
	EditText mEdtArea = null;
	EditText mEdtType = null;
	EditText mEdtPrice = null;
	EditText mEdtPhone = null;

	TextView mTvTrade = null;
	TextView mTvType = null;
	
	ImageView mImgPhone = null;

	ArrayList<EditText> mArrEdtDesc = null;
	int mImgTypeIndex = 1;

	/**
	 * Gets the choice made in a ListSelectDialog. The two-argument form uses the type index that
	 * spnClick handed to the dialog to decide which TextView shows the chosen value; the
	 * one-argument form does nothing.
	 */
	ListSelectDialog.OnClickItem mOnItemClick = new ListSelectDialog.OnClickItem() {
		
		@Override
		public void onClickItem(String tmpValue) {
			
		}

		@Override
		public void onClickItem(String tmpValue, int tmpTypeIndex) {
			Log.d("select dialog test", String.format("%d", tmpTypeIndex));
				
			// The index is checked against integer resources, not constants; an index that matches
			// neither tag changes neither field.
			if(tmpTypeIndex == getResources().getInteger(R.integer.tag_room_trade)){
				mTvTrade.setText(tmpValue);
			}else if(tmpTypeIndex == getResources().getInteger(R.integer.tag_room_type)){
				mTvType.setText(tmpValue);
			}

		}
	};

	/**
	 * Click handler for the trade and type pickers. The view's tag must be a numeric string, or
	 * Integer.valueOf throws NumberFormatException. For example, a tag equal to tag_room_trade
	 * loads str_arr_trade_entity into the list.
	 */
	public void spnClick(View tmpV){
		int tagId = Integer.valueOf(String.valueOf(tmpV.getTag()));
		
		ArrayList<String> arrStr = null;
		
		if(tagId == getResources().getInteger(R.integer.tag_room_trade)){
			arrStr = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.str_arr_trade_entity)));	
		}else if(tagId == getResources().getInteger(R.integer.tag_room_type)){
			arrStr = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.str_arr_type_entity)));
		}
		
		// tagId is passed to the dialog so the callback gets it back as tmpTypeIndex and can tell
		// which field to fill.
		ListSelectDialog selectDlg = new ListSelectDialog(mContext, mOnItemClick, arrStr, getString(R.string.trade_title_txt), tagId);
		selectDlg.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_input_type_2_leaflet_type_4);

		ImageView mImgTip = (ImageView)findViewById(R.id.img_tip_btn);
		mImgTip.setOnClickListener(mOnTipClick);
		
		// mLeafletType is later passed to the video input component built in initVideoLayout.
		mPicEditType = 3;
		mLeafletType = 3;
		
		mRlBackgroundArear = (RelativeLayout)findViewById(R.id.rl_background_root);
		mImgLineTop= (ImageView)findViewById(R.id.img_line_top);
		mImgLineBottom = (ImageView)findViewById(R.id.img_line_bottom);
		mEdtTitle1 = (EditText)findViewById(R.id.title_1);
		mEdtTrade = (EditText)findViewById(R.id.desc_2_trade);
		mEdtArea = (EditText)findViewById(R.id.desc_2_area);
		mEdtType = (EditText)findViewById(R.id.desc_2_type);
		mEdtPrice = (EditText)findViewById(R.id.desc_2_price);
		mImgPhone = (ImageView)findViewById(R.id.img_phon_num);
		// The list order sets each line's position in the saved description list and the slot it
		// is restored to.
		mArrEdtDesc = new ArrayList<EditText>();
		mArrEdtDesc.add((EditText)findViewById(R.id.desc_2_1));
		mArrEdtDesc.add((EditText)findViewById(R.id.desc_2_2));
		mArrEdtDesc.add((EditText)findViewById(R.id.desc_2_3));
		mArrEdtDesc.add((EditText)findViewById(R.id.desc_2_4));
		mArrEdtDesc.add((EditText)findViewById(R.id.desc_2_5));

		mEdtPhone = (EditText)findViewById(R.id.phone_num);
		mMapPic = ((ImageView)findViewById(R.id.img_addr_map));

		mTvTrade = (TextView)findViewById(R.id.tv_trad_value);
		mTvType = (TextView)findViewById(R.id.tv_type_value);

		// setFilters replaces the whole filter array, so any filters set in the layout XML for
		// these fields are dropped.
		mEdtTitle1.setFilters(new InputFilter[]{mTitle1MaxLengthIF});
		mEdtArea.setFilters(new InputFilter[]{mDescAreaMaxLengthIF});
		mEdtPrice.setFilters(new InputFilter[]{mDescPriceMaxLengthIF});
		mEdtPhone.setFilters(new InputFilter[]{mPhoneNumMaxLengthIF});
		
		mArrEdtDesc.get(0).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(1).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(2).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(3).setFilters(new InputFilter[]{mDescListMaxLengthIF});
		mArrEdtDesc.get(4).setFilters(new InputFilter[]{mDescListMaxLengthIF});

		// The styling and setMap calls below read mDesignTypeSt and mGeoMapSt after this call.
		dataInit();
		
		mRlBackgroundArear.setBackgroundResource(mDesignTypeSt.mBackgroundResourceId);
		mImgLineTop.setBackgroundResource(mDesignTypeSt.mLineTopResourceId);
		mImgLineBottom.setBackgroundResource(mDesignTypeSt.mLineBottomResourceId);
		
		mEdtTitle1.setTextColor(mDesignTypeSt.mTextColor);
		
		mEdtTitle1.setHintTextColor(mDesignTypeSt.mTextColor);
		
		mEdtPhone.setTextColor(mDesignTypeSt.mTextColor);
		mEdtPhone.setHintTextColor(mDesignTypeSt.mTextColor);
			
		mImgPhone.setImageResource(mDesignTypeSt.mPhoneImgResId);
		
		// Calls the inherited one-argument setMap; the two-argument override below is a separate
		// overload.
		setMap(mGeoMapSt);
		
		mRlTipArea=(RelativeLayout)findViewById(R.id.rl_tip_area);

		// The tip area is hidden whenever the device language is anything other than Korean.
		Configuration language = getResources().getConfiguration();

		if(!language.locale.getLanguage().equals(Locale.KOREAN.getLanguage())){
			mRlTipArea.setVisibility(View.GONE);
		}
	}

	/**
	 * This overload does nothing on this screen.
	 */
	@Override
	public void setMap(PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpIndex){

	}

	/**
	 * Saves the screen's content and returns true in every path through the shown code.
	 */
	@Override
	public boolean updateLeafletInfo() {
		boolean returnValue = true;
		LeafletInfoColumnSt leafletInfoColumnSt = new LeafletInfoColumnSt();
		PublisherInfoColumnSt publisherInfoColumnSt = new PublisherInfoColumnSt();
		ArrayList<PicInfoColumnSt> addPic = new ArrayList<PicInfoColumnSt>();
		ArrayList<PicInfoColumnSt> delPic = new ArrayList<PicInfoColumnSt>();
		
		String edtText = "";

		LeafletType4Desc2Ds leafletDs = new LeafletType4Desc2Ds();
		LeafletType4Desc2St leafletSt = new LeafletType4Desc2St();
		
		leafletSt.mDescTrad = mTvTrade.getText().toString();		
		leafletSt.mDescArea = mEdtArea.getText().toString();
		leafletSt.mDescType = mTvType.getText().toString();
		leafletSt.mDescPrice = mEdtPrice.getText().toString();
		
		for(int a = 0; a < mArrEdtDesc.size(); a++){
			edtText = mArrEdtDesc.get(a).getText().toString();
			
			if(!edtText.equals("")){
				leafletSt.mArrDesc.add(edtText);
			}
			
		}
		
		leafletInfoColumnSt.mBizType = mBizTypeIndex;
		leafletInfoColumnSt.mTitle1 = mEdtTitle1.getText().toString();
		leafletInfoColumnSt.mTitle2 = "";
		leafletInfoColumnSt.mDesc1 = "";

		// The trade, area, type, price and description lines are stored as a single string in
		// mDesc2; title 2 and desc 1 are not used by this layout and are saved empty.
		leafletInfoColumnSt.mDesc2 = leafletDs.parseToObject(leafletSt);

		leafletInfoColumnSt.mDesignType = mDesignType;
		leafletInfoColumnSt.mPublisherInfoIdx = mPublisherIdx;
		leafletInfoColumnSt.mImgType = mImgTypeIndex;
		leafletInfoColumnSt.mContentsType = mContentType;

		// Content type 2 means video: only the first video component is read, and no picture rows
		// are added or deleted. For any other type, each picture component is sorted by its edit
		// state.
		if(mContentType == 2){
			leafletInfoColumnSt.mContentsId = mArrInputVideo.get(0).getContentId();
			leafletInfoColumnSt.mContentsUrl  = mArrInputVideo.get(0).getContentsUrl();
			leafletInfoColumnSt.mContentsUtubeId = mArrInputVideo.get(0).getContentsUtubeId();
		}else{
			for(int a = 0; a < mArrInputPic.size(); a++){
				InputPicCommon picTypeCp = mArrInputPic.get(a);

				if(picTypeCp.mPicEditState == PicEditState.ADD || picTypeCp.mPicEditState == PicEditState.EDIT){
					PicInfoColumnSt itemColumn = new PicInfoColumnSt();
					itemColumn.mId = picTypeCp.mId;
					// mIndex is 1-based. For example, the second component (a = 1) is saved with
					// mIndex 2, and picInfoInit subtracts 1 to put it back in slot 1.
					itemColumn.mIndex = a+1;
					itemColumn.mPic = picTypeCp.mPicOfByte;
					itemColumn.mDesc1 = picTypeCp.getDesc1Txt();
					itemColumn.mDesc2 = picTypeCp.getDesc2Txt();
					itemColumn.mLeafletId = Long.valueOf(mLeafletId);
					itemColumn.mPicType = picTypeCp.mPicType;
					
					addPic.add(itemColumn);
				}else if(picTypeCp.mPicEditState == PicEditState.DELET){
					PicInfoColumnSt itemColumn = new PicInfoColumnSt();
					itemColumn.mId = picTypeCp.mId;
					itemColumn.mLeafletId = Long.valueOf(mLeafletId);

					delPic.add(itemColumn);
				}
			}
		}

		publisherInfoColumnSt.mShopName = "";

		LeafletPhoneType3Ds phoneType = new LeafletPhoneType3Ds();

		ArrayList<String> arrPhone = new ArrayList<String>();
		String phoneNum = mEdtPhone.getText().toString();

		// Only one phone number is kept. It is wrapped in a one-element list before being
		// serialized, and an empty field is stored as an empty string rather than an empty list.
		if(!phoneNum.equals("")){
			arrPhone.add(phoneNum);
			publisherInfoColumnSt.mPhoneNum = phoneType.parseJsonStr(arrPhone);
		}else{
			publisherInfoColumnSt.mPhoneNum = "";
		}

		// When mGeoMapSt is null, the map and address fields keep the defaults of the new struct.
		if(mGeoMapSt != null){
			publisherInfoColumnSt.mAddrMap = mGeoMapSt.mMap;
			publisherInfoColumnSt.mLatitude = mGeoMapSt.mLat;
			publisherInfoColumnSt.mLongitude = mGeoMapSt.mLng;
			publisherInfoColumnSt.mAddr = mGeoMapSt.mAddr;
		}

		PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);

		// A non-negative index updates the existing publisher row. A negative one inserts a row
		// and stores the new id in both the struct and mPublisherIdx, so the leaflet row written
		// next refers to it and later saves take the update branch.
		if(leafletInfoColumnSt.mPublisherInfoIdx >= 0 ){
			publisherInfoColumnSt.mId = leafletInfoColumnSt.mPublisherInfoIdx;
			publisherInfoDb.updateData(publisherInfoColumnSt);
		}else{
			long publisherInfoDbId = publisherInfoDb.insertData(publisherInfoColumnSt, mLeafletId);
			leafletInfoColumnSt.mPublisherInfoIdx = publisherInfoDbId;
			mPublisherIdx = publisherInfoDbId;
		}

		publisherInfoDb.endedUse();

		//leaflet update
		LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);

		leafletInfoDb.updateLeafletInfo(mLeafletId, leafletInfoColumnSt);
		leafletInfoDb.endedUse();
		
		PicInfoDb picInfoDb = new PicInfoDb(mContext);

		// Picture inserts and edits are written before deletions, and each call is made only when
		// its list is not empty.
		if(addPic.size() >= 1){
			picInfoDb.setPicData(addPic);
		}

		if(delPic.size() >= 1){
			picInfoDb.deleteData(delPic);
		}

		picInfoDb.endedUse();

		mIsExist = true;

		return returnValue;
	}

	@Override
	public void leafletInfoInit(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		
		if(tmpLeafletInfoColumnSt != null){
			// Creates the picture or video input components that match mContentType before any
			// text is restored.
			inputPicInit(0);

			mEdtTitle1.setText(tmpLeafletInfoColumnSt.mTitle1);
			mImgTypeIndex = tmpLeafletInfoColumnSt.mImgType;
			
			LeafletType4Desc2Ds leafletDs = new LeafletType4Desc2Ds();
			leafletDs.setJsonData(tmpLeafletInfoColumnSt.mDesc2);
			ArrayList<String> arrDesc = null;

			// If the stored description string cannot be read back (getData returns null), the
			// trade, area, type and price fields and the description lines are left as they are.
			if(leafletDs.getData() != null){
				arrDesc = ((LeafletType4Desc2St)leafletDs.getData()).mArrDesc;
				
				mTvTrade.setText(((LeafletType4Desc2St)leafletDs.getData()).mDescTrad);
				mEdtArea.setText(((LeafletType4Desc2St)leafletDs.getData()).mDescArea);
				mTvType.setText(((LeafletType4Desc2St)leafletDs.getData()).mDescType);
				mEdtPrice.setText(((LeafletType4Desc2St)leafletDs.getData()).mDescPrice);
			}
			
			if(arrDesc != null){
				for(int a = 0; a < arrDesc.size(); a++){
					// Saved entries past the fifth have no field and are dropped.
					if((a+1) <= mArrEdtDesc.size()){
						mArrEdtDesc.get(a).setText(arrDesc.get(a));
					}
				}
			}
		}
	}

	@Override
	public void picInfoInit(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {
		int index = 0;

		if(tmpArrPicInfoColumnSt != null){
			for(int a = 0; a < tmpArrPicInfoColumnSt.size(); a++){
				// Turns the stored 1-based mIndex into the 0-based slot expected by picInit.
				index = tmpArrPicInfoColumnSt.get(a).mIndex-1;
				picInit(tmpArrPicInfoColumnSt.get(a), index);
			}
		}
	}

	@Override
	public void publisherInfoInit(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
		if(tmpPublisherInfoColumnSt != null){
			LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
			// Only the first number in the stored list is shown, matching the single number that
			// updateLeafletInfo saves.
			ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);

			if(arrPhone != null && arrPhone.size() >= 1){
				mEdtPhone.setText(arrPhone.get(0));
			}
			
			// The map bitmap is decoded only when both the stored bytes and the map view exist.
			if(tmpPublisherInfoColumnSt.mAddrMap != null && mMapPic != null){
				mMapPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap));
			}
		}
	}

	public void inputPicInit(int tmpPicType){
		// The same content-type test as in updateLeafletInfo: 2 builds the video input, and any
		// other value builds the picture inputs.
		if(mContentType == 2){
			initVideoLayout();
		}else{
			initPicLayout(tmpPicType);
		}
	}

	public void initVideoLayout(){
		((LinearLayout)findViewById(R.id.ll_video_area)).setVisibility(View.VISIBLE);

		// One video component with index 1; updateLeafletInfo reads only element 0 of
		// mArrInputVideo.
		mArrInputVideo.add(new InputVideoTypeACp((ViewGroup)findViewById(R.id.cp_input_video_a), mContext, 1, mLeafletType));
	}

	public void initPicLayout(int tmpPicType){
		((LinearLayout)findViewById(R.id.ll_pic_area)).setVisibility(View.VISIBLE);
		
		// Two picture components with indexes 1 and 2. Their list positions later become mIndex 1
		// and 2 when saved.
		mArrInputPic.add(new InputPicType4Cp((ViewGroup)findViewById(R.id.cp_input_pic_1), mContext, 1));
		mArrInputPic.add(new InputPicType4Cp((ViewGroup)findViewById(R.id.cp_input_pic_2), mContext, 2));

		for(int a = 0; a < mArrInputPic.size(); a++){
			// Each picture's second description gets the same limit, maxPicDesc2Length, along with
			// the message resource for input that is too long.
			mArrInputPic.get(a).setInputFilter(mContext, maxPicDesc2Length, R.string.message_max_input_length_excess);
		}
	}
}
