package com.sj.jeondangi.imgcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmap 메모리 캐시 (크기는 KB 단위)
 */
public class ImageCache {
	LruCache<String, Bitmap> mMemoryCache = null;

	public ImageCache(ImageCacheParams tmpParams) {
		mMemoryCache = new LruCache<String, Bitmap>(tmpParams.mMemCacheSize) {
			@Override
			protected int sizeOf(String tmpKey, Bitmap tmpBitmap) {
				return Math.max(1, tmpBitmap.getByteCount() / 1024);
			}
		};
	}

	public Bitmap getBitmapFromMemCache(String tmpKey) {
		return mMemoryCache.get(tmpKey);
	}

	public void addBitmapToCache(String tmpKey, Bitmap tmpBitmap) {
		mMemoryCache.put(tmpKey, tmpBitmap);
	}

	public static class ImageCacheParams {
		public int mMemCacheSize = 5 * 1024;

		// 디스크 캐시는 쓰지 않으므로 디렉터리 이름은 받기만 한다
		public ImageCacheParams(Context tmpContext, String tmpDiskCacheDirName) {
		}

		// 앱 최대 메모리 중 tmpPercent 비율을 메모리 캐시로 쓴다
		public void setMemCacheSizePercent(float tmpPercent) {
			mMemCacheSize = Math.round(tmpPercent * Runtime.getRuntime().maxMemory() / 1024);
		}
	}
}
