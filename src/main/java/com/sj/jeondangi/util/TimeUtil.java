package com.sj.jeondangi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
	// 배포일은 오늘부터 이 일수 이후여야 한다
	public static final int ORDER_AFTER_DAYS = 3;

	/**
	 * editTime용 현재 시각, UTC "yyyy-MM-dd HH:mm:ss" (CURRENT_TIMESTAMP와 같은 형식; 목록은 localtime으로 바꿔 보여준다)
	 */
	public static String getDateTime() {
		SimpleDateFormat tmpFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		tmpFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return tmpFormat.format(new Date());
	}

	// "yyyy.MM.dd" 형식의 실제 날짜인지
	public static boolean isDateValidity(String tmpDate) {
		return getDate(tmpDate) != null;
	}

	// 오늘부터 ORDER_AFTER_DAYS일 이후의 날짜인지
	public static boolean isOrderDate(String tmpDate) {
		Date tmpOrderDate = getDate(tmpDate);
		Calendar tmpCal = Calendar.getInstance();
		tmpCal.set(tmpCal.get(Calendar.YEAR), tmpCal.get(Calendar.MONTH), tmpCal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		tmpCal.set(Calendar.MILLISECOND, 0);
		tmpCal.add(Calendar.DAY_OF_MONTH, ORDER_AFTER_DAYS);
		return tmpOrderDate != null && !tmpOrderDate.before(tmpCal.getTime());
	}

	// "HH:mm:ss" 형식이고 08:00:00 ~ 19:00:00 사이인지 (시간 선택과 같은 범위)
	public static boolean isTimeValidity(String tmpTime) {
		return tmpTime.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d") && tmpTime.compareTo("08:00:00") >= 0 && tmpTime.compareTo("19:00:00") <= 0;
	}

	static Date getDate(String tmpDate) {
		SimpleDateFormat tmpFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
		tmpFormat.setLenient(false);
		try {
			return tmpDate.matches("\\d{4}\\.\\d{2}\\.\\d{2}") ? tmpFormat.parse(tmpDate) : null;
		} catch (ParseException e) {
			return null;
		}
	}
}
