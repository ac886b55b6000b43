/*
 * Fetches one page of notices in the background. The string passed to execute is posted as
 * lastPage to the board_noticeList API, and NoticeDs parses the reply. NoticeListDb then builds
 * the display list from the parsed sequence numbers, and the same NoticeDs is returned holding
 * both.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.NoticeListDb;
import com.sj.jeondangi.ds.NoticeDs;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class NoticeTask extends AsyncTask<String, Void, NoticeDs >
{
	Context mContext = null;
	public NoticeTask(Context tmpContext) 
	{
    	mContext = tmpContext;
    }
		
	@Override
	protected NoticeDs doInBackground(String... params) 
	{
		Log.d("httpNetworkTest", String.format("NoticeTask start"));
		// The single String argument is sent unchanged as the lastPage value.
		String requestParam = params[0];
		HttpNetwork httpNt 	= new HttpNetwork();
		RequestParamSt rqParam = new RequestParamSt();
		rqParam.mUrl		= ApiUrlContantsValue.getApiUrl(mContext, 0, "board_noticeList", "", -1);
		rqParam.mLangCd		= mContext.getResources().getConfiguration().locale.getLanguage();
		rqParam.mIsParams	= true;
		rqParam.mArrParams 	= new ArrayList<ParamSt>();
		
		ParamSt itmeParam 	= new ParamSt();
		itmeParam.mParamType	= 1;
		itmeParam.mParamName 	= "lastPage";
		itmeParam.mParamValue 	= requestParam;
		rqParam.mArrParams.add(itmeParam);
		
		String resultObject 		= httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
		Log.d("ReceiveMsgTask test", String.format("json : %s", resultObject));
		NoticeDs returnValue 		= new NoticeDs();
		// parse fills this object in place. Its mSeqList feeds the database lookup below, so the
		// lookup must come after parsing.
		returnValue.parse(resultObject);
		NoticeListDb noticeListDb	= new NoticeListDb(mContext);		
				
		Log.d("notice seq test", String.format("notice task :: before mSeqList : %s", returnValue.mSeqList));
		// The show list is chosen by the sequence numbers that came back in this response.
		returnValue.mNoticeShowList = noticeListDb.getNoticeList(returnValue.mSeqList);
		// A null show list is logged with size 0.
		Log.d("notice seq test", String.format("notice task :: returnValue.mNoticeShowList : %d", (returnValue.mNoticeShowList != null)?returnValue.mNoticeShowList.size():0));
				
		return returnValue;
	}
}
