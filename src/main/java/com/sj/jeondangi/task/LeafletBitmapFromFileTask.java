/*
 * Decodes a bitmap off the UI thread from the first file path, passing 1 to
 * ConvertBitmapWithFile.getBitmapFromFile.
 */
package com.sj.jeondangi.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sj.jeondangi.util.ConvertBitmapWithFile;

public class LeafletBitmapFromFileTask extends AsyncTask<String, Void, Bitmap> {
    @Override protected Bitmap doInBackground(String... filePaths) {
        
    	return ConvertBitmapWithFile.getBitmapFromFile(filePaths[0], 1);
    }
}
