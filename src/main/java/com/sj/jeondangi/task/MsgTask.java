/*
 * Performs a startup sync in the background. It loads URL settings, reads the locally stored
 * content versions, and posts them with device and app details to the ver_check API. ResponseMsgDs
 * parses the reply against the old versions, and a non-null reply updates the stored app version.
 * When the reply is missing or its code is positive, the task chooses message texts, downloads ad
 * and banner images whose server version is newer, and saves the bottom messages. It then writes
 * the new content through DescMsgDb. State is shared through VersionDb, DescMsgDb and the
 * AdImagePrf, MsgPrf and AppVersionPrf preferences, each reached through the Context.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.DescMsgDb;
import com.sj.jeondangi.db.VersionDb;
import com.sj.jeondangi.ds.ResponseMsgDs;
import com.sj.jeondangi.ds.UrlDs;
import com.sj.jeondangi.prf.AdImagePrf;
import com.sj.jeondangi.prf.AppVersionPrf;
import com.sj.jeondangi.prf.MsgPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.ResponseMsgSt;
import com.sj.jeondangi.st.VersionSt;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class MsgTask extends AsyncTask<Void, Void, ResponseMsgSt>
{
	protected Context mContext = null;
	public MsgTask(Context tmpContext) 
	{
    	mContext = tmpContext;
    }
	
	/**
	 * This method is called right after the URL XML is parsed and before any API URL is built. It
	 * is empty here, so a subclass can override it to act at that point.
	 */
	public void completeXmlParsing()
	{
		
	}

	@Override
	protected ResponseMsgSt doInBackground(Void... params) 
	{
		Log.d("httpNetworkTest", String.format("MsgTask start"));
		UrlDs urlDs = new UrlDs();
		// URL parsing runs first, before getApiUrl is asked for the ver_check address.
		urlDs.parsing(mContext, "https://static.app-host.example/xml/url.xml");
		completeXmlParsing();
		
		HttpNetwork httpNt 	= new HttpNetwork();
		
		RequestParamSt rqParam = new RequestParamSt();
		rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "ver_check", "", -1);
		rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
		rqParam.mIsParams = true;
		rqParam.mArrParams = new ArrayList<ParamSt>();
		
		VersionDb versionDb = new VersionDb(mContext);
		
		VersionSt oldVersionSt = null;
		
		if(versionDb != null)
		{
			// Stored versions are looked up per language code, and the database handle is released
			// right after the read.
			oldVersionSt 		= versionDb.getVersion(rqParam.mLangCd);			
			versionDb.endedUse();
		}
		else
			oldVersionSt = new VersionSt();		
		
		// ANDROID_ID is sent to the server as phoneId.
		String deviceId = Settings.Secure.getString(mContext.getContentResolver(), 
                Settings.Secure.ANDROID_ID); 
		
		TelephonyManager tMgr =(TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNum = tMgr.getLine1Number();
		String version = "";
		
		// A stored print-item version of 0 or below is sent as -1; for example, a stored 0 goes
		// out as printVer -1.
		if(oldVersionSt.mPrintItemVer <= 0)
			oldVersionSt.mPrintItemVer = -1;
		
		// getLine1Number may return null; that case is sent as an empty phone value.
		if(phoneNum == null)
			phoneNum = "";
		
		// If the package lookup fails, version stays "" and the request is still sent.
		try {
		    PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		    version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		
		ParamSt itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "code";
		// The locale language is sent under the name code. The same value is later passed to
		// DescMsgDb, so stored content is tied to that language.
		itmeParam.mParamValue = rqParam.mLangCd;
		rqParam.mArrParams.add(itmeParam);
		Log.d("bannerText", String.format("rqParam.mLangCd : %s", rqParam.mLangCd));
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "categoryVer";
		itmeParam.mParamValue = String.valueOf(oldVersionSt.mCategoryVer);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "msgVer";
		itmeParam.mParamValue = String.valueOf(oldVersionSt.mMsgVer);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "adImgVer";
		itmeParam.mParamValue = String.valueOf(oldVersionSt.mAdVer);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "printVer";
		itmeParam.mParamValue = String.valueOf(oldVersionSt.mPrintItemVer);		
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "couponVer";
		// couponVer carries the stored mBAckImgUrlVer value.
		itmeParam.mParamValue = String.valueOf(oldVersionSt.mBAckImgUrlVer);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "phoneId";
		itmeParam.mParamValue = deviceId;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "phone";
		itmeParam.mParamValue = phoneNum;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "version";
		itmeParam.mParamValue = version;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "noticeVer";
		itmeParam.mParamValue = String.valueOf(oldVersionSt.mNoticeVer);
		rqParam.mArrParams.add(itmeParam);
				
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "bannerVer";
		itmeParam.mParamValue = String.valueOf(oldVersionSt.mBannerVer);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "subwayVer";
		itmeParam.mParamValue = String.valueOf(oldVersionSt.mSubwayVer);
		rqParam.mArrParams.add(itmeParam);
		
		
		String resultObject  	= httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
		
		ResponseMsgDs msgInfo 	= new ResponseMsgDs();
		// Parsing receives the old versions and the Context. The result may be null, and the
		// branches below check for that before reading reply fields.
		ResponseMsgSt returnValue = msgInfo.parse(resultObject, oldVersionSt, mContext);
		
		if(returnValue != null)
		{
			AppVersionPrf.setAppVersion(mContext, returnValue.mAppVersion, returnValue.mAppCode);
		}
		
		// The refresh runs when no reply was parsed or the reply's mCode is positive. A reply with
		// mCode 0 or below goes straight to the return.
		if( returnValue == null || ( returnValue != null && returnValue.mCode > 0 ) )
		{
			ArrayList<String> myPageMsg = null;
			String bottomLeft 	= null;
			String bottomRight 	= null;
			
			VersionSt newVersionSt = null;
			
			// Server messages and versions are used only when mCode is 1. For a null reply or any
			// other positive code, the ad, category, message and print-item versions are set to 0,
			// and the other fields keep the VersionSt defaults.
			if(returnValue != null && returnValue.mCode == 1)
			{
				myPageMsg 	= returnValue.mMsgList.mMyPageMsg;
				bottomLeft 	= returnValue.mMsgList.mBottomLeftMsg;
				bottomRight = returnValue.mMsgList.mBottomRightMsg;
				newVersionSt = returnValue.mVersionSt;				
			}
			else
			{
				newVersionSt = new VersionSt();
				newVersionSt.mAdVer 	= 0;
				newVersionSt.mCategoryVer 	= 0;	
				newVersionSt.mMsgVer 	= 0;
				newVersionSt.mPrintItemVer = 0;
			}
			
			Log.d("bannerText", String.format("masgTask ::: new mMsgVer : %d, oldVersionSt.mMsgVer : %d", 
					newVersionSt.mMsgVer, oldVersionSt.mMsgVer));
			
			// No stored messages yet: fall back to the bundled defaults
			if( (oldVersionSt.mMsgVer <= -1 && (myPageMsg == null || myPageMsg.size() <= 0) ) )
			{
				myPageMsg = new ArrayList<String>();				
				myPageMsg.add(mContext.getResources().getString(R.string.my_page_msg_1));
				myPageMsg.add(mContext.getResources().getString(R.string.my_page_msg_2));
				myPageMsg.add(mContext.getResources().getString(R.string.my_page_msg_3));
				myPageMsg.add(mContext.getResources().getString(R.string.my_page_msg_4));
			}
			
			// When there are no stored messages (old msgVer -1 or below), an empty left message
			// stays empty and an empty right message falls back to the bundled title text.
			if((oldVersionSt.mMsgVer <= -1 && (bottomLeft == null || bottomLeft.equals("")) ))
			{
				bottomLeft = "";				
			}
			
			if( (oldVersionSt.mMsgVer <= -1 && (bottomRight == null || bottomRight.equals("")) ))
			{
				bottomRight = mContext.getResources().getString(R.string.title_bottom_txt) ;							
			}
			
			String.format("http://%s%s", "", returnValue != null ? returnValue.mAdImageSt.mImageUrl : "");
			
			// Download the ad image only when the server has a newer version
			if(newVersionSt != null && newVersionSt.mAdVer > 0 && newVersionSt.mAdVer > oldVersionSt.mAdVer
					&& returnValue != null)
			{
				// An empty image URL clears both stored ad preferences instead of downloading
				// anything.
				if(!returnValue.mAdImageSt.mImageUrl.equals(""))
				{
					String image_url 	= returnValue.mAdImageSt.mImageUrl;
					// The image is fetched with GET and saved as JPEG at quality 100 in the app's
					// files directory. Its full path, such as <filesDir>/AdImage.jepg, is then
					// stored with the link URL.
					Bitmap bitmap 		= httpNt.getBmpByGet(image_url);
					String path 		= mContext.getFilesDir().getAbsolutePath();
										
					ConvertBitmapWithFile.getConvertBitmapToFile(path, "AdImage.jepg", bitmap, Bitmap.CompressFormat.JPEG, 100);
					
					AdImagePrf.setUrl(mContext, "FIELD_NAME_IMAGE_URL", String.format("%s/%s", path, "AdImage.jepg"));
					AdImagePrf.setUrl(mContext, "FIELD_NAME_LINK_URL", returnValue.mAdImageSt.mLinkUrl);								
				}
				else
				{
					AdImagePrf.setUrl(mContext, "FIELD_NAME_IMAGE_URL", "");
					AdImagePrf.setUrl(mContext, "FIELD_NAME_LINK_URL", "");	
				}
			}
			else
			{
				// A server ad version of 0 or below clears the stored ad paths. A positive version
				// that is not newer leaves them alone. For example, old 3 and new 3 keeps the
				// current ad, while old 3 and new 0 clears it.
				if(newVersionSt != null && newVersionSt.mAdVer <= 0 && returnValue != null)
				{
					AdImagePrf.setUrl(mContext, "FIELD_NAME_IMAGE_URL", "");
					AdImagePrf.setUrl(mContext, "FIELD_NAME_LINK_URL", "");
				}
			}
			
			Log.d("bannerText", String.format("masgTask ::: returnValue.mBannerLink : %s, newVersionSt.mBannerVer : %d, oldVersionSt.mBannerVer : %d", 
					returnValue != null ? returnValue.mBannerLink : null, newVersionSt.mBannerVer, oldVersionSt.mBannerVer));
			Log.d("bannerText", String.format("before masgTask ::: newVersionSt.mAdVer : %d", 
					newVersionSt.mAdVer));
			
			// Banner handling mirrors the ad case. The image is downloaded only when mBannerVer is
			// positive and greater than the stored value. For example, old 2 and new 5 downloads
			// the image, while old 5 and new 5 keeps the existing file.
			if(newVersionSt != null && newVersionSt.mBannerVer > 0 && newVersionSt.mBannerVer > oldVersionSt.mBannerVer
					&& returnValue != null)
			{
				Log.d("bannerText", String.format("masgTask ::: returnValue.mBannerLink : %s", 
						returnValue.mBannerLink));
				
				// An empty banner link clears the stored banner path instead of downloading.
				if(!returnValue.mBannerLink.equals(""))
				{
					String image_url 	= returnValue.mBannerLink;
					Bitmap bitmap 		= httpNt.getBmpByGet(image_url);
					String path 		= mContext.getFilesDir().getAbsolutePath();
					
					ConvertBitmapWithFile.getConvertBitmapToFile(path, "BannerImage.jepg", bitmap, Bitmap.CompressFormat.JPEG, 100);
					
					AdImagePrf.setUrl(mContext, "FIELD_NAME_BANNER_IMAGE_URL", String.format("%s/%s", path, "BannerImage.jepg"));						
				}
				else
					AdImagePrf.setUrl(mContext, "FIELD_NAME_BANNER_IMAGE_URL", "");	
			}
			else
			{
				// A server banner version of 0 or below clears the stored banner path.
				if(newVersionSt != null && newVersionSt.mBannerVer <= 0 && returnValue != null)
				{
					Log.d("bannerText", String.format("else masgTask ::: newVersionSt.mAdVer : %d", 
							newVersionSt.mAdVer));
					AdImagePrf.setUrl(mContext, "FIELD_NAME_BANNER_IMAGE_URL", "");
				}
			}
			
			// Bottom messages are saved to preferences only when the message version increased.
			// After a null reply the new version is 0, so with an old version of -1 the fallback
			// texts are saved.
			if(newVersionSt  != null && newVersionSt.mMsgVer > oldVersionSt.mMsgVer )
			{
				MsgPrf.setRightBottomMsg(mContext, bottomRight);
				MsgPrf.setLeftBottomMsg(mContext, bottomLeft);
			}			
			
			// The database write needs a parsed reply. After a null reply, only the preference
			// updates above take effect.
			if(newVersionSt != null && returnValue != null)
			{
				DescMsgDb descMsg = new DescMsgDb(mContext);
				// insertMsg receives both the old and new versions plus the language code, and the
				// handle is released with endedUse afterwards.
				descMsg.insertMsg(myPageMsg, returnValue.mMsgList.mBuyPageMsg, bottomLeft, bottomRight, returnValue.mCategoryList, oldVersionSt, newVersionSt, rqParam.mLangCd, returnValue.mPrintItemList, returnValue.mBackImgUrlList, returnValue.mArrSubwayInfoSt);			
				descMsg.endedUse();
			}			
		}
		
		// The parsed reply, or null, is returned whether or not the refresh branch ran.
		return returnValue;
	}
}
