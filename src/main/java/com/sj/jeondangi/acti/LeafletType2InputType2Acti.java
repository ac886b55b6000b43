/*
 * Screen for entering a type-2 leaflet: onCreate binds the views, styles them from mDesignTypeSt,
 * and wires a business-hours picker panel. The leafletInfoInit, picInfoInit and publisherInfoInit
 * callbacks fill the fields from stored rows, and updateLeafletInfo writes the fields back to the
 * publisher, leaflet and picture tables. Business hours move in stages: editBizTimeClick opens the
 * panel seeded with the committed hours, list taps change only pending values, and save passes
 * them to onSelectBizTime, which commits them and refreshes the summary label. updateLeafletInfo
 * then serializes the committed hours into the leaflet's mDesc2. The back key closes the hour list
 * first, then the panel, and only then falls through to the superclass.
 */
package com.sj.jeondangi.acti;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.adap.BizTimeListAd;
import com.sj.jeondangi.cp.InputPicCommon;
import com.sj.jeondangi.cp.InputPicType13Cp;
import com.sj.jeondangi.cp.InputPicType2Cp;
import com.sj.jeondangi.cp.InputVideoTypeACp;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.PicInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.ds.LeafletType2Desc2Ds;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.inte.IBizTimeSelect;
import com.sj.jeondangi.inte.ISelectBizTime;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletType2Desc2St;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 전단지 만들기 - 전단지 타입 2 입력 화면
 */

public class LeafletType2InputType2Acti extends LeafletCommonInputType2Acti implements IBizTimeSelect {

    /**
     * Picture layout choice; starts at 1, is replaced by the stored mImgType in leafletInfoInit,
     * and is saved back as mImgType.
     */
    int mImgTypeIndex = 1;

    RelativeLayout mRlBackgroundArear = null;
    ImageView mImgLineTop = null;
    ImageView mImgLineBottom = null;

    EditText mEdtTitle1 = null;
    EditText mEdtDesc1 = null;
    EditText mEdtPhoneNum1 = null;
    EditText mEdtPhoneNum2 = null;
    EditText mEdtShopName = null;
    TextView mTvBizTime = null;
    ImageView mImgPhone = null;
    /**
     * Committed business hours that updateLeafletInfo saves; 0 means unset and is shown as "--" in
     * the summary label.
     */
    int mBizStartTime = 0;
    int mBizEndTime = 0;

    RelativeLayout mRlBizTypeArea = null;

    RelativeLayout mRlBizTimeListArea = null;

    ImageView mImgBizTimeCancel = null;

    ImageView mImgBizTimeSave = null;

    TextView mTvStartTimeValue = null;

    TextView mTvEndTimeValue = null;

    TextView mTvBizTimeListTitle = null;

    ListView mLvBizTimeList = null;

    /**
     * Chooses which pending value a list tap sets: 1 for start, 2 for end; at -1 a tap only hides
     * the list.
     */
    int bizTimeTypeIndex = -1;

    /**
     * Pending hours edited inside the panel; they reach mBizStartTime/mBizEndTime only when the
     * save button is pressed.
     */
    int bizTimeSelectStartTime = 0;
    int bizTimeSelectEndTime = 0;

    BizTimeListAd mBizTimeLIstAd = null;

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.ui_input_type_2_leaflet_type_2);

        ImageView mImgTip = (ImageView) findViewById(R.id.img_tip_btn);
        mImgTip.setOnClickListener(mOnTipClick);

        // Assigned ahead of dataInit(); initVideoLayout later passes mLeafletType to the video
        // component.
        mPicEditType = 2;
        mLeafletType = 5;

        mRlBackgroundArear = (RelativeLayout) findViewById(R.id.rl_background_root);
        mImgLineTop = (ImageView) findViewById(R.id.img_top_line);
        mImgLineBottom = (ImageView) findViewById(R.id.img_line_bottom);

        mEdtTitle1 = (EditText) findViewById(R.id.title_1);
        mEdtDesc1 = (EditText) findViewById(R.id.desc_1_value);
        mEdtPhoneNum1 = (EditText) findViewById(R.id.phone_num);
        mEdtPhoneNum2 = (EditText) findViewById(R.id.phone_num_1);
        mTvBizTime = (TextView) findViewById(R.id.biz_time_value);
        mEdtShopName = (EditText) findViewById(R.id.shop_name);
        mImgPhone = (ImageView) findViewById(R.id.img_phon_num);

        mRlBizTimeListArea = (RelativeLayout) findViewById(R.id.rl_biz_time_list_area);

        mRlBizTypeArea = (RelativeLayout) findViewById(R.id.rl_biz_time_area);
        mImgBizTimeSave = (ImageView) findViewById(R.id.img_select);
        mImgBizTimeCancel = (ImageView) findViewById(R.id.img_cancel);

        mTvStartTimeValue = (TextView) findViewById(R.id.tv_biz_start_time_value);
        mTvEndTimeValue = (TextView) findViewById(R.id.tv_biz_end_time_value);

        mTvBizTimeListTitle = (TextView) findViewById(R.id.tv_time_list_title);
        mLvBizTimeList = (ListView) findViewById(R.id.lv_time_list);

        // setFilters replaces any filters already on the field, so each field ends up with exactly
        // the one length limiter given here.
        mEdtTitle1.setFilters(new InputFilter[] { mTitle1MaxLengthIF });
        mEdtDesc1.setFilters(new InputFilter[] { mDescMaxLengthIF });

        mEdtPhoneNum1.setFilters(new InputFilter[] { mPhoneNumMaxLengthIF });
        mEdtPhoneNum2.setFilters(new InputFilter[] { mPhoneNumMaxLengthIF });
        mEdtShopName.setFilters(new InputFilter[] { mShopNameMaxLengthIF });

        dataInit();

        // The design resources are applied after dataInit(), reading background, line, text colour
        // and phone icon from mDesignTypeSt.
        mRlBackgroundArear.setBackgroundResource(mDesignTypeSt.mBackgroundResourceId);

        mImgLineTop.setBackgroundResource(mDesignTypeSt.mLineTopResourceId);

        mImgLineBottom.setBackgroundResource(mDesignTypeSt.mLineBottomResourceId);

        mEdtTitle1.setTextColor(mDesignTypeSt.mTextColor);
        mEdtTitle1.setHintTextColor(mDesignTypeSt.mTextColor);

        mEdtPhoneNum1.setTextColor(mDesignTypeSt.mTextColor);
        mEdtPhoneNum1.setHintTextColor(mDesignTypeSt.mTextColor);
        mEdtPhoneNum2.setTextColor(mDesignTypeSt.mTextColor);
        mEdtPhoneNum2.setHintTextColor(mDesignTypeSt.mTextColor);

        mImgPhone.setImageResource(mDesignTypeSt.mPhoneImgResId);

        setMap(mGeoMapSt);

        // The adapter is built with 24; a tap at position p records hour p + 1, so the first row
        // stands for hour 1.
        mBizTimeLIstAd = new BizTimeListAd(mContext, 24);
        mLvBizTimeList.setAdapter(mBizTimeLIstAd);

        // Cancel only hides the panel; the pending values are dropped because editBizTimeClick
        // reseeds them from the committed hours on the next open.
        mImgBizTimeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlBizTypeArea.setVisibility(View.GONE);
            }
        });

        // Hides the panel, then commits the pending pair through onSelectBizTime, which also
        // redraws the summary label.
        mImgBizTimeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlBizTypeArea.setVisibility(View.GONE);
                onSelectBizTime.onSelectBizTime(bizTimeSelectStartTime, bizTimeSelectEndTime);
            }
        });

        mTvStartTimeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the next list tap as a start-time choice and opens the list with the
                // matching title.
                bizTimeTypeIndex = 1;
                mTvBizTimeListTitle.setText(R.string.leaflet_business_start_time_select_message);
                mRlBizTimeListArea.setVisibility(View.VISIBLE);
            }
        });

        mTvEndTimeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bizTimeTypeIndex = 2;
                mTvBizTimeListTitle.setText(R.string.leaflet_business_end_time_select_message);
                mRlBizTimeListArea.setVisibility(View.VISIBLE);
            }
        });

        mLvBizTimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Example: with bizTimeTypeIndex 1, tapping position 8 stores 9 as the pending
                // start and shows it formatted; the list then closes in every case.
                if(bizTimeTypeIndex == 1) {
                    bizTimeSelectStartTime = (position + 1);
                    mTvStartTimeValue.setText(String.format(getResources().getString(R.string.leaflet_preview_desc2_type2_format_1),bizTimeSelectStartTime));
                }
                else if(bizTimeTypeIndex == 2) {
                    bizTimeSelectEndTime = (position + 1);
                    mTvEndTimeValue.setText(String.format(getResources().getString(R.string.leaflet_preview_desc2_type2_format_1),bizTimeSelectEndTime));
                }

                mRlBizTimeListArea.setVisibility(View.GONE);
            }
        });

        mRlTipArea = (RelativeLayout)findViewById(R.id.rl_tip_area);
        // The tip area is kept only when the device language is Korean.
        if(!getResources().getConfiguration().locale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
            mRlTipArea.setVisibility(View.GONE);
        }
    }

    /**
     * This overload does nothing on this screen; the single-argument setMap call in onCreate is
     * the one used.
     */
    @Override
    public void setMap(PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpIndex) {
    }

    @Override
    public boolean updateLeafletInfo() {

        // Always true; no branch below changes it.
        boolean returnValue = true;

        LeafletInfoColumnSt leafletInfoColumnSt = new LeafletInfoColumnSt();
        PublisherInfoColumnSt publisherInfoColumnSt = new PublisherInfoColumnSt();

        ArrayList<PicInfoColumnSt> addPic = new ArrayList<PicInfoColumnSt>();
        ArrayList<PicInfoColumnSt> delPic = new ArrayList<PicInfoColumnSt>();

        // The committed hours are packed into a LeafletType2Desc2St and serialized by
        // LeafletType2Desc2Ds into the mDesc2 column.
        LeafletType2Desc2Ds descDs = new LeafletType2Desc2Ds();
        LeafletType2Desc2St descSt = new LeafletType2Desc2St();
        descSt.mStartTime = mBizStartTime;
        descSt.mEndTime = mBizEndTime;

        leafletInfoColumnSt.mBizType = mBizTypeIndex;

        leafletInfoColumnSt.mTitle1 = mEdtTitle1.getText().toString();
        // This layout has no second title, so an empty string is stored.
        leafletInfoColumnSt.mTitle2 = "";
        leafletInfoColumnSt.mDesc1 = mEdtDesc1.getText().toString();
        leafletInfoColumnSt.mDesc2 = descDs.parseToObject(descSt);

        leafletInfoColumnSt.mDesignType = mDesignType;
        leafletInfoColumnSt.mImgType = mImgTypeIndex;
        leafletInfoColumnSt.mPublisherInfoIdx = mPublisherIdx;
        leafletInfoColumnSt.mContentsType = mContentType;

        // For content type 2 (video), only the first video component's ids and URL are copied and
        // no picture rows are queued.
        if(mContentType == 2) {
            leafletInfoColumnSt.mContentsId = mArrInputVideo.get(0).getContentId();
            leafletInfoColumnSt.mContentsUrl = mArrInputVideo.get(0).getContentsUrl();
            leafletInfoColumnSt.mContentsUtubeId = mArrInputVideo.get(0).getContentsUtubeId();
        }
        else {
            Log.d("not exist video  test",String.format("update ---- mArrInputPic.size() : %d",mArrInputPic.size()));
            for(int i = 0; i < mArrInputPic.size(); i++) {

                InputPicCommon picTypeCp = mArrInputPic.get(i);

                Log.d("not exist video  test",String.format("update ---- mArrInputPic.size() : %s", picTypeCp.mPicEditState.name()));

                // A slot goes to the delete branch only when its state is none of ADD, EDIT or
                // EXIST and both of its descriptions are empty. Any slot in one of those three
                // states, or any slot with text, is saved. Example: a NONE slot whose desc1 is
                // "sale" is saved, not deleted.
                if (picTypeCp.mPicEditState != PicEditState.ADD &&
                        picTypeCp.mPicEditState != PicEditState.EDIT &&
                        picTypeCp.mPicEditState != PicEditState.EXIST &&
                        picTypeCp.getDesc1Txt().equals("") && picTypeCp.getDesc2Txt().equals("")) {

                    // Inside the delete branch, only DELET or NONE slots are queued; they carry
                    // just the row id and leaflet id.
                    if ((picTypeCp.mPicEditState == PicEditState.DELET ||
                                picTypeCp.mPicEditState == PicEditState.NONE) &&
                                picTypeCp.getDesc1Txt().equals("") && picTypeCp.getDesc2Txt().equals("")) {

                        // 삭제
                        PicInfoColumnSt itemColumn = new PicInfoColumnSt();

                        itemColumn.mId = picTypeCp.mId;
                        itemColumn.mLeafletId = Long.valueOf(mLeafletId);

                        delPic.add(itemColumn);
                    }
                }
                else {

                    // 추가 또는 변경

                    PicInfoColumnSt itemColumn = new PicInfoColumnSt();

                    itemColumn.mId = picTypeCp.mId;
                    // The slot's position in mArrInputPic is stored 1-based; picInfoInit subtracts
                    // 1 to map it back to the same slot.
                    itemColumn.mIndex = (i + 1);
                    itemColumn.mPic = picTypeCp.mPicOfByte;
                    itemColumn.mDesc1 = picTypeCp.getDesc1Txt();
                    itemColumn.mDesc2 = picTypeCp.getDesc2Txt();
                    itemColumn.mLeafletId = Long.valueOf(mLeafletId);
                    itemColumn.mPicType = picTypeCp.mPicType;

                    addPic.add(itemColumn);
                }
            }
        }

        publisherInfoColumnSt.mShopName = mEdtShopName.getText().toString();

        Log.d("shop name test",String.format("1 : %s, 2 : %s", mEdtShopName.getText().toString(),publisherInfoColumnSt.mShopName));

        LeafletPhoneType3Ds phoneType = new LeafletPhoneType3Ds();
        ArrayList<String> arrPhone = new ArrayList<String>();

        // Empty phone fields are skipped, so the list compacts. If only the second field is
        // filled, that number is stored first and reloads into the first field.
        String phoneNum = mEdtPhoneNum1.getText().toString();
        if(!phoneNum.equals("")) {
            arrPhone.add(phoneNum);
        }
        else {
            publisherInfoColumnSt.mPhoneNum = "";
        }

        phoneNum = mEdtPhoneNum2.getText().toString();
        if(!phoneNum.equals("")) {
            arrPhone.add(phoneNum);
        }
        else {
            publisherInfoColumnSt.mPhoneNum = "";
        }

        // The final phone value is set here: a JSON list from LeafletPhoneType3Ds when at least
        // one number exists, otherwise an empty string.
        if(arrPhone.size() >= 1) {
            publisherInfoColumnSt.mPhoneNum = phoneType.parseJsonStr(arrPhone);
        }
        else {
            publisherInfoColumnSt.mPhoneNum = "";
        }

        // Address and coordinates are copied only when a map result exists; otherwise they keep
        // the new struct's defaults.
        if(mGeoMapSt != null) {
            publisherInfoColumnSt.mAddrMap = mGeoMapSt.mMap;
            publisherInfoColumnSt.mLatitude = mGeoMapSt.mLat;
            publisherInfoColumnSt.mLongitude = mGeoMapSt.mLng;
        }

        PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);

        // A non-negative index means the publisher row already exists and is updated. Otherwise a
        // row is inserted and its id is kept in mPublisherIdx, so the next save updates that row
        // instead of inserting another.
        if(leafletInfoColumnSt.mPublisherInfoIdx >= 0) {
            publisherInfoColumnSt.mId = leafletInfoColumnSt.mPublisherInfoIdx;
            publisherInfoDb.updateData(publisherInfoColumnSt);
        }
        else {
            long publisherInfoDbId = publisherInfoDb.insertData(publisherInfoColumnSt, mLeafletId);
            leafletInfoColumnSt.mPublisherInfoIdx = publisherInfoDbId;
            mPublisherIdx = publisherInfoDbId;
        }

        // Each DB helper is released with endedUse() once its writes finish and before the next
        // helper is opened.
        publisherInfoDb.endedUse();

        LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
        leafletInfoDb.updateLeafletInfo(mLeafletId, leafletInfoColumnSt);
        leafletInfoDb.endedUse();

        PicInfoDb picInfoDb = new PicInfoDb(mContext);

        // setPicData and deleteData are called only when their list is non-empty.
        if(addPic.size() >= 1) {
            picInfoDb.setPicData(addPic);
        }

        if(delPic.size() >= 1) {
            picInfoDb.deleteData(delPic);
        }

        picInfoDb.endedUse();

        // Marks the leaflet as saved at least once.
        mIsExist = true;

        return  returnValue;
    }

    @Override
    public void leafletInfoInit(LeafletInfoColumnSt tmpLeafletInfoColumnSt) {
        if(tmpLeafletInfoColumnSt != null) {
            String bizStartTime = "--";
            String bizEndTime = "--";


            // The stored image type decides whether one picture slot or four are built, and
            // therefore which slots picInfoInit can fill.
            mImgTypeIndex = tmpLeafletInfoColumnSt.mImgType;

            inputPicInit(mImgTypeIndex);

            mEdtTitle1.setText(tmpLeafletInfoColumnSt.mTitle1);
            mEdtDesc1.setText(tmpLeafletInfoColumnSt.mDesc1);

            LeafletType2Desc2Ds descDs = new LeafletType2Desc2Ds();
            descDs.setJsonData(tmpLeafletInfoColumnSt.mDesc2);

            // An hour is formatted only when it is greater than 0; 0 or missing data leaves "--".
            if(descDs.getData() != null && ((LeafletType2Desc2St) descDs.getData()).mStartTime > 0) {
                bizStartTime = String.format(getResources().getString(R.string.leaflet_preview_desc2_type2_format_1),((LeafletType2Desc2St) descDs.getData()).mStartTime);
            }

            if(descDs.getData() != null && ((LeafletType2Desc2St) descDs.getData()).mEndTime > 0) {
                bizEndTime = String.format(getResources().getString(R.string.leaflet_preview_desc2_type2_format_1),((LeafletType2Desc2St) descDs.getData()).mEndTime);
            }

            // The committed hours are loaded even when they are 0, and the summary label changes
            // only when the stored JSON parsed to data.
            if(descDs.getData() != null) {
                mBizStartTime = ((LeafletType2Desc2St) descDs.getData()).mStartTime;
                mBizEndTime = ((LeafletType2Desc2St) descDs.getData()).mEndTime;

                mTvBizTime.setText(String.format(String.format("%s ~ %s",bizStartTime,bizEndTime)));
            }
        }
    }

    @Override
    public void picInfoInit(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt) {
        if(tmpArrPicInfoColumnSt != null) {

            int picIndex = 0;

            Log.d("not exist video  test",String.format("picInfoInit ---- tmpArrPicInfoColumnSt.size() : %d",tmpArrPicInfoColumnSt.size()));

            for(int i = 0; i < tmpArrPicInfoColumnSt.size(); i++) {
                // Stored mIndex is 1-based. Example: mIndex 3 maps to slot 2, the third component
                // added by initPicLayout.
                picIndex = tmpArrPicInfoColumnSt.get(i).mIndex - 1;

                picInit(tmpArrPicInfoColumnSt.get(i), picIndex);
            }
        }
    }

    @Override
    public void publisherInfoInit(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {

        if (tmpPublisherInfoColumnSt != null) {
            LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
            // Only the first two stored numbers are shown, in order; any further entries are
            // ignored.
            ArrayList<String> arrPhone = phoneType3Ds.parseToObject(tmpPublisherInfoColumnSt.mPhoneNum);

            if(arrPhone != null) {
                if (arrPhone.size() >= 1) {
                    mEdtPhoneNum1.setText(arrPhone.get(0));
                }

                if (arrPhone.size() >= 2) {
                    mEdtPhoneNum2.setText(arrPhone.get(1));
                }
            }

            mEdtShopName.setText(tmpPublisherInfoColumnSt.mShopName);
        }
    }

    @Override
    public void editBizTimeClick(View v) {
        mRlBizTypeArea.setVisibility(View.VISIBLE);

        // Seeding the pending values from the committed ones means pressing save without changes
        // keeps the current hours.
        bizTimeSelectStartTime = mBizStartTime;
        bizTimeSelectEndTime = mBizEndTime;

        // Unlike the summary label, these fields format the hour even when it is 0, with no "--"
        // substitute.
        mTvStartTimeValue.setText(String.format(getResources().getString(R.string.leaflet_preview_desc2_type2_format_1),mBizStartTime));
        mTvEndTimeValue.setText(String.format(getResources().getString(R.string.leaflet_preview_desc2_type2_format_1),mBizEndTime));
    }

    /**
     * Commits a chosen pair and rebuilds the summary label. Example: start 9 and end 0 show the
     * formatted 9, then " ~ --".
     */
    ISelectBizTime onSelectBizTime = new ISelectBizTime() {
        @Override
        public void onSelectBizTime(int tmpStartTime, int tmpEndTime) {

            Log.d("biz time test",String.format("start time : %d, end time : %d",tmpStartTime,tmpEndTime));

            mBizStartTime = tmpStartTime;
            mBizEndTime = tmpEndTime;


            String bizStartTime = "--";
            String bizEndTime = "--";

            if(mBizStartTime > 0) {
                bizStartTime = String.format(getResources().getString(R.string.leaflet_preview_desc2_type2_format_1),mBizStartTime);
            }

            if(mBizEndTime > 0) {
                bizEndTime = String.format(getResources().getString(R.string.leaflet_preview_desc2_type2_format_1),mBizEndTime);
            }

            mTvBizTime.setText(String.format("%s ~ %s", bizStartTime, bizEndTime));
        }
    };

    /**
     * Builds the input components: the video component for content type 2, otherwise the picture
     * slots for the given image type.
     */
    public void inputPicInit(int tmpPicType) {

        if(mContentType == 2) {
            initVideoLayout();
        }
        else {
            initPicLayout(tmpPicType);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean returnValue = false;

        // Back closes the innermost open overlay and returns false. It reaches the superclass only
        // when the business-hours panel is hidden.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRlBizTypeArea.getVisibility() == View.VISIBLE) {
                if(mRlBizTimeListArea.getVisibility() == View.VISIBLE) {
                    mRlBizTimeListArea.setVisibility(View.GONE);
                }
                else {
                    mRlBizTypeArea.setVisibility(View.GONE);
                }
            } else {
                returnValue = super.onKeyDown(keyCode, event);
            }
        }
        else {
            returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    public void initVideoLayout() {
        LinearLayout llVideoArea = (LinearLayout)findViewById(R.id.ll_video_area);
        llVideoArea.setVisibility(View.VISIBLE);
        // Adds one video input component with index 1 to mArrInputVideo; updateLeafletInfo reads
        // element 0.
        mArrInputVideo.add(new InputVideoTypeACp((ViewGroup)findViewById(R.id.cp_input_video_a),mContext,1, mLeafletType));
    }

    public void initPicLayout(int tmpPicType) {
        RelativeLayout relativeLayoutType1 = (RelativeLayout) findViewById(R.id.rl_pic_type_1_area);
        RelativeLayout relativeLayoutType2 = (RelativeLayout) findViewById(R.id.rl_pic_type_2_area);

        int picType1Value = mContext.getResources().getInteger(R.integer.tag_delivery_leaflet_image_type_1);
        int picType2Value = mContext.getResources().getInteger(R.integer.tag_delivery_leaflet_image_type_2);

        // The image type is compared with integer resources. The type-2 value builds a single
        // InputPicType13Cp slot; any other value builds four InputPicType2Cp slots.
        if (tmpPicType == picType2Value){
            mArrInputPic.add(new InputPicType13Cp((ViewGroup) findViewById(R.id.cp_input_pic_5), mContext, 1));

            relativeLayoutType1.setVisibility(View.GONE);
            relativeLayoutType2.setVisibility(View.VISIBLE);
        } else {
            mArrInputPic.add(new InputPicType2Cp((ViewGroup) findViewById(R.id.cp_input_pic_1), mContext, 1));

            mArrInputPic.add(new InputPicType2Cp((ViewGroup) findViewById(R.id.cp_input_pic_2), mContext, 2));
            mArrInputPic.add(new InputPicType2Cp((ViewGroup) findViewById(R.id.cp_input_pic_3), mContext, 3));
            mArrInputPic.add(new InputPicType2Cp((ViewGroup) findViewById(R.id.cp_input_pic_4), mContext, 4));

            // The loop runs over all of mArrInputPic, so any component already in the list also
            // gets the description limit.
            for (int i = 0; i < mArrInputPic.size(); i++) {
                mArrInputPic.get(i).setInputFilter(mContext, maxPicDesc2Length, R.string.message_max_input_length_excess);
            }

            // Only the area matching the chosen picture type is shown; the other is set to GONE.
            relativeLayoutType1.setVisibility(View.VISIBLE);
            relativeLayoutType2.setVisibility(View.GONE);
        }
    }
}
