/*
 * Collects the stored version numbers for one language code from tbVersion into a VersionSt, one
 * field per checkType constant below. The returned object is never null, even when the database
 * cannot be opened.
 */
package com.sj.jeondangi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sj.jeondangi.st.VersionSt;

public class VersionDb extends LeafletDbBase {
	// tbVersion의 checkType 값
	public static final int CATEGORY_VER_TYPE = 1;
	public static final int MSG_VER_TYPE = 2;
	public static final int AD_IMAGE_VER_TYPE = 3;
	public static final int PRINT_ITEM_VER_TYPE = 4;
	public static final int BACK_IMG_URL_VER_TYPE = 5;
	public static final int NOTICE_VER_TYPE = 6;
	public static final int BANNER_VER_TYPE = 7;
	public static final int SUBWAY_VER_TYPE = 8;
	
	public VersionDb(Context tmpContext) {
		super(tmpContext);
	}
	
	/* Description : 
	 *          버전 체크 
	 * Parameter :
	 *           tmpLangCode - 언어 코드
	 * Return :
	 *           DB에 저장된 버전 정보 
	 * */
	public VersionSt getVersion(String tmpLangCode) {
		VersionSt returnValue = null;
		SQLiteDatabase sqlitedb = null;
		Cursor cursor = null;
		int originVersion = 0;
		int columnIndex = 0;
		
		// Created before opening the database, so a failed open or a language with no rows returns
		// an object whose fields keep their VersionSt initial values.
		returnValue = new VersionSt();
		
		sqlitedb = openDb();
		if(sqlitedb != null) {
			cursor = sqlitedb.query("tbVersion", 
					                new String[] {"langCode", "version", "checkType"}, 
					                " langCode = ?", 
					                new String[] {String.valueOf(tmpLangCode)},
					                null, 
					                null, 
					                null);
			if(cursor != null && cursor.getCount() >= 1 && cursor.moveToFirst()) {
				do {
					// Indices here are one-based and read minus one: version is column 1 and
					// checkType column 2; langCode at column 0 is never read.
					columnIndex = 2; // version
					originVersion = cursor.getInt(columnIndex-1);
					columnIndex = 3; // checkType
					// A checkType outside 1 to 8 is skipped, and when two rows share a checkType
					// the later one in cursor order wins.
					if(cursor.getInt(columnIndex-1) == CATEGORY_VER_TYPE) {
						returnValue.mCategoryVer = originVersion;
					} else if(cursor.getInt(columnIndex-1) == MSG_VER_TYPE) {
						returnValue.mMsgVer = originVersion;
					} else if(cursor.getInt(columnIndex-1) == AD_IMAGE_VER_TYPE) {
						returnValue.mAdVer = originVersion;
					} else if(cursor.getInt(columnIndex-1) == PRINT_ITEM_VER_TYPE) {
						returnValue.mPrintItemVer = originVersion;
					} else if(cursor.getInt(columnIndex-1) == BACK_IMG_URL_VER_TYPE) {
						returnValue.mBAckImgUrlVer = originVersion;
					} else if(cursor.getInt(columnIndex-1) == NOTICE_VER_TYPE) {
						returnValue.mNoticeVer = originVersion;
					} else if(cursor.getInt(columnIndex-1) == BANNER_VER_TYPE) {
						returnValue.mBannerVer = originVersion;
					} else if(cursor.getInt(columnIndex-1) == SUBWAY_VER_TYPE) {
						returnValue.mSubwayVer = originVersion;
					}
				} while(cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}
			if (sqlitedb != null) {
				sqlitedb.close();
			}
		}
		
		return returnValue;
	}
}
