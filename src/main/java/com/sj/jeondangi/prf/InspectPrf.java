/*
 * Keeps one inspection window in a private preferences file as two "yyyy-MM-dd HH:mm" strings.
 * setTmpCheckTime takes the wall-clock start and end text, moves each back nine hours and stores
 * the result as UTC text. isInspctTime reads those strings as UTC instants and reports whether the
 * current moment lies strictly between them. getStartTime and getEndTime add the nine hours back
 * for display. A blank value in either key means there is no window, so until setTmpCheckTime
 * stores both times the other methods return only false or empty text.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class InspectPrf {

    /**
     * Name of the preferences file used by every method here; changing it loses any window already
     * stored.
     */
    private static final String PREFERENCE_NAME = "TEMP_CHECK_PRE";

    /**
     * Key for the stored UTC start text; it is written and cleared together with the end key.
     */
    public static final String FIELD_NAME_INSPECT_START_TIME = "FIELD_NAME_INSPECT_START_TIME";

    public static final String FIELD_NAME_INSPECT_END_TIME = "FIELD_NAME_INSPECT_END_TIME";

    public static void setTmpCheckTime(Context tmpContext, String tmpStartTime, String tmpEndTime) {

        // Either side blank clears both keys, so isInspctTime then returns false and both getters
        // return empty text.
        if(tmpStartTime == null || tmpStartTime.equals("") || tmpEndTime == null || tmpEndTime.equals("")) {
            SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(FIELD_NAME_INSPECT_START_TIME, "");
            editor.putString(FIELD_NAME_INSPECT_END_TIME, "");
            editor.commit();
            return;
        }

        String tmpUtcStartTime = "";
        String tmpUtcEndTime = "";

        // Parsing and formatting both in UTC keeps the text arithmetic independent of the device
        // zone: input "10:00" parses as 10:00 UTC and, less nine hours, formats as "01:00", while
        // "03:00" rolls back to "18:00" of the previous day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date nowTime = new Date(System.currentTimeMillis());

        try {
            // shift the given times back by 9 hours before storing them as UTC
            Calendar cal = Calendar.getInstance();
            Date myDate = simpleDateFormat.parse(tmpStartTime);
            cal.setTime(myDate);
            cal.add(Calendar.HOUR, -9);
            tmpUtcStartTime = simpleDateFormat.format(cal.getTime());

            myDate = simpleDateFormat.parse(tmpEndTime);
            cal.setTime(myDate);
            cal.add(Calendar.HOUR, -9);
            tmpUtcEndTime = simpleDateFormat.format(cal.getTime());

            Log.d("inspect test", String.format("start : %s, end : %s", tmpUtcStartTime, tmpUtcEndTime));
        }catch (ParseException e) {
            // A parse failure keeps whatever was already computed: a bad start stores two empty
            // strings, and a bad end stores the shifted start with an empty end; either way
            // isInspctTime returns false.
            e.printStackTrace();

            Log.d("inspect test", String.format("e.message : %s", e.getMessage()));
        }

        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FIELD_NAME_INSPECT_START_TIME, tmpUtcStartTime);
        editor.putString(FIELD_NAME_INSPECT_END_TIME, tmpUtcEndTime);
        editor.commit();
    }

    /**
     * The stored text is the input less nine hours. Read as UTC, it names the same instant as the
     * input read on a clock nine hours ahead of UTC, and that instant is what gets compared with
     * the current time.
     */
    public static boolean isInspctTime(Context tmpContext) {
        boolean returnValue = false;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String strStartTime = prefs.getString(FIELD_NAME_INSPECT_START_TIME, "");
        String strEndTime = prefs.getString(FIELD_NAME_INSPECT_END_TIME, "");

        Log.d("inspect test", String.format("1 --- start : %s, end : %s", strStartTime, strEndTime));

        if (strStartTime == null || strStartTime.equals("") || strEndTime == null || strEndTime.equals("")) {
            return false;
        }
        Log.d("inspect test", String.format("2 --- start : %s, end : %s", strStartTime, strEndTime));

        Date startTime = null;
        Date endTime = null;
        try {
            startTime = simpleDateFormat.parse(strStartTime);
            endTime = simpleDateFormat.parse(strEndTime);
            Date nowTime = new Date(System.currentTimeMillis());
            String nowStrTime = simpleDateFormat.format(nowTime);

            Log.d("inspect test", String.format("not time : %s", nowStrTime));

            Log.d("inspect test", String.format("startTime.before(nowTime) : %s", startTime.before(nowTime) ? "true" : "false"));
            Log.d("inspect test", String.format("endTime.after(nowTime) : %s", endTime.after(nowTime) ? "true" : "false"));

            // Both comparisons are strict, so a current time exactly equal to either bound, to the
            // millisecond, counts as outside the window.
            if(startTime.before(nowTime) && endTime.after(nowTime)) {
                returnValue = true;

                Log.d("inspect test", String.format("inspect true"));
            } else {
                Log.d("inspect test", String.format("inspect false"));
            }

        } catch (ParseException e) {
            // The result stays false when either stored string fails to parse.
            e.printStackTrace();

            Log.d("inspect test", String.format("e.message : %s", e.getMessage()));
        }

        return returnValue;
    }

    /**
     * Parses and formats in the device zone, which Calendar.getInstance also uses, so adding nine
     * hours restores the wall-clock text given to setTmpCheckTime; stored "01:00" comes back as
     * "10:00". Returns empty text when nothing is stored or the text does not parse.
     */
    public static String getStartTime(Context tmpContext) {
        String returnValue = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String strStartTime = prefs.getString(FIELD_NAME_INSPECT_START_TIME, "");

        if (strStartTime == null || strStartTime.equals("")) {
            return returnValue;
        }

        try {
            Date startTime = simpleDateFormat.parse(strStartTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(startTime);
            cal.add(Calendar.HOUR, 9);

            returnValue = simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Mirrors getStartTime for the end key, with the same empty-text results.
     */
    public static String getEndTime(Context tmpContext) {
        String returnValue = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String strEndTime = prefs.getString(FIELD_NAME_INSPECT_END_TIME, "");

        if (strEndTime == null || strEndTime.equals("")) {
            return returnValue;
        }

        try {
            Date endTime = simpleDateFormat.parse(strEndTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(endTime);
            cal.add(Calendar.HOUR, 9);
            returnValue = simpleDateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnValue;
    }
}
