/*
 * Fetches thumbnails for the inherited image worker: processBitmap turns the data into a URL and
 * downloads the bitmap over HTTP.
 */
package com.sj.jeondangi.imgcache;

import android.content.Context;
import android.graphics.Bitmap;

import com.sj.jeondangi.util.HttpNetwork;

public class ThumnailLoader extends ImageWorker {
    Context mContext = null;

    public ThumnailLoader(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        // Only spaces are escaped, so data "a b.png" becomes the server root plus "/a%20b.png".
        String url = String.format("%s/%s", "http://www.thumbnail-server.example", String.valueOf(data).replace(" ", "%20"));

        mContext.getResources().getConfiguration().locale.getLanguage();
        HttpNetwork httpNt = new HttpNetwork();
        return httpNt.getBmpByGet(url);
    }
}
