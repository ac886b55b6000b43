/*
 * Lays out and paints a two-photo property leaflet onto the canvas that the parent class prepares.
 * Each public entry point asks the parent for the base bitmap, then appends draw objects to the
 * shared mArrDrawObj list in a fixed order: background, title band, bottom band, title text,
 * photos or video, description block and publisher block. It then paints the list front to back,
 * so later entries cover earlier ones. The helper methods turn stored column records into the
 * Cm*Type1 value objects. They also report missing inputs to the mValidity handler as message
 * codes.
 */
package com.sj.jeondangi.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;

import com.sj.jeondangi.contants.CmContantsValue;
import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.ds.LeafletType4Desc2Ds;
import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.LeafletType4Desc2St;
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

public class RoomLeafletBitmap extends CommonLeafletBitmap {

	@Override
	public Bitmap getLeafletBitmap(Context tmpContext,
			LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt,
			String tmpBottomRightTxt, String tmpLanguageCd) {
		// Stays null if the parent bitmap is null or any drawing step throws, so callers must
		// check for null.
		Bitmap returnValue = null;
		
		try {
			//1. 워터마크 크기/백그라운드영역 및 padding지정
			setWarterMarkPosition(220, 564, 581, 584);
			// The parent call supplies the bitmap returned here. The loop below paints onto
			// mCanvas and fills mArrDrawObj, which this class then uses.
			returnValue = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);
			
			if (returnValue == null)
			{
				return null;
			}
			
			// getTitleData returns null when the info column is null, so the mTitle1 read below
			// would throw; the catch turns that into a null result.
			CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt); //타이틀 영역 설정 값
			
			// One design colour is shared by the border, title band and bottom band, so all three
			// match.
			int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType); //불변 영역 백그라운드 컬러
			
			//2. 리플렛 그리기
			//1) 배경색
			mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
			
			//2) 타이틀영역 배경
			mArrDrawObj.add(getTitle1BgObject(designTypeColor));
			
			//3) 하단영역 배경
			mArrDrawObj.add(getBottomBgObject(designTypeColor));
			
			//4) 타이틀영역 텍스트
			mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));
			
			//5) 사진영역
			addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
			
			//6) 정보사항 내용 리스트 영역
			addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
			
			//7) 퍼블리셔 영역
			addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);
			
			// Objects are painted in list order. Backgrounds added first end up under text and
			// images added later. Entries of any other type are skipped silently.
			CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
			for (int i = 0; i < mArrDrawObj.size(); i++) {
				if (mArrDrawObj.get(i) instanceof TextOfDrawType)
				{
			    	leafletDraw.drawText((TextOfDrawType) mArrDrawObj.get(i), mCanvas);
				}
				else if (mArrDrawObj.get(i) instanceof ShapeOfDrawType)
				{
			        leafletDraw.drawShape((ShapeOfDrawType) mArrDrawObj.get(i), mCanvas);
				}
				else if (mArrDrawObj.get(i) instanceof ImageOfDrawType)
				{
					leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
				}
			}
		} catch (Exception e) {
			// Every exception, including out-of-memory failures surfaced as exceptions, is logged
			// and turned into a null result instead of being rethrown.
			Log.d("oom test", String.format("RoomLeafletBitmap :::: exception e : %s", e.getMessage()));
			returnValue = null;
		}
		
		return returnValue;
	}
	
	/**
	 * Print variant: it sets no watermark position and has no null check or try/catch, so any
	 * failure from the parent or a draw step reaches the caller.
	 */
	@Override
	public Bitmap getPrintLeafletBitmap(Context tmpContext,
			LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpLanguageCd) {
		Bitmap returnValue = super.getPrintLeafletBitmap(tmpContext, tmpLeafletInfo, tmpLanguageCd);
		
		// The draw sequence that follows matches getLeafletBitmap, so the printed layout is the
		// same as the preview without the watermark.
		CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt); //타이틀 영역 설정 값
		
		int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType); //불변 영역 백그라운드 컬러
		
		/* 그리기 작업 */
		//기본배경색 그리기
		mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
		
		//타이틀 영역 배경 만들기
		mArrDrawObj.add(getTitle1BgObject(designTypeColor));
		
		//불변 하단 영역 배경 만들기
		mArrDrawObj.add(getBottomBgObject(designTypeColor));
		
		//대표 타이틀 인포 설정
		mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));
		
		//사진 영역 설정
		addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
		
		//정보사항 내용 리스트 영역
		addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
		
		//퍼블리셔 영역
		addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);
		
		CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
		for (int i = 0; i < mArrDrawObj.size(); i++) {
			if (mArrDrawObj.get(i) instanceof TextOfDrawType)
			{
		    	leafletDraw.drawText((TextOfDrawType) mArrDrawObj.get(i), mCanvas);
			}
			else if (mArrDrawObj.get(i) instanceof ShapeOfDrawType)
			{
		        leafletDraw.drawShape((ShapeOfDrawType) mArrDrawObj.get(i), mCanvas);
			}
			else if (mArrDrawObj.get(i) instanceof ImageOfDrawType)
			{
				leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
			}
		}
		return returnValue;
	}
	
	/**
	 * Builds two side-by-side photo slots. Each slot starts with a default picture and placeholder
	 * text, and gets the user's photo where one exists for that slot.
	 */
	@Override
	public void addPicAreaDrawObj(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt, int tmpImageType) {
		// 1. 2개 공간 정보 설정 -> (x, y, width, height, addstring::String)
		ArrayList<PicLayoutInfoST> arrPicDraw = new ArrayList<PicLayoutInfoST>();
		// Each item's mPicIndex is 1-based: index 1 fills the left slot and index 2 the right one.
		ArrayList<Object> picAreaInfo = getPicData(tmpArrPicInfoColumnSt);
		float picStartX = 25;
		float picStartY = 182;
		float picWidth = 334;
		float picHeight = 292;
		// A 2-unit gap separates the slots. The left slot is at x 25 and the right at 25 + (334 +
		// 2) = 361, so together they span 25 to 695.
		final float picCap = 2;
		
		// One scaled default bitmap object is shared by both slots until a slot is given its own
		// photo.
		Bitmap picDefaultBitmap = getScaledBmp((int) picWidth, (int) picHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_room_pic));
		String readyDesc = mContext.getResources().getString(R.string.preview_pic_default_txt);
		for (int i = 0; i < 2; i++) {
			arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, picStartX + ((picWidth+picCap)*i), picStartY, picWidth, picHeight, readyDesc));
		}
		
		for (int i = 0; i < picAreaInfo.size(); i++) {
			CmPicDataType1 picItem = (CmPicDataType1) picAreaInfo.get(i); 
			
			// Indexes above 2 are ignored, so a third photo is not drawn.
			if ((picItem.mPicIndex - 1) < arrPicDraw.size())
			{
				// A null bitmap, such as one whose bytes failed to decode, leaves the default
				// picture and its placeholder text in place.
				if (picItem.mPic != null)
				{
					arrPicDraw.get(picItem.mPicIndex - 1).mPic = getScaledBmp((int) arrPicDraw.get(picItem.mPicIndex - 1).width, (int) arrPicDraw.get(picItem.mPicIndex - 1).height, picItem.mPic);
					// Clearing mReady removes the placeholder caption, so a slot with a real photo
					// shows no "ready" text.
					arrPicDraw.get(picItem.mPicIndex - 1).mReady = null;
				}
			}
		}
		
		for (int j = 0; j < arrPicDraw.size(); j++) {
			mArrDrawObj.add(getImageDrawObj(arrPicDraw.get(j).startX, arrPicDraw.get(j).startY, arrPicDraw.get(j).mPic));
			// mLive text, when set, is drawn over the top of the slot, right-aligned within width
			// minus 10, so it sits 10 units in from the right edge.
			if ((arrPicDraw.get(j).mLive != null) && (!arrPicDraw.get(j).mLive.equals(""))) 
				mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mLive, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY, 
						arrPicDraw.get(j).width - 10, 50, 30, Color.WHITE, HorizontalityAlign.RIGHT, false));
			if ((arrPicDraw.get(j).mReady != null) && (!arrPicDraw.get(j).mReady.equals("")))
			{
				// The caption sits two thirds of the way down. For a height of 292 that is 194.67,
				// so it is drawn at y 182 + 194.67 = 376.67 with a 50-unit box.
				float txtY = (arrPicDraw.get(j).height/3)*2;
				mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mReady, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY + txtY
					, arrPicDraw.get(j).width, 50, 20, Color.WHITE, HorizontalityAlign.CENTER, false));
			}
		}
		
		// Reports the number of supplied photo records, not the number of slots that actually got
		// a bitmap.
		validityPic(picAreaInfo.size());
	}

	/**
	 * Draws two description blocks. The upper-left block has four icon rows (trade, type, area,
	 * price). The lower block is a bulleted list decoded from the mDesc2 JSON.
	 */
	@Override
	public void addDescAreaDrawObj(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		// 1. 리스트 영역 정보 설정 -> (x, y, width, height)
		float areaStartX = 30;
		// The list block sits below both the upper info rows (which end at 740) and the map.
		float areaStartY = 767;
		float areaWidth = 660;
		float areaHeight = 290;
		
		CmDescDataType1 descAreaInfo;
		descAreaInfo = (CmDescDataType1) getDescData(tmpLeafletInfoColumnSt);	
		// Validation runs before layout, so the handler is told about missing fields even though
		// the leaflet is still drawn.
		validityDesc(descAreaInfo);
		
		//desc2에서 텍스트를 추출
		LeafletType4Desc2Ds leafletDs = new LeafletType4Desc2Ds();
		leafletDs.setJsonData(descAreaInfo.mDesc2);
		// The same decoded structure supplies the list lines and the four specific fields used
		// below.
		ArrayList<String> arrDesc = ((LeafletType4Desc2St) leafletDs.getData()).mArrDesc;
		
		int arrCount = arrDesc.size();
		
		//1. 좌측 포인트 리스트 전체 배치
		float listDefaultCount = 5;
		float pointWidthHeight =  20;
		float startX = areaStartX;
		float startY = areaStartY;
		float descStartX = areaStartX + pointWidthHeight + 10;
		// Row height assumes five lines: 290 / 5 = 58, so list row i starts at 767 + 58*i. The row
		// count is not capped at five here.
		float lineHeight = areaHeight/listDefaultCount;
		// descStartX is 30 + 20 + 10 = 60, so the text width is 660 - 60 = 600.
		float lineWidth = areaWidth - descStartX;
		
		//left, right area
		float descSpecificStartX = 30;
		float descSpecificStartY = 490;
		float descSpecificStartWidth = 340;
		float descSpecificStartHeight = 250;
		float descSpecificCount = 4;
		float lineGap = 10;
		// Four rows with three 10-unit gaps: (250 - 30) / 4 = 55. The rows start at y 490, 555,
		// 620 and 685.
		float descSpecificLineHeight = (descSpecificStartHeight - (lineGap * (descSpecificCount - 1)))/descSpecificCount;
		// The text starts after the square icon plus a 15-unit margin: 30 + 55 + 15 = 100.
		float descTxtStartX = descSpecificStartX + descSpecificLineHeight + 15;
		// 340 - (30 + 10) = 300 units of text width per info row.
		float descTxtWidth = descSpecificStartWidth - (descSpecificStartX + 10);
		
		float fontSize = 30;
		float specificFontSize = 40;
		
		boolean isListFontType = true;
		// The custom list font is used only if every line passes isFontAble. One failing line
		// makes the whole list use the default typeface (null).
		for (int i = 0; i < arrCount; i++) {
			if (!isFontAble(arrDesc.get(i)))
			{
				isListFontType = false;
				break;
			}
		}
		
		Typeface listTypeFace = null;
		Typeface specificTypeFace = null;
		if (isListFontType)
		{
			listTypeFace = Typeface.createFromAsset(mContext.getAssets(),
					mContext.getString(R.string.font_name_InterparkGothicOTFB));
		}
		
		// The four info rows share one typeface, which is loaded only when all four values pass
		// isFontAble.
		if ((isFontAble(((LeafletType4Desc2St) leafletDs.getData()).mDescTrad)) && (isFontAble(((LeafletType4Desc2St) leafletDs.getData()).mDescType)) && 
				(isFontAble(((LeafletType4Desc2St) leafletDs.getData()).mDescArea)) && (isFontAble(((LeafletType4Desc2St) leafletDs.getData()).mDescPrice)))
		{
			specificTypeFace = Typeface.createFromAsset(mContext.getAssets(),
					mContext.getString(R.string.typeface_typo_factor_m));
		}
		
		// Only for Korean is the area unit "m" with a superscript 2, and the list font is enlarged
		// to 34. Other languages get "s.f" and keep 30.
		if (mLanguageCd.equals(Locale.KOREAN.getLanguage()))
		{
			// The unit is placed on the third info row (index 2, y 620), the same row where
			// mDescArea is drawn below. It uses the same typeface and size, so its measured offset
			// lines up with the drawn text.
			addSizeUnitKor(descTxtStartX, descSpecificStartY + ((descSpecificLineHeight + lineGap)*2), descTxtWidth, descSpecificLineHeight, specificTypeFace, specificFontSize, ((LeafletType4Desc2St) leafletDs.getData()).mDescArea);
			fontSize = 34;
		}
		else 
		{
			addSizeUnitEng(descTxtStartX, descSpecificStartY + ((descSpecificLineHeight + lineGap)*2), descTxtWidth, descSpecificLineHeight, specificTypeFace, specificFontSize, ((LeafletType4Desc2St) leafletDs.getData()).mDescArea);
		}
		
		for (int i = 0; i < arrCount; i++) {
			float changeStartY = (i*lineHeight) + startY;
			// Each row gets a 20x20 coloured bullet in a box 58 units tall, coloured from the
			// design type through getDescData.
			mArrDrawObj.add(getPointShape(startX, changeStartY, pointWidthHeight, lineHeight, pointWidthHeight, pointWidthHeight, descAreaInfo.mColor));
			mArrDrawObj.add(getTxtDrawObj(arrDesc.get(i), descStartX, changeStartY, lineWidth, lineHeight, fontSize, Color.BLACK, HorizontalityAlign.LEFT, false, listTypeFace));
		}
		
		// The icons are square, with a side equal to the row height (55), and are drawn at x 30 on
		// the four info rows.
		mArrDrawObj.add(getImageDrawObj(descSpecificStartX, descSpecificStartY, getScaledBmp((int) descSpecificLineHeight, (int) descSpecificLineHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_trade))));
		mArrDrawObj.add(getImageDrawObj(descSpecificStartX, descSpecificStartY + ((descSpecificLineHeight + lineGap) * 1), getScaledBmp((int) descSpecificLineHeight, (int) descSpecificLineHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_type))));
		mArrDrawObj.add(getImageDrawObj(descSpecificStartX, descSpecificStartY + ((descSpecificLineHeight + lineGap) * 2), getScaledBmp((int) descSpecificLineHeight, (int) descSpecificLineHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_area))));
		mArrDrawObj.add(getImageDrawObj(descSpecificStartX, descSpecificStartY + ((descSpecificLineHeight + lineGap) * 3), getScaledBmp((int) descSpecificLineHeight, (int) descSpecificLineHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_price))));
		
		// The four info rows are drawn in this fixed order: trade, type, area, price. The icon
		// rows above follow the same order.
		mArrDrawObj.add(getTxtDrawObj(((LeafletType4Desc2St) leafletDs.getData()).mDescTrad, descTxtStartX, descSpecificStartY, descTxtWidth, descSpecificLineHeight, specificFontSize, Color.BLACK, HorizontalityAlign.LEFT, false, specificTypeFace));
		mArrDrawObj.add(getTxtDrawObj(((LeafletType4Desc2St) leafletDs.getData()).mDescType, descTxtStartX, descSpecificStartY + ((descSpecificLineHeight + lineGap) * 1), descTxtWidth, descSpecificLineHeight, specificFontSize, Color.BLACK, HorizontalityAlign.LEFT, false, specificTypeFace));
		mArrDrawObj.add(getTxtDrawObj(((LeafletType4Desc2St) leafletDs.getData()).mDescArea, descTxtStartX, descSpecificStartY + ((descSpecificLineHeight + lineGap) * 2), descTxtWidth, descSpecificLineHeight, specificFontSize, Color.BLACK, HorizontalityAlign.LEFT, false, specificTypeFace));
		mArrDrawObj.add(getTxtDrawObj(((LeafletType4Desc2St) leafletDs.getData()).mDescPrice, descTxtStartX, descSpecificStartY + ((descSpecificLineHeight + lineGap) * 3), descTxtWidth, descSpecificLineHeight, specificFontSize, Color.BLACK, HorizontalityAlign.LEFT, false, specificTypeFace));
	}
	
	/**
	 * Draws the phone icon and number in the bottom band, and the address map, or a placeholder,
	 * beside the upper info rows.
	 */
	public void addPublicAreaDrawObj(PublisherInfoColumnSt tmpPublisherInfoColumnSt,
			int tmpColor) {
		//폰트에 자동 할당 + 전화번호
		//이미지에 자동 지도를 부착
		CmPublisherType1 publisherData = (CmPublisherType1) getPublicData(tmpPublisherInfoColumnSt);
		// Validation uses the parsed publisher data, so a missing phone number is reported before
		// the empty text is drawn.
		validityPublisher(publisherData);
		
		float imgPoneAreaWidthHeight = 90;
		float imgPhoneWidthHeight = 70;
		float bottomAreaStartX = 25;
		float bottomAreaStartY = 1080;
		float bottomAreaWidth = 670;
		float bottomAreaHeight = 125;
		
		// The 70-unit icon is centred in a 90-unit box. x is 25 + 10 = 35 and y is 1080 + (125 -
		// 90)/2 + 10 = 1107.5.
		float imgPhoneStartX = bottomAreaStartX + ((imgPoneAreaWidthHeight - imgPhoneWidthHeight)/2);
		float imgPhoneStartY = bottomAreaStartY + ((bottomAreaHeight - imgPoneAreaWidthHeight)/2) + ((imgPoneAreaWidthHeight - imgPhoneWidthHeight)/2);
		
		//1. 핸드폰 이미지
		mArrDrawObj.add(getImageDrawObj(imgPhoneStartX, imgPhoneStartY, getScaledBmp((int) imgPhoneWidthHeight, (int) imgPhoneWidthHeight, BitmapFactory.decodeResource(mContext.getResources(), mDesignTypeSt.mPhoneImgResId))));
		
		//2. 전화번호
		float txtPhoneStartX = bottomAreaStartX + imgPoneAreaWidthHeight;
		float txtPhoneStartY = bottomAreaStartY;
		// The number takes the band to the right of the icon box: it starts at x 115 and is 580
		// wide by 125 tall.
		float txtPhoneWidth = bottomAreaWidth - imgPoneAreaWidthHeight;
		float txtPhoneHeight = bottomAreaHeight;
		// 160 is passed as the text size to the auto-size draw object; the final argument, 15, is
		// passed through as given.
		float txtPhoneSize = 160;
		Typeface phoneTypeFace = null;
		
		if (isFontAble(publisherData.mPhoneNum))
		{
			phoneTypeFace = Typeface.createFromAsset(mContext.getAssets(),
					mContext.getString(R.string.typeface_dx_log_b));
		}
		
		// The phone text uses tmpColor, the design's text colour passed in by the caller, rather
		// than a fixed black.
		mArrDrawObj.add(getAutoTxtDrawObj(publisherData.mPhoneNum, txtPhoneStartX, txtPhoneStartY, txtPhoneWidth, txtPhoneHeight, txtPhoneSize, 
				tmpColor, HorizontalityAlign.CENTER, phoneTypeFace, 15));
		
		//3. mapStartX, mapStartY, mapWidth, mapHeight 지정
		float mapStartX = 370;
		// The map sits right of the info rows (x 370 to 690) and shares their vertical range (490
		// to 740).
		float mapStartY = 490;
		float mapWidth = 320;
		float mapHeight = 250;
		
		if (publisherData.mAddrMap != null) {
			// A decoded map image is scaled to fill the whole 320x250 box.
			mArrDrawObj.add(getImageDrawObj(mapStartX, mapStartY, getScaledBmp((int)mapWidth, (int) mapHeight, publisherData.mAddrMap)));
		}
		else {
			// With no map, three layers are drawn in this order: a placeholder map, a background
			// image over it and a 64x64 icon centred at (370 + 128, 490 + 93) = (498, 583).
			mArrDrawObj.add(getImageDrawObj(mapStartX, mapStartY, getScaledBmp((int)mapWidth, (int) mapHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edit_map))));
			mArrDrawObj.add(getImageDrawObj(mapStartX, mapStartY, getScaledBmp((int)mapWidth, (int) mapHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edt_background_type_1))));
			mArrDrawObj.add(getImageDrawObj(mapStartX + ((mapWidth - 64)/2), (mapStartY + ((mapHeight - 64)/2)),  getScaledBmp(64, 64, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_map))));
		}
	}

	@Override
	public Object getTitleData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		// Returns null for a null column. Callers in this class read mTitle1 from the result
		// without checking it.
		CmTitleDataType1 titleData = null;
		
		if (tmpLeafletInfoColumnSt != null)
		{
			titleData = new CmTitleDataType1();
			// The title colour comes from the business type, while the leaflet backgrounds use the
			// design type.
			int colorResource = CmContantsValue.getColorResourceByBizType(tmpLeafletInfoColumnSt.mBizType);
			
			titleData.mTitle1 = tmpLeafletInfoColumnSt.mTitle1;
			titleData.mTitle2 = tmpLeafletInfoColumnSt.mTitle2;
			titleData.mColor = colorResource;
			titleData.mImgType = tmpLeafletInfoColumnSt.mImgType;
		}
		
		return titleData;
	}

	@Override
	public Object getDescData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
		CmDescDataType1 descData = new CmDescDataType1();
		int colorResource = SpContantsValue.getColorOfType(mContext, tmpLeafletInfoColumnSt.mDesignType);
		
		descData.mDesc1 = tmpLeafletInfoColumnSt.mDesc1;
		descData.mDesc2 = tmpLeafletInfoColumnSt.mDesc2;
		descData.mColor = colorResource;
		return descData;
	}

	@Override
	public ArrayList<Object> getPicData(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {
		ArrayList<Object> returnValue = new ArrayList<Object>();
		
		if (tmpArrPicInfoColumnSt != null)
		{
			for (int i = 0; i < tmpArrPicInfoColumnSt.size(); i++) {
				CmPicDataType1 itemPicData = new CmPicDataType1();
				itemPicData.mDesc1 = tmpArrPicInfoColumnSt.get(i).mDesc1;
				itemPicData.mDesc2 = tmpArrPicInfoColumnSt.get(i).mDesc2;
				itemPicData.mPic = ConvertBitmapToByteArr.byteArrayToBitmap(tmpArrPicInfoColumnSt.get(i).mPic);
				itemPicData.mPicType = tmpArrPicInfoColumnSt.get(i).mPicType;
				// mIndex is carried over unchanged; addPicAreaDrawObj treats it as a 1-based slot
				// number.
				itemPicData.mPicIndex = tmpArrPicInfoColumnSt.get(i).mIndex;
				returnValue.add(itemPicData);
			}
		}
		
		return returnValue;
	}

	@Override
	public Object getPublicData(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
		CmPublisherType1 showPublisherType1 = new CmPublisherType1();
			
		// 데이터 -> 멤버 등록
		if (tmpPublisherInfoColumnSt != null)
		{
			if (tmpPublisherInfoColumnSt.mId > -1)
			{
				// The address and its detail are joined into two lines.
				showPublisherType1.mAddr = tmpPublisherInfoColumnSt.mAddr + "\n" + tmpPublisherInfoColumnSt.mAddrDetail;
				showPublisherType1.mShopName = tmpPublisherInfoColumnSt.mShopName;
				showPublisherType1.mAddrMap = ConvertBitmapToByteArr.byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap);
				
				LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
				
				// Only the first parsed number is shown. An empty or null parse result leaves
				// mPhoneNum unset, which validityPublisher reports as missing.
				ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);
				if ((arrPhone != null) && (arrPhone.size() >= 1))
				{
					showPublisherType1.mPhoneNum = arrPhone.get(0);
				}
			}
		}
			
		return showPublisherType1;
	}
	
	/**
	 * Left empty: this leaflet uses the two-argument version, which also takes the text colour.
	 */
	@Override
	public void addPublicAreaDrawObj(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
	}
	
	/**
	 * Appends "m" and a superscript "2" immediately after the area text, which is drawn separately
	 * at the same origin.
	 */
	public void addSizeUnitKor(float tmpX, float tmpY, float tmpWidth, float tmpHeight,
			Typeface tmpTypeface, float tmpSize, String tmpTxt)
	{
		TextOfDrawType unit1 = new TextOfDrawType();
		TextOfDrawType unit2 = new TextOfDrawType();
		
		unit1.mX = tmpX;
		unit1.mY = tmpY;
		unit1.mWidth = tmpWidth;
		unit1.mHeight = tmpHeight;
		unit1.mText = "m";
		unit1.mTxtSize = tmpSize;
		unit1.mTxtColor = Color.BLACK;
		unit1.mIsAutoTxtSize = false;
		unit1.mHorizontalityAlig = HorizontalityAlign.LEFT;
		unit1.mIsMultiLine = false;
		unit1.mTypeFace = tmpTypeface;
		
		unit2.mX = tmpX;
		unit2.mY = tmpY;
		unit2.mWidth = tmpWidth;
		unit2.mHeight = tmpHeight;
		unit2.mText = "2";
		unit2.mTxtSize = tmpSize/2;
		unit2.mTxtColor = Color.BLACK;
		unit2.mIsAutoTxtSize = false;
		unit2.mHorizontalityAlig = HorizontalityAlign.LEFT;
		unit2.mIsMultiLine = false;
		unit2.mTypeFace = tmpTypeface;
		
		Paint unit1paint = new Paint();
		unit1paint.setAntiAlias(true);
		unit1paint.setTypeface(unit1.mTypeFace);
		unit1paint.setTextSize(unit1.mTxtSize);
		// The area text is measured with the unit's typeface and size, which match the info rows.
		// For example, text 120 units wide at x 100 puts "m" at 100 + 120 + 3 = 223.
		float txtWidth = unit1paint.measureText(tmpTxt);
		unit1.mX = tmpX + txtWidth + 3;
		float unit1Width = unit1paint.measureText(unit1.mText);
		Paint.FontMetrics unit1Metrix = unit1paint.getFontMetrics();
		float f = -1 * unit1Metrix.top + unit1Metrix.bottom;
		// The "2" starts 2 units after "m" and is half its size. Its top moves down by the font
		// descent, and its box height is the ascent, so it reads as a superscript.
		unit2.mX = unit1.mX + unit1Width + 2;
		unit2.mY = tmpY + unit1Metrix.descent;
		unit2.mHeight = -1 * unit1Metrix.ascent;
		
		mArrDrawObj.add(unit1);
		mArrDrawObj.add(unit2);
	}
	
	/**
	 * English counterpart of addSizeUnitKor: appends "s.f" 5 units after the measured area text,
	 * at full size.
	 */
	public void addSizeUnitEng(float tmpX, float tmpY, float tmpWidth, float tmpHeight,
			Typeface tmpTypeface, float tmpSize, String tmpTxt)
	{
		TextOfDrawType unit1 = new TextOfDrawType();
		
		unit1.mX = tmpX;
		unit1.mY = tmpY;
		unit1.mWidth = tmpWidth;
		unit1.mHeight = tmpHeight;
		unit1.mText = "s.f";
		unit1.mTxtSize = tmpSize;
		unit1.mTxtColor = Color.BLACK;
		unit1.mIsAutoTxtSize = false;
		unit1.mHorizontalityAlig = HorizontalityAlign.LEFT;
		unit1.mIsMultiLine = false;
		unit1.mTypeFace = tmpTypeface;
	
		Paint unit1paint = new Paint();
		unit1paint.setAntiAlias(true);
		unit1paint.setTypeface(unit1.mTypeFace);
		unit1paint.setTextSize(unit1.mTxtSize);
		float txtWidth = unit1paint.measureText(tmpTxt);
		unit1.mX = tmpX + txtWidth + 5;
		
		mArrDrawObj.add(unit1);
	}
	
	@Override
	public void validityDesc(CmDescDataType1 tmpDescData)
	{
		if (mValidity != null)
		{
			CmDescDataType1 descData = tmpDescData;
			LeafletType4Desc2Ds leafletDs = new LeafletType4Desc2Ds();
			leafletDs.setJsonData(descData.mDesc2);
			ArrayList<String> arrDesc = ((LeafletType4Desc2St) leafletDs.getData()).mArrDesc;
			
			int descCount = 0;
			// Only the first five lines count toward the list check, so a non-empty sixth line
			// alone still reports the list as missing.
			int mLineMax = 5;
			for (int i = 0; i < arrDesc.size(); i++) {
				if (i < mLineMax)
				{
					if ((arrDesc.get(i) != null) && (!arrDesc.get(i).equals("")))
					{
						descCount++;
					}
				}
			}
			
			if (descCount <= 0)
			{
				Message msg = mValidity.obtainMessage();
				msg.what = 4;
				msg.obj = mContext.getString(R.string.input_field_desc_list_name);
				mValidity.sendMessage(msg);
			}
			else
			{
				mValidity.sendEmptyMessage(4);
			}
			
			// Any one of trade, area, type or price being null or empty flags the whole info group
			// as missing.
			if ((((LeafletType4Desc2St) leafletDs.getData()).mDescTrad == null) || (((LeafletType4Desc2St) leafletDs.getData()).mDescTrad.equals("")) ||
					(((LeafletType4Desc2St) leafletDs.getData()).mDescArea == null) || (((LeafletType4Desc2St) leafletDs.getData()).mDescArea.equals("")) ||
							(((LeafletType4Desc2St) leafletDs.getData()).mDescType == null) || (((LeafletType4Desc2St) leafletDs.getData()).mDescType.equals("")) ||
									(((LeafletType4Desc2St) leafletDs.getData()).mDescPrice == null) || (((LeafletType4Desc2St) leafletDs.getData()).mDescPrice.equals("")))
			{
				Message msg = mValidity.obtainMessage();
				msg.what = 4;
				msg.obj = mContext.getString(R.string.input_field_desc_infomation_name);
				mValidity.sendMessage(msg);
			}
			else
			{
				mValidity.sendEmptyMessage(4);
			}
		}
	}
	
	@Override
	public void validityPublisher(Object tmpDataSt)
	{
		CmPublisherType1 publisherData = (CmPublisherType1) tmpDataSt;
		
		if (mValidity != null)
		{
			mValidity.sendEmptyMessage(8);
			
			if (publisherData.mPhoneNum != null && !publisherData.mPhoneNum.equals(""))
			{
				mValidity.sendEmptyMessage(16);
			}
			else
			{
				Message msg = mValidity.obtainMessage();
				msg.what = 16;
				msg.obj = mContext.getString(R.string.input_field_phone_name);
				mValidity.sendMessage(msg);
			}
		}
	}
	
	@Override
	public Bitmap getLeafletBitmapForLocal(Context tmpContext,
			LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt,
			String tmpBottomRightTxt, String tmpLanguageCd) {
		//1. 워터마크 크기/백그라운드영역 및 padding지정
		setWarterMarkPosition(220, 564, 581, 584);
		
		Bitmap returnValue = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);
		
		CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt); //타이틀 영역 설정 값
		
		int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType); //불변 영역 백그라운드 컬러
		
		//2. 리플렛 그리기
		//1) 배경색
		mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
		
		//2) 타이틀영역 배경
		mArrDrawObj.add(getTitle1BgObject(designTypeColor));
		
		//3) 하단영역 배경
		mArrDrawObj.add(getBottomBgObject(designTypeColor));
		
		//4) 타이틀영역 텍스트
		mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));
		
		//5) 사진영역 (컨텐츠 타입 2는 동영상 영역)
		if (tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType == 2)
		{
			float picDefaultStartX = 25;
			float picDefaultStartY = 182;
			// The video area covers both photo slots plus the gap: 334*2 + 2 = 670 wide at the
			// same origin and height.
			float videoAreaWidth = 670;
			float videoAreaHeight = 292;
			addVideoArea(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mContentsId, picDefaultStartX, 
					picDefaultStartY, videoAreaWidth, videoAreaHeight);
		}
		else
		{
			addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
		}
		
		//6) 정보사항 내용 리스트 영역
		addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
		
		//7) 퍼블리셔 영역
		addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);
		
		// Any draw objects added by addVideoArea are painted in this same pass, in the order they
		// were added.
		CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
		for (int i = 0; i < mArrDrawObj.size(); i++) {
			if (mArrDrawObj.get(i) instanceof TextOfDrawType)
			{
		    	leafletDraw.drawText((TextOfDrawType) mArrDrawObj.get(i), mCanvas);
			}
			else if (mArrDrawObj.get(i) instanceof ShapeOfDrawType)
			{
		        leafletDraw.drawShape((ShapeOfDrawType) mArrDrawObj.get(i), mCanvas);
			}
			else if (mArrDrawObj.get(i) instanceof ImageOfDrawType)
			{
				leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
			}
		}
		
		return returnValue;
	}
}
