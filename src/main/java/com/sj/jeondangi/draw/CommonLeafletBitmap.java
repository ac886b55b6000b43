/*
 * Builds leaflet images on a fixed 720x1230 white bitmap and collects draw descriptors (text,
 * shape, image) placed in that pixel space, with subclasses supplying title, picture, publisher
 * and description data and layout through the abstract methods. getLeafletBitmap or
 * getPrintLeafletBitmap must run first: they set the shared fields (context, design resource,
 * image type, language, canvas and a fresh mArrDrawObj) that the add* methods append to and that
 * getWhilerBorderObject reads. The factory methods return new descriptors and add nothing to the
 * list themselves. Validation results go to an optional Handler: what=1 for the title, what=2 for
 * pictures or video, with a field-name string as obj when the item is missing and an empty message
 * when it is present.
 */
package com.sj.jeondangi.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.enu.draw.ShapeType;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.DesignTypeSt;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.draw.CmDescDataType1;
import com.sj.jeondangi.st.draw.CmTitleDataType1;
import com.sj.jeondangi.st.draw.DrawTypeOfLeaflet;
import com.sj.jeondangi.st.draw.ImageOfDrawType;
import com.sj.jeondangi.st.draw.ShapeOfDrawType;
import com.sj.jeondangi.st.draw.TextOfDrawType;
import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

abstract public class CommonLeafletBitmap {
	protected Context mContext = null ;
	protected Canvas mCanvas = null ;
	protected ArrayList<DrawTypeOfLeaflet> mArrDrawObj = null ;
	/**
	 * Holds the upload index as text; getLeafletBitmap parses it as an int and zero-pads it for
	 * the top-left label.
	 */
	protected String mUploadLeafletIdx = "" ;
	protected DesignTypeSt mDesignTypeSt = null ;
	
	protected int mImageType = 1 ; //이미지 출력 리소스 타입
	
	/**
	 * Receives validity messages; while it is null, validityPic and validityVideo do nothing and
	 * validityTitle only logs.
	 */
	protected Handler mValidity = null ;
	
	protected String mLanguageCd = "" ;
	
	/**
	 * Watermark geometry set by setWarterMarkPosition; the width and height are copied into
	 * BitmapFactory options in getLeafletBitmap, and the X and Y are not read in this class.
	 */
	float mWarterMarkX = 0f ;
	float mWarterMarkY = 0f ;
	
	float mWarterMarkWidth = 0f ;
	float mWarterMarkHeight = 0f ;

	/**
	 * Resets the shared state, adds the date, number and bottom corner labels to a new draw list,
	 * then fetches the title data and reports its validity. Any exception is caught and logged,
	 * and whatever bitmap exists is returned: if parsing the index fails, the white bitmap comes
	 * back without the bottom labels and without title validation; null comes back only if
	 * createBitmap itself throws.
	 */
	public Bitmap getLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt, String tmpBottomRightTxt, String tmpLanguageCd){
		Bitmap returnValue = null ;
		
		try{
			Log.d("validity test", String.format("common getLeafletBitmap start ----")) ;
			//기본 리소스 지정
			mContext = tmpContext ;
			mDesignTypeSt = SpContantsValue.getDesignResource(tmpContext, tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType) ;
			mImageType = tmpLeafletInfo.mLeafletInfoColumnSt.mImgType ;
			mLanguageCd = tmpLanguageCd ;
			// The formatted current date is used only when the leaflet has no upload time of its
			// own.
			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat ( "yyyy.MM.dd", mContext.getResources().getConfiguration().locale );
	        Date currentTime = new Date ( );
	        String time = mSimpleDateFormat.format ( currentTime );
			
			// Every hard-coded coordinate in this class assumes this 720x1230 size; at 4 bytes per
			// pixel it needs about 3.5 MB.
			returnValue =  Bitmap.createBitmap(720, 1230, Bitmap.Config.ARGB_8888);
			
			if(returnValue != null){
				mArrDrawObj = new ArrayList<DrawTypeOfLeaflet>();
				mCanvas  = new Canvas(returnValue);
				mCanvas.drawRGB(255, 255, 255);
				
				mUploadLeafletIdx = tmpLeafletInfo.mLeafletInfoColumnSt.mLeafletUploadIdx ;
				
				BitmapFactory.Options waterOption = new BitmapFactory.Options();
				waterOption.outHeight = (int)mWarterMarkHeight ;
				waterOption.outWidth = (int)mWarterMarkWidth ;
				waterOption.inSampleSize=1;
				waterOption.inScaled=true;
				
				// A stored upload time takes precedence over today's date.
				if(tmpLeafletInfo.mLeafletInfoColumnSt.mUptime != null && !tmpLeafletInfo.mLeafletInfoColumnSt.mUptime.equals("")){
					mArrDrawObj.add(getRightTopTextDrawObj(String.format("Date : %s", tmpLeafletInfo.mLeafletInfoColumnSt.mUptime)));
				} else {
					mArrDrawObj.add(getRightTopTextDrawObj(String.format("Date : %s", time)));
				}
				
				if(mUploadLeafletIdx != null && !mUploadLeafletIdx.equals("")) {
					// %08d zero-pads to eight digits, so "123" becomes "No. 00000123"; a
					// non-numeric index throws NumberFormatException, which the catch below
					// swallows.
					mArrDrawObj.add(getLeftTopTextDrawObj(String.format("No. %08d", Integer.valueOf(mUploadLeafletIdx))));
				}
				
				if(tmpBottomRightTxt != null && !tmpBottomRightTxt.equals("")){
					mArrDrawObj.add(getRightBottomTextDrawObj(tmpBottomRightTxt));
				}
				
				if(tmpBottomLeftTxt != null && !tmpBottomLeftTxt.equals("")){
					mArrDrawObj.add(getLeftBottomTextDrawObj(tmpBottomLeftTxt));
				}
			
				// The cast requires the subclass's getTitleData to return a CmTitleDataType1; any
				// other type throws ClassCastException, which is caught here.
				CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
				
				validityTitle(titleAreaInfo); //타이틀 영역만 무조건 들어가야 한다. 
			}
			
		}catch(Exception e){
			Log.d("oom test", String.format("CommonLeafletBitmap :::: exception e : %s", e.getMessage())) ;
		}

		return returnValue ;
	}
	
	/**
	 * Uses the same setup as getLeafletBitmap but adds no corner labels and has no try/catch, so
	 * exceptions from getTitleData or the cast reach the caller.
	 */
	public Bitmap getPrintLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpLanguageCd){
		//기본 리소스 지정
		mContext = tmpContext ;
		mDesignTypeSt = SpContantsValue.getDesignResource(tmpContext, tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType) ;
		mImageType = tmpLeafletInfo.mLeafletInfoColumnSt.mImgType ;
		mLanguageCd = tmpLanguageCd ;
		
		Bitmap returnValue =  Bitmap.createBitmap(720, 1230, Bitmap.Config.ARGB_8888);
		mArrDrawObj = new ArrayList<DrawTypeOfLeaflet>();
		mCanvas  = new Canvas(returnValue);
		mCanvas.drawRGB(255, 255, 255);
		
		CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
	
		validityTitle(titleAreaInfo); //타이틀 영역만 무조건 들어가야 한다. 
				
		return returnValue ;
	}
	
	public void setWarterMarkPosition(float tmpX, float tmpY, float tmpWidth, float tmpHeight){
		mWarterMarkX = tmpX ;
		mWarterMarkY = tmpY ;
		
		mWarterMarkWidth = tmpWidth ;
		mWarterMarkHeight = tmpHeight ;
	}
	
	public void setValidityHandler(Handler tmpValidityHandler){
		mValidity = tmpValidityHandler ;
	}
	
	/**
	 * Reports the title under what=1: a null or empty mTitle1 sends the localized title field name
	 * as obj, otherwise an empty message. When a handler is set, tmpTitleData must be non-null.
	 */
	public void validityTitle(CmTitleDataType1 tmpTitleData){
		if(mValidity == null){
			Log.d("validity test", String.format("common mValidity is null")) ;
		} else {
			if(tmpTitleData.mTitle1 == null || tmpTitleData.mTitle1.equals("")){
				Message msg = mValidity.obtainMessage() ;
				msg.what = 1 ;
				msg.obj = mContext.getString(R.string.input_field_title_name) ;
				
				mValidity.sendMessage(msg) ;
			} else {
				mValidity.sendEmptyMessage(1) ;
			}
		}
	}
	
	public abstract void validityDesc(CmDescDataType1 tmpDescData) ;
	
	/**
	 * Any count of zero or less counts as no pictures and sends the picture field name under
	 * what=2.
	 */
	public void validityPic(int tmpPicCount){
		if(mValidity != null){
			if(tmpPicCount <= 0){
				Message msg = mValidity.obtainMessage() ;
				msg.what = 2 ;
				msg.obj = mContext.getString(R.string.input_field_pic_name) ;
				
				mValidity.sendMessage(msg) ;
			} else {
				mValidity.sendEmptyMessage(2) ;
			}
		}
	}
	
	public abstract void validityPublisher(Object tmpPublisherData);

	/**
	 * Video shares what=2 with pictures, so a receiver can tell them apart only by the obj string.
	 * Ids of -1 or below mean no video was chosen.
	 */
	public void validityVideo(long tmpVideoId){
		if(mValidity != null){
			if(tmpVideoId <= -1L){
				Message msg = mValidity.obtainMessage() ;
				msg.what = 2 ;
				msg.obj = mContext.getString(R.string.input_field_video_name) ;
				
				mValidity.sendMessage(msg) ;
			} else {
				mValidity.sendEmptyMessage(2) ;
			}
		}
	}
	
	public abstract void addPicAreaDrawObj(ArrayList<PicInfoColumnSt> tmpPicDrawInfoList, int tmpWidth);
	public abstract void addPublicAreaDrawObj(PublisherInfoColumnSt tmpPublicInfo);
	public abstract void addDescAreaDrawObj(LeafletInfoColumnSt tmpDesc);
	
	
	/**
	 * Lays out multi-line body text: it splits on newlines, hard-wraps each piece every
	 * tmpMaxLengthOfLine characters, shrinks the font if the widest kept line overflows the area,
	 * centers short blocks vertically, and appends one left-aligned black descriptor per line.
	 * Lines past tmpMaxLine are dropped, and tmpMaxLengthOfLine must be positive or the wrap loop
	 * never advances.
	 */
	public void addDetailTxt(String tmpTxt, int tmpMaxLengthOfLine, int tmpMaxLine
			, float tmpStartX, float tmlpStartY, float tmpAreaWidth, float tmpAreaHeight
			, float tmpTxtSize, Typeface tmpTypeface){
		
		ArrayList<String> arrTxt = new ArrayList<String>();
		String[] arrTempTxt = tmpTxt.split("\n") ;

		for(int i = 0 ; i  < arrTempTxt.length ; i ++){
			int subStartIndex = 0 ;
			int subEndIndex = tmpMaxLengthOfLine ;
			
			
			// Wrap trace with a 25-character piece and a limit of 10: it takes [0,10) and [10,20),
			// the end then moves to 30, which is past 25, so it adds [20,25) and stops.
			if(arrTempTxt[i].length() > tmpMaxLengthOfLine){
				while (true){
					Log.d("detail txt test", String.format("i : %d, arrTempTxt[i].length : %d, subStartIndex : %d, subEndIndex : %d"
							, i, arrTempTxt[i].length(), subStartIndex, subEndIndex)) ;
					String subString = arrTempTxt[i].substring(subStartIndex, subEndIndex) ;
					arrTxt.add(subString) ;
					
					subStartIndex = (subStartIndex + tmpMaxLengthOfLine) ;
					subEndIndex = (subEndIndex + tmpMaxLengthOfLine) ;
					
					if(subEndIndex > arrTempTxt[i].length()){
						subString = arrTempTxt[i].substring(subStartIndex, arrTempTxt[i].length()) ;
						arrTxt.add(subString) ;
						break ;
					}
				}		
			} else {
				arrTxt.add(arrTempTxt[i]) ;
			}
		}
		
		//기본 텍스트 사이즈를 조정 하기 위하여 현테 텍스트 라인내에서 최대의 자리를 구하고 해당 텍스트의 너비를 구한다. 
		float lineHeight = tmpAreaHeight / (float)tmpMaxLine ;
		// Tracks the widest of the kept lines and its index so that only that line needs to be
		// fitted.
		float maxwidth = 0f ;
		int maxIndex = 0 ;
		Paint txtPaint = new Paint() ;
		txtPaint.setAntiAlias(true);
		// The given typeface affects measuring only in Korean locales, while the descriptors below
		// always carry it.
		if(Util.isKorean(mContext)){
			txtPaint.setTypeface(tmpTypeface);
		}
		
		txtPaint.setTextSize(tmpTxtSize) ;
		
		
		for(int j = 0 ; j < arrTxt.size() ; j ++){
			// Only the first tmpMaxLine lines are measured, matching the lines that are drawn.
			if(j >= tmpMaxLine){
				break ;
			}
			
			float tmpwidth = txtPaint.measureText(arrTxt.get(j)) ;
			
			Log.d("drawText auto detail test", String.format("txt : %s, width : %f", arrTxt.get(j), tmpwidth)) ;
			
			// With >=, a tie goes to the later line.
			if(tmpwidth >= maxwidth){
				maxwidth = tmpwidth ;
				maxIndex = j ;
			}
		}
		Log.d("dimen test", String.format("tmpTxtSize : %f, tmlpStartY : %f, lineHeight : %f, maxwidth : %f, tmpAreaWidth : %f"
				, tmpTxtSize, tmlpStartY, lineHeight, maxwidth, tmpAreaWidth)) ;
		
		
		// The size that CommonLeafletDraw computes for the widest line replaces tmpTxtSize for
		// every line, so all lines share one size.
		if(maxwidth > tmpAreaWidth){
			CommonLeafletDraw tmpLeafletDraw = new CommonLeafletDraw() ;
			
			tmpTxtSize = tmpLeafletDraw.getAutoTextOfWidth(getTxtDrawObj(arrTxt.get(maxIndex), tmpStartX, tmlpStartY, tmpAreaWidth, lineHeight,
					tmpTxtSize, Color.BLACK, HorizontalityAlign.LEFT, false), txtPaint) ;
			Log.d("dimen test", String.format("resize ---- tmpTxtSize : %f", tmpTxtSize)) ;
		}
		
		
		
		//입력된 텍스트 라인 수가 3개 미만일 경우 영역 안에서 세로 중앙에 오도록 시작 좌표를 구한다.
		
		Log.d("Line count test", String.format("size : %d", arrTxt.size())) ;
		// The line height is the area height divided by tmpMaxLine. For example, a height of 120
		// with 4 lines gives 30 per line, and 2 actual lines shift the start down by (120 - 60) /
		// 2 = 30 to center them.
		if(arrTxt.size() < 3){
			int lineCount = Math.min(arrTxt.size(), tmpMaxLine) ;
			float subtractY = (tmpAreaHeight - (lineCount * lineHeight)) / 2f ;
			tmlpStartY += subtractY ;
		} 
		for(int j = 0 ; j < arrTxt.size() ; j ++){
			if(j >= tmpMaxLine){
				break ;
			}
			// Each line's top is the start plus j line heights.
			float changeStartY = (tmlpStartY + ((float)j * lineHeight)) ;
			// Lines are trimmed only here, after measuring, so the width measured above can
			// include spaces that are not drawn.
			mArrDrawObj.add(getTxtDrawObj(arrTxt.get(j).trim(), tmpStartX, changeStartY, tmpAreaWidth, lineHeight,
					tmpTxtSize, Color.BLACK, HorizontalityAlign.LEFT, false, tmpTypeface)) ;
		}
		
		
		
	}
	
	/**
	 * Outlines a rounded box with a thin dashed stroke: a 15 px radius, 5 px dashes with 5 px
	 * gaps, and a 1 px line.
	 */
	public ShapeOfDrawType getDashBorderShapeObject(float tmpX, float tmpY, float tmpWidth, float tmpHeight){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		returnValue.mX = tmpX ;
		returnValue.mY = tmpY ;
		
		returnValue.mWidth = tmpWidth ;
		returnValue.mHeight = tmpHeight ;
		
		returnValue.mObjWidth = tmpWidth ;
		returnValue.mObjHeight = tmpHeight ;
		
		returnValue.mLeftTopRadius = 15f ;
		returnValue.mLeftBottomRadius = 15f ;
		returnValue.mRightTopRadius = 15f ;
		returnValue.mRightBottomRadius = 15f ;
		
		returnValue.mShapeStyle = Style.STROKE ;
		returnValue.mColor = Color.BLACK ;
		
		returnValue.mBorderDashWidth = 5f ;
		returnValue.mBorderDashGap = 5f ;
		returnValue.mBorderWidth = 1f ;
		
		
		return returnValue ;
	}
	
	/**
	 * Same dashed outline style as getDashBorderShapeObject, but heavier: a 20 px radius, 30 px
	 * dashes with 15 px gaps, and a 2 px line.
	 */
	public ShapeOfDrawType getDashBorderBenefit(float tmpX, float tmpY, float tmpWidth, float tmpHeight){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		float radius = 20f ;
		float borderWidth = 2f ;
		float borderDashWidth = 30f ;
		float borderDashGap = 15f ;
		
		returnValue.mX = tmpX ;
		returnValue.mY = tmpY ;
		
		returnValue.mWidth = tmpWidth ;
		returnValue.mHeight = tmpHeight ;
		
		returnValue.mObjWidth = tmpWidth ;
		returnValue.mObjHeight = tmpHeight ;
		
		returnValue.mLeftTopRadius = radius;
		returnValue.mLeftBottomRadius = radius ;
		returnValue.mRightTopRadius = radius ;
		returnValue.mRightBottomRadius = radius ;
		
		returnValue.mShapeStyle = Style.STROKE ;
		returnValue.mColor = Color.BLACK ;
		
		returnValue.mBorderDashWidth = borderDashWidth ;
		returnValue.mBorderDashGap = borderDashGap ;
		returnValue.mBorderWidth = borderWidth ;
		
		
		return returnValue ;
	}
	
	/**
	 * Places the main title in the same 25,25 670x155 box as getTitle1BgObject, starting at 160 px
	 * with auto sizing on. The asset font from the font_name_Daum_SemiBold string resource is
	 * loaded only when isFontAble accepts every character; otherwise SANS_SERIF is used.
	 */
	public TextOfDrawType getTitle1Object(String tmpTxt, int tmpTxtColor, Context tmpContext){
		TextOfDrawType returnValue = new TextOfDrawType();
		returnValue.mX = 25f ;
		returnValue.mY = 25f ;
		
		returnValue.mWidth = 670f ;
		returnValue.mHeight = 155f ;
		
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = 160f ;
		returnValue.mTxtColor = tmpTxtColor  ;
		returnValue.mIsAutoTxtSize = true ;
		
		if(isFontAble(tmpTxt)){
			returnValue.mTypeFace = Typeface.createFromAsset(tmpContext.getAssets(), tmpContext.getResources().getString(R.string.font_name_Daum_SemiBold));
		} else {
			returnValue.mTypeFace = Typeface.SANS_SERIF ;
		}
		
		return returnValue ;
	}
	
	/**
	 * Sits directly under title 1 (25 + 155 = 180) in the getTitle2BgObject box, with auto sizing
	 * from 60 px and no typeface set.
	 */
	public TextOfDrawType getTitle2Object(String tmpTxt, int tmpTxtColor, Context tmpContext){
		TextOfDrawType returnValue = new TextOfDrawType();
		returnValue.mX = 25f ;
		returnValue.mY = 180f ;
		
		returnValue.mWidth = 670f ;
		returnValue.mHeight = 105f ;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = 60f ;
		
		returnValue.mTxtColor = tmpTxtColor ;
		returnValue.mIsAutoTxtSize = true ;
		
		return returnValue ;
	}
	
	/**
	 * Outer frame inset 20 px on every side of the 720x1230 canvas (20 + 680 = 700, 20 + 1190 =
	 * 1210). The gray line color is swapped for black, and mContext must already be set.
	 */
	public ShapeOfDrawType getWhilerBorderObject(int tmpColor){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		int grayColor = mContext.getResources().getColor(R.color.leaflet_line_gray_color) ;
		
		if(tmpColor == grayColor){
			tmpColor = Color.BLACK ;
		}
		
		returnValue.mX = 20f ;
		returnValue.mY = 20f ;
		
		returnValue.mWidth = 680f ;
		returnValue.mHeight = 1190f ;
		
		returnValue.mObjWidth = 680f ;
		returnValue.mObjHeight = 1190f ;
		
		returnValue.mLeftTopRadius = 30f ;
		returnValue.mLeftBottomRadius = 30f ;
		returnValue.mRightTopRadius = 30f ;
		returnValue.mRightBottomRadius = 30f ;
		
		returnValue.mShapeStyle = Style.STROKE ;
		returnValue.mColor = tmpColor ;
		
		
		return returnValue ;
	}
	
	/**
	 * Title band fill whose only rounded corners are the top two, so it fits inside the rounded
	 * frame from getWhilerBorderObject.
	 */
	public ShapeOfDrawType getTitle1BgObject(int tmpColor){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		returnValue.mX = 25f ;
		returnValue.mY = 25f ;
		
		returnValue.mWidth = 670f ;
		returnValue.mHeight = 155f ;
		
		returnValue.mObjWidth = 670f;
		returnValue.mObjHeight = 155f ;
		
		returnValue.mLeftTopRadius = 30f ;
		returnValue.mLeftBottomRadius = 0f ;
		returnValue.mRightTopRadius = 30f ;
		returnValue.mRightBottomRadius = 0f ;
		
		returnValue.mShapeStyle = Style.FILL_AND_STROKE ;
		returnValue.mColor = tmpColor ;
		
		
		return returnValue ;
	}
	
	/**
	 * Solid black rectangle that backs the video thumbnail in addVideoArea.
	 */
	public ShapeOfDrawType getVideoArea(float tmpStartX, float tmpStartY, float tmpWidth, float tmpHeight){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		returnValue.mX = tmpStartX ;
		returnValue.mY = tmpStartY ;
		
		returnValue.mWidth = tmpWidth ;
		returnValue.mHeight = tmpHeight ;
		
		returnValue.mObjWidth = tmpWidth ;
		returnValue.mObjHeight = tmpHeight ;
		
		returnValue.mLeftTopRadius = 0f ;
		returnValue.mLeftBottomRadius = 0f ;
		returnValue.mRightTopRadius = 0f ;
		returnValue.mRightBottomRadius = 0f ;
		
		returnValue.mShapeStyle = Style.FILL_AND_STROKE ;
		returnValue.mColor = Color.BLACK ;
		
		
		return returnValue ;
	}
	
	/**
	 * Square-cornered fill for the subtitle band, which joins the title band at y 180.
	 */
	public ShapeOfDrawType getTitle2BgObject(int tmpColor){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		returnValue.mX = 25f ;
		returnValue.mY = 180f ;
		
		returnValue.mWidth = 670f ;
		returnValue.mHeight = 105f ;
		
		returnValue.mObjWidth = 670f;
		returnValue.mObjHeight = 105f ;
		
		returnValue.mLeftTopRadius = 0f ;
		returnValue.mLeftBottomRadius = 0f ;
		returnValue.mRightTopRadius = 0f ;
		returnValue.mRightBottomRadius = 0f ;
		
		returnValue.mShapeStyle = Style.FILL_AND_STROKE ;
		returnValue.mColor = tmpColor ;
		
		
		return returnValue ;
	}
	
	/**
	 * Bottom band from y 1080 to 1205, with only the bottom corners rounded; the bottom corner
	 * labels start at y 1205.
	 */
	public ShapeOfDrawType getBottomBgObject(int tmpColor){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		returnValue.mX = 25f ;
		returnValue.mY = 1080f ;
		
		returnValue.mWidth = 670f ;
		returnValue.mHeight = 125f ;
		
		returnValue.mObjWidth = 670f;
		returnValue.mObjHeight = 125f ;
		
		returnValue.mLeftTopRadius = 0f ;
		returnValue.mLeftBottomRadius = 30f ;
		returnValue.mRightTopRadius = 0f ;
		returnValue.mRightBottomRadius = 30f ;
		
		returnValue.mShapeStyle = Style.FILL_AND_STROKE ;
		returnValue.mColor = tmpColor ;
		
		
		return returnValue ;
	}
	
	/**
	 * Same as the fixed bottom band but with a caller-chosen top and height.
	 */
	public ShapeOfDrawType getBottomBgObject(int tmpColor, float tmpStartY, float tmpBottomHeight){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		returnValue.mX = 25f ;
		returnValue.mY = tmpStartY ;
		
		returnValue.mWidth = 670f ;
		returnValue.mHeight = tmpBottomHeight ;
		
		returnValue.mObjWidth = 670f;
		returnValue.mObjHeight = tmpBottomHeight ;
		
		returnValue.mLeftTopRadius = 0f ;
		returnValue.mLeftBottomRadius = 30f ;
		returnValue.mRightTopRadius = 0f ;
		returnValue.mRightBottomRadius = 30f ;
		
		returnValue.mShapeStyle = Style.FILL_AND_STROKE ;
		returnValue.mColor = tmpColor ;
		
		
		return returnValue ;
	}
	
	/**
	 * Records only a position; the drawn size comes from the bitmap itself.
	 */
	public ImageOfDrawType getImageDrawObj(float tmpX, float tmpY, Bitmap tmpImg){
		ImageOfDrawType returnValue = new ImageOfDrawType();
		returnValue.mX = tmpX ;
		returnValue.mY = tmpY ;
		
		returnValue.mBp = tmpImg ;
		
		
		return returnValue ;
	}
	
	public ImageOfDrawType getImageDrawObjNotResize(float tmpX, float tmpY, float tmpWidth, float tmpHeight, Bitmap tmpImg){
		ImageOfDrawType returnValue = new ImageOfDrawType();
		returnValue.mX = tmpX ;
		returnValue.mY = tmpY ;
		
		returnValue.mBp = tmpImg ;
		
		return returnValue ;
	}
	
	/**
	 * Fixed-size text with auto sizing off and no typeface.
	 */
	public TextOfDrawType getTxtDrawObj(String tmpTxt, float tmpX, float tmpY, float tmpWidth, float tmpHeight,
			float tmpTxtSize, int tmpColor, HorizontalityAlign tmpHorizontalAlign, boolean tmpMultiLine){
		TextOfDrawType returnValue = new TextOfDrawType();
		
		returnValue.mX = tmpX ;
		returnValue.mY = tmpY ;
		
		returnValue.mWidth = tmpWidth ;
		returnValue.mHeight = tmpHeight ;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = tmpTxtSize ;
		returnValue.mTxtColor = tmpColor ;
		
		returnValue.mIsAutoTxtSize = false ;
		returnValue.mHorizontalityAlig = tmpHorizontalAlign ;
		returnValue.mIsMultiLine = tmpMultiLine ;
		
		return returnValue ;
	}
	
	/**
	 * Same as the overload above, plus a typeface.
	 */
	public TextOfDrawType getTxtDrawObj(String tmpTxt, float tmpX, float tmpY, float tmpWidth, float tmpHeight,
			float tmpTxtSize, int tmpColor, HorizontalityAlign tmpHorizontalAlign, boolean tmpMultiLine, Typeface tmpTypeFace){
		TextOfDrawType returnValue = new TextOfDrawType();
		
		returnValue.mX = tmpX ;
		returnValue.mY = tmpY ;
		
		returnValue.mWidth = tmpWidth ;
		returnValue.mHeight = tmpHeight ;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = tmpTxtSize ;
		returnValue.mTxtColor = tmpColor ;
		
		returnValue.mIsAutoTxtSize = false ;
		returnValue.mHorizontalityAlig = tmpHorizontalAlign ;
		returnValue.mIsMultiLine = tmpMultiLine ;
		returnValue.mTypeFace = tmpTypeFace ;
		
		return returnValue ;
	}
	
	/**
	 * Auto-sized text; the size given is the starting size.
	 */
	public TextOfDrawType getAutoTxtDrawObj(String tmpTxt, float tmpX, float tmpY, float tmpWidth, float tmpHeight,
			float tmpTxtSize, int tmpColor, HorizontalityAlign tmpHorizontalAlign){
		TextOfDrawType returnValue = new TextOfDrawType();
		
		returnValue.mX = tmpX ;
		returnValue.mY = tmpY ;
		
		returnValue.mWidth = tmpWidth ;
		returnValue.mHeight = tmpHeight ;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = tmpTxtSize ;
		returnValue.mTxtColor = tmpColor ;
		
		returnValue.mIsAutoTxtSize = true ;
		returnValue.mHorizontalityAlig = tmpHorizontalAlign ;
		
		return returnValue ;
	}
	
	/**
	 * Auto-sized text that also carries a typeface and a margin.
	 */
	public TextOfDrawType getAutoTxtDrawObj(String tmpTxt, float tmpX, float tmpY, float tmpWidth, float tmpHeight,
			float tmpTxtSize, int tmpColor, HorizontalityAlign tmpHorizontalAlign, Typeface tmpTypeface, float tmpMargin){
		TextOfDrawType returnValue = new TextOfDrawType();
		
		returnValue.mX = tmpX ;
		returnValue.mY = tmpY ;
		
		returnValue.mWidth = tmpWidth ;
		returnValue.mHeight = tmpHeight ;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = tmpTxtSize ;
		returnValue.mTxtColor = tmpColor ;
		
		returnValue.mIsAutoTxtSize = true ;
		returnValue.mHorizontalityAlig = tmpHorizontalAlign ;
		
		returnValue.mTypeFace = tmpTypeface ;
		returnValue.mMargin = tmpMargin ;
		
		return returnValue ;
	}
	
	/**
	 * Filled oval; the box size and the object size are passed separately.
	 */
	public ShapeOfDrawType getPointShape(float tmpX, float tmpY, float tmpWidth, float tmpHeight
			, float tmpObjWidth, float tmpObjHeight
			, int tmpColor){
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		returnValue.mX = tmpX;
		returnValue.mY = tmpY;
		
		returnValue.mWidth = tmpWidth;
		returnValue.mHeight = tmpHeight;
		
		returnValue.mObjWidth = tmpObjWidth;
		returnValue.mObjHeight = tmpObjHeight;
		
		returnValue.mShapeType = ShapeType.OVAL;
		returnValue.mShapeStyle = Style.FILL_AND_STROKE ;
		returnValue.mColor = tmpColor ;
		
		
		return returnValue;
	}
	
	/**
	 * Top-left label at x 50 in a 25 px strip at the top; the height subtracts the 15 px font's
	 * descent.
	 */
	public TextOfDrawType getLeftTopTextDrawObj(String tmpTxt){
		TextOfDrawType returnValue = new TextOfDrawType();
		Paint tmpPaint = new Paint() ;
		tmpPaint.setAntiAlias(true);
		tmpPaint.setTextSize(15f) ;
		tmpPaint.measureText(tmpTxt) ;
		FontMetrics fontMetrics = tmpPaint.getFontMetrics() ;
		
		returnValue.mX = 50f ;
		returnValue.mY = 0f ;
		
		returnValue.mWidth = 100f ;
		returnValue.mHeight = 25f - fontMetrics.descent;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = 15f ;
		returnValue.mTxtColor = Color.BLACK ;
		returnValue.mTypeFace = Typeface.SANS_SERIF ;
		returnValue.mIsAutoTxtSize = false ;
		returnValue.mHorizontalityAlig = HorizontalityAlign.LEFT ;
		
		return returnValue ;
	}
	
	/**
	 * Right-aligns the label to end at x 670 by measuring it first; a 120 px wide text gets mX
	 * 550.
	 */
	public TextOfDrawType getRightTopTextDrawObj(String tmpTxt){
		TextOfDrawType returnValue = new TextOfDrawType();
		Paint tmpPaint = new Paint() ;
		tmpPaint.setAntiAlias(true);
		tmpPaint.setTextSize(15f) ;
		float tmpWidth = tmpPaint.measureText(tmpTxt) ;
		FontMetrics fontMetrics = tmpPaint.getFontMetrics() ;
		
		returnValue.mX = 670f - tmpWidth ;
		returnValue.mY = 0f ;
		
		returnValue.mWidth = tmpWidth ;
		returnValue.mHeight = 25f - fontMetrics.descent ;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = 15f ;
		returnValue.mTxtColor = Color.BLACK ;
		returnValue.mTypeFace = Typeface.SANS_SERIF ;
		returnValue.mIsAutoTxtSize = false ;
		returnValue.mHorizontalityAlig = HorizontalityAlign.RIGHT ;
		
		return returnValue ;
	}
	
	/**
	 * Bottom-left label in the last 25 px of the canvas (1205 + 25 = 1230).
	 */
	public TextOfDrawType getLeftBottomTextDrawObj(String tmpTxt){
		TextOfDrawType returnValue = new TextOfDrawType();
		
		returnValue.mX = 50f ;
		returnValue.mY = 1205f ;
		
		returnValue.mWidth = 700f ;
		returnValue.mHeight = 25f;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = 15f ;
		returnValue.mTxtColor = Color.BLACK ;
		returnValue.mTypeFace = Typeface.SANS_SERIF ;
		returnValue.mIsAutoTxtSize = false ;
		returnValue.mHorizontalityAlig = HorizontalityAlign.LEFT ;
		
		return returnValue ;
	}
	
	/**
	 * Bottom counterpart of getRightTopTextDrawObj, ending at x 670.
	 */
	public TextOfDrawType getRightBottomTextDrawObj(String tmpTxt){
		TextOfDrawType returnValue = new TextOfDrawType();
		Paint tmpPaint = new Paint() ;
		tmpPaint.setAntiAlias(true);
		tmpPaint.setTextSize(15f) ;
		float tmpWidth = tmpPaint.measureText(tmpTxt) ;
		
		returnValue.mX = 670f - tmpWidth;
		returnValue.mY = 1205f ;
		
		returnValue.mWidth = tmpWidth;
		returnValue.mHeight = 25f ;
		
		returnValue.mText = tmpTxt ;
		returnValue.mTxtSize = 15f ;
		returnValue.mTxtColor = Color.BLACK ;
		returnValue.mTypeFace = Typeface.SANS_SERIF ;
		returnValue.mIsAutoTxtSize = false ;
		returnValue.mHorizontalityAlig = HorizontalityAlign.RIGHT ;
		
		return returnValue ;
	}
	
	/**
	 * Defaults to no background image; subclasses may override this and getBgInfoSt together.
	 */
	public boolean hasBgImg(){
		return false ;
	}
	
	public ComponentBgInfoSt getBgInfoSt(){
		return null ;
	}
	
	public abstract Bitmap getLeafletBitmapForLocal(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo
			, String tmpBottomLeftTxt, String tmpPageNumberTxt, String tmpLanguageCd);
	
	/**
	 * getLeafletBitmap and getPrintLeafletBitmap cast this result to CmTitleDataType1.
	 */
	public abstract Object getTitleData(LeafletInfoColumnSt tmlpTitleInfo);
	public abstract ArrayList<Object> getPicData(final ArrayList<PicInfoColumnSt> tmpPicInfoList);
	public abstract Object getPublicData(PublisherInfoColumnSt tmpPublicInfo);
	public abstract Object getDescData(LeafletInfoColumnSt tmpDetailInfo);
	
	
	/**
	 * The black area is always added. A thumbnail and a centered play icon follow only when the id
	 * is above -1 and MediaStore returns a thumbnail, and validityVideo runs in every case. The
	 * mContext parameter hides the field.
	 */
	public void addVideoArea(Context mContext, long tmpContentsId, float tmpDefaultStartX, float tmlpDefaultStartY
			, float tmpVideoAreaWidth, float tmpVideoAreaHeight){
		mArrDrawObj.add(getVideoArea(tmpDefaultStartX, tmlpDefaultStartY, tmpVideoAreaWidth, tmpVideoAreaHeight)) ;
		
		if(tmpContentsId > -1){
			Bitmap thumbNail = MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(),
					tmpContentsId, MediaStore.Images.Thumbnails.MINI_KIND, null);
			Bitmap playIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_video_play) ;
			
			if(thumbNail != null){
				float playIconWidth = playIcon.getWidth();
				float playIconHeight = playIcon.getHeight();
				
				float bmpWidth = thumbNail.getWidth();
				float bmpHeight = thumbNail.getHeight();
				
				float resizeWidth = 0f ;
				float resizeHeight = 0f ;
				
				// Fits the thumbnail inside the area while keeping its aspect ratio. For a 400x300
				// area, a 640x360 thumbnail becomes 400x225 and sits 37.5 px down; a 360x640
				// thumbnail becomes 168.75x300 and sits 115.625 px in.
				if(bmpWidth > bmpHeight){
					resizeWidth = tmpVideoAreaWidth ;
					resizeHeight = (bmpHeight*tmpVideoAreaWidth)/bmpWidth;
					if(resizeHeight > tmpVideoAreaHeight){
						resizeWidth = (resizeWidth*tmpVideoAreaHeight)/resizeHeight;
						resizeHeight = tmpVideoAreaHeight;
					}
				} else {
					resizeHeight = tmpVideoAreaHeight ;
					resizeWidth = (bmpWidth*tmpVideoAreaHeight)/bmpHeight;
					if(resizeWidth > tmpVideoAreaWidth){
						resizeHeight = (resizeHeight*tmpVideoAreaWidth)/resizeWidth;
						resizeWidth = tmpVideoAreaWidth;
					}
				}
				
				float tempOptionTopY = tmlpDefaultStartY + ((tmpVideoAreaHeight - resizeHeight) / 2f) ;
				float tempOptionLeftX =  tmpDefaultStartX + ((tmpVideoAreaWidth - resizeWidth) / 2f) ;
				// getScaledBmp recycles the original thumbnail when it returns a new bitmap, so
				// thumbNail must not be used after this call.
				mArrDrawObj.add(getImageDrawObj(tempOptionLeftX, tempOptionTopY, getScaledBmp((int)resizeWidth, (int)resizeHeight, thumbNail))) ;

				// The play icon keeps its native size and is centered on the whole area, not on
				// the thumbnail.
				tempOptionTopY = tmlpDefaultStartY + ((tmpVideoAreaHeight - playIconHeight) / 2f) ;
				tempOptionLeftX =  tmpDefaultStartX + ((tmpVideoAreaWidth - playIconWidth) / 2f) ;
				mArrDrawObj.add(getImageDrawObj(tempOptionLeftX, tempOptionTopY, getScaledBmp((int)playIconWidth, (int)playIconHeight, playIcon))) ;
			}
			
		}
		
		validityVideo(tmpContentsId);
		
	}
	
	/**
	 * Scales with filtering and then recycles the source if a different bitmap came back; if
	 * createScaledBitmap hands back the same object, the source is kept. tmpBmp must be non-null.
	 */
	public Bitmap getScaledBmp(int width, int height, Bitmap tmpBmp){
		Bitmap returnValue = Bitmap.createScaledBitmap(tmpBmp, width, height, true) ;
		if(tmpBmp != null && !tmpBmp.equals(returnValue)){
			if(!tmpBmp.isRecycled()){
				tmpBmp.recycle();
			}
		}
		return returnValue ;
	}
	
	/**
	 * Returns true only when every character is whitespace, an ASCII letter or digit, a Hangul
	 * jamo or syllable, or one of the listed punctuation marks. An empty string also matches, and
	 * null throws.
	 */
	public boolean isFontAble(String tmpTxt){
		boolean returnValue = true ;
		String regEx = "^[\\sa-zA-Z0-9ㄱ-ㅎㅏ-ㅣ가-힣\\-{}/?\\[\\]\\\\.,;:|)*~`!^_+<>@#$%&=(\"']*$" ;
		returnValue = tmpTxt.matches(regEx) ;
		return returnValue ;
	}
	
}
