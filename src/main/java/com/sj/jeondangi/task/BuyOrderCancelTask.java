/*
 * Cancels a purchase in the background. doInBackground reads the member row, posts its phone as
 * "hp" and the request's mBuySeq as "buySeq" to the "buy_cancel" API, and parses the reply with
 * BuyOrderCancelDs. The request's mBuyListOrder is then copied onto the parsed result. With no
 * member row no request is sent and the result is null.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.ds.buy.BuyOrderCancelDs;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.buy.BuyOrderCancelRequestSt;
import com.sj.jeondangi.st.buy.BuyOrderCancelSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class BuyOrderCancelTask extends AsyncTask<BuyOrderCancelRequestSt, Void, BuyOrderCancelSt>{
	// 컨텍스트
	Context mContext = null;

	public BuyOrderCancelTask(Context tmpContext) {
		mContext = tmpContext;
	}

	@Override
	protected BuyOrderCancelSt doInBackground(BuyOrderCancelRequestSt... params) {
			// Only the first request object is used, so execute must be given one.
			BuyOrderCancelRequestSt requestParam = params[0];
			BuyOrderCancelSt returnValue = null;
			
			MemberInfoDb memberDb = new MemberInfoDb(mContext);
			MemberInfoColumnSt memberInfoSt = memberDb.getMemberInfo();
			// endedUse follows the member read directly, before the network call.
			memberDb.endedUse();
			
			if (memberInfoSt != null) {
				HttpNetwork httpNt = new HttpNetwork();
				
				RequestParamSt rqParam = new RequestParamSt();
				rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "buy_cancel", "", -1);
				rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
				rqParam.mIsParams = true;
				rqParam.mArrParams = new ArrayList<ParamSt>();
				
				ParamSt itmeParam = new ParamSt();
				itmeParam.mParamType = 1;
				itmeParam.mParamName = "hp";
				itmeParam.mParamValue = memberInfoSt.mPhoneNum;
				rqParam.mArrParams.add(itmeParam);
				
				itmeParam = new ParamSt();
				itmeParam.mParamType = 1;
				itmeParam.mParamName = "buySeq";
				// mBuySeq is placed into the parameter as given, with no conversion.
				itmeParam.mParamValue = requestParam.mBuySeq;
				rqParam.mArrParams.add(itmeParam);
				
				String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
				
				// 받은 객체를 객체로 파싱한다.
				BuyOrderCancelDs buyListDs = new BuyOrderCancelDs();
				returnValue = buyListDs.parse(resultObject);
				// Copies mBuyListOrder from the request onto the result; an empty reply stays null.
				if (returnValue != null) returnValue.mBuyListOrder = requestParam.mBuyListOrder;
				
				// The raw reply is logged under "buy cancel test" after parsing, whether or not
				// parsing produced a result.
				Log.d("buy cancel test", String.format("result value : %s", resultObject));
			}
			
			return returnValue;
	}
}
