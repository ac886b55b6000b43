/*
 * Shows a list of purchases in a ListView, with optional description messages above it, and routes
 * each row tap by product type. The host activity must implement both IFragLife and IFragEvent.
 * onAttach casts the host to both, onResume reports this fragment's index through IFragLife, and
 * detail taps go through IFragEvent.onDetailClick. onCreateView builds the adapter when a list is
 * already held, setBuyInfoList creates or refreshes it, and setBuyInfoSt patches one row's cancel
 * and progress state in place.
 */
package com.sj.jeondangi.frag.buylist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sj.jeondangi.adap.buy.BuyListAd;
import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.cp.MyPageMsgCp;
import com.sj.jeondangi.db.DescMsgDb;
import com.sj.jeondangi.inte.frag.IFragEvent;
import com.sj.jeondangi.inte.frag.IFragLife;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.buy.BuyListSt;
import com.sj.jeondangi.st.buy.BuyOrderCancelSt;

import java.util.ArrayList;

public class BuyListFrag extends Fragment {
	
	IFragLife  mIFragLife = null;
	IFragEvent mIFragEvent = null;
	View mReturnView = null;
	
	ListView mLvBuyInfoList        = null;
	BuyListAd mAdBuyInfoList       = null;
	/**
	 * Stays -1 until onCreateView sets it to 1; this is the index handed to the host on resume and
	 * on detail taps.
	 */
	int mCurrentFragIndex          = -1;
	ArrayList<BuyListSt>mBuyInfoList       = null;
	
	/**
	 * The first call creates the adapter and attaches it, so the list view must already exist
	 * (onCreateView has run); later calls swap the data into the existing adapter and redraw.
	 */
	public void setBuyInfoList( ArrayList<BuyListSt>tmpBuyInfoList ) {
		mBuyInfoList = tmpBuyInfoList;
		
		if( mAdBuyInfoList == null ) {
			mAdBuyInfoList = new BuyListAd( getActivity(), mBuyInfoList, mDetailClick );
			mLvBuyInfoList.setAdapter(mAdBuyInfoList);	
		} else {
			mAdBuyInfoList.setDataSet(mBuyInfoList);
			mAdBuyInfoList.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * A null argument is ignored, as is a position outside 0..size-1; with 5 rows, order 5 changes
	 * nothing. mBuyInfoList and the adapter must already be set.
	 */
	public void setBuyInfoSt( BuyOrderCancelSt tmpBuyOrderCancelSt ) {
		if( tmpBuyOrderCancelSt != null ) {
			int buyListOrder = tmpBuyOrderCancelSt.mBuyListOrder;
			if( buyListOrder < mBuyInfoList.size() && buyListOrder >= 0 ) {
				// mCancelState goes to mPrintCancelState and mPprogress goes to mOrderState,
				// changing the shared list the adapter draws.
				mBuyInfoList.get(buyListOrder).mPrintCancelState = tmpBuyOrderCancelSt.mCancelState;
				mBuyInfoList.get(buyListOrder).mOrderState       = tmpBuyOrderCancelSt.mPprogress;
				
				mAdBuyInfoList.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Loads the messages stored under key 4, then builds one numbered view per message inside
	 * rl_function_area, starting at 1. A null or empty result hides the area.
	 */
	public void initMsg( LayoutInflater tmpInflater, View tmpRootView ) {
		LinearLayout msgArea = (LinearLayout)tmpRootView.findViewById(R.id.rl_function_area);
		DescMsgDb descMsgDb   = new DescMsgDb(getActivity().getBaseContext());
		ArrayList<String>myArrMsg = descMsgDb.getMsgListArr(4);
		// The database is released before any views are built, because only the copied list is
		// used after this.
		descMsgDb.endedUse();
		
		if( myArrMsg != null && myArrMsg.size() >= 1 ) {
			
			msgArea.setVisibility(View.VISIBLE);
			for( int i = 0; i < myArrMsg.size(); i++ ) {
				// Inflated without attaching so the layout params come from msgArea; the view is
				// added explicitly below through the component's view group.
				View myPageMsg = tmpInflater.inflate(R.layout.include_my_page_msg, msgArea, false);
				MyPageMsgCp elementCp =
						new MyPageMsgCp((ViewGroup)myPageMsg, getActivity().getBaseContext(), i + 1, myArrMsg.get(i) );
				msgArea.addView( elementCp.getViewGroup() );
			}
			
		} else msgArea.setVisibility(View.GONE);
	}
	
	// OnCreateView ///////////////////////////////////////////////////////////////////////
	@Override
	public View onCreateView( LayoutInflater inflater, 
			     ViewGroup container,Bundle savedInstanceState ) {
       
		mReturnView = inflater.inflate(R.layout.ui_buy_list_frag, container, false);
		mCurrentFragIndex = 1;
		mLvBuyInfoList = (ListView)mReturnView.findViewById(R.id.lv_buy_list);
		 
		// 내정보 설정메시지 설정 ////////////////////////////////////////////////
		initMsg(inflater, mReturnView);
		
		// A list that is already held, for example when the view is rebuilt while this fragment
		// keeps its fields, gets a fresh adapter here.
		if( mBuyInfoList != null ) {
			mAdBuyInfoList = new BuyListAd( getActivity(), mBuyInfoList, mDetailClick );
			mLvBuyInfoList.setAdapter(mAdBuyInfoList);
		}
		
		// Row taps follow the same branching as mDetailClick, using the row position as the index.
		mLvBuyInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Product types other than 3 and 4 are passed to the host with the fragment index,
				// the item and its position.
				if( mBuyInfoList.get(arg2).mProductType != 3 && mBuyInfoList.get(arg2).mProductType != 4 ) {
					mIFragEvent.onDetailClick( mCurrentFragIndex, mBuyInfoList.get(arg2), arg2 );
				} else {
					// Types 3 and 4 open the distribute page only in order state 7, with the buy
					// sequence as a query, such as "<base>?buySeq=12". Any other state shows a
					// toast instead.
					if( mBuyInfoList.get(arg2).mOrderState == 7 ) {
						String url = ApiUrlContantsValue.getApiUrl( getContext(), 0, "distribute", "", -1 );
						url = String.format("%s?buySeq=%s", url, mBuyInfoList.get(arg2).mBuySeq );
						Log.d( "urlTest", String.format("url : %s", url) );
						Intent couponIntent = new Intent( "android.intent.action.VIEW" );
						Uri urlUi = Uri.parse(url);
						couponIntent.setData(urlUi);
						startActivity(couponIntent);
					} else {
						Toast.makeText(getContext(), R.string.distribute_not_complete_msg, Toast.LENGTH_SHORT).show();
					}
				}
			}
        });
       
        return mReturnView;
    }
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// Both casts must succeed. A failure is rethrown as a ClassCastException whose message
        	// names the activity.
        	mIFragLife   = (IFragLife)activity;
        	mIFragEvent  = (IFragEvent)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }
    
	@Override
	public void onResume() {
		super.onResume();
		mIFragLife.onFragResume(mCurrentFragIndex);
	}
	
	/**
	 * This listener is passed to the adapter. The row index is read from the view's tag through
	 * its string form, so the tag must print as an integer or Integer.valueOf throws
	 * NumberFormatException.
	 */
	View.OnClickListener mDetailClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int selectedIndex = Integer.valueOf( String.valueOf( v.getTag() ) );
			if( mBuyInfoList.get(selectedIndex).mProductType != 3 && mBuyInfoList.get(selectedIndex).mProductType != 4 ) {
				mIFragEvent.onDetailClick( mCurrentFragIndex, mBuyInfoList.get(selectedIndex), selectedIndex );
			} else {
				if( mBuyInfoList.get(selectedIndex).mOrderState == 7 ) {
					String url = ApiUrlContantsValue.getApiUrl( getContext(), 0, "distribute", "", -1 );
					url = String.format("%s?buySeq=%s", url, mBuyInfoList.get(selectedIndex).mBuySeq );
					Log.d( "urlTest", String.format("url : %s", url) );
					Intent couponIntent = new Intent( "android.intent.action.VIEW" );
					Uri urlUi = Uri.parse(url);
					couponIntent.setData(urlUi);
					startActivity(couponIntent);
				} else {
					Toast.makeText(getContext(), R.string.distribute_not_complete_msg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

}
