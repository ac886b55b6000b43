/*
 * Records which actions were taken on which leaflet as (leafletId, actionType) rows in
 * tbLeafletAction, with a presence check, an insert and a delete. Each method opens and closes its
 * own connection, and the writes run in a transaction that rolls back if an exception is thrown.
 */
package com.sj.jeondangi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

@SuppressWarnings("unused")
public class LeafletActionDb extends LeafletDbBase {
	// constructor
	public LeafletActionDb(Context tmpContext) {
		super(tmpContext);
	}
	
	// member function
	public int hasAction(String tmpLeafletId, String tmpActionType) {
		int returnValue = 0;
		
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			String[] queryColumn = new String[] { "_id" };
			String strQuery = " leafletId = ? and actionType = ?";
			String[] strQueryValue = new String[] { tmpLeafletId, tmpActionType };
			String group = null;
			String against = null;
			String column = null;
			
			Cursor cursor = sqlitedb.query("tbLeafletAction", queryColumn, strQuery, strQueryValue, group, against, column);
			if(cursor != null && cursor.getCount() >= 1) {
				if(cursor.moveToFirst()) {
					// 해당 액션이 있을 경우 returnValue는 1, 없을 경우는 0이다.
					returnValue = 1;
				}
			}
			
			if(cursor != null)
				cursor.close();
			if(sqlitedb != null)
				sqlitedb.close();
		}
		
		return returnValue;
	}
	
	/**
	 * No duplicate check is made here, so repeating a call stores another identical pair;
	 * hasAction answers 1 either way.
	 */
	public long insertAction(String tmpLeafletId, String tmpActionType) {
		long returnValue = -1;
		
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				String strInsertQuery = "INSERT INTO tbLeafletAction(leafletId, actionType) VALUES(?, ?);";
				SQLiteStatement stmt = sqlitedb.compileStatement(strInsertQuery);
				
				//----------------------------------------------------
				stmt.clearBindings();
				stmt.bindString(1, tmpLeafletId);
				stmt.bindString(2, tmpActionType);
				
				// executeInsert yields the new row id; if it throws, or a null id or type makes
				// bindString throw, the exception is printed and -1 is returned.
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
	
	public void deleteAction(String tmpLeafletId, String tmpActionType) {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				//----------------------------------------------------
				sqlitedb.delete("tbLeafletAction", "leafletId = ? and actionType = ?", new String[] { tmpLeafletId, tmpActionType });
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
