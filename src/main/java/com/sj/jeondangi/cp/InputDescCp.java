/*
 * Sets up one numbered description field of a leaflet. The constructor finds the number label and
 * the EditText under the root, caps input length with MaxLengthFilter using the excess-length
 * message, and writes the index as the label, so index 3 shows as "3.". Getters return the root,
 * the typed text and the field.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.MaxLengthFilter;

public class InputDescCp {

	ViewGroup mViewGroup = null;
	Context mContext = null;

	// leaflet 순번
	TextView mTvMsgNum = null;

	// leaflet 설명 text입력폼
	EditText mEdtDesc = null;

	public InputDescCp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex, int tmpLimitLength) {

		mContext = tmpContext;
		mTvMsgNum = (TextView) tmpRoot.findViewById(R.id.tv_num);
		mEdtDesc = (EditText) tmpRoot.findViewById(R.id.edt_desc);

		// Text Max Size
		mEdtDesc.setFilters(new InputFilter[] { new MaxLengthFilter(tmpLimitLength, mContext,
				R.string.message_max_input_length_excess) });

		mViewGroup = tmpRoot;

		// desc txt setting
		mTvMsgNum.setText(String.format("%d.", tmpIndex));
	}

	public ViewGroup getViewGroup() {
		return mViewGroup;
	}

	public String getInputDesc() {
		// Returns the current text, which is an empty string when nothing was typed.
		return mEdtDesc.getText().toString();
	}

	public EditText getEditText() {
		return mEdtDesc;
	}
}
