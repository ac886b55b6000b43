/*
 * Builds a shop-style leaflet in fixed pixel coordinates by adding draw objects to the inherited
 * mArrDrawObj list and then rendering that list in order onto mCanvas with CommonLeafletDraw.
 * Three entry points (screen, local, print) first call the parent version and then add the same
 * layers: border, title background, two title lines, picture area, benefit area and publisher
 * area. The local entry point can put a video area in place of the picture area. The get...Data
 * methods turn stored column structures into draw-data types, and the validity methods report each
 * field's state through the mValidity handler. Inherited fields such as mContext, mCanvas,
 * mDesignTypeSt, mImageType and mLanguageCd are read only after the parent call.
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
import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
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
 * The layout spans x 25 to 695 and y 287 to 1184, with each area placed at absolute coordinates on
 * the leaflet canvas.
 */
public class ShopLeafletBitmap extends CommonLeafletBitmap {

    /**
     * The whole build runs inside a try block, so any Exception or OutOfMemoryError is logged and
     * turned into a null result instead of reaching the caller. The bitmap returned is the
     * reference the parent produced; all drawing afterwards goes to mCanvas.
     */
    @Override
    public Bitmap getLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt, String tmpBottomRightTxt, String tmpLanguageCd){
        Bitmap returnValue = null;

        try{
            // Set before the parent call. The local entry point passes the same four values; the
            // print path never calls this setter.
            setWarterMarkPosition(270, 580, 581, 584);
            returnValue = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);
            // When the parent yields no bitmap, nothing else is built or drawn.
            if(returnValue == null){
                return null;
            }

            //타이틀 설정
            CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
            // This design color fills both the border and the title2 background. Title1 is always
            // black, and title2 uses mDesignTypeSt.mTextColor.
            int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

            //전단지 틀 추가
            mArrDrawObj.add(getWhilerBorderObject(designTypeColor));

            //title2 bg 추가
            mArrDrawObj.add(getTitle2BgObject(designTypeColor));

            //title1 추가
            mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, Color.BLACK, mContext));

            //title2 추가
            mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2, mDesignTypeSt.mTextColor, mContext));

            //이미지 영역 추가
            addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);

            //혜택영역 추가
            addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);

            //판매자 전단지 추가
            addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt);

            // Objects are drawn in insertion order, so later layers paint over earlier ones.
            // Anything in the list that is not text, shape or image is skipped without a draw
            // call.
            CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
            for(int i=0; i<mArrDrawObj.size(); i++){
                if(mArrDrawObj.get(i) instanceof TextOfDrawType){
                    leafletDraw.drawText((TextOfDrawType)mArrDrawObj.get(i), mCanvas);
                }else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType){
                    leafletDraw.drawShape((ShapeOfDrawType)mArrDrawObj.get(i), mCanvas);
                }else if(mArrDrawObj.get(i) instanceof ImageOfDrawType){
                    leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
                }
            }
        }catch(OutOfMemoryError ooError){
            // Memory errors are caught as well as exceptions, so a too-large leaflet simply yields
            // null.
            Log.d("oom test", String.format("ShopLeafletBitmap :::: exception e : %s", ooError.getMessage()));
            returnValue = null;
        }catch (Exception e){
            Log.d("oom test", String.format("ShopLeafletBitmap :::: exception e : %s", e.getMessage()));
            returnValue = null;
        }

        Runtime.getRuntime().maxMemory();
        Runtime.getRuntime().totalMemory();
        Runtime.getRuntime().freeMemory();
        return returnValue;
    }

    /**
     * Runs the same sequence as getLeafletBitmap but with no try block and no null check on the
     * parent result, so exceptions reach the caller. When mContentsType is 2, a video area
     * replaces the picture slots.
     */
    @Override
    public Bitmap getLeafletBitmapForLocal(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt, String tmpBottomRightTxt, String tmpLanguageCd){

        Log.d("validity test", String.format("getLeafletBitmapForLocal start ----"));
        setWarterMarkPosition(270, 580, 581, 584);
        // 부모 클래스 호출해서 하단 정보 추가
        Bitmap returnValue = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);

        //타이틀 설정
        CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
        int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

        //전단지 틀 추가
        mArrDrawObj.add(getWhilerBorderObject(designTypeColor));

        //title2 bg 추가
        mArrDrawObj.add(getTitle2BgObject(designTypeColor));

        //title1 추가
        mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, Color.BLACK, mContext));

        //title2 추가
        mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2, mDesignTypeSt.mTextColor, mContext));

        //이미지 영역 추가
        if(tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType == 2) {
            // The video box starts where the picture slots start and uses the single-picture
            // width: x 25 to 695 and y 287 to 712.
            float picDefaultStartX = 25;
            float picDefaultStartY = 287;
            float videoAreaWidth = 670;
            float videoAreaHeight = 425;
            addVideoArea(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mContentsId, picDefaultStartX, picDefaultStartY, videoAreaWidth, videoAreaHeight);
        }else{
            addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
        }

        //혜택영역 추가
        addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);

        //판매자 전단지 추가
        addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt);

        CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
        for(int i=0; i<mArrDrawObj.size(); i++){
            if(mArrDrawObj.get(i) instanceof TextOfDrawType){
                leafletDraw.drawText((TextOfDrawType)mArrDrawObj.get(i), mCanvas);
            }else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType){
                leafletDraw.drawShape((ShapeOfDrawType)mArrDrawObj.get(i), mCanvas);
            }else if(mArrDrawObj.get(i) instanceof ImageOfDrawType){
                leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
            }
        }

        return returnValue;
    }

    /**
     * Print variant that builds on the parent's print bitmap. It sets no watermark position and
     * has no video branch, and otherwise adds the same layers in the same order.
     */
    @Override
    public Bitmap getPrintLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpLanguageCd){
        Bitmap returnValue = super.getPrintLeafletBitmap(tmpContext, tmpLeafletInfo, tmpLanguageCd);

        //타이틀 설정
        CmTitleDataType1 titleAreaInfo = (CmTitleDataType1)getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);
        int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

        //전단지 틀 추가
        mArrDrawObj.add(getWhilerBorderObject(designTypeColor));

        //title2 bg 추가
        mArrDrawObj.add(getTitle2BgObject(designTypeColor));

        //title1 추가
        mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, Color.BLACK, mContext));

        //title2 추가
        mArrDrawObj.add(getTitle2Object(titleAreaInfo.mTitle2, mDesignTypeSt.mTextColor, mContext));

        //이미지 영역 추가
        addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);

        //혜택영역 추가
        addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);

        //판매자 전단지 추가
        addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt);

        CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
        for(int i=0; i<mArrDrawObj.size(); i++){
            if(mArrDrawObj.get(i) instanceof TextOfDrawType){
                leafletDraw.drawText((TextOfDrawType)mArrDrawObj.get(i), mCanvas);
            }else if(mArrDrawObj.get(i) instanceof ShapeOfDrawType){
                leafletDraw.drawShape((ShapeOfDrawType)mArrDrawObj.get(i), mCanvas);
            }else if(mArrDrawObj.get(i) instanceof ImageOfDrawType){
                leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
            }
        }

        return returnValue;
    }

    /**
     * Works in three phases. It builds default slots for the chosen image type, puts each supplied
     * picture and caption into the slot named by its index, then emits the draw objects and
     * reports the supplied count.
     */
    @Override
    public void addPicAreaDrawObj(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt, int tmpImageType)throws OutOfMemoryError {
        ArrayList<PicLayoutInfoST> arrPicDraw = new ArrayList<PicLayoutInfoST>();
        ArrayList<Object> picAreaInfo = getPicData(tmpArrPicInfoColumnSt);

        //그림영역
        float picDefaultStartX = 25;
        float picDefaultStartY = 287;
        float picGap = 2;
        float picDefaultWidth2 = 222;
        float picDefaultHeight2 = 332;

        // tmpImageType is matched against two integer resources. Any other value, including the
        // third resource, gets the three-slot layout.
        int picType1 = mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_1);
        int picType2 = mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_2);
        mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_3);
        int picType = tmpImageType;

        // Every default slot carries this placeholder text. It is cleared only when a real picture
        // fills the slot.
        String readyDesc = mContext.getResources().getString(R.string.preview_pic_default_txt);
        Bitmap defaultBmp1;
        Bitmap defaultBmp2;
        Bitmap defaultBmp3;
        Bitmap defaultBmp4;
        float picDefaultWidth1;
        float picDefaultHeight1;
        // The single-slot layout is taller, 364 against 332 in the other layouts.
        if(picType == picType1){
            picDefaultWidth1 = 670;
            picDefaultHeight1 = 364;
            defaultBmp4 = getScaledBmp((int)picDefaultWidth1, (int)picDefaultHeight1, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_shop_pic_3));
            arrPicDraw.add(new PicLayoutInfoST(defaultBmp4, picDefaultStartX, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
        }else if(picType == picType2){
            picDefaultWidth1 = 446;
            picDefaultHeight1 = 332;
            defaultBmp1 = getScaledBmp((int)picDefaultWidth1, (int)picDefaultHeight1, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_shop_pic_2));
            defaultBmp2 = getScaledBmp((int)picDefaultWidth2, (int)picDefaultHeight2, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_shop_pic_1));
            arrPicDraw.add(new PicLayoutInfoST(defaultBmp1, picDefaultStartX, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
            // The second slot starts at x = 25 + 446 + 2 = 473.
            arrPicDraw.add(new PicLayoutInfoST(defaultBmp2, picDefaultStartX + picDefaultWidth1 + picGap, picDefaultStartY, picDefaultWidth2, picDefaultHeight2, readyDesc));
        }else{
            picDefaultWidth1 = 222;
            picDefaultHeight1 = 332;
            // One scaled default bitmap is referenced by all three slots. Filling a slot replaces
            // that slot's reference and leaves the shared bitmap as it is.
            defaultBmp3 = getScaledBmp((int)picDefaultWidth1, (int)picDefaultHeight1, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_shop_pic_1));
            arrPicDraw.add(new PicLayoutInfoST(defaultBmp3, picDefaultStartX, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
            arrPicDraw.add(new PicLayoutInfoST(defaultBmp3, picDefaultStartX + picDefaultWidth1 + picGap, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
            // The third slot starts at x = 25 + (222 + 2) * 2 = 473. The second slot is at 249.
            arrPicDraw.add(new PicLayoutInfoST(defaultBmp3, picDefaultStartX + (picDefaultWidth1 + picGap) * 2, picDefaultStartY, picDefaultWidth1, picDefaultHeight1, readyDesc));
        }

        // mPicIndex is 1-based. Index 0, negative values, or values beyond the slot count are
        // ignored; for example, index 3 in the two-slot layout is dropped.
        for(int i=0; i<picAreaInfo.size(); i++){
            CmPicDataType1 picItem = (CmPicDataType1)picAreaInfo.get(i);

            if((picItem.mPicIndex-1) < arrPicDraw.size() && (picItem.mPicIndex-1) >= 0){
                if(picItem.mPic != null){
                    // A supplied picture is scaled to the slot's own width and height, so the same
                    // source fits any layout.
                    arrPicDraw.get(picItem.mPicIndex-1).mPic = getScaledBmp((int)arrPicDraw.get(picItem.mPicIndex-1).width, (int)arrPicDraw.get(picItem.mPicIndex-1).height, picItem.mPic);
                    arrPicDraw.get(picItem.mPicIndex-1).mReady = null;
                }

                // Captions are copied even when mPic is null, so a slot can keep its default image
                // and still show user captions.
                arrPicDraw.get(picItem.mPicIndex-1).mDesc1 = picItem.mDesc1;
                arrPicDraw.get(picItem.mPicIndex-1).mDesc2 = picItem.mDesc2;
            }
        }

        //그리기
        for(int j=0; j<arrPicDraw.size(); j++){
            // Adds the slot image with captions below it. The picture type is passed along so the
            // second caption can be suppressed in the single layout.
            addPicAndDesc(arrPicDraw.get(j).startX, arrPicDraw.get(j).startY
                    , arrPicDraw.get(j).width, arrPicDraw.get(j).height
                    , arrPicDraw.get(j).mPic, arrPicDraw.get(j).mDesc1, arrPicDraw.get(j).mDesc2, picType);

            // Live text sits at the slot's top, right-aligned within width minus 10, in white at
            // size 30.
            if(arrPicDraw.get(j).mLive != null && !arrPicDraw.get(j).mLive.equals("")){
                mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mLive, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY
                        , arrPicDraw.get(j).width - 10, 50, 30, Color.WHITE, HorizontalityAlign.RIGHT, false));
            }

            if(arrPicDraw.get(j).mReady != null && !arrPicDraw.get(j).mReady.equals("")){
                // The placeholder text goes at two thirds of the slot height. For a 332-high slot
                // that is about 221.3, so at y ≈ 508.3.
                float txtY = (arrPicDraw.get(j).height/3)*2;
                mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mReady, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY+txtY
                        , arrPicDraw.get(j).width, 50, 20, Color.WHITE, HorizontalityAlign.CENTER, false));

            }
        }

        // Receives the number of supplied entries, including those dropped for a bad index or kept
        // without a picture.
        validityPic(picAreaInfo.size());
    }

    /**
     * Draws a dashed benefit box with scissors, a red title, and two bulleted text lines split
     * evenly below the title.
     */
    @Override
    public void addDescAreaDrawObj(LeafletInfoColumnSt tmpLeafletInfoColumnSt){

        float areaStartX = 30;
        float areaStartY = 720;
        float areaWidth = 660;
        float areaHeight = 200;

        float benefitWidth = 100;
        float benefitHeight = 70;

        CmDescDataType1 descAreaInfo = (CmDescDataType1)getDescData(tmpLeafletInfoColumnSt);
        // Validity is reported before anything is drawn, even when both texts are empty.
        validityDesc(descAreaInfo);

        //혜택영역
        String benefitTitle = mContext.getResources().getString(R.string.leaflet_preview_benefit_title_txt);
        ArrayList<String> arrDesc = new ArrayList<String>();
        arrDesc.add(descAreaInfo.mDesc1);
        arrDesc.add(descAreaInfo.mDesc2);

        //이미지 영역에 따라 영역 높이 조정
        int picType1 = mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_1);
        mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_2);
        mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_3);
        // Uses the inherited mImageType, not the column's mImgType. In the single-picture layout
        // the box starts 10 higher and is 10 taller, so its bottom stays at 920.
        if(mImageType == picType1){
            areaStartX = 30;
            areaStartY = 710;
            areaWidth = 660;
            areaHeight = 210;
        }

        Bitmap scissors = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_scissors);

        mArrDrawObj.add(getDashBorderBenefit(areaStartX, areaStartY, areaWidth, areaHeight));
        // Scissors icon, 75×41, placed at x = 30 + 660 − 75 − 40 = 575 on the top edge of the box.
        mArrDrawObj.add(getImageDrawObj(areaStartX + areaWidth - 75 - 40, areaStartY, getScaledBmp(75, 41, scissors)));

        Typeface benefitTypefacer = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        // The title takes the first 70 pixels of the box height. The bullet lines begin below it.
        mArrDrawObj.add(getTxtDrawObj(benefitTitle, areaStartX+15, areaStartY, benefitWidth, benefitHeight, 30, Color.RED, HorizontalityAlign.LEFT, false, benefitTypefacer));

        int arrCount = arrDesc.size();
        float startX = 40 + areaStartX;
        float startY = areaStartY + benefitHeight;
        float pointWidthHeight = 20;
        float descStartX = startX + pointWidthHeight + 10;
        // With two lines: (200 − 70) / 2 = 65 per line, or 70 in the single layout. The line width
        // is 660 − 70 = 590, and text starts at x = 70 + 20 + 10 = 100.
        float lineHeight = (areaHeight - benefitHeight) / arrCount;
        float lineWidth = areaWidth - (40 + pointWidthHeight + 10);

        // The custom font is applied only if every line passes isFontAble. If any line fails, all
        // lines use a null typeface, so both lines always share one font.
        boolean isListFontType = true;
        Typeface typeFace = null;
        float fontSize = 30;
        for(int j=0; j<arrCount; j++){
            if(!isFontAble(arrDesc.get(j))){
                isListFontType = false;
                break;
            }
        }
        if(isListFontType){
            typeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_name_InterparkGothicOTFB));
        }

        // Korean text uses size 35 instead of 30. The check compares mLanguageCd with the ISO code
        // "ko".
        if(mLanguageCd.equals(Locale.KOREAN.getLanguage())){
            fontSize = 35;
        }

        for(int i=0; i<arrCount; i++){
            float changeStartY = startY + lineHeight*i;
            // Each line gets a 20×20 bullet in the design color, passed with the line's height.
            mArrDrawObj.add(getPointShape(startX, changeStartY, pointWidthHeight, lineHeight, pointWidthHeight, pointWidthHeight, descAreaInfo.mColor));
            mArrDrawObj.add(getTxtDrawObj(arrDesc.get(i), descStartX, changeStartY, lineWidth, lineHeight, fontSize, Color.BLACK, HorizontalityAlign.LEFT, false, typeFace));
        }
    }
    
    /**
     * Splits the area into a left text column of 665 − 320 = 345 width with three rows of 250 / 3
     * ≈ 83.3, and a 320×250 map on the right at x = 370.
     */
    @Override
    public void addPublicAreaDrawObj(PublisherInfoColumnSt tmpPublisherInfoColumnSt){

        //판매자영역
        float areaStartX = 25;
        float areaStartY = 934;
        float areaWidth = 665;
        float areaHeight = 250;

        float mapWidth = 320;
        float mapHeight = 250;

        float lineWidth = areaWidth - mapWidth;
        float lineHeight = areaHeight/3;
        // With addrHeight at 0, every subtraction of it below leaves the row values unchanged.
        float addrHeight = 0;

        CmPublisherType1 publisherData = (CmPublisherType1)getPublicData(tmpPublisherInfoColumnSt);
        // Reports shop-name and phone validity before the text objects are built.
        validityPublisher(publisherData);

        // Shop name sits in row one at y 934, auto-sized down from 80 and centered.
        TextOfDrawType shopTextObj = new TextOfDrawType();
        shopTextObj.mX = areaStartX;
        shopTextObj.mY = areaStartY;
        shopTextObj.mWidth = lineWidth;
        shopTextObj.mHeight = lineHeight - addrHeight;
        shopTextObj.mText = publisherData.mShopName;
        shopTextObj.mTxtSize = 80;
        shopTextObj.mTxtColor = Color.BLACK;
        shopTextObj.mIsAutoTxtSize = true;
        shopTextObj.mHorizontalityAlig = HorizontalityAlign.CENTER;
        shopTextObj.mMargin = 5;

        TextOfDrawType phoneTextObj = new TextOfDrawType();
        phoneTextObj.mX = areaStartX;
        // Phone sits in row two at y = 934 + 83.3 ≈ 1017.3.
        phoneTextObj.mY = areaStartY + lineHeight - addrHeight;
        phoneTextObj.mWidth = lineWidth;
        phoneTextObj.mHeight = lineHeight - addrHeight;
        phoneTextObj.mText = publisherData.mPhoneNum;
        phoneTextObj.mTxtSize = 80;
        phoneTextObj.mTxtColor = Color.BLACK;
        phoneTextObj.mIsAutoTxtSize = true;
        phoneTextObj.mHorizontalityAlig = HorizontalityAlign.CENTER;
        phoneTextObj.mMargin = 10;

        // Address sits in row three at y ≈ 1100.7, indented 25 with width 320. It is multi-line at
        // a fixed size 20, so the newline joined in getPublicData gives two lines.
        TextOfDrawType addrTextObj = new TextOfDrawType();
        addrTextObj.mX = areaStartX + 25;
        addrTextObj.mY = areaStartY + ((lineHeight - addrHeight) * 2);
        addrTextObj.mWidth = lineWidth - 25;
        addrTextObj.mHeight = lineHeight - addrHeight;
        addrTextObj.mText = publisherData.mAddr;
        addrTextObj.mTxtSize = 20;
        addrTextObj.mTxtColor = Color.BLACK;
        addrTextObj.mIsAutoTxtSize = false;
        addrTextObj.mIsMultiLine = true;
        addrTextObj.mHorizontalityAlig = HorizontalityAlign.LEFT;

        // Each field gets its font separately, so one field can use the custom face while another
        // falls back.
        if(isFontAble(shopTextObj.mText)){
            shopTextObj.mTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_dx_log_b));
        }

        if(isFontAble(phoneTextObj.mText)){
            phoneTextObj.mTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_dx_log_b));
        }

        if(isFontAble(addrTextObj.mText)){
            addrTextObj.mTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_typo_factor_m));
        }

        mArrDrawObj.add(shopTextObj);
        mArrDrawObj.add(phoneTextObj);
        mArrDrawObj.add(addrTextObj);

        // If there is no map image, a placeholder background is drawn with a 64×64 map icon
        // centered on it, at x = 370 + 128 = 498 and y = 934 + 93 = 1027.
        if(publisherData.mAddrMap != null){
            mArrDrawObj.add(getImageDrawObj(areaStartX + lineWidth, areaStartY, getScaledBmp((int)mapWidth, (int)mapHeight, publisherData.mAddrMap)));
        }else{
            mArrDrawObj.add(getImageDrawObj(areaStartX + lineWidth, areaStartY, getScaledBmp((int)mapWidth, (int)mapHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edt_background_type_1))));
            mArrDrawObj.add(getImageDrawObj(areaStartX + lineWidth + (mapWidth-64)/2, areaStartY + (mapHeight - 64)/2, getScaledBmp(64, 64, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_map))));
        }
    }
    
    /**
     * Returns null for null input. Otherwise it copies both titles and the image type, and takes
     * the color from the business type.
     */
    @Override
    public Object getTitleData(LeafletInfoColumnSt tmpLeafletInfoColumnSt){
        CmTitleDataType1 titleData = null;

        if(tmpLeafletInfoColumnSt!= null){
            titleData = new CmTitleDataType1();

            int colorResource = CmContantsValue.getColorResourceByBizType(tmpLeafletInfoColumnSt.mBizType);
            titleData.mTitle1 = tmpLeafletInfoColumnSt.mTitle1;
            titleData.mTitle2 = tmpLeafletInfoColumnSt.mTitle2;
            titleData.mColor = colorResource;
            titleData.mImgType = tmpLeafletInfoColumnSt.mImgType;
        }

        return titleData;
    }

    /**
     * The input is dereferenced without a null check. The bullet color comes from the design type
     * through mContext.
     */
    @Override
    public Object getDescData(LeafletInfoColumnSt tmpLeafletInfoColumnSt){
        CmDescDataType1 descData = new CmDescDataType1();

        int colorResource = SpContantsValue.getColorOfType(mContext, tmpLeafletInfoColumnSt.mDesignType);

        descData.mDesc1 = tmpLeafletInfoColumnSt.mDesc1;
        descData.mDesc2 = tmpLeafletInfoColumnSt.mDesc2;
        descData.mColor = colorResource;

        return descData;
    }

    /**
     * A null list yields an empty list. Each entry's byte array is decoded to a Bitmap, and its
     * index is kept for slot matching.
     */
    @Override
    public ArrayList<Object> getPicData(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt){
        ArrayList<Object> returnValue = new ArrayList<Object>();

        if(tmpArrPicInfoColumnSt != null){
            for(int i=0; i<tmpArrPicInfoColumnSt.size(); i++){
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
     * Always returns an object. Its fields are filled only when the input is non-null and mId is
     * at least 0; otherwise they stay at their defaults.
     */
    @Override
    public Object getPublicData(PublisherInfoColumnSt tmpPublisherInfoColumnSt){
        CmPublisherType1 showPublisherType1 = new CmPublisherType1();
        if(tmpPublisherInfoColumnSt != null && tmpPublisherInfoColumnSt.mId > -1){
            // Address and detail are joined with a newline for the multi-line address row.
            showPublisherType1.mAddr = tmpPublisherInfoColumnSt.mAddr + "\n" + tmpPublisherInfoColumnSt.mAddrDetail;
            showPublisherType1.mShopName = tmpPublisherInfoColumnSt.mShopName;
            showPublisherType1.mAddrMap = ConvertBitmapToByteArr.byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap);
            LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
            ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);

            // Only the first number parsed from the stored phone string is shown.
            if(arrPhone != null && arrPhone.size() >= 1){
                showPublisherType1.mPhoneNum = arrPhone.get(0);
            }
        }
        return showPublisherType1;
    }

    /**
     * Caption rows are 40 high directly under the image. For a 332-high slot at y 287, desc1 is at
     * 619 and desc2 at 659. Desc2 is omitted in the single-picture layout.
     */
    public void addPicAndDesc(float tmpStartX, float tmpStartY, float tmpWidth, float tmpHeight, Bitmap tmpPic, String tmpDesc1, String tmpDesc2, int tmpPicType){
        int picType1 = mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_1);
        float descHeight = 40;
        float descStartY = tmpStartY + tmpHeight;
        float fontSize = 25;

        mArrDrawObj.add(getImageDrawObj(tmpStartX, tmpStartY, tmpPic));

        if(tmpDesc1 != null && !tmpDesc1.equals("")){
            mArrDrawObj.add(getTxtDrawObj(tmpDesc1, tmpStartX, descStartY, tmpWidth, descHeight, fontSize, Color.BLACK, HorizontalityAlign.CENTER, false));
        }

        if(tmpDesc2 != null && !tmpDesc2.equals("") && picType1 != tmpPicType){
            mArrDrawObj.add(getTxtDrawObj(tmpDesc2, tmpStartX, descStartY + descHeight, tmpWidth, descHeight, fontSize, Color.BLACK, HorizontalityAlign.CENTER, false));
        }
    }

    /**
     * 전단지 혜택 텍스트 유효성 체크
     * @param tmpDescData
     */
    @Override
    public void validityDesc(CmDescDataType1 tmpDescData){
        // Does nothing without a handler. If either text is non-empty it sends an empty message
        // with what 4. If both are empty or null, the what 4 message carries the benefit field
        // label instead.
        if(mValidity != null){
            CmDescDataType1 descData = tmpDescData;
            if((descData.mDesc1 != null && !descData.mDesc1.equals("")) || (descData.mDesc2 != null && !descData.mDesc2.equals(""))){
                mValidity.sendEmptyMessage(4);
            }else {
                Message msg = mValidity.obtainMessage();
                msg.what = 4;
                msg.obj = mContext.getString(R.string.input_field_benefit_name);
                mValidity.sendMessage(msg);
            }
        }
    }

    /**
     * 판매자 데이터에 대한 유효성 체크
     * @param tmpDataSt
     */
    @Override
    public void validityPublisher(Object tmpDataSt){
        // Runs two separate checks, each sending one message. Shop name uses what 8 and phone uses
        // what 16, and a failed check attaches its field label as obj.
        if(mValidity != null){
            CmPublisherType1 publisherData = (CmPublisherType1)tmpDataSt;
            if(publisherData.mShopName != null && !publisherData.mShopName.equals("")){
                mValidity.sendEmptyMessage(8);
            }else{
                Message msg = mValidity.obtainMessage();
                msg.what = 8;
                msg.obj = mContext.getString(R.string.input_field_shop_name);
                mValidity.sendMessage(msg);
            }

            if(publisherData.mPhoneNum != null && !publisherData.mPhoneNum.equals("")){
                mValidity.sendEmptyMessage(16);
            }else{
                Message msg = mValidity.obtainMessage();
                msg.what = 16;
                msg.obj = mContext.getString(R.string.input_field_phone_name);
                mValidity.sendMessage(msg);
            }
        }
    }
}
