/*
 * Keeps one image blob per leaflet id in tbLeafletImg. Each public method opens the database with
 * openDb and closes it before returning. setLeafletImg passes its open handle to isData inside its
 * transaction, and the _id it finds decides between inserting a new row and updating the existing
 * one.
 */
package com.sj.jeondangi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class LeafletImgDb extends LeafletDbBase{

	public LeafletImgDb(Context tmpContext) {
		super(tmpContext);
	}

	public byte[] getLeafletImg(String tmpLeafletId) {
		byte[] returnValue = null;
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			// If several rows share the id, only the first blob is returned; the result is null
			// when no row matches or the database did not open.
			Cursor cursor = sqlitedb.query("tbLeafletImg", new String[]{"img"}, " leafletId = ?", new String[]{tmpLeafletId}, null, null, null);

			if( cursor != null && cursor.getCount() >= 1 && cursor.moveToFirst()){
				returnValue = cursor.getBlob(0);
			}

			if(cursor != null)
				cursor.close();
			if(sqlitedb != null)
				sqlitedb.close();
		}
		return returnValue;
	}

	public long setLeafletImg(String tmpLeafletId, byte[] tmpLeafletImg) {
		long returnValue = -1;

		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {

			try {
				sqlitedb.beginTransaction();
				SQLiteStatement stmt = sqlitedb.compileStatement("INSERT INTO tbLeafletImg(img, leafletId) VALUES(?, ?);");
				ContentValues updateValues = new ContentValues();
				// isData gives the existing _id or -1. On the update path returnValue keeps that
				// id, so the method returns the row id in both cases, and -1 if the database could
				// not be opened.
				returnValue = isData(sqlitedb, tmpLeafletId);
				if(returnValue <= -1) {
					stmt.clearBindings();
					stmt.bindBlob(1, tmpLeafletImg);
					stmt.bindString(2, tmpLeafletId);
					returnValue = stmt.executeInsert();
				}
				else {
					updateValues.clear();
					updateValues.put("img", tmpLeafletImg);
					sqlitedb.update("tbLeafletImg", updateValues, "leafletId = ?", new String[]{tmpLeafletId});
				}
				sqlitedb.setTransactionSuccessful();

			} catch (Exception e) {
				// A failure skips setTransactionSuccessful, so endTransaction in the finally block
				// rolls back the insert or update.
				e.printStackTrace();
			} finally {
				sqlitedb.endTransaction();
			}
			sqlitedb.close();
		}
		return returnValue;
	}

	private long isData(SQLiteDatabase tmpSqliteDb, String tmpLeafletId) {
		long returnValue = -1;
		if(tmpSqliteDb != null) {
			Cursor cursor = tmpSqliteDb.query("tbLeafletImg", new String[]{"_id"},
					"leafletId = ?", new String[]{tmpLeafletId}, null, null, null);

			if( cursor != null && cursor.getCount() >= 1 && cursor.moveToFirst() ){
				returnValue = cursor.getLong(0);
			}

			if(cursor != null)
				cursor.close();
		}
		return returnValue;
	}

}
