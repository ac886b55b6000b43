/*
 * Uploads a locally stored leaflet to the server as one JSON document and marks it uploaded when
 * the server accepts it. The leaflet id passed to execute drives reads from the member, leaflet,
 * publisher and picture databases. Their data is packed into a JSONObject, with pictures and the
 * map image Base64-encoded as JPEG. A leaflet that already has a server index switches the request
 * from insert to update. The JSON is posted as a single form field, the response is parsed into a
 * RegistLeafletResultInfo, and on success the leaflet list table records the upload.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.LeafletImgDb;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.LeafletListDb;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.db.PicInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.ds.RegistLeafletResultInfoDs;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.RegistLeafletResultInfo;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBase64;
import com.sj.jeondangi.util.HttpNetwork;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply setProgressMsg. It is called from doInBackground, so it runs on the worker
 * thread and must not touch views directly.
 */
public abstract class RegisterLeafletJsonNewTask extends AsyncTask<String, Void,  RegistLeafletResultInfo> {

    Context mContext = null;

    public abstract void setProgressMsg(String msg);
    public RegisterLeafletJsonNewTask(Context tmpContext) {
        this.mContext = tmpContext;
    }
    public String getFileMd5(File tmpFile) {
        return "";
    }

    @Override
    protected RegistLeafletResultInfo doInBackground(String... params) {
        Log.d("httpNetworkTest", "RegisterLeafletJsonNewTask_1 start");
        setProgressMsg(this.mContext.getString(R.string.msg_register_leaflet_start));
        boolean isUpdate = false;
        // Never changed in this method, so every result is returned with mRegisterType 0.
        int registerType = 0;
        String leafletId = params[0];
        PublisherInfoColumnSt publisherInfoColumnSt = null;
        MemberInfoColumnSt memberInfoSt = new MemberInfoColumnSt();
        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        JSONObject requestparamJson = new JSONObject();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leaflet_insert", "", -1);
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<>();
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();


        MemberInfoDb memberInfoDb = new MemberInfoDb(this.mContext);
        memberInfoSt = memberInfoDb.getMemberInfo();
        memberInfoDb.endedUse();

        LeafletInfoDb leafletInfoDb = new LeafletInfoDb(this.mContext);
        LeafletInfoColumnSt leafletInfoColumnSt = leafletInfoDb.getLeafletInfo(leafletId);
        leafletInfoDb.endedUse();

        new LeafletImgDb(mContext).getLeafletImg(leafletId);

        // The publisher lookup runs only when the leaflet row exists and has a publisher index of
        // 0 or more; otherwise the shop fields are left out of the JSON.
        if(leafletInfoColumnSt != null && leafletInfoColumnSt.mPublisherInfoIdx > -1){
            PublisherInfoDb picInfoDb = new PublisherInfoDb(mContext);
            publisherInfoColumnSt = picInfoDb.getPicInfoArr(String.valueOf(leafletInfoColumnSt.mPublisherInfoIdx));
            picInfoDb.endedUse();
        }

        PicInfoDb picInfoDb = new PicInfoDb(mContext);
        ArrayList<PicInfoColumnSt> arrPicData = picInfoDb.getPicInfoArr(leafletId);
        picInfoDb.endedUse();
        String appName = mContext.getResources().getString(R.string.app_name);

        // A JSONException stops filling at the failing put, but the partly built JSON is still
        // sent below.
        try {
            // 회원 전화번호 입력
            if(memberInfoSt != null){
                requestparamJson.put("hp", memberInfoSt.mPhoneNum);
            }

            if(leafletInfoColumnSt != null){
                requestparamJson.put("videoType", leafletInfoColumnSt.mContentsType);
                requestparamJson.put("category", leafletInfoColumnSt.mBizType);
                requestparamJson.put("title1", leafletInfoColumnSt.mTitle1);
                requestparamJson.put("title2", leafletInfoColumnSt.mTitle2);
                requestparamJson.put("desc1", leafletInfoColumnSt.mDesc1);
                requestparamJson.put("desc2", leafletInfoColumnSt.mDesc2);
                requestparamJson.put("tagArray1", leafletInfoColumnSt.mAddTagArr);
                requestparamJson.put("tagArray2", leafletInfoColumnSt.mFixTagArr);
                requestparamJson.put("link", leafletInfoColumnSt.mUrl);
                requestparamJson.put("backColor", leafletInfoColumnSt.mDesignType);
                // Leaflet type 7 is reported as imageNum 6, and every other type is sent
                // unchanged; for example, type 3 gives imageNum 3.
                if(leafletInfoColumnSt.mLeaefletType == 7){
                    requestparamJson.put("imageNum", 6 );
                }else{
                    requestparamJson.put("imageNum", leafletInfoColumnSt.mLeaefletType );
                }
                requestparamJson.put("imageIndex", leafletInfoColumnSt.mImgType);
                requestparamJson.put("language", mContext.getResources().getConfiguration().locale.getLanguage());

                // an already uploaded leaflet is updated instead of inserted
                if(leafletInfoColumnSt.mLeafletUploadIdx != null && !leafletInfoColumnSt.mLeafletUploadIdx.equals("")){
                    rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leaflet_update", "", -1);
                    requestparamJson.put("leaflet_key", Integer.valueOf(leafletInfoColumnSt.mLeafletUploadIdx));
                    isUpdate = true;
                }
            }

            if(publisherInfoColumnSt != null) {
                requestparamJson.put("shopname", publisherInfoColumnSt.mShopName);
                Log.d("flyerszoneTest", String.format("phoneNume : %s", publisherInfoColumnSt.mPhoneNum));
                requestparamJson.put("phone", publisherInfoColumnSt.mPhoneNum);
                requestparamJson.put("addr", publisherInfoColumnSt.mAddr);
                // Latitude goes out as x and longitude as y, both as strings.
                requestparamJson.put("x", String.valueOf(publisherInfoColumnSt.mLatitude));
                requestparamJson.put("y", String.valueOf(publisherInfoColumnSt.mLongitude));

                // The map image is JPEG-compressed at quality 70 and Base64-encoded, but only when
                // it has at least one byte.
                if(publisherInfoColumnSt.mAddrMap != null && publisherInfoColumnSt.mAddrMap.length > 0){
                    requestparamJson.put("mapImage", ConvertBase64.getBase64ForByteOfJpg(publisherInfoColumnSt.mAddrMap, 70));
                }
            }

            if(arrPicData != null){
                JSONArray arrPic = new JSONArray();
                for(int i = 0; i < arrPicData.size(); i++){
                    JSONObject picItem = new JSONObject();
                    // A picture without bytes still sends its descriptions, type and index, just
                    // without the pic key.
                    if(arrPicData.get(i).mPic != null) {
                        Log.d("insert pic test", String.format("pic is not null pic size : %d", arrPicData.get(i).mPic.length));
                        picItem.put("pic", ConvertBase64.getBase64ForByteOfJpg(arrPicData.get(i).mPic));
                    }
                    picItem.put("picDesc1", arrPicData.get(i).mDesc1);
                    picItem.put("picDesc2", arrPicData.get(i).mDesc2);
                    picItem.put("picType", arrPicData.get(i).mPicType);
                    picItem.put("picIndex", arrPicData.get(i).mIndex);
                    arrPic.put(picItem);
                }
                // picList is added only when the database returned at least one picture.
                if(arrPic.length() > 0) {
                    requestparamJson.put("picList", arrPic);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        ParamSt itmeParam;
        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        // The whole JSON object travels as the text of a single form field named list.
        itmeParam.mParamName = "list";
        itmeParam.mParamValue = requestparamJson.toString();
        rqParam.mArrParams.add(itmeParam);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
        Log.d("videoUploadTest", String.format("resultObject : %s", resultObject));
        RegistLeafletResultInfoDs resultDs = new RegistLeafletResultInfoDs();
        RegistLeafletResultInfo resultSt = new RegistLeafletResultInfo();

        Log.d("jvideoUploadTest", String.format("result : %s", resultObject));
        resultSt = resultDs.parse(resultObject);

        // Overwrites whatever register type the parser set.
        resultSt.mRegisterType = registerType;

        Log.d("json task test", String.format("idx : %s, code : %s, isUpdate : %s", resultSt.mIdx, resultSt.mCode, isUpdate ? "true" : "false"));
        // Only a code of "1" updates the local list row with the server idx and upload flag 1; any
        // other code leaves local data as it was.
        if(resultSt.mCode.equals("1")){
            LeafletListDb leafletListDb = new LeafletListDb(mContext);
            leafletListDb.updateIsUpload(resultSt.mIdx, leafletId, 1);
            leafletListDb.endedUse();
        }

        return resultSt;
    }
}
