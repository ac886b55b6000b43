/*
 * Builds the bitmap for one leaflet layout. It fills the draw-object list inherited from
 * CommonLeafletBitmap and then paints that list onto the inherited canvas. Each bitmap entry point
 * first lets the superclass prepare the bitmap, then appends objects in a fixed order: border,
 * title and bottom backgrounds, two titles, the picture or video area, the description list with
 * its detail box, and the phone row. A loop then hands each object to CommonLeafletDraw by its
 * runtime type, so later entries paint over earlier ones. The get*Data methods turn stored columns
 * into drawing structs, and the validity* methods report per-field status to the mValidity handler
 * when one is set.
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
 * All coordinates and sizes in this class are absolute canvas pixels for one fixed layout, so
 * moving one area means checking its neighbours' numbers too.
 */
public class FindLeafletBitmap extends CommonLeafletBitmap {

    /**
     * Returns the superclass bitmap after this layout has been painted onto it. Any exception
     * anywhere in the sequence is logged and turned into null, so the caller gets either a fully
     * drawn bitmap or null.
     */
    @Override
    public Bitmap getLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt, String tmpBottomRightTxt, String tmpLanguageCd) {
        Bitmap returnValue = null;
        try {
            CmTitleDataType1 titleAreaInfo;

            // The watermark position is set before the superclass call so that call sees it; the
            // four values are passed through unchanged.
            setWarterMarkPosition(300, 605, 581, 584);
            returnValue  = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);

            // With no bitmap from the superclass there is nothing to draw on, so the method stops
            // before appending any objects.
            if(returnValue == null)
                return null;

            titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);

            // One colour derived from the design type tints the border, the title background and
            // the bottom band.
            int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

            // Append order is paint order: the border and backgrounds go first so that the titles,
            // pictures and text land on top of them.
            mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
            mArrDrawObj.add(getTitle1BgObject(designTypeColor));
            mArrDrawObj.add(getBottomBgObject(designTypeColor));
            mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));
            mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2, Color.BLACK, mContext));
            // The image type decides between one wide picture slot and two side-by-side slots.
            addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
            addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
            // The two-argument overload is the one that draws; the one-argument override below is
            // empty.
            addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);

            /**
             * drawImage(ImageOfDrawType) - 이미지를 그리고자 할 때
             * drawText(TextOfDrawType) - 텍스트를 그리고자 할 때
             */
            TextOfDrawType     textData  = null;
            ImageOfDrawType    imageData = null;
            ShapeOfDrawType    shapeData = null;
            CommonLeafletDraw leafletDraw = new CommonLeafletDraw();

            // Each entry is dispatched by its runtime type; an entry that is none of the three
            // draw types is skipped without notice.
            for(int i = 0; i < mArrDrawObj.size(); i++) {
                if(mArrDrawObj.get(i) instanceof TextOfDrawType) {
                    textData  = (TextOfDrawType) mArrDrawObj.get(i);
                    leafletDraw.drawText(textData, mCanvas);
                } else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType) {
                    shapeData = (ShapeOfDrawType) mArrDrawObj.get(i);
                    leafletDraw.drawShape(shapeData, mCanvas);
                } else if(mArrDrawObj.get(i) instanceof ImageOfDrawType) {
                    imageData = (ImageOfDrawType) mArrDrawObj.get(i);
                    leafletDraw.drawImage(imageData, mCanvas);
                }
            }
        } catch (Exception e) {
            Log.d("oom test", String.format("FindLeafletBitmap :::: exception e : %s", e.getMessage()));
            returnValue = null;
        }

        return returnValue;
    }

    /**
     * Paints the same layers in the same order as getLeafletBitmap, but without the watermark
     * setup, the null check or the exception handler, so a failure propagates to the caller.
     */
    @Override
    public Bitmap getPrintLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpLanguageCd) {
        Bitmap returnValue = super.getPrintLeafletBitmap(tmpContext, tmpLeafletInfo, tmpLanguageCd);

        CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);

        int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

        mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
        mArrDrawObj.add(getTitle1BgObject(designTypeColor));
        mArrDrawObj.add(getBottomBgObject(designTypeColor));
        mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor,mContext));
        mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2, Color.BLACK,mContext));
        addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
        addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
        addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);

        /**
         * drawImage(ImageOfDrawType) - 이미지를 그리고자 할 때
         * drawText(TextOfDrawType) - 텍스트를 그리고자 할 때
         */
        TextOfDrawType     textData  = null;
        ImageOfDrawType    imageData = null;
        ShapeOfDrawType    shapeData = null;
        CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
        for(int i = 0; i < mArrDrawObj.size(); i++) {
            if(mArrDrawObj.get(i) instanceof TextOfDrawType) {
                textData  = (TextOfDrawType) mArrDrawObj.get(i);
                leafletDraw.drawText(textData, mCanvas);
            } else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType) {
                shapeData = (ShapeOfDrawType) mArrDrawObj.get(i);
                leafletDraw.drawShape(shapeData, mCanvas);
            } else if(mArrDrawObj.get(i) instanceof ImageOfDrawType) {
                imageData = (ImageOfDrawType) mArrDrawObj.get(i);
                leafletDraw.drawImage(imageData, mCanvas);
            }
        }
        return returnValue;
    }

    /**
     * 사진영역 draw 객체를 만든다.(이미지 타입에 따라 넓은 사진 영역 1개 또는 사진 영역 2개가 들어간다.)
     * @param tmpArrPicInfoColumnSt
     * @param tmpImageType
     */
    @Override
    public void addPicAreaDrawObj(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt, int tmpImageType) {
        // Both tag values are read from resources, but only the second is compared below; any
        // other image type, including the first tag, gets the two-slot layout.
        final int titlePicType  = mContext.getResources().getInteger(R.integer.tag_find_leaflet_image_type_1);
        final int titleTextType = mContext.getResources().getInteger(R.integer.tag_find_leaflet_image_type_2);

        // The default slot is 334 by 326 at (25, 295) with a 2 px gap. The second slot then starts
        // at 25 + 334 + 2 = 361 and ends at 695, the same right edge as the single 670-wide slot
        // (25 + 670 = 695).
        float picStartX    = 25   ;
        float picStartY    = 295  ;
        float picWidth     = 334  ;
        float picHeight    = 326  ;
        float picCap       = 2    ;
        ArrayList<Object> picAreaInfo = null;
        Bitmap    picDefaultBitmap  = null;
        String    readyDesc         = mContext.getResources().getString(R.string.preview_pic_default_txt);
        ArrayList<PicLayoutInfoST> arrPicDraw = new ArrayList<PicLayoutInfoST>();

        // getPicData returns an empty list rather than null, so the loop below runs zero times
        // when no pictures were given.
        picAreaInfo = getPicData(tmpArrPicInfoColumnSt);
        Log.d("find leaflet image test", String.format("imgType2 : %d, tmpImageType : %d", titleTextType, tmpImageType));

        // Wide layout: one 670 by 326 slot with its own placeholder drawable.
        if(tmpImageType == titleTextType) {
            picWidth     = 670;
            picDefaultBitmap  = getScaledBmp((int) picWidth, (int)picHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_find_pic_2));
            arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, picStartX, picStartY, picWidth, picHeight, readyDesc));
        } else {
            picDefaultBitmap  = getScaledBmp((int) picWidth, (int)picHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_find_pic));
            arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, picStartX, picStartY, picWidth, picHeight, readyDesc));
            arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, picStartX+picCap+picWidth, picStartY, picWidth, picHeight, readyDesc));
        }

        //전단지 입력으로 이미지 설정 한 경우 보여준다.
        for(int i = 0; i < picAreaInfo.size(); i++) {
            // mPicIndex is 1-based. Index 1 fills the first slot, and an index past the slot count
            // is ignored: index 2 in the wide layout gives 2 - 1 = 1, which is not below a size of
            // 1.
            CmPicDataType1 myPicItem = (CmPicDataType1) picAreaInfo.get(i);
            if(myPicItem.mPicIndex-1 < arrPicDraw.size()) {
                // A null bitmap leaves the default placeholder and its caption in place.
                if(myPicItem.mPic != null) {
                    arrPicDraw.get(myPicItem.mPicIndex-1).mPic = getScaledBmp((int) arrPicDraw.get(myPicItem.mPicIndex-1).width, (int)arrPicDraw.get(myPicItem.mPicIndex-1).height, myPicItem.mPic);
                    // Clearing mReady removes the placeholder caption once a real picture fills
                    // the slot.
                    arrPicDraw.get(myPicItem.mPicIndex-1).mReady = null;
                }
            }
        }

        // Each slot adds its picture first and then its optional captions, so the text is painted
        // over the image.
        for(int i = 0; i < arrPicDraw.size(); i++) {
            mArrDrawObj.add(getImageDrawObj(arrPicDraw.get(i).startX, arrPicDraw.get(i).startY, arrPicDraw.get(i).mPic));

            // The mLive caption sits in a 50 px band at the top of the slot, right-aligned and 10
            // px in from the slot's right edge.
            if(arrPicDraw.get(i).mLive != null && !arrPicDraw.get(i).mLive.equals("")) {
                mArrDrawObj.add(getTxtDrawObj(
                        arrPicDraw.get(i).mLive,
                        arrPicDraw.get(i).startX,
                        arrPicDraw.get(i).startY,
                        arrPicDraw.get(i).width-10,
                        50,//picTextHeight,
                        30,//picTextSize,
                        Color.WHITE,
                        HorizontalityAlign.RIGHT,//textAlign,
                        false));
            }

            if(arrPicDraw.get(i).mReady != null && !arrPicDraw.get(i).mReady.equals("")) {
                // The caption band starts two thirds down the slot. For height 326 that is 217.3
                // px, so it begins at y = 295 + 217.3 = 512.3.
                float txtY = ((arrPicDraw.get(i).height/3)*2);
                mArrDrawObj.add(getTxtDrawObj(
                    arrPicDraw.get(i).mReady,
                    arrPicDraw.get(i).startX,
                    arrPicDraw.get(i).startY+txtY,
                    arrPicDraw.get(i).width,
                    50,//picTextHeight,
                    20,//picTextSize,
                    Color.WHITE,
                    HorizontalityAlign.CENTER,//textAlign,
                    false));
            }
        }

        // The number of pictures the caller supplied, not the number of slots, is reported for
        // validation.
        validityPic(picAreaInfo.size());
    }



    /*
     * 상세설명 영역의 drawobj를 만든다.
     * @param tmpLeafletInfoColumnSt
     */
    @Override
    public void addDescAreaDrawObj(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
        // The bullet list fills the box from y 625 to 889. The detail text sits inside a dashed
        // box from y 912.5 to 1057.5.
        CmDescDataType1  descAreaInfo     = null;
        float    startX = 0;
        float    startY = 0;

        final float DESC_AREA_START_X  =  30;
        final float DESC_AREA_START_Y  =  625;
        final float DESC_AREA_WIDTH    = 660;
        final float DESC_AREA_HEIGHT   = 264;

        final float DETAIL_AREA_START_X  =  30;
        final float DETAIL_AREA_START_Y  =  912.5f;
        final float DETAIL_AREA_WIDTH    = 660;
        final float DETAIL_AREA_HEIGHT   = 145;

        // The detail text rectangle is inset 10 px on every side of the dashed box: x 40, y 922.5,
        // width 640, height 125.
        final float DETAIL_TXT_AREA_START_X  =  DETAIL_AREA_START_X + 10;
        final float DETAIL_TXT_AREA_START_Y  =  DETAIL_AREA_START_Y + 10;
        final float DETAIL_TXT_AREA_WIDTH    = DETAIL_AREA_WIDTH - 20;
        final float DETAIL_TXT_AREA_HEIGHT   = DETAIL_AREA_HEIGHT-20;


        LeafletType3Desc2St descContent = null;

        // Validation parses mDesc2 on its own and reports before this method parses it again for
        // drawing.
        descAreaInfo  = (CmDescDataType1)getDescData(tmpLeafletInfoColumnSt);
        validityDesc(descAreaInfo);

        LeafletType3Desc2Ds aDs = new LeafletType3Desc2Ds();
        aDs.setJsonData(descAreaInfo.mDesc2);
        descContent = (LeafletType3Desc2St) aDs.getData();
        final ArrayList<String> arrDesc = descContent.mArrDesc;

        // The dashed border is added before the list and detail text, so those are painted over
        // it.
        mArrDrawObj.add(getDashBorderShapeObject(DETAIL_AREA_START_X, DETAIL_AREA_START_Y, DETAIL_AREA_WIDTH, DETAIL_AREA_HEIGHT));
        /********************************************************************
         * 1. 고정사이즈일때의 설명 영역  Rect를 설정한다.
         * ******************************************************************
         */
        startX  = DESC_AREA_START_X;
        startY  = DESC_AREA_START_Y;
        final float    areaWidth = DESC_AREA_WIDTH ;
        final float    areaHeight = DESC_AREA_HEIGHT;

        /********************************************************************
         * 2. 설명 내용을 그릴 영역을 구한다.
         * ******************************************************************
         */
        final int arrCount = arrDesc.size();
        //설명 영역 높이를 4개의 행 높이로 나눈다.
        final float    listDefaultCount = 4;

        final float    pointWidthHeight = 20;
        float    listLineTop = 0;
        final float    ListStartX    = startX + pointWidthHeight + 10;
        // Four rows share the box height: 264 / 4 = 66, so rows start at y 625, 691, 757 and 823.
        final float    listLineHeight  = areaHeight/listDefaultCount;
        // The text starts at 30 + 20 + 10 = 60. The width subtracts that absolute x from the box
        // width, 660 - 60 = 600, so the text spans x 60 to 660.
        final float    ListWidth  = areaWidth - ListStartX;

        boolean isListFontType        = true;
        Typeface    listTypeFace = null;
        float    listTextSize     = 30;

        Typeface    detailTypeFace = null;
        int maxLengthOfLine = 42;
        /********************************************************************
         * 3. 설명 텍스트 그릴 때 어떤 폰트를 이용할 지 결정한다.(사용자 지정 폰트 롸 스탠다드 폰트 구분)
         * ******************************************************************
         */
        for(int j = 0; j < arrCount; j++) {
            // The custom list typeface is used only if every item passes isFontAble. A single
            // failing item makes the whole list fall back to the null (default) typeface, so all
            // rows use the same font.
            if(!isFontAble(arrDesc.get(j))) {
                isListFontType = false;
                break;
            }
        }

        // The detail text's typeface is decided on its own, independent of the list items.
        if(isFontAble(descContent.mDescDetail)) {
            detailTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_typo_factor_m));
        }

        if(isListFontType) {
            listTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.font_name_InterparkGothicOTFB));
        }

        // For the Korean language code ("ko") the text is larger (34 instead of 30), and the line
        // limit passed to addDetailTxt drops from 42 to 26.
        if(mLanguageCd.equals(Locale.KOREAN.getLanguage())) {
            listTextSize = 34;
            maxLengthOfLine = 26;
        }

        for(int i = 0; i < arrCount; i++) {
            // Row i's top edge, e.g. i = 2 gives 625 + 2 × 66 = 757.
            listLineTop = startY + (i * listLineHeight);

            // Each row gets a 20 by 20 bullet in the design-type colour from getDescData, placed
            // within the row's 66 px height.
            mArrDrawObj.add(getPointShape(startX, listLineTop, pointWidthHeight, listLineHeight, pointWidthHeight, pointWidthHeight, descAreaInfo.mColor));
            mArrDrawObj.add(getTxtDrawObj(arrDesc.get(i),
                    ListStartX,
                    listLineTop,
                    ListWidth,
                    listLineHeight,
                    listTextSize,
                    Color.BLACK,
                    HorizontalityAlign.LEFT,
                    false,
                    listTypeFace));

        }

        // The detail text reuses listTextSize, so the Korean size change applies to it as well.
        addDetailTxt(descContent.mDescDetail, maxLengthOfLine, 3, DETAIL_TXT_AREA_START_X, DETAIL_TXT_AREA_START_Y, DETAIL_TXT_AREA_WIDTH, DETAIL_TXT_AREA_HEIGHT, listTextSize, detailTypeFace);
    }

    /**
     * 하단의 사업자 정보 영역 입력값들을 그린다.
     * @param tmpPublisherInfoColumnSt
     * @param tmpColor
     */
    public void addPublicAreaDrawObj(PublisherInfoColumnSt  tmpPublisherInfoColumnSt, int  tmpColor) {
        // Draws the bottom band's phone icon and phone number in the given text colour.
        CmPublisherType1   publisherData = null;
        float   phoneTextSize  = 160;
        final int   LOGO_PHONE_WH = 70;
        final float   LOGO_PHONE_AREA_WH = 90;
        final float   BOTTOM_AREA_START_X  =   25;
        final float   BOTTOM_AREA_START_Y  = 1080 ;
        final float   BOTTOM_AREA_WIDTH    =  670 ;
        final float   BOTTOM_AREA_HEIGHT   =  125;
        Typeface phoneNumFont = null;

        // The 70 px icon is centred in a 90 px square at the left of the band. x = 25 + (90 - 70)
        // / 2 = 35, y = 1080 + (125 - 90) / 2 + 10 = 1107.5.
        float    imgPhoneStartX   = BOTTOM_AREA_START_X + (LOGO_PHONE_AREA_WH - LOGO_PHONE_WH)/2;
        float    imgPhoneStartY   = BOTTOM_AREA_START_Y + (BOTTOM_AREA_HEIGHT- LOGO_PHONE_AREA_WH)/2 + (LOGO_PHONE_AREA_WH - LOGO_PHONE_WH)/2;
        // The number occupies the rest of the band to the right of the icon square: x 115, width
        // 670 - 90 = 580, full band height 125.
        float    txtPhoneStartX   = BOTTOM_AREA_START_X + LOGO_PHONE_AREA_WH ;
        float    txtPhoneStartY   = BOTTOM_AREA_START_Y ;
        float    txtPhoneWidth    = BOTTOM_AREA_WIDTH  - LOGO_PHONE_AREA_WH ;
        float    txtPhoneHeight   = BOTTOM_AREA_HEIGHT;

        // Validation runs before drawing and reports on the same extracted struct that is then
        // drawn.
        publisherData = (CmPublisherType1)getPublicData(tmpPublisherInfoColumnSt);
        validityPublisher(publisherData);

        mArrDrawObj.add(getImageDrawObj(imgPhoneStartX, imgPhoneStartY, getScaledBmp(LOGO_PHONE_WH, LOGO_PHONE_WH, BitmapFactory.decodeResource(mContext.getResources(), mDesignTypeSt.mPhoneImgResId))));

        // The custom font is applied only if the phone text passes isFontAble; otherwise the null
        // typeface leaves the default font.
        if(isFontAble(publisherData.mPhoneNum)) {
            phoneNumFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_dx_log_b));
        }

        // Auto-sized text starting from size 160, centred in the area to the right of the icon.
        mArrDrawObj.add(getAutoTxtDrawObj(publisherData.mPhoneNum,
                txtPhoneStartX,
                txtPhoneStartY,
                txtPhoneWidth,
                txtPhoneHeight,
                phoneTextSize,
                tmpColor,
                HorizontalityAlign.CENTER,
                phoneNumFont,
                15));
    }

    /*
     * 하단 영역은 색상을 받는 addPublicAreaDrawObj에서 그리므로 여기서는 아무것도 하지 않는다.
     */
    @Override
    public void addPublicAreaDrawObj(PublisherInfoColumnSt  tmpPublisherInfoColumnSt) {

    }

    @Override
    public Object getTitleData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
        // A null column gives a null result. The colour stored here comes from the business type,
        // while the bitmap methods above tint with the design-type colour instead.
        CmTitleDataType1 returnValue = null;

        if(tmpLeafletInfoColumnSt != null) {
            returnValue = new CmTitleDataType1();
            int color = CmContantsValue.getColorResourceByBizType(tmpLeafletInfoColumnSt.mBizType);

            returnValue.mTitle1  = tmpLeafletInfoColumnSt.mTitle1;
            returnValue.mTitle2  = tmpLeafletInfoColumnSt.mTitle2;
            returnValue.mColor   = color;
            returnValue.mImgType = tmpLeafletInfoColumnSt.mImgType;
        }

        return returnValue;
    }

    @Override
    public Object getDescData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
        // The colour comes from the design type and is used for the description bullets.
        CmDescDataType1 returnValue = null;

        returnValue = new CmDescDataType1();
        int color = SpContantsValue.getColorOfType(mContext, tmpLeafletInfoColumnSt.mDesignType);

        returnValue.mDesc1 = tmpLeafletInfoColumnSt.mDesc1;
        returnValue.mDesc2 = tmpLeafletInfoColumnSt.mDesc2;
        returnValue.mColor = color;

        return returnValue;
    }

    @Override
    public ArrayList<Object> getPicData(ArrayList<PicInfoColumnSt>  tmpArrPicInfoColumnSt) {
        // Always returns a list, empty for null input. Each column's byte array is decoded to a
        // bitmap, and mIndex is carried over as the 1-based slot index.
        ArrayList<Object> returnValue = new ArrayList<Object>();
        CmPicDataType1 itemPicData = null;

        if(tmpArrPicInfoColumnSt != null) {
            for(int i = 0; i < tmpArrPicInfoColumnSt.size(); i++) {
                itemPicData = new CmPicDataType1();

                itemPicData.mDesc1     = tmpArrPicInfoColumnSt.get(i).mDesc1;
                itemPicData.mDesc2     = tmpArrPicInfoColumnSt.get(i).mDesc2;
                itemPicData.mPic       = ConvertBitmapToByteArr.byteArrayToBitmap(tmpArrPicInfoColumnSt.get(i).mPic);
                itemPicData.mPicType   = tmpArrPicInfoColumnSt.get(i).mPicType;
                itemPicData.mPicIndex  = tmpArrPicInfoColumnSt.get(i).mIndex;
                returnValue.add(itemPicData);
            }
        }

        return returnValue;
    }

    @Override
    public Object getPublicData(PublisherInfoColumnSt  tmpPublisherInfoColumnSt) {
        // Always returns a struct. Its fields are filled only for a present publisher whose mId is
        // above -1; otherwise they keep the struct's defaults.
        CmPublisherType1   showPublisherType1 = null;
        showPublisherType1 = new CmPublisherType1();

        if(tmpPublisherInfoColumnSt != null && tmpPublisherInfoColumnSt.mId > -1) {
            // The address and its detail are joined with a newline into one string.
            showPublisherType1.mAddr = tmpPublisherInfoColumnSt.mAddr + "\n" + tmpPublisherInfoColumnSt.mAddrDetail;
            showPublisherType1.mShopName = tmpPublisherInfoColumnSt.mShopName;
            showPublisherType1.mAddrMap  = ConvertBitmapToByteArr.byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap);


            LeafletPhoneType3Ds phoneDs = new LeafletPhoneType3Ds();
            // Only the first parsed phone number is kept. A null or empty parse result leaves
            // mPhoneNum at the struct default, which validityPublisher then reports as missing.
            ArrayList<String> arrPhone = phoneDs.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);

            if(arrPhone != null && arrPhone.size() >= 1) {
                showPublisherType1.mPhoneNum = arrPhone.get(0);
            }
        }

        return showPublisherType1;
    }

    /******************************************************************
     *
     * descAreaData 각각의 항목에대한 유효성을 검사하여 메시지를 핸들러로 보냄
     *
    ******************************************************************/
    @Override
    public void validityDesc(CmDescDataType1 tmpDescData) {

        // Without a handler nothing is reported. With one, two messages with what = 4 are sent in
        // order: first for the list, then for the detail. An empty message means the field is
        // filled, and a message carrying a field name means it is missing.
        if(mValidity != null) {
            CmDescDataType1  descAreaInfo  = null;
            descAreaInfo  = tmpDescData;

            LeafletType3Desc2Ds aDs = new LeafletType3Desc2Ds();
            aDs.setJsonData(descAreaInfo.mDesc2);

            ArrayList<String> arrDesc = ((LeafletType3Desc2St) aDs.getData()).mArrDesc;

            String descDetail       = ((LeafletType3Desc2St) aDs.getData()).mDescDetail;

            int descCount    = 0;

            int mLineMax     = 4;

            // Only the first four items count, matching the four drawn rows. Null and empty
            // strings are not counted, so a list of only blank entries is reported as missing.
            for(int i = 0; i < arrDesc.size(); i++) {
                if(i < mLineMax && arrDesc.get(i) != null && !arrDesc.get(i).equals(""))
                    descCount++;
            }

            if(descCount <= 0) {
                Message msg = mValidity.obtainMessage();
                msg.what = 4;
                msg.obj  = mContext.getString(R.string.input_field_desc_list_name);
                mValidity.sendMessage(msg);
            } else {
                mValidity.sendEmptyMessage(4);
            }

            if(descDetail != null && !descDetail.equals("")) {
                mValidity.sendEmptyMessage(4);
            } else {
                Message msg = mValidity.obtainMessage();
                msg.what = 4;
                msg.obj  = mContext.getString(R.string.input_field_desc_detail_name);
                mValidity.sendMessage(msg);
            }
        }
    }

    @Override
    public void validityPublisher(Object tmpDataSt) {

        // Without a handler nothing is reported. Otherwise what = 8 is always sent empty, then
        // what = 16 is sent empty if a phone number is present, or with the phone field name if it
        // is not.
        if(mValidity != null) {
            CmPublisherType1   publisherData = null;
            publisherData = (CmPublisherType1) tmpDataSt;
            mValidity.sendEmptyMessage(8);

            if(publisherData.mPhoneNum != null && !publisherData.mPhoneNum.equals(""))
                mValidity.sendEmptyMessage(16);
            else {
                Message msg = mValidity.obtainMessage();
                msg.what = 16;
                msg.obj  = mContext.getString(R.string.input_field_phone_name);
                mValidity.sendMessage(msg);
            }
        }
    }

    /**
     * Same layering as getLeafletBitmap, except that contents type 2 draws a video area in place
     * of the pictures. It has no null check or exception handler, so failures reach the caller.
     */
    @Override
    public Bitmap getLeafletBitmapForLocal(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt, String tmpBottomRightTxt, String tmpLanguageCd) {
        CmTitleDataType1 titleAreaInfo;

        setWarterMarkPosition(300, 605, 581, 584);
        final Bitmap returnValue = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);

        titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);

        int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

        mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
        mArrDrawObj.add(getTitle1BgObject(designTypeColor));
        mArrDrawObj.add(getBottomBgObject(designTypeColor));
        mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));
        mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2, Color.BLACK, mContext));

        //컨텐츠 타입이 2일 경우 사진 영역 대신 동영상 영역을 그린다.
        if(tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType == 2) {
            float picStartX = 25;
            float picStartY = 295;
            float picAreaWidth = 670;
            float picAreaHeight = 325;
            addVideoArea(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mContentsId, picStartX, picStartY, picAreaWidth, picAreaHeight);
        } else {
            addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
        }

        addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);
        addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt, mDesignTypeSt.mTextColor);

        /**
         * drawImage(ImageOfDrawType) - 이미지를 그리고자 할 때
         * drawText(TextOfDrawType) - 텍스트를 그리고자 할 때
         */
        TextOfDrawType     textData  = null;
        ImageOfDrawType    imageData = null;
        ShapeOfDrawType    shapeData = null;
        CommonLeafletDraw leafletDraw = new CommonLeafletDraw();

        for(int i = 0; i < mArrDrawObj.size(); i++) {
            if(mArrDrawObj.get(i) instanceof TextOfDrawType) {
                textData  = (TextOfDrawType) mArrDrawObj.get(i);
                leafletDraw.drawText(textData, mCanvas);
            } else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType) {
                shapeData = (ShapeOfDrawType) mArrDrawObj.get(i);
                leafletDraw.drawShape(shapeData, mCanvas);
            } else if(mArrDrawObj.get(i) instanceof ImageOfDrawType) {
                imageData = (ImageOfDrawType) mArrDrawObj.get(i);
                leafletDraw.drawImage(imageData, mCanvas);
            }
        }

        return returnValue;
    }
}
