/*
 * Fills one step row of a purchase summary. The title view takes a string resource and the value
 * view a plain string. A non-empty value marks the step as reached by turning the title white on
 * the bg_buy_setp_select background. The second constructor also makes the value tappable when a
 * listener is given, recoloring it with color_delivery_number. The background goes through one of
 * two helpers chosen by platform level, since View.setBackground exists only from API 16.
 */
package com.sj.jeondangi.cp;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;

public class BuyInfoStepLineCp {

	ViewGroup mViewGroup = null;
	Context mContext = null;
	TextView mTvTitle = null;
	TextView mTvDesc = null;
	
	
	public BuyInfoStepLineCp(ViewGroup tmpRoot, Context tmpContext, int tmpTitleResource, String tmpValue) {
		
		mContext = tmpContext;
		mTvTitle = (TextView) tmpRoot.findViewById(R.id.tv_step_title);
		mTvDesc = (TextView) tmpRoot.findViewById(R.id.tv_step_value);
		mViewGroup = tmpRoot;	
		
		mTvTitle.setText(tmpTitleResource);
		mTvDesc.setText(tmpValue);
		
		// tmpValue must not be null, because equals is called on it. An empty string leaves the
		// title with its layout's own color and background.
		if(!tmpValue.equals("")){
    		mTvTitle.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
    		if(Build.VERSION.SDK_INT >= 16){
    			setTextViewBackgroundOverJellyBean(mTvTitle, R.drawable.bg_buy_setp_select);    			
    		}else{
    			setTextViewBackgroundBelowJellyBean(mTvTitle, R.drawable.bg_buy_setp_select);
    		}
		}		
	}
	
	public BuyInfoStepLineCp(ViewGroup tmpRoot, Context tmpContext, int tmpTitleResource, String tmpValue, View.OnClickListener tmpOnclick) {
		
		mContext = tmpContext;
		mTvTitle = (TextView) tmpRoot.findViewById(R.id.tv_step_title);
		mTvDesc = (TextView) tmpRoot.findViewById(R.id.tv_step_value);
		mViewGroup = tmpRoot;
		
		mTvTitle.setText(tmpTitleResource);
		mTvDesc.setText(tmpValue);
    	
    	if(!tmpValue.equals("")){
    		mTvTitle.setTextColor(mContext.getResources().getColor(android.R.color.white));
    		if(Build.VERSION.SDK_INT >= 16){
    			setTextViewBackgroundOverJellyBean(mTvTitle, R.drawable.bg_buy_setp_select);    			
    		}else{
    			setTextViewBackgroundBelowJellyBean(mTvTitle, R.drawable.bg_buy_setp_select);
    		}
    	}
    	    	
    	// With a null listener the value keeps its layout color and gets no click handler.
    	if(tmpOnclick != null){
    		
    		mTvDesc.setTextColor(tmpContext.getResources().getColor(R.color.color_delivery_number));
    		mTvDesc.setOnClickListener(tmpOnclick);
    	}
    }
    
    public ViewGroup getViewGroup() {
		return mViewGroup;
	}
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setTextViewBackgroundOverJellyBean(TextView tmpTxtView, int tmpDrawableResource){
    	tmpTxtView.setBackground(mContext.getResources().getDrawable(tmpDrawableResource));
    }
    
    @SuppressWarnings("deprecation")
	public void setTextViewBackgroundBelowJellyBean(TextView tmpTxtView, int tmpDrawableResource){
    	tmpTxtView.setBackgroundDrawable(mContext.getResources().getDrawable(tmpDrawableResource));
    }
}
