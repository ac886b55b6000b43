/*
 * A screen for editing a leaflet's extra details: its category (a spinner), its search tags, the
 * publisher's address (picked on a map screen), the phone number and a link. onCreate loads the
 * leaflet and publisher rows by the id in the intent and fills the spinner. setInitLayout then
 * seeds arrTag and a working copy of the publisher row, and setTagArea draws the tags. The first
 * mNotDelCnt entries of arrTag are fixed tags that the user cannot remove; user-added tags follow
 * them. The OK handler checks the input, writes the publisher row, splits arrTag into fixed and
 * user tag strings, and updates the leaflet row.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sj.jeondangi.adap.ItemSpnAd;
import com.sj.jeondangi.db.CategoryListDb;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.LeafletTotalInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.CategoryListPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.BizTypeItemSt;
import com.sj.jeondangi.st.CategoryListSt;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.ItemInfoSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

/**
 * Description : 광고지 상세정보 화면
 *
 */

public class FlyersInfoActi extends Activity {
    TextView mTvTitle = null;
    ImageView mImgBackKey = null;

    Context mContext = null;

    EditText mEdtTagInput = null;
    TextView mTvAddBtn = null;
    TextView mTvMapBtn = null;
    LinearLayout mLlTagArea = null;

    ItemSpnAd mSpnAdBizType = null;
    Spinner mSpnBizType = null;

    ScrollView mSvAllArea = null;
    ScrollView mSvTagArea = null;

    EditText mEdtMapInput = null;
    EditText mEdtPhInput = null;
    EditText mEdtLinkInput = null;

    TextView mTvOkBtn = null;
    TextView mTvCancelBtn = null;

    TextView mTvTagMsg = null;

    /**
     * Pixel width available to one row of tags, computed in onCreate from the screen width.
     * setTagArea wraps rows against it.
     */
    int mTagAreaWidth = 0;
    /**
     * Visible height of the tag box. mOnTourch compares it with mCurrentTagAreaHeight to decide
     * whether the inner scroll view should take the touch.
     */
    int mTagAreaHeight = 0;
    /**
     * Estimated total height of the laid-out tag rows. setTagArea resets it to 0 and rebuilds it
     * each time it runs.
     */
    int mCurrentTagAreaHeight = 0;
    int mTagTextMaxWidth = 0;
    /**
     * Number of leading arrTag entries that are fixed: the category, the flyers tag, and the title
     * and shop name when present. These are drawn with a check icon and no remove listener, and
     * they are saved as the second tag string.
     */
    int mNotDelCnt = 0;

    /**
     * Leaflet id from the intent. It is used both to load the leaflet and as the key for the final
     * update.
     */
    String mLeafletId = "";
    LeafletInfoTotalColumnSt mLeafletColumnSt = null;

    boolean mIsInputMapInfo = false;
    boolean mIsInputPh = false;

    /**
     * Working copy of the publisher row that the OK handler saves. It is seeded in setInitLayout,
     * reloaded from the database after a map result, and its phone field is rewritten on OK when
     * mIsInputPh is true.
     */
    PublisherInfoColumnSt mResultPublisherInfoColumnSt = null;
    /**
     * Copy of the chosen spinner item. Code "-1" marks the placeholder category, which the OK
     * handler rejects.
     */
    ItemInfoSt mSelectedItemInfoSt = null;

    /**
     * Tag texts in display order: fixed tags first (index 0 is the category when one was added),
     * then user tags. Each view's tag holds its index here.
     */
    ArrayList<String> arrTag = new ArrayList<>();
    ArrayList<String> mArrAddr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acti_flyesrs_info);

        mContext = this;

        // The same id is passed later to LeafletInfoDb.updateLeafletAdditionalInfo, so the edits
        // land on the leaflet that was loaded here.
        mLeafletId = getIntent().getStringExtra("SP_EXTRA_FLYERS_INFO_LEAFLET_ID");

        LeafletTotalInfoDb leafletTotalInfoDb = new LeafletTotalInfoDb(mContext);
        mLeafletColumnSt = leafletTotalInfoDb.getLeafletInfoTotal(mLeafletId);
        // Each database helper in this class is closed with endedUse right after its single call.
        leafletTotalInfoDb.endedUse();

        mTvTitle = (TextView) findViewById(R.id.tv_title_bar_txt);
        mImgBackKey = (ImageView) findViewById(R.id.img_back);

        mEdtTagInput = (EditText) findViewById(R.id.edt_key_input);
        mTvAddBtn = (TextView) findViewById(R.id.tv_add_btn);

        mLlTagArea = (LinearLayout) findViewById(R.id.ll_tag_area);

        mSpnBizType = (Spinner) findViewById(R.id.spn_type_input);

        mSvAllArea = (ScrollView) findViewById(R.id.sv_all_area);
        mSvTagArea = (ScrollView) findViewById(R.id.sv_tag_area);

        mTvMapBtn = (TextView) findViewById(R.id.tv_search_txt);

        mEdtMapInput = (EditText) findViewById(R.id.edt_addr_input);
        mEdtLinkInput = (EditText) findViewById(R.id.edt_url_input);
        mEdtPhInput = (EditText) findViewById(R.id.edt_phone_input);

        mTvOkBtn = (TextView) findViewById(R.id.tv_input_ok_btn);
        mTvCancelBtn = (TextView) findViewById(R.id.tv_input_cancel_btn);

        mTvTagMsg = (TextView) findViewById(R.id.tv_default_keyword_msg);

        mTvOkBtn.setOnClickListener(mOkBtnClick);
        mTvCancelBtn.setOnClickListener(mCancelBtnClick);

        mSvTagArea.setOnTouchListener(mOnTourch);

        mTvAddBtn.setOnClickListener(mAddBtnClick);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display dis = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        dis.getMetrics(metrics);

        // The screen width minus two dp_10 and two dp_5 insets. For example, a width of 1080 with
        // dp_10 = 30 and dp_5 = 15 gives 1080 - 60 - 30 = 990 px.
        mTagAreaWidth = metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.dp_10) * 2 - getResources().getDimensionPixelSize(R.dimen.dp_5) * 2;
        mTagAreaHeight = getResources().getDimensionPixelSize(R.dimen.flyers_info_input_tag_area_height) - getResources().getDimensionPixelSize(R.dimen.flyers_info_input_tag_area_padding);

        CategoryListDb listDb = new CategoryListDb(mContext);
        // getTotalBizType receives the leaflet's registered business type and returns both the
        // item list for the spinner and the index to preselect.
        BizTypeItemSt bizTypeItemSt = listDb.getTotalBizType(mLeafletColumnSt.mLeafletInfoColumnSt.mRegisterBizType);
        mSpnAdBizType = new ItemSpnAd(mContext, bizTypeItemSt.mArrBizType);
        listDb.endedUse();

        mSpnBizType.setAdapter(mSpnAdBizType);
        // The adapter and the selection must be in place before setInitLayout, which reads
        // getSelectedItem to seed mSelectedItemInfoSt.
        mSpnBizType.setSelection(bizTypeItemSt.mSelectedIndex);

        // The bundled title typeface is applied only when Util.isKorean returns true; otherwise
        // the title keeps its layout font.
        if (Util.isKorean(mContext)) {
            Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
            mTvTitle.setTypeface(waveSound, Typeface.BOLD);
        }

        mImgBackKey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvMapBtn.setOnClickListener(mMapBtnClick);

        mSpnBizType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports selections during layout, after onCreate has returned. By
                // then setInitLayout has filled mSelectedItemInfoSt and arrTag, which this handler
                // edits.
                ItemInfoSt tmpItemInfo = (ItemInfoSt) mSpnBizType.getItemAtPosition(position);

                // The name starts as the default category text and is replaced below only for a
                // real category. Picking the item with code "-1" therefore shows the default name
                // as the tag.
                mSelectedItemInfoSt.mCode = tmpItemInfo.mCode;
                mSelectedItemInfoSt.mName = getString(R.string.txt_default_category_name);

                // The old category tag at index 0 is removed and the new name is inserted at the
                // same place. arrTag and mNotDelCnt keep the same length and count, so the fixed
                // and user tag ranges stay aligned.
                arrTag.remove(0);

                if (!mSelectedItemInfoSt.mCode.equals("-1"))
                    mSelectedItemInfoSt.mName = tmpItemInfo.mName;

                arrTag.add(0, mSelectedItemInfoSt.mName);

                setTagArea();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This must run last, because it reads the spinner selection and the views found above.
        setInitLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("flyersInfoTest", String.format("requestCode : %d, MAP : %d, resultCode : %d, save : %d", requestCode, 80, resultCode, 4));

        // 맵 확인
        if (requestCode == 80 && resultCode == 4) {

            // This branch runs only for request code 80 with result code 4, the pair mMapBtnClick
            // passes when it opens the map screen. The chosen place comes back as a GeoMapSt
            // parcelable.
            Bundle bun = data.getExtras();
            GeoMapSt geoMapSt = bun.getParcelable("SP_MAP_RESULT_DATA");

            mResultPublisherInfoColumnSt = null;


            PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
            // The publisher row is reloaded from the database by the leaflet's publisher index.
            // The map's address fields then overwrite it in memory; nothing is written until OK.
            mResultPublisherInfoColumnSt = publisherInfoDb.getPicInfoArr(String.valueOf(mLeafletColumnSt.mLeafletInfoColumnSt.mPublisherInfoIdx));
            publisherInfoDb.endedUse();

            // The id is set to the leaflet's publisher index so that updateData on OK targets that
            // row.
            mResultPublisherInfoColumnSt.mId = mLeafletColumnSt.mLeafletInfoColumnSt.mPublisherInfoIdx;
            mResultPublisherInfoColumnSt.mAddr = geoMapSt.mAddr;

            Log.d("mapAddrTest", String.format("addr : %s", geoMapSt.mAddr));

            if (geoMapSt != null) {
                // Besides the address text, the map field and the latitude and longitude also come
                // from the map result.
                mResultPublisherInfoColumnSt.mAddrMap = geoMapSt.mMap;
                mResultPublisherInfoColumnSt.mLatitude = geoMapSt.mLat;
                mResultPublisherInfoColumnSt.mLongitude = geoMapSt.mLng;
            }

            // The address box is disabled in setInitLayout, so this is the only way its text
            // changes on this screen.
            mEdtMapInput.setText(mResultPublisherInfoColumnSt.mAddr);
        }
    }

    View.OnClickListener mOkBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // First check: an address is required. The dialog and the return leave the screen open
            // with nothing saved.
            if (mResultPublisherInfoColumnSt == null || mResultPublisherInfoColumnSt.mAddr.equals(""))
            {

                AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
                alt_bld.setMessage(R.string.msg_flyers_info_not_input_map).setCancelable(false).setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = alt_bld.create();
                alert.show();

                return;
            }

            // Second check: a real category is required. Code "-1" is the placeholder item.
            if (mSelectedItemInfoSt == null || mSelectedItemInfoSt.mCode.equals("-1"))
            {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
                alt_bld.setMessage(R.string.msg_flyers_info_not_set_category).setCancelable(false).setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = alt_bld.create();
                alert.show();

                return;
            }

            // The phone is rewritten only when the field is editable. Otherwise the value from
            // setInitLayout or from the map reload is saved unchanged.
            if (mIsInputPh)
            {
                String phStr = mEdtPhInput.getText().toString();

                if (!phStr.equals(""))
                {
                    LeafletPhoneType3Ds phoneType = new LeafletPhoneType3Ds();
                    ArrayList<String> arrPhone = new ArrayList<>();

                    // The whole text of the box becomes one list entry before LeafletPhoneType3Ds
                    // serializes it. An empty box stores an empty string instead.
                    arrPhone.add(phStr);

                    mResultPublisherInfoColumnSt.mPhoneNum = phoneType.parseJsonStr(arrPhone);
                }
                else
                {
                    mResultPublisherInfoColumnSt.mPhoneNum = "";
                }
            }

            Log.d("phInputTest", String.format("ph : %s", mResultPublisherInfoColumnSt.mPhoneNum));
            Log.d("phInputTest", String.format("addr : %s", mResultPublisherInfoColumnSt.mAddr));

            // The publisher row is written before the leaflet row. If the dialogs above returned
            // early, neither write happens.
            PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
            publisherInfoDb.updateData(mResultPublisherInfoColumnSt);
            publisherInfoDb.endedUse();

            String tagArray1 = "";
            String tagArray2 = "";

            // Tags are split by position. Fixed tags go to tagArray2 and user tags to tagArray1,
            // each with a '#' prefix, and empty entries are skipped. For example,
            // ["Food","Flyer","Sale","cheap_eats"] with mNotDelCnt 3 gives "#Food#Flyer#Sale" and
            // "#cheap_eats".
            for (int i = 0; i < arrTag.size(); i++)
            {
                if (!arrTag.get(i).equals(""))
                {
                    if (i < mNotDelCnt)
                    {
                        tagArray2 += String.format("#%s", arrTag.get(i));
                        continue;
                    }
                    else
                    {
                        tagArray1 += String.format("#%s", arrTag.get(i));
                    }
                }
            }

            Log.d("tagStringTest", String.format("tagArray2 : %s\ntagArray1 : %s", tagArray2, tagArray1));

            String linkUrl = mEdtLinkInput.getText().toString();

            LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
            // mCode has to be a decimal integer string at this point, because Integer.valueOf
            // parses it.
            leafletInfoDb.updateLeafletAdditionalInfo(mLeafletId, Integer.valueOf(mSelectedItemInfoSt.mCode), tagArray1, tagArray2, linkUrl);
            leafletInfoDb.endedUse();

            // RESULT_OK tells the caller that data was saved. Cancel and back call finish without
            // setting a result, so the caller gets RESULT_CANCELED.
            setResult(Activity.RESULT_OK);
            finish();
        }
    };

    View.OnClickListener mCancelBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener mMapBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the map screen for a result with request 80 and 4, the pair onActivityResult
            // checks. The leaflet type is passed along with the other arguments as given.
            MoveActivity.runStartForResultMapActivity(FlyersInfoActi.this, 80, 4, "", mLeafletColumnSt.mLeafletInfoColumnSt.mLeaefletType, false, 3);
        }
    };

    View.OnClickListener mRemoveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag is the arrTag index set in getChildTextView. Only deletable tags get
            // this listener, so fixed tags are never removed through it.
            int tag = Integer.valueOf(String.valueOf(v.getTag()));

            arrTag.remove(tag);

            // The views are rebuilt from arrTag, which renumbers the remaining indices. Stale
            // indices never stay on screen.
            setTagArea();
        }
    };

    View.OnClickListener mAddBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String edtText = mEdtTagInput.getText().toString();

            // Only user tags are counted; the fixed tags before mNotDelCnt are excluded.
            int tagCnt = arrTag.size() - mNotDelCnt;

            // Adding is allowed while tagCnt is at most 10. An empty input does nothing, with no
            // message.
            if (!edtText.equals("") && tagCnt <= 10 )
            {
                // Spaces become underscores so each tag stays a single word. '#' is dropped, as it
                // is the separator used when tags are saved and reloaded.
                arrTag.add(edtText.replace(" ", "_").replace("#", ""));
                setTagArea();

                // The input box is cleared only after a successful add, so rejected text stays for
                // editing.
                mEdtTagInput.setText("");
            }
            else if (tagCnt > 10)
            {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
                alt_bld.setMessage(R.string.msg_flyers_info_tag_add_11).setCancelable(false).setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = alt_bld.create();
                alert.show();
            }
        }
    };

    View.OnTouchListener mOnTourch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // This listener is set on the tag scroll view and on every tag chip. On ACTION_UP the
            // outer scroll view may intercept touches again. On other actions, when the tag
            // content is taller than the visible box, the outer view is kept from stealing the
            // gesture so the inner one can scroll.
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                mSvAllArea.requestDisallowInterceptTouchEvent(false);
            }
            else if (mCurrentTagAreaHeight > mTagAreaHeight)
            {
                mSvAllArea.requestDisallowInterceptTouchEvent(true);
            }

            // Returning false lets the touch continue to normal handling, so chip clicks and
            // scrolling still work.
            return false;
        }
    };

    /**
     * Rebuilds the tag box from arrTag. It clears the old views, flows each tag into horizontal
     * rows that wrap at mTagAreaWidth, re-estimates mCurrentTagAreaHeight, and gathers the fixed
     * tags for the message line.
     */
    public void setTagArea()
    {
        int arrCnt = arrTag.size();

        int txtWidth = 0;
        int txtLeftMargin = 0;
        int txitHeight = 0;
        int tagWidth = 0;
        int lineWidthTotal = 0;
        int tmpTagLineWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);
        int tmpImgHeight = 0;

        // Width that each chip needs besides its text: a dp_5 gap, the icon width and two dp_5
        // paddings. With dp_5 = 15 and a 54 px icon, that is 15 + 54 + 30 = 99 px.
        int tmpImgWidth = tmpTagLineWidth + Util.getDrawableRes(mContext, R.drawable.ic_highlight_off_black_18dp).getIntrinsicWidth() + mContext.getResources().getDimensionPixelSize(R.dimen.dp_5) * 2;
        tmpImgHeight = Util.getDrawableRes(mContext, R.drawable.ic_highlight_off_black_18dp).getIntrinsicHeight();
        txtLeftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);

        // Longest text that fits on one row next to the icon; longer text wraps inside its chip.
        mTagTextMaxWidth = mTagAreaWidth - tmpImgWidth;

        LinearLayout llTagLine = null;
        TextView tvTag = null;

        LinearLayout.LayoutParams llpTagLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLlTagArea.removeAllViews();

        mCurrentTagAreaHeight = 0;

        ArrayList<String> arrDefaultTag = new ArrayList<>();

        boolean isNotDelView;

        for (int i = 0; i < arrCnt; i++)
        {
            isNotDelView = false;

            if (i < mNotDelCnt)
            {
                arrDefaultTag.add(arrTag.get(i));
                isNotDelView = true;
            }

            tvTag = getChildTextView(arrTag.get(i), i, isNotDelView);

            // The text is measured with the chip's own Paint, which carries the size set in
            // getChildTextView, so the widths match what is drawn.
            txtWidth = (int) tvTag.getPaint().measureText(arrTag.get(i));
            tagWidth = txtWidth + tmpImgWidth;

            // A new row starts for the first tag, or when this tag plus its left margin would
            // overflow the row. With a width of 990 and 800 px used, a 150 px tag (800 + 150 + 15
            // = 965) stays on the row; a 200 px tag (1015) starts a new row.
            if (lineWidthTotal <= 0 || mTagAreaWidth < lineWidthTotal + tagWidth + txtLeftMargin)
            {
                llTagLine = new LinearLayout(mContext);
                llTagLine.setLayoutParams(llpTagLine);
                llTagLine.setOrientation(LinearLayout.HORIZONTAL);
                lineWidthTotal = 0;

                mLlTagArea.addView(llTagLine);

                Paint.FontMetrics fontMetrics = tvTag.getPaint().getFontMetrics();
                // The height of one text line is bottom minus top of the font metrics; top is
                // negative, hence the multiplication by -1.
                txitHeight = (int) (fontMetrics.bottom + fontMetrics.top * -1);

                // Text wider than the limit wraps, so the line count is the ceiling of txtWidth /
                // mTagTextMaxWidth. For example, 2000 / 891 gives 2 with a remainder, so 3 lines.
                if (mTagTextMaxWidth < txtWidth)
                {
                    int useLineCnt = txtWidth / mTagTextMaxWidth;

                    if (txtWidth % mTagTextMaxWidth > 0)
                        useLineCnt++;

                    txitHeight *= useLineCnt;

                    // The row height is the taller of the text block and the icon, plus four dp_5:
                    // the chip's top and bottom padding and its top and bottom margins from
                    // getChildTextView.
                    if (txitHeight > tmpImgHeight)
                    {
                        txitHeight += tmpTagLineWidth * 4;
                        mCurrentTagAreaHeight += txitHeight;
                    }
                    else
                    {
                        txitHeight = tmpImgHeight + tmpTagLineWidth * 4;
                        mCurrentTagAreaHeight += txitHeight;
                    }
                }
                else
                {
                    // Height is added only when a row starts, based on that row's first tag.
                    // Later, taller tags on the same row add nothing.
                    mCurrentTagAreaHeight += tmpTagLineWidth * 4 + tmpImgHeight;
                }

                Log.d("textHegithTest", String.format("lineHeight : %d, mTagAreaHeight : %d, height : %d, imgHeight : %d", txitHeight, mTagAreaHeight, mCurrentTagAreaHeight, tmpImgHeight));
            }
            else
            {
                // Only tags after the first in a row get a left margin. It is added to tagWidth so
                // that lineWidthTotal includes it. The cast holds because getChildTextView set
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams llpTagTxt = (LinearLayout.LayoutParams) tvTag.getLayoutParams();
                llpTagTxt.leftMargin = txtLeftMargin;

                tvTag.setLayoutParams(llpTagTxt);
                tagWidth += txtLeftMargin;
            }

            // llTagLine is non-null here because the first pass always takes the new-row branch.
            llTagLine.addView(tvTag);

            lineWidthTotal += tagWidth;
        }


        // Only the fixed tags, collected above, are listed in the message line.
        setDefaultTagMsg(arrDefaultTag);
    }

    /**
     * Builds one tag chip with dp_5 padding and margins and stores the arrTag index as the view
     * tag. Deletable tags get the remove icon, a border and mRemoveClick. Fixed tags get the check
     * icon, another border and no click listener.
     */
    public TextView getChildTextView(String tmpTxt, int tmpIndex, boolean tmpIsNotDelView)
    {
        TextView returnValue = null;
        int dpToPx = mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);

        returnValue = new TextView(mContext);
        LinearLayout.LayoutParams llpTag = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        llpTag.topMargin = dpToPx;
        llpTag.bottomMargin = dpToPx;

        returnValue.setLayoutParams(llpTag);
        returnValue.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);

        returnValue.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        returnValue.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        // getDimension already returns scaled pixels, so the size is set in PX units to avoid
        // scaling it twice.
        returnValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_8));
        returnValue.setText(tmpTxt);

        returnValue.setTag(tmpIndex);

        if (!tmpIsNotDelView)
        {
            returnValue.setCompoundDrawablesWithIntrinsicBounds(null, null, Util.getDrawableRes(mContext, R.drawable.ic_highlight_off_black_18dp), null);
            returnValue.setBackgroundResource(R.drawable.border_main_index_btn);
            returnValue.setOnClickListener(mRemoveClick);
        }
        else
        {
            returnValue.setCompoundDrawablesWithIntrinsicBounds(null, null, Util.getDrawableRes(mContext, R.drawable.ic_check_circle_black_18dp), null);
            returnValue.setBackgroundResource(R.drawable.border_not_del_btn);
        }

        returnValue.setCompoundDrawablePadding(dpToPx);
        // Touches that start on a chip still go through the scroll handling in mOnTourch.
        returnValue.setOnTouchListener(mOnTourch);

        return returnValue;
    }

    /**
     * Resets the screen from the loaded leaflet. It rebuilds arrTag with its fixed tags and the
     * saved user tags, makes the working publisher copy, sets the map button and the phone field
     * according to the category and the leaflet type, then draws the tags.
     */
    public void setInitLayout()
    {
        String selectedCategoryName = getString(R.string.txt_default_category_name);
        // The category settings stored for mBizType decide below whether the map button is
        // offered.
        CategoryListSt categoryInfo = CategoryListPrf.getCategory(mContext, mLeafletColumnSt.mLeafletInfoColumnSt.mBizType);

        Log.d("setInitLayoutTest", String.format("index : %d, name : %s", mLeafletColumnSt.mLeafletInfoColumnSt.mBizType, categoryInfo.mName));


        mEdtMapInput.setText(mLeafletColumnSt.mPublisherInfoColumnSt.mAddr);
        // The address box is read-only; it is changed only through the map result.
        mEdtMapInput.setEnabled(false);

        arrTag.clear();
        mArrAddr.clear();

        // The count restarts at zero, and each fixed tag added below raises it by one.
        mNotDelCnt = 0;

        ItemInfoSt tmpInfoSt = (ItemInfoSt) mSpnBizType.getSelectedItem();

        mSelectedItemInfoSt = new ItemInfoSt();
        mSelectedItemInfoSt.mCode = tmpInfoSt.mCode;
        mSelectedItemInfoSt.mName = tmpInfoSt.mName;

        // The category tag is added only when the item has a name. When it is, it sits at index 0,
        // which onItemSelected replaces in place.
        if (mSelectedItemInfoSt != null && !mSelectedItemInfoSt.mName.equals(""))
        {
            Log.d("selectItemTest", String.format("code : %s, name : %s", mSelectedItemInfoSt.mCode, mSelectedItemInfoSt.mName));

            if (!mSelectedItemInfoSt.mCode.equals("-1"))
                selectedCategoryName = mSelectedItemInfoSt.mName;

            arrTag.add(selectedCategoryName);
            mNotDelCnt++;
        }

        String flyersTag = getString(R.string.flyers_info_flyers_tag);

        Log.d("tagTest", String.format("flyers tag : %s", flyersTag));

        // The flyers tag is always added as a fixed tag.
        arrTag.add(flyersTag);
        mNotDelCnt++;

        if (mLeafletColumnSt.mLeafletInfoColumnSt.mTitle1 != null && !mLeafletColumnSt.mLeafletInfoColumnSt.mTitle1.equals(""))
        {
            arrTag.add(mLeafletColumnSt.mLeafletInfoColumnSt.mTitle1);
            mNotDelCnt++;
        }

        if (mLeafletColumnSt.mPublisherInfoColumnSt.mShopName != null && !mLeafletColumnSt.mPublisherInfoColumnSt.mShopName.equals(""))
        {
            arrTag.add(mLeafletColumnSt.mPublisherInfoColumnSt.mShopName);
            mNotDelCnt++;
        }

        // Saved user tags are split on '#'. The leading '#' yields an empty first element, which
        // is skipped: "#a#b" becomes "", "a", "b", and only a and b are added. They are not
        // counted in mNotDelCnt, so they can be deleted.
        if (!mLeafletColumnSt.mLeafletInfoColumnSt.mAddTagArr.equals(""))
        {
            String tagArray[] = mLeafletColumnSt.mLeafletInfoColumnSt.mAddTagArr.split("#");

            for (int i = 0; i < tagArray.length; i++)
            {
                if (!tagArray[i].equals(""))
                    arrTag.add(tagArray[i]);
            }
        }

        mResultPublisherInfoColumnSt = null;
        // The fields are copied into a new object so that edits do not touch mLeafletColumnSt
        // before OK.
        mResultPublisherInfoColumnSt = new PublisherInfoColumnSt();

        Log.d("phInputTest", String.format("init add : %s", mLeafletColumnSt.mPublisherInfoColumnSt.mAddr));

        mResultPublisherInfoColumnSt.mAddr = mLeafletColumnSt.mPublisherInfoColumnSt.mAddr;
        mResultPublisherInfoColumnSt.mAddrDetail = mLeafletColumnSt.mPublisherInfoColumnSt.mAddrDetail;
        mResultPublisherInfoColumnSt.mAddrMap = mLeafletColumnSt.mPublisherInfoColumnSt.mAddrMap;
        mResultPublisherInfoColumnSt.mAddrMapUrl = mLeafletColumnSt.mPublisherInfoColumnSt.mAddrMapUrl;
        mResultPublisherInfoColumnSt.mId = mLeafletColumnSt.mPublisherInfoColumnSt.mId;
        mResultPublisherInfoColumnSt.mLatitude = mLeafletColumnSt.mPublisherInfoColumnSt.mLatitude;
        mResultPublisherInfoColumnSt.mLongitude = mLeafletColumnSt.mPublisherInfoColumnSt.mLongitude;
        mResultPublisherInfoColumnSt.mPhoneNum = mLeafletColumnSt.mPublisherInfoColumnSt.mPhoneNum;
        mResultPublisherInfoColumnSt.mShopName = mLeafletColumnSt.mPublisherInfoColumnSt.mShopName;

        // When no category settings are found, or address input is not enabled for the category,
        // the map button is hidden and the address cannot change on this screen.
        if (null == categoryInfo || !categoryInfo.mIsInputAddrINRegister)
        {
            mEdtMapInput.setHint(R.string.hint_flyers_info_input_addr);
            mTvMapBtn.setVisibility(View.GONE);
            mTvMapBtn.setEnabled(false);

            mIsInputMapInfo = false;
        }
        else
        {
            mEdtMapInput.setHint(R.string.hint_flyers_info_map_input);
            mTvMapBtn.setVisibility(View.VISIBLE);
            mTvMapBtn.setEnabled(true);

            mIsInputMapInfo = true;
        }

        LeafletPhoneType3Ds phoneType3Ds = new LeafletPhoneType3Ds();
        // The stored phone string is parsed into a list and joined with " ," for display; for
        // example ["A","B"] becomes "A ,B".
        ArrayList<String> arrPhone = phoneType3Ds.parseToObject(mLeafletColumnSt.mPublisherInfoColumnSt.mPhoneNum);

        String phone = "";

        for (int i = 0; i < arrPhone.size(); i++)
        {
            if (i == 0)
            {
                phone = arrPhone.get(i);
                continue;
            }

            phone += String.format(" ,%s", arrPhone.get(i));
        }

        mEdtPhInput.setText(phone);
        mEdtLinkInput.setText(mLeafletColumnSt.mLeafletInfoColumnSt.mUrl);

        // The phone field is editable only for leaflet types 6 and 7. mIsInputPh mirrors this so
        // the OK handler knows whether to read the box.
        if (mLeafletColumnSt.mLeafletInfoColumnSt.mLeaefletType == 6 || mLeafletColumnSt.mLeafletInfoColumnSt.mLeaefletType == 7)
        {
            mEdtPhInput.setEnabled(true);
            mEdtPhInput.setHint(R.string.hint_flyers_info_ph_input);

            mIsInputPh = true;
        }
        else
        {
            mEdtPhInput.setEnabled(false);
            mEdtPhInput.setHint(R.string.hint_flyers_info_input_phone_number);

            mIsInputPh = false;
        }


        setTagArea();
    }

    /**
     * Wraps each fixed tag in a red font tag, joins them with ", ", puts the result into the
     * fmt_tag_default_msg format, and renders it through Html.fromHtml. For example,
     * ["Food","Flyer"] gives two red spans separated by a comma.
     */
    public void setDefaultTagMsg(ArrayList<String> tmpArrDefaultKey)
    {
        int arrCnt = tmpArrDefaultKey.size();

        String spliteStr = ", " ;
        String defaultKeywordStr = "";
        String defaultTotalStr = "";

        spliteStr.length();

        for (int i = 0; i < arrCnt; i++)
        {
            defaultKeywordStr += String.format("<font color='#FF0000'>%s</font>", tmpArrDefaultKey.get(i));

            if (i < arrCnt - 1)
                defaultKeywordStr += spliteStr;
        }

        // The format string receives the already-joined HTML as its single argument.
        defaultTotalStr = String.format(getString(R.string.fmt_tag_default_msg), defaultKeywordStr);

        mTvTagMsg.setText(Html.fromHtml(defaultTotalStr));
    }
}
