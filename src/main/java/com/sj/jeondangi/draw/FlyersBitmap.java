/*
 * Builds a 720×1230 flyer or coupon bitmap from a JSON layout read from the app's assets. Each
 * layout component becomes a draw object (background image, the first user picture, or a
 * description text), collected in mArrDrawObj in layout order and then painted onto mCanvas first
 * to last. Text values come from the leaflet's mDesc2 JSON, looked up by each description
 * component's field name, and their colours depend on the leaflet's design type. During a build,
 * input state is reported through the inherited mValidity handler with message codes 1, 4, 8 and
 * 16, and through validityPic. getBgInfoSt and hasBgImg read state left behind by earlier builds
 * on the same object.
 */
package com.sj.jeondangi.draw;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.ds.LeafletType3Desc2Ds;
import com.sj.jeondangi.ds.flyers.ComponentDs;
import com.sj.jeondangi.ds.flyers.CouponFlyersDs;
import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.enu.draw.VerticalityAlign;
import com.sj.jeondangi.prf.BgImgInfoPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.LeafletType3Desc2St;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.draw.CmDescDataType1;
import com.sj.jeondangi.st.draw.CmPicDataType1;
import com.sj.jeondangi.st.draw.CmTitleDataType1;
import com.sj.jeondangi.st.draw.DrawTypeOfLeaflet;
import com.sj.jeondangi.st.draw.ImageOfDrawType;
import com.sj.jeondangi.st.draw.ShapeOfDrawType;
import com.sj.jeondangi.st.draw.TextOfDrawType;
import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;
import com.sj.jeondangi.st.flyers.ComponentDefaultSt;
import com.sj.jeondangi.st.flyers.ComponentDescInfoSt;
import com.sj.jeondangi.st.flyers.ComponentPicInfoSt;
import com.sj.jeondangi.st.flyers.ComponentReturnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;
import com.sj.jeondangi.util.ConvertStreamToString;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills and uses the inherited fields mContext, mCanvas, mArrDrawObj and mValidity; each build
 * replaces the canvas and the draw list.
 */
public class FlyersBitmap extends CommonLeafletBitmap {

    /**
     * Target bitmap of the current build; mCanvas draws into it, and it is returned once painting
     * finishes.
     */
    Bitmap mDrawBitmap = null;
    /**
     * Background component from the last layout that had one; it is not cleared between builds, so
     * a layout without a background leaves the previous value in place.
     */
    ComponentBgInfoSt mComponentBgInfoSt = null;
    /**
     * Starts true and is only ever set to false, when a background file path cannot be resolved;
     * no later build sets it back.
     */
    boolean mHasBgImg;

    public FlyersBitmap() {

        mHasBgImg = true;
    }

    //여기서 리소스로부터 파일을 읽고 canvas에 이미지를 그려서 bitmap을 리턴한다.
    @Override
    public Bitmap getLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt, String tmpBottomRightTxt, String tmpLanguageCd) {
        // Delegates straight to the local builder; the bottom texts are passed along, but that
        // builder never reads them.
        return getLeafletBitmapForLocal(tmpContext, tmpLeafletInfo, tmpBottomLeftTxt, tmpBottomRightTxt, tmpLanguageCd);
    }

    @Override
    public Bitmap getPrintLeafletBitmap(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpLanguageCd) {
        // Print output uses the same builder with empty bottom texts.
        return getLeafletBitmapForLocal(tmpContext, tmpLeafletInfo, "", "", tmpLanguageCd);
    }

    @Override
    public Bitmap getLeafletBitmapForLocal(Context tmpContext, LeafletInfoTotalColumnSt tmpLeafletInfo, String tmpBottomLeftTxt, String tmpBottomRightTxt, String tmpLanguageCd) {

        // Stored first because the draw helpers and colour lookups below read mContext.
        mContext = tmpContext;

        // Fixed output size; the background component is scaled to the same 720×1230 so it covers
        // the canvas, and the white fill shows wherever no component paints.
        mDrawBitmap = Bitmap.createBitmap(720, 1230, Bitmap.Config.ARGB_8888);
        mArrDrawObj = new ArrayList<DrawTypeOfLeaflet>();
        mCanvas = new Canvas(mDrawBitmap);
        mCanvas.drawRGB(255, 255, 255);

        String jsonStr = "";
        String resourceName = "";
        int designIndex = tmpLeafletInfo.mLeafletInfoColumnSt.mImgType;

        // Coupon leaflets choose their layout by contents type, with the discount type getting its
        // own file; every other leaflet type picks its layout file by image type through
        // SpContantsValue.
        if( tmpLeafletInfo.mLeafletInfoColumnSt.mLeaefletType == tmpContext.getResources().getInteger(R.integer.tag_leaflet_type_coupon) ) {
            if (tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType == tmpContext.getResources().getInteger(R.integer.tag_coupon_type_discount)) {
                resourceName = "coupon_discount.txt";
            } else {
                resourceName = "coupon.txt";
            }
        } else {
            resourceName = SpContantsValue.getFileNameOfFlyers(tmpContext, designIndex);
        }

        try {

            AssetManager assetMgr = tmpContext.getAssets();

            // If the asset cannot be opened or read, the exception is only logged and jsonStr
            // stays empty, so the parser receives an empty string; a null parse result makes the
            // method return null without drawing.
            InputStream is = assetMgr.open(resourceName);

            jsonStr = ConvertStreamToString.getString(is);
        }

        catch (IOException e) {
            e.printStackTrace();
        }

        ComponentDs componentDs = new ComponentDs(tmpContext);
        // The returned component order is the paint order: draw objects are appended in this order
        // and painted first to last, so later components sit on top.
        ComponentReturnSt returnValue = componentDs.parse(jsonStr, false);

        if( returnValue != null ) {

            ArrayList<ComponentDefaultSt> componentList = returnValue.mComponentList;

            // mDesc2 holds a JSON object of description values keyed by field name; if it is null,
            // empty or malformed, obj stays null and description components are only counted,
            // never drawn.
            String descJsonStr = tmpLeafletInfo.mLeafletInfoColumnSt.mDesc2;
            JSONObject obj = null;

            // descCount counts description fields present in the JSON with an empty value;
            // descInputCount counts every description component in the layout. Together they
            // decide the description validity message after the loop.
            int descCount = 0;
            int descValidityCount = 0;
            int descInputCount = 0;
            // Turned false only when the background file is missing, which makes the method return
            // null.
            boolean isdraw = true;

            if( descJsonStr != null && !descJsonStr.equals("") ) {

                try {

                    obj = new JSONObject(descJsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Field groups holding at least one text the chosen font cannot render; applied only
            // in the painting pass, so texts of the group added before the failing one are reset
            // too.
            ArrayList<String> groupTxtFontNull = new ArrayList<String>();

            for( int i = 0; i < componentList.size(); i++) {

                // The background image path comes from CouponFlyersDs using contents, image and
                // design type, and is placed at the top-left corner.
                if( componentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_BMP ) {

                    CouponFlyersDs couponFlyersDs = new CouponFlyersDs();
                    mArrDrawObj.add(getImageDrawObj(0, 0, couponFlyersDs.getBgImgPath(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mContentsType, tmpLeafletInfo.mLeafletInfoColumnSt.mImgType, tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType)));
                }
                else if( componentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_BG ) {

                    ComponentBgInfoSt bgInfoSt = (ComponentBgInfoSt)componentList.get(i);
                    mComponentBgInfoSt = bgInfoSt;
                    String bgName = bgInfoSt.mBgImgName;
                    String resourcePath = "";
                    BgImgInfoPrf bgImgInfoPrf = new BgImgInfoPrf();

                    // The layout's background name is resolved to a file path through
                    // BgImgInfoPrf; the decoded file is scaled to the full canvas.
                    resourcePath = bgImgInfoPrf.getBgFileFullPath(tmpContext, bgName);

                    if( resourcePath != null && !resourcePath.equals("") ) {

                        Bitmap bgBitmap = BitmapFactory.decodeFile(resourcePath);
                        bgBitmap = getScaledBmp(720, 1230, bgBitmap);
                        mArrDrawObj.add(getImageDrawObj(0, 0, bgBitmap));

                    }
                    else {

                        // A missing background stops the component loop at once; draw objects
                        // already added are dropped, because the method returns null before
                        // painting and before any validity message is sent.
                        mHasBgImg = false;
                        isdraw = false;
                        break;
                    }

                }
                else if( componentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_PIC ) {

                    ComponentPicInfoSt picInfoSt = (ComponentPicInfoSt)componentList.get(i);

                    // Only the first picture row is drawn, scaled to the component's width and
                    // height and placed at its margins; a null byte array or undecodable data adds
                    // nothing.
                    if( tmpLeafletInfo != null && tmpLeafletInfo.mArrPicInfoColumnSt != null && tmpLeafletInfo.mArrPicInfoColumnSt.size() > 0 ) {

                        if( tmpLeafletInfo.mArrPicInfoColumnSt.get(0).mPic != null ) {

                            Bitmap drawPicBmp = ConvertBitmapToByteArr.byteArrayToBitmap(tmpLeafletInfo.mArrPicInfoColumnSt.get(0).mPic);

                            if( drawPicBmp != null ) {

                                mArrDrawObj.add(getImageDrawObj(picInfoSt.mMarginLeftPx, picInfoSt.mMarginTopPx, getScaledBmp(picInfoSt.mWidthPx, picInfoSt.mHeightPx, drawPicBmp)));
                            }

                        }
                    }

                    // The picture count is reported for each picture component, whether or not a
                    // picture was drawn.
                    validityPic(tmpLeafletInfo.mArrPicInfoColumnSt.size());

                }
                else if( componentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_DESC ) {

                    ComponentDescInfoSt descInfoSt = (ComponentDescInfoSt)componentList.get(i);

                    // Counted before the JSON lookup, so components whose field is absent or null
                    // still raise descInputCount without raising descCount.
                    descInputCount++;

                    if( obj != null ) {

                        try {

                            String fieldName = descInfoSt.mFieldName;

                            // Fields absent from the JSON or holding null are skipped entirely: no
                            // text object and no descCount increment.
                            if( !obj.isNull(fieldName) ) {

                                String fieldValue;
                                TextOfDrawType textOfDrawType = new TextOfDrawType();
                                fieldValue = obj.getString(fieldName);
                                Typeface descTypeFace = null;

                                // An empty value is still added as a text object; it only adds to
                                // descCount.
                                if( fieldValue == null || fieldValue.equals("") ) {

                                    Log.d("flyers leaflet test", String.format(" fieldValue : %s", fieldValue));
                                    descCount++;
                                }

                                // Alignment codes are 1 centre, 2 right, 3 left, and any other
                                // code keeps the CENTER default. The mTextInputType 4 branch is
                                // reached only when mTextAlign is none of 1 to 3, so its inner
                                // checks leave CENTER unchanged.
                                HorizontalityAlign textAlgin = HorizontalityAlign.CENTER;

                                if( descInfoSt.mTextAlign == 1 ) {

                                    textAlgin = HorizontalityAlign.CENTER;
                                }
                                else if( descInfoSt.mTextAlign == 2 ) {

                                    textAlgin = HorizontalityAlign.RIGHT;
                                }
                                else if( descInfoSt.mTextAlign == 3 ) {
                                    textAlgin = HorizontalityAlign.LEFT;
                                }
                                else if( descInfoSt.mTextInputType == 4 ) {

                                    if (descInfoSt.mTextAlign == 1) {

                                        textAlgin = HorizontalityAlign.CENTER;
                                    } else if (descInfoSt.mTextAlign == 2) {

                                        textAlgin = HorizontalityAlign.RIGHT;
                                    } else if (descInfoSt.mTextAlign == 3) {
                                        textAlgin = HorizontalityAlign.LEFT;
                                    }
                                }

                                // Layout colour built from ARGB components; used only for fields
                                // other than the title and the two coupon fields.
                                int color = Color.argb(descInfoSt.mTextColorA, descInfoSt.mTextColorR, descInfoSt.mTextColorG, descInfoSt.mTextColorB);
                                int txtColor = 0;

                                // Weak colour for the design type, used to fill coupon price and
                                // coupon text on non-gray designs and to outline the price on gray
                                // designs.
                                int weakTxtColor = SpContantsValue.getWeakColorOfType(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType);

                                Log.d("text font test", String.format("mFieldName : %s, fieldValue : %s", descInfoSt.mFieldName, fieldValue));

                                // Font codes 1 and 4 load the same face, and any other code leaves
                                // descTypeFace null. If isFontAble rejects the value, no face is
                                // loaded and the field's group, if any, is recorded so the whole
                                // group drops its face together.
                                if( isFontAble(fieldValue) ) {

                                    Log.d("text font test", String.format("mFieldName : %s, fieldValue : %s", descInfoSt.mFieldName, fieldValue));

                                    if( descInfoSt.mTextFont == 2 ) {

                                        descTypeFace = Typeface.createFromAsset(tmpContext.getAssets(), tmpContext.getResources().getString(R.string.font_name_Daum_SemiBold));
                                    }
                                    else if( descInfoSt.mTextFont == 1 ) {

                                        descTypeFace = Typeface.createFromAsset(tmpContext.getAssets(), tmpContext.getResources().getString(R.string.font_name_InterparkGothicOTFB));
                                    }
                                    else if( descInfoSt.mTextFont == 3 ) {

                                        descTypeFace = Typeface.createFromAsset(tmpContext.getAssets(), tmpContext.getResources().getString(R.string.typeface_dx_log_b));
                                    }
                                    else if( descInfoSt.mTextFont == 4 ) {

                                        descTypeFace = Typeface.createFromAsset(tmpContext.getAssets(), tmpContext.getResources().getString(R.string.font_name_InterparkGothicOTFB));
                                    }
                                    else if( descInfoSt.mTextFont == 5 ) {

                                        descTypeFace = Typeface.createFromAsset(tmpContext.getAssets(), tmpContext.getResources().getString(R.string.typeface_typo_factor_m));
                                    }

                                }
                                else {

                                    // Texts without a group are not recorded; their face is
                                    // already null because none was loaded.
                                    if( descInfoSt.mFieldGroup != null && !descInfoSt.mFieldGroup.equals("") ) {

                                        if( !groupTxtFontNull.contains(descInfoSt.mFieldGroup) ) {

                                            groupTxtFontNull.add(descInfoSt.mFieldGroup);
                                        }
                                    }
                                }

                                boolean isAuto = false;
                                // mIsAuto 1 turns on automatic text sizing; every other value
                                // leaves it off.
                                if( descInfoSt.mIsAuto == 1 ) {
                                    isAuto = true;
                                }

                                if (fieldName.equals("DESC_TITLE")) {

                                    // The title colour comes from the design type and overrides
                                    // the layout colour.
                                    txtColor = SpContantsValue.getColorOfTitle(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType);
                                    textOfDrawType.mTxtColor = txtColor;
                                } else if (fieldName.equals("DESC_COUPON_PRICE")) {

                                    // Coupon price: gray designs fill with the type colour and
                                    // outline with the weak colour, while other designs swap the
                                    // two.
                                    txtColor = SpContantsValue.getColorOfType(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType);

                                    if( tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType == mContext.getResources().getInteger(R.integer.tag_design_gray_type) ) {

                                        textOfDrawType.mTxtColor = txtColor;
                                    }
                                    else {

                                        textOfDrawType.mTxtColor = weakTxtColor;
                                    }
                                }
                                else if (fieldName.equals("DESC_COUPON_TEXT")) {

                                    txtColor = SpContantsValue.getColorOfType(mContext, tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType);

                                    if( tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType == mContext.getResources().getInteger(R.integer.tag_design_gray_type) ) {

                                        textOfDrawType.mTxtColor = txtColor;
                                    }
                                    else {

                                        textOfDrawType.mTxtColor = weakTxtColor;
                                    }

                                    // Coupon text is anchored to the top of its box; other texts
                                    // keep whatever vertical alignment TextOfDrawType starts with.
                                    textOfDrawType.mVerticalityAlig = VerticalityAlign.TOP;

                                }
                                else {

                                    textOfDrawType.mTxtColor = color;
                                }


                                textOfDrawType.mText = fieldValue;
                                textOfDrawType.mGroup = descInfoSt.mFieldGroup;
                                // Position, size and text size are taken from the layout in pixels
                                // without conversion.
                                textOfDrawType.mX = descInfoSt.mMarginLeftPx;
                                textOfDrawType.mY = descInfoSt.mMarginTopPx;
                                textOfDrawType.mWidth = descInfoSt.mWidthPx;
                                textOfDrawType.mHeight = descInfoSt.mHeightPx;
                                textOfDrawType.mTxtSize = descInfoSt.mTextSizePx;
                                textOfDrawType.mHorizontalityAlig = textAlgin;
                                textOfDrawType.mTypeFace = descTypeFace;
                                textOfDrawType.mIsAutoTxtSize = isAuto;
                                textOfDrawType.mMargin = 0;

                                mArrDrawObj.add(textOfDrawType);

                                // A second copy of the price, drawn as a 5-pixel stroke, is
                                // appended right after the filled text, so it is painted over the
                                // fill and outlines the glyphs.
                                if (fieldName.equals("DESC_COUPON_PRICE")) {

                                    TextOfDrawType borderTxt = new TextOfDrawType();


                                    if( tmpLeafletInfo.mLeafletInfoColumnSt.mDesignType == mContext.getResources().getInteger(R.integer.tag_design_gray_type) ) {

                                        borderTxt.mTxtColor = weakTxtColor;
                                    }
                                    else {

                                        borderTxt.mTxtColor = txtColor;
                                    }
                                    borderTxt.mText = textOfDrawType.mText;
                                    borderTxt.mX = textOfDrawType.mX;
                                    borderTxt.mY = textOfDrawType.mY;
                                    borderTxt.mWidth = textOfDrawType.mWidth;
                                    borderTxt.mHeight = textOfDrawType.mHeight;
                                    borderTxt.mTxtSize = textOfDrawType.mTxtSize;
                                    borderTxt.mShapeStyle = Paint.Style.STROKE;
                                    borderTxt.mHorizontalityAlig = textOfDrawType.mHorizontalityAlig;
                                    borderTxt.mTypeFace = textOfDrawType.mTypeFace;
                                    borderTxt.mIsAutoTxtSize = textOfDrawType.mIsAutoTxtSize;
                                    borderTxt.mMargin = textOfDrawType.mMargin;
                                    borderTxt.mStrokWidth = 5f;

                                    mArrDrawObj.add(borderTxt);

                                }

                            }

                        } catch (JSONException e) {
                            // A field that cannot be read as a string is logged and skipped; the
                            // loop continues with the next component.
                            e.printStackTrace();
                        }

                    }

                }

            }

            if( !isdraw ) {

                return null;
            }

            Log.d("flyers leaflet test", String.format(" descCount : %d", descCount));

            // Example: three description components whose JSON values are all empty give
            // descInputCount 3 and descCount 3, so descValidityCount is 1; if one value is filled,
            // descCount is 2 and the result is 0. With no description JSON, descCount stays 0 and
            // the result is 0.
            if ( descInputCount > 0 && descInputCount <= descCount ) {

                descValidityCount = 1;
            }
            else {

                descValidityCount = 0;

            }

            Log.d("flyers leaflet test", String.format(" descInputCount : %d, descCount : %d, descValidityCount : %d", descInputCount, descCount, descValidityCount));

            // Validity messages go out in this order: description, then publisher, then title; the
            // publisher and title checks do not read their null arguments.
            validityDesc(descValidityCount);
            validityPublisher(null);
            validityTitle(null);

            CommonLeafletDraw leafletDraw = new CommonLeafletDraw();

            // The painting pass runs only after the component loop, so the group font resets from
            // every text are already known; objects of any other type are skipped.
            for( int i = 0; i < mArrDrawObj.size(); i++ ) {

                if( mArrDrawObj.get(i) instanceof TextOfDrawType ) {

                    TextOfDrawType txtOfDrawType = (TextOfDrawType)mArrDrawObj.get(i);
                    if( groupTxtFontNull.contains( txtOfDrawType.mGroup ) ) {

                        // Clearing the face of every text in a recorded group makes the whole
                        // group draw without a custom face.
                        txtOfDrawType.mTypeFace = null;
                    }
                    leafletDraw.drawText(txtOfDrawType, mCanvas);

                } else if( mArrDrawObj.get(i) instanceof ShapeOfDrawType ) {

                    leafletDraw.drawShape((ShapeOfDrawType)mArrDrawObj.get(i), mCanvas);

                } else if( mArrDrawObj.get(i) instanceof ImageOfDrawType ) {

                    leafletDraw.drawImage((ImageOfDrawType)mArrDrawObj.get(i), mCanvas);

                }

            }

            return mDrawBitmap;
        }

        // Reached when the layout parser returns null.
        return null;
    }

    /**
     * Has no body; draw objects come from the asset layout in getLeafletBitmapForLocal rather than
     * from these area callbacks.
     */
    @Override
    public void addPublicAreaDrawObj(PublisherInfoColumnSt publicData) {

    }

    /**
     * Has no body, like the other area callbacks.
     */
    @Override
    public void addPicAreaDrawObj(ArrayList<PicInfoColumnSt> arrPic, int imgType) {

    }

    /**
     * Has no body, like the other area callbacks.
     */
    @Override
    public void addDescAreaDrawObj(LeafletInfoColumnSt descData) {

    }

    @Override
    public Object getTitleData(LeafletInfoColumnSt tmpLeafletInfo) {

        // Returns null; this builder keeps no separate title, description or publisher data.
        return null;
    }

    @Override
    public Object getDescData(LeafletInfoColumnSt dtLeafletInfo) {

        return null;
    }

    @Override
    public Object getPublicData(PublisherInfoColumnSt publicData) {

        return null;
    }

    @Override
    public ComponentBgInfoSt getBgInfoSt() {

        // Null until some build meets a background component.
        return mComponentBgInfoSt;
    }

    @Override
    public ArrayList<Object> getPicData(ArrayList<PicInfoColumnSt> arrPic) {

        // A null list yields an empty list; each row becomes a CmPicDataType1 with its byte array
        // decoded into a Bitmap.
        ArrayList<Object> returnValue = new ArrayList<Object>();

        if( arrPic != null ) {

            for( int i = 0; i < arrPic.size(); i++ ) {

                CmPicDataType1 itemPicData = new CmPicDataType1();
                itemPicData.mDesc1 = arrPic.get(i).mDesc1;
                itemPicData.mDesc2 = arrPic.get(i).mDesc2;
                itemPicData.mPic = ConvertBitmapToByteArr.byteArrayToBitmap(arrPic.get(i).mPic);
                itemPicData.mPicType = arrPic.get(i).mPicType;
                itemPicData.mPicIndex = arrPic.get(i).mIndex;

                returnValue.add(itemPicData);
            }
        }

        return returnValue;
    }

    @Override
    public boolean hasBgImg() {

        // Stays false for the life of this object once any build found no background file.
        return mHasBgImg;
    }

    @Override
    public void validityTitle(CmTitleDataType1 titleData) {

        // Sends code 1 with no payload; titleData is not read.
        if( mValidity != null ) {

            mValidity.sendEmptyMessage(1);
        }
    }

    @Override
    public void validityDesc(CmDescDataType1 descData) {

        // With a handler set, mDesc2 is parsed through LeafletType3Desc2Ds and the non-empty
        // entries are counted. No filled entry sends code 4 with the description list field name
        // as obj; one or more sends an empty code 4. Example: entries "", "a", null give a count
        // of 1, so the empty message is sent.
        if( mValidity != null ) {

            LeafletType3Desc2Ds descDs = new LeafletType3Desc2Ds();
            descDs.setJsonData(descData.mDesc2);

            LeafletType3Desc2St desc2St = (LeafletType3Desc2St)descDs.getData();

            ArrayList<String> arrDesc = desc2St.mArrDesc;
            int descCount = 0;

            for( int i = 0; i < arrDesc.size(); i++ ) {

                if( arrDesc.get(i) != null && !arrDesc.get(i).equals("") ) {

                    descCount++;
                }
            }

            if( descCount <= 0 ) {

                Message msg = mValidity.obtainMessage();
                msg.what = 4;
                msg.obj = mContext.getString(R.string.input_field_desc_list_name);
                mValidity.sendMessage(msg);
            }
            else {

                mValidity.sendEmptyMessage(4);
            }
        }

    }

    /**
     * Overload used by the bitmap build: cnt is the descValidityCount computed there, so 1 (every
     * description value empty) sends code 4 with the field name and 0 sends an empty code 4, the
     * same outcomes as the other overload.
     */
    public void validityDesc(int cnt) {

        if( mValidity != null ) {

            if( cnt > 0 ) {

                Message msg = mValidity.obtainMessage();
                msg.what = 4;
                msg.obj = mContext.getString(R.string.input_field_desc_list_name);
                mValidity.sendMessage(msg);
            }
            else {

                mValidity.sendEmptyMessage(4);
            }
        }

    }

    @Override
    public void validityPublisher(Object publicData) {

        // Sends codes 8 and 16 back to back without payload; publicData is not read.
        if( mValidity != null ) {

            mValidity.sendEmptyMessage(8);
            mValidity.sendEmptyMessage(16);
        }
    }
}
