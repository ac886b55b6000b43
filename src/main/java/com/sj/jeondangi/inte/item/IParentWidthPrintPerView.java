/*
 * Supplies a leaflet bitmap on request for a print preview.
 */
package com.sj.jeondangi.inte.item;

import android.graphics.Bitmap;

public interface IParentWidthPrintPerView {
    public abstract Bitmap getLeafletBitmap();
}
