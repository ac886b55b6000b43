/*
 * Loads images into ImageViews. Subclasses supply processBitmap to turn a data object into a
 * Bitmap, and loadImage runs it on AsyncTask's thread pool and sets the result on the view.
 * String.valueOf of the data is the cache key. Until setImageCache is called nothing is cached and
 * every call decodes again. Afterwards a hit is set at once on the calling thread, and each new
 * result is stored.
 */
package com.sj.jeondangi.imgcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * processBitmap으로 얻은 이미지를 백그라운드에서 읽어 ImageView에 넣는다. setImageCache 후에는 메모리 캐시를 쓴다.
 */
public abstract class ImageWorker {
	protected Context mContext = null;
	ImageCache mImageCache = null;

	public ImageWorker(Context tmpContext) {
		mContext = tmpContext;
	}

	/**
	 * The value is a fraction of the runtime's maximum memory. For example, 0.25 of 256 MB gives a
	 * 65536 KB cache.
	 */
	public void setImageCache(float tmpMemCachePercent) {
		ImageCache.ImageCacheParams tmpParams = new ImageCache.ImageCacheParams(mContext, "images");
		tmpParams.setMemCacheSizePercent(tmpMemCachePercent);
		mImageCache = new ImageCache(tmpParams);
	}

	public void loadImage(final Object tmpData, final ImageView tmpImageView) {
		final String tmpKey = String.valueOf(tmpData);
		// A hit sets the view directly on the calling thread, so loadImage belongs on the main
		// thread.
		Bitmap tmpBitmap = mImageCache == null ? null : mImageCache.getBitmapFromMemCache(tmpKey);
		if (tmpBitmap != null) {
			tmpImageView.setImageBitmap(tmpBitmap);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... tmpParams) {
				return processBitmap(tmpData);
			}

			@Override
			protected void onPostExecute(Bitmap tmpResult) {
				// A null result, such as a failed decode, leaves the view as it was and is not
				// cached.
				if (tmpResult != null) {
					if (mImageCache != null) {
						mImageCache.addBitmapToCache(tmpKey, tmpResult);
					}
					tmpImageView.setImageBitmap(tmpResult);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	protected abstract Bitmap processBitmap(Object tmpData);
}
