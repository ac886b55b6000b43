/*
 * Text field component built on the picture component's size and margins. It adds a field name and
 * group, alignment, pixel size, font, input type and a color split into four ints that defaults to
 * opaque black. It also adds hints in three languages, per-language maximum lengths and an auto
 * flag.
 */
package com.sj.jeondangi.st.flyers;

public class ComponentDescInfoSt extends ComponentPicInfoSt {

	public String mFieldName = "";
	public String mFieldGroup = "";

	public int mTextAlign = TEXT_ALIGN_LEFT;
	public int mTextSizePx = 0;
	public int mTextFont = FONT_TYPE_DEFAULT;
	public int mTextInputType = INPUT_TYPE_TEXT;

	public int mTextColorA = 255;
	public int mTextColorR = 0;
	public int mTextColorG = 0;
	public int mTextColorB = 0;
	
	public String mKrHint = "";
	public String mEnHint = "";
	public String mZhHint = "";

	public int mTextMaxEnLength = 0;
	public int mTextMaxKrLength = 0;
	
	public int mIsAuto = 0;

	/**
	 * Alignment codes are not in left-center-right order: left is 3, center 1 and right 2, so the
	 * default mTextAlign is 3.
	 */
	public static final int TEXT_ALIGN_LEFT = 3;
	public static final int TEXT_ALIGN_CENTER = 1;
	public static final int TEXT_ALIGN_RIGHT = 2;
	
	public static final int FONT_TYPE_DEFAULT = 1;
	public static final int FONT_TYPE_DAUM = 2;
	public static final int FONT_TYPE_DXLO = 3;
	public static final int FONT_TYPE_INTE = 4;
	public static final int FONT_TYPE_TYPO = 5;
	
	public static final int INPUT_TYPE_TEXT = 1;
	public static final int INPUT_TYPE_NUMBER = 2;
	public static final int INPUT_TYPE_PHONE = 3;
	public static final int INPUT_TYPE_MONEY = 4;

	/**
	 * The picture constructor runs first and sets COMPONENT_TYPE_PIC, which this then overwrites
	 * with COMPONENT_TYPE_DESC.
	 */
	public ComponentDescInfoSt() {
		mComponetType = COMPONENT_TYPE_DESC;
	}
}
