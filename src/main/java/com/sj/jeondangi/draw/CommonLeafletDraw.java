/*
 * Draws text, shapes and images onto a canvas the caller supplies, each positioned inside a box
 * given by mX, mY, mWidth and mHeight. drawText builds a Paint from the item and then either lays
 * out one line or wraps words into lines. For a single line it uses getTextLayout, or
 * getAutoTextLayout to shrink the text to fit. Both measuring methods change the text size of the
 * Paint they are given, and drawText then draws with that same Paint. drawShape aligns an
 * mObjWidth by mObjHeight shape inside its box, and drawImage draws a bitmap once and then drops
 * it.
 */
package com.sj.jeondangi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Log;

import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.enu.draw.ShapeType;
import com.sj.jeondangi.enu.draw.VerticalityAlign;
import com.sj.jeondangi.st.draw.ImageOfDrawType;
import com.sj.jeondangi.st.draw.LayoutInfoSt;
import com.sj.jeondangi.st.draw.ShapeOfDrawType;
import com.sj.jeondangi.st.draw.TextOfDrawType;

import java.util.ArrayList;

public class CommonLeafletDraw {
	/**
	 * Counts the single-line texts drawn by this instance; it is only incremented here.
	 */
	int countIdnex = 0;
	int[] arrColor = new int[] {
			Color.GREEN,
			Color.BLUE
	};
	
	/**
	 * Canvas.drawText takes a baseline y, so every branch below turns the box top mY into a
	 * baseline.
	 */
	public void drawText(TextOfDrawType tmpTxtType, Canvas tmpCanvas){
		Paint paint = new Paint();
		float startX = tmpTxtType.mX;
		float startY = tmpTxtType.mY;
		LayoutInfoSt layoutInfo = new LayoutInfoSt();
		
		paint.setAntiAlias(true);
		paint.setColor(tmpTxtType.mTxtColor);
		paint.setTextSize(tmpTxtType.mTxtSize);
		paint.setStyle(tmpTxtType.mShapeStyle);
		
		// Stroke width is applied only for STROKE; other styles keep the default width.
		if(tmpTxtType.mShapeStyle == Paint.Style.STROKE){
			paint.setStrokeWidth(tmpTxtType.mStrokWidth);
			Log.d("stroke test", String.format("in stroke width : %s", String.valueOf(tmpTxtType.mStrokWidth)));
		}
		Log.d("stroke test", String.format("stroke width : %s", String.valueOf(tmpTxtType.mStrokWidth)));
		
		// mTypefaceBolde is the style flag passed to Typeface.create; a null family falls back to
		// sans serif.
		if(tmpTxtType.mTypeFace == null){
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, tmpTxtType.mTypefaceBolde));
		}
		else
			paint.setTypeface(Typeface.create(tmpTxtType.mTypeFace, tmpTxtType.mTypefaceBolde));
		
		float tmpdescent;
		if(tmpTxtType.mIsMultiLine == false) {
			// Auto size shrinks the paint's text size to fit the box minus mMargin, and the draw
			// call below uses that shrunk size.
			if(tmpTxtType.mIsAutoTxtSize){
				layoutInfo = getAutoTextLayout(tmpTxtType, paint);
			}else{
				layoutInfo = getTextLayout(tmpTxtType, paint);
			}
			// Read after layout so the descent matches the text size that the layout step left on
			// the paint.
			tmpdescent = paint.getFontMetrics().descent;
			
			if(tmpTxtType.mVerticalityAlig == VerticalityAlign.MIDDLE){
				// Text fits: baseline = mHeight - (mHeight - layoutHeight)/2 - descent. For
				// example, with a height of 100, a layout of 60 and a descent of 10, it is 100 -
				// 20 - 10 = 70 below mY.
				if( ( (tmpTxtType.mHeight) - (layoutInfo.mLayoutHeight)) > 0){
					startY += (tmpTxtType.mHeight)- (((tmpTxtType.mHeight) - (layoutInfo.mLayoutHeight ))/2)
							-tmpdescent;
				}else{
					// Text taller than the box: with a height of 40, a layout of 60 and a descent
					// of 10, this gives -5 and then +40, so the baseline ends 35 below mY.
					startY -= ((layoutInfo.mLayoutHeight ) - (tmpTxtType.mHeight))/2/2;
					startY += (layoutInfo.mLayoutHeight )- ((layoutInfo.mLayoutHeight ) -(tmpTxtType.mHeight))/2
							-tmpdescent;
				}
				
			} else if(tmpTxtType.mVerticalityAlig == VerticalityAlign.BOTTOM){
				
					// The baseline sits on the box's bottom edge, so descenders extend below it.
					startY += (tmpTxtType.mHeight );
			} else {
					// TOP and any other value: when the text fits, the expression reduces to
					// layoutHeight - descent; otherwise it uses the same arithmetic as MIDDLE.
					if( (tmpTxtType.mHeight - layoutInfo.mLayoutHeight)>0)
					{
							startY += (tmpTxtType.mHeight) - ( (tmpTxtType.mHeight) - (layoutInfo.mLayoutHeight))
									-tmpdescent;
					}
					else
					{
						startY -= ((layoutInfo.mLayoutHeight ) - (tmpTxtType.mHeight))/2/2;
						startY += (layoutInfo.mLayoutHeight )- ((layoutInfo.mLayoutHeight ) -(tmpTxtType.mHeight))/2
								-tmpdescent;
					}
			}
			
			if(tmpTxtType.mHorizontalityAlig == HorizontalityAlign.CENTER){
				// With a width of 300 and text 200 wide, this shifts right by 50; text wider than
				// the box gets a negative shift.
				startX = startX + (tmpTxtType.mWidth-layoutInfo.mLayoutWidth)/2;
			} else if(tmpTxtType.mHorizontalityAlig == HorizontalityAlign.RIGHT){
				startX = startX + (tmpTxtType.mWidth - layoutInfo.mLayoutWidth);
			}else{
				//LEFT 또는 넘어오지 않을 경우 LEFT 동작
			}
			
			paint.setColor(tmpTxtType.mTxtColor);
			tmpCanvas.drawText(tmpTxtType.mText, startX, startY, paint);
			countIdnex += 1;
		}else{
		//multiline 
			
			float tmpWidth = paint.measureText(tmpTxtType.mText); 
			if(tmpTxtType.mWidth < tmpWidth){
				ArrayList<String> arrListTxt = new ArrayList<String>();
				String tmpData = "";
				String tmpWidthData = "";
				// Greedy wrap on single spaces. A word that pushes the candidate line past mWidth
				// starts a new line, unless the current line is empty, so an over-wide word gets
				// its own line. The last candidate is added after the loop's final word. Example:
				// width 100, three 40-wide words and 10-wide spaces give "aa bb " and "cc".
				String[] arrWord = tmpTxtType.mText.split(" ");
				int idx = 0;
				for(int i = 0; i < arrWord.length; i++){
					tmpWidthData = tmpWidthData + arrWord[i];
					tmpWidth = paint.measureText(tmpWidthData);
					
					if(tmpTxtType.mWidth < tmpWidth && tmpData.length() > 0){
						arrListTxt.add(tmpData);
						idx = tmpData.length() - arrWord[i].length();
						tmpData =  arrWord[i]; 
						tmpWidthData = arrWord[i];
					}else{
						tmpData += arrWord[i];
					}
					
					if(i < arrWord.length -1){
						tmpWidthData = tmpWidthData + " ";
						tmpData += " ";
					}
					
					if(i >= arrWord.length -1){
						arrListTxt.add(tmpWidthData);
					}
				}
				
				int lineCount = arrListTxt.size();
				tmpWidth = paint.measureText(arrListTxt.get(0));
				Paint.FontMetrics tmpFontMatrics = paint.getFontMetrics();
				tmpdescent = tmpFontMatrics.descent;
				// Line height is the full top-to-bottom span of the font metrics.
				float gapHeight = (-1 * tmpFontMatrics.top) + tmpFontMatrics.bottom;
				// Centres the block of lines vertically. Each line adds gapHeight - descent before
				// drawing and adds descent back after, so lines are gapHeight apart. For example,
				// with a height of 200, two lines, a gap of 50 and a descent of 10, the baselines
				// fall 80 and 130 below mY. Alignment settings are not used in this path.
				startY += ((tmpTxtType.mHeight - (lineCount * gapHeight))/2) - tmpFontMatrics.descent;
				for(int i = 0; i < arrListTxt.size(); i++){
					startY += gapHeight - tmpdescent;
					tmpCanvas.drawText(arrListTxt.get(i).trim(), startX, startY, paint);
					startY += tmpFontMatrics.descent;
				}
			}else{
				// layoutInfo here is measured from this text at its own size.
				layoutInfo = getTextLayout(tmpTxtType, paint);
				tmpdescent = paint.getFontMetrics().descent;
				// Same MIDDLE formula as the single-line path, except that an oversized layout
				// puts the baseline at mHeight - descent. For other alignments startY stays at mY
				// and is used as the baseline.
				if(tmpTxtType.mVerticalityAlig == VerticalityAlign.MIDDLE){
					if( ( (tmpTxtType.mHeight) - (layoutInfo.mLayoutHeight))>0)
					{
							startY += (tmpTxtType.mHeight ) - ((tmpTxtType.mHeight) - (layoutInfo.mLayoutHeight))/2
									-tmpdescent;
					}
					else
					{
						startY += (tmpTxtType.mHeight) - tmpdescent;
					}
						
				}else if(tmpTxtType.mVerticalityAlig == VerticalityAlign.BOTTOM){
					startY += (tmpTxtType.mHeight);
				}
				if(tmpTxtType.mHorizontalityAlig == HorizontalityAlign.CENTER){
					startX = startX + (tmpTxtType.mWidth-layoutInfo.mLayoutWidth)/2;
				} else if(tmpTxtType.mHorizontalityAlig == HorizontalityAlign.RIGHT){
					startX = startX + (tmpTxtType.mWidth - layoutInfo.mLayoutWidth);
				}
				tmpCanvas.drawText(tmpTxtType.mText, startX, startY, paint);
			}
		}
	}
	
	/**
	 * Each corner radius is repeated as an x,y pair in RoundRectShape's order: top-left,
	 * top-right, bottom-right, bottom-left. Any type other than ROUNDRECT or RECT, including null,
	 * draws an oval.
	 */
	public void drawShape(ShapeOfDrawType tmpShapeype, Canvas tmpCanvas){
		float[] outerR = new float[] {tmpShapeype.mLeftTopRadius, tmpShapeype.mLeftTopRadius, tmpShapeype.mRightTopRadius, tmpShapeype.mRightTopRadius, tmpShapeype.mRightBottomRadius, tmpShapeype.mRightBottomRadius, tmpShapeype.mLeftBottomRadius, tmpShapeype.mLeftBottomRadius};
		ShapeDrawable mDrawable;
		Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if(tmpShapeype.mShapeType == ShapeType.ROUNDRECT){
			mDrawable = new ShapeDrawable(new RoundRectShape(outerR,null,null));
		}else if( tmpShapeype.mShapeType == ShapeType.RECT){
			mDrawable = new ShapeDrawable(new RectShape());
		}else{
			mDrawable = new ShapeDrawable(new OvalShape());
		}
		
		int startX = (int) tmpShapeype.mX;
		int startY = (int) tmpShapeype.mY;

		// Offsets apply only when the box is larger than the object; otherwise the shape stays at
		// mX, mY. Compound assignment truncates to int: a height of 100 and an object of 40 under
		// MIDDLE give +30.
		if(tmpShapeype.mVerticalityAlig == VerticalityAlign.MIDDLE ){
			if( ( (tmpShapeype.mHeight) - (tmpShapeype.mObjHeight)) > 0){
				startY += ((tmpShapeype.mHeight) - (tmpShapeype.mObjHeight))/2;
			}
		}else if(tmpShapeype.mVerticalityAlig == VerticalityAlign.BOTTOM){
			if( (tmpShapeype.mHeight - tmpShapeype.mObjHeight) > 0){
				startY += ((tmpShapeype.mHeight) - (tmpShapeype.mObjHeight));
			}
		}
		
		if(tmpShapeype.mHorizontalityAlig == HorizontalityAlign.CENTER){
			if((tmpShapeype.mWidth - tmpShapeype.mObjWidth)>0){
				startX += (tmpShapeype.mWidth - tmpShapeype.mObjWidth)/2;
			}
		} else if(tmpShapeype.mHorizontalityAlig == HorizontalityAlign.RIGHT){
			if( (tmpShapeype.mWidth - tmpShapeype.mObjWidth)>0){
				startX += (tmpShapeype.mWidth - tmpShapeype.mObjWidth);
			}
		}
		int endx = (int) tmpShapeype.mObjWidth + startX;
		int endy = (int) tmpShapeype.mObjHeight + startY;
		
		mDrawable.setBounds(startX,startY,endx,endy);
		mDrawable.getPaint().setAntiAlias(true);
		mDrawable.getPaint().setColor(tmpShapeype.mColor);
		mDrawable.getPaint().setStrokeWidth(tmpShapeype.mBorderWidth);
		// The dash pattern alternates mBorderDashWidth on and mBorderDashGap off, starting at
		// phase 0, and affects stroked outlines.
		mDrawable.getPaint().setPathEffect(new DashPathEffect( new float[] {tmpShapeype.mBorderDashWidth, tmpShapeype.mBorderDashGap},0));
		mDrawable.getPaint().setStyle(tmpShapeype.mShapeStyle);
		mDrawable.draw(tmpCanvas);
	}
	
	/**
	 * Draws the bitmap unscaled at mX, mY with no paint, then clears mBp, so calling again with
	 * the same item draws nothing.
	 */
	public void drawImage(ImageOfDrawType tmpImgType, Canvas tmpCanvas){
		if(tmpImgType.mBp != null){
			tmpCanvas.drawBitmap(tmpImgType.mBp, tmpImgType.mX, tmpImgType.mY, null);
		}
		tmpImgType.mBp = null;
	}
	
    /**
     * Fits text into the box minus mMargin and never enlarges it. It first scales the size by the
     * width ratio: a size of 40, a 200-wide area and text 400 wide give 20. If the text is then
     * too tall, it scales by the height ratio. If it is still too tall, it steps the size down by
     * a gap that halves each round, with a minimum of 1. The paint keeps the final size.
     */
    public LayoutInfoSt getAutoTextLayout(TextOfDrawType tmpTxtType, Paint tmpPaint) {
		
		LayoutInfoSt returnValue = new LayoutInfoSt();
		float originalWidth = (tmpTxtType.mWidth - tmpTxtType.mMargin);
		float originalHeight = (tmpTxtType.mHeight - tmpTxtType.mMargin);
		float changeTxtSize = tmpTxtType.mTxtSize;
		float tmpTargetTextSize = 0.0f;
		float txtWidth = 0;
		float txtHeight = 0;
		
		tmpPaint.getFontMetrics();
		txtWidth = tmpPaint.measureText(tmpTxtType.mText);
		Paint.FontMetrics fontMetrics = tmpPaint.getFontMetrics();
		txtHeight = (-1 * fontMetrics.top) + fontMetrics.bottom;
		int gap = 0;
		
		if(txtWidth > originalWidth){	//텍스트의 width가 영역의 width보다 넓을경우 
			changeTxtSize = (originalWidth * tmpTxtType.mTxtSize)/txtWidth;
		}
		
		tmpPaint.setTextSize(changeTxtSize);
	
		txtWidth = tmpPaint.measureText(tmpTxtType.mText);
		
		fontMetrics = tmpPaint.getFontMetrics();
		txtHeight = (-1 * fontMetrics.top) + fontMetrics.bottom;
		
		if(txtHeight > originalHeight){
			tmpTargetTextSize = (originalHeight *changeTxtSize) / txtHeight;
			tmpPaint.setTextSize(tmpTargetTextSize);
			txtWidth = tmpPaint.measureText(tmpTxtType.mText);
			
			fontMetrics = tmpPaint.getFontMetrics();
			txtHeight = (-1 * fontMetrics.top) + fontMetrics.bottom;
			
			if(originalHeight < txtHeight){
				// Example: a size of 20 and a target of 15 give a gap of 5. Round one uses a gap
				// of 2, so the size becomes 13. Round two uses a gap of 1, giving 12, and the loop
				// stops. The fit check uses the metrics from the previous round.
				gap = (int) (changeTxtSize - tmpTargetTextSize);
				changeTxtSize = tmpTargetTextSize;
				
				while(true){
					gap = gap/2;
					if(gap <=1)
						gap = 1;
					
					if(originalHeight > txtHeight){
						break;
					} else if(originalHeight < txtHeight){
						changeTxtSize -= gap;
					}
					
					tmpPaint.setTextSize(changeTxtSize);
					txtWidth = tmpPaint.measureText(tmpTxtType.mText);
					
					fontMetrics = tmpPaint.getFontMetrics();
					txtHeight = (-1 * fontMetrics.top) + fontMetrics.bottom;
					
					if(gap == 1){	//gap이 더이상 작은 폰트 사이즈로 떨어지지 않을 경우 
						break;
					}
				}
				
				returnValue.mFontSize = changeTxtSize;
				returnValue.mLayoutWidth = txtWidth;
				returnValue.mLayoutHeight = txtHeight;
				return returnValue;
			}else{
				// The height-scaled size fits, so it is kept.
				changeTxtSize = tmpTargetTextSize;
			}
		}
		
		returnValue.mFontSize = changeTxtSize;
		returnValue.mLayoutWidth = txtWidth;
		returnValue.mLayoutHeight = txtHeight;
		
		
		return returnValue;
	}
	
    /**
     * Returns the size that makes the text exactly as wide as the box minus mMargin, which may
     * grow or shrink it. For example, a size of 30, an area of 150 and a measured width of 300
     * give 15. This method leaves the paint at mTxtSize.
     */
    public float getAutoTextOfWidth(TextOfDrawType tmpTxtType, Paint tmpPaint) {
    	float returnValue = tmpTxtType.mTxtSize;
    	float originalWidth = (tmpTxtType.mWidth - tmpTxtType.mMargin);
    	float changeTxtSize = tmpTxtType.mTxtSize;
    	tmpPaint.setTextSize(changeTxtSize);
    	float txtWidth = tmpPaint.measureText(tmpTxtType.mText);
		if( txtWidth != originalWidth){
			changeTxtSize = (originalWidth*tmpTxtType.mTxtSize)/txtWidth;
			returnValue = changeTxtSize;
		}
    	return returnValue;
	}
	
	/**
	 * Resets the paint to mTxtSize before measuring, so any earlier auto-size change is undone.
	 * The height is the font's full top-to-bottom span.
	 */
	public LayoutInfoSt getTextLayout(TextOfDrawType tmpTxtType, Paint tmpPaint){
		LayoutInfoSt returnValue = new LayoutInfoSt();
		Paint.FontMetrics fontMetrics;
		
		tmpPaint.setTextSize(tmpTxtType.mTxtSize);
		
		returnValue.mLayoutWidth = tmpPaint.measureText(tmpTxtType.mText);
		
		fontMetrics = tmpPaint.getFontMetrics();
		returnValue.mLayoutHeight = (-1 * fontMetrics.top) + fontMetrics.bottom;
		
		returnValue.mFontSize = tmpTxtType.mTxtSize;
		
		return returnValue;
	}
}
