/*
 * Lets the user fill in and save a type-6 leaflet: two titles, a list of short descriptions, and
 * either a picture layout or a video area. onCreate binds and limits the views, then styles them
 * once dataInit has run. The load hooks take stored rows: leafletInfoInit rebuilds the layout
 * through inputPicInit and fills titles and descriptions, and picInfoInit hands each picture row
 * on with a zero-based slot. updateLeafletInfo reads the same views and mArrInputPic components
 * back and writes publisher, leaflet and picture rows. Each picture is saved with its 1-based
 * position in mArrInputPic, which picInfoInit turns back into a slot.
 */
package com.sj.jeondangi.acti;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sj.jeondangi.cp.DescListLayoutCp;
import com.sj.jeondangi.cp.InpIndiPicTypeACp;
import com.sj.jeondangi.cp.InpIndiPicTypeBCp;
import com.sj.jeondangi.cp.InpIndiPicTypeCCp;
import com.sj.jeondangi.cp.InputPicCommon;
import com.sj.jeondangi.cp.InputPicType6Cp;
import com.sj.jeondangi.cp.InputVideoTypeACp;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.PicInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.ds.LeafletType3Desc2Ds;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletType3Desc2St;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class LeafletType6InputType2Acti extends LeafletCommonInputType2Acti {
	/**
	 * Picture layout code saved as the leaflet's image type; this initializer is replaced in
	 * onCreate, and again by leafletInfoInit and initPicLayout.
	 */
	int mImgTypeIndex = 3;

	// 전단지관련 layout
	RelativeLayout mRlBackgroundArear = null;
	ImageView mImgLineTop = null;
	EditText mEdtTitle1 = null;
	EditText mEdtTitle2 = null;

	// 전단지 입력 상세 항목.
	ArrayList<EditText> mArrEdtDesc = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_input_type_2_leaflet_type_6);
		ImageView mImgTip = (ImageView) findViewById(R.id.img_tip_btn);
		mImgTip.setOnClickListener(mOnTipClick);
		// Default layout code, used until leafletInfoInit supplies the stored one.
		mImgTypeIndex = getResources().getInteger(R.integer.tag_indi_pic_cnt_1_a);
		mPicEditType = 3;
		mLeafletType = 6;

		mRlBackgroundArear = (RelativeLayout) findViewById(R.id.rl_background_root);
		mImgLineTop = (ImageView) findViewById(R.id.img_line_top);
		mEdtTitle1 = (EditText) findViewById(R.id.title_1);
		mEdtTitle2 = (EditText) findViewById(R.id.title_2);
		// Starts with the four fixed fields; initVideoLayout can append two more, so later loops
		// use size() rather than four.
		mArrEdtDesc = new ArrayList<EditText>();
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_1));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_2));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_3));
		mArrEdtDesc.add((EditText) findViewById(R.id.desc_2_4));
		mEdtTitle1.setFilters(new InputFilter[] { mTitle1MaxLengthIF });
		mEdtTitle2.setFilters(new InputFilter[] { mTitle2MaxLengthIF });
		// Only the four layout fields exist at this point; rows added by initVideoLayout get the
		// same filter through DescListLayoutCp.
		for (int i = 0; i < 4; i++) {
			mArrEdtDesc.get(i).setFilters(
					new InputFilter[] { mDescListMaxLengthIF });
		}

		// mDesignTypeSt and mGeoMapSt are read only after this call.
		dataInit();
		mRlBackgroundArear.setBackgroundResource(mDesignTypeSt.mBackgroundResourceId);
		mImgLineTop.setBackgroundResource(mDesignTypeSt.mLineTopResourceId);
		// Only title 1 takes the design colour for text and hint; title 2 keeps the colour from
		// the layout.
		mEdtTitle1.setTextColor(mDesignTypeSt.mTextColor);
		mEdtTitle1.setHintTextColor(mDesignTypeSt.mTextColor);

		// Calls a one-argument setMap not defined in this class; the two-argument override below
		// does nothing.
		setMap(mGeoMapSt);

		mRlTipArea = (RelativeLayout) findViewById(R.id.rl_tip_area);
		// The tip area stays visible only when the device language is Korean.
		if (!getResources().getConfiguration().locale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
			mRlTipArea.setVisibility(View.GONE);
		}
	}

	@Override
	public void setMap(PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpIndex) {

	}

	/**
	 * Writes in a fixed order: publisher row, leaflet row, then picture inserts or edits and
	 * deletions. It returns true on every path. After a publisher insert the new id is already in
	 * leafletInfoColumnSt, so the leaflet row is linked to it.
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

		String edtText = "";
		// Blank fields are skipped, so gaps close up: fields "a", "", "b" save as [a, b] and
		// reload into the first two fields.
		for (int i = 0; i < mArrEdtDesc.size(); i++) {
			edtText = mArrEdtDesc.get(i).getText().toString();
			if (!edtText.equals("")) {
				leafletSt.mArrDesc.add(edtText);
			}
		}
		Log.d("coulumn test", String.format("update bizType : %d", mBizTypeIndex));
		leafletInfoColumnSt.mBizType = mBizTypeIndex;
		leafletInfoColumnSt.mTitle1 = mEdtTitle1.getText().toString();
		leafletInfoColumnSt.mTitle2 = mEdtTitle2.getText().toString();
		// Type 6 keeps all descriptions as the serialized list in mDesc2, and mDesc1 is left
		// empty.
		leafletInfoColumnSt.mDesc1 = "";
		leafletInfoColumnSt.mDesc2 = leafletDs.parseToObject(leafletSt);
		leafletInfoColumnSt.mDesignType = mDesignType;
		leafletInfoColumnSt.mImgType = mImgTypeIndex;
		leafletInfoColumnSt.mPublisherInfoIdx = mPublisherIdx;
		leafletInfoColumnSt.mContentsType = mContentType;
		// Only the first video component's content id, URL and video id are saved.
		if (mArrInputVideo != null && mArrInputVideo.size() > 0) {
			leafletInfoColumnSt.mContentsId = mArrInputVideo.get(0).getContentId();
			leafletInfoColumnSt.mContentsUrl = mArrInputVideo.get(0).getContentsUrl();
			leafletInfoColumnSt.mContentsUtubeId = mArrInputVideo.get(0).getContentsUtubeId();
		}

		for (int i = 0; i < mArrInputPic.size(); i++) {
			InputPicCommon picTypeCp = mArrInputPic.get(i);
			// ADD and EDIT both go to setPicData with full data. mIndex is the 1-based position in
			// mArrInputPic, e.g. the third component of layout 3_a saves 3. Components in any
			// other state are not written.
			if (picTypeCp.mPicEditState == PicEditState.ADD
					|| picTypeCp.mPicEditState == PicEditState.EDIT) {
				PicInfoColumnSt itemColumn = new PicInfoColumnSt();
				itemColumn.mId = picTypeCp.mId;
				itemColumn.mIndex = i + 1;
				itemColumn.mPic = picTypeCp.mPicOfByte;
				itemColumn.mDesc1 = picTypeCp.getDesc1Txt();
				itemColumn.mDesc2 = picTypeCp.getDesc2Txt();
				itemColumn.mLeafletId = Long.valueOf(mLeafletId);
				itemColumn.mPicType = picTypeCp.mPicType;
				addPic.add(itemColumn);
			} else if (picTypeCp.mPicEditState == PicEditState.DELET) {
				PicInfoColumnSt itemColumn = new PicInfoColumnSt();
				itemColumn.mId = picTypeCp.mId;
				itemColumn.mLeafletId = Long.valueOf(mLeafletId);
				delPic.add(itemColumn);
			}
		}
		PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
		// These values serve the insert branch. The update branch replaces the object with the
		// stored row, so it copies the map fields again.
		if (mGeoMapSt != null) {
			publisherInfoColumnSt.mAddrMap = mGeoMapSt.mMap;
			publisherInfoColumnSt.mLatitude = mGeoMapSt.mLat;
			publisherInfoColumnSt.mLongitude = mGeoMapSt.mLng;
		}
		// A non-negative index means a publisher row already exists.
		if (leafletInfoColumnSt.mPublisherInfoIdx >= 0) {
			// update
			publisherInfoColumnSt = publisherInfoDb.getPicInfoArr(String.valueOf(leafletInfoColumnSt.mPublisherInfoIdx));
			if (mGeoMapSt != null) {
				publisherInfoColumnSt.mAddrMap = mGeoMapSt.mMap;
				publisherInfoColumnSt.mLatitude = mGeoMapSt.mLat;
				publisherInfoColumnSt.mLongitude = mGeoMapSt.mLng;
			}

			publisherInfoDb.updateData(publisherInfoColumnSt);
		} else {
			// insert
			long publisherInfoDbId = publisherInfoDb.insertData(publisherInfoColumnSt, mLeafletId);
			leafletInfoColumnSt.mPublisherInfoIdx = publisherInfoDbId;
			mPublisherIdx = publisherInfoDbId;
		}
		// Each Db object is released with endedUse once its calls are done.
		publisherInfoDb.endedUse();

		LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
		leafletInfoDb.updateLeafletInfo(mLeafletId, leafletInfoColumnSt);
		leafletInfoDb.endedUse();

		PicInfoDb picInfoDb = new PicInfoDb(mContext);
		if (addPic.size() >= 1) {
			picInfoDb.setPicData(addPic);
		}

		if (delPic.size() >= 1) {
			picInfoDb.deleteData(delPic);
		}

		picInfoDb.endedUse();
		// Marks the leaflet as stored after the writes.
		mIsExist = true;
		return returnValue;
	}

	@Override
	public void leafletInfoInit(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		if (tmpLeafletInfoColumnSt != null) {
			mImgTypeIndex = tmpLeafletInfoColumnSt.mImgType;
			inputPicInit(mImgTypeIndex, tmpLeafletInfoColumnSt.mBizType);
			mEdtTitle1.setText(tmpLeafletInfoColumnSt.mTitle1);
			mEdtTitle2.setText(tmpLeafletInfoColumnSt.mTitle2);
			LeafletType3Desc2Ds leafletDs = new LeafletType3Desc2Ds();
			leafletDs.setJsonData(tmpLeafletInfoColumnSt.mDesc2);
			LeafletType3Desc2St leafletSt = (LeafletType3Desc2St) leafletDs.getData();
			ArrayList<String> arrDesc = leafletSt.mArrDesc;
			if (arrDesc != null) {
				for (int i = 0; i < arrDesc.size(); i++) {
					if ((i + 1) <= mArrEdtDesc.size()) {
						mArrEdtDesc.get(i).setText(arrDesc.get(i));
					}
				}
			}

		}
	}

	@Override
	public void picInfoInit(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {
		Log.d("not exist video  test",
				String.format("picInfoInit ----- picInfoInit start"));
		int picIndex = 0;
		if (tmpArrPicInfoColumnSt != null) {
			for (int i = 0; i < tmpArrPicInfoColumnSt.size(); i++) {
				// Stored mIndex is 1-based, as updateLeafletInfo writes it, so mIndex 2 goes to
				// slot 1.
				picIndex = tmpArrPicInfoColumnSt.get(i).mIndex - 1;
				picInit(tmpArrPicInfoColumnSt.get(i), picIndex);
			}
		}
	}

	@Override
	public void publisherInfoInit(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
	}

	/**
	 * tmpBizTypeIndex is not used on either path, and tmpPicType is ignored in video mode.
	 */
	public void inputPicInit(int tmpPicType, int tmpBizTypeIndex) {
		// 2: video contents
		if (mContentType == 2) {
			initVideoLayout();
		} else {
			Log.d("onActiviyt test", String.format("inputPicInit tmpPicType : %d", tmpPicType));
			initPicLayout(tmpPicType);
		}
	}

	/**
	 * Shows the video area, adds one video component, and inflates two extra description rows
	 * whose EditTexts join mArrEdtDesc, so save and load treat them like the fixed four.
	 */
	public void initVideoLayout() {
		LinearLayout videoTypeLayout = (LinearLayout) findViewById(R.id.ll_video_area);
		videoTypeLayout.setVisibility(View.VISIBLE);

		mArrInputVideo.add(new InputVideoTypeACp((ViewGroup) findViewById(R.id.cp_input_video_a), mContext, 1, mLeafletType));

		DescListLayoutCp elementCp = null;
		LinearLayout mLlIndividualRoot = (LinearLayout) findViewById(R.id.rl_desc_list_add_area);
		for (int i = 0; i < 2; i++) {
			// Inflated without attaching so the row gets layout params from the parent; it is
			// added explicitly below.
			View elementView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.include_desc_list, mLlIndividualRoot, false);

			elementCp = new DescListLayoutCp((ViewGroup) elementView, new InputFilter[]{mDescListMaxLengthIF});

			mLlIndividualRoot.addView(elementCp.getViewGroup());

			mArrEdtDesc.add(elementCp.getEditText());
		}
	}

	public void initPicLayout(int tmpPicType) {
		// 이미지 영역 세팅.
		Log.d("onActiviyt test", String.format("initPicLayout tmpPicType : %d", tmpPicType));
		int picType = tmpPicType;
		if (tmpPicType == getResources().getInteger(R.integer.tag_shop_leaflet_image_count_random)) {
			// nextInt(42) gives 0 to 41, and % 5 + 1 maps it to 1 to 5, e.g. 17 gives 17 % 5 + 1 =
			// 3.
			picType = (new Random().nextInt(42) % 5) + 1;
		}
		// Any value below the 1_a resource value or above the 2_b resource value falls back to the
		// single-picture layout.
		if (getResources().getInteger(R.integer.tag_indi_pic_cnt_1_a) > picType || getResources().getInteger(R.integer.tag_indi_pic_cnt_2_b) < picType) {
			picType = getResources().getInteger(R.integer.tag_indi_pic_cnt_1_a);
		}
		// The resolved value is stored rather than the random marker, so a save writes a concrete
		// layout that reloads the same way.
		mImgTypeIndex = picType;
		LinearLayout linearLayoutType0 = (LinearLayout) findViewById(R.id.ll_indi_pic_1_a);
		LinearLayout linearLayoutType1 = (LinearLayout) findViewById(R.id.ll_indi_pic_3_a);
		LinearLayout linearLayoutType2 = (LinearLayout) findViewById(R.id.ll_indi_pic_3_b);
		LinearLayout linearLayoutType3 = (LinearLayout) findViewById(R.id.ll_indi_pic_2_a);
		LinearLayout linearLayoutType4 = (LinearLayout) findViewById(R.id.ll_indi_pic_2_b);

		// Each branch adds its components with 1-based positions and shows only its own container.
		// The order they are added is the order updateLeafletInfo saves them in.
		if (picType == getResources().getInteger(R.integer.tag_indi_pic_cnt_1_a)) {
			mArrInputPic.add(new InputPicType6Cp(
					(ViewGroup) findViewById(R.id.cp_input_pic_1), mContext, 1));
			linearLayoutType0.setVisibility(View.VISIBLE);
			linearLayoutType1.setVisibility(View.GONE);
			linearLayoutType2.setVisibility(View.GONE);
			linearLayoutType3.setVisibility(View.GONE);
			linearLayoutType4.setVisibility(View.GONE);
		} else if (picType == getResources().getInteger(R.integer.tag_indi_pic_cnt_3_a)) {
			mArrInputPic.add(new InpIndiPicTypeBCp((ViewGroup) findViewById(R.id.cp_input_pic_2), mContext, 1));
			mArrInputPic.add(new InpIndiPicTypeCCp((ViewGroup) findViewById(R.id.cp_input_pic_3), mContext, 2));
			mArrInputPic.add(new InpIndiPicTypeCCp((ViewGroup) findViewById(R.id.cp_input_pic_4), mContext, 3));
			linearLayoutType0.setVisibility(View.GONE);
			linearLayoutType1.setVisibility(View.VISIBLE);
			linearLayoutType2.setVisibility(View.GONE);
			linearLayoutType3.setVisibility(View.GONE);
			linearLayoutType4.setVisibility(View.GONE);
		} else if (picType == getResources().getInteger(R.integer.tag_indi_pic_cnt_3_b)) {
			mArrInputPic.add(new InpIndiPicTypeACp((ViewGroup) findViewById(R.id.cp_input_pic_5), mContext, 1));
			mArrInputPic.add(new InpIndiPicTypeCCp((ViewGroup) findViewById(R.id.cp_input_pic_6), mContext, 2));
			mArrInputPic.add(new InpIndiPicTypeCCp((ViewGroup) findViewById(R.id.cp_input_pic_7), mContext, 3));
			linearLayoutType0.setVisibility(View.GONE);
			linearLayoutType1.setVisibility(View.GONE);
			linearLayoutType2.setVisibility(View.VISIBLE);
			linearLayoutType3.setVisibility(View.GONE);
			linearLayoutType4.setVisibility(View.GONE);
		} else if (picType == getResources().getInteger(R.integer.tag_indi_pic_cnt_2_a)) {
			mArrInputPic.add(new InpIndiPicTypeACp((ViewGroup) findViewById(R.id.cp_input_pic_8), mContext, 1));
			mArrInputPic.add(new InpIndiPicTypeACp((ViewGroup) findViewById(R.id.cp_input_pic_9), mContext, 2));
			linearLayoutType0.setVisibility(View.GONE);
			linearLayoutType1.setVisibility(View.GONE);
			linearLayoutType2.setVisibility(View.GONE);
			linearLayoutType3.setVisibility(View.VISIBLE);
			linearLayoutType4.setVisibility(View.GONE);
		} else if (picType == getResources().getInteger(R.integer.tag_indi_pic_cnt_2_b)) {
			mArrInputPic.add(new InpIndiPicTypeBCp((ViewGroup) findViewById(R.id.cp_input_pic_10), mContext, 1));
			mArrInputPic.add(new InpIndiPicTypeBCp((ViewGroup) findViewById(R.id.cp_input_pic_11), mContext, 2));
			linearLayoutType0.setVisibility(View.GONE);
			linearLayoutType1.setVisibility(View.GONE);
			linearLayoutType2.setVisibility(View.GONE);
			linearLayoutType3.setVisibility(View.GONE);
			linearLayoutType4.setVisibility(View.VISIBLE);
		}
	}
}
