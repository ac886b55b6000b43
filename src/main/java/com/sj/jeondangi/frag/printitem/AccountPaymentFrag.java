/*
 * Payment step of the print-item flow: shows the bank account to pay into and the deadline for
 * paying. setAccountList must be called before the view is created, because onCreateView reads the
 * list without a null check and needs at least one entry. With several accounts a spinner chooses
 * one; with one, a plain label shows its bank. The OK button uses the inherited listener, which
 * reports page index 2 to the host.
 */
package com.sj.jeondangi.frag.printitem;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sj.jeondangi.adap.item.AccountListAd;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.item.AccountListSt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AccountPaymentFrag extends CommonPrintItemFrag {

	ImageView mImgOk                            = null;
	ArrayList<AccountListSt>mAccountList        = null;
	/**
	 * Number of days from today, used to build the deadline text.
	 */
	int mLimitDate                              = 0;
	TextView  mTvAccountName                    = null;
	Spinner   mSpnAccountNameList               = null;
	TextView  mTvAccountNumber                  = null;
	TextView  mTvAccountAddrressee              = null;
	TextView  mTvAccountDate                    = null;
	AccountListAd mAdAccount                    = null;
	/**
	 * Stays -1 until an account is chosen; it is set to 0 directly when there is only one account.
	 */
	int mSelectedAccountIndex                   = -1;
	
	/**
	 * Only stores the values; they take effect the next time onCreateView runs.
	 */
	public void setAccountList( ArrayList<AccountListSt>tmpAccountList, int tmpLimitDate ) {
		mAccountList = tmpAccountList;
		mLimitDate   = tmpLimitDate;
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, 
			     ViewGroup container,Bundle savedInstanceState ) {
       
		mCurrentPageIndex = 2;
		mReturnView       = inflater.inflate(R.layout.ui_print_account_step_frag, container, false);
        mTvAccountName    = (TextView)mReturnView.findViewById(R.id.tv_account_bank_name);
    	mSpnAccountNameList = (Spinner)mReturnView.findViewById(R.id.spn_account_bank_name_list);
        mTvAccountNumber  = (TextView)mReturnView.findViewById(R.id.tv_account_number);
        mTvAccountAddrressee = (TextView)mReturnView.findViewById(R.id.tv_account_addressee);
        mTvAccountDate       = (TextView)mReturnView.findViewById(R.id.tv_payment_date);
        mImgOk = (ImageView)mReturnView.findViewById(R.id.img_ok);
       
        mImgOk.setOnClickListener( mOkClick );
       
        // With more than one account the label is hidden, and each spinner selection records its
        // position and refills the number and addressee.
        if( mAccountList.size() > 1 ) {
        	mTvAccountName.setVisibility(View.GONE);
        	mAdAccount = new AccountListAd( getActivity(), mAccountList );
        	mSpnAccountNameList.setAdapter( mAdAccount );
        	mSpnAccountNameList.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					mSelectedAccountIndex = arg2;
					setAccountInfo( mAccountList.get(arg2) );
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) { }
			});
    	} else {
    		// The single-account path reads index 0, so an empty list would throw here.
    		mSelectedAccountIndex = 0;
    		mSpnAccountNameList.setVisibility(View.GONE);
    		mTvAccountName.setText( mAccountList.get(0).mBank );
    		setAccountInfo( mAccountList.get(0) );
    	}
        mTvAccountDate.setText( getLimitDate(mLimitDate) );
        
        return mReturnView;
    }
	
	public void setAccountInfo( AccountListSt tmpAccountInfoSt ) {
		Log.d("json number test", String.format( "aaaaa -------- : %s", tmpAccountInfoSt.mNumber ) );
		mTvAccountNumber.setText( tmpAccountInfoSt.mNumber );
		mTvAccountAddrressee.setText( tmpAccountInfoSt.mName );
	}
	
	/**
	 * Adds tmpLimitDate days to the current time, and Calendar.add carries over month and year
	 * ends. For example, 3 days after a month's last day is the 3rd of the next month. The result
	 * is formatted as yyyy-MM-dd with the 까지 suffix.
	 */
	public String getLimitDate( int tmpLimitDate ) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date()); // 현재 날짜/시간 등으로 초기화
		cal.add(Calendar.DATE, tmpLimitDate);
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd" );
		return String.format("%s 까지", df.format( cal.getTime() ) );
	}
	
	
	
}
