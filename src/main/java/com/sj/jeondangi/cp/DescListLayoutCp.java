/*
 * Wraps a layout holding the desc_list EditText, puts the caller's input filters on it, and
 * exposes both the root and the field.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sj.jeondangi.soleproprietor.R;

public class DescListLayoutCp {

	ViewGroup mViewGroup = null;
	Context mContext = null;

	EditText mEdtDescList = null;

	public DescListLayoutCp(ViewGroup tmpRoot, InputFilter[] tmpInputFilter) {

		mViewGroup = tmpRoot;

		mEdtDescList = (EditText) mViewGroup.findViewById(R.id.desc_list);
		// setFilters replaces any filters the layout already had, so the passed array becomes the
		// full set.
		mEdtDescList.setFilters(tmpInputFilter);

	}

	public ViewGroup getViewGroup() {
		return mViewGroup;
	}

	public EditText getEditText() {
		return mEdtDescList;
	}

}
