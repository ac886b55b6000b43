/*
 * Stores one map snapshot (image blob, latitude, longitude, myunDong text, address) in tbGps and
 * reads it back as a GeoMapSt. Reads take the first row with no filter, and setGeoMapSt uses
 * isData to insert when the table is empty or to overwrite that first row by _id otherwise. Each
 * public method opens and closes its own connection.
 */
package com.sj.jeondangi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sj.jeondangi.st.GeoMapSt;

@SuppressWarnings("unused")
public class GpsDb extends LeafletDbBase {
	// Constructor
	public GpsDb(Context tmpContext) {
		super(tmpContext);
	}
	
	// member function
	public GeoMapSt getGeoMapSt() {
		// Null is returned when openDb gives no connection or the table is empty.
		GeoMapSt returnValue = null;
		
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			String[] queryColumn = new String[] { "imgMap", "lang", "long", "myunDong", "addr" };
			String strQuery = "";
			String[] strQueryValue = null;
			String group = null;
			String against = null;
			String column = null;
			
			// An empty selection adds no WHERE clause, so the first row of the whole table is
			// read.
			Cursor cursor = sqlitedb.query("tbGps", queryColumn, strQuery, strQueryValue, group, against, column);
			if(cursor != null && cursor.getCount() >= 1) {
				if(cursor.moveToFirst()) {
					returnValue = new GeoMapSt();
					
					returnValue.mMap = cursor.getBlob(0);
					// setGeoMapSt stores lat and lng as text, and getDouble lets SQLite convert
					// that text back to a number.
					returnValue.mLat = cursor.getDouble(1);
					returnValue.mLng = cursor.getDouble(2);
					returnValue.mMyunDong = cursor.getString(3);
					returnValue.mAddr = cursor.getString(4);
					
					// For a null image the length field keeps whatever default GeoMapSt gives it.
					if(returnValue.mMap != null)
						returnValue.mMapByteLenght = returnValue.mMap.length;
				}
			}
			
			if(cursor != null)
				cursor.close();
			if(sqlitedb != null)
				sqlitedb.close();
		}
		
		return returnValue;
	}
	
	public long setGeoMapSt(GeoMapSt tmpGeoMapSt) {
		long returnValue = -1;
		
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				String strInsertQuery = "INSERT INTO tbGps(imgMap, lang, long, myunDong, addr) VALUES(?, ?, ?, ?, ?);";
				SQLiteStatement stmt = sqlitedb.compileStatement(strInsertQuery);
				ContentValues updateValues = new ContentValues();
				
				//----------------------------------------------------
				returnValue = isData(sqlitedb);
				if(returnValue <= -1) {
					stmt.clearBindings();
					if(tmpGeoMapSt.mMap == null)
						stmt.bindNull(1);
					else
						stmt.bindBlob(1, tmpGeoMapSt.mMap);
					stmt.bindString(2, String.valueOf(tmpGeoMapSt.mLat));
					stmt.bindString(3, String.valueOf(tmpGeoMapSt.mLng));
					stmt.bindString(4, tmpGeoMapSt.mMyunDong);
					stmt.bindString(5, tmpGeoMapSt.mAddr);
					
					returnValue = stmt.executeInsert();
				} else {
					updateValues.clear();
					if(tmpGeoMapSt.mMap == null)
						updateValues.putNull("imgMap");
					else
						updateValues.put("imgMap", tmpGeoMapSt.mMap);
					updateValues.put("lang", String.valueOf(tmpGeoMapSt.mLat));
					updateValues.put("long", String.valueOf(tmpGeoMapSt.mLng));
					updateValues.put("myunDong", tmpGeoMapSt.mMyunDong);
					updateValues.put("addr", tmpGeoMapSt.mAddr);
					
					// Here returnValue holds the existing _id, which picks the row to update and
					// is also returned.
					sqlitedb.update("tbGps", updateValues, "_id = ?", new String[] { String.valueOf(returnValue) });
				}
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
	private long isData(SQLiteDatabase tmpSqliteDb) {
		long returnValue = -1;
		
		if(tmpSqliteDb != null) {
			String[] queryColumn = new String[] { "_id" };
			String strQuery = "";
			String[] strQueryValue = null;
			String group = null;
			String against = null;
			String column = null;
			
			Cursor cursor = tmpSqliteDb.query("tbGps", queryColumn, strQuery, strQueryValue, group, against, column);
			if(cursor != null && cursor.getCount() >= 1) {
				if(cursor.moveToFirst())
					returnValue = cursor.getLong(0);
			}
			
			if(cursor != null)
				cursor.close();
		}
		
		return returnValue;
	}
}
