/*
 * Builds a row of type images inside rl_layout_type_area for one of three categories and swaps the
 * row when another category is chosen, while the preview image shows a flyer bitmap drawn from the
 * tmp_json.txt asset. onClickType turns a clicked view's tag into a category index and hands it to
 * setTupeArea, which picks that category's view list and resource array; a non-empty list is
 * re-added as is, otherwise new ImageViews are made from the resource ids.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.ConvertStreamToString;
import com.sj.jeondangi.util.DrawFlyers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CreateStep_1 extends Activity{

	Context mContext = null;
	
	/**
	 * Each of the three resource arrays holds twelve ids, so a freshly built row gets twelve
	 * images; the matching view lists below start out null.
	 */
	int[] mArrFlyersTypeResId = { 
			R.drawable.ic_leaflet_shop_none, R.drawable.ic_leaflet_shop_none,
			R.drawable.ic_leaflet_shop_none, R.drawable.ic_leaflet_shop_none,
			R.drawable.ic_leaflet_shop_none, R.drawable.ic_leaflet_shop_none,
			R.drawable.ic_leaflet_shop_none, R.drawable.ic_leaflet_shop_none,
			R.drawable.ic_leaflet_shop_none, R.drawable.ic_leaflet_shop_none,
			R.drawable.ic_leaflet_shop_none, R.drawable.ic_leaflet_shop_none };
	
	int[] mArrColorTypeResId = { R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none,
			R.drawable.ic_leaflet_delivery_none };
	
	int[] mArrPicTypeResId = { R.drawable.ic_leaflet_room_none,
			R.drawable.ic_leaflet_room_none, R.drawable.ic_leaflet_room_none,
			R.drawable.ic_leaflet_room_none, R.drawable.ic_leaflet_room_none,
			R.drawable.ic_leaflet_room_none, R.drawable.ic_leaflet_room_none,
			R.drawable.ic_leaflet_room_none, R.drawable.ic_leaflet_room_none,
			R.drawable.ic_leaflet_room_none, R.drawable.ic_leaflet_room_none,
			R.drawable.ic_leaflet_room_none };
	
	ArrayList<ImageView> mArrFlyersType = null;
	ArrayList<ImageView> mArrColorType = null;
	ArrayList<ImageView> mArrPicType = null;
	
	/**
	 * Starts at -1 so the setTupeArea(0) call in onCreate always builds the first row.
	 */
	int mTypeSelectedIndex = -1;

	LinearLayout mLlDesignType = null;
	
	ImageView mImgFlyersInput = null;
	
	public void onClickType(View tmpView){
		// The tag is turned into text and parsed, so it must be numeric text such as "1"; any
		// other tag throws NumberFormatException.
		int typeSelectedIndex = Integer.valueOf(String.valueOf(tmpView.getTag()));
		setTupeArea(typeSelectedIndex);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_create_step_1);
		
		mContext = this;
		
		mLlDesignType = (LinearLayout) findViewById(R.id.rl_layout_type_area);
		mImgFlyersInput = (ImageView) findViewById(R.id.img_input_sample);
		
		// Done before the asset is read, so the type row exists even when reading fails.
		setTupeArea(0);
		
		
		String jsonStr = "";
		try {
			// If the asset cannot be opened, the exception is printed and jsonStr keeps its
			// initial value, which is still passed to DrawFlyers.
			InputStream is = getAssets().open("tmp_json.txt");
			jsonStr = ConvertStreamToString.getString(is);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mImgFlyersInput.setImageBitmap(DrawFlyers.getFlyersBitmapForInput(jsonStr, mContext));
	}
	
	public void recycleImageView(ImageView tmpView) {

		// After recycle the bitmap can no longer be drawn, so this suits only views whose image
		// will not be shown again; removing the callback stops the drawable from referring back to
		// the view.
		Drawable drawable = tmpView.getDrawable();
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
			Bitmap bitmap = bitmapDrawable.getBitmap();
			bitmap.recycle();
		}

		drawable.setCallback(null);
	}
	
	public void setTupeArea(int tmpSeelectedIndex){
		
		// Choosing the category already shown does nothing.
		if (mTypeSelectedIndex != tmpSeelectedIndex) {
			
			mTypeSelectedIndex = tmpSeelectedIndex;
			
			ArrayList<ImageView> arrTypeImg = null;
			int[] arrResId = null;
			
			// Index 0 takes the flyer set, 1 the color set and 2 the picture set.
			if(mTypeSelectedIndex == 0){
				arrTypeImg = mArrFlyersType;
				arrResId = mArrFlyersTypeResId;
			} else if(mTypeSelectedIndex == 1){
				arrTypeImg = mArrColorType;
				arrResId = mArrColorTypeResId;
			} else if(mTypeSelectedIndex == 2){
				arrTypeImg = mArrPicType;
				arrResId = mArrPicTypeResId;
			}
			
			// A list with views in it is shown again directly; a null or empty one goes to
			// addInitTypeArea together with the resource ids.
			if(arrTypeImg != null && arrTypeImg.size() > 0)
				addTypeArea(arrTypeImg);
			else 
				addInitTypeArea(arrResId, arrTypeImg);
		}
	}
	
	public void addInitTypeArea(int[] tmpArrResId, ArrayList<ImageView> tmpArrImgView){
		
		int arrResIdCnt = tmpArrResId.length;
		
		// One LayoutParams object is shared by every new view, giving each a 20-pixel left margin.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 20;
		
		// Clears the previous category's images before the new ones are added.
		mLlDesignType.removeAllViews();
		
		// When no list is passed in, the new views are collected in a list made here.
		if(tmpArrImgView == null)
			tmpArrImgView = new ArrayList<ImageView>();
		
		for(int i = 0; i < arrResIdCnt; i++){
			
			ImageView addImgView = new ImageView(this);
			
			// setImageResource loads the drawable through the view's context, on every API level.
			addImgView.setImageResource( tmpArrResId[i] );
			addImgView.setLayoutParams(lp);
			// Padding of 20 pixels on every side of each image.
			addImgView.setPadding(20, 20, 20, 20);
			
			tmpArrImgView.add(addImgView);
			
			mLlDesignType.addView(addImgView);
			Log.d("addViewTest", String.format("i : %d", i));
		}
		
	}
	
	public void addTypeArea(ArrayList<ImageView> tmpArrImgView){
		
		int arrCnt = tmpArrImgView.size();
		
		// Views are detached from the layout first; a view that still had a parent could not be
		// added again.
		mLlDesignType.removeAllViews();
		
		for(int i = 0; i < arrCnt; i++){
			// Views go back in list order, which is the order in which they were built.
			mLlDesignType.addView(tmpArrImgView.get(i));
		}
	}
	
}
