/*
 * Shows the detail of one order: recipient info rows, a timeline of order steps, and a
 * print-cancel button whose look and tap behavior follow a derived cancel state. The host must
 * call setBuyInfo before the view is created; onCreateView then derives the cancel state with
 * initCancelState and builds the rows with setBuyState. Tapping the button either explains why
 * cancelling is not possible or, after a confirm dialog, hands the order number to the host
 * through IFragEvent. When the host receives a cancel result it calls
 * setCancelState(BuyOrderCancelSt), which updates the order and redraws. The hosting activity must
 * implement both IFragLife and IFragEvent.
 */
package com.sj.jeondangi.frag.buylist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj.jeondangi.cp.BuyInfoLineCp;
import com.sj.jeondangi.cp.BuyInfoStepLineCp;
import com.sj.jeondangi.inte.frag.IFragEvent;
import com.sj.jeondangi.inte.frag.IFragLife;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.buy.BuyListSt;
import com.sj.jeondangi.st.buy.BuyOrderCancelSt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 주문내역상세 : 주문 내역의 주문번호에 해당하는 주문 로그 정보 표시
 *
 */
public class BuyInfoDetailFrag extends Fragment {
    IFragLife mIFragLife = null;
    IFragEvent mIFragEvent = null;
    View mReturnView = null;
    /**
     * Identifies this screen to the host in every IFragEvent and IFragLife callback; onCreateView
     * sets it to 2.
     */
    int mCurrentFragIndex = -1;
    /**
     * Set by setBuyInfo and dereferenced in onCreateView, so it must be non-null before the view
     * is created; setCancelState(BuyOrderCancelSt) writes the new states into it.
     */
    BuyListSt mBuyInfoSt = null;
    int mBuyListIndex = -1; // 구매목록 데이터 중 주문번호의 리스트 위치

    LinearLayout mBuyInfoDefault = null;
    LinearLayout mBuyInfoTime = null;
    ImageView mImgBack = null;
    int[] mStateStrResourceId = {};
    TextView mTvStatusTitle = null;

    TextView mTvPrintCancel = null;

    /**
     * Kept from onCreateView so setBuyState can inflate rows on later calls.
     */
    LayoutInflater mInflater = null;

    public void setBuyInfo(BuyListSt tmpBuyInfoSt, int tmpBuyListIndex) {
        mBuyInfoSt = tmpBuyInfoSt;
        mBuyListIndex = tmpBuyListIndex;
    }

    /**
     * Maps a cancel state to the button's background, text color and label. State 1, state 0 and
     * any unknown code keep the defaults: request background, title color and the 'able' label.
     * States 3 and 6 share the complete look with that same label; 4 and 5 share the complete look
     * but get their own labels; 2 changes only background and text color. State 0 then hides the
     * button. Needs mTvPrintCancel, which onCreateView assigns.
     */
    public void setCancelState(int tmpCancelState) {
        int backgroundColorRes = R.drawable.print_cancel_btn_request;
        int textColor = ContextCompat.getColor(getActivity(), R.color.create_leaflet_step_view_title_color);
        int textValueRes = R.string.print_cancel_state_albe;

        if (tmpCancelState == PRINT_CANCEL_NOT_ABLE) {
            backgroundColorRes = R.drawable.print_cancel_btn_not_able;
            textColor = ContextCompat.getColor(getActivity(), R.color.txt_color_description);
        } else if(tmpCancelState == PRINT_CANCEL_COMPLETE || tmpCancelState == PRINT_CANCEL_APPROVAL) {
            backgroundColorRes = R.drawable.print_cancel_btn_complete;
            textColor = ContextCompat.getColor(getActivity(), android.R.color.white);
        } else if(tmpCancelState == PRINT_CANCEL_REQUEST) {
            backgroundColorRes = R.drawable.print_cancel_btn_complete;
            textColor = ContextCompat.getColor(getActivity(), android.R.color.white);
            textValueRes = R.string.print_cancel_state_request;
        } else if(tmpCancelState == PRINT_CANCEL_REJECTION) {
            backgroundColorRes = R.drawable.print_cancel_btn_complete;
            textColor = ContextCompat.getColor(getActivity(), android.R.color.white);
            textValueRes = R.string.print_cancel_state_rejection;
        }

        mTvPrintCancel.setBackgroundResource(backgroundColorRes);
        mTvPrintCancel.setTextColor(textColor);
        mTvPrintCancel.setText(textValueRes);

        if (tmpCancelState == PRINT_CANCEL) {
            mTvPrintCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel-state codes compared against the order's cancel state in initCancelState,
     * setCancelState, requestCancel and setBuyState.
     */
    public final int PRINT_CANCEL = 0; // 취소처리 영역 안보임
    public final int PRINT_CANCEL_ABLE = 1; // 파란색 - 취소 가능
    public final int PRINT_CANCEL_NOT_ABLE = 2; // 회색 - 취소 불가능
    public final int PRINT_CANCEL_COMPLETE = 3; // 취소완료
    public final int PRINT_CANCEL_REQUEST = 4; // 취소중
    public final int PRINT_CANCEL_REJECTION = 5; // 취소거부 - 사유를 다이얼로그에 표시
    public final int PRINT_CANCEL_APPROVAL = 6; // 주문취소 - '취소완료' 와 동일한 형태

    /**
     * The derived state the button acts on; every initCancelState call replaces it.
     */
    int mCancelStats = PRINT_CANCEL_ABLE;
    String mCancelRejectionMsg = ""; // 반려로 인한 메시지

    // 취소가 가능한 상황에서 버튼이 클릭되었을 경우에만 확인 다이얼로그를 띄우고, 확인 시 취소 요청 이벤트 전달
    public View.OnClickListener mCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // requestCancel shows the reason and returns false for states 2 to 6, so the confirm
            // dialog appears only for state 1, state 0 or an unknown code.
            if (requestCancel(mCancelStats)) {
                Log.d("buy cancel test", String.format("mSeq : %s, mBuyListIndex : %d, mBuySeq : %s", mBuyInfoSt.mSeq, mBuyListIndex, mBuyInfoSt.mSeq.substring(2)));

                AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
                alt_bld.setMessage(R.string.msg_before_cancel_request)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Action for 'Yes' Button
                                        mIFragEvent.onBuyCancelClick(mCurrentFragIndex, mBuyInfoSt.mSeq.substring(2), mBuyListIndex);
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Action for 'NO' Button
                                        dialog.dismiss();
                                    }
                                });
                AlertDialog alert = alt_bld.create();
                alert.show();

            }
        }
    };

    /**
     * Derives mCancelStats from the order state and the cancel state. For order state 1, 2 or 3
     * the cancel state is kept as given. For any other order state, 'able' becomes 'not able',
     * e.g. order 5 with cancel 1 gives 2, a grey button that only explains why; other cancel
     * values pass through. Order state 0 overrides all of this with 0, which hides the button. The
     * result is then applied to the button.
     */
    public void initCancelState(int tmpOrderState, int tmpCancelState, String tmpMsgCancelRejection) {
        Log.d("print cancel info", String.format("tmpOrderState : %d, tmpCancelState : %d", tmpOrderState, tmpCancelState));

        // 주문상태 1~3 에서만 '취소 가능', 그 외 상태의 '취소 가능' 값은 '취소 불가능'으로 처리
        if (tmpOrderState == 1
                || tmpOrderState == 2
                || tmpOrderState == 3) {

            if (tmpCancelState == PRINT_CANCEL_ABLE) {
                mCancelStats = PRINT_CANCEL_ABLE;
            } else {
                mCancelStats = tmpCancelState;
            }
        } else if (tmpOrderState != 1
                && tmpOrderState != 2
                && tmpOrderState != 3
                && tmpCancelState == PRINT_CANCEL_ABLE) {

            mCancelStats = PRINT_CANCEL_NOT_ABLE;

        } else {
            mCancelStats = tmpCancelState;
        }

        // Kept for requestCancel, which shows it as the dialog text for state 5.
        mCancelRejectionMsg = tmpMsgCancelRejection;

        // 주문상태 0 이면 취소 영역을 보이지 않게 처리
        if (tmpOrderState == 0) {
            mCancelStats = PRINT_CANCEL;
        }

        setCancelState(mCancelStats);
    }

    // 취소 결과 정보 반영
    public void setCancelState(BuyOrderCancelSt tmpBuyOrderCancelSt) {
        // 주문상태, 취소상태
        mBuyInfoSt.mPrintCancelState = tmpBuyOrderCancelSt.mCancelState;
        // The result's cancel and order states are written into mBuyInfoSt first because
        // initCancelState and setBuyState both read from it; the rejection message is still taken
        // from mBuyInfoSt.
        mBuyInfoSt.mOrderState = tmpBuyOrderCancelSt.mPprogress;

        // The list position that comes back with the result replaces the one given to setBuyInfo,
        // so a later cancel request reports it.
        mBuyListIndex = tmpBuyOrderCancelSt.mBuyListOrder;

        initCancelState(mBuyInfoSt.mOrderState, mBuyInfoSt.mPrintCancelState, mBuyInfoSt.mMsgPrintCancelRejection);

        setBuyState();
    }

    /**
     * Returns true only when the state allows a cancel request, meaning any code other than 2 to
     * 6; otherwise it shows a non-cancelable dialog with the matching message (for 5, the stored
     * rejection text) and returns false.
     */
    public boolean requestCancel(int tmpCancelState) {
        boolean returnValue = false;

        String msgRes = getString(R.string.msg_print_cancel_complete);

        if (tmpCancelState == PRINT_CANCEL_NOT_ABLE) {
            msgRes = getString(R.string.msg_print_cancel_not_able);
        } else if (tmpCancelState == PRINT_CANCEL_COMPLETE || tmpCancelState == PRINT_CANCEL_APPROVAL) {
            msgRes = getString(R.string.msg_print_cancel_complete);
        } else if (tmpCancelState == PRINT_CANCEL_REQUEST) {
            msgRes = getString(R.string.msg_print_cancel_request);
        } else if (tmpCancelState == PRINT_CANCEL_REJECTION) {
            msgRes = mCancelRejectionMsg;
        } else {
            returnValue = true;
        }

        if (!returnValue) {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
            alt_bld.setMessage(msgRes).setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
            AlertDialog alert = alt_bld.create();
            alert.show();
        }

        return returnValue;
    }

    public BuyInfoDetailFrag() {


    }

    /**
     * Rebuilds both containers from mBuyInfoSt; clearing them first lets the method run again
     * after a cancel result without duplicating rows.
     */
    public void setBuyState() {
        mBuyInfoDefault.removeAllViews();
        mBuyInfoTime.removeAllViews();

        boolean isOrdercancel = false;

        // An order counts as cancelled only when its order state is 0 and its cancel state is 3 or
        // 6; such an order shows the cancel label as its status and only the order-time step.
        if (mBuyInfoSt.mOrderState == 0 &&
                (mBuyInfoSt.mPrintCancelState == PRINT_CANCEL_APPROVAL || mBuyInfoSt.mPrintCancelState == PRINT_CANCEL_COMPLETE)) {
            isOrdercancel = true;
        } else {
            isOrdercancel = false;
        }

        String orderStateStr = "";

        if (!isOrdercancel) {
            orderStateStr = mBuyInfoSt.mOrderStateStr;
        } else {
            orderStateStr = getString(R.string.print_cancel_state_albe);
        }

        mTvStatusTitle.setText(String.format("%s ( %s )", getActivity().getResources().getString(R.string.buy_info_step_state_title), orderStateStr));

        View mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_detail_, mBuyInfoDefault, false);
        BuyInfoLineCp buyInfoLineCp = new BuyInfoLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_list_name_title_txt, mBuyInfoSt.mName);
        mBuyInfoDefault.addView(buyInfoLineCp.getViewGroup());

        mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_detail_, mBuyInfoDefault, false);
        buyInfoLineCp = new BuyInfoLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_info_detail_addressee_title_txt, mBuyInfoSt.mReceiveName);
        mBuyInfoDefault.addView(buyInfoLineCp.getViewGroup());

        mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_detail_, mBuyInfoDefault, false);
        buyInfoLineCp = new BuyInfoLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_info_detail_addr_title_txt, mBuyInfoSt.mReceiveAddr);
        mBuyInfoDefault.addView(buyInfoLineCp.getViewGroup());

        mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_detail_, mBuyInfoDefault, false);
        String phoneNum = "";
        // If phone2 is set all three parts are joined, e.g. 010, 1234 and 5678 become '010 - 1234
        // - 5678'; if only phone1 is set it is shown alone; otherwise the row is empty. equals is
        // called on phone1 and phone2, so both must be non-null.
        if (!mBuyInfoSt.mPhone1.equals("")) {
            phoneNum = mBuyInfoSt.mPhone1;
        }

        if (!mBuyInfoSt.mPhone2.equals("")) {
            phoneNum = String.format("%s - %s - %s", mBuyInfoSt.mPhone1, mBuyInfoSt.mPhone2, mBuyInfoSt.mPhone3);
        }

        buyInfoLineCp = new BuyInfoLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_info_detail_phone_title_txt, phoneNum);
        mBuyInfoDefault.addView(buyInfoLineCp.getViewGroup());

        String stateMsg = "";
        mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_state, mBuyInfoTime, false);
        // The order-time step is shown whether or not the order was cancelled.
        BuyInfoStepLineCp buyInfoStateCp = new BuyInfoStepLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_step_pay_by_order_txt, mBuyInfoSt.mOrderTime);
        mBuyInfoTime.addView(buyInfoStateCp.getViewGroup());

        if (!isOrdercancel) {
            int resId = R.string.buy_step_pay_by_carge_txt;

            // Free type 2 switches the payment step to the free-order label.
            if (mBuyInfoSt.mFreeType == 2) {
                resId = R.string.buy_step_pay_by_free_txt;
            }

            mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_state, mBuyInfoTime, false);
            buyInfoStateCp = new BuyInfoStepLineCp((ViewGroup) mBuyInfoLineView, getActivity(), resId, mBuyInfoSt.mPayTime);
            mBuyInfoTime.addView(buyInfoStateCp.getViewGroup());

            mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_state, mBuyInfoTime, false);
            buyInfoStateCp = new BuyInfoStepLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_step_accept_txt, mBuyInfoSt.mAcceptTime);
            mBuyInfoTime.addView(buyInfoStateCp.getViewGroup());

            stateMsg = "";
            // The type-setting and output steps show a fixed message once their time is set, not
            // the time itself.
            if (mBuyInfoSt != null && !mBuyInfoSt.mTypeSettingTime.equals("")) {
                stateMsg = getActivity().getString(R.string.buy_detail_type_setting_msg);
            }

            mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_state, mBuyInfoTime, false);
            buyInfoStateCp = new BuyInfoStepLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_step_type_setting_txt, stateMsg);
            mBuyInfoTime.addView(buyInfoStateCp.getViewGroup());

            stateMsg = "";
            if (mBuyInfoSt != null && !mBuyInfoSt.mOutPutTime.equals("")) {
                stateMsg = getActivity().getString(R.string.buy_detail_out_put_msg);
            }

            mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_state, mBuyInfoTime, false);
            buyInfoStateCp = new BuyInfoStepLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_step_out_put_txt, stateMsg);
            mBuyInfoTime.addView(buyInfoStateCp.getViewGroup());

            stateMsg = "";
            View.OnClickListener clickListener = null;
            // Once the out-place time is set, the step shows carrier name and invoice number and
            // becomes tappable to look up the delivery.
            if (mBuyInfoSt != null && !mBuyInfoSt.mOutPlaceTime.equals("")) {
                stateMsg = String.format("%s %s", mBuyInfoSt.mDeliveryName, mBuyInfoSt.mInvoice);
                clickListener = mDeliveryNumberClick;
            }

            mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_state, mBuyInfoTime, false);
            buyInfoStateCp = new BuyInfoStepLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_step_out_place_txt, stateMsg, clickListener);
            mBuyInfoTime.addView(buyInfoStateCp.getViewGroup());

            mBuyInfoLineView = mInflater.inflate(R.layout.include_buy_info_state, mBuyInfoTime, false);
            buyInfoStateCp = new BuyInfoStepLineCp((ViewGroup) mBuyInfoLineView, getActivity(), R.string.buy_step_delivery_complete_txt, mBuyInfoSt.mDeliveryCompleteTime);
            mBuyInfoTime.addView(buyInfoStateCp.getViewGroup());
        }
    }

    /**
     * Opens a view intent for a search URL built from a prefix held in a string resource plus the
     * URL-encoded 'carrier invoice' text, where URLEncoder turns the space into '+'.
     */
    View.OnClickListener mDeliveryNumberClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent naverIntent = new Intent(Intent.ACTION_VIEW);

            String searchUrl = "";
            String searchWord = String.format("%s %s", mBuyInfoSt.mDeliveryName, mBuyInfoSt.mInvoice);

            try {
                searchUrl = String.format("%s%s", getActivity().getString(R.string.search_delivery_number), URLEncoder.encode(searchWord, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Uri urlUi = Uri.parse(searchUrl);
            naverIntent.setData(urlUi);
            startActivity(naverIntent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mReturnView = inflater.inflate(R.layout.ui_buy_info_detail, container, false);
        mCurrentFragIndex = 2;
        mInflater = inflater;

        mImgBack = (ImageView) mReturnView.findViewById(R.id.img_back);
        mBuyInfoDefault = (LinearLayout) mReturnView.findViewById(R.id.ll_info_area);
        mBuyInfoTime = (LinearLayout) mReturnView.findViewById(R.id.ll_time_area);
        mTvStatusTitle = (TextView) mReturnView.findViewById(R.id.tv_step_state_title);

        mTvPrintCancel = (TextView) mReturnView.findViewById(R.id.tv_detail_info);
        // The button always keeps this listener; whether a tap can lead to a cancel request is
        // decided by mCancelStats at click time.
        mTvPrintCancel.setOnClickListener(mCancelClick);

        // Both calls read mBuyInfoSt, so setBuyInfo must have run before the fragment's view is
        // created.
        initCancelState(mBuyInfoSt.mOrderState, mBuyInfoSt.mPrintCancelState, mBuyInfoSt.mMsgPrintCancelRejection);
        setBuyState();

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIFragEvent.onBackClick(mCurrentFragIndex);
            }
        });

        return mReturnView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both interfaces are taken from the same activity; if it lacks either one, attaching
            // fails with a ClassCastException.
            mIFragLife = (IFragLife) activity;
            mIFragEvent = (IFragEvent) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host that screen 2 has resumed.
        mIFragLife.onFragResume(mCurrentFragIndex);
    }
}
