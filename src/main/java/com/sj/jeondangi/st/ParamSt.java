/*
 * Describes one named parameter whose value is text by default, or an image file when the type is
 * PARAM_TYPE_IMG.
 */
package com.sj.jeondangi.st;

public class ParamSt {
    public static final int PARAM_TYPE_TEXT = 1;
    public static final int PARAM_TYPE_IMG = 2;

    public int mParamType = PARAM_TYPE_TEXT; // 1: text, 2: img 파일
    public String mParamName = "";
    public String mParamValue = "";
}
