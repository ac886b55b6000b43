/*
 * Compares the installed app's version code with the code read from AppVersionPrf, and shows both
 * version names with an update button. When the installed code is at least the stored one, the
 * button is disabled. Otherwise it is enabled and opens the app's store page through a market URI.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.prf.AppVersionPrf;
import com.sj.jeondangi.soleproprietor.R;

/**
 * A plain Activity whose setup all happens in onCreate.
 */
public class AppVersioinActi extends Activity {
	/** -----------------------
	 *  [ Context ]
	 *  ---------------------- */
   	Context mContext = null;
   	
	/** -----------------------
	 *  [ Views ]
	 *  ---------------------- */
   	ImageView mImgBackKey = null;
	TextView mTvAppVersionNew = null;
	TextView mTvAppVersionCurrent = null;
	
	Button mBtnUpdate = null;
	/** -----------------------
	 *  [ Global Variables ]
	 *  ---------------------- */
	boolean mIsUpdate = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_app_version_check);
		
		mContext = this;
		
		mImgBackKey = (ImageView)findViewById(R.id.img_back);
		mTvAppVersionNew = (TextView)findViewById(R.id.tv_app_version_new);
		mTvAppVersionCurrent = (TextView)findViewById(R.id.tv_app_version_now);
		mBtnUpdate = (Button)findViewById(R.id.btn_update);
		
		/** -----------------------
		 *  [ 시스템에 설정한 버전과 서버에서 제공해주는 버전 코드값을 비교 ]
		 *  ---------------------- */
		int code = 0;
		// If the package lookup fails, code stays 0 and version stays empty, so any stored code
		// above 0 offers an update.
		String version = "";
		try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pInfo.versionName;
            code = pInfo.versionCode;
        } 
		catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
		}
		
		/** -----------------------
		 *  [ Shared preference value ]
		 *  ---------------------- */
		String serverVersion = AppVersionPrf.getAppVersion(mContext);
		int serverCode = AppVersionPrf.getAppCode(mContext);
		/* 현재 버전이 최신 버전 */
		if(code >= serverCode){
			// Up to date, for example installed code 12 against stored code 12: both lines show
			// the installed version name.
			mTvAppVersionNew.setText(String.format(getString(R.string.app_version_new), version));
			mTvAppVersionCurrent.setText(String.format(getString(R.string.app_version_current), version));
			
			mBtnUpdate.setText(R.string.app_version_btn_title);
			// The button is disabled, so its click handler is not reached; mIsUpdate also guards
			// the handler.
			mBtnUpdate.setEnabled(false);

			mIsUpdate = false;
		}
		/* 업데이트 필요한 버전 */
		else {
			// Update needed, for example installed code 12 against stored code 13: the first line
			// shows the stored version name and the second the installed one.
			mTvAppVersionNew.setText(String.format(getString(R.string.app_version_new), serverVersion));
			mTvAppVersionCurrent.setText(String.format(getString(R.string.app_version_current), version));
			
			mBtnUpdate.setText(R.string.app_version_btn_title_update);
			mBtnUpdate.setEnabled(true);

			mIsUpdate = true;
		}
		
		
		/** -----------------------
		 *  [ Button event ]
		 *  ---------------------- */
		mImgBackKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mBtnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when onCreate found the installed code below the stored one.
				if(mIsUpdate){
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + getPackageName()));
					try {
						startActivity(intent);
					}
					catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
