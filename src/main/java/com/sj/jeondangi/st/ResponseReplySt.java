/*
 * Holds one page of replies with totals and first and last index strings. Unlike most responses
 * here, the code starts at 0, and the reply list starts empty.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;

public class ResponseReplySt {
	public int						mCode = 0;
	public String					mMsg = "";
	public int						mTotalCount = 0;
	public int						mPageTotalCount = 0;
	public String					mFirstIndex = "";
	public String					mLastIndex = "";
	public boolean					mIsBeforeReply = false;
	public String					mLeafletTitle = "";
	public String					mLeafletUpdateTime = "";
	public ArrayList<ReplyDataSt>	mArrReplyData = new ArrayList<ReplyDataSt>();

	public ResponseReplySt() {
		
	}
}
