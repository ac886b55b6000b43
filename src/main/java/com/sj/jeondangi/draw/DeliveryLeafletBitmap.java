/*
 * Renders a delivery-type leaflet. Each of the three entry points first calls the base class to
 * get the bitmap, then adds draw objects to the shared mArrDrawObj list: border, title band,
 * bottom band, title text, picture cells, benefit and business-hours block, and shop name and
 * phone. A final loop passes each object to CommonLeafletDraw by its runtime type, drawing onto
 * mCanvas in list order. The get*Data methods turn stored column records into the Cm* value
 * objects, which the area builders place at fixed pixel positions. While laying out, the validity
 * methods post per-field status messages to mValidity.
 */
package com.sj.jeondangi.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;

import com.sj.jeondangi.contants.CmContantsValue;
import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.ds.LeafletType2Desc2Ds;
import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.LeafletType2Desc2St;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.draw.CmDescDataType1;
import com.sj.jeondangi.st.draw.CmPicDataType1;
import com.sj.jeondangi.st.draw.CmPublisherType2;
import com.sj.jeondangi.st.draw.CmTitleDataType1;
import com.sj.jeondangi.st.draw.ImageOfDrawType;
import com.sj.jeondangi.st.draw.PicLayoutInfoST;
import com.sj.jeondangi.st.draw.ShapeOfDrawType;
import com.sj.jeondangi.st.draw.TextOfDrawType;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The bottom band at y 1055 with height 150 is used both in the getBottomBgObject calls and in
 * addPublicAreaDrawObj, so the two must change together.
 */
public class DeliveryLeafletBitmap extends CommonLeafletBitmap {

	/**
	 * Preview path. It sets the watermark position, lets the base class build the bitmap, then
	 * draws the delivery layout; any exception during building or drawing yields null.
	 */
	@Override
	public Bitmap getLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt,
			String tmpBottomRightTxt, String tmpLanguageCd) {
		Bitmap retBmp = null;
		
		try {
			// Set before the base call so it is in place when that call runs;
			// getLeafletBitmapForLocal passes the same four values.
			setWarterMarkPosition(290, 600, 581, 584);
			retBmp = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);
			
			if(retBmp == null) {
				retBmp = null;
			} else {

				// A null record makes getTitleData return null, so reading mTitle1 throws and the
				// catch below returns null. Both background colours come from the design type, not
				// from the title data's mColor.
				CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
				int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);
				
				// The order of adds is the paint order: border and background bands go first, so
				// the title text, pictures and text blocks drawn later sit on top of them.
				mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
				mArrDrawObj.add(getTitle1BgObject(designTypeColor));
				// 1055 and 150 are the top and height that addPublicAreaDrawObj uses for its
				// bottom band, where the phone icon and number are placed.
				mArrDrawObj.add(getBottomBgObject(designTypeColor, 1055, 150));
				mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));

				addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
				
				addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
				addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);
				
				CommonLeafletDraw leafletDraw = new CommonLeafletDraw();

				// Each object is dispatched by runtime type; anything that is not text, shape or
				// image is skipped without drawing.
				for(int i=0; i<mArrDrawObj.size(); i++) {
					if(mArrDrawObj.get(i) instanceof TextOfDrawType) {
						leafletDraw.drawText((TextOfDrawType)mArrDrawObj.get(i), mCanvas);	
					} else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType) {
						leafletDraw.drawShape((ShapeOfDrawType)mArrDrawObj.get(i), mCanvas);
					} else if(mArrDrawObj.get(i) instanceof ImageOfDrawType) {
						leafletDraw.drawImage((ImageOfDrawType)mArrDrawObj.get(i), mCanvas);
					}
				}				
			}

		} catch (Exception e) {
			// retBmp is set before drawing starts, so after an exception it is cleared and null is
			// returned instead of a partly drawn bitmap.
			Log.d("oom test", String.format("DeliveryLeafletBitmap :::: exception e : %s", e.getMessage()));
			retBmp = null;
		}
		
		return retBmp;
	}

	/**
	 * Same layout as getLeafletBitmap, but without the null check or catch, so a null base bitmap
	 * or any exception reaches the caller. The only layout difference is that contents type 2
	 * replaces the picture cells with a video area.
	 */
	@Override
	public Bitmap getLeafletBitmapForLocal(Context tmpContext,
			LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt,
			String tmpBottomRightTxt, String tmpLanguageCd) {
		setWarterMarkPosition(290, 600, 581, 584);
		Bitmap retBmp = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);
		CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
		int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);
		
		mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
		mArrDrawObj.add(getTitle1BgObject(designTypeColor));
		mArrDrawObj.add(getBottomBgObject(designTypeColor, 1055, 150));
		mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));

		Log.d("contents type test", String.format("tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType : %d", tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType));
		// Contents type 2 puts the video area in exactly the rectangle of the single large picture
		// in addPicAreaDrawObj: x 25, y 182, 670 by 640. Any other value falls back to picture
		// cells.
		if(tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType == 2) {
			float picDefaultStartX = 25;
			float picDefaultStartY = 182;
			float videoAreaWidth = 670;
	    	float videoAreaHeight = 640;
			addVideoArea(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mContentsId, picDefaultStartX, picDefaultStartY, videoAreaWidth, videoAreaHeight);
		} else {
			addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);	
		}
		
		addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
		addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);
		
		CommonLeafletDraw leafletDraw = new CommonLeafletDraw();

		for(int i=0; i<mArrDrawObj.size(); i++) {
			if(mArrDrawObj.get(i) instanceof TextOfDrawType) {
				leafletDraw.drawText((TextOfDrawType)mArrDrawObj.get(i), mCanvas);	
			} else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType) {
				leafletDraw.drawShape((ShapeOfDrawType)mArrDrawObj.get(i), mCanvas);
			} else if(mArrDrawObj.get(i) instanceof ImageOfDrawType) {
				leafletDraw.drawImage((ImageOfDrawType)mArrDrawObj.get(i), mCanvas);
			}
		}
		
		return retBmp;
	}
	
	/**
	 * Print path. It starts from the base print bitmap and sets no watermark position here.
	 * Otherwise it adds the same objects in the same order as the preview path.
	 */
	@Override
	public Bitmap getPrintLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo,	String tmpLanguageCd) {
		Bitmap retBmp = super.getPrintLeafletBitmap(tmpContext, tmpLeafletInfo, tmpLanguageCd);
		CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
		int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);
		
		mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
		mArrDrawObj.add(getTitle1BgObject(designTypeColor));
		mArrDrawObj.add(getBottomBgObject(designTypeColor, 1055, 150));
		mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));
		
		addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
		addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
		addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);
		
		CommonLeafletDraw leafletDraw = new CommonLeafletDraw();

		for(int i=0; i<mArrDrawObj.size(); i++) {
			if(mArrDrawObj.get(i) instanceof TextOfDrawType) {
				leafletDraw.drawText((TextOfDrawType)mArrDrawObj.get(i), mCanvas);	
			} else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType) {
				leafletDraw.drawShape((ShapeOfDrawType)mArrDrawObj.get(i), mCanvas);
			} else if(mArrDrawObj.get(i) instanceof ImageOfDrawType) {
				leafletDraw.drawImage((ImageOfDrawType)mArrDrawObj.get(i), mCanvas);
			}
		}
		
		return retBmp;
	}

	/**
	 * Builds cells that hold a scaled default image and placeholder text, then overwrites cells
	 * with the supplied pictures by 1-based index. It then emits each cell's image, descriptions
	 * and any remaining placeholder text, and finally reports the supplied picture count to
	 * validityPic.
	 */
	@Override
	public void addPicAreaDrawObj(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt, int tmpImageType) {
		// 배달전단지 이미지 정보가 하나인지 4개인지 구분하기
		int imageType1 = mContext.getResources().getInteger(R.integer.tag_delivery_leaflet_image_type_1);
		int imageType2 = mContext.getResources().getInteger(R.integer.tag_delivery_leaflet_image_type_2);
		
		// 배달전단지 그림 비트맵 이미지 리스트
		// 최대 4개
		ArrayList<Object> picAreaInfo = getPicData(tmpArrPicInfoColumnSt);
		ArrayList<PicLayoutInfoST> arrPicDraw = new ArrayList<PicLayoutInfoST>();
		float startX = 25;
		float startY = 182;
		float picWidth = 334;
		float picHeight = 230;
		float descHeight = 50;
		float picGap = 2;
		String readyDesc = mContext.getResources().getString(R.string.preview_pic_default_txt);
		Bitmap picDefaultBitmap = null;
		
		// Only imageType2 gives the single large cell; any other image type value, including
		// unknown ones, falls into the four-cell grid.
		if(tmpImageType == imageType2) {
			//큰 그림 1개
			startX = 25;
			picWidth = 670;
			picHeight = 640;
			
			Log.d("bitmap recycel test", String.format("pic coount 1"));
			picDefaultBitmap = getScaledBmp((int)picWidth, (int)picHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_job_pic));
			arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, startX, startY, picWidth, picHeight, readyDesc));
		} else {
			//일반 그림 4개			
			Log.d("bitmap recycel test", String.format("pic coount 4"));
			// One scaled default bitmap object is shared by all four cells; a cell gets its own
			// bitmap only when a picture replaces it below.
			picDefaultBitmap = getScaledBmp((int)picWidth, (int)picHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_delivery_pic));
			arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, startX, startY, picWidth, picHeight, readyDesc));
			// Grid positions: 25 plus 334 plus the 2 gap puts the right column at x 361. The
			// second row sits below a picture and two 50-high description lines, at y 182 + 100 +
			// 230 = 512.
			arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, startX + picGap + picWidth, startY, picWidth, picHeight, readyDesc));
			arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, startX, startY + 2* descHeight + picHeight, picWidth, picHeight, readyDesc));
			arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, startX + picGap + picWidth, startY + 2* descHeight + picHeight, picWidth, picHeight, readyDesc));	
		}

		// 그림 정보의 index(1부터 시작)에 해당하는 arrPicDraw 자리에
		// 그림과 설명을 넣는다.
		Log.d("bitmap recycel test", String.format("arrPicDraw.size() %d", arrPicDraw.size()));
		Log.d("bitmap recycel test", String.format("picAreaInfo.size() %d", picAreaInfo.size()));
		
		for(int i=0; i<picAreaInfo.size(); i++) {
			CmPicDataType1 picItem = (CmPicDataType1)picAreaInfo.get(i);

			// mPicIndex is 1-based, so index 3 lands in cell 2. Indexes beyond the cell count,
			// such as 2 to 4 in the single-picture layout, are dropped. Only the upper end is
			// checked, so indexes must be 1 or more.
			if(picItem.mPicIndex - 1 < arrPicDraw.size()) {
				// When the entry has no decoded picture, the cell keeps the default image and its
				// placeholder text but still takes the entry's descriptions.
				if(picItem.mPic != null) {
					
					// Scaled to the cell size: 334 by 230 in the grid, or 670 by 640 in the single
					// layout. Clearing mReady stops the placeholder text being drawn over the
					// picture.
					arrPicDraw.get(picItem.mPicIndex - 1).mPic = getScaledBmp((int)arrPicDraw.get(picItem.mPicIndex - 1).width, (int)arrPicDraw.get(picItem.mPicIndex - 1).height, picItem.mPic);
					arrPicDraw.get(picItem.mPicIndex - 1).mReady = null;
				} 
				
				arrPicDraw.get(picItem.mPicIndex - 1).mDesc1 = picItem.mDesc1;
				arrPicDraw.get(picItem.mPicIndex - 1).mDesc2 = picItem.mDesc2;
				
				// Picture type 0 stores the camera-type title in the cell's mLive field.
				if(picItem.mPicType == 0) {
					// 카메라 제목 넣어주기
					arrPicDraw.get(picItem.mPicIndex - 1).mLive = mContext.getResources().getString(R.string.pic_camera_type_title);
				}
			}				
		}
		
		for(int j=0; j<arrPicDraw.size(); j++) {
			
			Log.d("bitmap recycel test", String.format("j %d", j));
			addPicAndDesc(arrPicDraw.get(j));

			// Placeholder text is drawn only for cells that still lack a picture. It is white,
			// size 20, in a 50-high box whose top sits two thirds down the cell; for a 230-high
			// grid cell that is 230 / 3 * 2 ≈ 153.3 px below its top.
			if(arrPicDraw.get(j).mReady != null && !arrPicDraw.get(j).mReady.equals("")) {
				float txtY = arrPicDraw.get(j).height / 3 * 2;
				mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mReady, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY + txtY, arrPicDraw.get(j).width, 50, 20, Color.WHITE, HorizontalityAlign.CENTER, false));
			}
			
		}
		
		// Passes the number of supplied entries, not the number of cells filled, so entries
		// dropped by the index check still count.
		validityPic(picAreaInfo.size());
	}
	
	/**
	 * Lays out the dashed benefit box at x 30, y 840, 660 by 130, with a scissors icon, a red
	 * title and one bullet line per description string. Below it, on the right half, go the
	 * business-hours icon and text. mDesc1 is validated before any object is added.
	 */
	@Override
	public void addDescAreaDrawObj(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		float areaStartX = 30;
		float areaStartY = 840;
		float areaWidth = 660;
		float areaHeight = 130;
		float benefitWidth = 100;
		float benefitHeight = 70;
		
		CmDescDataType1 descAreaInfo = (CmDescDataType1)getDescData(tmpLeafletInfoColumnSt);
		validityDesc(descAreaInfo);
		
		String benefitTitle = mContext.getResources().getString(R.string.leaflet_preview_benefit_title_txt);

		
		// //////////////////////////////////
		// 영업 시간
		// //////////////////////////////////
		LeafletType2Desc2Ds descDs = new LeafletType2Desc2Ds();
		// mDesc2 is parsed by LeafletType2Desc2Ds into start and end times. A time of 0 or less
		// shows as "--", so an unset pair reads "-- ~ --".
		descDs.setJsonData(descAreaInfo.mDesc2);
		String bizStartTime = "--";
		String bizEndTime = "--";
		String bizTime = "";
		
		if(((LeafletType2Desc2St)descDs.getData()).mStartTime > 0) {
			bizStartTime = String.format(mContext.getResources().getString(R.string.leaflet_preview_desc2_type2_format_1), ((LeafletType2Desc2St)descDs.getData()).mStartTime);			
		}
		
		if(((LeafletType2Desc2St)descDs.getData()).mEndTime > 0) {
			bizEndTime = String.format(mContext.getResources().getString(R.string.leaflet_preview_desc2_type2_format_1), ((LeafletType2Desc2St)descDs.getData()).mEndTime);
		}
		
		bizTime = String.format("%s ~ %s", bizStartTime, bizEndTime);
		
		ArrayList<String> arrDesc = new ArrayList<String>();
		arrDesc.add(descAreaInfo.mDesc1);

		
		Bitmap scissors = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_scissors);

		mArrDrawObj.add(getDashBorderBenefit(areaStartX, areaStartY, areaWidth, areaHeight));
		// 30 + 660 − 75 − 40 puts the 75 by 41 scissors at x 575, on the top edge of the box.
		mArrDrawObj.add(getImageDrawObj((areaStartX + areaWidth) - 75 - 40, areaStartY, getScaledBmp(75, 41, scissors)));
		
		Typeface benefitTypefacer = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		mArrDrawObj.add(getTxtDrawObj(benefitTitle, areaStartX + 15, areaStartY, benefitWidth, benefitHeight, 30, Color.RED, HorizontalityAlign.LEFT, false, benefitTypefacer));
		
		
		int arrCount = arrDesc.size();
		float startX = areaStartX + 40;
		float startY = areaStartY + benefitHeight;
		float pointWidthHeight = 20;
		float descStartX = startX + pointWidthHeight + 10;
		// With a single description line, arrCount is 1, so the row gets the 60 px left under the
		// 70 px title. The row starts at y 910, with the bullet at x 70 and the text at x 100,
		// width 590. arrDesc always holds one entry, so the divisor is never zero.
		float lineHeight = (areaHeight - benefitHeight) / arrCount;
		float lineWidth = areaWidth - (40 + pointWidthHeight + 10);
		Typeface typeFace = null;
		boolean isFontAble = true;
		
		// 설명 글자가 폰트로 표시 가능한지 보고 폰트를 정하고,
		// 언어에 따라 폰트 사이즈 조절하기
		// ///////////////////////////////////
		for(int j=0; j<arrCount; j++) {
			// A single string that the asset font cannot show makes every line use a null
			// typeFace, so all lines share one font.
			if(!isFontAble(arrDesc.get(j))) {
				isFontAble = false;
				break;
			}
		}
		
		float fontSize = 30;
		
		if(isFontAble) {
			typeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.font_name_InterparkGothicOTFB));
		}
		
		// The Korean language code gets size 35 instead of the default 30; this check reads
		// mLanguageCd and is independent of the font decision above.
		if(mLanguageCd.equals(Locale.KOREAN.getLanguage())) {
			fontSize = 35;
		}
		// ///////////////////////////////////
		
		for(int i=0; i<arrCount; i++) {
			float changeStartY = startY + (i * lineHeight);
			mArrDrawObj.add(getPointShape(startX, changeStartY, pointWidthHeight, lineHeight, pointWidthHeight, pointWidthHeight, descAreaInfo.mColor));
			mArrDrawObj.add(getTxtDrawObj(arrDesc.get(i), descStartX, changeStartY, lineWidth, lineHeight, fontSize, Color.BLACK, HorizontalityAlign.LEFT, false, typeFace));
		}
		
		// Business hours take the right half below the box: the icon at x 330 + 30 = 360 and y
		// 970. The 50 px icon is centred in an 80 px square with gap 15, so it sits at y 985, and
		// the text starts at x 425 with width 330 − 80 = 250.
		float imgStartX = 330 + 30;
		float imgStartY = areaStartY + areaHeight;
		float imgWidth = 50;
		float imgHeight = 50;
		float imgWidthHeightArea = 80;
		float gap = (imgWidthHeightArea - imgHeight) / 2;

		
		float bizTimeStartX = imgStartX + imgWidth + gap;
		float bizTimeStartY = imgStartY;
		float bizTimeWidth = 330 - (imgWidth + gap + 15);
		float bizTimeHeight = 80;
		
		mArrDrawObj.add(getImageDrawObj(imgStartX, imgStartY + gap, getScaledBmp((int)imgWidth, (int)imgHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.biz_time))));
		mArrDrawObj.add(getAutoTxtDrawObj(bizTime, bizTimeStartX, bizTimeStartY, bizTimeWidth, bizTimeHeight, 80, Color.BLACK, HorizontalityAlign.CENTER, null, 10));

	}

	/**
	 * Adds the shop name box to the left of the business hours and fills the bottom band with a
	 * phone icon and one phone number in tmpColor; shop name and phones are validated first.
	 */
	public void addPublicAreaDrawObj(PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpColor) {
		float areaStartX = 30;
		float areaStartY = 970;
		float areaWidth = 320;
		float areaHeight = 80;
		float imgPoneAreaWidthHeight = 90;
		float imgPhoneWidthHeight = 70;
		float bottomAreaStartX = 25;
		float bottomAreaStartY = 1055;
		float bottomAreaWidth = 670;
		float bottomAreaHeight = 150;
		// The icon is centred in a 90 px square, which is itself centred vertically in the 150 px
		// band: x = 25 + 10 = 35, y = 1055 + 30 + 10 = 1095.
		float imgPhoneStartX = bottomAreaStartX + ((imgPoneAreaWidthHeight - imgPhoneWidthHeight) / 2);
		float imgPhoneStartY = bottomAreaStartY + ((bottomAreaHeight - imgPoneAreaWidthHeight) / 2) + ((imgPoneAreaWidthHeight - imgPhoneWidthHeight) / 2);
		float txtPhoneStartX = bottomAreaStartX + imgPoneAreaWidthHeight + 15;
		float txtPhoneStartY = bottomAreaStartY;
		float txtPhoneWidth = bottomAreaWidth - imgPoneAreaWidthHeight;
		float txtPhoneHeight = bottomAreaHeight;
		float txtPhoneSize = 55;
		
		// For a missing publisher, or one with id -1 or lower, getPublicData returns an object
		// with default fields, which validityPublisher then checks like any other.
		CmPublisherType2 publisherData = (CmPublisherType2)getPublicData(tmpPublisherInfoColumnSt);
		validityPublisher(publisherData);
		
		// ///////////////////////////////////
		// 상호명
		// ///////////////////////////////////
		TextOfDrawType shopTextObj = new TextOfDrawType();
		shopTextObj.mX = areaStartX;
		shopTextObj.mY = areaStartY;
		shopTextObj.mWidth = areaWidth;
		shopTextObj.mHeight = areaHeight;
		shopTextObj.mText = publisherData.mShopName;
		shopTextObj.mTxtSize = 80;
		shopTextObj.mTxtColor = Color.BLACK;
		shopTextObj.mIsAutoTxtSize = true;
		shopTextObj.mHorizontalityAlig = HorizontalityAlign.CENTER;
		shopTextObj.mMargin = 5;
		
		// ///////////////////////////////////
		// 전화 번호
		// ///////////////////////////////////
		TextOfDrawType phone1TextObj = new TextOfDrawType();
		phone1TextObj.mX = txtPhoneStartX;
		phone1TextObj.mY = txtPhoneStartY;
		phone1TextObj.mWidth = txtPhoneWidth;
		phone1TextObj.mHeight = txtPhoneHeight;
		phone1TextObj.mText = publisherData.mPhoneNum1;
		phone1TextObj.mTxtSize = txtPhoneSize;
		phone1TextObj.mIsAutoTxtSize = false;
		phone1TextObj.mHorizontalityAlig = HorizontalityAlign.CENTER;
		phone1TextObj.mMargin = 10;
		phone1TextObj.mTxtColor = tmpColor;
		
		// /////////////////////////////////
		// 폰트 설정
		// /////////////////////////////////
		String tmpTxtPhone = "";
		
		// Phone 1 is used when non-empty, otherwise phone 2, so at most one number is drawn.
		if(publisherData.mPhoneNum1 != null && !publisherData.mPhoneNum1.equals("")) {
			tmpTxtPhone = publisherData.mPhoneNum1;
		} else {
			tmpTxtPhone = publisherData.mPhoneNum2;
		}
		
		// The custom typeface is set on both objects only when both the shop name and the chosen
		// number can be shown in it; otherwise neither gets a typeface here.
		if(isFontAble(shopTextObj.mText) && isFontAble(tmpTxtPhone)) {
			shopTextObj.mTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_dx_log_b));
			phone1TextObj.mTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_dx_log_b));
		}
		
		// /////////////////////////////////
		mArrDrawObj.add(shopTextObj);
		// The phone icon is added even when no number follows it; its image resource comes from
		// the design type.
		mArrDrawObj.add(getImageDrawObj(imgPhoneStartX, imgPhoneStartY, getScaledBmp((int)imgPhoneWidthHeight, (int)imgPhoneWidthHeight, BitmapFactory.decodeResource(mContext.getResources(), mDesignTypeSt.mPhoneImgResId))));

		if(tmpTxtPhone != null && !tmpTxtPhone.equals("")) {
			
			// These values replace the ones set above. The number spans x 115 to 695 and the full
			// 150 px band height, starting at size 160 with auto sizing on and margin 15.
			phone1TextObj.mTxtSize = 160;
			phone1TextObj.mHeight = bottomAreaHeight;
			phone1TextObj.mWidth = txtPhoneWidth;
			phone1TextObj.mX = bottomAreaStartX + imgPoneAreaWidthHeight;
			phone1TextObj.mText = tmpTxtPhone;
			phone1TextObj.mHorizontalityAlig = HorizontalityAlign.CENTER;
			phone1TextObj.mMargin = 15;
			phone1TextObj.mIsAutoTxtSize = true;
			
			mArrDrawObj.add(phone1TextObj);
		}



	}
	
	/**
	 * Returns null for a null record. Otherwise the colour comes from the business type, while the
	 * builders above take their colours from the design type.
	 */
	@Override
	public Object getTitleData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		
		CmTitleDataType1 retData = null;
		
		if(tmpLeafletInfoColumnSt != null) {
			retData = new CmTitleDataType1();
			int colorResource = CmContantsValue.getColorResourceByBizType(tmpLeafletInfoColumnSt.mBizType);

			retData.mTitle1 = tmpLeafletInfoColumnSt.mTitle1;
			retData.mTitle2 = tmpLeafletInfoColumnSt.mTitle2;
			retData.mColor = colorResource;
			retData.mImgType = tmpLeafletInfoColumnSt.mImgType;
		}
		
		return retData;
	}

	/**
	 * The record must not be null, as its design type is read at once; the bullet colour used in
	 * addDescAreaDrawObj comes from here.
	 */
	@Override
	public Object getDescData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		
		CmDescDataType1 retData = new CmDescDataType1();
		int colorResource = SpContantsValue.getColorOfType(mContext, tmpLeafletInfoColumnSt.mDesignType);

		
		retData.mDesc1 = tmpLeafletInfoColumnSt.mDesc1;
		retData.mDesc2 = tmpLeafletInfoColumnSt.mDesc2;
		retData.mColor = colorResource;
		
		return retData;
	}

	/**
	 * A null list gives an empty result, leaving every cell on its default image. Each stored byte
	 * array is decoded to a bitmap here, and the record's mIndex is kept as the 1-based cell
	 * position.
	 */
	@Override
	public ArrayList<Object> getPicData(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {
		
		ArrayList<Object> retData = new ArrayList<Object>();
		
		if(tmpArrPicInfoColumnSt != null) {
			for(int i=0; i<tmpArrPicInfoColumnSt.size(); i++) {
				CmPicDataType1 itemPicData = new CmPicDataType1();
				itemPicData.mDesc1 = tmpArrPicInfoColumnSt.get(i).mDesc1;
				itemPicData.mDesc2 = tmpArrPicInfoColumnSt.get(i).mDesc2;
				itemPicData.mPic = ConvertBitmapToByteArr.byteArrayToBitmap(tmpArrPicInfoColumnSt.get(i).mPic);
				itemPicData.mPicType = tmpArrPicInfoColumnSt.get(i).mPicType;
				itemPicData.mPicIndex = tmpArrPicInfoColumnSt.get(i).mIndex;
				
				Log.d("json request test", String.format("itemPicData.mPicType : %d", itemPicData.mPicType));
				retData.add(itemPicData);
				
			}
		}
	
		return retData;
	}

	/**
	 * Takes up to two numbers from the parsed phone list; a third or later entry is ignored, and a
	 * null list leaves both unset.
	 */
	@Override
	public Object getPublicData(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {

		CmPublisherType2 retData = new CmPublisherType2();
		
		// Null records and ids of -1 or lower leave the result at its defaults instead of
		// returning null, so callers can cast and read it without a null check.
		if(tmpPublisherInfoColumnSt == null || tmpPublisherInfoColumnSt.mId <= -1) {
			
		} else {
			retData.mAddr = tmpPublisherInfoColumnSt.mAddr;
			retData.mShopName = tmpPublisherInfoColumnSt.mShopName;

			// 전화번호 얻어오기
			LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
			ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);
			
			if(arrPhone != null) {
				if(arrPhone.size() >= 1) {
					retData.mPhoneNum1 = arrPhone.get(0);
				}
				
				if(arrPhone.size() >= 2) {
					retData.mPhoneNum2 = arrPhone.get(1);
				}
			}
		}
		
		return retData;
	}

	/**
	 * Draws the image at the cell's top-left, then each non-empty description in its own 50 px
	 * line: desc1 directly under the picture and desc2 one line lower, both centred at size 20
	 * across the picture width.
	 */
	public void addPicAndDesc(PicLayoutInfoST tmpPicInfoSt) {
		float picWidth = tmpPicInfoSt.width;
		float picHeight = tmpPicInfoSt.height;
		float descHeight = 50;
		float descStartY = tmpPicInfoSt.startY + picHeight;
		

		Log.d("bitmap recycel test", String.format("tmpPicInfoSt.mPic %s", tmpPicInfoSt.mPic == null ? "is null" : "not null"));
		Log.d("bitmap recycel test", String.format("startX : %f, startY : %f", tmpPicInfoSt.startX, tmpPicInfoSt.startY));
		mArrDrawObj.add(getImageDrawObj(tmpPicInfoSt.startX, tmpPicInfoSt.startY, tmpPicInfoSt.mPic));
		
		if(tmpPicInfoSt.mDesc1 != null && !tmpPicInfoSt.mDesc1.equals("")) {
			mArrDrawObj.add(getTxtDrawObj(tmpPicInfoSt.mDesc1, tmpPicInfoSt.startX, descStartY, picWidth, descHeight, 20, Color.BLACK, HorizontalityAlign.CENTER, false));
		}
		
		if(tmpPicInfoSt.mDesc2 != null && !tmpPicInfoSt.mDesc2.equals("")) {
			mArrDrawObj.add(getTxtDrawObj(tmpPicInfoSt.mDesc2, tmpPicInfoSt.startX, descStartY+descHeight, picWidth, descHeight, 20, Color.BLACK, HorizontalityAlign.CENTER, false));
		}
		
	}
	
	/**
	 * Left empty; the builders call the two-argument overload, which also receives the text
	 * colour.
	 */
	@Override
	public void addPublicAreaDrawObj(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
		
	}

	/**
	 * Each call posts one message per field to mValidity: what 8 for the shop name and 16 for the
	 * phone. A missing value sends the field's label in obj; a present one sends an empty message
	 * with the same code. Nothing is sent when mValidity is null.
	 */
	@Override
	public void validityPublisher(Object tmpDataSt) {

		if(mValidity != null) {
			CmPublisherType2 publisherData = (CmPublisherType2)tmpDataSt;

			// ////////////////////////////////////
			// 상호명, 전화번호 체크
			// ////////////////////////////////////
			if((publisherData.mShopName == null || publisherData.mShopName.equals(""))) {
				Message msg = mValidity.obtainMessage();
				msg.what = 8;
				msg.obj = mContext.getString(R.string.input_field_shop_name);
				mValidity.sendMessage(msg);
			} else {
				mValidity.sendEmptyMessage(8);
			}
			
			// The phone counts as present if either number is non-empty.
			if((publisherData.mPhoneNum1 == null || publisherData.mPhoneNum1.equals(""))
					&& (publisherData.mPhoneNum2 == null || publisherData.mPhoneNum2.equals(""))) {
				Message msg = mValidity.obtainMessage();
				msg.what = 16;
				msg.obj = mContext.getString(R.string.input_field_phone_name);
				mValidity.sendMessage(msg);				
			} else {
				mValidity.sendEmptyMessage(16);
			}
		}
		
	}

	/**
	 * Same scheme as validityPublisher, with what 4 for the first description line.
	 */
	@Override
	public void validityDesc(CmDescDataType1 tmpDescData) {

		if(mValidity != null) {
			
			if((tmpDescData.mDesc1 == null || tmpDescData.mDesc1.equals(""))) {
				Message msg = mValidity.obtainMessage();
				msg.what = 4;
				msg.obj = mContext.getString(R.string.input_field_benefit_name);
				mValidity.sendMessage(msg);
			} else {
				mValidity.sendEmptyMessage(4);
			}			
			
		}
		
	}

}
