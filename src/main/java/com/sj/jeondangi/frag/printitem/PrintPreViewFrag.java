/*
 * Shows a leaflet bitmap as a print preview with confirm and cancel buttons. The caller hands over
 * the bitmap and delivery info first, and the view is built from them later. Confirming passes the
 * current page index and that delivery info to the inherited mOnViewClick. Cancelling uses the
 * inherited back handler.
 */
package com.sj.jeondangi.frag.printitem;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.item.DeliveryInfoSt;

public class PrintPreViewFrag extends CommonPrintItemFrag {
    ImageView mImgOk = null;
    ImageView mImgCancel = null;
    ImageView mImgLeaflet = null;
    Bitmap mLeafletBitmap = null;
    DeliveryInfoSt mDelieryInfo = null;
    /**
     * Sends mCurrentPageIndex in the tabIndex argument of onPaymentInfoOkClick, along with the
     * delivery info from setLeafletBitmap, which may still be null.
     */
    View.OnClickListener mPreviewOkClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mOnViewClick.onPaymentInfoOkClick(mCurrentPageIndex, mDelieryInfo);
        }
    };

    /**
     * Call this before onCreateView, which reads mLeafletBitmap only once when it builds the view;
     * a later call does not change an image already shown.
     */
    public void setLeafletBitmap(Bitmap tmpBitmap, DeliveryInfoSt tmpDelieryInfo){
        mLeafletBitmap = tmpBitmap;
        mDelieryInfo = tmpDelieryInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so a confirm click right after inflation reports page 0.
        mCurrentPageIndex = 0;

        mReturnView = inflater.inflate(R.layout.ui_print_preview_frag, container, false);
        mImgOk = (ImageView)mReturnView.findViewById(R.id.img_ok);
        mImgCancel = (ImageView)mReturnView.findViewById(R.id.img_cancel);
        mImgLeaflet = (ImageView)mReturnView.findViewById(R.id.img_print_preview);

        mImgOk.setOnClickListener(mPreviewOkClick);
        mImgCancel.setOnClickListener(mBackClick);

        Log.d("fragment life cycle test", "onAttach");

        mImgLeaflet.setImageBitmap(mLeafletBitmap);

        return mReturnView;
    }
}
