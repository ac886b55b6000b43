/*
 * Shows one stored leaflet image full-screen with pinch zoom. The host can set the file path, a
 * touch listener and a tap listener; onCreateView binds the touch listener and, when a path was
 * given, starts a background load. When the load finishes, the bitmap is shown and a
 * PhotoViewAttacher is attached, which forwards single taps to the tap listener. onDestroyView
 * cancels a pending load and then releases the bitmap, the attacher and the drawable.
 */
package com.sj.jeondangi.frag;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj.jeondangi.inte.IOnTapListener;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.task.LeafletBitmapFromFileTask;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 제작전단 보관함 상세보기 화면
 *
 */
public class LeafletStorageViewFrg extends Fragment {

    ImageView mJeondangiMain = null;
    Bitmap mLeafletBitmap = null;
    String mImgFullName = null;
    PhotoViewAttacher mAttacher;
    RunLeafletBitmapFromFileTask mLoadTask = null;

    View.OnTouchListener mOnTouchListener = null;

    IOnTapListener mOnTapListener = null;

    /**
     * The field is read inside the attacher's tap callback at tap time, so setting it after the
     * image has loaded still takes effect.
     */
    public void setImageOnTapListener(IOnTapListener tmpOnTapListener) {
        Log.d("frag test", String.format("setImageOnTouchListener start"));
        mOnTapListener = tmpOnTapListener;
    }

    /**
     * If the view already exists the listener is applied at once; otherwise it is stored and
     * onCreateView applies it.
     */
    public void setImageOnTouchListener(View.OnTouchListener tmpOnTouchListener) {
        mOnTouchListener = tmpOnTouchListener;

        if (mJeondangiMain != null) {
            mJeondangiMain.setOnTouchListener(mOnTouchListener);
        }
    }

    /**
     * Must be called before onCreateView to have any effect; with a null path no load is started
     * and the image stays empty.
     */
    public void setImagePath(String tmpPath) {
        mImgFullName = tmpPath;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.ui_leaflet_storage_view, container, false);

        mJeondangiMain = (ImageView) returnView.findViewById(R.id.img_jeondangi_main);

        if (mOnTouchListener != null) {
            mJeondangiMain.setOnTouchListener(mOnTouchListener);
        }

        if (mImgFullName != null) {
            RunLeafletBitmapFromFileTask runLeafletBitmapFromFileTask = new RunLeafletBitmapFromFileTask();
            // Kept so onDestroyView can cancel the load if the view is torn down before it
            // finishes.
            mLoadTask = runLeafletBitmapFromFileTask;
            runLeafletBitmapFromFileTask.execute(mImgFullName);
        }

        return returnView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class RunLeafletBitmapFromFileTask extends LeafletBitmapFromFileTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The attacher is created only here, so zoom and tap forwarding exist only once the
            // load has completed.
            mLeafletBitmap = result;
            mJeondangiMain.setImageBitmap(mLeafletBitmap);

            mAttacher = new PhotoViewAttacher(mJeondangiMain);
            mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    Log.d("one tap test", String.format("onViewTapListener ---"));

                    if (mOnTapListener != null) {
                        mOnTapListener.onViewClick();
                    }
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        if (mLoadTask != null) {
            // Stops a load that has not finished so its result is not applied to a view being torn
            // down; the reference is then dropped.
            mLoadTask.cancel(false);
            mLoadTask = null;
        }
        Drawable d = mJeondangiMain.getDrawable();

        if (d instanceof BitmapDrawable){
            Bitmap bitmap = ((BitmapDrawable)d).getBitmap();

            if (bitmap != null){
                // Recycling frees the bitmap's pixel memory at once; the ImageView is emptied
                // below so nothing draws the recycled bitmap.
                bitmap.recycle();
            }
        }
        if(d != null){
            // Clearing the callback unhooks the drawable from the ImageView so it keeps no
            // reference back to the view.
            d.setCallback(null);
        }
        // ImageView cleanup
        if (mAttacher != null) {
            // Releases the attacher's hold on the ImageView and its listeners.
            mAttacher.cleanup();
        }
        mJeondangiMain.setImageDrawable(null);

        super.onDestroyView();
    }
}
