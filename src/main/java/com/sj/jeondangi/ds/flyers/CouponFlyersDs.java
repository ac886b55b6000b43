/*
 * Renders a coupon leaflet into a new 720x1230 bitmap. getBgImgPath first collects draw
 * descriptors for the shared frame from getCommonBg: a rounded border, a filled title band and
 * three small ovals. It then appends content chosen by the coupon type index: a stamp grid, an
 * emoticon with text, an emoticon alone, or an emoticon with ticket text. After a white fill, each
 * descriptor is handed to CommonLeafletDraw in list order, so later entries paint over earlier
 * ones. The builder methods only fill fields on fresh descriptor objects, and no state is kept in
 * fields between calls.
 */
package com.sj.jeondangi.ds.flyers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.draw.CommonLeafletDraw;
import com.sj.jeondangi.enu.draw.ShapeType;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.draw.DrawTypeOfLeaflet;
import com.sj.jeondangi.st.draw.ImageOfDrawType;
import com.sj.jeondangi.st.draw.ShapeOfDrawType;
import com.sj.jeondangi.st.draw.TextOfDrawType;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

public class CouponFlyersDs {

	/**
	 * Coupon type indices compared in getBgImgPath; any other value falls through every branch and
	 * yields the frame alone.
	 */
	public final static int COUPON_TYPE_STAMP = 1;
	public final static int COUPON_TYPE_COMMON = 2;
	public final static int COUPON_TYPE_DISCOUNT = 3;
	public final static int COUPON_TYPE_TICKET = 4;


    /**
     * Stamp count indices 1 to 5, giving 8 to 12 stamps in getStampContents.
     */
    public final static int STAMP_COUNT_8 = 1;
    public final static int STAMP_COUNT_9 = 2;
    public final static int STAMP_COUNT_10 = 3;
    public final static int STAMP_COUNT_11 = 4;
    public final static int STAMP_COUNT_12 = 5;

    /**
     * Emoticon indices read by getEmoticon; the common, discount and ticket branches pass the
     * content index through as this selector, and 0 or any unlisted value adds no image.
     */
    public final static int EMOTICON_TYPE_0 = 0;
    public final static int EMOTICON_TYPE_CHICKEN = 1;
    public final static int EMOTICON_TYPE_NOODLE = 2;
    public final static int EMOTICON_TYPE_JOKBAL = 3;
    public final static int EMOTICON_TYPE_MEAL = 4;


    /**
     * Returns a newly created bitmap owned by the caller; the colour index is resolved through
     * SpContantsValue into a main colour and a weaker companion colour used by every builder.
     */
    public Bitmap getBgImgPath(Context context , int tmpTypeIndex, int tmpContnetsTypeIdex, int tmpColorIndex) {
		Bitmap returnValue = null;;
		// 기본이 될 color
		int colorOfType = SpContantsValue.getColorOfType(context, tmpColorIndex);
        // 약한 color
        int weakColorOfType = SpContantsValue.getWeakColorOfType(context , tmpColorIndex);

		// The frame goes into the list first so that all type-specific content is drawn on top of
		// it.
		ArrayList<DrawTypeOfLeaflet> dataList = getCommonBg(context , colorOfType);

        Log.d("drawIndexTest", String.format("tmpTypeIndex : %d, COUPON_TYPE_STAMP : %d, COUPON_TYPE_COMMON : %d, COUPON_TYPE_DISCOUNT : %d, COUPON_TYPE_TICKET : %d"
        , tmpTypeIndex, COUPON_TYPE_STAMP, COUPON_TYPE_COMMON,COUPON_TYPE_DISCOUNT,COUPON_TYPE_TICKET));

		if(COUPON_TYPE_STAMP == tmpTypeIndex) {
			dataList.addAll(getStampContents(tmpContnetsTypeIdex , colorOfType , weakColorOfType));
		} else if(COUPON_TYPE_COMMON == tmpTypeIndex) {
			String txt = context.getString(R.string.coupon_draw_point_title);
			dataList.addAll(getCommonContents(context , tmpContnetsTypeIdex , colorOfType,weakColorOfType,txt));
		} else if(COUPON_TYPE_DISCOUNT == tmpTypeIndex) {
			// The discount branch adds only the emoticon, directly into dataList, with no text.
			getEmoticon(context, tmpContnetsTypeIdex, dataList);
		} else if(COUPON_TYPE_TICKET == tmpTypeIndex) {
			String txt = context.getString(R.string.coupon_draw_meal_title);
			dataList.addAll(getTicketContents(context , tmpContnetsTypeIdex , colorOfType,weakColorOfType, txt));
		}
		// The fixed size matches the frame geometry: the border spans x 13 to 707 and y 28 to
		// 1202, leaving 13 px and 28 px margins.
		returnValue = Bitmap.createBitmap(720, 1230, Bitmap.Config.ARGB_8888);
		Canvas leafletCanvas = new Canvas(returnValue);

		// Opaque white fill, since a new ARGB_8888 bitmap starts fully transparent.
		leafletCanvas.drawARGB(255, 255, 255, 255);


		CommonLeafletDraw commonLeafletDraw = new CommonLeafletDraw();
        Log.d("coupon db test", String.format("mContentsType : %d, mImgType : %d, mDesignType : %d, size : %d",tmpTypeIndex, tmpContnetsTypeIdex, tmpColorIndex, dataList.size()));

		// Dispatches on runtime type; list order is paint order, and a DrawTypeOfLeaflet that is
		// none of the three subclasses is skipped.
		for (int index = 0; index < dataList.size(); index++) {

			if (dataList.get(index) instanceof TextOfDrawType) {
				TextOfDrawType bodyDrawObject = (TextOfDrawType) dataList.get(index);
				commonLeafletDraw.drawText(bodyDrawObject, leafletCanvas);
			} else if (dataList.get(index) instanceof ShapeOfDrawType) {
				ShapeOfDrawType shapeOfDrawType = (ShapeOfDrawType) dataList.get(index);
				commonLeafletDraw.drawShape(shapeOfDrawType, leafletCanvas);
			} else if (dataList.get(index) instanceof ImageOfDrawType) {
				ImageOfDrawType imageOfDrawType = (ImageOfDrawType) dataList.get(index);
				commonLeafletDraw.drawImage(imageOfDrawType, leafletCanvas);
			}
		}
		return returnValue;
	}



	/**
	 * The border uses black when the main colour equals the gray resource colour, otherwise the
	 * main colour; the title band and ovals always use the main colour.
	 */
	public ArrayList<DrawTypeOfLeaflet> getCommonBg(Context context , int tmpColorOfType) {
		ArrayList<DrawTypeOfLeaflet> returnValue = new ArrayList<DrawTypeOfLeaflet>();

		int lineColor = Color.BLACK;

		if(tmpColorOfType != ContextCompat.getColor(context, R.color.leaflet_line_gray_color)) {
			lineColor = tmpColorOfType;
		}

		returnValue.add(getWhileBorder(lineColor));
		returnValue.add(getTitleBgObject(context ,tmpColorOfType));

		// 기본 point 그리기
		ArrayList<DrawTypeOfLeaflet> pointObjectList = getPointObject(tmpColorOfType);
		if(null != pointObjectList && pointObjectList.size() > 0) {
			returnValue.addAll(pointObjectList);
		}

		return  returnValue;
	}

	/**
	 * Stroked rectangle with 30 px corner radii on all four corners; 13 + 694 = 707 leaves a 13 px
	 * margin on each side of the 720 px canvas.
	 */
	public ShapeOfDrawType getWhileBorder(int tmpColorOfType) {
		ShapeOfDrawType shapeOfDrawType = new ShapeOfDrawType();

		shapeOfDrawType.mX = 13f;
		shapeOfDrawType.mY = 28f;
		shapeOfDrawType.mWidth = 694f;
		shapeOfDrawType.mHeight = 1174f;
		shapeOfDrawType.mObjWidth = 694f;
		shapeOfDrawType.mObjHeight = 1174f;

		shapeOfDrawType.mLeftTopRadius = 30f;
		shapeOfDrawType.mLeftBottomRadius = 30f;
		shapeOfDrawType.mRightTopRadius = 30f;
		shapeOfDrawType.mRightBottomRadius = 30f;

		shapeOfDrawType.mShapeStyle = Paint.Style.STROKE;
        shapeOfDrawType.mColor = tmpColorOfType;

		return shapeOfDrawType;
	}

	/**
	 * The band covers x 25 to 695 and y 38 to 202, so its bottom edge lines up with the y of 202
	 * where the content areas start.
	 */
	public ShapeOfDrawType getTitleBgObject(Context context ,int tmpColorOfType) {

		ShapeOfDrawType returnValue = new ShapeOfDrawType();

		// Only the top corners take this dimension-based radius; the bottom corners stay square
		// where the band meets the content area.
		int radius = context.getResources().getDimensionPixelOffset(R.dimen.title_radius_8dp);

		Log.d("radius value test", String.format("radius : %d",radius));

		returnValue.mX = 25f;
		returnValue.mY = 38f;
		returnValue.mWidth = 670f;
		returnValue.mHeight = 164f;
		returnValue.mObjWidth = 670f;
		returnValue.mObjHeight = 164f;

		returnValue.mLeftTopRadius = radius;
		returnValue.mLeftBottomRadius = 0f;
		returnValue.mRightTopRadius = radius;
		returnValue.mRightBottomRadius = 0f;

		returnValue.mShapeStyle = Paint.Style.FILL_AND_STROKE;
        returnValue.mColor = tmpColorOfType;


		return returnValue;
	}


	/**
	 * Three ovals at x 35, each 17 wide and 58 high, stepped by 58 + 5 = 63: y 997.5, 1060.5 and
	 * 1123.5, the last ending at 1181.5, inside the border bottom of 1202.
	 */
	public ArrayList<DrawTypeOfLeaflet> getPointObject(int tmpColorOfType) {
		ArrayList<DrawTypeOfLeaflet> returnValue = new ArrayList<DrawTypeOfLeaflet>();
		float locationX = 35f;
		float locationY = 997.5f;
		float changeMarginY = 5f;
		float height = 58f;
		float radius = 17f;

		for(int index = 0; index < 3; index++) {

			float setY = locationY + ( index * height ) + (index * changeMarginY);
			returnValue.add(getPointShape(locationX ,setY ,radius , height, radius, radius, tmpColorOfType) );
		}


		return  returnValue;
	}

	/**
	 * The slot size (mWidth/mHeight) and the oval size (mObjWidth/mObjHeight) are passed
	 * separately; stamps use a 198x194 slot with a 174x174 oval.
	 */
	public ShapeOfDrawType getPointShape(float tmpX, float tmpY, float tmpWidth, float tmpHeight, float tmpObjWidth, float tmpObjHeight, int tmpColorOfType) {
		ShapeOfDrawType returnValue = new ShapeOfDrawType();
		Log.d("coupon draw test", String.format("getPointShape tmpX : %s, tmpWidth : %s", tmpX, tmpWidth));

		returnValue.mX = tmpX;
		returnValue.mY = tmpY;
		returnValue.mWidth = tmpWidth;
		returnValue.mHeight = tmpHeight;
		returnValue.mObjWidth = tmpObjWidth;
		returnValue.mObjHeight = tmpObjHeight;
		returnValue.mShapeType = ShapeType.OVAL;
		returnValue.mShapeStyle = Paint.Style.FILL_AND_STROKE;
        returnValue.mColor = tmpColorOfType;

		return  returnValue;
	}

	/**
	 * Field-for-field copy into a text descriptor; the auto-size flag and bold style are passed on
	 * to CommonLeafletDraw unchanged.
	 */
	public TextOfDrawType getTxtDrawObj(String tmpTxt, float tmpX, float tmpY, float tmpWidth, float tmpHeight, float tmpTxtSize, int tmpColor, Typeface tmpTypeFace, boolean tmpIsAuto, Paint.Style tmpStyle , int tmpBoldStyle) {
		TextOfDrawType returnValue = new TextOfDrawType();
		returnValue.mX = tmpX;
		returnValue.mY = tmpY;
		returnValue.mWidth = tmpWidth;
		returnValue.mHeight = tmpHeight;
		returnValue.mText = tmpTxt;
		returnValue.mTxtSize = tmpTxtSize;
		returnValue.mTxtColor = tmpColor;
		returnValue.mIsAutoTxtSize = tmpIsAuto;
		returnValue.mTypeFace = tmpTypeFace;
		returnValue.mShapeStyle = tmpStyle;
		returnValue.mTypefaceBolde = tmpBoldStyle;

		return returnValue;
	}

	/**
	 * The image is scaled to the given size, truncated to int pixels.
	 */
	public ImageOfDrawType getImageDrawObj(float tmpX, float tmpY, float tmpWidth, float tmpHeight, Bitmap tmpImg) {
		ImageOfDrawType returnValue = new ImageOfDrawType();
		returnValue.mX = tmpX;
		returnValue.mY = tmpY;
		returnValue.mBp = Bitmap.createScaledBitmap(tmpImg, (int) tmpWidth, (int)tmpHeight, true);

		// createScaledBitmap may return the same instance when no scaling is needed, so the source
		// is recycled only when a new bitmap was produced; callers must not reuse tmpImg
		// afterwards.
		if(null != tmpImg && !tmpImg.equals(returnValue.mBp) && !tmpImg.isRecycled()) {
			tmpImg.recycle();
		}

		return returnValue;
	}


	/**
	 * Lays out stamps in rows of three, vertically centred in the 805.5 px content area. For 8
	 * stamps there are 3 rows (582 px), top y 202 + 111.75 = 313.75, with rows of 3, 3, 2. For 12
	 * stamps there are 4 rows (776 px), top 216.75, with rows of 3, 3, 3, 3.
	 */
	public ArrayList<DrawTypeOfLeaflet> getStampContents(int tmpContnetsTypeIdex , int tmpColorOfType , int tmpWeakColorOfType) {
		// x,y,width , height , whileAreaWidth , whileAreaHeight
		float locationX = 63f;
		float locationY = 202f;
		float pointWidth = 198f;
		float pointHeight = 194f;
        float freeWidthNHeight = 174f;
		float whileAreaWidth = 600f;
		float whileAreaHeight = 805.5f;
        float calculSquare = 0f;
        int lineCount = 4;
        int lastCount = 0;
        float txtSize = 40f;

        switch(tmpContnetsTypeIdex) {
            case STAMP_COUNT_8 :
            case STAMP_COUNT_9 :
                lineCount = 3;
                calculSquare = pointHeight * lineCount;
                locationY += ((whileAreaHeight - calculSquare) / 2);

                if(tmpContnetsTypeIdex == STAMP_COUNT_8) {
                    lastCount = 2;
                } else {
                    lastCount = 3;
                }


                break;
            default :


                calculSquare = pointHeight * lineCount;
                locationY += ((whileAreaHeight - calculSquare) / 2);

                if(tmpContnetsTypeIdex == STAMP_COUNT_10) {
                    lastCount = 1;
                } else if(tmpContnetsTypeIdex == STAMP_COUNT_11){
                    lastCount = 2;
                } else if(tmpContnetsTypeIdex == STAMP_COUNT_12) {
                    lastCount = 3;
                }

                break;
        }

		// Only the last row gets the shortened count and the FREE stamp.
		int freeLocation = lineCount - 1;

		ArrayList<DrawTypeOfLeaflet> returnValue = new ArrayList<DrawTypeOfLeaflet>();

		for(int y = 0; y < lineCount; y++) {

            int rowCount = 3;

            if(freeLocation == y) {
                rowCount = lastCount;
            }

            float setX = locationX;

            // A full row of three spans 594 px from x 63. One stamp is centred at 63 + 300 - 99 =
            // 264. Two stamps start at 63 + 300 - 198 = 165, which centres the pair.
            switch(rowCount) {
                case 1 :
                    setX += ((whileAreaWidth / 2) - (pointWidth / 2));
                    break;
                case 2 :
                    setX += ((whileAreaWidth / 2) - pointWidth);
                    break;
            }

            float setY = locationY + (y * pointHeight);

			for(int index = 0; index < rowCount; index++) {

				float changeX = setX + (index * pointWidth);

				// The last slot of the last row gets a main-colour oval with "FREE" in the weak
				// colour over it; every other slot gets a weak-colour oval.
				if(freeLocation == y && (index == rowCount - 1)) {
					returnValue.add(getPointShape(changeX, setY , pointWidth , pointHeight , freeWidthNHeight, freeWidthNHeight, tmpColorOfType));
					returnValue.add(getTxtDrawObj("FREE", changeX, setY , pointWidth , pointHeight , txtSize, tmpWeakColorOfType, null, false, Paint.Style.FILL_AND_STROKE , 0));
				} else {
					returnValue.add(getPointShape(changeX, setY , pointWidth , pointHeight , freeWidthNHeight, freeWidthNHeight, tmpWeakColorOfType));
				}
			}
		}


		return returnValue;
	}


	/**
	 * Adds the emoticon, then the same text twice over the whole content area: a weak-colour fill
	 * followed by a main-colour stroke with identical geometry, so the outline traces the fill.
	 */
	public ArrayList<DrawTypeOfLeaflet> getCommonContents(Context context , int tmpContnetsTypeIdex , int tmpColorOfType , int tmpWeakColorOfType ,  String tmpTxt) {
		// x,y,width , height , whileAreaWidth , whileAreaHeight
		float locationX = 63f;
		float locationY = 202f;
		float whileAreaWidth = 600f;
		float whileAreaHeight = 805.5f;

		ArrayList<DrawTypeOfLeaflet> returnValue = new ArrayList<DrawTypeOfLeaflet>();

		getEmoticon(context, tmpContnetsTypeIdex, returnValue);

		Typeface typeFace = null;
		float txtSize = 256f;

		// The asset typeface is loaded only when the text passes isFontAble and Util.isKorean
		// reports true; otherwise the typeface stays null.
		if(isFontAble(tmpTxt) && Util.isKorean(context)) {
            Log.d("drawIndexTest" , String.format("tmpTxt : %s", tmpTxt));
			typeFace = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.font_name_Daum_SemiBold));
		} else {
            Log.d("drawIndexTest" , String.format("else"));
		}

		returnValue.add(getTxtDrawObj(tmpTxt, locationX, locationY , whileAreaWidth, whileAreaHeight, txtSize, tmpWeakColorOfType ,typeFace , true, Paint.Style.FILL, Typeface.BOLD));
		returnValue.add(getTxtDrawObj(tmpTxt, locationX, locationY , whileAreaWidth, whileAreaHeight, txtSize, tmpColorOfType ,typeFace , true, Paint.Style.STROKE, Typeface.BOLD));

		return returnValue;
	}

	/**
	 * Same layering as getCommonContents, but at size 500 with a FILL_AND_STROKE first pass and no
	 * custom typeface.
	 */
	public ArrayList<DrawTypeOfLeaflet> getTicketContents(Context context , int tmpContnetsTypeIdex , int tmpColorOfType , int tmpWeakColorOfType, String tmpTxt) {
		// x,y,width , height , whileAreaWidth , whileAreaHeight
		float locationX = 63f;
		float locationY = 202f;
		float whileAreaWidth = 600f;
		float whileAreaHeight = 805.5f;

		ArrayList<DrawTypeOfLeaflet> returnValue = new ArrayList<DrawTypeOfLeaflet>();

		getEmoticon(context, tmpContnetsTypeIdex, returnValue);

		float txtSize = 500f;

		returnValue.add(getTxtDrawObj(tmpTxt, locationX, locationY , whileAreaWidth, whileAreaHeight, txtSize, tmpWeakColorOfType ,null , true, Paint.Style.FILL_AND_STROKE, Typeface.BOLD));
		returnValue.add(getTxtDrawObj(tmpTxt, locationX, locationY , whileAreaWidth, whileAreaHeight, txtSize, tmpColorOfType ,null , true, Paint.Style.STROKE, Typeface.BOLD));

		return returnValue;
	}


	/**
	 * Appends at most one image to the caller's list instead of returning one; the 500x500 box at
	 * x 110 is horizontally centred, since 110 + 500 + 110 = 720.
	 */
	public void getEmoticon(Context context , int tmpContnetsTypeIdex, ArrayList<DrawTypeOfLeaflet> tmpDrawList) {
		// x,y,width , height , whileAreaWidth , whileAreaHeight
		float locationX = 110f;
		float locationY = 365f;
		float whileAreaWidth = 500f;
		float whileAreaHeight = 500f;

		int imgResourceId = 0;


		if(tmpContnetsTypeIdex == EMOTICON_TYPE_CHICKEN) {
			imgResourceId = R.drawable.ic_draw_emoticon_chicken;
		} else if(tmpContnetsTypeIdex == EMOTICON_TYPE_NOODLE) {
			imgResourceId = R.drawable.ic_draw_emoticon_noodle;
		} else if(tmpContnetsTypeIdex == EMOTICON_TYPE_JOKBAL) {
			imgResourceId = R.drawable.ic_draw_emoticon_jokbal;
		} else if(tmpContnetsTypeIdex == EMOTICON_TYPE_MEAL) {
			imgResourceId = R.drawable.ic_draw_emoticon_meal;
		} else {
			return;
		}

		// The resource is decoded on every call, and the decoded bitmap is recycled inside
		// getImageDrawObj once it has been scaled.
		tmpDrawList.add(getImageDrawObj(locationX, locationY , whileAreaWidth, whileAreaHeight , BitmapFactory.decodeResource(context.getResources(), imgResourceId)));

	}

	/**
	 * Returns true only when the whole string consists of whitespace, word characters, Korean jamo
	 * or syllables, and the listed punctuation; an empty string also matches, and a null tmpTxt
	 * throws NullPointerException.
	 */
	public boolean isFontAble(String tmpTxt){
		boolean returnValue = true;
		if(tmpTxt.matches("^[\\s\\wㄱ-ㅎㅏ-ㅣ가-힣\\-{}/?\\[\\]\\\\.,;:|)*~`!^_+<>@#$%&=(\"']*$")){
			Log.d("text check test","only txt true");
			returnValue = true;
		}else{
			Log.d("text check test","not only txt false");
			returnValue = false;
		}
		return returnValue;
	}



}
