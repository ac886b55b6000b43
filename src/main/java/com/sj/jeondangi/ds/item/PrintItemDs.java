/*
 * Turns a JSON array of coupon records into a list of PrintItemColumnSt, one entry per array
 * element in array order, copying each key only when it is present and not JSON null, so absent
 * keys leave the field defaults. The four nested list keys are kept as strings, which can later be
 * handed to the PrintItemDetailDs list parsers. getImgPath is independent: it decodes a Base64
 * image, writes it as a full-quality PNG into the app folder "printItem" and returns that file's
 * absolute path. The constants only hold key names; no other state is shared.
 */
package com.sj.jeondangi.ds.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.sj.jeondangi.st.item.PrintItemColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 쿠폰 데이터셋
public class PrintItemDs {

    // json 에서 가져올 값 이름
    final String FIELD_NAME_ORDER = "order";                 // 순서
    final String FIELD_NAME_NAME = "name";                   // 이름
    final String FIELD_NAME_LANGUAGE_CD = "language";        // 언어 코드
    final String FIELD_NAME_DETAIL_IMG_URL = "img";         // 상세 이미지
    final String FIELD_NAME_QUCIK_DESC = "quickDesc";        // 간단한 설명
    final String FIELD_NAME_IMG_TYPE = "imgType";            // 배경 이미지 타입
    final String FIELD_NAME_FREE_TYPE = "imgFreeType";            // 무료 타입
    final String FIELD_NAME_BACK_IMG_URL = "couponImg";   // 배경 이미지 경로
    /**
     * This and the next three keys are read with getString, so a nested array is stored as its
     * JSON text rather than parsed here.
     */
    final String FIELD_NAME_IMG_LIST = "couponList";            // 배경 이미지 리스트
    final String FIELD_NAME_ACCOUNT_LIST = "accountList";        // 입금 계좌 리스트
    final String FIELD_NAME_PRICE_LIST = "priceList";            // 가격 리스트
    final String FIELD_NAME_PAYMENT_LIST = "paymentList";       // 결제 수단 리스트

    // 기본 생성자
    public PrintItemDs() {

    }

    // 쿠폰 파싱
    public ArrayList<PrintItemColumnSt> parse(String tmpJson) {

        // 값이 없으면 널 리턴
        if (tmpJson == null || tmpJson.equals("")) {

            // Null or empty input gives null, while the text "[]" gives an empty list, so callers
            // must handle both.
            return null;
        }

        Log.d("api url test", String.format("tmpJson : %s", tmpJson));
        // 반환 값 선언
        ArrayList<PrintItemColumnSt> returnValue = null;

        // Any JSONException ends parsing: if the array itself cannot be built the result stays
        // null, otherwise the elements added before the failing one are returned.
        try {

            // json 어레이 생성
            JSONArray objArr = new JSONArray(tmpJson);
            if (objArr == null) {

                return returnValue;
            }

            // 반환 값 생성
            returnValue = new ArrayList<PrintItemColumnSt>();

            Log.d("print item test", String.format("array size : %d", objArr.length()));
            // 어레이 안에 든 값 추출
            for (int i = 0; i < objArr.length(); i++) {

                // json object 생성
                JSONObject obj = objArr.getJSONObject(i);

                // 값 생성
                PrintItemColumnSt itemValue = new PrintItemColumnSt();

                // 값 셋팅
                if (!obj.isNull(FIELD_NAME_NAME)) {

                    // A name of "" is kept as is; only a missing or JSON-null value skips this
                    // assignment.
                    itemValue.mItemName = obj.getString(FIELD_NAME_NAME);
                }

                if(!obj.isNull(FIELD_NAME_FREE_TYPE)) {

                    // getInt accepts a number or a numeric string; any other value throws and
                    // stops the whole loop.
                    itemValue.mFreeType = obj.getInt(FIELD_NAME_FREE_TYPE);
                }

                if (!obj.isNull(FIELD_NAME_LANGUAGE_CD)) {

                    itemValue.mLanguageCd = obj.getString(FIELD_NAME_LANGUAGE_CD);

                }

                if (!obj.isNull(FIELD_NAME_ORDER)) {

                    // The order value is only stored; unlike the detail list parsers, this list is
                    // not sorted by it and keeps the array's order.
                    itemValue.mItemOrder = obj.getInt(FIELD_NAME_ORDER);
                }

                if(!obj.isNull(FIELD_NAME_DETAIL_IMG_URL)){

                    itemValue.mDetailImgUrl = obj.getString(FIELD_NAME_DETAIL_IMG_URL);
                }

                if (!obj.isNull(FIELD_NAME_QUCIK_DESC)) {

                    itemValue.mQuickDesc = obj.getString(FIELD_NAME_QUCIK_DESC);
                }

                if (!obj.isNull(FIELD_NAME_IMG_TYPE)) {

                    itemValue.mBackImgType = obj.getInt(FIELD_NAME_IMG_TYPE);
                }

                if (!obj.isNull(FIELD_NAME_BACK_IMG_URL)) {

                    itemValue.mBackImgUrl = obj.getString(FIELD_NAME_BACK_IMG_URL);
                }

                if (!obj.isNull(FIELD_NAME_IMG_LIST)) {

                    // Stored as text, for example "[{...}]", which parseForBackImgInfoSt can turn
                    // into background image entries.
                    itemValue.mBackImgList = obj.getString(FIELD_NAME_IMG_LIST);
                }

                if (!obj.isNull(FIELD_NAME_ACCOUNT_LIST)) {

                    itemValue.mAccountList = obj.getString(FIELD_NAME_ACCOUNT_LIST);
                }

                if (!obj.isNull(FIELD_NAME_PRICE_LIST)) {

                    itemValue.mPriceList = obj.getString(FIELD_NAME_PRICE_LIST);
                }

                if (!obj.isNull(FIELD_NAME_PAYMENT_LIST)) {

                    // Payment text can be passed to parseForPaymentTypeSt, which also reads each
                    // entry's nested message list.
                    itemValue.mPaymentList = obj.getString(FIELD_NAME_PAYMENT_LIST);
                }

                // 리턴 값에 추가
                returnValue.add(itemValue);
            }
        } catch (JSONException e) {
            // The error is only printed; the caller sees null or a shorter list, not an exception.
            e.printStackTrace();
        }

        return returnValue;
    }

    // 이미지 처리하여 경로 만들기
    public String getImgPath(String tmpImgBase64, Context tmpContext, int tmpImgSeq, int tmpImgIndex) {

        // 파일명 생성
        String imgFileName = String.format("%d_%d.png", tmpImgSeq, tmpImgIndex);

        // 바이트 배열 생성
        byte[] imgByte = Base64.decode(tmpImgBase64, 0);

        // 비트맵 변환
        Bitmap imgBitmap = ConvertBitmapToByteArr.byteArrayToBitmap(imgByte);

        // 이미지들 폴더 경로
        String printItemImgFolder = FileUtil.getFullFathInApp(tmpContext, "printItem");

        // 폴더에 이미지 파일 만들기
        File imgFile = ConvertBitmapWithFile.getConvertBitmapToFile(printItemImgFolder, imgFileName, imgBitmap, Bitmap.CompressFormat.PNG, 100);

        // 파일 경로
        String returnValue = imgFile.getAbsolutePath();

        // 비트맵 회수
        if (imgBitmap != null && !imgBitmap.isRecycled())
            imgBitmap.recycle();

        // Path of the PNG named "<seq>_<index>.png", for example seq 12 and index 3 give
        // "12_3.png"; the same pair rewrites the same path.
        return returnValue;
    }
}
