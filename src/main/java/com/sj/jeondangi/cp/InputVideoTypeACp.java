/*
 * Manages a video slot of an input form, showing a MediaStore video thumbnail instead of stored
 * picture bytes. A thumbnail id held in mThumbnailId drives the display, with -1 meaning no video.
 * setPic reads that id from the stored description, initThumbNail receives it together with the
 * upload url and YouTube id, and addThumbNail takes it from a new selection. Each path fetches the
 * bitmap through getThumbNail, which recycles the previous bitmap first, and falls back to a
 * message, or to a broken-video icon, when no thumbnail is found. Setting the DELET edit state
 * clears the id and the upload details.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;

public class InputVideoTypeACp extends InputPicCommon {
	Context mContext = null;
	TextView mTvMsg = null;
	Bitmap mThumbNail = null;
	/**
	 * The value -1 marks that no video is chosen; initThumbNail tests for it, and getContentId
	 * returns it unchanged.
	 */
	long mThumbnailId = -1;
	String mContentsUrl = "";
	String mContentsUtubeId = "";
	int mPaddingDpToPx = 0;
	ImageView mImgIconPlay = null;
	
	public InputVideoTypeACp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex) {
		super(tmpRoot);
		mContext = tmpContext;
		mTagIndex = tmpIndex;
		
		mImgPic = (ImageView)tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView)tmpRoot.findViewById(R.id.img_pic_del);
		mImgIconPlay = (ImageView)tmpRoot.findViewById(R.id.img_ic_paly);
		mTvMsg = (TextView)tmpRoot.findViewById(R.id.tv_msg_not_exist);
		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
		// This pixel padding surrounds the broken-video icon, while a real thumbnail is shown with
		// zero padding.
		mPaddingDpToPx = mContext.getResources().getDimensionPixelOffset(R.dimen.input_type_2_pic_padding);
	}
	
	/**
	 * xml에 정의되어있는 width height 를 수정하기 위한 생성자.
	 */
	public InputVideoTypeACp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex, int tmpLeafletType) {
		super(tmpRoot);
		mContext = tmpContext;
		mTagIndex = tmpIndex;
		
		mImgPic = (ImageView)tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView)tmpRoot.findViewById(R.id.img_pic_del);
		mImgIconPlay = (ImageView)tmpRoot.findViewById(R.id.img_ic_paly);
		mTvMsg = (TextView)tmpRoot.findViewById(R.id.tv_msg_not_exist);
		
		// The picture view's XML size is replaced by a width fitted to the screen and a height in
		// a fixed ratio.
		RelativeLayout.LayoutParams lp = getLayoutParams(tmpLeafletType);
		
		mImgPic.setLayoutParams(lp);
		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
		mPaddingDpToPx = mContext.getResources().getDimensionPixelOffset(R.dimen.input_type_2_pic_padding);
	}

	@Override
	public void setInputFilter(Context tmpContext, int tmpMaxLength, int tmpMaxMsgResId) {
	}

	@Override
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {
	}

	@Override
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {
		Log.d("not exist video  test", String.format("setPic ---- mPaddingDpToPx : %d", mPaddingDpToPx));
		
		mId = tmpPicColumnSt.mId;
		Log.d("not exist video  test", String.format("setPic tmpPicColumnSt.mDesc1 : %s", tmpPicColumnSt.mDesc1));
		
		// The thumbnail id is stored as a decimal string in mDesc1, and a non-numeric value makes
		// Long.valueOf throw NumberFormatException.
		if(tmpPicColumnSt.mDesc1 != null && !tmpPicColumnSt.mDesc1.equals("")) {
			mThumbnailId = Long.valueOf(tmpPicColumnSt.mDesc1);
			
			getThumbNail(mThumbnailId);
			
			if(mThumbNail != null) {
				mImgPic.setScaleType(ImageView.ScaleType.FIT_CENTER); 
				mImgPic.setImageBitmap(mThumbNail);
				mImgPic.setPadding(0, 0, 0, 0);
			} else {
				mImgPic.setImageBitmap(null);
				mTvMsg.setVisibility(View.VISIBLE);
			}
			
			// The slot counts as filled whenever an id was present, even if its thumbnail could
			// not be loaded.
			mPicEditState = PicEditState.EXIST;
		}
		mPicOfByte = tmpPicColumnSt.mPic;
	}
	
	@Override
	public String getDesc1Txt() {
		return "";
	}

	@Override
	public String getDesc2Txt() {
		return "";
	}

	@Override
	public CropOptionSt getCropOptionSt() {
		return null;
	}
	
	/**
	 * video 업로드시 사용되어지는 동영상의 경로 정보를 초기화 한다.
	 **/
	@Override
	public void initThumbNail(long tmpThumbnailId, String tmpContentsUrl, String tmpContentsUtubeId) {
		// The url and YouTube id are stored even when the id is -1 and nothing is shown.
		mThumbnailId = tmpThumbnailId;
		mContentsUrl = tmpContentsUrl;
		mContentsUtubeId = tmpContentsUtubeId;
		
		Log.d("not exist video  test", String.format("initThumbNail ---- mPaddingDpToPx : %d, mThumbnailId : %d", mPaddingDpToPx, mThumbnailId));
		
		if(mThumbnailId>-1) {

			getThumbNail(mThumbnailId);
			
			if(mThumbNail != null) {
				mImgPic.setScaleType(ImageView.ScaleType.FIT_CENTER); 
				mImgPic.setImageBitmap(mThumbNail);
				mImgPic.setPadding(0, 0, 0, 0);
				mImgIconPlay.setVisibility(View.VISIBLE);
			} else {
				mImgPic.setImageBitmap(null);
				mImgPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_video_broken));
				mImgPic.setPadding(mPaddingDpToPx, mPaddingDpToPx, mPaddingDpToPx, mPaddingDpToPx);
				mTvMsg.setVisibility(View.VISIBLE);
				mImgIconPlay.setVisibility(View.GONE);
			}
			
			mPicEditState = PicEditState.EXIST;
		}
	}
	
	/**
	 * 사용자가 선택한 동영상 정보를 ui에 셋팅한다.
	 **/
	public void addThumbNail(long tmpThumbnailId) {
		
		getThumbNail(tmpThumbnailId);
		
		Log.d("not exist video  test", String.format("addThumbNail ---- mPaddingDpToPx : %d", mPaddingDpToPx));
		
		// The new id is adopted only if its thumbnail loads. On failure the previous id is kept,
		// even though getThumbNail has already recycled that id's bitmap.
		if(mThumbNail != null) {
			mThumbnailId = tmpThumbnailId;
			mTvMsg.setVisibility(View.GONE);
			mImgPic.setScaleType(ImageView.ScaleType.FIT_CENTER); 
			mImgPic.setImageBitmap(mThumbNail);
			mImgPic.setPadding(0, 0, 0, 0);
			mImgIconPlay.setVisibility(View.VISIBLE);
		} else {
			mImgPic.setImageBitmap(null);
			mImgPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_video_broken));
			mImgPic.setPadding(mPaddingDpToPx, mPaddingDpToPx, mPaddingDpToPx, mPaddingDpToPx);
			mTvMsg.setVisibility(View.VISIBLE);
			mImgIconPlay.setVisibility(View.GONE);
		}
	}
	
	@Override
	public long getContentId() {
		return mThumbnailId;
	}
	
	/**
	 * video 업로드시 사용되어지는 동영상의 업로드된 경로 정보를 리턴한다.
	 **/
	@Override
	public String getContentsUrl() {
		return mContentsUrl;
	}
	
	/**
	 * video 업로드시 사용되어지는 동영상의 업로드된 youtube id 입니다.
	 * **/
	@Override
	public String getContentsUtubeId() {
		return mContentsUtubeId;
	}
	
	/**
	 * Fetches the MINI_KIND thumbnail for a MediaStore video id, and the result is null when none
	 * can be produced. The old bitmap is released first, so only one bitmap is held at a time.
	 */
	private void getThumbNail(long tmpThumbnailId) {
		recycleBitmap();
		
		mThumbNail = MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), tmpThumbnailId, MediaStore.Video.Thumbnails.MINI_KIND, null);
	}
	
	public void recycleBitmap() {
		if(mThumbNail != null) {
			// The view drops its bitmap before recycle so that it never draws a recycled bitmap,
			// which Android rejects with an exception.
			if(mImgPic != null) { 
				mImgPic.setImageBitmap(null);
			}
			
			mThumbNail.recycle();
			mThumbNail = null;
		}
	}
	
	@Override
	public void setPicEditState(PicEditState tmpPicEditState) {
		super.setPicEditState(tmpPicEditState);
		
		// Deleting resets the id to -1 and empties the upload url and YouTube id, so getContentId
		// and the url getters report no video.
		if(tmpPicEditState == PicEditState.DELET) {
			mTvMsg.setVisibility(View.GONE);
			mImgIconPlay.setVisibility(View.GONE);
			mThumbnailId = -1;
			mContentsUrl = "";
			mContentsUtubeId = "";
		}
	}
	
	/**
	 * @param LeafletType 리플렛 타입.
	 * **/
	private RelativeLayout.LayoutParams getLayoutParams(int LeafletType) {
		int leafletMarginDpToPx = mContext.getResources().getDimensionPixelOffset(R.dimen.input_type_2_leaflet_bg_margin);
		int leafletBgPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.input_type_2_leaflet_bg_padding);
		
		int videoWidth_leaflet_a = 670; // 원본 가로 px
		int videoHeight_leaflet_a = 503; // 원본 세로 px
		
		int videoWidth_leaflet_abc = videoWidth_leaflet_a; // 원본 가로 px
		int videoHeight_leaflet_abc = videoHeight_leaflet_a; // 원본 세로 px
		
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		int deviceWidthPx = metrics.widthPixels; // 디바이스의 가로 px
		int leafletMarginHW = leafletMarginDpToPx + leafletBgPadding; // 리플렛의 margin 크기
		// The leaflet width is the screen width minus the margin plus padding on both sides.
		int perLeafletWidth = (deviceWidthPx - (leafletMarginHW * 2)); // 리플렛의 가로 크기
		
		int videoWidth = perLeafletWidth;
		// The height keeps the 670:503 ratio using integer division. For example, a 1080 px screen
		// with 40 px per side gives a width of 1000 and a height of 503000/670, truncated to 750.
		int videoHeight = (perLeafletWidth * videoHeight_leaflet_abc)/videoWidth_leaflet_abc;
		
		RelativeLayout.LayoutParams returnValue = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
		returnValue.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		return returnValue;
	}
}
