/*
 * Collects the delivery details for a print order. onCreateView turns a "+82" member number into a
 * leading-0 form and splits it into three phone parts. It loads the latest saved delivery info
 * from DeliveryInfoPrf and opens in new-input mode. The two radio buttons switch between filling
 * the fields from the saved info and clearing them. OK builds a DeliveryInfoSt from the fields and
 * passes it with page index 3 to onPaymentInfoOkClick, and cancel calls onBackClick.
 */
package com.sj.jeondangi.frag.printitem;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.sj.jeondangi.prf.DeliveryInfoPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.item.DeliveryInfoSt;

public class PaymentInfoFrag extends CommonPrintItemFrag {
	
	ImageView mImgOk = null;
	ImageView mImgCancel = null;
	
	RadioButton mRdbLately = null;
	RadioButton mRdbNew = null;
	
	EditText mEdtName = null;
	EditText mEdtPhone1 = null;
	EditText mEdtPhone2 = null;
	EditText mEdtPhone3 = null;
	EditText mEdtAddr = null;
	EditText mEdtSendMsg = null;
	
	boolean mCheckPreview = false;
	String mMemberPhoneNum = null;
	/**
	 * These phone parts are filled in onCreateView and stay null when the member number is
	 * missing, empty or under 10 characters after the prefix is converted.
	 */
	String mPhone1 = null;
	String mPhone2 = null;
	String mPhone3 = null;
	
	/**
	 * This is loaded in onCreateView, and setDeliveryInfo(1) copies its fields into the inputs.
	 */
	DeliveryInfoSt mLatelyDeliveryInfoSt = null;
	
	public void setMemberPhoneNum(String tmpMemberPhoneNum) {
		mMemberPhoneNum = tmpMemberPhoneNum;
	}
	
	// 1: latest delivery info, otherwise: new input
	public void setDeliveryInfo(int tmpTypeIndex) {
		
		// One radio is checked and the other unchecked, so the pair always shows the chosen mode.
		if(tmpTypeIndex == 1) {
			mRdbLately.setChecked(true);
			mRdbNew.setChecked(false);
			
			mEdtName.setText(mLatelyDeliveryInfoSt.mReceiveName);
			mEdtAddr.setText(mLatelyDeliveryInfoSt.mAddress);
			mEdtPhone1.setText(mLatelyDeliveryInfoSt.mPhone1);
			mEdtPhone2.setText(mLatelyDeliveryInfoSt.mPhone2);
			mEdtPhone3.setText(mLatelyDeliveryInfoSt.mPhone3);
			
		} else {
			mRdbNew.setChecked(true);
			mRdbLately.setChecked(false);
			
			// New input clears the name and address but prefills the phone with the member's own
			// number parts.
			mEdtName.setText("");
			mEdtAddr.setText("");
			mEdtPhone1.setText(mPhone1);
			mEdtPhone2.setText(mPhone2);
			mEdtPhone3.setText(mPhone3);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mCurrentPageIndex = 3;
		
		mReturnView = inflater.inflate(R.layout.ui_print_payment_info_frag, container, false);
		
		mImgOk = (ImageView) mReturnView.findViewById(R.id.img_ok);
		mImgCancel = (ImageView) mReturnView.findViewById(R.id.img_cancel);
		
		mEdtName = (EditText) mReturnView.findViewById(R.id.edt_receive_name_input);
		mEdtPhone1 = (EditText) mReturnView.findViewById(R.id.edt_phone_step_1);
		mEdtPhone2 = (EditText) mReturnView.findViewById(R.id.edt_phone_step_2);
		mEdtPhone3 = (EditText) mReturnView.findViewById(R.id.edt_phone_step_3);
		mEdtAddr = (EditText) mReturnView.findViewById(R.id.edt_receive_place_input);
		mEdtSendMsg = (EditText) mReturnView.findViewById(R.id.edt_msg_input);
		
		mRdbLately = (RadioButton) mReturnView.findViewById(R.id.rdb_lately);
		mRdbNew = (RadioButton) mReturnView.findViewById(R.id.rdb_input);
		
		
		if(mMemberPhoneNum != null && !mMemberPhoneNum.equals("")) {
			String memberPhoneNum = mMemberPhoneNum;
			
			// "+82" found anywhere triggers the conversion, but substring(3) always drops the
			// first three characters. For example, "+821012345678" becomes "0" + "1012345678" =
			// "01012345678", which is 11 characters long and splits into "010", "1234", "5678".
			int indexStr = mMemberPhoneNum.indexOf("+82");
			Log.d("indexOf number test", String.format("indexStr : %d", indexStr));
			
			if(indexStr >= 0) {
				memberPhoneNum = String.format("0%s", mMemberPhoneNum.substring(3));
				Log.d("indexOf number test", String.format("memberPhoneNum : %s", memberPhoneNum));
			}
			
			// 11 or more characters split 3-4-4 from the first 11, e.g. "010","1234","5678".
			// 10 characters split 3-3-4, e.g. "0212345678" gives "021","234","5678"; shorter ones are not prefilled.
			if(memberPhoneNum.length() >= 11) {
				mPhone1 = memberPhoneNum.substring(0, 3);
				mPhone2 = memberPhoneNum.substring(3, 7);
				mPhone3 = memberPhoneNum.substring(7, 11);
			} else if(memberPhoneNum.length() >= 10) {
				mPhone1 = memberPhoneNum.substring(0, 3);
				mPhone2 = memberPhoneNum.substring(3, 6);
				mPhone3 = memberPhoneNum.substring(6, 10);
			}
		}
		
		// This must be read after the views are bound and before setDeliveryInfo, because that
		// method writes into the views.
		mLatelyDeliveryInfoSt = DeliveryInfoPrf.getLatelyDeliveryInfoSt(getActivity());
		
		mRdbLately.setOnClickListener(mRdbInputClick);
		mRdbNew.setOnClickListener(mRdbInputClick);
		
		// The page starts in new-input mode; any value other than 1 selects it.
		setDeliveryInfo(2);
		
		mImgOk.setOnClickListener(mPaymentInfoOkBtnClick);
		mImgCancel.setOnClickListener(mPaymentInfoBackBtnClick);
		
		return mReturnView;
	}
	
	View.OnClickListener mRdbInputClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mRdbLately.getId() == v.getId()) {
				
				setDeliveryInfo(1);
				
			} else if(mRdbNew.getId() == v.getId()) {

				setDeliveryInfo(2);
				
			}
		}
	};
	
	View.OnClickListener mPaymentInfoOkBtnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every field is read as typed with no checks here. The send message is included in
			// both modes, although setDeliveryInfo never fills it.
			DeliveryInfoSt deliveryInfo = new DeliveryInfoSt();
			deliveryInfo.mReceiveName = mEdtName.getText().toString();
			deliveryInfo.mPhone1 = mEdtPhone1.getText().toString();
			deliveryInfo.mPhone2 = mEdtPhone2.getText().toString();
			deliveryInfo.mPhone3 = mEdtPhone3.getText().toString();
			deliveryInfo.mAddress = mEdtAddr.getText().toString();
			deliveryInfo.mSendMsg = mEdtSendMsg.getText().toString();
			
			mOnViewClick.onPaymentInfoOkClick(mCurrentPageIndex, deliveryInfo);
		}
	};
	
	View.OnClickListener mPaymentInfoBackBtnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Cancel reports this page's index so the host can step back from it.
			mOnViewClick.onBackClick(mCurrentPageIndex);
		}
	};
}
