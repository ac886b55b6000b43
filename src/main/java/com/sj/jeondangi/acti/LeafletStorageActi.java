/*
 * Shows the stored leaflets in a swipeable pager and acts on the one currently shown. onCreate
 * loads the list once from LeafletStorageDb, binds it to the adapter and jumps to the index passed
 * in the intent. From then on the pager's current item selects the entry for every action: dialing
 * its numbers, opening its map location, sharing, deleting, or saving a copy to a gallery folder.
 * setLeafletInfo keeps the arrow buttons in step with the position after page changes and
 * deletions, and taps switch between two display modes. onBackKey hands the current position back
 * to the caller under the same extra key the activity was opened with.
 */
package com.sj.jeondangi.acti;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.adap.LeafletStoragePvAd;
import com.sj.jeondangi.custom.ViewPagerByPhotoView;
import com.sj.jeondangi.db.LeafletStorageDb;
import com.sj.jeondangi.dlg.SortListSelectDialog;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.inte.IListSelectItemClick;
import com.sj.jeondangi.inte.IOnTapListener;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.LeafletStorageSt;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.FileUtil;
import com.sj.jeondangi.util.MediaScanner;
import com.sj.jeondangi.util.Util;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LeafletStorageActi extends FragmentActivity
{
    /**
     * Set to this in onCreate and used for toasts and dialogs.
     */
    Context mContext = null;
    /* 뷰 관련 */
    ViewPagerByPhotoView mViewPager = null;
    /**
     * Adapter built over the same list object as mArrLeafletStorage; after a deletion it gets the
     * list back through setData and is notified.
     */
    LeafletStoragePvAd mLeafletStoragePvAd = null;
    /**
     * Pager position and list index refer to the same entry, so every handler reads
     * mViewPager.getCurrentItem() and indexes this list with it.
     */
    ArrayList<LeafletStorageSt> mArrLeafletStorage = null;

    /**
     * Two display modes: the bottom bar plus mRlArrowArea, or mRlArrowHideArea alone; the tap and
     * touch handlers switch between them.
     */
    LinearLayout mRlBottomArea = null;
    RelativeLayout mRlArrowArea = null;
    RelativeLayout mRlArrowHideArea = null;
    /**
     * Each arrow exists once per display mode, and setLeafletInfo sets both copies the same way.
     */
    ImageView mImgArrowLeft = null;
    ImageView mImgArrowRight = null;
    ImageView mImgArrowHideLeft = null;
    ImageView mImgArrowHideRight = null;
    ImageView mImgBackKey = null;
    TextView mTvTitle = null;
    TextView mTvCallTitle = null;
    TextView mTvShareTitle = null;
    TextView mTvGpsTitle = null;
    TextView mTvDellTitle = null;
    TextView mTvFileSaveTitle = null;

    /* 변경 및 초기화 */
    int mCurrentIndex = 0;

    /**
     * Tap callback handed to the adapter. It performs the same mode toggle as mOnTouchListener but
     * has no event to filter.
     */
    IOnTapListener mOnTapListener = new IOnTapListener() {
        @Override
        public void onViewClick() {
            Log.d("one tap test", String.format("LeafletStorageActi ::: mOnTapListener ---"));
            if(mRlBottomArea.getVisibility() == View.VISIBLE) {
                mRlBottomArea.setVisibility(View.GONE);
                mRlArrowArea.setVisibility(View.GONE);
                mRlArrowHideArea.setVisibility(View.VISIBLE);
            } else {
                mRlArrowHideArea.setVisibility(View.GONE);
                mRlBottomArea.setVisibility(View.VISIBLE);
                mRlArrowArea.setVisibility(View.VISIBLE);
            }
        }
    };


    /* jeondangi 리스너 영역 */
    ViewPager.OnPageChangeListener mOnPageChageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        // Runs on every selection, including setCurrentItem calls from this class, so the arrows
        // always match the new position.
        @Override
        public void onPageSelected(int i) {
            setLeafletInfo();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Touch listener handed to the adapter. It toggles the mode only on ACTION_UP, so one press
     * and release toggles once, and it returns true for every event.
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if(mRlBottomArea.getVisibility() == View.VISIBLE) {
                    mRlBottomArea.setVisibility(View.GONE);
                    mRlArrowArea.setVisibility(View.GONE);
                    mRlArrowHideArea.setVisibility(View.VISIBLE);
                } else {
                    mRlArrowHideArea.setVisibility(View.GONE);
                    mRlBottomArea.setVisibility(View.VISIBLE);
                    mRlArrowArea.setVisibility(View.VISIBLE);
                }
            }

            return true;
        }
    };

    View.OnClickListener mArrowClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view tag is turned into a string and then parsed, so it works whether the tag
            // was stored as text or as an Integer. It must parse as an int, and it is matched
            // against the arrow integer resources.
            int tag = Integer.valueOf(String.valueOf(view.getTag()));
            int currentIndex = mViewPager.getCurrentItem();
            if(tag == (getResources().getInteger(R.integer.tag_arrow_left))) {
                // Left stops at index 0 and right stops at size - 1. For example, with 4 leaflets
                // at index 3, right does nothing. Passing false jumps without animation.
                if(currentIndex > 0) {
                    mViewPager.setCurrentItem(currentIndex - 1, false);
                }
            } else if(tag == (getResources().getInteger(R.integer.tag_arrow_right))
                    && mArrLeafletStorage != null){
                if(currentIndex < (mArrLeafletStorage.size() - 1)) {
                    mViewPager.setCurrentItem(currentIndex + 1, false);
                }
            }
        }
    };

    /**
     * Receives the number picked in the phone dialog. Spaces are removed before building the URI,
     * so "02 123 4567" becomes "tel:021234567". ACTION_DIAL only opens the dialer, and a missing
     * dialer app is silently ignored.
     */
    IListSelectItemClick mOnItemClick = new IListSelectItemClick() {
        @Override
        public void onClickItem(String tmpPhoneNum) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", tmpPhoneNum.replace(" ", ""))));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
        }

        // The two-argument variant is a no-op here.
        @Override
        public void onClickItem(String tmpValue, int tmpTypeIndex) {

        }
    };

    /* 메소드 */
    public void callClick(View view) {
        //입력한 전화번호 호출
        int leafletIndex = mViewPager.getCurrentItem();
        String phoneNum = mArrLeafletStorage.get(leafletIndex).mPhoneNum;
        LeafletPhoneType3Ds parseDs = new LeafletPhoneType3Ds();
        // LeafletPhoneType3Ds splits the stored phone text into a list. Two or more numbers open a
        // chooser, exactly one dials directly, and none shows a toast.
        ArrayList<String> arrPhone = parseDs.parseToObject(phoneNum);
        if(arrPhone.size() >= 2) {
            SortListSelectDialog selectDlg = new SortListSelectDialog(mContext, mOnItemClick, arrPhone, getString(R.string.dlg_title_phone));
            selectDlg.show();
        } else if(arrPhone.size() >= 1){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s",arrPhone.get(0).replace(" ", ""))));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
        } else {
            Toast.makeText(mContext, getString(R.string.message_not_phone_num), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The map opens only when the entry has a longitude. Latitude is copied if present but does
     * not decide whether the map runs.
     */
    public void gpsClick(View view) {
        //입력한 gps 지도 오픈
        GeoMapSt value = new GeoMapSt();
        int leafletIndex = mViewPager.getCurrentItem();
        boolean isRunGps = false;
        if(mArrLeafletStorage.get(leafletIndex).mLat != null && !mArrLeafletStorage.get(leafletIndex).mLat.equals("")) {
            value.mLat = Double.valueOf(mArrLeafletStorage.get(leafletIndex).mLat);
        }

        if(mArrLeafletStorage.get(leafletIndex).mLng != null && !mArrLeafletStorage.get(leafletIndex).mLng.equals("")) {
            isRunGps = true;
            value.mLng = Double.valueOf(mArrLeafletStorage.get(leafletIndex).mLng);
        }

        if(isRunGps) {
            MoveActivity.runStartMapActivity(this, 3, value, 2);
        } else {
            Toast.makeText(mContext, getString(R.string.message_not_gps), Toast.LENGTH_SHORT).show();
        }
    }

    public void mainIconClick(View view) {
        //공유하기
        int currentIndex = mViewPager.getCurrentItem();
        // Decodes the current leaflet's image file and re-encodes it as JPEG at quality 100 under
        // "/Zone". The file name is the same on every share.
        Bitmap shareBitmap = ConvertBitmapWithFile.getBitmapFromFile(mArrLeafletStorage.get(currentIndex).mImageFullName, 1);

        String path = FileUtil.getFullFathOfSdExtra("/Zone");

        File imgFile = ConvertBitmapWithFile.getConvertBitmapToFile(path, String.format("tmpShare.jpeg"), shareBitmap, Bitmap.CompressFormat.JPEG, 100);

        Intent sendIntent = new Intent();
        // The image is passed as a file URI in EXTRA_STREAM with type image/jpeg, and the chooser
        // is started with request code 128.
        Uri uriImage = Uri.fromFile(imgFile);

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uriImage);
        sendIntent.setType("image/jpeg");
        startActivityForResult(sendIntent, 128);
    }

    public void delClick(View view) {
        // The confirmation dialog is not cancelable, so only OK or Cancel closes it. On OK the
        // image file, the DB row and the list entry are removed in that order.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setMessage(R.string.del_function_msg).setCancelable(
                false).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The index is read when OK is pressed, so it is whatever page is shown at
                        // that moment.
                        int currentIndex = mViewPager.getCurrentItem();
                        String imgPath = mArrLeafletStorage.get(currentIndex).mImageFullName;
                        File delFile = new File(imgPath);
                        delFile.delete();
                        //db 삭제 로직 수행
                        LeafletStorageDb leafletStorageDb = new LeafletStorageDb(LeafletStorageActi.this);
                        // The DB row is deleted by mId before the entry is removed from the list,
                        // because the id is read from that entry.
                        leafletStorageDb.deleteLeafletInfo(mArrLeafletStorage.get(currentIndex).mId);
                        leafletStorageDb.endedUse();
                        mArrLeafletStorage.remove(currentIndex);

                        // The adapter gets the shortened list and is notified so the following
                        // pages shift down.
                        mLeafletStoragePvAd.setData(mArrLeafletStorage);
                        mLeafletStoragePvAd.notifyDataSetChanged();
                        // When the last leaflet is deleted, the activity shows a toast and leaves
                        // through onBackKey, still returning the pager's index.
                        if(mArrLeafletStorage.size() <= 0) {
                            Toast.makeText(mContext, R.string.message_not_search_leaflet, Toast.LENGTH_SHORT).show();
                            onBackKey();
                        } else {
                            if(mArrLeafletStorage.size() >= currentIndex) {
                                mViewPager.setCurrentItem(currentIndex, false);
                            } else {
                                mViewPager.setCurrentItem(currentIndex - 1, false);
                            }
                            // Called explicitly because keeping the same index does not produce a
                            // page-selected callback, and the arrows must reflect the new size.
                            setLeafletInfo();
                            dialog.cancel();
                        }
                    }
                }).setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

    /**
     * Sets arrow visibility from position and list size. For more than one item: the first page
     * shows only the right arrows, a middle page shows both, and the last page shows only the
     * left. With 3 items, index 1 satisfies 1 <= 1 and shows both, while index 2 counts as last. A
     * null list or one with at most one item hides all four arrows.
     */
    public void setLeafletInfo() {
        int leafletIndex = mViewPager.getCurrentItem();

        if(mArrLeafletStorage != null) {
            if(mArrLeafletStorage.size() > 1) {
                if(leafletIndex == 0) {
                    mImgArrowLeft.setVisibility(View.GONE);
                    mImgArrowRight.setVisibility(View.VISIBLE);

                    mImgArrowHideLeft.setVisibility(View.GONE);
                    mImgArrowHideRight.setVisibility(View.VISIBLE);
                } else if(leafletIndex >= 1 && leafletIndex <= (mArrLeafletStorage.size() - 2)) {
                    mImgArrowLeft.setVisibility(View.VISIBLE);
                    mImgArrowRight.setVisibility(View.VISIBLE);

                    mImgArrowHideLeft.setVisibility(View.VISIBLE);
                    mImgArrowHideRight.setVisibility(View.VISIBLE);
                } else if(leafletIndex >= (mArrLeafletStorage.size() - 1)) {
                    mImgArrowLeft.setVisibility(View.VISIBLE);
                    mImgArrowRight.setVisibility(View.GONE);

                    mImgArrowHideLeft.setVisibility(View.VISIBLE);
                    mImgArrowHideRight.setVisibility(View.GONE);
                }
            } else {
                mImgArrowLeft.setVisibility(View.GONE);
                mImgArrowRight.setVisibility(View.GONE);

                mImgArrowHideLeft.setVisibility(View.GONE);
                mImgArrowHideRight.setVisibility(View.GONE);
            }
        } else {
            mImgArrowLeft.setVisibility(View.GONE);
            mImgArrowRight.setVisibility(View.GONE);

            mImgArrowHideLeft.setVisibility(View.GONE);
            mImgArrowHideRight.setVisibility(View.GONE);
        }
    }

    /**
     * Always reports RESULT_OK with the current pager index under the key onCreate reads, so the
     * caller can restore the position.
     */
    public void onBackKey() {
        Intent intent = new Intent();
        intent.putExtra("CM_EXTRA_LEAFLET_CURRENT_INDEX", mViewPager.getCurrentItem());
        setResult(RESULT_OK, intent);
        finish();
    }

    /* 부모 메소드 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_leaflet_storage);
        mContext = this;

        // The DB helper is opened, read from, and released with endedUse before any view work
        // starts.
        LeafletStorageDb leafletStorageDb = new LeafletStorageDb(LeafletStorageActi.this);
        mArrLeafletStorage = leafletStorageDb.getLeafletStorage();
        leafletStorageDb.endedUse();

        // With a null or empty list the activity shows a toast and finishes, and none of the views
        // or listeners are bound in that branch.
        if(mArrLeafletStorage == null || mArrLeafletStorage.size() <= 0) {
            Toast.makeText(mContext, R.string.message_not_search_leaflet, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Expects the intent to carry extras. A missing key makes getInt return 0.
            mCurrentIndex = getIntent().getExtras().getInt("CM_EXTRA_LEAFLET_CURRENT_INDEX");

            mRlBottomArea = (LinearLayout)findViewById(R.id.rl_bottom_area);
            mRlArrowArea = (RelativeLayout)findViewById(R.id.rl_arow_area);
            mRlArrowHideArea = (RelativeLayout)findViewById(R.id.rl_arrow_hide_area);

            mImgArrowLeft = (ImageView)findViewById(R.id.img_arrow_left);
            mImgArrowRight = (ImageView)findViewById(R.id.img_arrow_rigth);
            mImgArrowRight.setOnClickListener(mArrowClick);
            mImgArrowLeft.setOnClickListener(mArrowClick);

            mImgArrowHideLeft = (ImageView)findViewById(R.id.img_arrow_hide_left);
            mImgArrowHideRight = (ImageView)findViewById(R.id.img_arrow_hide_rigth);
            mImgArrowHideRight.setOnClickListener(mArrowClick);
            mImgArrowHideLeft.setOnClickListener(mArrowClick);

            mViewPager = (ViewPagerByPhotoView) findViewById(R.id.pg_leaflet);
            mTvTitle = (TextView)findViewById(R.id.tv_title_bar_txt);
            mTvCallTitle = (TextView)findViewById(R.id.tv_call_title);
            mTvShareTitle = (TextView)findViewById(R.id.tv_share_count);
            mTvGpsTitle = (TextView)findViewById(R.id.tv_gps_title);
            mTvDellTitle = (TextView)findViewById(R.id.tv_del_title);
            mTvFileSaveTitle = (TextView)findViewById(R.id.tv_download_title);

            // 한국어일 때 typeface 변경
            if(Util.isKorean(mContext)) {
                Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
                Typeface dotum = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
                mTvTitle.setTypeface(waveSound);
                mTvCallTitle.setTypeface(dotum);
                mTvShareTitle.setTypeface(dotum);
                mTvGpsTitle.setTypeface(dotum);
                mTvDellTitle.setTypeface(dotum);
                mTvFileSaveTitle.setTypeface(dotum);
            }

            mImgBackKey = (ImageView)findViewById(R.id.img_back);
            mImgBackKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackKey();
                }
            });

            // Keeps up to three pages on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setOnPageChangeListener(mOnPageChageListener);
            // The adapter receives both the touch and tap listeners, so page views report user
            // input back to this activity.
            mLeafletStoragePvAd = new LeafletStoragePvAd(getSupportFragmentManager(), mContext, mArrLeafletStorage, mOnTouchListener, mOnTapListener);
            mViewPager.setAdapter(mLeafletStoragePvAd);
            // A negative incoming index is clamped to 0. ViewPager itself clamps an index past the
            // end to the last page.
            if(mCurrentIndex <= -1) {
                mCurrentIndex = 0;
            }
            mViewPager.setCurrentItem(mCurrentIndex, false);
            // Run once directly so the arrows are set for the first page shown.
            setLeafletInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCloseBackKey = false;

        // Back is routed to onBackKey so the position is returned, and the method then reports
        // false. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKey();
        } else {
            isCloseBackKey = super.onKeyDown(keyCode, event);
        }
        return isCloseBackKey;
    }

    public void fileSaveClick(View v) {
        final int frgIndex = mViewPager.getCurrentItem();
        // Nothing happens unless the current index is inside the list.
        if(mArrLeafletStorage != null && mArrLeafletStorage.size() > frgIndex) {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
            alt_bld.setMessage(R.string.storage_file_save_msg).setCancelable(
                    false).setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The entry is re-read when OK is pressed, in case the page changed
                            // while the dialog was open.
                            int currentItemIndex = mViewPager.getCurrentItem();
                            LeafletStorageSt leafletStorageSt = mArrLeafletStorage.get(currentItemIndex);
                            Bitmap capture = ConvertBitmapWithFile.getBitmapFromFile(leafletStorageSt.mImageFullName, 1);

                            String path = FileUtil.getFullFathOfSdExtra(getString(R.string.leaflet_save_file_folder_name));

                            //***************** file명 작성 ******************//
                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                            // The name is the leaflet id plus a 14-digit local timestamp. For
                            // example, id 7 gives "7_" followed by the stamp and ".jpeg", so
                            // repeated saves of one leaflet make separate files.
                            String fileName = String.format("%s_%s.jpeg", String.valueOf(leafletStorageSt.mId), dateFormat.format(date));

                            File imgFile = ConvertBitmapWithFile.getConvertBitmapToFile(path, fileName, capture, 100);
                            // Scanning the new file's path registers it with the media store so
                            // gallery apps can list it.
                            MediaScanner scanner = MediaScanner.newInstance(LeafletStorageActi.this);
                            scanner.mediaScanning(imgFile.getAbsolutePath());

                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = alt_bld.create();
            alert.show();
        }
    }
}
