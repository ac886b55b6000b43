/*
 * Reads, saves and deletes rows of the picInfo SQLite table, each holding an image blob, two
 * descriptions, an order index and a picture type for one leaflet id. Each public method opens its
 * own connection through openDb and closes it before returning, so callers hold no connection.
 * Saving and deleting run the whole list in one transaction, so an exception on any item rolls
 * back every item of that call. Rows are matched by the pair of _id and leafletInfo_idx, not by
 * _id alone.
 */
package com.sj.jeondangi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.sj.jeondangi.st.flyers.PicInfoColumnSt;

import java.util.ArrayList;

public class PicInfoDb extends LeafletDbBase {

	public PicInfoDb(Context tmpContext) {
		super(tmpContext);
	}
	
	/* Description : 
	 *          해당 전단지의 이미지 정보(BLOB 포함)를 읽어오기 
	 * Parameter :
	 *           tmpLeafletId - 전단지ID
	 * Return :
	 *           picInfo data
	 * */
	public ArrayList<PicInfoColumnSt> getPicInfoArr(String tmpLeafletId) {
		// Stays null when the database cannot be opened or the leaflet has no pictures, so callers
		// must check for null rather than for an empty list.
		ArrayList<PicInfoColumnSt> returnValue = null;
		PicInfoColumnSt itemValue = null;
		SQLiteDatabase sqlitedb = null;
		Cursor cursor = null;
		int columnIndex = 0;
		
		sqlitedb = this.openDb();
		if(sqlitedb == null) {
			returnValue = null;
		} else {
			// No ORDER BY is given, so list order is whatever SQLite returns; _index is only
			// copied into mIndex, not used to sort.
			cursor = sqlitedb.query("picInfo",
					                new String[] {"_id", "_index", "img", "desc1", "desc2", "leafletInfo_idx", "picType"}, 
					                " leafletInfo_idx = ?", 
					                new String[] {tmpLeafletId}, 
					                null, 
					                null,  
					                null);
			if(cursor == null || cursor.getCount() < 1 || !cursor.moveToFirst()) {
				returnValue = null;
			} else {
				returnValue = new ArrayList<PicInfoColumnSt>();
				do {
					itemValue = new PicInfoColumnSt();
					
					// columnIndex is bumped before each read and used minus one, so reads follow
					// the projection order: _id is column 0, img column 2, picType column 6;
					// moving a column in the projection means moving its read to match.
					columnIndex = 0;
					columnIndex++; // _id
					itemValue.mId = cursor.getLong(columnIndex-1);
					columnIndex++; // _index
					itemValue.mIndex = cursor.getInt(columnIndex-1);
					columnIndex++; // img
					itemValue.mPic = cursor.getBlob(columnIndex-1);
					columnIndex++; // desc1
					itemValue.mDesc1 = cursor.getString(columnIndex-1);
					columnIndex++; // desc2
					itemValue.mDesc2 = cursor.getString(columnIndex-1);
					columnIndex++; // leafletInfo_idx
					itemValue.mLeafletId = cursor.getLong(columnIndex-1);
					columnIndex++; // picType
					itemValue.mPicType = cursor.getInt(columnIndex-1);
					
					if(itemValue.mPic == null) {
						Log.d("pic test", String.format("itemValue.mPic is nullo"));
					} else {
						Log.d("pic test", String.format("itemValue.mPic not nullo"));
					}
					returnValue.add(itemValue);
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
	
	/* Description : 
	 *          이미지 정보(BLOB 포함)를 저장, 이미 있는 data는 update
	 * Parameter :
	 *           tmpArrPicOfLeafletType1St - insert용 data list
	 * Return :
	 *           true : new insert data 포함
	 *        false : 기존 data만 update
	 * */
	public boolean setPicData(ArrayList<PicInfoColumnSt> tmpArrPicOfLeafletType1St) {
		// Elapsed milliseconds from here until after the connection closes are only logged.
		long checkTime = System.currentTimeMillis();  // 수행 시간 체크
		
		String sql = "INSERT INTO picInfo(img, _index, desc1, desc2, leafletInfo_idx, picType) VALUES(?, ?, ?, ?, ?, ?);";
		SQLiteDatabase sqliteDb = null;
		SQLiteStatement statement = null;
		boolean returnValue = false;
		int i = 0;
		ContentValues updateValue = null;
		

		sqliteDb = this.openDb();
		if(sqliteDb == null) {
			returnValue = false;
		} else {
			try {
				sqliteDb.beginTransaction();
				statement = sqliteDb.compileStatement(sql);
				
				updateValue = new ContentValues();
				
				// Each item is checked with isData on this same connection, so the check sees rows
				// written earlier in this transaction; a missing pair is inserted through the
				// compiled statement, an existing one is updated through ContentValues.
				for(i = 0; i < tmpArrPicOfLeafletType1St.size(); i++) {
					Log.d("pic db test", String.format("leaflet Id : %s, id : %s", String.valueOf(tmpArrPicOfLeafletType1St.get(i).mLeafletId), String.valueOf(tmpArrPicOfLeafletType1St.get(i).mId)));
					if(!isData(sqliteDb, tmpArrPicOfLeafletType1St.get(i).mLeafletId, tmpArrPicOfLeafletType1St.get(i).mId)) {
						// Set only when at least one item is inserted; if every item already
						// exists the result stays false even though updates ran.
						returnValue = true;
						statement.clearBindings();
						if(tmpArrPicOfLeafletType1St.get(i).mPic == null) {
							statement.bindNull(1);
						} else {
							statement.bindBlob(1, tmpArrPicOfLeafletType1St.get(i).mPic);
						}
						statement.bindLong(2, tmpArrPicOfLeafletType1St.get(i).mIndex);
						// bindString rejects null, so a null mDesc1 or mDesc2 throws here; the
						// catch then rolls back the whole batch and the method returns false.
						statement.bindString(3, tmpArrPicOfLeafletType1St.get(i).mDesc1);
						statement.bindString(4, tmpArrPicOfLeafletType1St.get(i).mDesc2);
						statement.bindLong(5, tmpArrPicOfLeafletType1St.get(i).mLeafletId);
						statement.bindLong(6, tmpArrPicOfLeafletType1St.get(i).mPicType);
						// mId is not among the inserted columns, so the new row's _id comes from
						// the table, not from the item.
						statement.executeInsert();
					} else {
						updateValue.clear();
						updateValue.put("_index", tmpArrPicOfLeafletType1St.get(i).mIndex);
						updateValue.put("desc1", tmpArrPicOfLeafletType1St.get(i).mDesc1);
						updateValue.put("desc2", tmpArrPicOfLeafletType1St.get(i).mDesc2);
						updateValue.put("picType", tmpArrPicOfLeafletType1St.get(i).mPicType);
						if(tmpArrPicOfLeafletType1St.get(i).mPic == null) {
							updateValue.putNull("img");
						} else {
							updateValue.put("img", tmpArrPicOfLeafletType1St.get(i).mPic);
						}
						// Rewrites every stored field except the key pair; a null mPic sets img to
						// NULL rather than keeping the old blob.
						sqliteDb.update("picInfo", 
								        updateValue, 
								        "_id = ? and leafletInfo_idx = ?", 
								        new String[] {String.valueOf(tmpArrPicOfLeafletType1St.get(i).mId), String.valueOf(tmpArrPicOfLeafletType1St.get(i).mLeafletId)});
					}
				}
				
				sqliteDb.setTransactionSuccessful();
				
			} catch(Exception e) {
				e.printStackTrace();
				// Reached before setTransactionSuccessful, so endTransaction rolls back all
				// inserts and updates, and false is returned even if the flag was already set.
				returnValue = false;
			} finally {
				sqliteDb.endTransaction();
			}
			sqliteDb.close();
			checkTime = System.currentTimeMillis() - checkTime;
			Log.d("preview test", String.format("setPicData time : %s", String.valueOf(checkTime)));
		}
		
		return returnValue;
	}
	
	/**
	 * Deletes each item's row by its _id and leafletInfo_idx pair in one transaction; a pair
	 * matching nothing deletes nothing, and an exception rolls back every delete and is only
	 * printed.
	 */
	public void deleteData(ArrayList<PicInfoColumnSt> tmpArrPicOfLeafletType1St) {
		SQLiteDatabase sqliteDb = null;
		int i = 0;
		
		sqliteDb = this.openDb();
		if(sqliteDb != null) {
			try {
				sqliteDb.beginTransaction();
				
				for(i = 0; i < tmpArrPicOfLeafletType1St.size(); i++) {
					sqliteDb.delete("picInfo", 
							        "_id = ? and leafletInfo_idx = ?", 
							        new String[] {String.valueOf(tmpArrPicOfLeafletType1St.get(i).mId), 
							                      String.valueOf(tmpArrPicOfLeafletType1St.get(i).mLeafletId)
							                     });
				}
				
				sqliteDb.setTransactionSuccessful();
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				sqliteDb.endTransaction();
			}
			
			sqliteDb.close();
		}
	}
	
	/**
	 * Counts rows matching the pair on the caller's open connection, which it leaves open; true
	 * when the count is at least one, false for a null connection or empty cursor.
	 */
	private boolean isData(SQLiteDatabase tmpSqliteDb, long tmpLeafletId, long tmpId) {
		boolean returnValue = false;
		Cursor cursor = null;
		
		if(tmpSqliteDb == null) {
			returnValue = false;
		} else {
			cursor = tmpSqliteDb.query("picInfo", 
					                   new String[] {"count(_id)"},
					                   "_id = ? and leafletInfo_idx = ?",
					                   new String[] {String.valueOf(tmpId), String.valueOf(tmpLeafletId)}, 
					                   null, 
					                   null, 
					                   null);
			
			if(cursor != null && cursor.getCount() >= 1 && cursor.moveToFirst()) {
				if(cursor.getInt(0) >= 1) {
					returnValue = true;
				}
			}
			
			if(cursor != null ) {
				cursor.close();
			}
		}
		
		return returnValue;
	}
}
