/*
 * Reads, adds, looks up and deletes saved leaflet entries in the tbLeafletStorage table of the
 * database that LeafletDbBase.openDb() opens. Each method opens its own connection, does one query
 * or one write, and closes it before returning. When openDb() returns null, no query runs and the
 * method returns its starting value. Rows go to and from LeafletStorageSt objects, with each
 * column mapped to one field.
 */
package com.sj.jeondangi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sj.jeondangi.st.LeafletStorageSt;

import java.util.ArrayList;

public class LeafletStorageDb extends LeafletDbBase {

	public LeafletStorageDb(Context context) {
		super(context);
	}
	
	/**
	 * Returns null only when the database could not be opened, and an empty list when the table
	 * has no rows. Rows come newest first because they are sorted by _id descending.
	 */
	public ArrayList<LeafletStorageSt> getLeafletStorage(){
		ArrayList<LeafletStorageSt> returnValue = null;
		
		ArrayList<LeafletStorageSt> arrTemp = new ArrayList<LeafletStorageSt>();
		
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb != null){
			Cursor cursor = sqlitedb.query("tbLeafletStorage", 
					new String[] {
							"_id", 
							"leafletIdx", 
							"title", 
							"lat",  
							"lng", 
							"category", 
							"imageFullName",
							"phoneNum",
					}, null, null, null, null, "_id desc");
			
			// moveToFirst() is checked as well as the count, so the do-while reads only from a
			// valid row.
			if(cursor != null
				&& cursor.getCount() >= 1
				&& cursor.moveToFirst())
			{
				do {
					LeafletStorageSt tmp = new LeafletStorageSt();
					tmp.mId = cursor.getLong(0);
					tmp.mLeafletIdx = cursor.getString(1);
					tmp.mtitle = cursor.getString(2);
					tmp.mLat = cursor.getString(3);
					tmp.mLng = cursor.getString(4);
					tmp.mCategory = cursor.getInt(5);
					tmp.mImageFullName = cursor.getString(6);
					tmp.mPhoneNum = cursor.getString(7);
					
					arrTemp.add(tmp);
				} while (cursor.moveToNext());
				
			}
			
			if(cursor != null){
				cursor.close();
			}
			if(sqlitedb != null){
				sqlitedb.close();
			}
			
			// The list is assigned here, inside the open-database branch, which is how callers can
			// tell "no database" (null) apart from "no rows" (empty list).
			returnValue = arrTemp;
		}
		
		return returnValue;
		
	}
	
	/**
	 * Returns the new row id from executeInsert(), or -1 if the insert fails or the database
	 * cannot be opened. Every field is bound with bindString except category, so a null string
	 * field makes the bind throw. That exception is caught, the transaction is not marked
	 * successful, and the result stays -1.
	 */
	public long insertLeafletStorage(LeafletStorageSt leafletStorage){
		long lResult = -1 ;
		String sql = "INSERT INTO tbLeafletStorage( leafletIdx, title, lat, lng, category, imageFullName, phoneNum) VALUES(?, ?, ?, ?, ?, ?, ?);";
		SQLiteDatabase sqlitedb = null;
		SQLiteStatement statement = null;
		
		sqlitedb = this.openDb();
		
		if(sqlitedb != null){
			try{
				sqlitedb.beginTransaction();
				
				statement = sqlitedb.compileStatement(sql);
				statement.clearBindings();
				statement.bindString(1, leafletStorage.mLeafletIdx);
				statement.bindString(2, leafletStorage.mtitle);
				statement.bindString(3, leafletStorage.mLat);
				statement.bindString(4, leafletStorage.mLng);
				statement.bindLong(5, leafletStorage.mCategory);
				statement.bindString(6, leafletStorage.mImageFullName);
				statement.bindString(7, leafletStorage.mPhoneNum);
				
				lResult = statement.executeInsert();
				statement.clearBindings();
				sqlitedb.setTransactionSuccessful();
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				sqlitedb.endTransaction();
			}
			
			sqlitedb.close();
		}
		
		return lResult;
	}
	
	/**
	 * Looks up a row by leafletIdx and returns that column read as a long, or -1 when no row
	 * matches or the database cannot be opened. Only the first match is read.
	 */
	public long isLeafletStorage(String leafletIdx){
		long lReturn = -1;
		
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb != null){
			Cursor c = sqlitedb.query("tbLeafletStorage", 
					new String[]{
						"leafletIdx",
					}, " leafletIdx = ?", new String[]{leafletIdx}, null, null, null);
			
			if(c != null 
					&& c.getCount() >= 1 
					&& c.moveToFirst())
			{
				lReturn = c.getLong(0);
			}
				
			if(c != null){
				c.close();
			}
			if(sqlitedb != null){
				sqlitedb.close();
			}
		}
		
		return lReturn;
	}
	
	/**
	 * Deletes by the table's _id, which is the mId read by getLeafletStorage(), not by leafletIdx.
	 * If no row matches, nothing changes and no error is raised.
	 */
	public void deleteLeafletInfo(long nId){
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb != null){
			try{
				sqlitedb.beginTransaction();
				sqlitedb.delete("tbLeafletStorage", "_id = ?", new String[]{String.valueOf(nId)});
				sqlitedb.setTransactionSuccessful();
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				sqlitedb.endTransaction();				
			}
			
			sqlitedb.close();
		}
	}
}
