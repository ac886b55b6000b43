/*
 * Edit screen for one leaflet layout with two title fields, two description fields, a shop name, a
 * phone number, an address with a map image, and either picture or video inputs. onCreate binds
 * the views, replaces their input filters and then calls dataInit; the overridden leafletInfoInit,
 * picInfoInit and publisherInfoInit copy stored records into the fields and build the picture or
 * video inputs. updateLeafletInfo reads everything back, sorts each picture slot into a save list
 * or a delete list, and then writes the publisher, leaflet and picture tables in that order.
 * inputPicInit and initPicLayout decide which of three picture containers is shown and how many
 * input components are added to the shared mArrInputPic list.
 */
package com.sj.jeondangi.acti;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.cp.InputPicCommon;
import com.sj.jeondangi.cp.InputPicType1Cp;
import com.sj.jeondangi.cp.InputPicType7Cp;
import com.sj.jeondangi.cp.InputPicType8Cp;
import com.sj.jeondangi.cp.InputVideoTypeACp;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.PicInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class LeafletType1InputType2Acti extends LeafletCommonInputType2Acti {
    /**
     * Picture layout type saved as the leaflet's mImgType and compared with resource integers both
     * to build the layout and to choose the save rule in updateLeafletInfo; it starts at 3 and is
     * overwritten by leafletInfoInit and again by initPicLayout.
     */
    int mImgTypeIndex = 3;

    RelativeLayout mRlBackgroundArear = null;
    ImageView mImgLineBackground = null;

	EditText mEdtTitle1 = null;
    EditText mEdtTitle2 = null;
    EditText mEdtDesc1 = null;
    EditText mEdtDesc2 = null;

    EditText mEdtShopName = null;
    EditText mEdtPhoneNum = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_input_type_2_leaflet_type_1);

		// Set before dataInit runs, because mLeafletType is handed to the video input component
		// created in initVideoLayout.
		mPicEditType = 1;
        mLeafletType = 1;

        mRlBackgroundArear = (RelativeLayout) findViewById(R.id.rl_background_root);
        mImgLineBackground = (ImageView)findViewById(R.id.line_background);
        mMapPic = (ImageView)findViewById(R.id.img_addr_map);

        mEdtTitle1 = (EditText) findViewById(R.id.edt_title_1);
        mEdtTitle2 = (EditText) findViewById(R.id.edt_title_2);
        mEdtDesc1 = (EditText) findViewById(R.id.desc_1_value);
        mEdtDesc2 = (EditText) findViewById(R.id.desc_2_value);

        mEdtShopName = (EditText) findViewById(R.id.shop_name);
        mEdtPhoneNum = (EditText) findViewById(R.id.phone_num);
        mEdtAddr = (TextView) findViewById(R.id.addr_value);

        mTvTitleMaxLength = (TextView) findViewById(R.id.tv_title_max_length);
        mTvTitle2MaxLength = (TextView) findViewById(R.id.tv_title_2_max_length);


        ImageView mImgTip = (ImageView) findViewById(R.id.img_tip_btn);
        mImgTip.setOnClickListener(mOnTipClick);


        // setFilters replaces the whole filter array, so any length limit declared in the layout
        // XML no longer applies; both description fields share the single mDescMaxLengthIF
        // instance.
        mEdtTitle1.setFilters(new InputFilter[]{mTitle1MaxLengthIF});
        mEdtTitle2.setFilters(new InputFilter[]{mTitle2MaxLengthIF});
        mEdtDesc1.setFilters(new InputFilter[]{mDescMaxLengthIF});
        mEdtDesc2.setFilters(new InputFilter[]{mDescMaxLengthIF});
        mEdtShopName.setFilters(new InputFilter[]{mShopNameMaxLengthIF});
        mEdtPhoneNum.setFilters(new InputFilter[]{mPhoneNumMaxLengthIF});
        
        
        // Called only after every view lookup and filter above, because the init overrides below
        // write into these EditText fields without null checks.
        dataInit();
        mRlBackgroundArear.setBackgroundResource(mDesignTypeSt.mBackgroundResourceId);
        mImgLineBackground.setBackgroundResource(mDesignTypeSt.mLineMiddleResourceId);
        mEdtTitle2.setTextColor(mDesignTypeSt.mTextColor);
        mEdtTitle2.setHintTextColor(mDesignTypeSt.mTextColor);
        setMap(mGeoMapSt);

        Log.d("language test",String.format("locale : %s, korea : %s",
                getResources().getConfiguration().locale.getLanguage(),Locale.KOREAN.getLanguage()));
        mRlTipArea = (RelativeLayout)findViewById(R.id.rl_tip_area);
        // Tip area is shown only when the device language code equals Locale.KOREAN's "ko"; for
        // example a device set to English ("en") hides it with GONE, so it takes no layout space.
        if(!getResources().getConfiguration().locale.getLanguage().equals(Locale.KOREAN.getLanguage()))
        {
            mRlTipArea.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the shop name, address and stored phone string straight into the fields; the map
     * image is replaced only when map bytes exist, otherwise the previous bitmap stays.
     */
    @Override
    public void setMap(PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpIndex)
    {
        mEdtShopName.setText(tmpPublisherInfoColumnSt.mShopName);
        mEdtPhoneNum.setText(tmpPublisherInfoColumnSt.mPhoneNum);
        mEdtAddr.setText(tmpPublisherInfoColumnSt.mAddr);

        if(tmpPublisherInfoColumnSt.mAddrMap!=null)
        {
            mMapPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap));
        }
    }




    /**
     * Builds fresh leaflet and publisher records from the current fields, writes them through
     * three database helpers that are each opened and closed here, and marks the leaflet as
     * stored; tmpReturn is never changed, so the shown code returns true.
     */
    @Override
    public boolean updateLeafletInfo() {
        long tmpBeforeTime = System.currentTimeMillis();
        boolean tmpReturn = true;

        LeafletInfoColumnSt tmpLeafletInfoColumnSt = new LeafletInfoColumnSt();
        PublisherInfoColumnSt tmpPublisherInfoColumnSt = new PublisherInfoColumnSt();

        ArrayList<PicInfoColumnSt> tmpArrNewPic = new ArrayList<>(); // 새로운 데이터 담은 배열
        ArrayList<PicInfoColumnSt> tmpArrDelPic = new ArrayList<>(); // 삭제할 데이터 담은 배열

        tmpLeafletInfoColumnSt.mBizType = mBizTypeIndex;
        tmpLeafletInfoColumnSt.mTitle1 = mEdtTitle1.getText().toString();
        tmpLeafletInfoColumnSt.mTitle2 = mEdtTitle2.getText().toString();
        tmpLeafletInfoColumnSt.mDesc1 = mEdtDesc1.getText().toString();
        tmpLeafletInfoColumnSt.mDesc2 = mEdtDesc2.getText().toString();

        tmpLeafletInfoColumnSt.mDesignType = mDesignType;
        tmpLeafletInfoColumnSt.mImgType = mImgTypeIndex;


        tmpLeafletInfoColumnSt.mPublisherInfoIdx = mPublisherIdx;
        tmpLeafletInfoColumnSt.mContentsType = mContentType;

        // Video content uses a single input component, so only entry 0 of mArrInputVideo is read.
        if(mContentType == 2)
        {
            tmpLeafletInfoColumnSt.mContentsId = mArrInputVideo.get(0).getContentId();
            tmpLeafletInfoColumnSt.mContentsUrl = mArrInputVideo.get(0).getContentsUrl();
            tmpLeafletInfoColumnSt.mContentsUtubeId = mArrInputVideo.get(0).getContentsUtubeId();
        }
        else
        {
            // Each picture slot is saved (with a 1-based mIndex) when its state is ADD, EDIT or
            // EXIST or when it has description text; otherwise it is queued for deletion by id if
            // its state is DELET or NONE, and skipped in any other state. Example: slot i=1 in
            // state NONE with desc1 "" and desc2 "sale" is saved with mIndex 2 in a multi-picture
            // layout, but deleted in the single-picture layout, where only desc1 is checked.
            for(int i=0; i<mArrInputPic.size(); i++)
            {
                InputPicCommon tmpInputPicTypeCp = mArrInputPic.get(i);
                    // The single-picture layout only looks at desc1 when deciding whether an
                    // otherwise unchanged slot still holds content.
                    if(mImgTypeIndex == getResources().getInteger(R.integer.tag_shop_leaflet_image_count_1))
                    {
                        if((tmpInputPicTypeCp.mPicEditState != PicEditState.ADD && tmpInputPicTypeCp.mPicEditState != PicEditState.EDIT && tmpInputPicTypeCp.mPicEditState != PicEditState.EXIST)
                                && tmpInputPicTypeCp.getDesc1Txt().equals(""))
                        {
                            if((tmpInputPicTypeCp.mPicEditState == PicEditState.DELET || tmpInputPicTypeCp.mPicEditState == PicEditState.NONE)
                                    && tmpInputPicTypeCp.getDesc1Txt().equals(""))
                            {
                                PicInfoColumnSt tmpPicInfoColumnSt = new PicInfoColumnSt();
                                tmpPicInfoColumnSt.mId = tmpInputPicTypeCp.mId;
                                tmpPicInfoColumnSt.mLeafletId = Long.valueOf(mLeafletId);
                                tmpArrDelPic.add(tmpPicInfoColumnSt);
                            }
                        } else {
                            PicInfoColumnSt tmpPicInfoColumnSt = new PicInfoColumnSt();
                            tmpPicInfoColumnSt.mId = tmpInputPicTypeCp.mId;
                            // Stored position is 1-based; picInfoInit subtracts 1 to map it back
                            // to the slot, so the two must change together.
                            tmpPicInfoColumnSt.mIndex = i + 1;
                            tmpPicInfoColumnSt.mPic = tmpInputPicTypeCp.mPicOfByte;

                            tmpPicInfoColumnSt.mDesc1 = tmpInputPicTypeCp.getDesc1Txt();
                            tmpPicInfoColumnSt.mDesc2 = tmpInputPicTypeCp.getDesc2Txt();

                            tmpPicInfoColumnSt.mLeafletId = Long.valueOf(mLeafletId);
                            tmpPicInfoColumnSt.mPicType = tmpInputPicTypeCp.mPicType;

                            tmpArrNewPic.add(tmpPicInfoColumnSt);
                        }
                    } else {
                        // Multi-picture layouts keep a slot whenever either description is
                        // non-empty.
                        if((tmpInputPicTypeCp.mPicEditState != PicEditState.ADD && tmpInputPicTypeCp.mPicEditState != PicEditState.EDIT && tmpInputPicTypeCp.mPicEditState != PicEditState.EXIST)
                                && tmpInputPicTypeCp.getDesc1Txt().equals("") && tmpInputPicTypeCp.getDesc2Txt().equals(""))
                        {
                            if((tmpInputPicTypeCp.mPicEditState == PicEditState.DELET || tmpInputPicTypeCp.mPicEditState == PicEditState.NONE)
                                    &&tmpInputPicTypeCp.getDesc1Txt().equals("")&& tmpInputPicTypeCp.getDesc2Txt().equals(""))
                            {
                                PicInfoColumnSt tmpPicInfoColumnSt = new PicInfoColumnSt();
                                tmpPicInfoColumnSt.mId = tmpInputPicTypeCp.mId;
                                tmpPicInfoColumnSt.mLeafletId = Long.valueOf(mLeafletId);
                                tmpArrDelPic.add(tmpPicInfoColumnSt);
                            }
                        } else {
                            PicInfoColumnSt tmpPicInfoColumnSt = new PicInfoColumnSt();
                            tmpPicInfoColumnSt.mId = tmpInputPicTypeCp.mId;
                            tmpPicInfoColumnSt.mIndex = i + 1;
                            tmpPicInfoColumnSt.mPic = tmpInputPicTypeCp.mPicOfByte;

                            tmpPicInfoColumnSt.mDesc1 = tmpInputPicTypeCp.getDesc1Txt();
                            tmpPicInfoColumnSt.mDesc2 = tmpInputPicTypeCp.getDesc2Txt();

                            tmpPicInfoColumnSt.mLeafletId = Long.valueOf(mLeafletId);
                            tmpPicInfoColumnSt.mPicType = tmpInputPicTypeCp.mPicType;

                            tmpArrNewPic.add(tmpPicInfoColumnSt);
                        }
                    }
                }
            }


                // Publisher fields are collected for both content types, since this block sits
                // outside the picture branch.
                tmpPublisherInfoColumnSt.mAddr = mEdtAddr.getText().toString();
                tmpPublisherInfoColumnSt.mShopName = mEdtShopName.getText().toString();
                // The single phone number is wrapped in a one-element list and serialized by
                // LeafletPhoneType3Ds; publisherInfoInit reverses this with parseToObject and
                // shows entry 0.
                LeafletPhoneType3Ds tmpLeafletPhoneType3Ds = new LeafletPhoneType3Ds();
                ArrayList<String> tmpArrPhoneNum = new ArrayList<String>();
                String tmpPhoneNum = mEdtPhoneNum.getText().toString();
                if(!tmpPhoneNum.equals(""))
                {
                    tmpArrPhoneNum.add(tmpPhoneNum);
                    tmpPublisherInfoColumnSt.mPhoneNum = tmpLeafletPhoneType3Ds.parseJsonStr(tmpArrPhoneNum);
                }
                else
                {
                    // An empty field is stored as an empty string instead of a serialized empty
                    // list.
                    tmpPublisherInfoColumnSt.mPhoneNum = "";
                }


                // Without a geocoded map the map and coordinate fields keep the defaults of the
                // newly created publisher record.
                if(mGeoMapSt!=null)
                {
                    tmpPublisherInfoColumnSt.mAddrMap = mGeoMapSt.mMap;
                    tmpPublisherInfoColumnSt.mLatitude = mGeoMapSt.mLat;
                    tmpPublisherInfoColumnSt.mLongitude = mGeoMapSt.mLng;
                }

            PublisherInfoDb tmpPublisherInfoDb = new PublisherInfoDb(mContext);
            // 업데이트
            Log.d("publisher test",String.format("update start mShopName : %s, phone : %s",
                    tmpPublisherInfoColumnSt.mShopName, tmpPublisherInfoColumnSt.mPhoneNum));
            // A non-negative index means a publisher row already exists and is updated in place; a
            // negative one triggers an insert.
            if(tmpLeafletInfoColumnSt.mPublisherInfoIdx>=0)
            {
                Log.d("publisher test",String.format("update idx : %s",
                        String.valueOf(tmpLeafletInfoColumnSt.mPublisherInfoIdx)));
                tmpPublisherInfoColumnSt.mId = tmpLeafletInfoColumnSt.mPublisherInfoIdx;
                tmpPublisherInfoDb.updateData(tmpPublisherInfoColumnSt);
            } else {
                // 인설트
                Log.d("publisher test",String.format("1 ----- insert idx : %s",
                        String.valueOf(tmpLeafletInfoColumnSt.mPublisherInfoIdx)));
                // The new id is written both into the leaflet record and into mPublisherIdx, so
                // the leaflet row points at it and a second save updates this row instead of
                // inserting another.
                long tmpNewPublisherIdx = tmpPublisherInfoDb.insertData(tmpPublisherInfoColumnSt, mLeafletId);
                tmpLeafletInfoColumnSt.mPublisherInfoIdx = tmpNewPublisherIdx;
                mPublisherIdx = tmpNewPublisherIdx;
                Log.d("publisher test",String.format("2 -----insert idx : %s",
                        String.valueOf(tmpLeafletInfoColumnSt.mPublisherInfoIdx)));
            }
            tmpPublisherInfoDb.endedUse();



            // Runs after the publisher write so the leaflet row receives the publisher id,
            // including one just inserted.
            LeafletInfoDb tmpLeafletInfoDb = new LeafletInfoDb(mContext);
            tmpLeafletInfoDb.updateLeafletInfo(mLeafletId, tmpLeafletInfoColumnSt);
            tmpLeafletInfoDb.endedUse();

            PicInfoDb tmpPicInfoDb = new PicInfoDb(mContext);
            // Each picture write is skipped when its list is empty, so a leaflet with no changed
            // slots issues no picture queries.
            if(tmpArrNewPic.size()>=1)
            {
                tmpPicInfoDb.setPicData(tmpArrNewPic);
            }
            if(tmpArrDelPic.size()>=1)
            {
                tmpPicInfoDb.deleteData(tmpArrDelPic);
            }
            tmpPicInfoDb.endedUse(); // db 닫아줌
            // Set only after all three tables have been written.
            mIsExist = true;

            long tmpAfterTime = System.currentTimeMillis();
            Log.d("preview test",String.format("updateInfo time : %s",
                    String.valueOf(tmpAfterTime - tmpBeforeTime)));
            return tmpReturn;
    }


    /**
     * A null record leaves every field untouched and builds no picture or video inputs; otherwise
     * the stored layout type is restored first and the matching inputs are created before the text
     * fields are filled.
     */
    @Override
    public void leafletInfoInit(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
        if (tmpLeafletInfoColumnSt != null) {
            mImgTypeIndex = tmpLeafletInfoColumnSt.mImgType;
            inputPicInit(mImgTypeIndex);

            mEdtTitle1.setText(tmpLeafletInfoColumnSt.mTitle1);
            mEdtTitle2.setText(tmpLeafletInfoColumnSt.mTitle2);
            mEdtDesc1.setText(tmpLeafletInfoColumnSt.mDesc1);
            mEdtDesc2.setText(tmpLeafletInfoColumnSt.mDesc2);
        }
    }

    @Override
    public void picInfoInit(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {
        if (tmpArrPicInfoColumnSt != null) {
            for (int i = 0; i < tmpArrPicInfoColumnSt.size(); i++) {
                // Converts the stored 1-based mIndex to a 0-based slot position; for example
                // mIndex 3 goes to position 2.
                int tmpPosition = tmpArrPicInfoColumnSt.get(i).mIndex - 1;
                picInit(tmpArrPicInfoColumnSt.get(i), tmpPosition);
            }
        }
    }

    @Override
    public void publisherInfoInit(PublisherInfoColumnSt tmpPublisherInfoColumnSt)
    {
        if (tmpPublisherInfoColumnSt != null) {

            mEdtShopName.setText(tmpPublisherInfoColumnSt.mShopName);

            LeafletPhoneType3Ds tmpLeafletPhoneType3Ds = new LeafletPhoneType3Ds();
            // The stored phone string is parsed back into a list; when it yields null or no
            // entries the phone field keeps whatever text it had.
            ArrayList<String> tmpArrPhoneNum = tmpLeafletPhoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);

            if(tmpArrPhoneNum!=null && tmpArrPhoneNum.size() >= 1)
            {
                mEdtPhoneNum.setText(tmpArrPhoneNum.get(0));
            }
            mEdtAddr.setText(tmpPublisherInfoColumnSt.mAddr);
            // The map view is checked for null here, unlike in setMap.
            if(tmpPublisherInfoColumnSt.mAddrMap!=null && mMapPic != null)
            {
                mMapPic.setImageBitmap(ConvertBitmapToByteArr
                        .byteArrayToBitmap(tmpPublisherInfoColumnSt.mAddrMap));
            }
        }
    }



    /**
     * mContentType must already be set, since it alone decides between the video and picture
     * layouts; 2 selects video.
     */
    public void inputPicInit(int tmpPicType)
    {
        if(mContentType == 2)
        {
            initVideoLayout();
        } else {
            initPicLayout(tmpPicType);
        }
    }


    /**
     * Shows the video area and appends one video input component; updateLeafletInfo reads only
     * entry 0 of mArrInputVideo, so a component added by a second call is never saved.
     */
    public void initVideoLayout()
    {
        LinearLayout tmpVideoTypeLayout = (LinearLayout)findViewById(R.id.ll_video_area);
        tmpVideoTypeLayout.setVisibility(View.VISIBLE);
        Log.d("ArrInput test",String.format("before mArrInputPic size : %d",mArrInputPic.size()));
        mArrInputVideo.add(new InputVideoTypeACp((ViewGroup) findViewById(R.id.cp_input_video_a),
                mContext, 1,
                mLeafletType));
        Log.d("ArrInput test",String.format("after mArrInputPic size : %d",mArrInputPic.size()));
    }

    public void initPicLayout(int tmpPicType)
    {

        // The random layout tag is resolved to a concrete type: nextInt(42) gives 0 to 41 and %3 +
        // 1 maps that to 1, 2 or 3, for example 41 gives 41 % 3 = 2, so type 3; a design type of 0
        // is also raised to 1 here.
        if(tmpPicType == getResources().getInteger(R.integer.tag_shop_leaflet_image_count_random))
        {
            Random tmpRandon = new Random();
            int tmpRandomNum = tmpRandon.nextInt(42); // 0 ~ 41 난수 생성
            Log.d("design Type test",String.format("mDesignType : %d",mDesignType));
            tmpPicType = (tmpRandomNum%3) + 1; // 1,2,3 중 하나를 이용한다.
            Log.d("design Type test",String.format("mDesignType = 42_6 : %d",mDesignType));
            if(mDesignType == 0)
            {
                mDesignType = 1;
            }
        }

        // The resolved type is stored, so updateLeafletInfo saves the concrete type rather than
        // the random tag.
        mImgTypeIndex = tmpPicType;
        LinearLayout tmpLinearLayoutType0 = (LinearLayout)findViewById(R.id.ll_pic_area);
        LinearLayout tmpLinearLayoutType1 = (LinearLayout)findViewById(R.id.ll_pic_area_2);
        LinearLayout tmpLinearLayoutType2 = (LinearLayout)findViewById(R.id.ll_pic_area_3);

        // Types are matched against resource integers: a match with count 2 builds two components,
        // a match with count 1 builds one, and any other value builds three; each branch makes
        // exactly one of the three containers visible.
        int tmpPicTypecount1 = mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_1);
        int tmpPicTypecount2 = mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_2);
        int tmpPicTypecount3 = mContext.getResources().getInteger(R.integer.tag_shop_leaflet_image_count_3);

        if(tmpPicType == tmpPicTypecount2) {
            // Components are appended without clearing mArrInputPic, so the get(0) and get(1)
            // calls below reach the new components only if the list was empty before this call.
            mArrInputPic.add(new InputPicType7Cp((ViewGroup) findViewById(R.id.cp_input_pic_4), mContext, 1));
            mArrInputPic.add(new InputPicType1Cp((ViewGroup) findViewById(R.id.cp_input_pic_5), mContext, 2));

            // The two slots get different description limits, the first using the two-picture
            // limit and the second the general per-picture limit.
            mArrInputPic.get(0).setInputFilter(mContext,maxPicLength2DescLength, R.string.message_max_input_length_excess);
            mArrInputPic.get(1).setInputFilter(mContext,maxPicDesc1Length, R.string.message_max_input_length_excess);

            tmpLinearLayoutType0.setVisibility(View.GONE);
            tmpLinearLayoutType1.setVisibility(View.VISIBLE);
            tmpLinearLayoutType2.setVisibility(View.GONE);
        } else if(tmpPicType == tmpPicTypecount1) {

            mArrInputPic.add(new InputPicType8Cp((ViewGroup) findViewById(R.id.cp_input_pic_6), mContext, 1));
            // The lone slot uses the single-picture description limit.
            mArrInputPic.get(0).setInputFilter(mContext, maxPicLength1DescLength, R.string.message_max_input_length_excess);

            tmpLinearLayoutType0.setVisibility(View.GONE);
            tmpLinearLayoutType1.setVisibility(View.GONE);
            tmpLinearLayoutType2.setVisibility(View.VISIBLE);

        } else { // 이미지 3개 사용하는 부분
            // Slot numbers 1 to 3 passed to the constructors follow list order, matching the i + 1
            // index that updateLeafletInfo stores.
            mArrInputPic.add(new InputPicType1Cp((ViewGroup) findViewById(R.id.cp_input_pic_1), mContext, 1));
            mArrInputPic.add(new InputPicType1Cp((ViewGroup) findViewById(R.id.cp_input_pic_2), mContext, 2));
            mArrInputPic.add(new InputPicType1Cp((ViewGroup) findViewById(R.id.cp_input_pic_3), mContext, 3));

            mArrInputPic.get(0).setInputFilter(mContext,maxPicDesc1Length, R.string.message_max_input_length_excess);
            mArrInputPic.get(1).setInputFilter(mContext,maxPicDesc1Length, R.string.message_max_input_length_excess);
            mArrInputPic.get(2).setInputFilter(mContext,maxPicDesc1Length, R.string.message_max_input_length_excess);

            tmpLinearLayoutType0.setVisibility(View.VISIBLE);
            tmpLinearLayoutType1.setVisibility(View.GONE);
            tmpLinearLayoutType2.setVisibility(View.GONE);
        }
    }

}
