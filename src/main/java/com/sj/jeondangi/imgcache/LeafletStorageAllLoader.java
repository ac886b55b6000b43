/*
 * An ImageWorker whose data is a full file path. BitmapFactory.decodeFile returns null for a
 * missing or unreadable file, and then the view is left unchanged.
 */
package com.sj.jeondangi.imgcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 저장된 전단지 이미지 파일(전체 경로)을 읽는다.
 */
public class LeafletStorageAllLoader extends ImageWorker {

	public LeafletStorageAllLoader(Context tmpContext) {
		super(tmpContext);
	}

	@Override
	protected Bitmap processBitmap(Object tmpData) {
		return BitmapFactory.decodeFile(String.valueOf(tmpData));
	}
}
