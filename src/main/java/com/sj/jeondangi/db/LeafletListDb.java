/*
 * Maintains the leafletList summary rows that list leaflets with their upload state and counters.
 * getLeafletInfoCursor hands back an open cursor over all rows, newest _id first.
 * insertLeafletInfoList adds a row. updateIsUpload stores the upload id in both leafletList and
 * leafletInfo. updateStateInfo applies counters reported per upload id, then clears isUpload on
 * uploaded rows whose id was not reported. The write methods open the database, use one
 * transaction and close it before returning.
 */
package com.sj.jeondangi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.sj.jeondangi.st.LeafletListInfoSt;
import com.sj.jeondangi.st.StateValueOfLeafletSt;

import java.util.ArrayList;

public class LeafletListDb extends LeafletDbBase{	
	
	public LeafletListDb(Context tmpContext) {
		super(tmpContext);	
	}
	
	public ArrayList<LeafletListInfoSt> getLeafletInfoArr(String tmpLoginIdx) {		
		ArrayList<LeafletListInfoSt> returnValue = null;
		SQLiteDatabase sqlitedb = openDb();
				
		if(sqlitedb != null) {			
			Cursor cursor = sqlitedb.query("leafletList", new String[] {"_id", "bizType", "leafletTitle", 
					"memberInfo_idx", "isUpload", "lastUploadTime",
					"totalCount", "downCount", "favoriteCount",
					"medalCount", "uploadId", "leafletId",
					"editTime", "replyCount"}, 
					" memberInfo_idx = ?", 
					new String[]{tmpLoginIdx}, null, null, "editTime DESC");
						
			if(cursor != null && cursor.getCount() >= 1) {
				if(cursor.moveToFirst()) {
					do {
					}while(cursor.moveToNext());					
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
	 * Returns null if the database cannot be opened. Otherwise the database is left open because
	 * the cursor reads from it, and the caller owns and must close the cursor. Column 12 is
	 * editTime converted to local time in the pattern year.month.day hour:minute.
	 */
	public Cursor getLeafletInfoCursor() {
		Cursor returnValue = null;
		SQLiteDatabase sqlitedb = openDb();
				
		if(sqlitedb != null) {			
			returnValue = sqlitedb.query("leafletList", new String[] {"_id", "bizType", "leafletTitle", 
					"memberInfo_idx", "isUpload", "lastUploadTime",
					"totalCount", "downCount", "favoriteCount",
					"medalCount", "uploadId", "leafletId",
					"strftime('%Y.%m.%d %H:%M', editTime, 'localtime')", "leafletType", "replyCount"}, 
					null, null, null, null, "_id DESC");			
		}		
		
		return returnValue;
	}
	
	/**
	 * bizType is bound as text and memberInfo_idx as the given string. Returns the new row id, or
	 * -1 on failure. A null title or member index makes bindString throw, which also gives -1.
	 */
	public long insertLeafletInfoList(int tmpBizType, String tmpLeafletTitle, String tmpMemberInfoIdx, long tmpLeafletId) {
		long returnValue = -1;		
		SQLiteDatabase sqlitedb = openDb();
		
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				SQLiteStatement stmt = null;
				String query = 	"INSERT INTO " +
						"leafletList(" +
						"bizType, " + 
						"leafletTitle, " +						
						"memberInfo_idx, " + 
						"leafletId" +
						") VALUES(?, ?, ?, ?);";
									
				stmt = sqlitedb.compileStatement(query);
				stmt.clearBindings();
				stmt.bindString(1, String.valueOf(tmpBizType));
				stmt.bindString(2, tmpLeafletTitle);
				stmt.bindString(3, tmpMemberInfoIdx);
				stmt.bindLong(4, tmpLeafletId);
				
				returnValue =  stmt.executeInsert();				
				sqlitedb.setTransactionSuccessful();
			}catch(Exception e) {
				e.printStackTrace();
			}
			finally {
				sqlitedb.endTransaction();
			}
			sqlitedb.close();
		}		
		
		return returnValue;	
	}
		
	/**
	 * tmpLeafletIdx is stored as uploadId; tmpLeafletId matches leafletList.leafletId and
	 * leafletInfo._id. Only leafletList receives the isUpload flag.
	 */
	public void updateIsUpload(String tmpLeafletIdx, String tmpLeafletId, int tmpIsUpload) {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				ContentValues columnData = new ContentValues();
				columnData.put("uploadId", tmpLeafletIdx);
				columnData.put("isUpload", tmpIsUpload);
				sqlitedb.update("leafletList", columnData, "leafletId = ?", new String[]{tmpLeafletId});
				// Cleared so the leafletInfo update writes uploadId alone.
				columnData.clear();
				columnData.put("uploadId", tmpLeafletIdx);
				sqlitedb.update("leafletInfo", columnData, "_id = ?", new String[]{tmpLeafletId});
				sqlitedb.setTransactionSuccessful();
			}catch(Exception e) {
				e.printStackTrace();				
			}
			finally {
				sqlitedb.endTransaction();
			}
			sqlitedb.close();
		}
	}
	
	/**
	 * Copies each item's counters onto leafletList rows whose uploadId equals the item's
	 * mLeafletIdx. It then finds rows with isUpload = 1 whose uploadId is not among the reported
	 * items where mIsDistribute is 0, and sets isUpload to 0 on them. Returns how many rows were
	 * reset. When the list is empty, every uploaded row is reset.
	 */
	public int updateStateInfo(ArrayList<StateValueOfLeafletSt> tmpArrStateInfo) {
		int returnValue = 0;
		
		SQLiteDatabase sqlitedb = openDb();
		
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();				
				ContentValues columnData = new ContentValues();
				String qrStr = "";
				// columnData is reused; each pass puts the same five keys, overwriting the
				// previous item's values. Note the crossed mapping: totalCount gets mShareCount,
				// downCount mViewCount and favoriteCount mDownCount.
				for(int i = 0; i < tmpArrStateInfo.size(); i++) {					
					columnData.put("totalCount", tmpArrStateInfo.get(i).mShareCount);
					columnData.put("downCount", tmpArrStateInfo.get(i).mViewCount);
					columnData.put("favoriteCount", tmpArrStateInfo.get(i).mDownCount);
					columnData.put("medalCount", tmpArrStateInfo.get(i).mGoodCount);	
					columnData.put("replyCount", tmpArrStateInfo.get(i).mReplyCount);	
					
					// Items with nonzero mIsDistribute still get their counters but stay off the
					// keep-list, so an uploaded row for them is reset too.
					if(tmpArrStateInfo.get(i).mIsDistribute == 0) {
						// Example: items A (mIsDistribute 0) then B (1) build "'A'," because A is
						// not last and B adds nothing; the trailing comma is trimmed further down.
						if(i < tmpArrStateInfo.size() - 1)	{
							qrStr += DatabaseUtils.sqlEscapeString(tmpArrStateInfo.get(i).mLeafletIdx) + ",";
						}
						else {
							qrStr += DatabaseUtils.sqlEscapeString(tmpArrStateInfo.get(i).mLeafletIdx);
						}
					}
					
					sqlitedb.update("leafletList", columnData, "uploadId = ?", new String[]{tmpArrStateInfo.get(i).mLeafletIdx});
				}									
				
				Cursor mCursor = null;
				if(tmpArrStateInfo.size() > 0) {
					Log.d("db upload test", String.format("upload id : %s", qrStr));
					
					// Removes the trailing comma left when the last item was skipped, giving "'A'"
					// in the example above.
					if(qrStr.length() >= 1 && qrStr.substring(qrStr.length() - 1, qrStr.length()).equals(",") ) {
						qrStr = qrStr.substring(0, qrStr.length() - 1);	
					}					
					
					// uploaded rows whose upload id was not reported any more
					String columnAndValue = String.format("uploadId NOT IN(%s) and isUpload = 1", qrStr);																											 		
					// The ids went through sqlEscapeString, which quotes them and doubles inner
					// quotes before they are formatted into the selection.
					mCursor = sqlitedb.query("leafletList", new String[] {"_id"}, columnAndValue, null, null, null, null);				
					
					if(mCursor != null && mCursor.getCount() >= 1) {						
						if(mCursor.moveToFirst()) {
							qrStr = "";
							// returnValue doubles as the row counter and decides the comma. For
							// rows with _id 4, 7 and 9 this builds "'4','7','9'" and returnValue
							// ends at 3.
							returnValue = 0;
							do {
								if(returnValue < mCursor.getCount() - 1)	{
									qrStr += String.format("'%s',", mCursor.getString(0));
								}
								else {
									qrStr += String.format("'%s'", mCursor.getString(0));
								}
								
								returnValue++;
							}while(mCursor.moveToNext());						
						}
					}
					
					if(mCursor != null)
						mCursor.close();
				}
				else {
					// No items were reported, so every uploaded row is collected for reset.
					String columnAndValue = String.format("isUpload = 1");														 		
					mCursor = sqlitedb.query("leafletList", new String[] {"_id"}, columnAndValue, null, null, null, null);				
					
					if(mCursor != null && mCursor.getCount() >= 1) {						
						if(mCursor.moveToFirst()) {
							qrStr = "";
							returnValue = 0;
							do {
								
								if(returnValue < mCursor.getCount() - 1)	{
									qrStr += String.format("'%s',", mCursor.getString(0));
								}
								else {
									qrStr += String.format("'%s'", mCursor.getString(0));
								}
								
								returnValue++;
							}while(mCursor.moveToNext());						
						}
					}
					
					if(mCursor != null)
						mCursor.close();
				}
				
				columnData.clear();
				// Runs only when the lookup found rows; their _id list becomes the IN clause that
				// sets isUpload to 0.
				if(returnValue > 0) {	
					if(qrStr.length() >= 1 && qrStr.substring(qrStr.length() - 1, qrStr.length()).equals(",") ) {
						qrStr = qrStr.substring(0, qrStr.length() - 1);	
					}	
					
					columnData.put("isUpload", 0);									
					sqlitedb.update("leafletList", columnData, String.format("_id IN (%s)", qrStr), null);
				}
								
				sqlitedb.setTransactionSuccessful();
			}catch(Exception e) {
				e.printStackTrace();
			}
			finally {
				sqlitedb.endTransaction();
			}
			sqlitedb.close();
		}
		
		return returnValue;
	}
}
