/*
 * Builds a job-advertisement leaflet bitmap on top of CommonLeafletBitmap. Each public entry point
 * first lets the superclass build its base (its result is what the method returns), then appends
 * draw objects to the shared mArrDrawObj list in a fixed order: border, title background, title
 * text, picture or video area, description list with detail box, and publisher area. A final loop
 * paints them onto mCanvas through CommonLeafletDraw. The get*Data methods turn stored column
 * records into display structs, and the validity methods report present or missing fields as
 * messages on the mValidity handler.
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
 * All layout values are fixed pixel coordinates. The title occupies the top, two square picture
 * slots start at y=182, the description starts at y=514 and the publisher block starts at y=934.
 */
public class JobLeafletBitmap extends CommonLeafletBitmap {

    @Override
    public Bitmap getLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt
            , String tmpBottomRightTxt, String tmpLanguageCd) {

        Bitmap returnValue = null;
        try {

            // Sets the watermark rectangle before the superclass call, as getLeafletBitmapForLocal
            // also does; getPrintLeafletBitmap does not set it.
            setWarterMarkPosition(220f, 564f, 581f, 584f);
            returnValue = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);
            // A null base bitmap means nothing is appended or drawn, and null is returned.
            if (returnValue == null) {

                returnValue = null;
            } else {

                // getTitleData returns null when mLeafletInfoColumnSt is null; the mTitle1 read
                // below then throws, and the catch block turns that into a null result.
                CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);


                // One design-type colour is shared by the border and the title background, so both
                // always match.
                int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

                // List order is paint order: the background is added before the title text so the
                // text is drawn over it.
                mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
                mArrDrawObj.add(getTitle1BgObject(designTypeColor));


                mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));

                addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);

                addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);

                addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt);







                CommonLeafletDraw leafletDraw = new CommonLeafletDraw();


                // Each object is dispatched by its runtime type; an object that is none of the
                // three draw types is skipped without drawing.
                for (int i = 0; i < mArrDrawObj.size(); i++) {

                    if (mArrDrawObj.get(i) instanceof TextOfDrawType) {

                        leafletDraw.drawText((TextOfDrawType) mArrDrawObj.get(i), mCanvas);
                    } else if (mArrDrawObj.get(i) instanceof ShapeOfDrawType) {

                        leafletDraw.drawShape((ShapeOfDrawType) mArrDrawObj.get(i), mCanvas);
                    } else if (mArrDrawObj.get(i) instanceof ImageOfDrawType) {

                        leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
                    }
                }
            }
        } catch (Exception e) {

            // Any exception, including failures while decoding or scaling bitmaps, is logged and
            // reported to the caller as a null bitmap.
            Log.d("oom test", String.format("JobLeafletBitmap :::: exception e : %s", e.getMessage()));
            returnValue = null;

        }

        return returnValue;
    }

    /**
     * Print variant: it has no try/catch and no null check on the superclass result, so exceptions
     * reach the caller, and the bitmap from the superclass is returned as is.
     */
    @Override
    public Bitmap getPrintLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpLanguageCd) {

        Bitmap returnValue = super.getPrintLeafletBitmap(tmpContext, tmpLeafletInfo, tmpLanguageCd);

        CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);


        int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

        mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
        mArrDrawObj.add(getTitle1BgObject(designTypeColor));


        mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));

        addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);

        addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);

        addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt);







        CommonLeafletDraw leafletDraw = new CommonLeafletDraw();


        for (int i = 0; i < mArrDrawObj.size(); i++) {

            if (mArrDrawObj.get(i) instanceof TextOfDrawType) {

                leafletDraw.drawText((TextOfDrawType) mArrDrawObj.get(i), mCanvas);
            } else if (mArrDrawObj.get(i) instanceof ShapeOfDrawType) {

                leafletDraw.drawShape((ShapeOfDrawType) mArrDrawObj.get(i), mCanvas);
            } else if (mArrDrawObj.get(i) instanceof ImageOfDrawType) {

                leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
            }
        }
        return returnValue;
    }

    /**
     * Lays out two side-by-side 334x334 slots. Both start with the shared default image and a
     * "ready" caption; a supplied picture replaces the slot given by its 1-based mPicIndex.
     */
    @Override
    public void addPicAreaDrawObj(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt, int tmpImageType) {

        ArrayList<Object> picAreaInfo = getPicData(tmpArrPicInfoColumnSt);

        // 이미지 x, y 좌표 및 사이즈
        ArrayList<PicLayoutInfoST> arrPicDraw = new ArrayList<>();


        float picStartX = 25f;
        float picStartY = 182f;
        float picWidth = 334f;
        float picHeight = 334f;
        // Gap between the slots: the second slot starts at x = 25 + 2 + 334 = 361 and ends at 695.
        float picCap = 2f;


        // One scaled default bitmap is shared by both slots until a real picture replaces it.
        Bitmap picDefaultBitmap = getScaledBmp((int) picWidth, (int) picHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_job_pic_default));
        String readyDesc = mContext.getResources().getString(R.string.preview_pic_default_txt);


        // setting default data
        arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, picStartX, picStartY, picWidth, picHeight, readyDesc));


        arrPicDraw.add(new PicLayoutInfoST(picDefaultBitmap, picStartX + picCap + picWidth, picStartY, picWidth, picHeight, readyDesc));


        for (int i = 0; i < picAreaInfo.size(); i++) {

            CmPicDataType1 picItem = (CmPicDataType1) picAreaInfo.get(i);


            // mPicIndex is 1-based, so only 1 and 2 map to slots; index 3 gives 2, which fails the
            // check and is ignored.
            if (picItem.mPicIndex - 1 < arrPicDraw.size()) {
                // 해당 부분 데이터 있을 경우

                if (picItem.mPic != null) {

                    // The picture is scaled to the slot size, and mReady is cleared so the
                    // placeholder caption is not drawn over a real photo.
                    arrPicDraw.get(picItem.mPicIndex - 1).mPic = getScaledBmp((int) arrPicDraw.get(picItem.mPicIndex - 1).width, (int) arrPicDraw.get(picItem.mPicIndex - 1).height, picItem.mPic);
                    arrPicDraw.get(picItem.mPicIndex - 1).mReady = null;
                }
            }
        }


        for (int j = 0; j < arrPicDraw.size(); j++) {

            // An image is drawn for every slot, whether it holds a default or a real picture.
            mArrDrawObj.add(getImageDrawObj(arrPicDraw.get(j).startX, arrPicDraw.get(j).startY, arrPicDraw.get(j).mPic));


            // A non-empty mLive label is drawn right-aligned in a 50-px band at the slot top, 10
            // px short of the right edge.
            if (arrPicDraw.get(j).mLive != null && !arrPicDraw.get(j).mLive.equals("")) {

                // live 값이 있을 경우
                mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mLive, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY
                        , arrPicDraw.get(j).width - 10f, 50f, 30f, Color.WHITE, HorizontalityAlign.RIGHT, false));
            }


            if (arrPicDraw.get(j).mReady != null && !arrPicDraw.get(j).mReady.equals("")) {

                // ready 값이 있을 경우
                float txtY = (arrPicDraw.get(j).height / 3f) * 2f;

                mArrDrawObj.add(getTxtDrawObj(arrPicDraw.get(j).mReady, arrPicDraw.get(j).startX, arrPicDraw.get(j).startY + txtY
                        , arrPicDraw.get(j).width, 50f, 20f, Color.WHITE, HorizontalityAlign.CENTER, false));
            }
        }

        // Validation receives the number of supplied picture records, counted before slot
        // matching, not the number of filled slots.
        validityPic(picAreaInfo.size());
    }

    @Override
    public void addDescAreaDrawObj(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {

        // 기본 위치 설정

        float areaStartX = 30f;
        // The bullet list occupies 660x260 at (30,514); the detail box sits directly below it.
        float areaStartY = 514f;
        float areaWidth = 660f;
        float areaHeight = 260f;


        // 부연 설명 표시





        float detailAreaStartX = areaStartX;
        // The detail box top is 514 + 260 = 774, and its 142-px height ends at 916.
        float detailAreaStartY = areaStartY + areaHeight;
        float detailAreaWidth = 660f;
        float detailAreaHeight = 142f;


        // The text inside the detail box is inset 10 px on every side: origin (40,784), size
        // 640x122.
        float detailTxtAreaStartX = areaStartX + 10f;
        float detailTxtAreaStartY = detailAreaStartY + 10f;
        float detailTxtAreaWidth = detailAreaWidth - (10f * 2f);
        float detailTxtAreaHeight = detailAreaHeight - (10f * 2f);

        // 데이터 영역 표시




        // shop 에서 파싱한 데이터 get
        CmDescDataType1 descAreaInfo = (CmDescDataType1) getDescData(tmpLeafletInfoColumnSt);

        // 해당 데이터의 valid check
        validityDesc(descAreaInfo);

        // 데이터 파싱
        LeafletType3Desc2Ds descDs = new LeafletType3Desc2Ds();
        // mDesc2 holds JSON from which LeafletType3Desc2St yields the bullet list and the detail
        // text; validityDesc parses the same string again on its own.
        descDs.setJsonData(descAreaInfo.mDesc2);


        // 리스트 형태의 description
        ArrayList<String> arrDesc = ((LeafletType3Desc2St) descDs.getData()).mArrDesc;



























        // dash 라인 생성
        mArrDrawObj.add(getDashBorderShapeObject(detailAreaStartX, detailAreaStartY, detailAreaWidth, detailAreaHeight));










        // A dashed border marks the detail box; the list rows are added after it.
        int arrCount = arrDesc.size();


        float listDefaultCount = 4f;


        float startX = areaStartX;
        float startY = areaStartY;
        float pointWidthHeight = 20f;

        // Bullet text starts after the 20-px point and a 10-px gap: 30 + 20 + 10 = 60.
        float descStartX = startX + pointWidthHeight + 10f;

        // The row height assumes four entries: 260 / 4 = 65 px per row.
        float lineHeight = areaHeight / listDefaultCount;
        // The text width is computed as areaWidth minus the absolute start x: 660 - 60 = 600.
        float lineWidth = areaWidth - descStartX;



        Typeface listTypeFace = null;
        Typeface detailTypeFace = null;



        float fontSize = 30f;

        int maxLengthOfLine = 44;


        // font 지원 유무
        boolean isFontAble = true;

        // A single entry the font cannot render disables the custom typeface for the whole list,
        // so all rows share one font; a null typeface is passed on as is.
        for (int j = 0; j < arrCount; j++) {

            if (!isFontAble(arrDesc.get(j))) {

                isFontAble = false;
                break;
            }
        }

        if (isFontAble) {

            listTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_name_InterparkGothicOTFB));
        }


        // detail 폰트 비교
        if (isFontAble(((LeafletType3Desc2St) descDs.getData()).mDescDetail)) {

            detailTypeFace = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_typo_factor_m));
        }


        // For Korean the font grows from 30 to 34 and the detail line length drops from 44 to 26
        // characters.
        if (mLanguageCd.equals(Locale.KOREAN.getLanguage())) {

            fontSize = 34f;

            maxLengthOfLine = 26;
        }


        for (int i = 0; i < arrCount; i++) {

            // Row i starts at 514 + i*65; for example, the third row (i=2) starts at 644. Its
            // bullet is a 20x20 point in the design colour from getDescData.
            float changeStartY = startY + (i * lineHeight);
            mArrDrawObj.add(getPointShape(startX, changeStartY, pointWidthHeight, lineHeight, pointWidthHeight, pointWidthHeight, descAreaInfo.mColor));
            mArrDrawObj.add(getTxtDrawObj(arrDesc.get(i), descStartX, changeStartY, lineWidth, lineHeight, fontSize, Color.BLACK, HorizontalityAlign.LEFT, false, listTypeFace));
        }

        // The detail text is drawn in the inset box, with the language-dependent line length and
        // size, and the count 3 is passed to addDetailTxt.
        addDetailTxt(((LeafletType3Desc2St)descDs.getData()).mDescDetail, maxLengthOfLine, 3 , detailTxtAreaStartX, detailTxtAreaStartY, detailTxtAreaWidth, detailTxtAreaHeight, fontSize, detailTypeFace);
    }

    @Override
    public void addPublicAreaDrawObj(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {

        // 기본 위치 설정

        float areaStartX = 25f;
        // The publisher block is 665x250 at (25,934).
        float areaStartY = 934f;
        float areaWidth = 665f;
        float areaHeight = 250f;


        float mapWidth = 320f;
        float mapHeight = areaHeight;


        // The map takes 320 px on the right, leaving 345 px for text split into three rows of 250
        // / 3 ≈ 83.3 px.
        float lineWidth = areaWidth - mapWidth;
        float lineHeight = areaHeight / 3f;
        // With addrHeight at 0, the shop name sits at y=934, the phone at ≈1017.3 and the address
        // at ≈1100.7.
        float addrHeight = 0f;




        // shop 에서 파싱한 데이터 get
        CmPublisherType1 publisherData = (CmPublisherType1) getPublicData(tmpPublisherInfoColumnSt);
        // Validation runs on the converted struct, so an unknown publisher (mId -1 or null)
        // reports both shop name and phone as missing.
        validityPublisher(publisherData);




        Typeface shopTypeface = null;
        Typeface phoneTypeface = null;
        Typeface addrTypeface = null;

        // Each field gets its own typeface check, so one unsupported field keeps the custom font
        // for the others.
        if (isFontAble(publisherData.mShopName)) {

            shopTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_dx_log_b));
        }

        if (isFontAble(publisherData.mPhoneNum)) {

            phoneTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_dx_log_b));
        }

        if (isFontAble(publisherData.mAddr)) {

            addrTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_typo_factor_m));
        }




        mArrDrawObj.add(getAutoTxtDrawObj(publisherData.mShopName, areaStartX, areaStartY, lineWidth, (lineHeight - addrHeight), 80f, 0xFF000000, HorizontalityAlign.CENTER, shopTypeface, 5f));
        mArrDrawObj.add(getAutoTxtDrawObj(publisherData.mPhoneNum, areaStartX, areaStartY + (lineHeight - addrHeight), lineWidth, (lineHeight - addrHeight), 80f, 0xFF000000, HorizontalityAlign.CENTER, phoneTypeface, 10f));


        // The address is indented 25 px, and true is passed here alone among these text calls;
        // getPublicData joins the address and its detail with a newline.
        mArrDrawObj.add(getTxtDrawObj(publisherData.mAddr, areaStartX + 25f, areaStartY + ((lineHeight - addrHeight) * 2f), lineWidth - 25f, (lineHeight + (addrHeight * 2f)), 25f, 0xFF000000, HorizontalityAlign.LEFT, true, addrTypeface));










        // With no map image, a placeholder background fills the 320x250 map area.
        if (publisherData.mAddrMap != null) {

            mArrDrawObj.add(getImageDrawObj(areaStartX + lineWidth, areaStartY, getScaledBmp((int) mapWidth, (int) mapHeight, publisherData.mAddrMap)));
        } else {

            mArrDrawObj.add(getImageDrawObj(areaStartX + lineWidth, areaStartY, getScaledBmp((int) mapWidth, (int) mapHeight, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edt_background_type_1))));
            // The 64-px map icon is centred in the placeholder: x = 25 + 345 + (320 - 64) / 2 =
            // 498, y = 934 + (250 - 64) / 2 = 1027.
            mArrDrawObj.add(getImageDrawObj(areaStartX + lineWidth + ((mapWidth - 64f) / 2f), ((mapHeight - 64f) / 2f) + areaStartY, getScaledBmp(64, 64, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_map))));
        }
    }

    @Override
    public Object getTitleData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {

        // Returns null for a null record; callers cast the result without a check.
        CmTitleDataType1 titleData = null;

        if (tmpLeafletInfoColumnSt != null) {

            titleData = new CmTitleDataType1();

            // The title colour comes from the business type, unlike the border and description
            // colours, which come from the design type.
            final int colorResource = CmContantsValue.getColorResourceByBizType(tmpLeafletInfoColumnSt.mBizType);


            titleData.mTitle1 = tmpLeafletInfoColumnSt.mTitle1;
            titleData.mTitle2 = tmpLeafletInfoColumnSt.mTitle2;
            titleData.mColor = colorResource;
            titleData.mImgType = tmpLeafletInfoColumnSt.mImgType;
        }

        return titleData;
    }

    @Override
    public Object getDescData(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {

        // The record is not checked for null here; the colour comes from the record's own
        // mDesignType through mContext.
        CmDescDataType1 descData = new CmDescDataType1();

        // 색상 설정

        final int colorResource = SpContantsValue.getColorOfType(mContext, tmpLeafletInfoColumnSt.mDesignType);


        descData.mDesc1 = tmpLeafletInfoColumnSt.mDesc1;
        descData.mDesc2 = tmpLeafletInfoColumnSt.mDesc2;
        descData.mColor = colorResource;

        return descData;
    }

    @Override
    public ArrayList<Object> getPicData(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {

        // A null input yields an empty list, so addPicAreaDrawObj keeps both default slots.
        ArrayList<Object> returnValue = new ArrayList<>();

        if (tmpArrPicInfoColumnSt != null) {

            for (int i = 0; i < tmpArrPicInfoColumnSt.size(); i++) {

                CmPicDataType1 itemPicData = new CmPicDataType1();

                itemPicData.mDesc1 = tmpArrPicInfoColumnSt.get(i).mDesc1;
                itemPicData.mDesc2 = tmpArrPicInfoColumnSt.get(i).mDesc2;

                // Stored byte arrays are decoded into bitmaps here; mIndex is kept so each picture
                // can be placed in its slot later.
                itemPicData.mPic = ConvertBitmapToByteArr.byteArrayToBitmap(tmpArrPicInfoColumnSt.get(i).mPic);
                itemPicData.mPicType = tmpArrPicInfoColumnSt.get(i).mPicType;
                itemPicData.mPicIndex = tmpArrPicInfoColumnSt.get(i).mIndex;

                returnValue.add(itemPicData);
            }
        }

        return returnValue;
    }

    @Override
    public Object getPublicData(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {

        CmPublisherType1 showPublisherType1 = new CmPublisherType1();

        // Only a present record with mId above -1 is copied; otherwise the struct is returned with
        // its fields unset.
        if (tmpPublisherInfoColumnSt != null && (tmpPublisherInfoColumnSt.mId > -1)) {

            showPublisherType1.mAddr = tmpPublisherInfoColumnSt.mAddr + "\n" + tmpPublisherInfoColumnSt.mAddrDetail;
            showPublisherType1.mShopName = tmpPublisherInfoColumnSt.mShopName;

            showPublisherType1.mAddrMap = ConvertBitmapToByteArr.byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap);


            LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
            // Only the first parsed phone number is shown; an empty or null parse leaves mPhoneNum
            // unset, which validityPublisher reports as missing.
            ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);


            if (arrPhone != null && arrPhone.size() >= 1) {

                showPublisherType1.mPhoneNum = arrPhone.get(0);
            }
        }

        return showPublisherType1;

    }

    @Override
    public void validityDesc(CmDescDataType1 tmpDescData) {

        // Without a handler no validation messages are sent.
        if (mValidity != null) {


            // 데이터 파싱
            CmDescDataType1 descData = tmpDescData;

            LeafletType3Desc2Ds descDs = new LeafletType3Desc2Ds();
            descDs.setJsonData(descData.mDesc2);


            int descCount = 0;

            // Only the first four entries count, matching the four rows the description layout
            // allots.
            final int mLineMax = 4;

            ArrayList<String> arrDesc = ((LeafletType3Desc2St) descDs.getData()).mArrDesc;
            String descDetail = ((LeafletType3Desc2St) descDs.getData()).mDescDetail;

            for (int i = 0; i < arrDesc.size(); i++) {

                if (i < mLineMax) {

                    if (arrDesc.get(i) != null && !arrDesc.get(i).equals("")) {

                        descCount++;
                    }
                }
            }


            // The outcome is always sent as what=4: an empty message when at least one of the
            // first four entries is non-empty, otherwise a message whose obj is the field name for
            // display.
            if (descCount <= 0) {

                Message msg = mValidity.obtainMessage();
                msg.what = 4;

                msg.obj = mContext.getString(R.string.input_field_desc_list_name);
                mValidity.sendMessage(msg);

            } else {

                mValidity.sendEmptyMessage(4);
            }


            // A second what=4 message follows for the detail text, so each call always sends
            // exactly two messages, list first.
            if (descDetail != null && !descDetail.equals("")) {

                mValidity.sendEmptyMessage(4);
            } else {

                Message msg = mValidity.obtainMessage();
                msg.what = 4;

                msg.obj = mContext.getString(R.string.input_field_desc_detail_name);
                mValidity.sendMessage(msg);
            }
        }
    }


    @Override
    public void validityPublisher(Object tmpDataSt) {

        if (mValidity != null) {


            CmPublisherType1 publisherData = (CmPublisherType1) tmpDataSt;


            // The shop name uses what=8 and the phone uses what=16; each sends an empty message
            // when present and a message carrying the field name when empty or null.
            if (publisherData.mShopName != null && !publisherData.mShopName.equals("")) {

                mValidity.sendEmptyMessage(8);
            } else {

                Message msg = mValidity.obtainMessage();
                msg.what = 8;

                msg.obj = mContext.getString(R.string.input_field_shop_name);
                mValidity.sendMessage(msg);
            }


            if (publisherData.mPhoneNum != null && !publisherData.mPhoneNum.equals("")) {

                mValidity.sendEmptyMessage(16);
            } else {

                Message msg = mValidity.obtainMessage();
                msg.what = 16;

                msg.obj = mContext.getString(R.string.input_field_phone_name);
                mValidity.sendMessage(msg);
            }

        }
    }

    /**
     * Same build as getLeafletBitmap but without the exception guard, and it calls
     * super.getLeafletBitmap. Content type 2 replaces the picture slots with a video area.
     */
    @Override
    public Bitmap getLeafletBitmapForLocal(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt
            , String tmpBottomRightTxt, String tmpLanguageCd) {


        setWarterMarkPosition(220f, 564f, 581f, 584f);
        Bitmap returnValue = super.getLeafletBitmap(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);


        CmTitleDataType1 titleAreaInfo = (CmTitleDataType1) getTitleData(tmpLeafletInfo.mLeafletInfoColumnSt);


        int designTypeColor = SpContantsValue.getColorOfType(tmpContext, mDesignTypeSt.mDesignType);

        mArrDrawObj.add(getWhilerBorderObject(designTypeColor));
        mArrDrawObj.add(getTitle1BgObject(designTypeColor));


        mArrDrawObj.add(getTitle1Object(titleAreaInfo.mTitle1, mDesignTypeSt.mTextColor, mContext));


        if (tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType == 2) {

            float picDefaultStartX = 25f;
            float picDefaultStartY = 182f;
            // The video area spans both picture slots: 25 + 670 = 695, the right edge of the
            // second slot.
            float videoAreaWidth = 670f;
            float videoAreaHeight = 334f;
            addVideoArea(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mContentsId, picDefaultStartX, picDefaultStartY, videoAreaWidth, videoAreaHeight);
        } else {

            addPicAreaDrawObj(tmpLeafletInfo.mArrPicInfoColumnSt, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType);
        }


        addDescAreaDrawObj(tmpLeafletInfo.mLeafletInfoColumnSt);

        addPublicAreaDrawObj(tmpLeafletInfo.mPublisherInfoColumnSt);




        CommonLeafletDraw leafletDraw = new CommonLeafletDraw();


        for (int i = 0; i < mArrDrawObj.size(); i++) {

            if (mArrDrawObj.get(i) instanceof TextOfDrawType) {

                leafletDraw.drawText((TextOfDrawType) mArrDrawObj.get(i), mCanvas);
            } else if (mArrDrawObj.get(i) instanceof ShapeOfDrawType) {

                leafletDraw.drawShape((ShapeOfDrawType) mArrDrawObj.get(i), mCanvas);
            } else if (mArrDrawObj.get(i) instanceof ImageOfDrawType) {

                leafletDraw.drawImage((ImageOfDrawType) mArrDrawObj.get(i), mCanvas);
            }
        }

        return returnValue;
    }
}
