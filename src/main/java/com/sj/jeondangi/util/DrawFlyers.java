/*
 * Renders a flyer template as a fixed 720 by 1230 preview bitmap. ComponentDs parses the template
 * JSON into components, and each background, shape, picture slot and description component becomes
 * one or more draw items (ImageOfDrawType, ShapeOfDrawType or TextOfDrawType), collected in
 * component order. A white ARGB_8888 canvas is then created, and each item is handed to
 * CommonLeafletDraw in that same order, so later components paint over earlier ones. getScaledBmp
 * resizes decoded bitmaps, and getImageDrawObj pairs a bitmap with its position.
 */
package com.sj.jeondangi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.sj.jeondangi.draw.CommonLeafletDraw;
import com.sj.jeondangi.ds.flyers.ComponentDs;
import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.prf.BgImgInfoPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.draw.DrawTypeOfLeaflet;
import com.sj.jeondangi.st.draw.ImageOfDrawType;
import com.sj.jeondangi.st.draw.ShapeOfDrawType;
import com.sj.jeondangi.st.draw.TextOfDrawType;
import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;
import com.sj.jeondangi.st.flyers.ComponentDefaultSt;
import com.sj.jeondangi.st.flyers.ComponentDescInfoSt;
import com.sj.jeondangi.st.flyers.ComponentPicInfoSt;
import com.sj.jeondangi.st.flyers.ComponentReturnSt;
import com.sj.jeondangi.st.flyers.ComponentShapeInfoSt;

import java.util.ArrayList;

public class DrawFlyers {

    /**
     * Takes the template JSON and a Context, which is used for parsing, resource colors, drawables
     * and the background file lookup. Returns a newly created bitmap.
     */
    public static Bitmap getFlyersBitmapForInput(String tmpJsonStr, Context tmpContext) {
        ComponentDs componentDs = new ComponentDs(tmpContext);
        ComponentReturnSt componentReturnSt = componentDs.parse(tmpJsonStr, false);

        ArrayList<ComponentDefaultSt> componentList = componentReturnSt.mComponentList;
        HorizontalityAlign al;

        Typeface textTypeface = null;
        ArrayList<String> groupTxtFontNull = new ArrayList<String>();

        /*그린 이미지 정보를 저장해 놓는다.*/
        ArrayList<DrawTypeOfLeaflet> arrDrawObj = new ArrayList<DrawTypeOfLeaflet>();

        //그릴 객체 정보 추출
        for (int i = 0; i < componentList.size(); i++) {
            // Background: looks up the stored file path for mBgImgName. When the path is
            // non-empty, the file is decoded and stretched over the whole 720 by 1230 canvas at
            // the origin. A null or empty path adds nothing.
            if (componentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_BG) //배경 이미지
            {
                ComponentBgInfoSt componentBgInfoSt = (ComponentBgInfoSt) componentList.get(i);

                String bgName = componentBgInfoSt.mBgImgName;
                BgImgInfoPrf bgImgInfoPrf = new BgImgInfoPrf();

                String tmpFilePath = bgImgInfoPrf.getBgFileFullPath(tmpContext, bgName);
                if (tmpFilePath != null && !tmpFilePath.equals(""))
                    arrDrawObj.add(getImageDrawObj(0, 0, getScaledBmp(720, 1230, BitmapFactory.decodeFile(tmpFilePath))));

            } else if (componentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_SHAPE) //도형
            {
                ComponentShapeInfoSt componentShapeInfoSt = (ComponentShapeInfoSt) componentList.get(i);
                // Shape: position, size, corner radii, style, type and border dash values are
                // copied one to one from the component; the fill color is the only value not taken
                // from it.
                ShapeOfDrawType shapeOfDrawType = new ShapeOfDrawType();

                shapeOfDrawType.mX = (componentShapeInfoSt.mMarginLeftPx);
                shapeOfDrawType.mY = (componentShapeInfoSt.mMarginTopPx);
                shapeOfDrawType.mWidth = (componentShapeInfoSt.mWidthPx);
                shapeOfDrawType.mHeight = (componentShapeInfoSt.mHeightPx);

                shapeOfDrawType.mObjWidth = (componentShapeInfoSt.mWidthPx);
                shapeOfDrawType.mObjHeight = (componentShapeInfoSt.mHeightPx);
                shapeOfDrawType.mLeftTopRadius = componentShapeInfoSt.mLeftTopRadius;
                shapeOfDrawType.mLeftBottomRadius = componentShapeInfoSt.mLeftBottomRadius;
                shapeOfDrawType.mRightTopRadius = componentShapeInfoSt.mRightTopRadius;
                shapeOfDrawType.mRightBottomRadius = componentShapeInfoSt.mRightBottomRadius;
                shapeOfDrawType.mShapeStyle = componentShapeInfoSt.mShapeStyle;
                shapeOfDrawType.mShapeType = componentShapeInfoSt.mShapeType;
                shapeOfDrawType.mBorderWidth = componentShapeInfoSt.mBorderWidth;
                shapeOfDrawType.mBorderDashGap = componentShapeInfoSt.mDashGap;
                shapeOfDrawType.mBorderDashWidth = componentShapeInfoSt.mDashWidth;

                // Every shape gets the color_1 resource color, whatever color the component itself
                // holds.
                shapeOfDrawType.mColor =  ContextCompat.getColor(tmpContext, R.color.color_1);

                Log.d("drawShapeTes", String.format("componentShapeInfoSt.mMarginLeftPx : %d, componentShapeInfoSt.mMarginTopPx : %d, componentShapeInfoSt.mWidthPx : %d, componentShapeInfoSt.mHeightPx : %d",
                        componentShapeInfoSt.mMarginLeftPx, componentShapeInfoSt.mMarginTopPx, componentShapeInfoSt.mWidthPx, componentShapeInfoSt.mHeightPx));

                arrDrawObj.add(shapeOfDrawType);

            } else if (componentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_PIC) //사진 선택 버튼
            {
                ComponentPicInfoSt componentPicInfoSt = (ComponentPicInfoSt) componentList.get(i);
                // Picture slot: drawn as three stacked items, first a square-cornered filled
                // rectangle covering the slot, then an add icon and a cancel icon on top of it.
                ShapeOfDrawType tmpShape = new ShapeOfDrawType();
                tmpShape.mX = componentPicInfoSt.mMarginLeftPx;
                tmpShape.mY = componentPicInfoSt.mMarginTopPx;
                tmpShape.mWidth = componentPicInfoSt.mWidthPx;
                tmpShape.mHeight = componentPicInfoSt.mHeightPx;

                tmpShape.mObjWidth = componentPicInfoSt.mWidthPx;
                tmpShape.mObjHeight = componentPicInfoSt.mHeightPx;
                tmpShape.mLeftTopRadius = 0;
                tmpShape.mLeftBottomRadius = 0;
                tmpShape.mRightTopRadius = 0;
                tmpShape.mRightBottomRadius = 0;
                tmpShape.mShapeStyle = Paint.Style.FILL_AND_STROKE;

                tmpShape.mColor = ContextCompat.getColor(tmpContext, R.color.color_1);

                arrDrawObj.add(tmpShape);

                // The add icon is scaled to 64 by 46 and centred in the slot. For a slot at left
                // 10 with width 300, x = 10 + (300 - 64) / 2 = 128, and y is found the same way
                // from top and height. Integer division drops the half pixel when the difference
                // is odd.
                int tmpWidth = 64;
                int tmpHeight = 46;
                int tmpX = componentPicInfoSt.mMarginLeftPx + (componentPicInfoSt.mWidthPx - tmpWidth) / 2;
                int tmpY = componentPicInfoSt.mMarginTopPx + (componentPicInfoSt.mHeightPx - tmpHeight) / 2;
                Bitmap tmpBmp = BitmapFactory.decodeResource(tmpContext.getResources(), R.drawable.pic_add);
                arrDrawObj.add(getImageDrawObj(tmpX, tmpY, getScaledBmp(tmpWidth, tmpHeight, tmpBmp)));

                // The cancel icon is scaled to 52 by 51 and placed near the bottom right, 62 px in
                // from the right edge and 61 px up from the bottom. With left 10 and width 300,
                // its x is 10 + 300 - 62 = 248.
                tmpWidth = 52;
                tmpHeight = 51;
                tmpX = componentPicInfoSt.mMarginLeftPx + (componentPicInfoSt.mWidthPx - (52 + 10));
                tmpY = componentPicInfoSt.mMarginTopPx + (componentPicInfoSt.mHeightPx - (50 + 11));
                tmpBmp = BitmapFactory.decodeResource(tmpContext.getResources(), R.drawable.edt_cancel);
                arrDrawObj.add(getImageDrawObj(tmpX, tmpY, getScaledBmp(tmpWidth, tmpHeight, tmpBmp)));

            } else if (componentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_DESC) //문구 추가
            {
                ComponentDescInfoSt componentDescInfoSt = (ComponentDescInfoSt) componentList.get(i);
                TextOfDrawType textOfDrawType = new TextOfDrawType();

                // mTextAlign maps 1 to CENTER, 2 to RIGHT and 3 to LEFT; any other value keeps the
                // CENTER default.
                al = HorizontalityAlign.CENTER;

                if (componentDescInfoSt.mTextAlign == 1)
                    al = HorizontalityAlign.CENTER;
                else if (componentDescInfoSt.mTextAlign == 2)
                    al = HorizontalityAlign.RIGHT;
                else if (componentDescInfoSt.mTextAlign == 3)
                    al = HorizontalityAlign.LEFT;

                if (componentDescInfoSt.mTextAlign == 1)
                    al = HorizontalityAlign.CENTER;
                else if (componentDescInfoSt.mTextAlign == 2)
                    al = HorizontalityAlign.RIGHT;
                else if (componentDescInfoSt.mTextAlign == 3)
                    al = HorizontalityAlign.LEFT;

                // Color.argb packs the four 0 to 255 channels into one int, so alpha 255 with red,
                // green and blue all 0 gives opaque black.
                int tmpColor = Color.argb(componentDescInfoSt.mTextColorA, componentDescInfoSt.mTextColorR, componentDescInfoSt.mTextColorG, componentDescInfoSt.mTextColorB);
                textOfDrawType.mTxtColor = tmpColor;
                textOfDrawType.mText = componentDescInfoSt.mKrHint;

                textOfDrawType.mX = (componentDescInfoSt.mMarginLeftPx);
                textOfDrawType.mY = (componentDescInfoSt.mMarginTopPx);
                textOfDrawType.mWidth = (componentDescInfoSt.mWidthPx);
                textOfDrawType.mHeight = (componentDescInfoSt.mHeightPx);

                // Text is drawn at the component's fixed pixel size, with no automatic fitting and
                // zero margin. It uses textTypeface, which is still null at this point.
                textOfDrawType.mTxtSize = (float) componentDescInfoSt.mTextSizePx;
                textOfDrawType.mHorizontalityAlig = al;
                textOfDrawType.mTypeFace = textTypeface;

                textOfDrawType.mIsAutoTxtSize = false;
                textOfDrawType.mMargin = 0;

                arrDrawObj.add(textOfDrawType);
            }
        }


        CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
        // The output size matches the background scaling above, so a background covers the canvas
        // exactly; ARGB_8888 keeps a full alpha channel for the drawn items.
        Bitmap returnValue = Bitmap.createBitmap(720, 1230, Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(returnValue);
        // Filled white first, so any area no item covers comes out white rather than transparent.
        // This includes the whole canvas when no background path is found.
        mCanvas.drawRGB(255, 255, 255);

        Log.d("drawTexst", String.format("cnt : %d", arrDrawObj.size()));

        // Items are dispatched by runtime type in insertion order; an item of any other type is
        // skipped.
        for (int i = 0; i < arrDrawObj.size(); i++) {
            if (arrDrawObj.get(i) instanceof TextOfDrawType) {
                TextOfDrawType txtOfDrawType = (TextOfDrawType) arrDrawObj.get(i);

                if (groupTxtFontNull.contains(txtOfDrawType.mGroup))
                    txtOfDrawType.mTypeFace = null;

                leafletDraw.drawText(txtOfDrawType, mCanvas);
            } else if (arrDrawObj.get(i) instanceof ShapeOfDrawType) {
                leafletDraw.drawShape((ShapeOfDrawType) arrDrawObj.get(i), mCanvas);
            } else if (arrDrawObj.get(i) instanceof ImageOfDrawType) {
                leafletDraw.drawImage((ImageOfDrawType) arrDrawObj.get(i), mCanvas);
            }
        }

        return returnValue;
    }


    /**
     * Returns tmpBmp resized to exactly tmpWidth by tmpHeight with filtering on, ignoring its
     * aspect ratio.
     */
    public static Bitmap getScaledBmp(int tmpWidth, int tmpHeight, Bitmap tmpBmp) {
        Bitmap returnValue = Bitmap.createScaledBitmap(tmpBmp, tmpWidth, tmpHeight, true);
        // createScaledBitmap can hand back the same object when the size already matches, so the
        // source is recycled only when a distinct bitmap came back. Recycling in that other case
        // would free the bitmap being returned. After this call the caller must not use tmpBmp
        // again.
        if (tmpBmp != null && !tmpBmp.equals(returnValue)) {
            if (!tmpBmp.isRecycled())
                tmpBmp.recycle();
        }

        return returnValue;
    }

    /**
     * Wraps a bitmap and its top-left coordinates in an ImageOfDrawType for the draw loop; the
     * same bitmap object is stored in it.
     */
    public static ImageOfDrawType getImageDrawObj(float tmpX, float tmpY, Bitmap tmpImg) {
        ImageOfDrawType returnValue = new ImageOfDrawType();
        returnValue.mX = tmpX;
        returnValue.mY = tmpY;
        returnValue.mBp = tmpImg;

        return returnValue;
    }
}
