/*
 * Controls one photo slot of layout type C. It binds the slot's picture, delete and picture-type
 * views, fetches this layout's crop option, and tags the views with the slot index for event
 * handling. setPic restores a saved picture and its source type, while the description methods are
 * empty stubs returning empty strings. A private helper also computes the leaflet image size from
 * the screen width.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

/**
 * 타입레이아웃 c(전단지/브로슈어 등등) 
 */
public class InpIndiPicTypeCCp extends InputPicCommon {

	Context mContext = null;

	public InpIndiPicTypeCCp(ViewGroup tmpRoot, Context tmpContext,
			int tmpIndex) {
		super(tmpRoot);
		mContext = tmpContext;
		mCropOptionSt = SpContantsValue
				.getCropOtion(mContext, 12, 1);

		mImgPic = (ImageView) tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView) tmpRoot.findViewById(R.id.img_pic_del);
		mTvPicType = (TextView) tmpRoot.findViewById(R.id.tv_pic_type);

		// 이벤트 처리를 위한 태그 셋팅
		mTagIndex = tmpIndex;

		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
	}

	// 사용하지 않음.
	public void setInputFilter(Context tmpContext, int tmpMaxLength,
			int tmpMaxMsgResId) {

	}

	// 사용하지 않음.
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {

	}

	// 출력용 초기화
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

		// individual 에서 종류가 3가지 있음 때문에 카메라로찍었는지 아닌지 표시해줌
		if (mPicType == 0) {
			mTvPicType.setText(mContext.getResources().getString(
					R.string.pic_camera_type_title));
		}

		// Assigned even when mPic is null, so a slot loaded without a picture ends up with null
		// bytes.
		mPicOfByte = tmpPicColumnSt.mPic;
	}

	// 사용하지 않음.
	public String getDesc1Txt() {
		return "";
	}

	// 사용하지 않음.
	public String getDesc2Txt() {
		return "";
	}

	public CropOptionSt getCropOptionSt() {
		return mCropOptionSt;
	}
	
	//画面サイズによって、リーフレット（左右）を動的にサイズを計算して更新
	@SuppressWarnings("unused")
	private RelativeLayout.LayoutParams getLayoutParams(){
		
    	// Pixel size of the source artwork; only the ratio between the two is used, to derive the
    	// height from the computed width.
    	int orgWidthPx = 334; //(px)
    	int orgHeightPx = 308; //(px)
		
		int marginPx = mContext.getResources().getDimensionPixelOffset(R.dimen.input_type_2_leaflet_bg_margin); //marginLeft or marginRight
		int paddingPx = mContext.getResources().getDimensionPixelOffset(R.dimen.input_type_2_leaflet_bg_padding); //padding

		int gapPx = mContext.getResources().getDimensionPixelOffset(R.dimen.input_type_leaflet_gap); 
		
		//デバイスから、画面サイズを取得。
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		
		//画面幅　-　(marginLeft + padding + marginRight + padding + gap) を計算して、単語幅　-　（margin, padding, gapサイズを除く）設定
		int wordWidth = (int) ((dm.widthPixels  - (( marginPx + paddingPx) * 2 + gapPx )) / 2);
		
		//元の画像比率で　負荷高さ地域を自動計算
		int wordHeight = wordWidth * orgHeightPx/orgWidthPx;
		
		
		// Example: a 1080 px wide screen with a 20 px margin, 10 px padding and a 20 px gap gives
		// a width of (1080 - (30*2 + 20)) / 2 = 500 and a height of 500*308/334 = 461, truncated
		// by integer division. Multiplying before dividing keeps the ratio precise. The params
		// center the view horizontally in a RelativeLayout.
		RelativeLayout.LayoutParams returnValue = new RelativeLayout.LayoutParams(wordWidth, wordHeight);
		returnValue.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		return returnValue;
	}
}
