/*
 * Turns a JSON flyer layout string into a ComponentReturnSt: a list of component records for the
 * background, bitmap, pictures, text descriptions and shapes, sorted with OrderCompare. The
 * constructor measures the display once and keeps the usable width and the pixel size of 1sp.
 * parse builds one record per section or array element and hands the per-item keys to
 * parseLayoutPx, parseDesc and parseShape. For descriptions, parseLayoutPx must run before
 * parseDesc, because the text size scaling reads the pixel height that parseLayoutPx stores. A
 * JSONException is printed, not rethrown, so the caller may get a partly filled result.
 */
package com.sj.jeondangi.ds.flyers;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.sj.jeondangi.enu.draw.ShapeType;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;
import com.sj.jeondangi.st.flyers.ComponentBmpInfoSt;
import com.sj.jeondangi.st.flyers.ComponentDescInfoSt;
import com.sj.jeondangi.st.flyers.ComponentPicInfoSt;
import com.sj.jeondangi.st.flyers.ComponentReturnSt;
import com.sj.jeondangi.st.flyers.ComponentShapeInfoSt;
import com.sj.jeondangi.util.OrderCompare;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentDs {
	
	/**
	 * JSON key names. The same key, such as "order", "width" or "height", is read at several
	 * levels of the document.
	 */
	final String FIELD_NAME_ORDER				= "order";
	final String FIELD_NAME_BG_INFO 				= "bgInfo";	
	final String FIELD_NAME_PIC_INFO 			= "picInfo";
	final String FIELD_NAME_DESC_INFO 			= "descInfo";
	final String FIELD_NAME_BMP_INFO			= "bmpInfo";
	final String FIELD_NAME_SHAPE_INFO			= "shapeInfo";
	
	final String FIELD_NAME_BG_LINK 				= "bgLink";
	final String FIELD_NAME_BG_NAME 				= "bgName";
	final String FIELD_NAME_BG_CONTENTS_TYPE = "contentsType";
	final String FIELD_NAME_BG_CONTENTS_INDEX= "contentsIndex";
	

	final String FIELD_NAME_WIDTH						= "width";
	final String FIELD_NAME_HEIGHT					= "height";
	final String FIELD_NAME_MARGIN_TOP			= "marginTop";
	final String FIELD_NAME_MARGIN_LEFT			= "marginLeft";

	final String FIELD_NAME_FIELD_NAME	= "fieldName";
	final String FIELD_NAME_FIELD_GROUP	= "fieldGroup";
	final String FIELD_NAME_TEXT_ALIGN	= "textAlign";
	final String FIELD_NAME_TEXT_SIZE	= "textSize";
	final String FIELD_NAME_TEXT_COLOR_A	= "textColorA";
	final String FIELD_NAME_TEXT_COLOR_R	= "textColorR";
	final String FIELD_NAME_TEXT_COLOR_G	= "textColorG";
	final String FIELD_NAME_TEXT_COLOR_B	= "textColorB";
	final String FIELD_NAME_TEXT_FONT	= "textFont";
	final String FIELD_NAME_TEXT_INPUT_TYPE	= "inputType";
	final String FIELD_NAME_TEXT_MAX_LENGTH	= "maxLength";
	final String FIELD_NAME_KR_HINT	= "kr_hint";
	final String FIELD_NAME_EN_HINT	= "en_hint";
	final String FIELD_NAME_ZH_HINT	= "zh_hint";
	final String FIELD_NAME_TEXT_MAX_KR_LENGTH	= "maxKrLength";
	final String FIELD_NAME_TEXT_MAX_EN_LENGTH	= "maxEnLength";
	final String FIELD_NAME_IS_AUTO						= "isAuto";
	
	
	final String FIELD_NAME_LEFT_TOP_RADIUS 		= "leftTopRadius";
	final String FIELD_NAME_LEFT_BOTTOM_RADIUS 	= "leftBottomRadius";
	final String FIELD_NAME_RIGHT_TOP_RADIUS 		= "rightTopRadius";
	final String FIELD_NAME_RIGHT_BOTTOM_RADIUS = "rightBottomRadius";
	final String FIELD_NAME_SHAPE_STYLE 				= "shapeStyle";
	final String FIELD_NAME_BORDER_WIDTH 				= "borderWidth";
	final String FIELD_NAME_DASH_WIDTH 					= "dashWidth";
	final String FIELD_NAME_DASH_GAP	 					= "dashGap";
	final String FIELD_NAME_SHAPE_TYPE					= "shapeType";
	
	/**
	 * Pixel width available for the flyer, set once in the constructor and used as the target
	 * width when layout values are converted from the 720-wide design space.
	 */
	int mDeviceWidth = 0;
	/**
	 * Pixel size of one sp, taken from the test_text_size_1sp dimension resource.
	 */
	int mDevice1Sp = 0;
	
	/**
	 * Takes the full screen width and subtracts margin plus padding on both sides. For example,
	 * 1080px with a 16px margin and 8px padding gives 1080 - (16 + 8) * 2 = 1032.
	 */
	public ComponentDs(Context tmpContext){

		DisplayMetrics outMetics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)tmpContext.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(outMetics);
		
		int margin = tmpContext.getResources().getDimensionPixelOffset(R.dimen.input_type_2_leaflet_bg_margin);
		int padding = tmpContext.getResources().getDimensionPixelOffset(R.dimen.input_type_2_leaflet_bg_padding);
		int devideWidthWithMargin =	outMetics.widthPixels - ((margin + padding)*2);
		mDeviceWidth = devideWidthWithMargin;

		mDevice1Sp = tmpContext.getResources().getDimensionPixelOffset(R.dimen.test_text_size_1sp);
	}
	
	/**
	 * Returns null for a null or empty string, or when the top-level JSON itself fails to parse.
	 * Otherwise it returns a result whose list holds the components read before any failure.
	 * tmpIsConvertPx chooses between scaled device pixels and the raw JSON values for sizes and
	 * margins.
	 */
	public ComponentReturnSt parse(String tmpJsonStr, boolean tmpIsConvertPx){
		
		ComponentReturnSt returnValue = null;
		if(tmpJsonStr != null && tmpJsonStr.equals("") == false){
		try{
			JSONObject obj = new JSONObject(tmpJsonStr);
			returnValue = new ComponentReturnSt();

			// bgInfo is a single object in which every key is optional. Its record goes into the
			// shared list and is also kept directly in mBgInfoSt for quick access.
			if(obj.isNull(FIELD_NAME_BG_INFO) == false){
				ComponentBgInfoSt bgInfoSt = new ComponentBgInfoSt();
				JSONObject itemObj = obj.getJSONObject(FIELD_NAME_BG_INFO);
				if(itemObj.isNull(FIELD_NAME_BG_LINK) == false)
					bgInfoSt.mBgImgLink = itemObj.getString(FIELD_NAME_BG_LINK);
				if(itemObj.isNull(FIELD_NAME_BG_NAME) == false)
					bgInfoSt.mBgImgName = itemObj.getString(FIELD_NAME_BG_NAME);
				if(itemObj.isNull(FIELD_NAME_BG_CONTENTS_TYPE) == false)
					bgInfoSt.mContentsType = itemObj.getString(FIELD_NAME_BG_CONTENTS_TYPE);
				if(itemObj.isNull(FIELD_NAME_BG_CONTENTS_INDEX) == false)
					bgInfoSt.mContentsIndex = itemObj.getInt(FIELD_NAME_BG_CONTENTS_INDEX);				
				if(itemObj.isNull(FIELD_NAME_ORDER) == false)
					bgInfoSt.mOrder = itemObj.getInt(FIELD_NAME_ORDER);
				
				returnValue.mComponentList.add(bgInfoSt);
				returnValue.mBgInfoSt = bgInfoSt;
			}
			
			// bmpInfo carries only an order value, which is enough to place it in the sorted list.
			if(obj.isNull(FIELD_NAME_BMP_INFO) == false){
				ComponentBmpInfoSt bmpInfoSt = new ComponentBmpInfoSt();
				JSONObject itemObj = obj.getJSONObject(FIELD_NAME_BMP_INFO);
				if(itemObj.isNull(FIELD_NAME_ORDER) == false)
					bmpInfoSt.mOrder = itemObj.getInt(FIELD_NAME_ORDER);
				
				returnValue.mComponentList.add(bmpInfoSt);
			}
			
			// picInfo is an array, and each element becomes its own picture record with size,
			// margins and order filled by parseLayoutPx.
			if(obj.isNull(FIELD_NAME_PIC_INFO) == false){
				JSONArray objArr = obj.getJSONArray(FIELD_NAME_PIC_INFO);
				for(int i=0; i < objArr.length(); i++){
					ComponentPicInfoSt picInfoSt = new ComponentPicInfoSt();
					JSONObject itemObj = objArr.getJSONObject(i);
					parseLayoutPx(picInfoSt, itemObj, tmpIsConvertPx);
					returnValue.mComponentList.add(picInfoSt);
				}
			}

			// The order of the two calls matters: parseDesc divides by the original height and
			// multiplies by mHeightPx, which parseLayoutPx has just set.
			if(obj.isNull(FIELD_NAME_DESC_INFO) == false){
				JSONArray objArr = obj.getJSONArray(FIELD_NAME_DESC_INFO);
				for(int i=0; i < objArr.length(); i++){
					ComponentDescInfoSt descInfoSt = new ComponentDescInfoSt();
					JSONObject itemObj = objArr.getJSONObject(i);
					parseLayoutPx(descInfoSt, itemObj, tmpIsConvertPx);
					parseDesc(descInfoSt, itemObj, tmpIsConvertPx);
					returnValue.mComponentList.add(descInfoSt);
				}
			}

			// Each shape element gets the common layout first, then its shape-specific keys from
			// parseShape.
			if(obj.isNull(FIELD_NAME_SHAPE_INFO) == false){
				Log.d("component json test", String.format("FIELD_NAME_SHAPE_INFO start"));
				
				JSONArray objArr = obj.getJSONArray(FIELD_NAME_SHAPE_INFO);
				Log.d("component json test", String.format("FIELD_NAME_SHAPE_INFO cnt : %d", objArr.length()));
				
				for(int i=0; i < objArr.length(); i++){
					ComponentShapeInfoSt shapeInfoSt = new ComponentShapeInfoSt();
					JSONObject itemObj = objArr.getJSONObject(i);
					parseLayoutPx(shapeInfoSt, itemObj, tmpIsConvertPx);
					
					parseShape(shapeInfoSt, itemObj, tmpIsConvertPx);
					returnValue.mComponentList.add(shapeInfoSt);

					Log.d("component json test", String.format("shpae parse return ----- convert width : %d", shapeInfoSt.mWidthPx));
				}
			}
			
			// Sorting runs once, after all sections are added. If a JSONException is thrown
			// earlier, the list is returned unsorted.
			Collections.sort(returnValue.mComponentList, new OrderCompare());			
		}catch(JSONException e){
			e.printStackTrace();			
		}
		}		
		return returnValue;		
	}
	
	/**
	 * The calls in parse compile, so ComponentDescInfoSt and ComponentShapeInfoSt are assignable
	 * to this parameter type. The instanceof test therefore passes for any non-null argument.
	 * Missing keys stay 0.
	 */
	public void parseLayoutPx(ComponentPicInfoSt tmpComponentSt, JSONObject tmpObject, boolean tmpIsConvertPx){
		
		int width = 0;
		int height = 0;
		int marginTop = 0;
		int marginLeft = 0;
		
		if(tmpComponentSt instanceof ComponentPicInfoSt){
			try{
				Log.d("component json test", String.format("parseLayoutPx start : %s", tmpComponentSt.getClass().getName()));
				if(tmpObject.isNull(FIELD_NAME_WIDTH) == false){
					width = tmpObject.getInt(FIELD_NAME_WIDTH);
					
					Log.d("component json test", String.format("class : %s, width : %d", tmpComponentSt.getClass().getName(), width));
				}
				if(tmpObject.isNull(FIELD_NAME_HEIGHT) == false)
					height = tmpObject.getInt(FIELD_NAME_HEIGHT);
				if(tmpObject.isNull(FIELD_NAME_MARGIN_TOP) == false)
					marginTop = tmpObject.getInt(FIELD_NAME_MARGIN_TOP);
				if(tmpObject.isNull(FIELD_NAME_MARGIN_LEFT) == false)
					marginLeft = tmpObject.getInt(FIELD_NAME_MARGIN_LEFT);
				if(tmpObject.isNull(FIELD_NAME_ORDER) == false){
					tmpComponentSt.mOrder = tmpObject.getInt(FIELD_NAME_ORDER);
				}
				
				// Width maps linearly from 720 to mDeviceWidth. Height and margins are scaled by
				// the same factor, convertWidth/width, to keep proportions. For example,
				// mDeviceWidth 1032 with width 360, height 180 and marginTop 40 gives 516, 258 and
				// 57 (20640/360 truncated). A width of 0, including a missing width, makes these
				// divisions throw ArithmeticException, which the JSONException handler does not
				// catch.
				if(tmpIsConvertPx == true){
					// scale from a 720px-wide layout to the available device width
					int convertWidth = (mDeviceWidth*width)/720;
					int convertHeight = (convertWidth*height)/width;
					int convertMarginTop = (convertWidth*marginTop)/width;
					int convertMarginLeft = (convertWidth*marginLeft)/width;
				
					tmpComponentSt.mWidthPx = convertWidth;
					tmpComponentSt.mHeightPx = convertHeight;
					tmpComponentSt.mMarginTopPx = convertMarginTop;
					tmpComponentSt.mMarginLeftPx = convertMarginLeft;
				}else{
					tmpComponentSt.mWidthPx = width;
					tmpComponentSt.mHeightPx = height;
					tmpComponentSt.mMarginTopPx = marginTop;
					tmpComponentSt.mMarginLeftPx = marginLeft;
				}

				Log.d("component json test", String.format("tmpComponentSt.mWidthPx : %d", tmpComponentSt.mWidthPx));
			}catch(JSONException e){
				e.printStackTrace();
				Log.d("component json test", String.format("parseLayoutPx start : %s, exception error : %s", tmpComponentSt.getClass().getName(), e.getMessage()));
			}			
		}
	}
	
	/**
	 * Reads description-specific keys onto a record whose pixel size is already set. The first
	 * JSONException skips every key after it, leaving those fields at their previous values.
	 */
	public void parseDesc(ComponentDescInfoSt tmpComponentSt, JSONObject tmpObject, boolean tmpIsConvertPx){
		if (tmpComponentSt instanceof ComponentDescInfoSt){
			try {
				int orgWidth=0;
				int orgHeight =0;
				// When width is present, height must be present too, or getInt throws and the
				// remaining keys are not read. When width is absent, orgWidth and orgHeight stay
				// 0.
				if(tmpObject.isNull(FIELD_NAME_WIDTH) == false){
					orgWidth = tmpObject.getInt(FIELD_NAME_WIDTH);
					orgHeight = tmpObject.getInt(FIELD_NAME_HEIGHT);
				}
				
				if(tmpObject.isNull(FIELD_NAME_FIELD_NAME) == false){
					tmpComponentSt.mFieldName = tmpObject.getString(FIELD_NAME_FIELD_NAME);
				}

				if(tmpObject.isNull(FIELD_NAME_FIELD_GROUP) == false){
					tmpComponentSt.mFieldGroup = tmpObject.getString(FIELD_NAME_FIELD_GROUP);
				}
				
				if(tmpObject.isNull(FIELD_NAME_TEXT_ALIGN) == false){
					tmpComponentSt.mTextAlign = tmpObject.getInt(FIELD_NAME_TEXT_ALIGN);
				}
				
				if(tmpObject.isNull(FIELD_NAME_TEXT_SIZE) == false){
					// The text size keeps its ratio to the component height. For example, textSize
					// 30, orgHeight 180 and mHeightPx 258 give 30 * 258 / 180 = 43. tmpValue is
					// the same scaling by width and is only logged. An orgHeight or orgWidth of 0
					// throws ArithmeticException here.
					if(tmpIsConvertPx == true){
						int textSize = tmpObject.getInt(FIELD_NAME_TEXT_SIZE);
						tmpComponentSt.mTextSizePx = (textSize*tmpComponentSt.mHeightPx)/orgHeight;
						int tmpValue = (textSize*tmpComponentSt.mWidthPx)/orgWidth;
						
						Log.d("text size test", String.format(" tmpComponentSt.mTextSizePx : %d, (textSize*tmpComponentSt.mHeightPx)/orgHeight : %d", tmpComponentSt.mTextSizePx, tmpValue));
					}else{
						tmpComponentSt.mTextSizePx = tmpObject.getInt(FIELD_NAME_TEXT_SIZE);
					}
				}

				// isAuto is stored as an int, not a boolean.
				if(tmpObject.isNull(FIELD_NAME_IS_AUTO) == false){
					tmpComponentSt.mIsAuto = tmpObject.getInt(FIELD_NAME_IS_AUTO);
				}				
				
				// The colour arrives as four separate channel integers. Each one is optional, so
				// an absent channel leaves that field at its default.
				if(tmpObject.isNull(FIELD_NAME_TEXT_COLOR_A) == false){
					tmpComponentSt.mTextColorA = tmpObject.getInt(FIELD_NAME_TEXT_COLOR_A);
				}

				if(tmpObject.isNull(FIELD_NAME_TEXT_COLOR_R) == false){
					tmpComponentSt.mTextColorR = tmpObject.getInt(FIELD_NAME_TEXT_COLOR_R);
				}				
				
				if(tmpObject.isNull(FIELD_NAME_TEXT_COLOR_G) == false){
					tmpComponentSt.mTextColorG = tmpObject.getInt(FIELD_NAME_TEXT_COLOR_G);
				}				
				
				if(tmpObject.isNull(FIELD_NAME_TEXT_COLOR_B) == false){
					tmpComponentSt.mTextColorB = tmpObject.getInt(FIELD_NAME_TEXT_COLOR_B);
				}				
				
				if(tmpObject.isNull(FIELD_NAME_TEXT_FONT) == false){
					tmpComponentSt.mTextFont = tmpObject.getInt(FIELD_NAME_TEXT_FONT);
				}
				
				if(tmpObject.isNull(FIELD_NAME_TEXT_INPUT_TYPE) == false){
					tmpComponentSt.mTextInputType = tmpObject.getInt(FIELD_NAME_TEXT_INPUT_TYPE);
				}
				
				// Separate maximum lengths for English and Korean input. Each is read only if
				// present.
				if(tmpObject.isNull(FIELD_NAME_TEXT_MAX_EN_LENGTH) == false){
					tmpComponentSt.mTextMaxEnLength = tmpObject.getInt(FIELD_NAME_TEXT_MAX_EN_LENGTH);
				}
				if(tmpObject.isNull(FIELD_NAME_TEXT_MAX_KR_LENGTH) == false){
					tmpComponentSt.mTextMaxKrLength = tmpObject.getInt(FIELD_NAME_TEXT_MAX_KR_LENGTH);
				}
				
				// Hint strings per language (Korean, English, Chinese). Each is optional.
				if(tmpObject.isNull(FIELD_NAME_KR_HINT) == false){
					tmpComponentSt.mKrHint = tmpObject.getString(FIELD_NAME_KR_HINT);
				}
				if(tmpObject.isNull(FIELD_NAME_EN_HINT) == false){
					tmpComponentSt.mEnHint = tmpObject.getString(FIELD_NAME_EN_HINT);
				}
				if(tmpObject.isNull(FIELD_NAME_ZH_HINT) == false){
					tmpComponentSt.mZhHint = tmpObject.getString(FIELD_NAME_ZH_HINT);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			
		}		
	}
	
	/**
	 * Fills the shape-specific fields on a record whose layout parseLayoutPx has already set.
	 */
	public void parseShape(ComponentShapeInfoSt tmpComponentSt, JSONObject tmpObject, boolean tmpIsConvertPx){
		
		if(tmpComponentSt instanceof ComponentShapeInfoSt){
			try{
				// When width is present but height is missing, getInt throws and none of the shape
				// keys below are read.
				if(tmpObject.isNull(FIELD_NAME_WIDTH) == false){
					tmpObject.getInt(FIELD_NAME_WIDTH);
					tmpObject.getInt(FIELD_NAME_HEIGHT);
				}
				
				// Each corner radius is read independently, as the raw JSON integer, whatever
				// tmpIsConvertPx is.
				if(tmpObject.isNull(FIELD_NAME_LEFT_TOP_RADIUS) == false)
					tmpComponentSt.mLeftTopRadius = tmpObject.getInt(FIELD_NAME_LEFT_TOP_RADIUS);
				if(tmpObject.isNull(FIELD_NAME_LEFT_BOTTOM_RADIUS) == false)
					tmpComponentSt.mLeftBottomRadius = tmpObject.getInt(FIELD_NAME_LEFT_BOTTOM_RADIUS);
				if(tmpObject.isNull(FIELD_NAME_RIGHT_TOP_RADIUS) == false)
					tmpComponentSt.mRightTopRadius = tmpObject.getInt(FIELD_NAME_RIGHT_TOP_RADIUS);
				if(tmpObject.isNull(FIELD_NAME_RIGHT_BOTTOM_RADIUS) == false)
					tmpComponentSt.mRightBottomRadius = tmpObject.getInt(FIELD_NAME_RIGHT_BOTTOM_RADIUS);
				
				// 0 means FILL, 1 STROKE and 2 FILL_AND_STROKE. Any other number leaves
				// mShapeStyle as it was.
				if(tmpObject.isNull(FIELD_NAME_SHAPE_STYLE) == false){
					int shapeStyleIndex = tmpObject.getInt(FIELD_NAME_SHAPE_STYLE);
					if(shapeStyleIndex == 0)
						tmpComponentSt.mShapeStyle = Paint.Style.FILL;
					else if(shapeStyleIndex == 1)
						tmpComponentSt.mShapeStyle = Paint.Style.STROKE;
					else if(shapeStyleIndex == 2)
						tmpComponentSt.mShapeStyle = Paint.Style.FILL_AND_STROKE;
				}
				
				// Border width and dash values are also stored unscaled.
				if(tmpObject.isNull(FIELD_NAME_BORDER_WIDTH) == false)
					tmpComponentSt.mBorderWidth = tmpObject.getInt(FIELD_NAME_BORDER_WIDTH);
				
				if(tmpObject.isNull(FIELD_NAME_DASH_WIDTH) == false)
					tmpComponentSt.mDashWidth = tmpObject.getInt(FIELD_NAME_DASH_WIDTH);
				
				if(tmpObject.isNull(FIELD_NAME_DASH_GAP) == false)
					tmpComponentSt.mDashGap = tmpObject.getInt(FIELD_NAME_DASH_GAP);
				
				
				// Indices start at 1: 1 RECT, 2 OVAL, 3 ROUNDRECT. Any other value, 0 included,
				// leaves mShapeType unchanged.
				if(tmpObject.isNull(FIELD_NAME_SHAPE_TYPE) == false){
					int shapeTypeIndex = tmpObject.getInt(FIELD_NAME_SHAPE_TYPE);
					if(shapeTypeIndex == 1){
						tmpComponentSt.mShapeType = ShapeType.RECT;
					}else if(shapeTypeIndex == 2){
						tmpComponentSt.mShapeType = ShapeType.OVAL;
					}else if(shapeTypeIndex == 3){
						tmpComponentSt.mShapeType = ShapeType.ROUNDRECT;
					}
				}
			}
			catch(JSONException e){
				e.printStackTrace();
			}
		}
		
	}	
}
