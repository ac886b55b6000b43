/*
 * Picture slot with two description fields whose crop options come from getCropOtion with 5 and 1.
 * The constructor finds the picture, delete and type views and the two EditTexts under the
 * pic_desc ids, then tags the picture and delete views with the slot index. setInputFilter puts a
 * separate MaxLengthFilter on each field and does not clear them. setPic shows any stored bytes
 * and records the id, type and bytes, and the description getters return what the fields currently
 * hold.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;
import com.sj.jeondangi.util.MaxLengthFilter;

public class InputPicType2Cp extends InputPicCommon {

	Context mContext = null;

	protected EditText mEdtDesc1 = null;
	protected EditText mEdtDesc2 = null;

	public InputPicType2Cp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex) {
		super(tmpRoot);
		mContext = tmpContext;
		// Crop 옵션 설정
		mCropOptionSt = SpContantsValue.getCropOtion(mContext,
				5,
				1);
		mImgPic = (ImageView) tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView) tmpRoot.findViewById(R.id.img_pic_del);

		mEdtDesc1 = (EditText) tmpRoot.findViewById(R.id.pic_desc_1_value);
		mEdtDesc2 = (EditText) tmpRoot.findViewById(R.id.pic_desc_2_value);
		
		mTvPicType = (TextView) tmpRoot.findViewById(R.id.tv_pic_type);

		mTagIndex = tmpIndex;

		// Tags carry the index as a String, so readers of these tags get a String back.
		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
	}

	@Override
	public void setInputFilter(Context tmpContext, int tmpMaxLength,
			int tmpMaxMsgResId) {
		MaxLengthFilter desc1Filter = new MaxLengthFilter(tmpMaxLength,
				tmpContext, tmpMaxMsgResId);
		MaxLengthFilter desc2Filter = new MaxLengthFilter(tmpMaxLength,
				tmpContext, tmpMaxMsgResId);
		desc1Filter.setInputLengthTextDp(mTvDesc1MaxDp);
		desc2Filter.setInputLengthTextDp(mTvDesc2MaxDp);
		// setFilters replaces any filters from the layout with a single length filter per field.
		mEdtDesc1.setFilters(new InputFilter[] { desc1Filter });
		mEdtDesc2.setFilters(new InputFilter[] { desc2Filter });

	}

	@Override
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {
		mEdtDesc1.setText(tmpDescTxt1);
		mEdtDesc2.setText(tmpDescTxt2);
	}

	/**
	 * The picture type is recorded without touching the type label, for every type value. The
	 * image and EXIST state change only when bytes are present.
	 */
	@Override
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {
		mId = tmpPicColumnSt.mId;
		if (tmpPicColumnSt.mPic != null) {
			mImgPic.setImageBitmap(ConvertBitmapToByteArr
					.byteArrayToBitmap(tmpPicColumnSt.mPic));
			mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgPic.setPadding(0, 0, 0, 0);
			mPicEditState = PicEditState.EXIST;			
		}
		mPicType = tmpPicColumnSt.mPicType;
		mPicOfByte = tmpPicColumnSt.mPic;
	}

	/**
	 * Returns the field's current text, including anything the user has typed since setDescTxt.
	 */
	@Override
	public String getDesc1Txt() {
		return mEdtDesc1.getText().toString();
	}

	@Override
	public String getDesc2Txt() {
		return mEdtDesc2.getText().toString();
	}

	@Override
	public CropOptionSt getCropOptionSt() {
		return mCropOptionSt;
	}

}
