package com.sj.jeondangi.contants;

/**
 * CropActi의 결과(JPEG byte)를 Intent 대신 넘겨 받는 곳
 */
public class CropImageStore {
	public static byte[] mCropImage = null;
}
