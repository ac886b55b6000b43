/*
 * Shows a bitmap fitted and centred on a SurfaceView, lets the user drag and resize rectangular
 * crop frames over it, and renders the chosen area out as a Bitmap or as bytes. Frames live in
 * mDrowObjectMap. Layout, touch and image changes copy snapshots of frames into mDrawActionMap.
 * The render thread started by resume() draws only while that map is non-empty, and onDraw paints
 * the snapshots and then empties it. The UI side (onTouchEvent, addDrawObject) and the render
 * thread share the frame rectangles, container bounds and bitmaps, and each map is guarded by
 * synchronizing on itself. resume() starts drawing and pause() stops it, and a source image is
 * fitted to the canvas on the first drawn frame while mScaleBitmap is null.
 */
package com.sj.jeondangi.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sj.jeondangi.enu.draw.DrawActionType;
import com.sj.jeondangi.enu.draw.DrawObjectType;
import com.sj.jeondangi.st.draw.DrawObjectInfoSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

import java.util.HashMap;

public class CropImageView extends SurfaceView implements Runnable
{
	public CropImageView(Context context)
	{
		super(context);
	}
	
	/**
	 * Constructor used when the view is inflated from layout XML; it keeps the context in
	 * mContext.
	 */
	public CropImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		mContext = context;
	}
	
	public CropImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		mContext = context;
	}

	/**
	 * Render thread created by resume() and joined and cleared by pause().
	 */
	Thread t = null;
	/**
	 * Loop flag for run(); volatile so the render thread sees pause() clearing it without any
	 * further locking.
	 */
	volatile boolean isItOk = false;
	/**
	 * Lets onLayout place the frames only on the first layout pass that reports a change, so later
	 * layouts leave moved frames where they are.
	 */
	boolean isFirst = true;
	/**
	 * Source image as given; it is not drawn directly, only rescaled into mScaleBitmap or replaced
	 * by a rotated copy.
	 */
	Bitmap mOrginalBitmap = null;
	/**
	 * Copy of the source fitted to the canvas, or resized by reSizeBitmap; drawn each frame and
	 * cut by the crop methods. Setting it to null makes run() refit the source on its next drawn
	 * frame.
	 */
	Bitmap mScaleBitmap = null;
	/**
	 * Size of the fitted bitmap from run(); reSizeBitmap multiplies this size, so repeated calls
	 * with the same rate give the same result instead of compounding.
	 */
	int mResizeBitmapWidth = 0;
	int mResizeBitmapHeight = 0;
	/**
	 * Last touch position, truncated to whole pixels; ACTION_MOVE measures its delta from here and
	 * then moves it to the current point.
	 */
	float mStartX = 0;
	float mStartY = 0;
	
	/**
	 * Bounds that frames are clamped to while dragging. run() sets them to the image area only
	 * while fitting, then to the full canvas (0,0)-(width,height) on every frame;
	 * setMaxWidthAndHeight and onLayout may set right and bottom earlier.
	 */
	float mContainerLeft = 0;
	float mContainerRight = 0;
	float mContainerTop = 0;
	float mContainerBottom = 0;
	
	/**
	 * Per-frame draw queue of snapshots waiting for onDraw, which draws and clears them; run()
	 * skips drawing while it is empty.
	 */
	HashMap<Integer, DrawObjectInfoSt> mDrawActionMap = new HashMap<Integer, DrawObjectInfoSt>();
	/**
	 * Frames keyed by mKey; their mObjectInfo rectangles are edited in place by touch handling and
	 * read by the crop methods.
	 */
	HashMap<Integer, DrawObjectInfoSt> mDrowObjectMap = new HashMap<Integer, DrawObjectInfoSt>();
	
	/**
	 * Key of the most recently added frame; run() fits only this frame to the image.
	 */
	int mCropKey = 0;
	
	/**
	 * Packed background colour; its red, green and blue bytes are cached in the three fields below
	 * because drawARGB takes the channels separately.
	 */
	int mBbColor = 0;
	
	int mBgColorR = 0;
	int mBgColorG = 0;
	int mBgColorB = 0;
	
	Context mContext = null;
	
	// Surface로부터 SurfaceHolder를 얻는다.
	SurfaceHolder mHolder = getHolder();
	
	/**
	 * Returns the frame's live rectangle object in view coordinates, so later drags change the
	 * returned value too. The key must exist in mDrowObjectMap.
	 */
	public RectF getCropRectF(int tmpObjectKey)
	{
		RectF result = new RectF();
		
		result = mDrowObjectMap.get(tmpObjectKey).mObjectInfo;
		
		return result;
	}
	
	//미리보기
	public Bitmap getCropBitmap(int tmpObjectKey)
	{
		// Rebuilds what the screen shows and cuts the frame out of it. A container-sized bitmap is
		// filled with the background colour and the fitted image is centred on it. With run()
		// having set the container's left and top to 0, crop_left and crop_top equal the frame's
		// view coordinates. For example, a frame at (270,690)-(810,1230) on a 1080x1920 container
		// gives a 540x540 bitmap taken from (270,690).
		Bitmap result = null;
		
		RectF the_rect = mDrowObjectMap.get(tmpObjectKey).mObjectInfo;
		int bitmap_width = (int) (the_rect.right - the_rect.left);
		int bitmap_height = (int) (the_rect.bottom - the_rect.top);
		
		int crop_left = (int) (the_rect.left - mContainerLeft);
		int crop_top = (int) (the_rect.top - mContainerTop);
		
		// Same centring formula run() uses when drawing, so the cut matches the position the user
		// saw.
		float startX = mContainerRight / 2 - mScaleBitmap.getWidth() / 2;
		float startY = mContainerBottom / 2 - mScaleBitmap.getHeight() / 2;
		
		result = Bitmap.createBitmap((int)mContainerRight, (int)mContainerBottom, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(result);
		// 해당 영역을 입력받은 색으로 초기화 한다.
		c.drawARGB(255, mBgColorR, mBgColorG, mBgColorB);
		c.drawBitmap(mScaleBitmap, startX, startY, null);
		c.save();
		
		// createBitmap throws IllegalArgumentException if the rectangle reaches outside the
		// container bitmap or has zero width or height.
		result = Bitmap.createBitmap(result, crop_left, crop_top, bitmap_width, bitmap_height);
		
		return result;
	}
	
	public byte[] getCropBitmap(int tmpObjectKey, int tmpQulity)
	{
		// Same crop as the preview method, then scaled to the frame's mResizeWidth x
		// mResizeHeight, up or down, and encoded by ConvertBitmapToByteArr at the given quality.
		byte[] reuturn_value = null;
		Bitmap result = null;
		
		RectF the_rect = mDrowObjectMap.get(tmpObjectKey).mObjectInfo;
		int bitmap_width = (int) (the_rect.right - the_rect.left);
		int bitmap_height = (int) (the_rect.bottom - the_rect.top);
		
		int crop_left = (int) (the_rect.left - mContainerLeft);
		int crop_top = (int) (the_rect.top - mContainerTop);
		
		float startX = mContainerRight / 2 - mScaleBitmap.getWidth() / 2;
		float startY = mContainerBottom / 2 - mScaleBitmap.getHeight() / 2;
		
		
		result = Bitmap.createBitmap((int)mContainerRight, (int)mContainerBottom, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(result);
		// 해당 영역을 입력받은 색으로 초기화 한다.
		c.drawARGB(255, mBgColorR, mBgColorG, mBgColorB);
		
		Log.d("crop size test", String.format("width : %f, height : %f, orginal width : %d, height : %d"
				, mDrowObjectMap.get(tmpObjectKey).mWidth
				, mDrowObjectMap.get(tmpObjectKey).mHeight
				, bitmap_width, bitmap_height));
		c.drawBitmap(mScaleBitmap, startX, startY, null);
		c.save();
		
		result = Bitmap.createBitmap(result, crop_left, crop_top, bitmap_width, bitmap_height);
		
		
		//이미지 크기 조정
		result = Bitmap.createScaledBitmap(result
				, mDrowObjectMap.get(tmpObjectKey).mResizeWidth
				, mDrowObjectMap.get(tmpObjectKey).mResizeHeight
				, true);
		
		reuturn_value = ConvertBitmapToByteArr.bitmapToByteArray(result, tmpQulity);
		
		Log.d("crop size test", String.format("tmpByte length : %d", reuturn_value.length));
		
		return reuturn_value;
	}
	public byte[] getCropBitmapBySize(int tmpObjectKey, int tmpQulity, int tmpLimitByte)
	{
		// Like the quality-only byte version, but scales only when the crop is wider than
		// mResizeWidth, so narrower crops keep their pixel size. For example, a 540-wide crop with
		// mResizeWidth 800 is encoded as is, while a 1000-wide one becomes mResizeWidth x
		// mResizeHeight. All three intermediate bitmaps are recycled before returning, leaving
		// only the encoded bytes.
		Bitmap bgImg = null;
		Bitmap result = null;
		byte[] tmpByte = null;
		
		RectF the_rect = mDrowObjectMap.get(tmpObjectKey).mObjectInfo;
		int bitmap_width = (int) (the_rect.right - the_rect.left);
		int bitmap_height = (int) (the_rect.bottom - the_rect.top);
		
		int crop_left = (int) (the_rect.left - mContainerLeft);
		int crop_top = (int) (the_rect.top - mContainerTop);
		
		float startX = mContainerRight / 2 - mScaleBitmap.getWidth() / 2;
		float startY = mContainerBottom / 2 - mScaleBitmap.getHeight() / 2;

		bgImg = Bitmap.createBitmap((int)mContainerRight, (int)mContainerBottom, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bgImg);
		// 해당 영역을 입력받은 색으로 초기화 한다.
		c.drawARGB(255, mBgColorR, mBgColorG, mBgColorB);
		c.drawBitmap(mScaleBitmap, startX, startY, null);
		c.save();	
		result = Bitmap.createBitmap(bgImg, crop_left, crop_top, bitmap_width, bitmap_height);
		
		// Encoded up front so the branch that keeps the size already has its result; the scaling
		// branch replaces it.
		tmpByte = ConvertBitmapToByteArr.bitmapToByteArray(result, tmpQulity);
		
		if(result.getWidth() > mDrowObjectMap.get(tmpObjectKey).mResizeWidth)
		{
			Bitmap tmpResult = null;

			tmpResult = Bitmap.createScaledBitmap(result
					, mDrowObjectMap.get(tmpObjectKey).mResizeWidth
					, mDrowObjectMap.get(tmpObjectKey).mResizeHeight
					, true);
			
			// Encoding must come before recycle, since a recycled bitmap can no longer be read.
			tmpByte = ConvertBitmapToByteArr.bitmapToByteArray(tmpResult, tmpQulity);
			
			if(tmpResult != null
			&& !tmpResult.isRecycled())
			{
				tmpResult.recycle();
			}
		}
		else
		{
			Log.d("image info test", String.format("else result width : %d, height : %d"
					, result.getWidth(), result.getHeight()));
		}
		// Recycling frees the pixel memory right away instead of at garbage collection, which
		// matters for container-sized ARGB_8888 bitmaps.
		if(bgImg != null
		&& !bgImg.isRecycled())
		{
			bgImg.recycle();
		}
		if(result != null
		&& !result.isRecycled())
		{
			result.recycle();
		}
		
		return tmpByte;
	}
	
	/**
	 * Sets the container's right and bottom before layout. onLayout keeps these positive values
	 * instead of the view size when centring frames, and run() later replaces them with the canvas
	 * size.
	 */
	public void setMaxWidthAndHeight(float tmpMaxWidth, float tmpMaxHeight)
	{
		mContainerRight = tmpMaxWidth;
		mContainerBottom = tmpMaxHeight;
	}
	
	/**
	 * Alpha is dropped because drawARGB is always called with 255. For example, 0xFF336699 gives R
	 * 0x33 (51), G 0x66 (102) and B 0x99 (153).
	 */
	public void setBgColor(int tmpBgColor)
	{
		mBbColor = tmpBgColor;
		
		mBgColorR = (mBbColor >> 16) & 0x000000ff;
		mBgColorG = (mBbColor >> 8 ) & 0x000000ff;
		mBgColorB = (mBbColor >> 0 ) & 0x000000ff;
	}
	
	/**
	 * Only stores the source and leaves mScaleBitmap and the draw queue untouched, so run() fits
	 * this image only while mScaleBitmap is still null.
	 */
	public void setOriginalImage(Bitmap tmpOriginalBitmap)
	{
		mOrginalBitmap = tmpOriginalBitmap;
	}
	
	/**
	 * Clearing mScaleBitmap makes run() refit the new image. reDrawObject queues the frames so the
	 * render loop draws a frame and performs that refit.
	 */
	public void chnageOriginalImage(Bitmap tmpOriginalBitmap)
	{
		mOrginalBitmap = tmpOriginalBitmap;
		mScaleBitmap = null;
		
		reDrawObject();
	}
	
	/**
	 * Rotates the source 90 degrees clockwise, so a 2000x1000 image becomes 1000x2000, then forces
	 * a refit and redraw like chnageOriginalImage. Returns 0 on success and 1 on failure. If
	 * createBitmap fails, the source keeps its old value because the assignment never runs.
	 */
	public int roationBitmap()
	{
		int returnValue = 0;
		
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		try
		{
			mOrginalBitmap = Bitmap.createBitmap(mOrginalBitmap
					, 0
					, 0
					, mOrginalBitmap.getWidth()
					, mOrginalBitmap.getHeight()
					, matrix
					, true);
			
			mScaleBitmap = null;
			reDrawObject();
		}
		catch(Exception e)
		{
			returnValue = 1;
		}
		catch(OutOfMemoryError o)
		{
			returnValue = 1;
		}
		
		return returnValue;
	}
	
	/**
	 * Scales the untouched source to a multiple of the fitted size and keeps its aspect ratio in
	 * integer pixels. With a fitted 1080x540 and a rate of 1.5, width is 1620 and height is
	 * 1620*540/1080 = 810. run() must have fitted the image first; while mResizeBitmapWidth is
	 * still 0 the division throws ArithmeticException.
	 */
	public void reSizeBitmap(float tmpResizeRate)
	{
		int width = (int)(mResizeBitmapWidth * tmpResizeRate);
		int height = (width * mResizeBitmapHeight) / mResizeBitmapWidth;
		
		Log.d("crop resize test", String.format("width : %d, height : %d, tmpResizeRate : %f", width, height, tmpResizeRate));

		mScaleBitmap = Bitmap.createScaledBitmap(mOrginalBitmap, width, height, true);
		
		reDrawObject();
	}
	
	/**
	 * Registers or replaces a frame under its mKey and makes it the one run() fits to the image.
	 * It locks mDrowObjectMap like onTouchEvent, so touch handling does not iterate the map
	 * mid-insert. The frame is not queued here; it appears after onLayout, a drag, or
	 * reDrawObject.
	 */
	public void addDrawObject(DrawObjectInfoSt tmpDrawObject)
	{
		Log.d("draw object test", String.format("addDrawObject start"));
		synchronized (mDrowObjectMap)
		{
			mCropKey = tmpDrawObject.mKey;
			Log.d("null crop test", String.format("addDrawObject mCropKey : %d", mCropKey));
			
			mDrowObjectMap.put(tmpDrawObject.mKey, tmpDrawObject);
		}
	}
	
	/**
	 * Queues a snapshot of every frame for the next render pass. The copy is shallow: the
	 * rectangle, paint and handle bitmaps are shared references, so the snapshot draws each
	 * frame's current position.
	 */
	public void reDrawObject()
	{
		for(int objectKey : mDrowObjectMap.keySet())
		{
			DrawObjectInfoSt drawObject = new DrawObjectInfoSt();
			
			drawObject.mDrawType = mDrowObjectMap.get(objectKey).mDrawType;
			drawObject.mObjectInfo = mDrowObjectMap.get(objectKey).mObjectInfo;
			drawObject.mObject = mDrowObjectMap.get(objectKey).mObject;
			drawObject.mVertextWidthHeight = mDrowObjectMap.get(objectKey).mVertextWidthHeight;
			drawObject.mKey = mDrowObjectMap.get(objectKey).mKey;
			drawObject.mPaint = mDrowObjectMap.get(objectKey).mPaint;
			drawObject.mBmpLeftBottom = mDrowObjectMap.get(objectKey).mBmpLeftBottom;
			drawObject.mBmpLeftTop = mDrowObjectMap.get(objectKey).mBmpLeftTop;
			drawObject.mBmpRightBottom = mDrowObjectMap.get(objectKey).mBmpRightBottom;
			drawObject.mBmpRightTop = mDrowObjectMap.get(objectKey).mBmpRightTop;
			
			drawObject.mMinWidth = mDrowObjectMap.get(objectKey).mMinWidth;
			drawObject.mMinHeidht = mDrowObjectMap.get(objectKey).mMinHeidht;
			
			//만약 너비나 높이가 바뀌었다면..이부분 생각해보자
			drawObject.mWidth = mDrowObjectMap.get(objectKey).mWidth;
			drawObject.mHeight = mDrowObjectMap.get(objectKey).mHeight;
			
			drawObject.mWidthRate = mDrowObjectMap.get(objectKey).mWidthRate;
			drawObject.mHeightRate = mDrowObjectMap.get(objectKey).mHeightRate;
			
			synchronized (mDrawActionMap)
			{
				mDrawActionMap.put(objectKey, drawObject);
			}
		}
	}
	
	/**
	 * Clears the loop flag and waits for the render thread to finish its current frame and exit,
	 * so the surface is not drawn on afterwards. It does nothing when no thread was started, since
	 * t is null then.
	 */
	public void pause()
	{
		isItOk = false;
		if (t != null)
		{
			try
			{
				t.join();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			finally
			{
				t = null;
			}
		}
	}
	
	/**
	 * Each call starts a new render thread and stores it in t, which pause() later joins and
	 * clears.
	 */
	public void resume()
	{
		isItOk = true;
		t = new Thread(this);
		t.start();
	}
	
	/**
	 * On the first layout that reports a change, fills any unset container size from the view size
	 * and centres every frame at its mWidth x mHeight. For example, a 1080x1920 view and an
	 * 800x600 frame give (140,660)-(940,1260). Snapshots are queued so the frames show on the
	 * first drawn frame.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		
		if(changed
		&& isFirst)
		{
			Log.d("draw object test", String.format("onLayout start"));
			isFirst = false;
			
			int reWidth = r - l;
			int reHeight = b - t;
			
			// Values from setMaxWidthAndHeight take priority; only zero or negative ones fall back
			// to the view size.
			if(mContainerRight <= 0)
			{
				mContainerRight = reWidth;
			}
			if(mContainerBottom <= 0)
			{
				mContainerBottom = reHeight;
			}
			
			// 오브젝트의 위치와 크기 결정
			for(int objectKey : mDrowObjectMap.keySet())
			{
				Log.d("draw object test", String.format("objectKey : %d", objectKey));
				// A frame may arrive without a rectangle; one is created here so the edges below
				// can be written.
				if(mDrowObjectMap.get(objectKey).mObjectInfo == null)
				{
					mDrowObjectMap.get(objectKey).mObjectInfo = new RectF();
				}
				
				mDrowObjectMap.get(objectKey).mObjectInfo.left = (mContainerRight / 2) - (mDrowObjectMap.get(objectKey).mWidth / 2);
				
				mDrowObjectMap.get(objectKey).mObjectInfo.right = mDrowObjectMap.get(objectKey).mObjectInfo.left
						+ mDrowObjectMap.get(objectKey).mWidth;
				
				mDrowObjectMap.get(objectKey).mObjectInfo.top = (mContainerBottom / 2) - (mDrowObjectMap.get(objectKey).mHeight / 2);
				
				mDrowObjectMap.get(objectKey).mObjectInfo.bottom = mDrowObjectMap.get(objectKey).mObjectInfo.top
						+ mDrowObjectMap.get(objectKey).mHeight;
				
				// Same snapshot as reDrawObject builds, queued so the render loop draws the newly
				// placed frame.
				DrawObjectInfoSt tmpDrawObjectInfoSt = new DrawObjectInfoSt();
				tmpDrawObjectInfoSt.mKey = mDrowObjectMap.get(objectKey).mKey;
				tmpDrawObjectInfoSt.mObject = mDrowObjectMap.get(objectKey).mObject;
				tmpDrawObjectInfoSt.mDrawType = mDrowObjectMap.get(objectKey).mDrawType;
				tmpDrawObjectInfoSt.mObjectInfo = mDrowObjectMap.get(objectKey).mObjectInfo;
				tmpDrawObjectInfoSt.mVertextWidthHeight = mDrowObjectMap.get(objectKey).mVertextWidthHeight;
				tmpDrawObjectInfoSt.mBmpLeftTop = mDrowObjectMap.get(objectKey).mBmpLeftTop;
				tmpDrawObjectInfoSt.mBmpLeftBottom = mDrowObjectMap.get(objectKey).mBmpLeftBottom;
				tmpDrawObjectInfoSt.mBmpRightTop = mDrowObjectMap.get(objectKey).mBmpRightTop;
				tmpDrawObjectInfoSt.mBmpRightBottom = mDrowObjectMap.get(objectKey).mBmpRightBottom;
				tmpDrawObjectInfoSt.mPaint = mDrowObjectMap.get(objectKey).mPaint;
				
				tmpDrawObjectInfoSt.mMinWidth = mDrowObjectMap.get(objectKey).mMinWidth;
				tmpDrawObjectInfoSt.mMinHeidht = mDrowObjectMap.get(objectKey).mMinHeidht;
				
				//만약 너비나 높이가 바뀌었다면..이부분 생각해보자
				tmpDrawObjectInfoSt.mWidth = mDrowObjectMap.get(objectKey).mWidth;
				tmpDrawObjectInfoSt.mHeight = mDrowObjectMap.get(objectKey).mHeight;
				
				tmpDrawObjectInfoSt.mWidthRate = mDrowObjectMap.get(objectKey).mWidthRate;
				tmpDrawObjectInfoSt.mHeightRate = mDrowObjectMap.get(objectKey).mHeightRate;
				
				synchronized (mDrawActionMap)
				{
					mDrawActionMap.put(objectKey, tmpDrawObjectInfoSt);
				}
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas c)
	{
		// run() calls this directly with the locked surface canvas after the background and image
		// are painted. DRAW-type snapshots are drawn as a rectangle in their paint. When
		// mVertextWidthHeight is positive, four square handles of that size are centred on the
		// corners of the_rect, using each corner's bitmap when set and otherwise a rectangle in
		// the same paint. Holding the mDrawActionMap lock keeps touch handling and reDrawObject
		// from adding snapshots during the pass.
		super.onDraw(c);
		
		Log.d("crop test", String.format("onDraw(Canvas canvas) start"));
		
		synchronized (mDrawActionMap)
		{
			Log.d("crop test", String.format("synchronized (mDrawActionMap)"));
			RectF the_rect = null;
			
			for(int objectKey : mDrawActionMap.keySet())
			{
				Log.d("crop test", String.format("draw start"));
				DrawObjectInfoSt drawObject = mDrawActionMap.get(objectKey);
				Paint drawPaint = mDrawActionMap.get(objectKey).mPaint;
				
				if(drawObject.mDrawType == DrawObjectType.DRAW)
				{
					// the_rect is set only by DRAW-type snapshots and carries over between loop
					// iterations; the handles below are placed around it.
					the_rect = drawObject.mObjectInfo;
					
					c.drawRect(the_rect, drawPaint);
				}
				
				if(drawObject.mVertextWidthHeight > 0)
				{
					RectF rectVertexLeftTop = new RectF();
					RectF rectVertexRightTop = new RectF();
					RectF rectVertexLeftBottom = new RectF();
					RectF rectVertexRightBottom = new RectF();
					
					// Example: with a rectangle at left 100 and top 200 and a handle size of 40,
					// the top-left handle spans (80,180)-(120,220).
					rectVertexLeftTop.left = the_rect.left - drawObject.mVertextWidthHeight / 2;
					rectVertexLeftTop.right = the_rect.left + drawObject.mVertextWidthHeight / 2;
					rectVertexLeftTop.top = the_rect.top - drawObject.mVertextWidthHeight / 2;
					rectVertexLeftTop.bottom = the_rect.top + drawObject.mVertextWidthHeight / 2;
					
					rectVertexRightTop.left = the_rect.right - drawObject.mVertextWidthHeight / 2;
					rectVertexRightTop.right = the_rect.right + drawObject.mVertextWidthHeight / 2;
					rectVertexRightTop.top = the_rect.top - drawObject.mVertextWidthHeight / 2;
					rectVertexRightTop.bottom = the_rect.top + drawObject.mVertextWidthHeight / 2;
				
					rectVertexLeftBottom.left = the_rect.left - drawObject.mVertextWidthHeight / 2;
					rectVertexLeftBottom.right = the_rect.left + drawObject.mVertextWidthHeight / 2;
					rectVertexLeftBottom.top = the_rect.bottom - drawObject.mVertextWidthHeight / 2;
					rectVertexLeftBottom.bottom = the_rect.bottom + drawObject.mVertextWidthHeight / 2;
					
					rectVertexRightBottom.left = the_rect.right - drawObject.mVertextWidthHeight / 2;
					rectVertexRightBottom.right = the_rect.right + drawObject.mVertextWidthHeight / 2;
					rectVertexRightBottom.top = the_rect.bottom - drawObject.mVertextWidthHeight / 2;
					rectVertexRightBottom.bottom = the_rect.bottom + drawObject.mVertextWidthHeight / 2;
					
					if(drawObject.mBmpLeftTop != null)
					{
						c.drawBitmap(drawObject.mBmpLeftTop, null, rectVertexLeftTop, drawPaint);
					}
					else
					{
						c.drawRect(rectVertexLeftTop, drawPaint);
					}
					
					if(drawObject.mBmpLeftBottom != null)
					{
						c.drawBitmap(drawObject.mBmpLeftBottom, null, rectVertexLeftBottom, drawPaint);
					}
					else
					{
						c.drawRect(rectVertexLeftBottom, drawPaint);
					}
					
					if(drawObject.mBmpRightTop != null)
					{
						c.drawBitmap(drawObject.mBmpRightTop, null, rectVertexRightTop, drawPaint);
					}
					else
					{
						c.drawRect(rectVertexRightTop, drawPaint);
					}
					
					if(drawObject.mBmpRightBottom != null)
					{
						c.drawBitmap(drawObject.mBmpRightBottom, null, rectVertexRightBottom, drawPaint);
					}
					else
					{
						c.drawRect(rectVertexRightBottom, drawPaint);
					}
				}
			}
			
			// Clearing consumes the queue, so run() idles until the next change queues snapshots
			// again.
			mDrawActionMap.clear();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Drives frame editing. ACTION_DOWN picks an action for each frame from where the finger
		// landed, ACTION_MOVE applies the finger's movement to each frame that has an action, and
		// ACTION_UP resets all actions to NONE. Returning true keeps the later events of the
		// gesture coming to this view, and only the first pointer's position is read.
		synchronized (mDrowObjectMap)
		{
			if(event.getAction() ==MotionEvent.ACTION_DOWN)
			{
				float tmpTouchX = event.getX();
				float tmpTouchY = event.getY();
				
				for(int objectKey : mDrowObjectMap.keySet())
				{
					RectF tmpObjectInfo = mDrowObjectMap.get(objectKey).mObjectInfo;
					float tmpVertexWidthHeight = mDrowObjectMap.get(objectKey).mVertextWidthHeight;
					float tmpPaintMargin = mDrowObjectMap.get(objectKey).mPaintMargin;
					
					// The drag area is the rectangle shrunk by half a handle plus the paint
					// margin, and it is tested first. For left 100, right 500, handle 40 and
					// margin 5, x between 125 and 475 moves the frame, while x between 80 and 120
					// with a matching y resizes from a left corner.
					if(tmpObjectInfo.left + (tmpVertexWidthHeight / 2 + tmpPaintMargin) < tmpTouchX
					&& tmpObjectInfo.right - (tmpVertexWidthHeight / 2 + tmpPaintMargin) > tmpTouchX
					&& tmpObjectInfo.top + (tmpVertexWidthHeight / 2 + tmpPaintMargin) < tmpTouchY
					&& tmpObjectInfo.bottom - (tmpVertexWidthHeight / 2 + tmpPaintMargin) > tmpTouchY)
					{
						mDrowObjectMap.get(objectKey).mDrawActionType = DrawActionType.MOVE;
						
						Log.d("crop test", String.format("DrawActionType.MOVE"));
					}
					else if(tmpObjectInfo.left - tmpVertexWidthHeight / 2 < tmpTouchX
					&& tmpObjectInfo.left + tmpVertexWidthHeight / 2 > tmpTouchX
					&& tmpObjectInfo.top - tmpVertexWidthHeight / 2 < tmpTouchY
					&& tmpObjectInfo.top + tmpVertexWidthHeight / 2 > tmpTouchY)
					{
						mDrowObjectMap.get(objectKey).mDrawActionType = DrawActionType.RESIZE_LEFT_TOP;
						
						Log.d("crop test", String.format("DrawActionType.RESIZE_LEFT_TOP"));
					}
					else if(tmpObjectInfo.right - tmpVertexWidthHeight / 2 < tmpTouchX
					&& tmpObjectInfo.right + tmpVertexWidthHeight / 2 > tmpTouchX
					&& tmpObjectInfo.top - tmpVertexWidthHeight / 2 < tmpTouchY
					&& tmpObjectInfo.top + tmpVertexWidthHeight / 2 > tmpTouchY)
					{
						mDrowObjectMap.get(objectKey).mDrawActionType = DrawActionType.RESIZE_RIGHT_TOP;
						
						Log.d("crop test", String.format("DrawActionType.RESIZE_RIGHT_TOP"));
					}
					else if(tmpObjectInfo.left - tmpVertexWidthHeight / 2 < tmpTouchX
					&& tmpObjectInfo.left + tmpVertexWidthHeight / 2 > tmpTouchX
					&& tmpObjectInfo.bottom - tmpVertexWidthHeight / 2 < tmpTouchY
					&& tmpObjectInfo.bottom + tmpVertexWidthHeight / 2 > tmpTouchY)
					{
						mDrowObjectMap.get(objectKey).mDrawActionType = DrawActionType.RESIZE_LEFT_BOTTOM;
						
						Log.d("crop test", String.format("DrawActionType.RESIZE_LEFT_BOTTOM"));
					}
					else if(tmpObjectInfo.right - tmpVertexWidthHeight / 2 < tmpTouchX
					&& tmpObjectInfo.right + tmpVertexWidthHeight / 2 > tmpTouchX
					&& tmpObjectInfo.bottom - tmpVertexWidthHeight / 2 < tmpTouchY
					&& tmpObjectInfo.bottom + tmpVertexWidthHeight / 2 > tmpTouchY)
					{
						mDrowObjectMap.get(objectKey).mDrawActionType = DrawActionType.RESIZE_RIGHT_BOTTOM;
						
						Log.d("crop test", String.format("DrawActionType.RESIZE_RIGHT_BOTTOM"));
					}
					else
					{
						mDrowObjectMap.get(objectKey).mDrawActionType = DrawActionType.NONE;
						
						Log.d("crop test", String.format("DrawActionType.NONE"));
					}
					
					// The same touch point becomes the origin of the next ACTION_MOVE.
					mStartX = (int) tmpTouchX;  
					mStartY = (int) tmpTouchY; 
				}
			}
			else if(event.getAction() ==MotionEvent.ACTION_MOVE)
			{
				float MoveX = event.getX();  
				float MoveY = event.getY();  
				
				// Start minus current, so subtracting this from a coordinate moves it with the
				// finger: dragging from x 300 to 320 gives -20, and left grows by 20.
				float MoveDistanceX = mStartX - MoveX;
				float MoveDistanceY = mStartY - MoveY;
				
				float left = 0;
				float top = 0;
				float right = 0;
				float bottom = 0;
				
				RectF tmpObjectInfo = null;
				
				//모든 오브젝트에 대해서 체크
				for(int objectKey : mDrowObjectMap.keySet())
				{
					tmpObjectInfo = mDrowObjectMap.get(objectKey).mObjectInfo;
					DrawActionType tmpDrawActionType = mDrowObjectMap.get(objectKey).mDrawActionType;
					DrawObjectType tmpDrawObjectType = mDrowObjectMap.get(objectKey).mDrawType;
					float tmpPaintMargin = mDrowObjectMap.get(objectKey).mPaintMargin;
					
					DrawObjectInfoSt tmpDrawObjectInfoSt = new DrawObjectInfoSt();
					
					float tmpStandardWidth = 0;
					float tmpStandardHeight = 0;
					
					float tmpWidth = mDrowObjectMap.get(objectKey).mWidth;
					float tmpHeight = mDrowObjectMap.get(objectKey).mHeight;
					
					float tmpMinWidth = mDrowObjectMap.get(objectKey).mMinWidth;
					float tmpMinHeight = mDrowObjectMap.get(objectKey).mMinHeidht;
					
					float tmpRateWidth = mDrowObjectMap.get(objectKey).mWidthRate;
					float tmpRateHeight = mDrowObjectMap.get(objectKey).mHeightRate;
					
					//MOVE
					if(tmpDrawActionType == DrawActionType.MOVE)
					{
						// Shifts all four edges together. Each clamp pins one edge to the
						// container edge minus the paint margin and rebuilds the opposite edge
						// from the stored width or height, so a clamped frame keeps its size.
						left = tmpObjectInfo.left - MoveDistanceX;
						top = tmpObjectInfo.top - MoveDistanceY;
						right = tmpObjectInfo.right - MoveDistanceX;
						bottom = tmpObjectInfo.bottom - MoveDistanceY;
						
						if (left <= mContainerLeft + tmpPaintMargin)
						{
							left = mContainerLeft + tmpPaintMargin;
							right = left + tmpWidth;
						}
						if (top <= mContainerTop + tmpPaintMargin)
						{
							top = mContainerTop + tmpPaintMargin;
							bottom = top + tmpHeight;
						}
						if (right > mContainerRight - tmpPaintMargin)
						{
							right = mContainerRight - tmpPaintMargin;
							left = (mContainerRight - tmpPaintMargin) - tmpWidth;
						}
						if (bottom > mContainerBottom - tmpPaintMargin)
						{
							top = (mContainerBottom - tmpPaintMargin) - tmpHeight;
							bottom = mContainerBottom - tmpPaintMargin;
						}
						
						tmpObjectInfo.left = left;
						tmpObjectInfo.top = top;
						tmpObjectInfo.right = right;
						tmpObjectInfo.bottom = bottom;
					}
					//ZOOM_LEFT_TOP
					else if(tmpDrawActionType == DrawActionType.RESIZE_LEFT_TOP)
					{
						// Only the dragged corner's two edges move; the opposite corner stays
						// anchored at right and bottom.
						left = tmpObjectInfo.left - MoveDistanceX;
						top = tmpObjectInfo.top - MoveDistanceY;
						
						tmpStandardWidth = tmpObjectInfo.right - left;
						tmpStandardHeight = tmpObjectInfo.bottom - top;
						
						//최소 너비, 높이 체크
						if(tmpStandardWidth <= tmpMinWidth
						|| tmpStandardHeight <= tmpMinHeight)
						{
							left = tmpObjectInfo.right - tmpMinWidth;
							top = tmpObjectInfo.bottom - tmpMinHeight;
						}
						else
						{
							//비율 체크
							if(tmpRateWidth != -1)
							{
								if(MoveDistanceX > MoveDistanceY)
								{
									tmpStandardHeight = (tmpObjectInfo.right - left) * tmpRateHeight / tmpRateWidth;
									top = tmpObjectInfo.bottom - tmpStandardHeight;
								}
								else
								{
									tmpStandardWidth = (tmpObjectInfo.bottom - top) * tmpRateWidth / tmpRateHeight;
									left = tmpObjectInfo.right - tmpStandardWidth;
								}
							}

							// Edge clamping runs after the ratio step and recomputes the other
							// side so the ratio still holds at the boundary. The nested check
							// covers the case where fixing the top pushes the left edge out again.
							if (left <= mContainerLeft + tmpPaintMargin)
							{
								left = mContainerLeft + tmpPaintMargin;
								
								if(tmpRateWidth != -1)
								{
									tmpStandardHeight = (tmpObjectInfo.right - left) * tmpRateHeight / tmpRateWidth;
									top = tmpObjectInfo.bottom - tmpStandardHeight;
								}
							}
							if (top <= mContainerTop + tmpPaintMargin)
							{
								top = mContainerTop + tmpPaintMargin;
								
								if(tmpRateWidth != -1)
								{
									tmpStandardWidth = (tmpObjectInfo.bottom - top) * tmpRateWidth / tmpRateHeight;
									left = tmpObjectInfo.right - tmpStandardWidth;
									
									//저장 & 화면 이탈 체크
									if (left <= mContainerLeft + tmpPaintMargin)
									{
										left = mContainerLeft + tmpPaintMargin;
										
										tmpStandardHeight = (tmpObjectInfo.right - left) * tmpRateHeight / tmpRateWidth;
										top = tmpObjectInfo.bottom - tmpStandardHeight;
									}
								}
							}
						}
						
						tmpObjectInfo.left = left;
						tmpObjectInfo.top = top;
					}
					//ZOOM_RIGHT_TOP
					else if(tmpDrawActionType == DrawActionType.RESIZE_RIGHT_TOP)
					{
						// Mirror of the left-top case with left and bottom anchored; right is
						// clamped against the container's right edge minus the margin.
						right = tmpObjectInfo.right - MoveDistanceX;
						top = tmpObjectInfo.top - MoveDistanceY;
						
						tmpStandardWidth = right - tmpObjectInfo.left;
						tmpStandardHeight = tmpObjectInfo.bottom - top;
						
						//최소 너비, 높이 체크
						if(tmpStandardWidth <= tmpMinWidth
						|| tmpStandardHeight <= tmpMinHeight)
						{
							right = tmpObjectInfo.left + tmpMinWidth;
							top = tmpObjectInfo.bottom - tmpMinHeight;
						}
						else
						{
							//비율 체크
							if(tmpRateWidth != -1)
							{
								if(MoveDistanceX > MoveDistanceY)
								{
									tmpStandardHeight = (right - tmpObjectInfo.left) * tmpRateHeight / tmpRateWidth;
									top = tmpObjectInfo.bottom - tmpStandardHeight;
								}
								else
								{
									tmpStandardWidth = (tmpObjectInfo.bottom - top) * tmpRateWidth / tmpRateHeight;
									right = tmpObjectInfo.left + tmpStandardWidth;
								}
							}
							
							//저장 & 화면 이탈 체크
							if (right >= mContainerRight - tmpPaintMargin)
							{
								right = mContainerRight - tmpPaintMargin;
								
								if(tmpRateWidth != -1)
								{
									tmpStandardHeight = (right - tmpObjectInfo.left) * tmpRateHeight / tmpRateWidth;
									top = tmpObjectInfo.bottom - tmpStandardHeight;
								}
							}
							if (top <= mContainerTop + tmpPaintMargin)
							{
								top = mContainerTop + tmpPaintMargin;
								
								if(tmpRateWidth != -1)
								{
									tmpStandardWidth = (tmpObjectInfo.bottom - top) * tmpRateWidth / tmpRateHeight;
									right = tmpObjectInfo.left + tmpStandardWidth;
									
									//저장 & 화면 이탈 체크
									if (right >= mContainerRight - tmpPaintMargin)
									{
										right = mContainerRight - tmpPaintMargin;
										
										tmpStandardHeight = (right - tmpObjectInfo.left) * tmpRateHeight / tmpRateWidth;
										top = tmpObjectInfo.bottom - tmpStandardHeight;
									}
								}
							}
						}
						
						tmpObjectInfo.right = right;
						tmpObjectInfo.top = top;
					}
					//ZOOM_LEFT_BOTTOM
					else if(tmpDrawActionType == DrawActionType.RESIZE_LEFT_BOTTOM)
					{
						// Mirror of the left-top case with right and top anchored; bottom is
						// clamped against the container's bottom edge minus the margin.
						left = tmpObjectInfo.left - MoveDistanceX;
						bottom = tmpObjectInfo.bottom - MoveDistanceY;
						
						tmpStandardWidth = tmpObjectInfo.right - left;
						tmpStandardHeight = bottom - tmpObjectInfo.top;
						
						//최소 너비, 높이 체크
						if(tmpStandardWidth <= tmpMinWidth
						|| tmpStandardHeight <= tmpMinHeight)
						{
							left = tmpObjectInfo.right - tmpMinWidth;
							bottom = tmpObjectInfo.top + tmpMinHeight;
						}
						else
						{
							//비율 체크
							if(tmpRateWidth != -1)
							{
								if(MoveDistanceX > MoveDistanceY)
								{
									tmpStandardHeight = (tmpObjectInfo.right - left) * tmpRateHeight / tmpRateWidth;
									bottom = tmpObjectInfo.top + tmpStandardHeight;
								}
								else
								{
									tmpStandardWidth = (bottom - tmpObjectInfo.top) * tmpRateWidth / tmpRateHeight;
									left = tmpObjectInfo.right - tmpStandardWidth;
								}
							}
							
							//저장 & 화면 이탈 체크
							if (left <= mContainerLeft + tmpPaintMargin)
							{
								left = mContainerLeft + tmpPaintMargin;
								
								if(tmpRateWidth != -1)
								{
									tmpStandardHeight = (tmpObjectInfo.right - left) * tmpRateHeight / tmpRateWidth;
									bottom = tmpObjectInfo.top + tmpStandardHeight;
								}
							}
							if (bottom >= mContainerBottom - tmpPaintMargin)
							{
								bottom = mContainerBottom - tmpPaintMargin;
								
								if(tmpRateWidth != -1)
								{
									tmpStandardWidth = (bottom - tmpObjectInfo.top) * tmpRateWidth / tmpRateHeight;
									left = tmpObjectInfo.right - tmpStandardWidth;
									
									//저장 & 화면 이탈 체크
									if (left <= mContainerLeft + tmpPaintMargin)
									{
										left = mContainerLeft + tmpPaintMargin;
										
										tmpStandardHeight = (tmpObjectInfo.right - left) * tmpRateHeight / tmpRateWidth;
										bottom = tmpObjectInfo.top + tmpStandardHeight;
									}
								}
							}
						}
						
						tmpObjectInfo.left = left;
						tmpObjectInfo.bottom = bottom;
					}
					//ZOOM_RIGHT_BOTTOM
					else if(tmpDrawActionType == DrawActionType.RESIZE_RIGHT_BOTTOM)
					{
						// Both moving edges grow from the anchored top-left corner. With rates
						// 4:3, left 100 and top 100, dragging right to 500 when width drives gives
						// a width of 400, a height of 300 and a bottom of 400.
						right = tmpObjectInfo.right - MoveDistanceX;
						bottom = tmpObjectInfo.bottom - MoveDistanceY;

						tmpStandardWidth = right - tmpObjectInfo.left;
						tmpStandardHeight = bottom - tmpObjectInfo.top;
						
						//최소 너비, 높이 체크
						if(tmpStandardWidth <= tmpMinWidth
						|| tmpStandardHeight <= tmpMinHeight)
						{
							right = tmpObjectInfo.left + tmpMinWidth;
							bottom = tmpObjectInfo.top + tmpMinHeight;
						}
						else
						{
							//비율 체크
							if(tmpRateWidth != -1)
							{
								if(MoveDistanceX > MoveDistanceY)
								{
									tmpStandardHeight = (right - tmpObjectInfo.left) * tmpRateHeight / tmpRateWidth;
									bottom = tmpObjectInfo.top + tmpStandardHeight;
								}
								else
								{
									tmpStandardWidth = (bottom - tmpObjectInfo.top) * tmpRateWidth / tmpRateHeight;
									right = tmpObjectInfo.left + tmpStandardWidth;
								}
							}
							
							//저장 & 화면 이탈 체크
							if (right >= mContainerRight - tmpPaintMargin)
							{
								right = mContainerRight - tmpPaintMargin;
								
								if(tmpRateWidth != -1)
								{
									tmpStandardHeight = (right - tmpObjectInfo.left) * tmpRateHeight / tmpRateWidth;
									bottom = tmpObjectInfo.top + tmpStandardHeight;
								}
							}
							if (bottom >= mContainerBottom - tmpPaintMargin)
							{
								bottom = mContainerBottom - tmpPaintMargin;
								
								if(tmpRateWidth != -1)
								{
									tmpStandardWidth = (bottom - tmpObjectInfo.top) * tmpRateWidth / tmpRateHeight;
									right = tmpObjectInfo.left + tmpStandardWidth;
									
									//저장 & 화면 이탈 체크
									if (right >= mContainerRight - tmpPaintMargin)
									{
										right = mContainerRight - tmpPaintMargin;
										
										tmpStandardHeight = (right - tmpObjectInfo.left) * tmpRateHeight / tmpRateWidth;
										bottom = tmpObjectInfo.top + tmpStandardHeight;
									}
								}
							}
						}
						
						tmpObjectInfo.right = right;
						tmpObjectInfo.bottom = bottom;
					}
					
					// Only frames with an action are queued for the next render pass.
					if(tmpDrawActionType != DrawActionType.NONE)
					{
						synchronized (mDrawActionMap)
						{
							tmpDrawObjectInfoSt.mDrawType = tmpDrawObjectType;
							tmpDrawObjectInfoSt.mObjectInfo = tmpObjectInfo;
							tmpDrawObjectInfoSt.mVertextWidthHeight = mDrowObjectMap.get(objectKey).mVertextWidthHeight;
							tmpDrawObjectInfoSt.mBmpLeftTop = mDrowObjectMap.get(objectKey).mBmpLeftTop;
							tmpDrawObjectInfoSt.mBmpLeftBottom = mDrowObjectMap.get(objectKey).mBmpLeftBottom;
							tmpDrawObjectInfoSt.mBmpRightTop = mDrowObjectMap.get(objectKey).mBmpRightTop;
							tmpDrawObjectInfoSt.mBmpRightBottom = mDrowObjectMap.get(objectKey).mBmpRightBottom;
							tmpDrawObjectInfoSt.mPaint = mDrowObjectMap.get(objectKey).mPaint;
							
							// Storing the new size keeps later move clamps, and the centring in
							// onLayout and run(), in line with the resized rectangle.
							mDrowObjectMap.get(objectKey).mWidth = tmpObjectInfo.right - tmpObjectInfo.left;
							mDrowObjectMap.get(objectKey).mHeight = tmpObjectInfo.bottom - tmpObjectInfo.top;
							
							mDrawActionMap.put(objectKey, tmpDrawObjectInfoSt);
						}
					}
				}
				
				// Resetting the origin makes each ACTION_MOVE apply only the change since the
				// previous event.
				mStartX = (int) event.getX(); 
				mStartY = (int) event.getY();
			}
			else if(event.getAction() ==MotionEvent.ACTION_UP)
			{
				// Ending the gesture clears every action, so further moves change nothing until
				// the next ACTION_DOWN.
				for(int objectKey : mDrowObjectMap.keySet())
				{
					mDrowObjectMap.get(objectKey).mDrawActionType = DrawActionType.NONE;
				}
				
				synchronized (mDrawActionMap)
				{
				}
			}
			
			return true;
		}
	}

	@Override
	@SuppressLint("WrongCall")
	public void run()
	{
		// Render loop that polls every 100 ms while the surface is invalid or nothing is queued.
		// Otherwise it locks the canvas, paints the background and image, lets onDraw paint the
		// queued frames, and posts the result. The reDrawObject call at the start queues every
		// frame so the first pass draws.
		Canvas c = null;
		
		// 이미지 크기
		int tmpImageSizeWidth = 0;
		int tmpImageSizeHeight = 0;
		
		reDrawObject();
		
		while (isItOk == true)
		{
			// lockCanvas returns null while the surface does not exist, so the loop sleeps
			// instead.
			if (mHolder.getSurface().isValid() == false)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				continue;
			}
			
			if(mDrawActionMap.size() <= 0)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				continue;
			}

			c = mHolder.lockCanvas();
			c.drawARGB(255, mBgColorR, mBgColorG, mBgColorB);
			Log.d("rgb test", String.format("R: %d, G : %d, B : %d", mBgColorR, mBgColorG, mBgColorB));
			
			int canvasWidth = c.getWidth(), canvasHeight = c.getHeight();
			
			// Fitting happens on the first drawn frame after mScaleBitmap becomes null.
			if(mScaleBitmap == null)
			{
				if(mOrginalBitmap != null)
				{
					tmpImageSizeWidth = mOrginalBitmap.getWidth();
					tmpImageSizeHeight = mOrginalBitmap.getHeight();
					
					int tmpScaleWidth;
					int tmpScaleHeight;
					
					// Fits to the canvas width first, then to its height if the result is too
					// tall, keeping the aspect ratio in integer pixels. For example, 2000x1000 on
					// a 1080x1920 canvas gives 1080 x 1080*1000/2000 = 540. A 1000x3000 source
					// first gives 1080x3240, then 1920*1080/3240 = 640 wide and 1920 high.
					if(tmpImageSizeWidth != canvasWidth)
					{
						//비율에 따른 높이 체크
						tmpScaleWidth = canvasWidth;
						tmpScaleHeight = tmpScaleWidth * tmpImageSizeHeight / tmpImageSizeWidth;
					}
					else
					{
						tmpScaleWidth = tmpImageSizeWidth;
						tmpScaleHeight = tmpImageSizeHeight;
					}
					
					if(tmpScaleHeight > canvasHeight)
					{
						tmpScaleWidth = canvasHeight * tmpScaleWidth / tmpScaleHeight;
						tmpScaleHeight = canvasHeight;
					}
					
					Bitmap tmpFitBitmap = Bitmap.createScaledBitmap(mOrginalBitmap, tmpScaleWidth, tmpScaleHeight, true);
					mScaleBitmap = tmpFitBitmap;
					mResizeBitmapWidth = tmpFitBitmap.getWidth();
					mResizeBitmapHeight = tmpFitBitmap.getHeight();
					
					tmpImageSizeWidth = tmpFitBitmap.getWidth();
					tmpImageSizeHeight = tmpFitBitmap.getHeight();
					
					
					// bmp출력될 중앙 시작 x좌표
					float startX = canvasWidth / 2 - tmpImageSizeWidth / 2;
					// bmp출력될 중앙 시작 y좌표
					float startY = canvasHeight / 2 - tmpImageSizeHeight / 2;
					
					Log.d("null crop test", String.format("center test ---- canvasWidth : %d, imageWidth : %d", canvasWidth, tmpImageSizeWidth));
					
					// For this step only, the container is the image's area on the canvas, for
					// example (0,690)-(1080,1230) for the 1080x540 fit, so the crop frame is sized
					// to fit inside the picture.
					mContainerLeft = startX;
					mContainerRight = startX + tmpImageSizeWidth;
					mContainerTop = startY;
					mContainerBottom = startY + tmpImageSizeHeight;
					
					RectF bgRectF = new RectF();
					bgRectF.left = mContainerLeft;
					bgRectF.top = mContainerTop;
					bgRectF.right = mContainerRight;
					bgRectF.bottom = mContainerBottom;
					
					// Only the frame under mCropKey is fitted; other frames keep their rectangles.
					if(mDrowObjectMap.size() > 0
					&& mDrowObjectMap.get(mCropKey) != null)
					{
						RectF returnRectF = null;

						returnRectF = checkRectF(bgRectF
								, mDrowObjectMap.get(mCropKey).mWidth
								, mDrowObjectMap.get(mCropKey).mHeight
								, mDrowObjectMap.get(mCropKey).mWidthRate
								, mDrowObjectMap.get(mCropKey).mHeightRate);
						
						mDrowObjectMap.get(mCropKey).mObjectInfo = returnRectF;
						
						{
							float tmpWidth = (returnRectF.right - returnRectF.left);
							float tmpHeight = (returnRectF.bottom - returnRectF.top);
							// Lowering the minimums to the fitted size stops the resize minimum
							// check from snapping the frame back to a size larger than the image.
							mDrowObjectMap.get(mCropKey).mMinWidth = tmpWidth < mDrowObjectMap.get(mCropKey).mMinWidth ? tmpWidth : mDrowObjectMap.get(mCropKey).mMinWidth;
							mDrowObjectMap.get(mCropKey).mMinHeidht = tmpHeight < mDrowObjectMap.get(mCropKey).mMinHeidht ? tmpHeight : mDrowObjectMap.get(mCropKey).mMinHeidht;
							
							mDrowObjectMap.get(mCropKey).mWidth = tmpWidth;
							mDrowObjectMap.get(mCropKey).mHeight = tmpHeight;
						}
						
						// 크롭 영역을 캔버스 중앙에 배치
						mDrowObjectMap.get(mCropKey).mObjectInfo.left = (canvasWidth / 2) - (mDrowObjectMap.get(mCropKey).mWidth / 2);
						mDrowObjectMap.get(mCropKey).mObjectInfo.right = mDrowObjectMap.get(mCropKey).mObjectInfo.left
								+ mDrowObjectMap.get(mCropKey).mWidth;
						
						mDrowObjectMap.get(mCropKey).mObjectInfo.top = (canvasHeight / 2) - (mDrowObjectMap.get(mCropKey).mHeight / 2);
						mDrowObjectMap.get(mCropKey).mObjectInfo.bottom = mDrowObjectMap.get(mCropKey).mObjectInfo.top
								+ mDrowObjectMap.get(mCropKey).mHeight;
						
						reDrawObject();
					}
				}
				else
				{
					Log.d("photo test", String.format("mOrginalBitmap is null"));
					mStartX = canvasWidth;
					mStartY = canvasHeight;						
				}
			}
				
			Bitmap tmpDrawBitmap = mScaleBitmap;
			if(tmpDrawBitmap != null)
			{
				tmpImageSizeWidth = tmpDrawBitmap.getWidth();
				tmpImageSizeHeight = tmpDrawBitmap.getHeight();
			}
			
			// bmp출력될 중앙 시작 x좌표
			float startX = canvasWidth / 2 - tmpImageSizeWidth / 2;
			// bmp출력될 중앙 시작 y좌표
			float startY = canvasHeight / 2 - tmpImageSizeHeight / 2;
			
			// From here on, drags are clamped to the full canvas, not to the image area.
			mContainerLeft = 0;
			mContainerRight = canvasWidth;
			mContainerTop = 0;
			mContainerBottom = canvasHeight;
			
			if(tmpDrawBitmap != null)
			{
				c.drawBitmap(tmpDrawBitmap, startX, startY, null);
			}
			
			// onDraw is called directly on the surface canvas, hence the WrongCall suppression;
			// unlockCanvasAndPost then puts the frame on screen.
			onDraw(c);
			mHolder.unlockCanvasAndPost(c);
		}
	}
	
	/**
	 * Returns a rectangle of the requested size, shrunk if needed to fit inside tmpOrginalRectF,
	 * keeping the rate ratio whenever it shrinks. Width is checked before height. Left is
	 * tmpOrginalRectF.right / 2 minus half the width, and the vertical position is the area's
	 * centre. Example: area (0,690)-(1080,1230), a request of 800x800 and rates 1:1 give a width
	 * of 800 that fits and a height of 800 > 540, so the result is 540x540 at left 540-270 = 270
	 * and top 1230-270-270 = 690.
	 */
	RectF checkRectF(RectF tmpOrginalRectF, float tmpCropMinWidth, float tmpCropMinHeight, float tmpCropRateWidth, float tmpCropRateHeight)
	{
		RectF returnValue = new RectF();
		RectF rectOrginal = new RectF();
		
		float orginalWidht = tmpOrginalRectF.right - tmpOrginalRectF.left;
		float orginalHeight = tmpOrginalRectF.bottom - tmpOrginalRectF.top;
		
		float lastCropWidth = 0;
		float lastCropHeight = 0;
		
		if(tmpCropMinWidth > orginalWidht)
		{
			lastCropWidth = orginalWidht;
			lastCropHeight = (lastCropWidth * tmpCropRateHeight) / tmpCropRateWidth;
		}
		else
		{
			lastCropWidth = tmpCropMinWidth;
			lastCropHeight = tmpCropMinHeight;
		}
		
		// Runs after the width step, so a height derived from the ratio there is also limited to
		// the area.
		if(lastCropHeight > orginalHeight)
		{
			lastCropHeight = orginalHeight;
			lastCropWidth = (lastCropHeight * tmpCropRateWidth) / tmpCropRateHeight;
		}
		
		//left, right
		returnValue.left = (tmpOrginalRectF.right / 2) - (lastCropWidth / 2);
		returnValue.right = returnValue.left + lastCropWidth;
		
		//top, bottom
		returnValue.top = tmpOrginalRectF.bottom - (tmpOrginalRectF.bottom - tmpOrginalRectF.top)  / 2 - lastCropHeight / 2;
		returnValue.bottom = returnValue.top + lastCropHeight;
		
		return returnValue;
	}
}
