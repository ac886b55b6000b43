/*
 * Shows a title over a list of strings, passes the tapped string to an IListSelectItemClick
 * callback, then closes. The five-argument constructor can supply a type index of 0 or more, which
 * selects the callback form that also receives that index. Otherwise the one-argument form is
 * called.
 */
package com.sj.jeondangi.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sj.jeondangi.inte.IListSelectItemClick;
import com.sj.jeondangi.soleproprietor.R;

import java.util.ArrayList;

public class SortListSelectDialog extends Dialog{
	
	Context mContext = null;	
	TextView mTvTitle = null;
	ListView mLvBody = null;
	
	IListSelectItemClick mOnItemClick = null;	
	ArrayList<String> mArrList = null;
	
	String mTitleName = "";
	/**
	 * -1, left in place by the four-argument constructor, selects the one-argument callback.
	 */
	int mTypeIndex = -1;
	
	public SortListSelectDialog(Context context, int theme) {
		super(context, theme);		
	}
	
	public SortListSelectDialog(Context context, IListSelectItemClick onClickItem, ArrayList<String> tmpArr, String tmpTitleName) {
		super(context);

		mContext = context;
		mOnItemClick = onClickItem;
		mArrList = tmpArr;
		mTitleName = tmpTitleName;
	}
	
	public SortListSelectDialog(Context context, IListSelectItemClick tmpOnItemClick, ArrayList<String> tmpArr, String tmpTitleName, int tmpTypeIndex) {
		super(context);

		mContext = context;
		mOnItemClick = tmpOnItemClick;
		mArrList = tmpArr;
		mTitleName = tmpTitleName;
		mTypeIndex = tmpTypeIndex;		
	}

	protected SortListSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.ui_dlg_sort_list_select);
        
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLvBody = (ListView) findViewById(R.id.lv_body);
        
        mTvTitle.setText(mTitleName);
        
        // The adapter and the click handler read the same mArrList, so a position indexes the list
        // row that was tapped.
        ArrayAdapter<String> adapter =new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mArrList);
        mLvBody.setAdapter(adapter);
        mLvBody.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {				
				// Example: with type index 0 and list ["Date","Name"], tapping row 0 calls
				// onClickItem("Date", 0), since 0 counts as a set index.
				if(mTypeIndex >= 0){
					mOnItemClick.onClickItem(mArrList.get(position), mTypeIndex);
				} else {
					mOnItemClick.onClickItem(mArrList.get(position));
				}
				
				// Closing follows the callback, so the selection is reported before the dialog
				// goes away.
				dismiss();	
			}
		});
	}
}
