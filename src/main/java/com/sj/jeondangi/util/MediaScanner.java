/*
 * Asks the system media scanner to index one file path so a saved image shows in the gallery. Use
 * newInstance, because it sets the Context that mediaScanning passes on. No MIME type or
 * completion callback is given.
 */
package com.sj.jeondangi.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 저장한 이미지 파일을 갤러리에 보이도록 미디어 스캔을 요청한다.
 */
public class MediaScanner {
	Context mContext = null;

	public static MediaScanner newInstance(Context tmpContext) {
		MediaScanner returnValue = new MediaScanner();
		returnValue.mContext = tmpContext;
		return returnValue;
	}

	public void mediaScanning(String tmpPath) {
		MediaScannerConnection.scanFile(mContext, new String[] { tmpPath }, null, null);
	}
}
