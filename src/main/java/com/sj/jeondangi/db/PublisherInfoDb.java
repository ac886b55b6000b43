/*
 * Reads, inserts and updates a publisherInfo row holding a shop name, phone number, address text,
 * an address map blob and two coordinates. Inserting also writes the new row's id into the
 * publisherInfo_idx column of the given leafletInfo row within the same transaction. Each method
 * opens and closes its own connection through openDb.
 */
package com.sj.jeondangi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.sj.jeondangi.st.PublisherInfoColumnSt;

public class PublisherInfoDb extends LeafletDbBase{

	public PublisherInfoDb(Context tmpContext) {
		super(tmpContext);
	}
	
	/* Description : 
	 *          해당 ID의 publisher의 정보를 읽어오기 
	 * Parameter :
	 *           tmpPublisherId - publisherInfo ID
	 * Return :
	 *           PublisherInfoColumnSt data
	 * */
	public PublisherInfoColumnSt getPicInfoArr(String tmpPublisherId) {
		// Stays null when the database cannot be opened or no row has this _id.
		PublisherInfoColumnSt returnValue = null;
		SQLiteDatabase sqlitedb = null;
		Cursor cursor = null;
		
		sqlitedb = this.openDb();
		if(sqlitedb == null) {
			returnValue = null;
		} else {
			cursor = sqlitedb.query("publisherInfo",
					                new String[] {"name", "phoneNum", "addr", "addrDetail", "addrMap", "addrX", "addrY"}, 
					                " _id = ?", 
					                new String[] {tmpPublisherId}, 
					                null, 
					                null,  
					                null);			
			if(cursor == null || cursor.getCount() < 1 || !cursor.moveToFirst()) {
				returnValue = null;
			} else {
				returnValue = new PublisherInfoColumnSt();
				// The id is parsed from the argument string, not read from the row; Long.valueOf
				// throws NumberFormatException for a non-numeric id.
				returnValue.mId = Long.valueOf(tmpPublisherId);
				returnValue.mShopName = cursor.getString(0);
				returnValue.mPhoneNum = cursor.getString(1);
				returnValue.mAddr = cursor.getString(2);
				returnValue.mAddrDetail = cursor.getString(3);
				// Reads follow the projection: addrMap is column 4, addrX column 5 goes to
				// mLongitude, addrY column 6 goes to mLatitude.
				returnValue.mAddrMap = cursor.getBlob(4);
				returnValue.mLongitude = cursor.getDouble(5);
				returnValue.mLatitude = cursor.getDouble(6);
				
				Log.d("phoneJsonTest", String.format("returnValue.mPhoneNum : %s", returnValue.mPhoneNum));
				Log.d("publisher test", String.format("1 ----- get DB  mPhoneNum : %s, mShopName", returnValue.mPhoneNum, returnValue.mShopName));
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
	 *          publisher 정보를 저장함
	 * Parameter :
	 *           tmpPublisherInfoColumnSt - publisherSt data
	 *           tmpLeafletId - 전단지 ID
	 * Return :
	 *           -1 : 오류
	 *           나머지 : insert 성공 row db ID 값
	 * */
	public long insertData(PublisherInfoColumnSt tmpPublisherInfoColumnSt, String tmpLeafletId) {
		// Stays -1 when the database cannot be opened or an exception is thrown before
		// executeInsert returns.
		long returnValue = -1;
		String sql = "INSERT INTO publisherInfo('name', 'phoneNum', 'addr', 'addrDetail', 'addrMap', 'addrX', 'addrY') VALUES(?, ?, ?, ?, ?, ?, ?);";
		SQLiteDatabase sqliteDb = null;
		SQLiteStatement statement = null;
		ContentValues updateValue = null;
		
		sqliteDb = this.openDb();
		if(sqliteDb != null) {
			try {
				sqliteDb.beginTransaction();
				statement = sqliteDb.compileStatement(sql);
				
				statement.clearBindings();
				// bindString rejects null, so a null name, phone or address throws here, the
				// transaction rolls back and -1 is returned; only the map blob may be null.
				statement.bindString(1, tmpPublisherInfoColumnSt.mShopName);
				statement.bindString(2, tmpPublisherInfoColumnSt.mPhoneNum);
				statement.bindString(3, tmpPublisherInfoColumnSt.mAddr);
				statement.bindString(4, tmpPublisherInfoColumnSt.mAddrDetail);
				if(tmpPublisherInfoColumnSt.mAddrMap == null) {
					statement.bindNull(5);
				} else {
					statement.bindBlob(5, tmpPublisherInfoColumnSt.mAddrMap);
				}
				statement.bindDouble(6, tmpPublisherInfoColumnSt.mLongitude);
				statement.bindDouble(7, tmpPublisherInfoColumnSt.mLatitude);
				returnValue = statement.executeInsert();
				
				// 새로 저장된 publisherInfo ID를 전단지 정보에 연결
				updateValue = new ContentValues();
				// The new row id becomes the leaflet's publisherInfo_idx; a leafletInfo _id
				// matching no row updates nothing and the publisher insert still commits.
				updateValue.put("publisherInfo_idx", returnValue);
				sqliteDb.update("leafletInfo", 
								updateValue, 
						        "_id = ?", 
						        new String[] {tmpLeafletId});
				
						
				sqliteDb.setTransactionSuccessful();
				
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				sqliteDb.endTransaction();
			}
			sqliteDb.close();
		}
		
		return returnValue;
	}
	
	/* Description : 
	 *          publisher 정보를 update함
	 * Parameter :
	 *           tmpPublisherInfoColumnSt - publisherSt data
	 * Return : 없음
	 * */
	public void updateData(PublisherInfoColumnSt tmpPublisherInfoColumnSt) {
		SQLiteDatabase sqliteDb = null;
		ContentValues updateValue = null;
		
		sqliteDb = this.openDb();
		if(sqliteDb != null) {
			try {
				sqliteDb.beginTransaction();
				updateValue = new ContentValues();
				
				updateValue.clear();
				updateValue.put("name", tmpPublisherInfoColumnSt.mShopName);
				updateValue.put("phoneNum", tmpPublisherInfoColumnSt.mPhoneNum);
				updateValue.put("addr", tmpPublisherInfoColumnSt.mAddr);
				updateValue.put("addrDetail", tmpPublisherInfoColumnSt.mAddrDetail);
				// Unlike the insert, ContentValues accepts nulls, so null strings or a null map
				// are written as NULL instead of throwing.
				updateValue.put("addrMap", tmpPublisherInfoColumnSt.mAddrMap);
				updateValue.put("addrX", tmpPublisherInfoColumnSt.mLongitude);
				updateValue.put("addrY", tmpPublisherInfoColumnSt.mLatitude);
				// The row is chosen by mId; an id matching no row updates nothing without error,
				// and exceptions are only printed, so the caller gets no signal.
				sqliteDb.update("publisherInfo", 
						        updateValue, 
						        "_id = ?", 
						        new String[] {String.valueOf(tmpPublisherInfoColumnSt.mId)});
				Log.d("phoneJsonTest", String.format("update : %s", tmpPublisherInfoColumnSt.mPhoneNum));
						
				sqliteDb.setTransactionSuccessful();
				
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				sqliteDb.endTransaction();
			}
			sqliteDb.close();
		}
	}
}
