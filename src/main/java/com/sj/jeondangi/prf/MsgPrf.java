/*
 * Persists two bottom-of-screen messages in a private preferences file, each written with a
 * synchronous commit and read back with its own fallback.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sj.jeondangi.soleproprietor.R;

public class MsgPrf {

    private static final String PREFERENCE_NAME = "MSG_PRE";

    private static final String LEFT_BOTTOM_MSG_ENTITY = "LEFT_MSG_ENTITY";

    private static final String RIGHT_BOTTOM_ENTITY = "RIGHT_ENTITY";

    public static void setLeftBottomMsg(Context tmpContext, String tmpMsg) {
        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A null message removes the key, because putString treats null like remove, so
        // getLeftBottomMsg then falls back to empty text.
        editor.putString(LEFT_BOTTOM_MSG_ENTITY, tmpMsg);
        editor.commit();
    }

    public static void setRightBottomMsg(Context tmpContext, String tmpMsg) {

        Log.d("right bottom msg test", String.format("setRightBottomMsg ---- %s", tmpMsg));

        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The same null rule applies here, which sends getRightBottomMsg back to its resource
        // default.
        editor.putString(RIGHT_BOTTOM_ENTITY, tmpMsg);
        editor.commit();
    }

    public static String getLeftBottomMsg(Context tmpContext) {
        return tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(LEFT_BOTTOM_MSG_ENTITY, "");
    }

    public static String getRightBottomMsg(Context tmpContext) {
        // The string resource is loaded on every call as the fallback, so the right message shows
        // that text until a value is stored.
        String returnValue = tmpContext.getResources().getString(R.string.title_bottom_txt);

        returnValue = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(RIGHT_BOTTOM_ENTITY, returnValue);
        Log.d("right bottom msg test", String.format("getRightBottomMsg ---- %s", returnValue));
        return returnValue;
    }
}
