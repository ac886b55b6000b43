/*
 * Submits a print-item purchase order to the server on a background thread. It reads the device's
 * Android ID and the stored member phone number, and saves the optional front leaflet bitmap as a
 * PNG under the app's print folder. It then builds one form parameter per order field, plus the
 * recommender id from preferences. The image, when present, is appended last as a file parameter.
 * The request is posted in EUC-KR, and the response text is parsed into the OrderResponseSt
 * returned to the caller.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.ds.item.OrderResponseDs;
import com.sj.jeondangi.prf.PrintItemPrf;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.PrintItemInputOrderSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.item.OrderResponseSt;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.FileUtil;
import com.sj.jeondangi.util.HttpNetwork;

import java.io.File;
import java.util.ArrayList;

/**
 * Takes one PrintItemInputOrderSt and produces the parsed order response. It keeps the Context
 * passed at construction for resources, secure settings, the member database and preferences.
 */
public class PrintItemOrderTask extends AsyncTask<PrintItemInputOrderSt, Void, OrderResponseSt> {
    Context mContext = null;
    public PrintItemOrderTask(Context tmpContext ){
        this.mContext = tmpContext;
    }
    @Override
    protected OrderResponseSt doInBackground(PrintItemInputOrderSt... params) {
        // Only the first argument is read; calling execute with no arguments makes this index
        // throw ArrayIndexOutOfBoundsException.
        PrintItemInputOrderSt requestParam = params[0];
        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "buy_buyPrint", "", -1);

        // The current locale's language code, such as "ko" or "en", travels with the request;
        // unlike the memo-list request, it is not also added as a form field here.
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<>();
        // The ANDROID_ID value is sent further down as the phoneId field to identify the device.
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        MemberInfoDb memberDb = new MemberInfoDb(mContext);
        MemberInfoColumnSt memberInfoSt = memberDb.getMemberInfo();
        // The member database is released straight after its single read, before any file or
        // network work starts.
        memberDb.endedUse();

        String path = FileUtil.getFullFathInApp(mContext, "print");
        // A fixed file name means every order writes its image to the same path inside the print
        // folder.
        String fileName = "printImage.PNG";
        File uploadFile = null;
        // Without a front bitmap no file is written and uploadFile stays null, which later skips
        // the imgFront parameter entirely.
        if(requestParam.mFrontLeafletBitmap != null){
            // PNG is lossless, so Bitmap.compress ignores the quality argument of 100 for this
            // format.
            uploadFile = ConvertBitmapWithFile.getConvertBitmapToFile(path, fileName, requestParam.mFrontLeafletBitmap, Bitmap.CompressFormat.PNG, 100);
        }


        // Defaults to an empty string when no member record exists, so the memberPhone field is
        // still sent.
        String memberPh = "";
        if(memberInfoSt != null){
            memberPh = memberInfoSt.mPhoneNum;
        }


        // Each field below becomes a ParamSt of type 1, a plain name/value pair. Numeric inputs go
        // through String.valueOf, so a price of 15000 is sent as "15000". String inputs are passed
        // as they are.
        ParamSt itmeParam;
        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "paymentType";
        itmeParam.mParamValue = String.valueOf(requestParam.mPaymentType);
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "itemName";
        itmeParam.mParamValue = requestParam.mItemName;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "itemLanguage";
        itmeParam.mParamValue = requestParam.mItemLanguageCd;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "itemPrice";
        itmeParam.mParamValue = String.valueOf(requestParam.mItemPrice);
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "itemVolume";
        itmeParam.mParamValue = requestParam.mItemVolume;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "memberPhone";
        itmeParam.mParamValue = memberPh;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "phoneId";
        itmeParam.mParamValue = deviceId;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "name";
        itmeParam.mParamValue = requestParam.mReceiveName;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "addressNum1";
        itmeParam.mParamValue = requestParam.mReceivePostNum1;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "addressNum2";
        itmeParam.mParamValue = requestParam.mReceivePostNum2;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "addressStr1";
        itmeParam.mParamValue = requestParam.mReceiveAddr1;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "addressStr2";
        itmeParam.mParamValue = requestParam.mReceiveAddr2;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "phone1";
        itmeParam.mParamValue = requestParam.mReceivePhone1;
        rqParam.mArrParams.add(itmeParam);


        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "phone2";
        itmeParam.mParamValue = requestParam.mReceivePhone2;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "phone3";
        itmeParam.mParamValue = requestParam.mReceivePhone3;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "message";
        itmeParam.mParamValue = requestParam.mReceiveMsg;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "imgFreeType";
        itmeParam.mParamValue = String.valueOf(requestParam.mFreeType);
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "imgType";
        itmeParam.mParamValue = String.valueOf(requestParam.mImgType);
        rqParam.mArrParams.add(itmeParam);



        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "title1";
        itmeParam.mParamValue = requestParam.mLeafletTitle;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "orderMessage";
        itmeParam.mParamValue = requestParam.mSendMsg;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "productType";
        itmeParam.mParamValue = String.valueOf(requestParam.mProductType);
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "subwayLine";
        itmeParam.mParamValue = requestParam.mSubwayLine;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "subwayStation";
        itmeParam.mParamValue = requestParam.mSubwayStation;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "subwayEctrc";
        itmeParam.mParamValue = requestParam.mSubwayEctrc;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "subwayDate";
        itmeParam.mParamValue = requestParam.mSubwayDate;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "subwayTime";
        itmeParam.mParamValue = requestParam.mSubwayTime;
        rqParam.mArrParams.add(itmeParam);

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "recommend";
        // The recommender id comes from stored preferences rather than from the order input.
        itmeParam.mParamValue = PrintItemPrf.getRecommenderId(mContext);
        rqParam.mArrParams.add(itmeParam);

        // file parameter: the image is uploaded from its saved path
        if(uploadFile != null){
            itmeParam = new ParamSt();
            itmeParam.mParamType = 2;
            itmeParam.mParamName = "imgFront";
            itmeParam.mParamValue = uploadFile.getAbsolutePath();
            rqParam.mArrParams.add(itmeParam);
        }


        // The order is posted with EUC-KR encoding, whereas the memo-list and leaflet requests use
        // UTF-8.
        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "euc-kr");

        OrderResponseDs returnDs = new OrderResponseDs();
        // OrderResponseDs turns the raw response text into the result; the log line after it
        // records the unparsed text.
        OrderResponseSt returnValue = returnDs.parse(resultObject);
        Log.d("orderResponseTest", String.format("result : %s", resultObject));

        return returnValue;
    }
}
