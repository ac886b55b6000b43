package com.sj.jeondangi.ds.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.sj.jeondangi.inherit.OrderDefaultSt;
import com.sj.jeondangi.st.item.AccountListSt;
import com.sj.jeondangi.st.item.BackImgInfoSt;
import com.sj.jeondangi.st.item.ImgInputInfoSt;
import com.sj.jeondangi.st.item.MsgListSt;
import com.sj.jeondangi.st.item.PaymentTypeSt;
import com.sj.jeondangi.st.item.PriceListSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.FileUtil;
import com.sj.jeondangi.util.OrderCompare;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 쿠폰 상세 데이터셋
public class PrintItemDetailDs {

    // json 에서 가져올 값들 이름
    final String FIELD_NAME_ORDER = "order";                        // 순서
    final String FIELD_NAME_NAME = "name";                          // 이름
    final String FIELD_NAME_PRICE = "price";                        // 가격
    final String FIELD_NAME_PAYMENT = "payment";                    // 결제 타입
    final String FIELD_NAME_BANK = "bank";                          // 계좌 은행
    final String FIELD_NAME_NUMBER = "number";                      // 계좌 번호
    final String FIELD_NAME_VOLUME = "volume";                      // 용량 이름
    final String FIELD_NAME_LIMIT = "limit";                        // 입력칸 제한 개수
    final String FIELD_NAME_URL = "url";                          // url
    final String FIELD_NAME_LIMIT_LIST = "limitList";               // 입력칸 제한 개수 리스트
    final String FIELD_NAME_LIMIT_DATE = "limitDate";                // 결제 타입 입금 만료일
    final String FIELD_NAME_MSG_LIST = "messageList";   // 메시지 리스트

    /**
     * message is the key inside each entry of messageList, not a field of the payment entry
     * itself.
     */
    final String FIELD_NAME_MSG = "message";   // 메시지

    // 기본 생성자
    public PrintItemDetailDs() {

    }

    // 계좌 리스트 가져오기
    public ArrayList<AccountListSt> parseForAccountListSt(String tmpJson) {

        // 값이 없으면 널 리턴
        if (tmpJson == null || tmpJson.equals("")) {

            // Empty text gives null, while the text "[]" gives an empty list.
            return null;
        }

        // 반환 값 선언
        ArrayList<AccountListSt> returnValue = null;

        // Text that is not an array, or an element that is not an object, jumps to the catch
        // below.
        try {

            // json 어레이 생성
            JSONArray objArr = new JSONArray(tmpJson);
            if (objArr == null) {

                return returnValue;
            }

            // 반환 값 생성
            returnValue = new ArrayList<AccountListSt>();

            // The list is sorted only after the whole array is read, so a failure inside the loop
            // skips the sort.
            for (int i = 0; i < objArr.length(); i++) {

                // json object 생성
                JSONObject obj = objArr.getJSONObject(i);

                // 값 생성
                AccountListSt itemValue = new AccountListSt();

                // 값 셋팅
                if (!obj.isNull(FIELD_NAME_NAME)) {
                    itemValue.mName = obj.getString(FIELD_NAME_NAME);
                }

                if (!obj.isNull(FIELD_NAME_BANK)) {
                    itemValue.mBank = obj.getString(FIELD_NAME_BANK);
                }

                if (!obj.isNull(FIELD_NAME_ORDER)) {
                    itemValue.mOrder = obj.getInt(FIELD_NAME_ORDER);
                }

                Log.d("json number test", String.format("start --------"));
                if (!obj.isNull(FIELD_NAME_NUMBER)) {

                    // Kept as a string, so a number sent as text keeps any leading zeros.
                    itemValue.mNumber = obj.getString(FIELD_NAME_NUMBER);
                    Log.d("json number test", String.format("number : %s --------", itemValue.mNumber));
                }

                // 리턴 값에 추가
                returnValue.add(itemValue);
            }

            // 계좌 순서값으로 정렬
            Collections.sort(returnValue, new OrderCompare());

        } catch (JSONException e) {

            // After an element fails, the entries read so far are returned unsorted. If the text
            // is not an array at all, null is returned.
            e.printStackTrace();
        }

        // Collections.sort is stable, so entries with equal order values keep their array order.
        return returnValue;
    }

    // 쿠폰 가격 정보 가져오기
    public ArrayList<PriceListSt> parseForPriceListSt(String tmpJson) {

        // 값이 없으면 널 리턴
        if (tmpJson == null || tmpJson.equals(""))

            return null;

        // 반환 값 선언
        ArrayList<PriceListSt> returnValue = null;

        try {

            // json 어레이 생성
            JSONArray objArr = new JSONArray(tmpJson);
            if (objArr == null)
                return returnValue;

            // 반환 값 생성
            returnValue = new ArrayList<PriceListSt>();

            // Same contract as the account parser: absent or null fields keep their defaults, and
            // sorting happens after the loop.
            for (int i = 0; i < objArr.length(); i++) {

                // json object 생성
                JSONObject obj = objArr.getJSONObject(i);

                // 값 생성
                PriceListSt itemValue = new PriceListSt();

                // 값 셋팅
                if (!obj.isNull(FIELD_NAME_PRICE))
                    itemValue.mPrice = obj.getInt(FIELD_NAME_PRICE);

                if (!obj.isNull(FIELD_NAME_VOLUME))
                    itemValue.mVolume = obj.getString(FIELD_NAME_VOLUME);

                if (!obj.isNull(FIELD_NAME_ORDER))
                    itemValue.mOrder = obj.getInt(FIELD_NAME_ORDER);

                // 리턴 값에 추가
                returnValue.add(itemValue);
            }

            // 순서값으로 정렬
            Collections.sort(returnValue, new OrderCompare());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null for empty text or a non-array. Partial and unsorted if an element fails.
        return returnValue;
    }

    // 결제 방식 파싱
    public ArrayList<PaymentTypeSt> parseForPaymentTypeSt(String tmpJson) {
        // 값이 없으면 널 리턴
        if (tmpJson == null || tmpJson.equals(""))
            return null;

        // 반환 값 선언
        ArrayList<PaymentTypeSt> returnValue = null;

        try {
            // json 어레이 생성
            JSONArray objArr = new JSONArray(tmpJson);
            if (objArr == null)
                return returnValue;

            // 반환 값 생성
            returnValue = new ArrayList<PaymentTypeSt>();

            for (int i = 0; i < objArr.length(); i++) {
                // json object 생성
                JSONObject obj = objArr.getJSONObject(i);

                // 값 생성
                PaymentTypeSt itemValue = new PaymentTypeSt();

                // 값 셋팅
                if (!obj.isNull(FIELD_NAME_PAYMENT))
                    itemValue.mIndex = obj.getInt(FIELD_NAME_PAYMENT);

                if (!obj.isNull(FIELD_NAME_NAME))
                    itemValue.mName = obj.getString(FIELD_NAME_NAME);

                if (!obj.isNull(FIELD_NAME_ORDER))
                    itemValue.mOrder = obj.getInt(FIELD_NAME_ORDER);

                // 입금 만료일
                if(!obj.isNull(FIELD_NAME_LIMIT_DATE)) {

                    // limitDate is kept as the raw string and is not parsed as a date here.
                    itemValue.mLimitDate = obj.getString(FIELD_NAME_LIMIT_DATE);
                    Log.d("api url test", String.format("itemValue.mLimitDate : %s", itemValue.mLimitDate));
                }

                // messageList must be an array. Any other type throws and ends this whole parse.
                if(!obj.isNull(FIELD_NAME_MSG_LIST)) {

                    // The nested array is turned back into text so the string-based parser can be
                    // reused. Its own errors are caught there, leaving mMsgList null or partial
                    // without stopping this loop.
                    itemValue.mMsgList = parseForMsgListSt(obj.getJSONArray(FIELD_NAME_MSG_LIST).toString());
                }

                // 리턴 값에 추가
                returnValue.add(itemValue);
            }

            // 순서값으로 정렬
            Collections.sort(returnValue, new OrderCompare());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnValue;
    }

    // 결제 방식에 따른 메시지 파싱
    public ArrayList<MsgListSt> parseForMsgListSt(String tmpJson) {
        // 값이 없으면 널 리턴
        if (tmpJson == null || tmpJson.equals(""))
            return null;

        // 반환 값 선언
        ArrayList<MsgListSt> returnValue = null;

        try {

            // json 어레이 생성
            JSONArray objArr = new JSONArray(tmpJson);
            if (objArr == null)
                return returnValue;

            // 반환 값 생성
            returnValue = new ArrayList<MsgListSt>();

            // This parser is used directly and also for each payment entry's messageList.
            for (int i = 0; i < objArr.length(); i++) {
                // json object 생성
                JSONObject obj = objArr.getJSONObject(i);

                // 값 생성
                MsgListSt itemValue = new MsgListSt();

                // 값 셋팅
                if (!obj.isNull(FIELD_NAME_MSG))
                    itemValue.mMsg = obj.getString(FIELD_NAME_MSG);

                if (!obj.isNull(FIELD_NAME_ORDER))
                    itemValue.mOrder = obj.getInt(FIELD_NAME_ORDER);

                // 리턴 값에 추가
                returnValue.add(itemValue);
            }

            // 순서값으로 정렬
            Collections.sort(returnValue, new OrderCompare());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnValue;
    }

    // 이미지 입력값 파싱
    public ArrayList<ImgInputInfoSt> parseForImgInputInfoSt(String tmpJson) {
        // 값이 없으면 널 리턴
        if (tmpJson == null || tmpJson.equals(""))
            return null;

        // 반환 값 선언
        ArrayList<ImgInputInfoSt> returnValue = null;

        try {
            // json 어레이 생성
            JSONArray objArr = new JSONArray(tmpJson);
            if (objArr == null)
                return returnValue;

            // 반환 값 생성
            returnValue = new ArrayList<ImgInputInfoSt>();

            // limit fills mLimitLength. Entries without it keep the default.
            for (int i = 0; i < objArr.length(); i++) {
                // json object 생성
                JSONObject obj = objArr.getJSONObject(i);

                // 값 생성
                ImgInputInfoSt itemValue = new ImgInputInfoSt();

                // 값 셋팅
                if (!obj.isNull(FIELD_NAME_LIMIT))
                    itemValue.mLimitLength = obj.getInt(FIELD_NAME_LIMIT);

                if (!obj.isNull(FIELD_NAME_ORDER))
                    itemValue.mOrder = obj.getInt(FIELD_NAME_ORDER);

                // 리턴 값에 추가
                returnValue.add(itemValue);
            }

            // 순서값으로 정렬
            Collections.sort(returnValue, new OrderCompare());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also called for each background entry's limitList, where a failure stays inside that
        // entry's mInputInfoList.
        return returnValue;
    }

    // 배경 이미지 설정값 파싱
    public ArrayList<BackImgInfoSt> parseForBackImgInfoSt(String tmpJson) {
        // 값이 없으면 널 리턴
        if (tmpJson == null || tmpJson.equals(""))
            return null;

        // 반환 값 선언
        ArrayList<BackImgInfoSt> returnValue = null;

        try {

            // json 어레이 생성
            JSONArray objArr = new JSONArray(tmpJson);
            if (objArr == null)
                return returnValue;

            // 반환 값 생성
            returnValue = new ArrayList<BackImgInfoSt>();

            for (int i = 0; i < objArr.length(); i++) {

                // json object 생성
                JSONObject obj = objArr.getJSONObject(i);

                // 값 생성
                BackImgInfoSt itemValue = new BackImgInfoSt();

                // 값 셋팅

                if (!obj.isNull(FIELD_NAME_NAME))
                    itemValue.mName = obj.getString(FIELD_NAME_NAME);

                if (!obj.isNull(FIELD_NAME_ORDER))
                    itemValue.mOrder = obj.getInt(FIELD_NAME_ORDER);

                // limitList must be an array. Another type throws and ends the outer parse, unlike
                // errors inside the nested list.
                if (!obj.isNull(FIELD_NAME_LIMIT_LIST)) {
                    JSONArray objDescArr = obj.getJSONArray(FIELD_NAME_LIMIT_LIST);
                    if (objDescArr != null)
                        itemValue.mInputInfoList = parseForImgInputInfoSt(objDescArr.toString());
                }

                // 리턴 값에 추가
                returnValue.add(itemValue);
            }

            // 순서값으로 정렬
            Collections.sort(returnValue, new OrderCompare());

        } catch (JSONException e) {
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

        // The file is a PNG named seq_index in the printItem folder, so seq 12 and index 3 always
        // give 12_3.png. Invalid Base64 text throws IllegalArgumentException. The bitmap is
        // recycled only after the file is written from it and the path has been read.
        return returnValue;
    }
}
