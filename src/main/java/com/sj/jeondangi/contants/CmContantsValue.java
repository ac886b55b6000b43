/*
 * Maps a business-type index to the colour resource for a leaflet's line, with several indices
 * sharing one colour. Any index not listed, negatives included, falls back to the red colour.
 */
package com.sj.jeondangi.contants;

import com.sj.jeondangi.soleproprietor.R;

public class CmContantsValue {

	/**
	 * 업종(category index)의 전단지 그룹별 색 리소스 (SpContantsValue.getDefaultCategorySt의 그룹)
	 */
	public static int getColorResourceByBizType(int tmpBizType) {
		// For example 26 gives orange, 21 blue and 35 brown, while 0 or 99 give red.
		switch (tmpBizType) {
			case 17: case 18: case 19: case 20: case 26: case 36: case 40: case 41:
				return R.color.leaflet_line_orange_color;		// 배달
			case 21:
				return R.color.leaflet_line_blue_color;			// 구인
			case 22:
				return R.color.leaflet_line_green_color;		// 거처
			case 23: case 24:
				return R.color.leaflet_line_purple_color;		// 찾기
			case 25: case 28: case 35: case 37: case 38: case 39:
				return R.color.leaflet_line_brown_color;		// ETC
			default:
				return R.color.leaflet_line_red_color;			// 상점
		}
	}
}
