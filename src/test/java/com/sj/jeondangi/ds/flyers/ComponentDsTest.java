/*
 * Tests ComponentDs.parse under Robolectric, first on inline JSON strings and then on the app's
 * own asset layout files. kinds() reduces a parse result to the type codes of its components in
 * list order, so each check on kinds and order is a single string compare. The static parse helper
 * reads one asset, parses it in drawing mode (false) and checks its field names before handing the
 * result back. Passing true instead scales sizes to the input screen, and the second test traces
 * those numbers.
 */
package com.sj.jeondangi.ds.flyers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.enu.draw.ShapeType;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;
import com.sj.jeondangi.st.flyers.ComponentDefaultSt;
import com.sj.jeondangi.st.flyers.ComponentDescInfoSt;
import com.sj.jeondangi.st.flyers.ComponentPicInfoSt;
import com.sj.jeondangi.st.flyers.ComponentReturnSt;
import com.sj.jeondangi.st.flyers.ComponentShapeInfoSt;
import com.sj.jeondangi.util.ConvertStreamToString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// The rules of the flyer layout files: component kinds and order, sizes kept (drawing) or scaled (input screen), text and shape attributes, the app's own files.
@RunWith(RobolectricTestRunner.class)
public class ComponentDsTest {

	/**
	 * Appends each component's mComponetType in list order; for example, seven components give a
	 * seven-digit string such as "3442316".
	 */
	static String kinds(ComponentReturnSt tmpRes) {
		StringBuilder returnValue = new StringBuilder();
		for (ComponentDefaultSt tmpC : tmpRes.mComponentList) returnValue.append(tmpC.mComponetType);
		return returnValue.toString();
	}

	@Test
	public void everyKindIsReadWithItsAttributesAndSortedByOrder() {
		ComponentDs tmpDs = new ComponentDs(RuntimeEnvironment.getApplication());
		// Null, empty and truncated JSON all come back as null rather than as an exception.
		assertNull(tmpDs.parse(null, false));
		assertNull(tmpDs.parse("", false));
		assertNull(tmpDs.parse("{\"descInfo\":[", false));
		// Orders in this input: shapes 1 and none, text fields 3 and none, picture 2, background
		// 4, bmpInfo 5. The two entries without an order lead (text before shape), then orders 1
		// to 5, which gives "3442316".
		ComponentReturnSt tmpRes = tmpDs.parse("{\"shapeInfo\":[{\"order\":1,\"shapeStyle\":1,\"shapeType\":2,\"leftTopRadius\":4,\"borderWidth\":3,\"dashWidth\":6,\"dashGap\":2},"
				+ "{\"shapeStyle\":9,\"shapeType\":9}],\"descInfo\":[{\"order\":3,\"width\":300,\"height\":50,\"fieldName\":\"DESC_NAME\",\"fieldGroup\":\"g\",\"textAlign\":2,"
				+ "\"textSize\":40,\"isAuto\":1,\"textColorR\":9,\"textFont\":2,\"inputType\":3,\"maxKrLength\":5,\"maxEnLength\":8,\"kr_hint\":\"k\",\"en_hint\":\"e\",\"zh_hint\":\"z\"},"
				+ "{\"fieldName\":\"DESC_SUB\"}],\"picInfo\":[{\"order\":2,\"width\":300,\"height\":200,\"marginTop\":10,\"marginLeft\":20}],\"bmpInfo\":{\"order\":5},"
				+ "\"bgInfo\":{\"bgLink\":\"l\",\"bgName\":\"n\",\"contentsType\":\"magazineBg\",\"contentsIndex\":2,\"order\":4}}", false);
		// 1 background, 2 picture, 3 text, 4 shape, 6 coupon card; equal orders keep the file's kind order
		assertEquals("3442316", kinds(tmpRes));
		List<ComponentDefaultSt> tmpList = tmpRes.mComponentList;
		// Index 5 holds order 4, after the two unordered entries and orders 1 to 3.
		ComponentBgInfoSt tmpBg = (ComponentBgInfoSt) tmpList.get(5);
		// assertSame requires the list to hold the very object that is also exposed as mBgInfoSt.
		assertSame(tmpBg, tmpRes.mBgInfoSt);
		assertEquals("l n magazineBg 2", tmpBg.mBgImgLink + " " + tmpBg.mBgImgName + " " + tmpBg.mContentsType + " " + tmpBg.mContentsIndex);
		ComponentPicInfoSt tmpPic = (ComponentPicInfoSt) tmpList.get(3);
		// In drawing mode the pixel sizes and margins are stored exactly as written in the file.
		assertEquals("300 200 10 20", tmpPic.mWidthPx + " " + tmpPic.mHeightPx + " " + tmpPic.mMarginTopPx + " " + tmpPic.mMarginLeftPx);
		ComponentDescInfoSt tmpDesc = (ComponentDescInfoSt) tmpList.get(4);
		assertEquals("DESC_NAME g 2 40 1 255.9.0.0 2 3 5 8 k e z", tmpDesc.mFieldName + " " + tmpDesc.mFieldGroup + " " + tmpDesc.mTextAlign + " " + tmpDesc.mTextSizePx
				+ " " + tmpDesc.mIsAuto + " " + tmpDesc.mTextColorA + "." + tmpDesc.mTextColorR + "." + tmpDesc.mTextColorG + "." + tmpDesc.mTextColorB + " " + tmpDesc.mTextFont
				+ " " + tmpDesc.mTextInputType + " " + tmpDesc.mTextMaxKrLength + " " + tmpDesc.mTextMaxEnLength + " " + tmpDesc.mKrHint + " " + tmpDesc.mEnHint + " " + tmpDesc.mZhHint);
		// a bare field: left-aligned plain text, opaque black, default font
		tmpDesc = (ComponentDescInfoSt) tmpList.get(0);
		// Color.argb rebuilds one int from the four channels so the default colour can be compared
		// with Color.BLACK.
		assertEquals("DESC_SUB 3 1 1 " + Color.BLACK, tmpDesc.mFieldName + " " + tmpDesc.mTextAlign + " " + tmpDesc.mTextFont + " " + tmpDesc.mTextInputType + " "
				+ Color.argb(tmpDesc.mTextColorA, tmpDesc.mTextColorR, tmpDesc.mTextColorG, tmpDesc.mTextColorB));
		ComponentShapeInfoSt tmpShape = (ComponentShapeInfoSt) tmpList.get(2);
		// shapeStyle 1 maps to STROKE and shapeType 2 to OVAL; the radius, border and dash values
		// are copied unchanged.
		assertEquals(Paint.Style.STROKE + " " + ShapeType.OVAL + " 4 3 6 2", tmpShape.mShapeStyle + " " + tmpShape.mShapeType + " " + tmpShape.mLeftTopRadius
				+ " " + tmpShape.mBorderWidth + " " + tmpShape.mDashWidth + " " + tmpShape.mDashGap);
		// unknown style and type codes keep the defaults
		tmpShape = (ComponentShapeInfoSt) tmpList.get(1);
		assertEquals(Paint.Style.FILL_AND_STROKE + " " + ShapeType.RECT, tmpShape.mShapeStyle + " " + tmpShape.mShapeType);
	}

	@Test
	public void forTheInputScreenSizesFollowTheWidthOfTheInputArea() {
		// Robolectric's 320 px screen less margin 10 and padding 5 on each side: 290 px for 720; text size follows the height
		ComponentReturnSt tmpRes = new ComponentDs(RuntimeEnvironment.getApplication()).parse("{\"descInfo\":[{\"width\":360,\"height\":200,\"marginTop\":100,"
				+ "\"marginLeft\":36,\"textSize\":30}]}", true);
		ComponentDescInfoSt tmpDesc = (ComponentDescInfoSt) tmpRes.mComponentList.get(0);
		// Width 360 × 290/720 = 145 exactly. The height 200 gives 80.6, the top margin 100 gives
		// 40.3 and the left margin 36 gives 14.5, and each is cut down to a whole pixel. The text
		// size 30 scaled as the height went from 200 to 80 gives 12.
		assertEquals("145 80 40 14 12", tmpDesc.mWidthPx + " " + tmpDesc.mHeightPx + " " + tmpDesc.mMarginTopPx + " " + tmpDesc.mMarginLeftPx + " " + tmpDesc.mTextSizePx);
	}

	// each wanted, magazine and election type opens its file with its own background; coupons draw their card; every file has the title field DESC_NAME
	@Test
	public void theAppsLayoutFilesAreComplete() throws Exception {
		Context tmpContext = RuntimeEnvironment.getApplication();
		ComponentDs tmpDs = new ComponentDs(tmpContext);
		String[] tmpFamilies = {"wanted", "magazine", "election"};
		HashSet<String> tmpBgNames = new HashSet<String>();
		// 15 runs, five per family: i / 5 picks the family and i % 5 the type within it.
		for (int i = 0; i < 15; i++) {
			// The tag is the family's first tag plus an offset, so this relies on each family's
			// five tags being consecutive integers; for example, i = 7 gives magazine type 1 + 2.
			int tmpTag = tmpContext.getResources().getInteger(new int[] {R.integer.tag_wanted_type_1, R.integer.tag_magazine_type_1, R.integer.tag_election_type_1}[i / 5]) + i % 5;
			ComponentReturnSt tmpRes = parse(tmpDs, SpContantsValue.getFileNameOfFlyers(tmpContext, tmpTag));
			// For i = 7 this expects "magazineBg 3".
			assertEquals(tmpFamilies[i / 5] + "Bg " + (i % 5 + 1), tmpRes.mBgInfoSt.mContentsType + " " + tmpRes.mBgInfoSt.mContentsIndex);
			// HashSet.add returns false on a repeat, so all 15 files must name different
			// background images.
			assertTrue(tmpBgNames.add(tmpRes.mBgInfoSt.mBgImgName));
			// A background first, at most one picture, then one or more text fields, with no
			// shapes.
			assertTrue(kinds(tmpRes).matches("12?3+"));
		}
		// Coupon files begin with their card and then hold only text fields, with no background.
		for (String tmpFile : new String[] {"coupon.txt", "coupon_discount.txt"}) assertTrue(kinds(parse(tmpDs, tmpFile)).matches("63+"));
	}

	// a layout file's components, checking its fields are named once each, DESC_NAME among them
	static ComponentReturnSt parse(ComponentDs tmpDs, String tmpFile) throws Exception {
		ComponentReturnSt returnValue = tmpDs.parse(ConvertStreamToString.getString(RuntimeEnvironment.getApplication().getAssets().open(tmpFile)), false);
		ArrayList<String> tmpNames = new ArrayList<String>();
		for (ComponentDefaultSt tmpC : returnValue.mComponentList) if (tmpC instanceof ComponentDescInfoSt) tmpNames.add(((ComponentDescInfoSt) tmpC).mFieldName);
		// The file name is the failure message; a set the same size as the list means no field
		// name repeats.
		assertTrue(tmpFile, tmpNames.contains("DESC_NAME") && new HashSet<String>(tmpNames).size() == tmpNames.size());
		return returnValue;
	}
}
