package com.sj.jeondangi.st;

/**
 * Crop Option
 *
 */
public class CropOptionSt {
    public float mCropWidth = 0; // 자르기 위한 가로 넓이
    public float mCropHeight = 0; // 자르기 위한 세로 넓이
    public int mMinCropWidth = 0; // 자를 최소 가로 넓이
    public int mMinCropHeight = 0; // 자를 최소 세로 넓이
    /**
     * All sizes default to 0, so set the ratio fields before dividing by them.
     */
    public int mRateWidth = 0; // 비율 가로
    public int mRateHeight = 0; // 비율 세로
    public int mResizeWidth = 0; // 리사이즈할 가로 크기.
    public int mResizeHeight = 0;// 리사이즈할 세로 크기.
}
