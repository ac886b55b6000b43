/*
 * Lets the user choose a region of an image, rotate it or change its zoom, and returns the cropped
 * bytes to the calling activity. onCreate reads crop sizes, ratios, a target size and an image
 * source from the intent extras. It then loads a Bitmap in one of four ways, chosen by
 * BEFORE_TYPE: a content URI, a file path, the newest MediaStore image, or raw bytes. The bitmap
 * and a single crop-rectangle description go to a CropImageView, which the rotate, zoom and
 * confirm handlers then drive. onResume and onPause are forwarded to that view, and onDestroy
 * recycles the loaded bitmap.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.contants.CropImageStore;
import com.sj.jeondangi.custom.CropImageView;
import com.sj.jeondangi.enu.draw.DrawObjectType;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.draw.DrawObjectInfoSt;
import com.sj.jeondangi.util.BitmapResize;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;
import com.sj.jeondangi.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image Crop Acti
 * @desc 이미지 사용자가 지정한 임의 크기로 자르고 회전하는 acti
 */
public class CropActi extends Activity {

	// ---------------------------------------------------------------
	// DATA 선언 부
	// --------------------------------------------------------------
	public static final String BITMAP_DATA = "BITMAP_DATA";
	
	public static final String MIN_CROP_WIDTH = "MIN_CROP_WIDTH"; 	// 최소 자를 수 있는 넓이
	public static final String MIN_CROP_HEIGHT = "MIN_CROP_HEIGHT";	// 최소 자를 수 있는 높이
	
	public static final String CROP_WIDTH = "CROP_WIDTH";   	  		// 최초 사용자가 크기 지정한 자르기 영역의 넓이
	public static final String CROP_HEIGHT = "CROP_HEIGHT";			// 최초 사용자가 크기 지정한 자르기 영역의 높이
	
	public static final String RATE_WIDTH = "RATE_WIDTH"; 			// 최초 사용자가 크기 지정한 자르기 영역의 원본 이미지에 대한 넓이 비율
	public static final String RATE_HEIGHT = "RATE_HEIGHT"; 		// 최초 사용자가 크기 지정한 자르기 영역의 원본 이미지에 대한 높이 비율
	
	public static final String RESIZE_WIDTH = "RESIZE_WIDTH"; 		// 자른 후 넓이 결과 값
	public static final String RESIZE_HEIGHT = "RESIZE_HEIGHT"; 	// 자른 후 높이 결과 값
	
	public static final String IMAGE_ID = "IMAGE_ID"; 			// 이미지 절대 경로 or ID
	public static final String BEFORE_TYPE = "BEFORE_TYPE"; 	// 이미지 종류 타입(PIC_TYPE_CONTENTS, PIC_TYPE_MAP, PIC_TYPE_FILE, PIC_TYPE_LAST)
	
	public static String IMAGE_DATA = "IMAGE_DATA";	// 자른 후 결과물 크롭 사진 - byte배열
	
	// ---------------------------------------------------------------
	// 변수 선언부
	// --------------------------------------------------------------
	public static final int PIC_TYPE_CONTENTS = 1; 					// 갤러리, 다른 카메라 같이 Contents Uri인 경우의 BEFORE_TYPE
	public static final int PIC_TYPE_MAP = 2; 						// MAP인 경우의 BEFORE_TYPE - 현재 사용 안함
	public static final int PIC_TYPE_FILE = 3; 						// File 절대경로인 경우의 BEFORE_TYPE
	public static final int PIC_TYPE_LAST = 4; 						// 카메라 직접 촬영인 경우의 BEFORE_TYPE
	
	/**
	 * Used as the crop paint's stroke width; onCreate sets mPaintMargin to half of it.
	 */
	final float mLienWidth = 10; // 자르기 영역 선 두께
	
	TextView mTvTitle, mTvMent, mTvRoation, mTvZoomInOut;
	CropImageView mCropView;
	ImageView mImgBackKey;
	Bitmap mOriginalBitmap;

	/**
	 * mIsZoomOut starts false, so the first zoom tap takes the else branch and sends rate 1.
	 */
	boolean mIsZoomOut, mIsDeliPicType2; // 확대축소 상태 값, 전단지 타입 사진인 경우
	
	Context mContext; // 컨텍스트
	
	/* event handler */
	View.OnClickListener mZoomInOutClick = new View.OnClickListener() {
		// Toggles between two scales. When mIsZoomOut is true the view gets 0.7 and the label
		// switches to the zoom-in string; otherwise it gets 1 and the zoom-out label. The flag
		// flips on every tap.
		@Override
		public void onClick(View v) {
			float rate;
			
			if (mIsZoomOut) {
				rate = 0.7f;
				mIsZoomOut = false;
				mTvZoomInOut.setText(getResources().getString(R.string.crop_zoom_in));
			} else {
				rate = 1f;
				mIsZoomOut = true;
				mTvZoomInOut.setText(getResources().getString(R.string.crop_zoom_out));
			}
			
			mCropView.reSizeBitmap(rate);
		}
	};	

	/**
	 * @desc 확정 버튼 클릭 시
	 * */
	public void saveClick(View v) {
		int qulity = 100;
		
		Log.d("crop image test", String.format("qulity : %d", qulity));
		
		// Quality is fixed at 100 and passed to the view together with 1 and 102400. The returned
		// byte array is kept in the static CropImageStore.mCropImage whatever the source type.
		CropImageStore.mCropImage = mCropView.getCropBitmapBySize(1, qulity, 102400);
		
		Log.d("image info test", String.format("result size : %s",CropImageStore.mCropImage.length));
		
		Intent resultIntent = new Intent();
		
		// Only the raw-bytes source sets mIsBitmap, so only then are the bytes also attached as
		// IMAGE_DATA. For the other sources the result reaches the caller only through
		// CropImageStore.mCropImage.
		if (mIsBitmap) {
			resultIntent.putExtra(IMAGE_DATA, CropImageStore.mCropImage);
		}
		setResult(RESULT_OK, resultIntent);
		
		finish();
	}
	
	/**
	 * @desc Back Key 눌렀을 경우
	 * */
	public void preViewClick(View v) {
		// Finishes without setResult, so the caller receives Activity's default RESULT_CANCELED.
		finish();
	}
	
	/**
	 * @desc 회전 버튼 눌렀을 경우
	 * */
	public void rotationClick(View v) {
		// A return of 0 from the view counts as success. Any other value shows the out-of-memory
		// toast and leaves the zoom state and its label as they were.
		int resultInt = mCropView.roationBitmap();
		
		if (resultInt == 0) {
			// After a successful rotation the flag is forced to true, so the next zoom tap sends
			// 0.7.
			mIsZoomOut = true;
			mTvZoomInOut.setText(getResources().getString(R.string.crop_zoom_out));
		} else {
			Toast.makeText(mContext, R.string.msg_out_of_memory, Toast.LENGTH_SHORT).show();
		}
	}
    
	/* override & Private funtions */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ui_crop_main);
		
		mContext = this;
		
		Log.d("gcf test", String.format("CropActi onCreate"));

		mCropView = (CropImageView) findViewById(R.id.civ_crop);
		mTvMent = (TextView) findViewById(R.id.tv_ment);
		mTvRoation = (TextView) findViewById(R.id.tv_rotation_btn);
		mTvZoomInOut = (TextView) findViewById(R.id.tv_zoom_in_out_btn);
		mTvTitle = (TextView) findViewById(R.id.tv_title_bar_txt);
		mTvZoomInOut.setOnClickListener(mZoomInOutClick);

		// The two asset fonts are applied only when Util.isKorean is true; otherwise the layout's
		// default typefaces remain.
		if (Util.isKorean(mContext)) {
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			Typeface msgTypeFace = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));

			mTvTitle.setTypeface(waveSound);
			mTvMent.setTypeface(msgTypeFace);
		}

		mImgBackKey = (ImageView) findViewById(R.id.img_back);
		mImgBackKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Bundle.getFloat and getInt return 0 for absent keys. An intent without BEFORE_TYPE
		// therefore leaves beforeType at 0 and falls into the raw-bytes branch below, as does an
		// intent with no extras at all.
		float cropWidth = 0, cropHeight = 0;
		float cropMinWidth = 0, cropMinHeight = 0;
		float rateWidth = 0, rateHeight = 0;
		int beforeType = 0, resizeWidth = 0, resizeHeight = 0;
		byte[] bitmapByte = null;
		String imageId = null;
		
		if(getIntent().getExtras() != null){
			cropMinWidth = getIntent().getExtras().getFloat(MIN_CROP_WIDTH);
			cropMinHeight = getIntent().getExtras().getFloat(MIN_CROP_HEIGHT);
			
			cropWidth = getIntent().getExtras().getFloat(CROP_WIDTH);
			cropHeight = getIntent().getExtras().getFloat(CROP_HEIGHT);
			
			rateWidth = getIntent().getExtras().getFloat(RATE_WIDTH);
			rateHeight = getIntent().getExtras().getFloat(RATE_HEIGHT);
			
			imageId = getIntent().getExtras().getString(IMAGE_ID);
			beforeType = getIntent().getExtras().getInt(BEFORE_TYPE);
			
			resizeWidth = getIntent().getExtras().getInt(RESIZE_WIDTH);
			resizeHeight = getIntent().getExtras().getInt(RESIZE_HEIGHT);

			bitmapByte =  getIntent().getExtras().getByteArray(BITMAP_DATA);
			
			Log.d("min crop test", String.format("crop onCreate move minwidth : %f, minHeight : %f", cropMinWidth, cropMinHeight));
			
			if(bitmapByte == null){
				Log.d("photo test", String.format("bitmapByte is null"));
			}
		}else{
			Log.d("photo test", String.format("getIntent().getExtras() is null"));
		}
		
		// Content URI source: orientation and byte size come from MediaStore and steer the
		// sampling and rotation in getOriginalBitmap.
		if(beforeType == PIC_TYPE_CONTENTS){
			Uri uriOriginalBitmap = Uri.parse(imageId);
			String uriSchema = uriOriginalBitmap.getScheme();
			
			int orientation = 0;
			int size = 0;
			
			Log.d("bb2 camera test", String.format("1 ----- imageId is %s", imageId));
			Log.d("bb2 camera test", String.format("beforeType : %d, imageId : %s, uriOriginalBitmap is %s, uriSchema is %s", beforeType, imageId, (uriOriginalBitmap == null) ? "null" : "not null", (uriSchema == null) ? "null" : "not null"));
				
			// Only the content scheme is decoded here. Any other scheme leaves mOriginalBitmap
			// null, which leads to the error dialog below.
			if ((uriSchema != null) && uriSchema.equals(ContentResolver.SCHEME_CONTENT)) {
				// If the cursor is null or empty, orientation and size stay 0, so the image
				// decodes at full resolution with no rotation.
				Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), uriOriginalBitmap, new String[] { MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.SIZE });
	
				if ((cursor != null) && cursor.moveToFirst()) {
					Log.d("bb2 camera test", String.format("cursor start"));
					orientation = cursor.getInt(0);
					size = cursor.getInt(1);
				}
				if (cursor != null) {
					cursor.close();
				}
	
				mOriginalBitmap = getOriginalBitmap(size, orientation, uriOriginalBitmap);
			}
			
			mIsBitmap = false;

			// The three URI, file and newest-image branches hide the guidance text and show the
			// rotate and zoom buttons. The raw-bytes branch does the reverse.
			mTvMent.setVisibility(View.GONE);
			mTvRoation.setVisibility(View.VISIBLE);
			mTvZoomInOut.setVisibility(View.VISIBLE);
		}else if(beforeType == PIC_TYPE_FILE){
			// File path source: no orientation is read, so the image is shown as decoded, without
			// rotation.
			File imgFile = new File(imageId);
			
			if(imgFile != null && imgFile.exists() && imgFile.isFile()){
				mOriginalBitmap = getOriginalBitmapByFile(imgFile);
			}

			mIsBitmap = false;

			mTvMent.setVisibility(View.GONE);
			mTvRoation.setVisibility(View.VISIBLE);
			mTvZoomInOut.setVisibility(View.VISIBLE);
		}else if(beforeType == PIC_TYPE_LAST){
			// The WIDTH and HEIGHT columns are queried only in the API 16+ loader; the older
			// loader sizes the image after decoding instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// For PIC_TYPE_LAST the query has no selection, so imageId is not used. The first
				// row by DATE_ADDED descending, the most recently added image, is loaded.
				mOriginalBitmap = getColumnNameWidthOverJellyBean(beforeType, imageId);
			}else{
				mOriginalBitmap = getColumnNameWidthBelowJellyBean(beforeType, imageId);
			}
			
			mIsBitmap = false;

			mTvMent.setVisibility(View.GONE);
			mTvRoation.setVisibility(View.VISIBLE);
			mTvZoomInOut.setVisibility(View.VISIBLE);
		}else {
			// Raw-bytes source, used for BEFORE_TYPE 0, 2 or any unknown value. The only source
			// whose result is put in the returned intent.
			mIsBitmap = true;
			mOriginalBitmap = ConvertBitmapToByteArr.byteArrayToBitmap(bitmapByte);

			mTvMent.setVisibility(View.VISIBLE);
			mTvRoation.setVisibility(View.GONE);
			mTvZoomInOut.setVisibility(View.GONE);
		}
		
		// Any branch that ends with null shows a non-cancelable dialog whose OK finishes the
		// activity. The crop view is then never given an image or a crop object.
		if(mOriginalBitmap == null){
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
            alt_bld.setMessage(R.string.message_crop_not_image)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});
			AlertDialog alert = alt_bld.create();
			alert.show();
		}else{
			// The handle bitmap's width alone sets mVertextWidthHeight, and the same bitmap is
			// used for all four corners.
			Bitmap resizePoint = ((BitmapDrawable)getResources().getDrawable(R.drawable.ic_resize_point)).getBitmap();
			
			int resizePointWidthHeight = resizePoint.getWidth();
			
			DrawObjectInfoSt cropObject = new DrawObjectInfoSt();
			
			cropObject.mKey = 1;
			cropObject.mPaint = new Paint();
			cropObject.mPaint.setDither(true);
			cropObject.mPaint.setColor(getResources().getColor(R.color.color_crop_line));
			cropObject.mPaint.setStyle(Paint.Style.STROKE);
			cropObject.mPaint.setStrokeWidth(mLienWidth);
			
			// A stroke is drawn centred on its path, so half the width (10 / 2 = 5) is the part
			// reaching beyond the rectangle edge.
			cropObject.mPaintMargin = mLienWidth/2;
			
			// Sizes, minimums and ratios are passed from the intent extras unchanged, so absent
			// extras reach the view as 0.
			cropObject.mHeight = cropHeight;
			cropObject.mWidth = cropWidth;
			
			cropObject.mMinHeidht = cropMinHeight;
			cropObject.mMinWidth = cropMinWidth;
			
			cropObject.mHeightRate = rateHeight;
			cropObject.mWidthRate = rateWidth;
			
			cropObject.mDrawType = DrawObjectType.DRAW;
			
			cropObject.mVertextWidthHeight = resizePointWidthHeight;
			
			cropObject.mBmpLeftBottom = resizePoint;
			cropObject.mBmpLeftTop = resizePoint;
			
			cropObject.mBmpRightBottom =  resizePoint;
			cropObject.mBmpRightTop = resizePoint;

			cropObject.mResizeWidth = resizeWidth;
			cropObject.mResizeHeight = resizeHeight;
			
			Log.d("crop image test", String.format("resizeWidth : %d, resizeHeight : %d", resizeWidth, resizeHeight));

			// Only the exact pair 670 by 640 sets mIsDeliPicType2; any other target size leaves it
			// false.
			if(resizeWidth == 670 && resizeHeight == 640){
				mIsDeliPicType2 = true;
				
				Log.d("crop image test", String.format("delivery leaflet is"));
			}
			
			// The background colour and original image are set before the crop object is added.
			mCropView.setBgColor(getResources()
					.getColor(R.color.color_bg_default_color));
			mCropView.setOriginalImage(mOriginalBitmap);
			mCropView.addDrawObject(cropObject);
		}
	}
	
	/**
	 * Each onCreate source branch sets this flag; it is true only for the raw-bytes source and is
	 * read by saveClick.
	 */
	public boolean mIsBitmap = false;
	
	/**
	 * Decodes a content URI as ARGB_8888, using tmpSize as the byte size for the sampling choice,
	 * then rotates by tmpOrientation degrees. For example, size 2,000,000 exceeds 1,048,576, so
	 * inSampleSize is 7. The decoder rounds this down to a power of two, 4, and a 4000x3000 image
	 * decodes to 1000x750. If opening or decoding fails, the stack trace is printed and null is
	 * returned, which also skips rotation.
	 */
	public Bitmap getOriginalBitmap(int tmpSize, int tmpOrientation, Uri tmpUri) {
		Bitmap returnValue = null;
		Bitmap retateImg;
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		Log.d("onActivity test", String.format("tmpSize : %d", tmpSize));
		
		try {
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			if (tmpSize > 1024 * 1024) {
				options.inSampleSize = 7;
			} else {
				options.inSampleSize = 1;
			}

			InputStream input = getContentResolver().openInputStream(tmpUri);
			returnValue = BitmapFactory.decodeStream(input, null, options);

			input.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Rotation builds a new filtered bitmap. On an Exception or OutOfMemoryError the unrotated
		// decode is returned instead, so a successful decode always yields some image.
		if (tmpOrientation > 0 && returnValue != null) {
			retateImg = returnValue;
			try {
				Matrix matrix = new Matrix();
				matrix.postRotate(tmpOrientation);
				returnValue = Bitmap.createBitmap(retateImg, 0, 0,
						retateImg.getWidth(), retateImg.getHeight(), matrix, true);
			} catch (Exception e) {
				Log.d("OutOfMemoryError test", String.format("catch(Exception e)"));
				returnValue = retateImg;
			} catch (OutOfMemoryError e) {
				Log.d("OutOfMemoryError test", String.format("catch(OutOfMemoryError e)"));
				returnValue = retateImg;
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Uses the same 1 MiB threshold as getOriginalBitmap, based on File.length. There is no
	 * orientation handling, and an undecodable file yields null from decodeFile.
	 */
	public Bitmap getOriginalBitmapByFile(File tmpImgFile) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		long fileSize = tmpImgFile.length();
		
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		if (fileSize > 1024 * 1024) {
			options.inSampleSize = 7;
		} else {
			options.inSampleSize = 1;
		}
		
		return BitmapFactory.decodeFile(tmpImgFile.getAbsolutePath(), options);
	}
	
	/**
	 * Screen size in pixels: API 13+ uses Display.getSize, older levels use the deprecated width
	 * and height getters.
	 */
	public Point getDisplay_2() {
		Point returnValue = null;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			//허니콤 부터는 display method 변경됨
			returnValue = getDisplayOverHoneycom();
		} else {
			returnValue = getDisplayBelowHoneyCom();
		}
			
		return returnValue;
	}
	
	@TargetApi(13)
	public Point getDisplayOverHoneycom() {
		Point returnValue = new Point();
		Display display = getWindowManager().getDefaultDisplay();

		display.getSize(returnValue);
		
		return returnValue;
	}
	
	@SuppressWarnings("deprecation")
	public Point getDisplayBelowHoneyCom() {
		Point returnValue = new Point();
		Display display = getWindowManager().getDefaultDisplay();

		returnValue.x = display.getWidth();
		returnValue.y = display.getHeight();
		
		return returnValue;
	}
	
//	orientation 값
//	0 : 회전X
//	90 : 90 or -270
//	180 : 180 or -180
//	270 : 270 or -90
	
	@TargetApi(16)
	public Bitmap getColumnNameWidthOverJellyBean(int tmpBeforeType, String tmpSearchValue){
		// API 16+ loader. It queries one MediaStore row, computes a target box that fits the
		// screen while keeping the aspect ratio, asks BitmapResize for a thumbnail of that size,
		// and finally rotates it. A null or empty cursor returns null.
		Bitmap returnValue = null;
		
		Cursor cursor;
		
		// Three selections: PIC_TYPE_LAST takes all images newest first and ignores
		// tmpSearchValue; PIC_TYPE_FILE matches the DATA path; anything else matches _ID. onCreate
		// only calls this with PIC_TYPE_LAST.
		if (tmpBeforeType == PIC_TYPE_LAST) {
			Log.d("photo test", String.format("if( tmpBeforeType == PIC_TYPE_LAST)"));
			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.ImageColumns.SIZE,
							MediaStore.Images.ImageColumns.WIDTH,
							MediaStore.Images.ImageColumns.HEIGHT,
							MediaStore.Images.ImageColumns.ORIENTATION }, null, null,
					MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
		} else if (tmpBeforeType == PIC_TYPE_FILE) {
			Log.d("photo test", String.format("tmpBeforeType == PIC_TYPE_FILE"));
			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.ImageColumns.SIZE,
							MediaStore.Images.ImageColumns.WIDTH,
							MediaStore.Images.ImageColumns.HEIGHT,
							MediaStore.Images.ImageColumns.ORIENTATION },
					String.format("%s = ?",
							MediaStore.Images.ImageColumns.DATA),
					new String[] { String.valueOf(tmpSearchValue) }, null);
		} else {
			Log.d("photo test", String.format("else if(tmpBeforeType == PIC_TYPE_FILE) else"));
			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.ImageColumns.SIZE,
							MediaStore.Images.ImageColumns.WIDTH,
							MediaStore.Images.ImageColumns.HEIGHT,
							MediaStore.Images.ImageColumns.ORIENTATION },
					String.format("%s = ?",
							MediaStore.Images.ImageColumns._ID),
					new String[] { String.valueOf(tmpSearchValue) }, null);
		}
		
		// Only the first row is used; the columns are read by position in projection order.
		if (cursor != null && cursor.moveToFirst()) {
			String imagePath = null;
			long size = 0;
			int imageWidth = 0;
			int imageHeight = 0;
			int orientation = 0;
			
			imagePath = cursor.getString(0);//file path
			size = cursor.getLong(1);//size
			imageWidth = cursor.getInt(2);//width
			imageHeight = cursor.getInt(3);//height
			orientation = cursor.getInt(4);//orientation
			
			Point displySize = getDisplay_2();
			int width = displySize.x;
			int height = displySize.y;
			
			Bitmap tmpImg = null;
			
			int picWidth = width;
			int picHeight = height;
			
			// The screen box is swapped when the image will be rotated afterwards, so the rotated
			// result fits the real screen.
			if (orientation > 0) {
				picWidth = height;
				picHeight = width;
			}
			
			int resultWidth;
			int resultHeight;
			
			// A width of 0 from MediaStore gives no ratio to keep, so the whole box is requested.
			if (imageWidth == 0) {
				resultWidth = picWidth;
				resultHeight = picHeight;
			}else{
				// Example: a 1080x1920 screen with orientation 90 gives a 1920x1080 box. A
				// 4000x3000 image has 1080 < 4000, so it becomes 1920 x (3000·1920/4000 = 1440).
				// Since 1080 < 1440, it is narrowed to (1920·1080/1440 = 1440) x 1080. Integer
				// division truncates.
				if (width < imageWidth) {
					resultWidth = picWidth;
					resultHeight = imageHeight * resultWidth / imageWidth;
				} else {
					resultWidth = imageWidth;
					resultHeight = imageHeight;
				}
	
				if (picHeight < resultHeight) {
					resultWidth = resultWidth * picHeight / resultHeight;
					resultHeight = picHeight;
				}
			}
			
			tmpImg = BitmapResize.getThumbnail(imagePath, resultWidth, resultHeight);
			
			Log.d("crop size test", String.format("orginal image size : %d, width : %d, height : %d, resize width : %d, resize height : %d", tmpImg.getByteCount(), tmpImg.getWidth(), tmpImg.getHeight(), resultWidth, resultHeight));
			
			// Rotates the thumbnail and recycles the unrotated one only when createBitmap returned
			// a different object.
			if(orientation > 0){
				Matrix matrix = new Matrix();
				matrix.postRotate(orientation);
				returnValue = Bitmap.createBitmap(tmpImg, 0, 0, tmpImg.getWidth(), tmpImg.getHeight(), matrix, true);
				
				if (tmpImg != null && !tmpImg.equals(returnValue) && !tmpImg.isRecycled()) {
					tmpImg.recycle();
				}
			}else{
				returnValue = tmpImg;
			}
		}else{
			Log.d("photo test", String.format("cursor is null"));
		}
		
		// The cursor is closed on every path, including an empty result.
		if (cursor != null) {
			cursor.close();
		}
		
		return returnValue;
	}
	
	/**
	 * Loader for levels below API 16. It queries without WIDTH and HEIGHT, decodes a thumbnail
	 * bounded by the unswapped screen size, and rotates it. It then scales it so the width equals
	 * the screen width, shrinking further if the height would exceed the screen. A null or empty
	 * cursor returns null.
	 */
	public Bitmap getColumnNameWidthBelowJellyBean(int tmpBeforeType, String tmpSearchValue){
		Bitmap returnValue = null;
				
		Cursor cursor;
		
		if (tmpBeforeType == PIC_TYPE_LAST) {
			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.ImageColumns.SIZE,
							MediaStore.Images.ImageColumns.ORIENTATION }, null, null,
					MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
		}else if (tmpBeforeType == PIC_TYPE_FILE) {
			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.ImageColumns.SIZE,
							MediaStore.Images.ImageColumns.ORIENTATION },
					String.format("%s = ?",
							MediaStore.Images.ImageColumns.DATA),
					new String[] { String.valueOf(tmpSearchValue) }, null);
		} else {
			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.ImageColumns.SIZE,
							MediaStore.Images.ImageColumns.ORIENTATION },
					String.format("%s = ?",
							MediaStore.Images.ImageColumns._ID),
					new String[] { String.valueOf(tmpSearchValue) }, null);
		}
		
		if (cursor != null && cursor.moveToFirst()) {
			int orientation = 0;
			int picWidth = 0;
			int picHeight = 0;
		
			int tmpImageWidth = 0;
			int tmpImageHeight = 0;
			
			String imagePath = "";
			long size = 0;
			
			imagePath = cursor.getString(0);//file path
			size = cursor.getLong(1);//size
			orientation = cursor.getInt(2);//orientation
			
			Point displySize = getDisplay_2();
			
			picWidth = displySize.x;
			picHeight = displySize.y;
			
			Bitmap tmpRetateImg = null;
			Bitmap tmpImg = null;
			Matrix matrix;
			
			Log.d("image info test", String.format("display width : %d, height : %d, original size : %s", picWidth, picHeight, String.valueOf(size)));
		
			// Unlike the API 16+ path, the screen box is not swapped for orientation here; fitting
			// happens after rotation.
			tmpImg = BitmapResize.getThumbnail(imagePath, picWidth, picHeight);
			
			Log.d("image info test", String.format("resize size : %s, width : %d, height : %d", String.valueOf(ConvertBitmapToByteArr.bitmapToByteArray(tmpImg).length), tmpImg.getWidth(), tmpImg.getHeight()));
			
			if(orientation > 0){
				matrix = new Matrix();
				matrix.postRotate(orientation);
				tmpRetateImg = Bitmap.createBitmap(tmpImg, 0, 0, tmpImg.getWidth(), tmpImg.getHeight(), matrix, true);
				

				if (tmpImg != null && !tmpImg.equals(tmpRetateImg) && !tmpImg.isRecycled()) {
					tmpImg.recycle();
				}
			}else{
				tmpRetateImg = tmpImg;
			}
			
			int imgWidth = tmpRetateImg.getWidth();
			int imgHeight = tmpRetateImg.getHeight();
			
			tmpImageWidth = imgWidth;
			tmpImageHeight = imgHeight;
			
			// Example: on a 480x800 screen, a rotated 600x400 image becomes 480 x (480·400/600 =
			// 320). Since 320 ≤ 800, the final size is 480x320. Narrower images are scaled up to
			// the screen width.
			if(imgWidth != picWidth){
				tmpImageWidth = picWidth;
				tmpImageHeight = tmpImageWidth * imgHeight / imgWidth;
			}
			
			if(tmpImageHeight > picHeight){
				tmpImageWidth = picHeight * tmpImageWidth / tmpImageHeight;
				tmpImageHeight = picHeight;
			}
			
			
			// Filtered scaling. The rotated intermediate is recycled only if createScaledBitmap
			// returned a new object.
			returnValue = Bitmap.createScaledBitmap(tmpRetateImg, tmpImageWidth, tmpImageHeight, true);
			
			if (tmpRetateImg != null && !tmpRetateImg.equals(returnValue) && !tmpRetateImg.isRecycled()) {
				tmpRetateImg.recycle();
			}
		}
		
		if (cursor != null) {
			cursor.close();
		}
		
		return returnValue;
	}
	
	public String getColumnNameWidthBelowJellyBean(){
		String returnValue = "";
				
		return returnValue;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The crop view's resume and pause are tied to the activity lifecycle, called after the
		// superclass methods.
		mCropView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mCropView.pause();
	}
	
    @Override
	protected void onDestroy() {
		// The loaded bitmap is recycled once, before the superclass teardown, and the field is
		// cleared so no later code reuses it.
		if (mOriginalBitmap != null && !mOriginalBitmap.isRecycled()) {
			mOriginalBitmap.recycle();
		}
		
		mOriginalBitmap = null;
		
        super.onDestroy();
    }
}
