/*
 * Builds the bitmap for an individual flyer on top of the parent's base canvas. Each public build
 * method lets the parent create the bitmap, then queues border, title, photo or video,
 * description-list and publisher draw objects into the inherited mArrDrawObj list, and finally
 * paints them in list order onto mCanvas. Photo layouts choose slot positions from the image type
 * and fill slots with decoded user photos by 1-based index. A slot with no photo shows a scaled
 * placeholder with a prompt text. Description rows come from JSON in mDesc2, and validation
 * results go to the mValidity handler as messages 4, 8 and 16.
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
import com.sj.jeondangi.ds.LeafletType3Desc2Ds;
import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.LeafletType3Desc2St;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.draw.CmDescDataType1;
import com.sj.jeondangi.st.draw.CmPicDataType1;
import com.sj.jeondangi.st.draw.CmPublisherType1;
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
 * 개인용 전단지에 대한 bitmap을 생성하는 역할을 한다.
 * 
 * @see CommonLeafletBitmap
 */
public class IndividualLeafletBitmap extends CommonLeafletBitmap {
	/**
	 * Bitmap returned by the three build methods. It is replaced on every build call and reset to
	 * null at the start of getLeafletBitmap, so a failed run there cannot hand back an older
	 * bitmap.
	 */
	Bitmap mDrawBitmap = null;

	/**
	 * Screen build: it sets the watermark box, lets the parent create the base bitmap, and queues
	 * the border, the title background and both titles. It then either reserves the video area or
	 * adds photo slots, adds the description list and publisher checks, and paints every queued
	 * object in order.
	 */
	@Override
	public Bitmap getLeafletBitmap(Context tmpContext,
			LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt,
			String tmpBottomRightTxt, String tmpLanguageCd) {
		// 비트맵을 초기화 시킨다.
		mDrawBitmap = null;
		try {

            // The watermark position is set before the parent call, so it is already in place when
            // the base layout is built.
            setWarterMarkPosition(300, 850, 581, 584);

			// 부모에서 기본 레이아웃에 대한 정보를 생성해 놓는다.
			mDrawBitmap = super.getLeafletBitmap(tmpContext, tmpLeafletInfo,
					tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);

			// A null from the parent leaves nothing to draw on, so the method stops before queuing
			// anything.
			if (mDrawBitmap == null) {
				return null;
			}

			// 정보를 정리하는 단계이다 . 여기서 정리된 정보를 만들고 - cm~DataType1 형식으로
			// 정리된다.
			CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
			// 타이틀에 대한 부분들을 추가해 준다. - draw obj를 추가하는 부분이다 .
			int designTypeColor = SpContantsValue.getColorOfType(tmpContext,
					mDesignTypeSt.mDesignType);
			// Queue order is paint order: the border and title background go in first so the title
			// texts added next are painted over them.
			mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
			mArrDrawObj.add(getTitle1BgObject(designTypeColor));
			mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1,
					mDesignTypeSt.mTextColor, mContext));
			mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2,
					Color.BLACK, mContext));

			// 사진 부분이 나와야 하는지 판단하고 나오지 않아야 할 경우에는 사진부분만큼 아래부분이 바로 위의
			// title 부분으로 오게 해 주고 그렇지 않은 경우에는 아래부분을 그대로 붙여 준다.
			float areaStartY = 940;
			// Photo-layout defaults: the description area starts at y 940, is 230 tall and is
			// split into 4 rows of 57.5 each.
			float areaHeight = 230;
			float listCount = 4;
			// Content type 2 is the video case; here no photo slots or video draw objects are
			// queued, and only the description area is moved below the video space.
			if (tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType == 2) { // 비디오 타입
																			// 영역일
																			// 경우
				// 비디오 타입 시작 Y 위치
				float picDefaultStartY = 295;
				float videoAreaHeight = 503;

				// 295 + 503 + 2 puts the description start at 800; 400 split into 8 rows makes
				// each row 50 tall.
				areaStartY = picDefaultStartY + videoAreaHeight + 2;
				areaHeight = 400;
				listCount = 8;
			} else { // 사진 타입 영역 일 경우
						// 사진부분을 추가한다.
				addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt,
						tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);

			}

			// 설명에 대한 부분을 추가해 준다.
			addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt, areaStartY,
					areaHeight, listCount);
			// 업체 정보부분을 추가해 준다.
			addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt,
					mDesignTypeSt.mTextColor);

			// 그리는 작업
			CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
			// Each object is dispatched by its runtime type; an object of any other type is
			// skipped without error.
			for (int i = 0; i < mArrDrawObj.size(); i++) {
				if (mArrDrawObj.get(i) instanceof TextOfDrawType) {
					leafletDraw.drawText((TextOfDrawType) mArrDrawObj.get(i),
							mCanvas);
				} else if (mArrDrawObj.get(i) instanceof ShapeOfDrawType) {
					leafletDraw.drawShape((ShapeOfDrawType) mArrDrawObj.get(i),
							mCanvas);
				} else if (mArrDrawObj.get(i) instanceof ImageOfDrawType) {
					leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i),
							mCanvas);
				}
			}
		} catch (Exception e) {

			// All failures end here. The method then returns null so no partly drawn bitmap
			// reaches the caller.
			Log.d("oom test", String.format(
					"IndividualLeafletBitmap :::: exception e : %s",
					e.getMessage()));
			mDrawBitmap = null;
		}

		return mDrawBitmap;
	}

    /**
     * Print build: same sequence as getLeafletBitmap but without the watermark setup, the null
     * check or the catch, so exceptions reach the caller. It always uses photo slots and the 4-row
     * description area, whatever the content type.
     */
    @Override
    public Bitmap getPrintLeafletBitmap(Context tmpContext,
                                        LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpLanguageCd) {

            // 부모에서 기본 레이아웃에 대한 정보를 생성해 놓는다.
            mDrawBitmap = super.getPrintLeafletBitmap(tmpContext, tmpLeafletInfo, tmpLanguageCd);

            // 정보를 정리하는 단계이다 . 여기서 정리된 정보를 만들고 - cm~DataType1 형식으로
            // 정리된다.
            CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
            // 타이틀에 대한 부분들을 추가해 준다. - draw obj를 추가하는 부분이다 .
            int designTypeColor = SpContantsValue.getColorOfType(tmpContext,
                    mDesignTypeSt.mDesignType);
            mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
            mArrDrawObj.add(getTitle1BgObject(designTypeColor));
            mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1,
                    mDesignTypeSt.mTextColor, mContext));
            mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2,
                    Color.BLACK, mContext));

            // 인쇄용은 항상 사진 영역을 사용한다.
            float areaStartY = 940;
            float areaHeight = 230;
            float listCount = 4;

                // 사진부분을 추가한다.
                addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt,
                        tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);


            // 설명에 대한 부분을 추가해 준다.
            addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt, areaStartY,
                    areaHeight, listCount);
            // 업체 정보부분을 추가해 준다.
            addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt,
                    mDesignTypeSt.mTextColor);

            // 그리는 작업
            CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
            for (int i = 0; i < mArrDrawObj.size(); i++) {
                if (mArrDrawObj.get(i) instanceof TextOfDrawType) {
                    leafletDraw.drawText((TextOfDrawType) mArrDrawObj.get(i),
                            mCanvas);
                } else if (mArrDrawObj.get(i) instanceof ShapeOfDrawType) {
                    leafletDraw.drawShape((ShapeOfDrawType) mArrDrawObj.get(i),
                            mCanvas);
                } else if (mArrDrawObj.get(i) instanceof ImageOfDrawType) {
                    leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i),
                            mCanvas);
                }
            }


        return mDrawBitmap;
    }

    /**
	 * 사진에 대한 부분을 만들어 주는 부분이다.
	 */
	@Override
	public void addPicAreaDrawObj(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt, int tmpImageType) {
		// Builds the slot layout for the image type, replaces each slot's placeholder with the
		// user photo whose 1-based mPicIndex matches, then queues an image and its texts per slot.
		// Afterward it reports how many photo entries arrived.
		ArrayList<PicLayoutInfoST> arrPicDraw = new ArrayList<>();
		
		//serial화하지 않은 데이터를 받아서 데이터를 구분한다.
		ArrayList<Object> picAreaInfo = getPicData(tmpArrPicInfoColumnSt);

		// 시작 위치 및 각각의 기본이 되는 size를 지정한다. [START]
		float picDefaultStartX = 25;
		// All layouts start at (25, 295), and neighbouring slots are separated by a 2-pixel gap.
		float picDefaultStartY = 295;
		float picGap = 2; // 사진의 간격에 대한 부분이다.

		// 큰 사진이 들어가는 경우 기본으로 들어가는 그림이다.
		float picDefaultWidth1 = 670, picDefaultHeight1 = 616; // 비율이 유지되도록
		// 2,3 부분에 화면에 나오는 정보
		float picDefaultWidth2 = 334, picDefaultHeight2 =308;
		// 시작 위치 및 각각의 기본이 되는 size를 지정한다. [END]

		int picType1, picType2, picType3, picType4, picType5;
		// The image type is compared against these five resource integers; a type matching none of
		// them falls through to the single full-size slot.
		picType1 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_1_a);
		picType2 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_3_b);
		picType3 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_3_a);
		picType4 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_2_a);
		picType5 = mContext.getResources().getInteger(R.integer.tag_indi_pic_cnt_2_b);
		String readyDesc = mContext.getResources().getString(R.string.preview_pic_default_txt);

		// 타입과 사진에 대한 지정을 해 준다.[START]
		Bitmap picType1DefaultBitmap, picType2DefaultBitmap;
		// Three-slot layout: a tall 334x618 slot on the left at (25,295) and two 334x308 slots on
		// the right at x 25+334+2=361, y 295 and 295+308+2=605.
		if (tmpImageType == picType3) {
            picDefaultWidth1 = 334;
            picDefaultHeight1 = 618;

			// Placeholders are decoded from drawables and scaled to the slot size, so one scaled
			// bitmap can be shared by slots of the same size.
			picType1DefaultBitmap = getScaledBmp((int) picDefaultWidth1,(int) picDefaultHeight1, BitmapFactory.decodeResource(mContext.getResources(),R.drawable.ic_indi_default_pic_type_b));
			picType2DefaultBitmap = getScaledBmp((int) picDefaultWidth2,(int) picDefaultHeight2, BitmapFactory.decodeResource(mContext.getResources(),R.drawable.ic_indi_default_pic_type_c));

			// 사진이 들어갈 부분의 위치를 지정한다.
			arrPicDraw.add(new PicLayoutInfoST(picType1DefaultBitmap, picDefaultStartX, picDefaultStartY, picDefaultWidth1, picDefaultHeight1,	readyDesc));
			arrPicDraw.add(new PicLayoutInfoST(picType2DefaultBitmap, picDefaultStartX + picDefaultWidth1 + picGap, picDefaultStartY, picDefaultWidth2, picDefaultHeight2,	readyDesc));
			arrPicDraw.add(new PicLayoutInfoST(picType2DefaultBitmap, picDefaultStartX + picDefaultWidth1 + picGap, picDefaultStartY + picDefaultHeight2 + picGap, picDefaultWidth2, picDefaultHeight2, readyDesc));
		} else if (tmpImageType == picType2) {
            // Other three-slot layout: a wide 670x308 slot on top at (25,295) and two 334x308
            // slots below at y 605, x 25 and 361.
            picDefaultWidth1 = 670;
            picDefaultHeight1 = 308;

			picType1DefaultBitmap = getScaledBmp((int) picDefaultWidth1,(int) picDefaultHeight1, BitmapFactory.decodeResource(mContext.getResources(),R.drawable.ic_indi_default_pic_type_a));
			picType2DefaultBitmap = getScaledBmp((int) picDefaultWidth2,(int) picDefaultHeight2, BitmapFactory.decodeResource(mContext.getResources(),R.drawable.ic_indi_default_pic_type_c));

			// 사진이 들어갈 부분의 위치를 지정한다.
			arrPicDraw.add(new PicLayoutInfoST(picType1DefaultBitmap, picDefaultStartX, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
			arrPicDraw.add(new PicLayoutInfoST(picType2DefaultBitmap, picDefaultStartX, picDefaultStartY + picDefaultHeight2 + picGap, picDefaultWidth2, picDefaultHeight2, readyDesc));
			arrPicDraw.add(new PicLayoutInfoST(picType2DefaultBitmap, picDefaultStartX + picDefaultWidth2 + picGap, picDefaultStartY + picDefaultHeight2 + picGap, picDefaultWidth2, picDefaultHeight2, readyDesc));
		} else if (tmpImageType == picType4) {
            // Two wide slots stacked: 670x308 at y 295 and at y 295+308+2=605, sharing one
            // placeholder bitmap.
            picDefaultWidth1 = 670;
            picDefaultHeight1 = 308;

			picType1DefaultBitmap = getScaledBmp((int) picDefaultWidth1,(int) picDefaultHeight1, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_indi_default_pic_type_a));

			// 사진이 들어갈 부분의 위치를 지정한다.
			arrPicDraw.add(new PicLayoutInfoST(picType1DefaultBitmap, picDefaultStartX, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
			arrPicDraw.add(new PicLayoutInfoST(picType1DefaultBitmap, picDefaultStartX, picDefaultStartY + picDefaultHeight1 + picGap, picDefaultWidth1, picDefaultHeight1, readyDesc));

		} else if (tmpImageType == picType5) {
            // Two tall slots side by side: 334x618 at x 25 and at x 25+334+2=361.
            picDefaultWidth1 = 334;
            picDefaultHeight1 = 618;

			picType1DefaultBitmap = getScaledBmp((int) picDefaultWidth1,(int) picDefaultHeight1, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_indi_default_pic_type_b));

			// 사진이 들어갈 부분의 위치를 지정한다.
			arrPicDraw.add(new PicLayoutInfoST(picType1DefaultBitmap, picDefaultStartX, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
			arrPicDraw.add(new PicLayoutInfoST(picType1DefaultBitmap, picDefaultStartX + picDefaultWidth1 + picGap, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));

		} else {
			// The fallback keeps the initial 670x616 size: one slot covering (25,295) to
			// (695,911).
			picType1DefaultBitmap = getScaledBmp((int) picDefaultWidth1, (int) picDefaultHeight1, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_etc_pic));
			// 사진이 들어갈 부분의 위치를 지정한다.
			arrPicDraw.add(new PicLayoutInfoST(picType1DefaultBitmap, picDefaultStartX, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
		}
		// 타입과 사진에 대한 지정을 해 준다.[END]

		// 설정된 정보와 pic index에 맞는 위치에 사진을 재설정해준다.
		for (int i = 0; i < picAreaInfo.size(); i++) {
			CmPicDataType1 picItem = (CmPicDataType1) picAreaInfo.get(i);

			// mPicIndex is 1-based, so index 3 maps to slot 2; entries numbered beyond the
			// layout's slot count are ignored.
			if (picItem.mPicIndex - 1 < arrPicDraw.size()) { // 설정된 위치 정보가 있으면 - 다가져옴 .
				// A photo entry without a bitmap leaves that slot's placeholder and prompt text in
				// place.
				if (picItem.mPic != null) { // 사진을 보여줘야 하는 경우
											// width와 height에 맞게 늘려준다.
					arrPicDraw.get(picItem.mPicIndex - 1).mPic = getScaledBmp(
                            (int) arrPicDraw.get(picItem.mPicIndex - 1).width,
                            (int) arrPicDraw.get(picItem.mPicIndex - 1).height,
                            picItem.mPic);
					Log.d("draw pic test",
							String.format("pic has, title : %d", i));
					// 보여주지 않도록 설정한다.
					arrPicDraw.get(picItem.mPicIndex - 1).mReady = null;
				}
			}
		}

		// 입력되지 않은 경우 설정이 되지 않았으므로 사진을 찍거나 라이브를 눌러라는 문구를 뱉어준다.
		for (int j = 0; j < arrPicDraw.size(); j++) {
			// The image is queued before its texts so the texts paint on top of it.
			mArrDrawObj.add(getImageDrawObj(arrPicDraw.get(j).startX,
					arrPicDraw.get(j).startY, arrPicDraw.get(j).mPic));
			// This method never sets mLive, so this label appears only if the slot object already
			// carries one.
			if (arrPicDraw.get(j).mLive != null
					&& !arrPicDraw.get(j).mLive.equals("")) {
				mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mLive,
						arrPicDraw.get(j).startX, arrPicDraw.get(j).startY,
						arrPicDraw.get(j).width - 10, 50, 30, Color.WHITE,
						HorizontalityAlign.RIGHT, false));
			}

			if (arrPicDraw.get(j).mReady != null
					&& !arrPicDraw.get(j).mReady.equals("")) {
				// The prompt sits two thirds down the slot: for a 308-tall slot that is 308/3*2 ≈
				// 205.3 below its top.
				float txtY = arrPicDraw.get(j).height / 3 * 2;
				
				mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mReady,
						arrPicDraw.get(j).startX, arrPicDraw.get(j).startY + txtY,
						arrPicDraw.get(j).width, 50, 20, Color.WHITE,
						HorizontalityAlign.CENTER, false));
			}
		}

		// The count passed includes every photo entry received, even those without a bitmap or
		// with an out-of-range index.
		validityPic(picAreaInfo.size());
	}
	
	/**
	 * 사진부분 draw obj
	 */
	public void addPicAreaDrawObjWidthVideo(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt,
		float tmpPicStartX, float tmpPicStartY){
		
		// Video-layout photo row: two 334x308 slots side by side from the given point, the second
		// at x + 336. It uses the same photo replacement as addPicAreaDrawObj and also labels
		// camera-type entries.
		ArrayList<PicLayoutInfoST> arrPicDraw = new ArrayList<>();
		ArrayList<Object> picAreaInfo = getPicData(tmpArrPicInfoColumnSt);
		
		Log.d("draw test", String.format("tmpPicStartY : %f", tmpPicStartY));
		
		// 사진에 대한 부분들 지정  [START]
		float picGap = 2; // 사진의 간격에 대한 부분이다.
		float picDefaultWidth1 = 334, picDefaultHeight1 = 308; // 비율 유지
		
		String readyDesc = mContext.getResources().getString(R.string.preview_pic_default_txt);
		// 사진에 대한 부분들 지정  [END]
		Bitmap picDefaultBitmap = getScaledBmp((int) picDefaultWidth1,(int) picDefaultHeight1, BitmapFactory.decodeResource(mContext
		.getResources(), R.drawable.ic_indi_default_pic_type_c));
		arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap,  
				tmpPicStartX, tmpPicStartY, picDefaultWidth1,
				picDefaultHeight1, readyDesc));
		arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap,  
				tmpPicStartX + picDefaultWidth1 + picGap, tmpPicStartY, picDefaultWidth1,
				picDefaultHeight1, readyDesc));
		
		for (int i = 0; i < picAreaInfo.size(); i++) {
			CmPicDataType1 picItem = (CmPicDataType1) picAreaInfo.get(i);
			
			// Same 1-based index rule as addPicAreaDrawObj: with two slots, only indexes 1 and 2
			// take effect.
			if( picItem.mPicIndex - 1 < arrPicDraw.size() ){
				if( picItem.mPic != null ){ // 사진을 보여줘야 하는 경우 - width와 height에 맞게 늘려준다.
					arrPicDraw.get(picItem.mPicIndex-1).mPic = getScaledBmp(
							(int)arrPicDraw.get(picItem.mPicIndex-1).width, 
							(int)arrPicDraw.get(picItem.mPicIndex-1).height, 
							picItem.mPic);
					Log.d("draw pic test", String.format("pic has, title : %d", i));
					// 보여주지 않도록 설정한다.
					arrPicDraw.get(picItem.mPicIndex-1).mReady = null;
				}
				
				// Pic type 0 gets the camera title, drawn right-aligned at size 30 along the
				// slot's top edge. The label is set even when the entry has no bitmap.
				if( picItem.mPicType == 0 ){
					arrPicDraw.get(picItem.mPicIndex-1).mLive = mContext.getResources().getString(R.string.pic_camera_type_title);
				}
			}
		}
		
		// 입력되지 않은 경우 설정이 되지 않았으므로 사진을 찍거나 라이브를 눌러라는 문구를 뱉어준다.
		for( int j = 0; j < arrPicDraw.size(); j++ ){
			mArrDrawObj.add(getImageDrawObj(arrPicDraw.get(j).startX, arrPicDraw.get(j).startY, arrPicDraw.get(j).mPic));
			if( arrPicDraw.get(j).mLive != null && !arrPicDraw.get(j).mLive.equals("")){
				mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mLive, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY, arrPicDraw.get(j).width - 10, 50, 30, Color.WHITE, HorizontalityAlign.RIGHT, false));
			}
			
			if( arrPicDraw.get(j).mReady != null && !arrPicDraw.get(j).mReady.equals("")){
				// For the 308-tall slots this places the prompt 205.3 below the slot top.
				float txtY = arrPicDraw.get(j).height/3*2;
				mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mReady, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY + txtY, arrPicDraw.get(j).width, 50, 20, Color.WHITE, HorizontalityAlign.CENTER, false));
			}
		}
		
		validityPic(picAreaInfo.size());
	}
	
	
	/**
	 * Queues one bullet shape and one text row per description entry. The given height is divided
	 * by the given row count, not by the number of entries, so rows keep a fixed height: 230/4 =
	 * 57.5 each, with row i at y = start + i*57.5. Entries beyond the row count are still placed,
	 * below the area.
	 */
	public void addDescAreaDrawObj(LeafletInfoColumnSt tmpLeafletInfoColumnSt, 
			float tmpAreaStartY, float tmpAreaHeight, float tmpListCount){
		// 설명 부분에 대한 정보를 테이블로 생성한다.
				float areaStartX = 30, areaStartY = tmpAreaStartY, areaWidth = 660, areaHeight = tmpAreaHeight;
				// 테이블의 내부의 pointWidth와 pointHeight를 설정한다.
				float pointWidthHeight = 20;
				float listDefaultCount = tmpListCount; // 기본 리스트의 갯수
				// 설명

				CmDescDataType1 descAreaInfo = (CmDescDataType1) getDescData(tmpLeafletInfoColumnSt);

				// Validity is reported before layout, from the same mDesc2 JSON the rows are built
				// from.
				validityDesc(descAreaInfo);

				LeafletType3Desc2Ds descDs = new LeafletType3Desc2Ds();
				// mDesc2 is parsed as JSON into a list of lines, and each list element becomes one
				// row.
				descDs.setJsonData(descAreaInfo.mDesc2);
				ArrayList<String> arrDesc = ((LeafletType3Desc2St) descDs
						.getData()).mArrDesc;
				int arrCount = arrDesc.size();

				float startX = areaStartX, startY = areaStartY;
				// 실제 입력될 글자들의 정보를 만든다.(startX, startY, width, height, text, size)
				float descStartX = startX + pointWidthHeight + 10;
				float lineHeight = areaHeight / listDefaultCount; // 리스트 갯수 기준으로 나눠준다.

				float lineWidth = areaWidth - descStartX; // 비트맵에서 버퍼가 차지하는 만큼 차감한다.
				
				Typeface listTypeFace = null;
				// 폰트를 바꿔야 하는 경우를 판별한다.
				boolean isFontAble = true;
				// The custom typeface is used only if every entry passes isFontAble; a single
				// failing entry makes the whole list use the default typeface (null).
				for (int j = 0; j < arrCount; j++) {
					if (!isFontAble(arrDesc.get(j))) {
						isFontAble = false;
						break;
					}
				}
				// 폰트를 적용 시킨다.
				float fontSize = 30;
				if (isFontAble) {
					listTypeFace = Typeface.createFromAsset(mContext.getAssets(),
							mContext.getString(R.string.typeface_dx_log_b));
				}
				// Korean text is drawn at 34 px and every other language at 30 px.
				if(mLanguageCd.equals(Locale.KOREAN.getLanguage())){
					fontSize = 34;
				}
				for (int i = 0; i < arrCount; i++) {
					// In the photo layout, i = 2 gives 2 * 57.5 + 940 = 1055.
					float changeStartY = i * lineHeight + startY;
					// 내용이 들어간다.
					mArrDrawObj.add(getPointShape(startX, changeStartY, pointWidthHeight, lineHeight, pointWidthHeight, pointWidthHeight, descAreaInfo.mColor));
					mArrDrawObj.add(getTxtDrawObj(arrDesc.get(i), descStartX, changeStartY,
							lineWidth, lineHeight, fontSize, Color.BLACK,
							HorizontalityAlign.LEFT, false, listTypeFace));

				}
	}
	
	/**
	 * Variant without area arguments: a fixed area at y 940, 230 tall, split by the actual number
	 * of entries. 2 entries get 115-px rows and 5 get 46-px rows; with no entries nothing is
	 * queued.
	 */
	@Override
	public void addDescAreaDrawObj(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		
		// 설명 부분에 대한 정보를 테이블로 생성한다.
		float areaStartX = 30, areaStartY = 940, areaWidth = 660, areaHeight = 230;
		// 테이블의 내부의 pointWidth와 pointHeight를 설정한다.
		float pointWidthHeight = 20;
		// 설명

		CmDescDataType1 descAreaInfo = (CmDescDataType1) getDescData(tmpLeafletInfoColumnSt);

		validityDesc(descAreaInfo);

		LeafletType3Desc2Ds descDs = new LeafletType3Desc2Ds();
		descDs.setJsonData(descAreaInfo.mDesc2);
		ArrayList<String> arrDesc = ((LeafletType3Desc2St) descDs
				.getData()).mArrDesc;
		int arrCount = arrDesc.size();
		float listDefaultCount = arrCount; // 리스트의 갯수

		float startX = areaStartX, startY = areaStartY;
		// 실제 입력될 글자들의 정보를 만든다.(startX, startY, width, height, text, size)
		float descStartX = startX + pointWidthHeight + 10;
		float lineHeight = areaHeight / listDefaultCount; // 리스트 갯수 기준으로 나눠준다.

		float lineWidth = areaWidth - descStartX; // 비트맵에서 버퍼가 차지하는 만큼 차감한다.
		
		Typeface listTypeFace = null;
		// 폰트를 바꿔야 하는 경우를 판별한다.
		boolean isFontAble = true;
		for (int j = 0; j < arrCount; j++) {
			if (!isFontAble(arrDesc.get(j))) {
				isFontAble = false;
				break;
			}
		}
		// 폰트를 적용 시킨다.
		float fontSize = 30;
		if (isFontAble) {
			listTypeFace = Typeface.createFromAsset(mContext.getAssets(),
					mContext.getString(R.string.typeface_dx_log_b));
		}

		if(mLanguageCd.equals(Locale.KOREAN.getLanguage())){
			fontSize = 34;
		}
		
		for (int i = 0; i < arrCount; i++) {
			float changeStartY = i * lineHeight + startY;
			// 내용이 들어간다.
			mArrDrawObj.add(getPointShape(startX, changeStartY,
					pointWidthHeight, lineHeight, pointWidthHeight,
					pointWidthHeight, descAreaInfo.mColor));
			mArrDrawObj.add(getTxtDrawObj(arrDesc.get(i), descStartX,
					changeStartY, lineWidth, lineHeight, fontSize,
					Color.BLACK, HorizontalityAlign.LEFT, false,
					listTypeFace));

		}
	}

	/**
	 * Individual flyers have no publisher block. This adds no draw objects and only reports the
	 * publisher fields as satisfied; the publisher data and the color argument are not read.
	 */
	public void addPublicAreaDrawObj(
			PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpColor) {
		
		//개인 전단지의 경우에는 업체 정보가 없다.
		
		//공백의 데이터를 입력해 준다.
		validityPublisher(null);
		
	}

	/**
	 * Copies both titles and the image type into a title data object and maps the business type to
	 * a color resource; it returns null for a null column.
	 */
	@Override
	public Object getTitleData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		CmTitleDataType1 returnValue = null;

		if(tmpLeafletInfoColumnSt != null){
			returnValue = new CmTitleDataType1();
			// DB에서 가져온 색에 대한 정보를 실제 색에 대한 값으로 바꿔준다.
			int color = CmContantsValue.getColorResourceByBizType(tmpLeafletInfoColumnSt.mBizType);
			returnValue.mTitle1 = tmpLeafletInfoColumnSt.mTitle1;
			returnValue.mTitle2 = tmpLeafletInfoColumnSt.mTitle2;
			returnValue.mColor = color;
			returnValue.mImgType = tmpLeafletInfoColumnSt.mImgType;
		}

		return returnValue;
	}

	@Override
	public Object getDescData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		CmDescDataType1 returnValue = new CmDescDataType1();
		// The description color comes from the design type, not from the business type used for
		// title data.
		int color = SpContantsValue.getColorOfType(mContext,
				tmpLeafletInfoColumnSt.mDesignType);

		returnValue.mDesc1 = tmpLeafletInfoColumnSt.mDesc1;
		returnValue.mDesc2 = tmpLeafletInfoColumnSt.mDesc2;
		returnValue.mColor = color;
		return returnValue;
	}

	/**
	 * Converts each stored photo row into pic data, decoding the stored byte array into a Bitmap.
	 * A null list yields an empty list, and order is kept as given rather than sorted by index.
	 */
	@Override
	public ArrayList<Object> getPicData(
			ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {
		ArrayList<Object> returnValue = new ArrayList<>();
		
		if( tmpArrPicInfoColumnSt != null ){
			for(int i=0; i < tmpArrPicInfoColumnSt.size(); i++){
				CmPicDataType1 itemPicData = new CmPicDataType1();
				itemPicData.mDesc1 = tmpArrPicInfoColumnSt.get(i).mDesc1;
				itemPicData.mDesc2 = tmpArrPicInfoColumnSt.get(i).mDesc2;
				itemPicData.mPic = ConvertBitmapToByteArr.byteArrayToBitmap(tmpArrPicInfoColumnSt.get(i).mPic);
				itemPicData.mPicType = tmpArrPicInfoColumnSt.get(i).mPicType;
				itemPicData.mPicIndex = tmpArrPicInfoColumnSt.get(i).mIndex;
				
				returnValue.add(itemPicData);
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Single-row counterpart that takes the already decoded mPicBitmap instead of converting
	 * bytes.
	 */
	public Object getPicIndexData(PicInfoColumnSt tmpPicInfoColumnSt){
		CmPicDataType1 returnValue = new CmPicDataType1();
		returnValue.mDesc1 = tmpPicInfoColumnSt.mDesc1;
		returnValue.mDesc2 = tmpPicInfoColumnSt.mDesc2;
		returnValue.mPic = tmpPicInfoColumnSt.mPicBitmap;
		returnValue.mPicType = tmpPicInfoColumnSt.mPicType;
		returnValue.mPicIndex = tmpPicInfoColumnSt.mIndex;
		return returnValue;
	}

	// 개인 전단지에서는 type1의 형식으로 표시된다 .
	@Override
	public Object getPublicData(
			PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
		// Display data is filled only for a publisher whose mId is 0 or more; otherwise the
		// returned object keeps its defaults. The address joins both address parts with a line
		// break, and only the first parsed phone number is kept.
		CmPublisherType1 showPublisherType1 = new CmPublisherType1();
		
		if( tmpPublisherInfoColumnSt != null ){
			if( tmpPublisherInfoColumnSt.mId > -1 ){
				showPublisherType1.mAddr = tmpPublisherInfoColumnSt.mAddr + "\n" + tmpPublisherInfoColumnSt.mAddrDetail;
				showPublisherType1.mShopName = tmpPublisherInfoColumnSt.mShopName;
				showPublisherType1.mAddrMap = ConvertBitmapToByteArr.byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap);
				
				LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
				ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);
				if( arrPhone != null && arrPhone.size() >= 1 ){
					showPublisherType1.mPhoneNum = arrPhone.get(0);
				}
			}			
		}
		
		return showPublisherType1;
	}

	/**
	 * This single-argument overload adds nothing; the build methods call the two-argument version
	 * above.
	 */
	@Override
	public void addPublicAreaDrawObj(
			PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
	}

	/**
	 * Counts entries that are neither null nor empty. Message 4 carries the field name string when
	 * none are filled and has no object when at least one is. Nothing is sent without a handler.
	 */
	@Override
	public void validityDesc(CmDescDataType1 tmpDescData) {
		if (mValidity != null) {
			CmDescDataType1 descData = tmpDescData;
			LeafletType3Desc2Ds descDs = new LeafletType3Desc2Ds();
			descDs.setJsonData(descData.mDesc2);
			ArrayList<String> arrDesc = ((LeafletType3Desc2St) descDs
					.getData()).mArrDesc;

			// 입력된 설명의 갯수를 센다.
			int descCount = 0;
			for (int i = 0; i < arrDesc.size(); i++) {
				if (arrDesc.get(i) != null && !arrDesc.get(i).equals("")) {
					descCount++;
				}
			}

			if (descCount <= 0) {
				Message msg = mValidity.obtainMessage();
				msg.what = 4;
				msg.obj = mContext.getString(R.string.input_field_desc_list_name);
				mValidity.sendMessage(msg);
			} else {
				mValidity.sendEmptyMessage(4);
			}
		}
	}

	/**
	 * Sends 8 and 16 as empty messages, the same form validityDesc uses for a filled field,
	 * whatever data is passed.
	 */
	@Override
	public void validityPublisher(Object tmpDataSt) {
		if (mValidity != null) {
			mValidity.sendEmptyMessage(8);
			mValidity.sendEmptyMessage(16);
		}
	}

	/**
	 * Local build: like getLeafletBitmap, but for content type 2 it also queues the video area and
	 * uses 6 description rows. It has no null check or catch, so exceptions reach the caller.
	 */
	@Override
	public Bitmap getLeafletBitmapForLocal(Context tmpContext,
			LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt,
			String tmpBottomRightTxt, String tmpLanguageCd) {
		setWarterMarkPosition(300, 850, 581, 584);
		// 부모에서 기본 레이아웃에 대한 정보를 생성해 놓는다.
		mDrawBitmap = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, 
				tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);
		
		CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
		// 타이틀에 대한 부분들을 추가해 준다.
		int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);
		mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
		mArrDrawObj.add(getTitle1BgObject(designTypeColor));
		mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));
		mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2, Color.BLACK, mContext));
		
		// 사진 부분이 나와야 하는지 판단하고 나오지 않아야 할 경우에는 동영상 부분이 바로 
		//title 부분으로 오게 해 주고 그렇지 않은 경우에는 아래부분을 그대로 붙여 준다.
		float areaStartY = 940;
		float areaHeight = 230;
		float listCount = 4;
		if( tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType == 2){ // 비디오 타입 영역일 경우
			
			float picDefaultStartX = 25;
			float picDefaultStartY = 295;
			float videoAreaWidth = 670;
			float videoAreaHeight = 503;
			
			// The video occupies 670x503 at (25,295); the description then starts 2 px below it,
			// at y 800.
			addVideoArea(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mContentsId,  
					picDefaultStartX, picDefaultStartY, videoAreaWidth, videoAreaHeight);
			
			areaStartY = picDefaultStartY + videoAreaHeight + 2;
			areaHeight = 400;
			// 400 / 6 ≈ 66.7 px per row, taller than the 50-px rows getLeafletBitmap uses for the
			// same area.
			listCount = 6;
		}else{ // 사진 타입 영역 일 경우
			//사진부분을 추가한다.
			addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt,  tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
		}
		
		//설명에 대한 부분을 추가해 준다.
		addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt, areaStartY, areaHeight, listCount);
		//업체 정보부분을 추가해 준다.
		addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);
		
		// 그리는 작업
		CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
		for( int i=0; i < mArrDrawObj.size(); i++){
			if( mArrDrawObj.get(i) instanceof TextOfDrawType){
				leafletDraw.drawText((TextOfDrawType)mArrDrawObj.get(i), mCanvas);
			}else if( mArrDrawObj.get(i) instanceof ShapeOfDrawType){
				leafletDraw.drawShape((ShapeOfDrawType)mArrDrawObj.get(i), mCanvas);
			}else if( mArrDrawObj.get(i) instanceof ImageOfDrawType){
				leafletDraw.drawImage((ImageOfDrawType)mArrDrawObj.get(i), mCanvas);
			}
		}
				
		
		return mDrawBitmap;
	}

}
