/*
 * An InputFilter that caps the text at mMaxLength chars. filter works out how much of the incoming
 * text fits and shows the message resource as a toast when it has to cut. If setInputLengthTextDp
 * gave a TextView, the resulting count is written there on every edit.
 */
package com.sj.jeondangi.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 최대 글자 수를 넘는 입력을 잘라내고 메시지를 보여준다. 길이 표시 TextView가 있으면 "현재/최대"를 보여준다.
 */
public class MaxLengthFilter implements InputFilter {
	int mMaxLength = 0;
	Context mContext = null;
	int mMsgResId = 0;
	TextView mTvInputLength = null;

	public MaxLengthFilter(int tmpMaxLength, Context tmpContext, int tmpMsgResId) {
		mMaxLength = tmpMaxLength;
		mContext = tmpContext;
		mMsgResId = tmpMsgResId;
	}

	public void setInputLengthTextDp(TextView tmpTextView) {
		mTvInputLength = tmpTextView;
	}

	@Override
	public CharSequence filter(CharSequence tmpSource, int tmpStart, int tmpEnd, Spanned tmpDest, int tmpDstart, int tmpDend) {
		// This is the text that stays: the existing text minus the span being replaced.
		int tmpRestLength = tmpDest.length() - (tmpDend - tmpDstart);
		// With max 10, 8 existing chars and a 5-char paste replacing nothing, 8 remains, 2 are
		// kept and "10/10" is shown. The count never goes below 0, even if the text is already
		// over the limit.
		int tmpKeep = Math.max(0, Math.min(mMaxLength - tmpRestLength, tmpEnd - tmpStart));
		CharSequence returnValue = null;

		if (tmpKeep < tmpEnd - tmpStart) {
			Toast.makeText(mContext, mMsgResId, Toast.LENGTH_SHORT).show();
			// 서로게이트 쌍을 반으로 자르지 않는다
			if (tmpKeep > 0 && Character.isHighSurrogate(tmpSource.charAt(tmpStart + tmpKeep - 1))) {
				tmpKeep--;
			}
			returnValue = tmpSource.subSequence(tmpStart, tmpStart + tmpKeep);
		}

		if (mTvInputLength != null) {
			mTvInputLength.setText(String.format("%d/%d", tmpRestLength + tmpKeep, mMaxLength));
		}
		// A null return tells the framework to accept the source unchanged.
		return returnValue;
	}
}
