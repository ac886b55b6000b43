/*
 * Persists leaflet records in tbLeaflet, scoped by the registering login id and a leaflet type.
 * getData finds a record by registerId, _index and type and maps its columns into a LeafletInfo;
 * insertInfo creates one and returns its row id; updateInfo rewrites its texts and _index, and
 * updateIdx sets only its idx, both locating the row by _id plus registerId and type. Every method
 * opens and closes its own connection, and writes run in a transaction that rolls back on
 * exception.
 */
package com.sj.jeondangi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.sj.jeondangi.st.LeafletInfo;

public class LeafletDb extends LeafletDbBase {
	// constructor
	public LeafletDb(Context tmpContext) {
		super(tmpContext);
	}
	
	// member function
	public LeafletInfo getData(String tmpIndex, String tmpLoginId, String tmpLeafletTypeIndex) {
		// Null means no connection or no row matching all three values; if several match, only the
		// first is returned.
		LeafletInfo returnValue = null;
		
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			String[] queryColumn = new String[] { "_id", "title1", "title2", "benefit1", "benefit2", "bizName", "inputDate", "_index", "registerId", "idx", "type" };
			String strQuery = "registerId = ? and _index = ? and type = ?";
			String[] strQueryValue = new String[] { tmpLoginId, tmpIndex, tmpLeafletTypeIndex };
			String group = null;
			String against = null;
			String column = null;
			
			Cursor cursor = sqlitedb.query("tbLeaflet", queryColumn, strQuery, strQueryValue, group, against, column);
			if(cursor != null && cursor.getCount() >= 1) {
				if(cursor.moveToFirst()) {
					returnValue = new LeafletInfo();
					
					// Column indexes 0 to 10 follow the queryColumn order, so changing one list
					// means changing the other.
					returnValue.mId = cursor.getLong(0);
					returnValue.mTitle1 = cursor.getString(1);
					returnValue.mTitle2 = cursor.getString(2);
					returnValue.mBenefit1 = cursor.getString(3);
					returnValue.mBenefit2 = cursor.getString(4);
					returnValue.mBizName = cursor.getString(5);
					returnValue.mInputDate = cursor.getString(6);
					returnValue.mIndex = cursor.getString(7);
					returnValue.mRegisterId = cursor.getString(8);
					returnValue.mIdx = cursor.getString(9);
					returnValue.mLeafletTypeIndex = cursor.getString(10);
					
					// Reads type a second time as an int only for a debug log line; the stored
					// value is the string read above.
					Log.d("db column test", String.format("type : %d", cursor.getInt(10)));
				}
			}
			
			if(cursor != null)
				cursor.close();
			if(sqlitedb != null)
				sqlitedb.close();
		}
		
		return returnValue;
	}
	
	public long insertInfo(LeafletInfo tmpInfo) {
		long returnValue = -1;
		
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				// inputDate and idx are not written here, so they take whatever the table
				// definition supplies; idx can be filled afterwards with updateIdx.
				String strInsertQuery = "INSERT INTO tbLeaflet(title1, title2, benefit1, benefit2, bizName, _index, registerId, type) VALUES(?, ?, ?, ?, ?, ?, ?, ?);";
				SQLiteStatement stmt = sqlitedb.compileStatement(strInsertQuery);
				
				//----------------------------------------------------
				stmt.clearBindings();
				// Android's bindString throws on null, so all eight fields must be non-null or the
				// insert rolls back and -1 is returned.
				stmt.bindString(1, tmpInfo.mTitle1);
				stmt.bindString(2, tmpInfo.mTitle2);
				stmt.bindString(3, tmpInfo.mBenefit1);
				stmt.bindString(4, tmpInfo.mBenefit2);
				stmt.bindString(5, tmpInfo.mBizName);
				stmt.bindString(6, tmpInfo.mIndex);
				stmt.bindString(7, tmpInfo.mRegisterId);
				stmt.bindString(8, tmpInfo.mLeafletTypeIndex);
				
				returnValue = stmt.executeInsert();
				//----------------------------------------------------
				
				sqlitedb.setTransactionSuccessful();
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				sqlitedb.endTransaction();
			}
			sqlitedb.close();
		}
		
		return returnValue;
	}
	
	public void updateInfo(LeafletInfo tmpInfo) {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				ContentValues updateValues = new ContentValues();
				
				//----------------------------------------------------
				updateValues.put("title1", tmpInfo.mTitle1);
				updateValues.put("title2", tmpInfo.mTitle2);
				updateValues.put("benefit1", tmpInfo.mBenefit1);
				updateValues.put("benefit2", tmpInfo.mBenefit2);
				updateValues.put("bizName", tmpInfo.mBizName);
				updateValues.put("_index", tmpInfo.mIndex);
				
				// registerId and type are only matched, never changed, so a record keeps its owner
				// and type; mId must be the _id obtained from getData or insertInfo.
				sqlitedb.update(
						"tbLeaflet",
						updateValues,
						"_id = ? and registerId = ? and type = ?",
						new String[] { String.valueOf(tmpInfo.mId), tmpInfo.mRegisterId, tmpInfo.mLeafletTypeIndex }
				);
				//----------------------------------------------------
				
				sqlitedb.setTransactionSuccessful();
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				sqlitedb.endTransaction();
			}
			sqlitedb.close();
		}
	}
	
	/**
	 * tmpLeafletId is matched against the _id row id, not the _index value that getData takes as
	 * tmpIndex.
	 */
	public void updateIdx(String tmpIdx, String tmpLeafletId, String tmpLoginId, String tmpLeafletTypeIndex) {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				ContentValues updateValues = new ContentValues();
				
				//----------------------------------------------------
				updateValues.put("idx", tmpIdx);
				sqlitedb.update(
						"tbLeaflet",
						updateValues,
						"_id = ? and registerId = ? and type = ?",
						new String[] { tmpLeafletId, tmpLoginId, tmpLeafletTypeIndex }
				);
				//----------------------------------------------------
				
				sqlitedb.setTransactionSuccessful();
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				sqlitedb.endTransaction();
			}
			sqlitedb.close();
		}
	}
}
