/*
 * Renders an ordered list of leaflet draw items onto a new bitmap and returns it. Each item is
 * routed by its runtime type (text, shape or image) to one shared CommonLeafletDraw, so later
 * items paint over earlier ones. Items of any other type are skipped.
 */
package com.sj.jeondangi.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sj.jeondangi.st.draw.DrawTypeOfLeaflet;
import com.sj.jeondangi.st.draw.ImageOfDrawType;
import com.sj.jeondangi.st.draw.ShapeOfDrawType;
import com.sj.jeondangi.st.draw.TextOfDrawType;

import java.util.ArrayList;

public class CommonDrawBgImg {

	public Bitmap getDrawImg(Context tmpContext, ArrayList<DrawTypeOfLeaflet> tmpDrawTypeList){
		// The canvas size is fixed regardless of the items' coordinates, so anything drawn beyond
		// 720 by 1230 pixels is clipped.
		Bitmap returnValue = Bitmap.createBitmap(720, 1230, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(returnValue);
		
		CommonLeafletDraw leafletDraw = new CommonLeafletDraw();
		
		for (int i = 0; i < tmpDrawTypeList.size(); i++) {
			if (tmpDrawTypeList.get(i) instanceof TextOfDrawType) {
					leafletDraw.drawText((TextOfDrawType)tmpDrawTypeList.get(i),canvas);
			}else if(tmpDrawTypeList.get(i) instanceof ShapeOfDrawType){
					leafletDraw.drawShape((ShapeOfDrawType)tmpDrawTypeList.get(i),canvas);
					
			}else if(tmpDrawTypeList.get(i) instanceof ImageOfDrawType){
					leafletDraw.drawImage((ImageOfDrawType)tmpDrawTypeList.get(i),canvas);
			} 
		}
		return returnValue;
	}
}
