/*
 * An Android screen with two tabs: a list of leaflets stored on the device, read from a database
 * cursor, and a paged list of received messages loaded by a background task. Each time the screen
 * resumes, a state-check task runs and then reloads the leaflet list. A counter that is changed
 * through a handler shows one progress dialog while such tasks are running. Row buttons delete,
 * publish, unregister or reply, either by changing the local database or by starting an unregister
 * task. While the inspection flag is set, several of these actions only show a notice dialog. Each
 * message page is requested with the last sequence value returned by the previous page, and every
 * page is appended to one growing list.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.adap.LeafletListAdapter;
import com.sj.jeondangi.adap.SendMsgAd;
import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.cp.MyPageMsgCp;
import com.sj.jeondangi.db.DescMsgDb;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.LeafletListDb;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.ds.ReceivedMsgDs;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.InspectPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ReceivedMsgInfoSt;
import com.sj.jeondangi.st.ReceivedMsgParamSt;
import com.sj.jeondangi.st.ReceivedMsgSt;
import com.sj.jeondangi.st.RequestUnRegisterSt;
import com.sj.jeondangi.st.ResultOfUnRegisterSt;
import com.sj.jeondangi.st.StateOfLeafletSt;
import com.sj.jeondangi.task.ReceiveMsgTask;
import com.sj.jeondangi.task.StateOfLeafletListTask;
import com.sj.jeondangi.task.UnRegisterLeafletTask;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IndexMainActi extends Activity {
    /**
     * Cursor-backed adapter for the leaflet tab. refreshLeafletList replaces its cursor in place
     * instead of creating a new adapter.
     */
    LeafletListAdapter mLeafletListAdapter = null;
    ListView           mLvLeafletList      = null;
    Context            mContext            = null;
    ProgressDialogHandler mProgressDialog  = null;
    /**
     * List position saved when a delete button is tapped, so the confirm dialog's OK handler,
     * which runs later, can find the same row. The dialog's OK and cancel handlers set it back to
     * -1.
     */
    int mDeleteLeafletPosition             = -1;
    /**
     * Same idea as mDeleteLeafletPosition, but for the publish/unregister button. Both dialog
     * buttons and the preview path reset it to -1.
     */
    int mUnRegisterLeafletPosition         = -1;

    /**
     * The running leaflet state task, if any. Starting a new one cancels this one first, so at
     * most one instance is tracked.
     */
    RunStateOfLeafletTask mLeafletListStateTask = null;
    /**
     * The running message-page task. It is replaced the same way as mLeafletListStateTask, so a
     * new page request drops the result of a pending one.
     */
    RunReceiveMsgTask     mReceiveMsgTask       = null;

    TextView mTvTitle      = null;
    ImageView mImgBackKey  = null;
    ImageView mImgBuyInfo  = null;

    /**
     * Message codes for ProgressHandler: ADD increments mRunCount and REMOVE decrements it.
     */
    final int PROGRESS_RUN_ADD    = 1;
    final int PROGRESS_RUN_REMOVE = 2;
    /**
     * Number of counted tasks in flight. The progress dialog stays visible while this is above
     * zero.
     */
    int mRunCount                 = 0;
    MemberInfoColumnSt mMemberInfoSt = null;
    /**
     * Created with the activity on the main thread, so the messages it receives are handled on
     * that thread's looper.
     */
    final ProgressHandler mProgressHandler = new ProgressHandler(this);

    RelativeLayout mTabFlyersArea            = null;
    RelativeLayout mTabMsgArea            = null;
    RelativeLayout mFlyersArea       = null;
    RelativeLayout mMsgArea       = null;
    TextView mTvTabFlyersTitle        = null;
    TextView mTvTabMsgTitle        = null;

    View mVTabFlyersLine                   = null;
    View mVTabMsgLine                   = null;
    RelativeLayout mProgressArea                = null;
    /**
     * Received messages from all pages loaded so far. It is null until the first response that has
     * a list; later pages are added to this same list.
     */
    ArrayList<ReceivedMsgSt>  mMsgList = null;
    ReceivedMsgInfoSt mMsgInfo         = null;
    ListView mLvReceMsg                = null;
    SendMsgAd mAdReceMsg               = null;
    /**
     * Sequence value from the last message response, sent as mLastSeq of the next request. It is
     * empty for the first request.
     */
    String mLastPage                   = "";

    /**
     * Inspection flag, read once in onCreate. While it is true, reply, publish, the message tab
     * and purchase info show only a notice, and delete is limited.
     */
    boolean mIsInspect = false;

    /**
     * Holds the activity through a weak reference, so messages waiting in the queue do not keep
     * the activity in memory. Each message's what code is passed on to handlerProgress.
     */
    private static class ProgressHandler extends Handler {
        private final WeakReference<IndexMainActi> mActivity;
        public ProgressHandler(IndexMainActi tmpActi) {
            mActivity = new WeakReference<IndexMainActi>(tmpActi);
        }
        @Override
        public void handleMessage(Message msg) {
            IndexMainActi acti = mActivity.get();
            acti.handlerProgress(msg.what);
        }
    }

    /**
     * Runs a new query, puts the resulting cursor into the adapter and closes the cursor that
     * swapCursor handed back. It is called after every local delete, after the state task, after
     * an unregister and when the leaflet editor returns.
     */
    public void refreshLeafletList() {
        LeafletListDb leafletDb = new LeafletListDb(mContext);
        Cursor oldCursor = mLeafletListAdapter.swapCursor(leafletDb.getLeafletInfoCursor());
        if ( oldCursor != null ) {
            oldCursor.close();
        }
        mLeafletListAdapter.notifyDataSetChanged();

        // The helper is released after the swap; the new cursor stays with the adapter.
        leafletDb.endedUse();
        leafletDb = null;
    }

    /**
     * Handler for the "more" row of the message list. It asks for the next page, using the
     * mLastPage value saved from the last response.
     */
    OnClickListener mOnMoreClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            runRunReceiveMsgTask();
        }
    };

    /**
     * Builds the function area from the message strings that getMsgListArr(1) returns, hiding the
     * area when there are none. Each message is inflated into its own row and numbered from 1; for
     * example, three strings give rows 1, 2 and 3. Rows are appended to whatever the area already
     * contains, so the method is only called once, from onCreate.
     */
    public void initMsg() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout msgArea = (LinearLayout) findViewById(R.id.rl_function_area);

        DescMsgDb descMsgDb = new DescMsgDb(mContext);
        ArrayList<String> myArrMsg = descMsgDb.getMsgListArr(1);
        descMsgDb.endedUse();
        descMsgDb = null;

        // A null list and an empty list are handled the same way: the area is removed from the
        // layout.
        if (myArrMsg == null || myArrMsg.size() < 1) {
            msgArea.setVisibility(View.GONE);
        }
        else {
            msgArea.setVisibility(View.VISIBLE);

            for (int i=0; i < myArrMsg.size(); i++) {
                View myPageMsg = inflater.inflate(R.layout.include_my_page_msg, msgArea, false);
                MyPageMsgCp elementCp = new MyPageMsgCp((ViewGroup)myPageMsg, this, i+1, myArrMsg.get(i));
                msgArea.addView(elementCp.getViewGroup());
                elementCp = null;
            }
        }

        // Inflated but not added to the message area
        @SuppressWarnings("unused")
		View myPageMsg = inflater.inflate(R.layout.include_hot_place_layout, msgArea, false);
        myPageMsg = null;
        inflater = null;
        msgArea = null;
    }

    OnClickListener mDetailInfoClick = new OnClickListener() {

        @Override
        public void onClick(View view) {
        }
    };

    /**
     * Reply button. In normal mode it looks up the row, loads the stored leaflet by id and opens
     * the reply screen for its upload index. The row's upload flag is passed along as whether a
     * reply can be entered.
     */
    OnClickListener mOnReplyClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if ( mIsInspect == true ) {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
                alt_bld.setMessage(R.string.message_inspect_time_limit).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                AlertDialog alert = alt_bld.create();
                alert.show();
                alt_bld = null;
                alert = null;
            }
            else {
                // The tag is turned into text and then parsed, so either an Integer or a numeric
                // String tag works. A tag that is not numeric throws NumberFormatException.
                int itmeIndex = Integer.valueOf( String.valueOf(view.getTag()) );
                LeafletListAdapter.LeafletInfoOfListSt leafletInf = mLeafletListAdapter.getLeafletId(itmeIndex);

                boolean isInputReply = leafletInf.mIsUpload;

                LeafletInfoDb leafletDb = new LeafletInfoDb(mContext);
                LeafletInfoColumnSt leafletInfoSt = leafletDb.getLeafletInfo( String.valueOf(leafletInf.mLeafletId) );

                // A leaflet that has not been uploaded has no upload index, so the user gets a
                // toast instead of the reply screen.
                if ( leafletInfoSt == null || leafletInfoSt.mLeafletUploadIdx == null || leafletInfoSt.mLeafletUploadIdx.equals("")) {
                    Toast.makeText(mContext, R.string.my_page_not_register_leaflet_reply_msg, Toast.LENGTH_SHORT).show();
                }
                else {
                    MoveActivity.runStartReplyActi(IndexMainActi.this, leafletInfoSt.mLeafletUploadIdx, "", "", isInputReply );
                }

                leafletInfoSt = null;
                leafletDb.endedUse();
                leafletDb = null;
            }
        }
    };

    /**
     * Tapping a leaflet row opens the leaflet editor for a result. When it returns,
     * onActivityResult sees the same request code and reloads the list.
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("itemClick", "start mOnItemClickListener");
            LeafletListAdapter.LeafletInfoOfListSt leafletInf = mLeafletListAdapter.getLeafletId(position);

            if ( leafletInf != null ) {
                MoveActivity.runStartForResultInputLeafletActi(IndexMainActi.this, SpContantsValue.SP_REQUEST_CODE_INPUT_LEAFLET, leafletInf.mLeafletType, leafletInf.mLeafletId, 2, true, null);
            }
        }
    };

    /**
     * Delete button. While inspecting, an uploaded leaflet only gets the notice, and a local-only
     * leaflet is deleted at once without asking. In normal mode a confirm dialog is shown; on OK,
     * an uploaded leaflet is unregistered on the server with type 1, and a local one is removed
     * from the database.
     */
    OnClickListener mOnDeleteClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is cast directly, so this button's tag must be an Integer. The value is kept
            // in a field because the dialog handler below reads it later.
            mDeleteLeafletPosition = (Integer)view.getTag();
            if ( mIsInspect == true ) {
                LeafletListAdapter.LeafletInfoOfListSt leafletInf = mLeafletListAdapter.getLeafletId(mDeleteLeafletPosition);
                if ( leafletInf.mIsUpload ) {
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
                    alt_bld.setMessage(R.string.message_inspect_time_limit).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

                    AlertDialog alert = alt_bld.create();
                    alert.show();
                    alt_bld = null;
                    alert = null;
                } else {
                    LeafletInfoDb leafletInfoDb = new LeafletInfoDb(IndexMainActi.this);
                    leafletInfoDb.deleteLeafletInfo( String.valueOf(leafletInf.mLeafletId) );
                    leafletInfoDb.endedUse();
                    leafletInfoDb = null;
                    refreshLeafletList();
                }
            }
            else {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(IndexMainActi.this);
                alt_bld.setMessage(R.string.message_delete_leaflet_fucntion).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The row is looked up again by the saved position when OK is pressed, not
                        // when the button was first tapped.
                        LeafletListAdapter.LeafletInfoOfListSt leafletInf = mLeafletListAdapter.getLeafletId(mDeleteLeafletPosition);

                        if ( leafletInf.mIsUpload ) {
                            RequestUnRegisterSt param = new RequestUnRegisterSt();
                            param.mUnRegisterType = 1;
                            param.mLeafletId      = leafletInf.mLeafletId;

                            RunUnRegisterLeafletTask task = new RunUnRegisterLeafletTask(mContext);
                            // The list is reloaded in the task's onPostExecute, after the server
                            // answers, not here.
                            task.execute(param);

                            task = null;
                            param = null;
                        } else {
                            if ( leafletInf != null ) {
                                LeafletInfoDb leafletInfoDb = new LeafletInfoDb(IndexMainActi.this);
                                leafletInfoDb.deleteLeafletInfo( String.valueOf(leafletInf.mLeafletId) );
                                leafletInfoDb.endedUse();
                                leafletInfoDb = null;
                                refreshLeafletList();
                            }
                        }
                        mDeleteLeafletPosition = -1;
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mDeleteLeafletPosition = -1;
                        dialog.cancel();
                    }
                });

                AlertDialog alert = alt_bld.create();
                alert.show();
                alt_bld = null;
                alert = null;
            }
        }
    };

    /**
     * Publish button. For an uploaded leaflet it asks for confirmation and then starts an
     * unregister task with type 0, where delete uses type 1. For a leaflet that has not been
     * uploaded it opens the preview screen for a result with request code 96.
     */
    OnClickListener mOnPublishClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if ( mIsInspect == true ) {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
                alt_bld.setMessage(R.string.message_inspect_time_limit).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                AlertDialog alert = alt_bld.create();
                alert.show();
                alt_bld = null;
                alert = null;
            }
            else {
                // Unlike the reply button, this tag is cast directly and must be an Integer.
                mUnRegisterLeafletPosition = (Integer)view.getTag();
                LeafletListAdapter.LeafletInfoOfListSt leafletInf = mLeafletListAdapter.getLeafletId(mUnRegisterLeafletPosition);

                if ( leafletInf.mIsUpload ) {
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(IndexMainActi.this);
                    alt_bld.setMessage(R.string.message_un_register_leaflet_fucntion).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            LeafletListAdapter.LeafletInfoOfListSt leafletInf = mLeafletListAdapter.getLeafletId(mUnRegisterLeafletPosition);

                            RequestUnRegisterSt param = new RequestUnRegisterSt();
                            param.mUnRegisterType = 0;
                            param.mLeafletId = leafletInf.mLeafletId;

                            RunUnRegisterLeafletTask task = new RunUnRegisterLeafletTask(mContext);
                            task.execute(param);

                            task = null;
                            param = null;

                            mUnRegisterLeafletPosition = -1;
                            dialog.cancel();
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mUnRegisterLeafletPosition = -1;
                            dialog.cancel();
                        }
                    });

                    AlertDialog alert = alt_bld.create();
                    alert.show();
                    alt_bld = null;
                    alert = null;
                }
                else {
                    // Preview is only reached for leaflets that are not uploaded yet, so nothing
                    // is waiting for a dialog and the saved position is cleared straight away.
                    MoveActivity.runStartForResultLeafletPreviewActi(
                            IndexMainActi.this, 96,
                            leafletInf.mLeafletType, String.valueOf(leafletInf.mLeafletId), leafletInf.mBizType
                    );

                    mUnRegisterLeafletPosition = -1;
                }
            }
        }
    };

    AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            LeafletListAdapter.LeafletInfoOfListSt leafletInf = mLeafletListAdapter.getLeafletId(position);

            if ( leafletInf != null ) {
                LeafletInfoDb leafletInfoDb = new LeafletInfoDb(IndexMainActi.this);
                leafletInfoDb.deleteLeafletInfo( String.valueOf(leafletInf.mLeafletId) );

                refreshLeafletList();
            }
            return false;
        }
    };

    /**
     * Tab switch. The leaflet tab can always be selected; the message tab shows the notice while
     * inspecting. The selected tab gets the select colour for its title and underline plus the
     * thicker underline sizes, and the other tab gets the "none" colours and sizes.
     */
    OnClickListener mOnTabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if ( v.getId() == R.id.rl_tab_flyers_area) {
                mTvTabFlyersTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_my_page_tab_select));
                mTvTabMsgTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_my_page_tab_txt_none));

                mVTabFlyersLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_my_page_tab_select));
                mVTabMsgLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_my_page_tab_line_none));

                mFlyersArea.setVisibility(View.VISIBLE);
                mMsgArea.setVisibility(View.GONE);

                // Changing the layout params object alone does not resize the view; calling
                // setLayoutParams again applies the new height and margins.
                RelativeLayout.LayoutParams lpSelect = (RelativeLayout.LayoutParams) mVTabFlyersLine.getLayoutParams();
                lpSelect.height       = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_select);
                lpSelect.topMargin    = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_margin_select);
                lpSelect.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_margin_select);

                mVTabFlyersLine.setLayoutParams(lpSelect);
                lpSelect = null;

                RelativeLayout.LayoutParams lpNone = (RelativeLayout.LayoutParams) mVTabMsgLine.getLayoutParams();
                lpNone.height    = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_none);
                lpNone.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_none);
                lpNone.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_none);

                mVTabMsgLine.setLayoutParams(lpNone);
                lpNone = null;
            }
            else {
                if ( mIsInspect == true ) {
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
                    alt_bld.setMessage(R.string.message_inspect_time_limit).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

                    AlertDialog alert = alt_bld.create();
                    alert.show();
                    alt_bld = null;
                    alert = null;
                } else {
                    mTvTabFlyersTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_my_page_tab_txt_none));
                    mTvTabMsgTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_my_page_tab_select));

                    mVTabFlyersLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_my_page_tab_line_none));
                    mVTabMsgLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_my_page_tab_select));

                    mFlyersArea.setVisibility(View.GONE);
                    mMsgArea.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams lpSelect = (RelativeLayout.LayoutParams) mVTabMsgLine.getLayoutParams();
                    lpSelect.height = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_select);
                    lpSelect.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_margin_select);
                    lpSelect.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_margin_select);

                    mVTabMsgLine.setLayoutParams(lpSelect);
                    lpSelect = null;

                    RelativeLayout.LayoutParams lpNone = (RelativeLayout.LayoutParams) mVTabFlyersLine.getLayoutParams();
                    lpNone.height = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_none);
                    lpNone.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_none);
                    lpNone.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.my_page_tab_line_height_none);

                    mVTabFlyersLine.setLayoutParams(lpNone);
                    lpNone = null;
                }
            }
        }
    };

    /**
     * Setup order: find the views, build the leaflet adapter from a cursor, build the function
     * area, attach the message click handler, check the member's phone number, read the inspection
     * flag, handle the payment-complete extra, wire up the purchase button and request the first
     * message page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_index_main);

        // When the launching intent says payment has completed, the purchase info screen is opened
        // on top as soon as setup has finished.
        boolean isBuyList = getIntent().getBooleanExtra("SP_EXTRA_PAYMENT_COPLETE", false);

        mContext = IndexMainActi.this;
        mLvLeafletList = (ListView) findViewById(R.id.lv_leaflet_list);
        mImgBuyInfo    = (ImageView) findViewById(R.id.img_buy_info);
        mTvTitle       = (TextView) findViewById(R.id.tv_title_bar_txt);

        mTabFlyersArea      = (RelativeLayout) findViewById(R.id.rl_tab_flyers_area);
        mTabMsgArea      = (RelativeLayout) findViewById(R.id.rl_tab_msg_area);
        mFlyersArea = (RelativeLayout) findViewById(R.id.rl_flyers_area);
        mMsgArea    = (RelativeLayout) findViewById(R.id.rl_msg_area);
        mTvTabFlyersTitle  = (TextView) findViewById(R.id.tv_tab_flyers);
        mTvTabMsgTitle  = (TextView) findViewById(R.id.tv_tab_msg);

        mVTabFlyersLine         = findViewById(R.id.v_tab_flyers_line);
        mVTabMsgLine         = findViewById(R.id.v_tab_msg_line);

        mLvReceMsg          = (ListView) findViewById(R.id.lv_msg_list);
        mProgressArea       = (RelativeLayout) findViewById(R.id.rl_progress_area);

        mTabFlyersArea.setOnClickListener(mOnTabClick);
        mTabMsgArea.setOnClickListener(mOnTabClick);

        // The custom title typeface from assets is only used when Util.isKorean reports true;
        // otherwise the title keeps its default font.
        if ( Util.isKorean(mContext) ) {
            Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b) );
            mTvTitle.setTypeface ( waveSound, Typeface.BOLD );
            waveSound = null;
        }

        mImgBackKey = (ImageView) findViewById(R.id.img_back);
        mImgBackKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LeafletListDb leafletDb = new LeafletListDb( mContext );
        // The adapter receives the delete, publish and reply handlers for its row buttons. The
        // database helper is released after this, while the cursor stays with the adapter.
        mLeafletListAdapter = new LeafletListAdapter( mContext, leafletDb.getLeafletInfoCursor(), mOnDeleteClick, mOnPublishClick, mOnReplyClick );

        mLvLeafletList.setAdapter( mLeafletListAdapter );
        mLvLeafletList.setOnItemClickListener( mOnItemClickListener );

        leafletDb.endedUse();
        leafletDb = null;

        initMsg();
        // Message rows lead to different screens by type: type 7 opens the reply screen keyed by
        // the message's mSupSeq, types 3 and 4 open purchase info, and any other type does
        // nothing.
        mLvReceMsg.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the "more" row has no message
                if ( position >= mMsgList.size() ) return;
                Log.d("receive acti item test", String.format("mType : %d", mMsgList.get(position).mType));
                if ( mMsgList.get(position).mType == 7 ) {
                    Intent replyIntent = new Intent(IndexMainActi.this, ReplyActi.class);
                    // CLEAR_TOP makes an existing reply screen further down the task come to the
                    // front, with the activities above it removed, instead of stacking a second
                    // one.
                    replyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    replyIntent.putExtra("SP_EXTRA_LEAFLET_IDX", String.valueOf(mMsgList.get(position).mSupSeq));
                    replyIntent.putExtra("SP_EXTRA_LEAFLET_TITLE", "");
                    replyIntent.putExtra("SP_EXTRA_LEAFLET_UPTIME", "");
                    replyIntent.putExtra("SP_EXTRA_LEAFLEt_IS_INPUT_REPLY", true);
                    startActivity(replyIntent);
                    replyIntent = null;
                } else if ( mMsgList.get(position).mType == 3 ||
                            mMsgList.get(position).mType == 4 ) {
                    Intent buyInfoIntent = new Intent(IndexMainActi.this, BuyInfoActi.class);
                    startActivity(buyInfoIntent);
                    buyInfoIntent = null;
                }
            }
        } );

        MemberInfoDb memberInfoDb = new MemberInfoDb(IndexMainActi.this);
        mMemberInfoSt = memberInfoDb.getMemberInfo();
        memberInfoDb.endedUse();
        memberInfoDb = null;

        // The purchase icon is hidden when the stored phone number does not parse as an int. With
        // no member record, or no phone number, the icon stays visible.
        if ( mMemberInfoSt != null && mMemberInfoSt.mPhoneNum != null ) {
            String memberPhoneNum = mMemberInfoSt.mPhoneNum;

            // When "+82" appears anywhere in the number, the first three characters are dropped
            // and a 0 is put in front. For example, "+821012345678" becomes "01012345678".
            if (mMemberInfoSt.mPhoneNum.indexOf("+82") >= 0) {
                memberPhoneNum = String.format("0%s", mMemberInfoSt.mPhoneNum.substring(3));
            }

            boolean isPhoneNum = true;
            try {
                // Integer.parseInt fails on non-digit characters and on values above 2147483647.
                // "01012345678" parses as 1012345678 and passes; "010-1234-5678" fails, so the
                // icon is hidden.
                int phoneNum = Integer.parseInt(memberPhoneNum);
            }
            catch (Exception e) {
                isPhoneNum = false;
                e.printStackTrace();
            }

            if ( isPhoneNum == false ) {
                mImgBuyInfo.setVisibility(View.GONE);
            }
        }

        // The flag is read only here, so it does not change for the life of this activity, even
        // across resumes.
        mIsInspect = InspectPrf.isInspctTime(mContext);
        if ( isBuyList == true ) {
            Intent buyInfoIntent = new Intent(IndexMainActi.this, BuyInfoActi.class);
            startActivity(buyInfoIntent);
            buyInfoIntent = null;
        }

        mImgBuyInfo.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( mIsInspect == true ) {
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
                    alt_bld.setMessage(R.string.message_inspect_time_limit).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

                    AlertDialog alert = alt_bld.create();
                    alert.show();
                    alt_bld = null;
                    alert = null;
                }
                else {
                    Intent buyInfoIntent = new Intent(IndexMainActi.this, BuyInfoActi.class);
                    startActivity(buyInfoIntent);
                    buyInfoIntent = null;
                }
            }
        });


        // First message page: mLastPage is still empty at this point.
        runRunReceiveMsgTask();
    }

    /**
     * Every resume starts a new state check, which replaces any check still running. A timer then
     * dismisses any progress dialog still showing after 5000 ms. It acts on the shared
     * mProgressDialog field, so it also closes the dialog of an unregister task.
     */
    @Override
    protected void onResume() {
        runStateTask();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mProgressDialog != null){
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        }, 5000);



        super.onResume();
    }

    /**
     * Only results from the leaflet editor are handled: the list is reloaded, and a
     * payment-complete extra in the returned data opens purchase info. Other request codes are
     * only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ( requestCode == SpContantsValue.SP_REQUEST_CODE_INPUT_LEAFLET ) {
            refreshLeafletList();

            if ( data != null ) {
                boolean isBuyList = data.getBooleanExtra("SP_EXTRA_PAYMENT_COPLETE", false);
                if ( isBuyList == true ) {
                    Intent buyInfoIntent = new Intent(IndexMainActi.this, BuyInfoActi.class);
                    startActivity(buyInfoIntent);
                    buyInfoIntent = null;
                    Log.d("result test", String.format("isBuyList is true"));
                }
                else {
                    Log.d("result test", String.format("isBuyList is true"));
                }
            }
        }

        Log.d("result test", String.format("requestCode : %d, SP_REQUEST_CODE_INPUT_LEAFLET : %d, result : %d ok : %d", requestCode, SpContantsValue.SP_REQUEST_CODE_INPUT_LEAFLET, resultCode, Activity.RESULT_OK));
    }

    /**
     * Starts a new leaflet state check. Both variants cancel the previous task and keep the new
     * one in mLeafletListStateTask.
     */
    public void runStateTask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            runStatTaskOverHoneycomb();
        }
        else {
            runStatTaskBelowHoneycomb();
        }
    }

    /**
     * From Honeycomb onward, plain execute() runs AsyncTasks one at a time. The thread-pool
     * executor lets this check run alongside the message task.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void runStatTaskOverHoneycomb() {
        if ( mLeafletListStateTask != null ) {
            // cancel(true) may interrupt the worker thread. A cancelled AsyncTask does not call
            // onPostExecute, so its result never reaches the list.
            mLeafletListStateTask.cancel(true);
        }
        mLeafletListStateTask = null;

        mLeafletListStateTask = new RunStateOfLeafletTask(mContext);
        mLeafletListStateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void runStatTaskBelowHoneycomb() {
        if ( mLeafletListStateTask != null ) {
            mLeafletListStateTask.cancel(true);
        }
        mLeafletListStateTask = null;

        mLeafletListStateTask = new RunStateOfLeafletTask(mContext);
        mLeafletListStateTask.execute();
    }


    /**
     * Reads the member record each time so the current phone number goes into the request,
     * together with mLastPage as the paging cursor. Without a member record, no request is sent.
     */
    public void runRunReceiveMsgTask() {
        MemberInfoDb memberDb = new MemberInfoDb(mContext);
        MemberInfoColumnSt memberSt = memberDb.getMemberInfo();
        memberDb.endedUse();
        memberDb = null;

        if ( memberSt != null ) {
            ReceivedMsgParamSt paramSt = new ReceivedMsgParamSt();
            paramSt.mHp = memberSt.mPhoneNum;
            paramSt.mLastSeq = mLastPage;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runRunReceiveMsgTaskkOverHoneycomb(paramSt);
            }
            else {
                runRunReceiveMsgTaskBelowHoneycomb(paramSt);
            }

            paramSt = null;
        }

        memberSt = null;
    }


    /**
     * Same as runStatTaskOverHoneycomb, but for the message task: the thread-pool executor lets a
     * page load run alongside the state check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void runRunReceiveMsgTaskkOverHoneycomb(ReceivedMsgParamSt tmpParam) {
        if ( mReceiveMsgTask != null ) {
            mReceiveMsgTask.cancel(true);
        }

        mReceiveMsgTask = null;
        mReceiveMsgTask = new RunReceiveMsgTask(mContext);
        mReceiveMsgTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
    }

    /**
     * Used before Honeycomb, where execute() already runs tasks in parallel.
     */
    public void runRunReceiveMsgTaskBelowHoneycomb(ReceivedMsgParamSt tmpParam) {
        if ( mReceiveMsgTask != null ) {
            mReceiveMsgTask.cancel(true);
        }

        mReceiveMsgTask = null;
        mReceiveMsgTask = new RunReceiveMsgTask(mContext);
        mReceiveMsgTask.execute(tmpParam);
    }

    /**
     * Keeps a count of running tasks and shows one dialog for all of them. For example, ADD, ADD
     * gives 2 and shows the dialog once; REMOVE gives 1 and it stays; REMOVE gives 0 and it is
     * dismissed. Extra REMOVE messages keep the count at 0.
     */
    void handlerProgress(int tmpWhat) {
        if ( tmpWhat == PROGRESS_RUN_ADD ) {
            mRunCount++;
        }
        else if ( tmpWhat == PROGRESS_RUN_REMOVE ) {
            mRunCount--;

            if ( mRunCount <= 0 ) {
                mRunCount = 0;
            }
        }

        if ( mRunCount > 0 ) {
            if ( mProgressDialog == null ) {
                mProgressDialog = new ProgressDialogHandler();
                mProgressDialog.show(this);
            }
        }
        else {
            if ( mProgressDialog != null ) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    /**
     * Loads one page of received messages. The progress area in the message tab is shown before
     * the request and hidden after any result, including null.
     */
    class RunReceiveMsgTask extends ReceiveMsgTask {
        public RunReceiveMsgTask(Context tmpContext) {
            super(tmpContext);
        }

        @Override
        protected void onPostExecute (ReceivedMsgDs result) {
            if ( result == null) {
                mProgressArea.setVisibility(View.GONE);
            } else {
                if ( result.mReceiveMsgInfo != null ) {
                    // Saved before the list is merged, so the next "more" tap continues after this
                    // page.
                    mLastPage = result.mReceiveMsgInfo.mLastSeq;
                }

                if ( mMsgList == null) {
                    // The first non-null list from a response becomes the shared list, and the
                    // adapter is built around it. If this response has no list, mMsgList stays
                    // null and the next response is treated as the first.
                    mMsgList = result.mReceiveMsgList;
                    if ( mMsgList != null ) {
                        mAdReceMsg = new SendMsgAd(
                                mContext, mMsgList,
                                result.mReceiveMsgInfo.mIsNext, mOnMoreClick
                        );
                        mLvReceMsg.setAdapter(mAdReceMsg);
                    }
                } else if ( result.mReceiveMsgList != null ) {
                    Log.d("msg adapter list test", String.format("before mMsgList length : %d, result.mReceiveMsgList : %d", mMsgList.size(), result.mReceiveMsgList.size()));
                    // Later pages are appended in place. For example, 20 stored messages plus 20
                    // new ones give 40, and the adapter then gets the full list with the new
                    // has-next flag.
                    mMsgList.addAll(result.mReceiveMsgList);
                    Log.d("msg adapter list test", String.format("after mMsgList length : %d, result.mReceiveMsgList : %d", mMsgList.size(), result.mReceiveMsgList.size()));
                    mAdReceMsg.addMsg(mMsgList, result.mReceiveMsgInfo.mIsNext);
                    mAdReceMsg.notifyDataSetChanged();
                }

                mProgressArea.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            mProgressArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks leaflet states in the background and is counted through the progress handler.
     * Whatever the result, the leaflet list is reloaded before any message is shown.
     */
    class RunStateOfLeafletTask extends StateOfLeafletListTask {
        public RunStateOfLeafletTask(Context tmpContext) {
            super(tmpContext);
        }

        @Override
        protected void onPostExecute (StateOfLeafletSt result) {
            refreshLeafletList();

            mProgressHandler.sendEmptyMessage(PROGRESS_RUN_REMOVE);
            // When at least one leaflet changed, a dialog is shown with the server's message, or
            // with the default state text when that message is empty.
            if ( result != null && result.mCompareCount >= 1 ) {
                String msg = null;

                if ( result.mSendMsg != null && !result.mSendMsg.equals("") ) {
                    msg = result.mSendMsg;
                } else {
                    msg = IndexMainActi.this.getResources().getString(R.string.message_state_function);
                }

                AlertDialog.Builder alt_bld = new AlertDialog.Builder(IndexMainActi.this);
                alt_bld.setMessage(msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = alt_bld.create();
                alert.show();
                alt_bld = null;
                alert = null;
            } else if ( result != null &&  result.mCompareCount <= 0 ) {
                if ( result.mCd == -1 ) {
                    Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
                } else if ( result.mSendMsg != null && !result.mSendMsg.equals("") ) {
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(IndexMainActi.this);
                    alt_bld.setMessage(result.mSendMsg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = alt_bld.create();
                    alert.show();
                    alt_bld = null;
                    alert = null;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            mProgressHandler.sendEmptyMessage(PROGRESS_RUN_ADD);
        }
    }

    /**
     * Unregisters a leaflet on the server. It shows its own progress dialog through
     * mProgressDialog directly and does not use the counter.
     */
    class RunUnRegisterLeafletTask extends UnRegisterLeafletTask {
        public RunUnRegisterLeafletTask(Context tmpContext) {
            super(tmpContext);
        }

        @Override
        protected void onPostExecute(ResultOfUnRegisterSt result) {
            if ( mProgressDialog != null ) { mProgressDialog.dismiss(); }
            mProgressDialog = null;
            // Only code -1 counts as a network error. Any other result, including null, reloads
            // the list.
            if ( result != null && result.mCd == -1 ) {
                Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
            } else {
                refreshLeafletList();
            }
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialogHandler();
            mProgressDialog.show(IndexMainActi.this);
        }
    }
}
