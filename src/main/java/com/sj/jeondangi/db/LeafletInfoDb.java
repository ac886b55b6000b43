/*
 * Reads and writes one leaflet's records in local SQLite. The leafletInfo table holds a leaflet's
 * content and style. The leafletList table holds a summary row whose leafletId equals the
 * leafletInfo _id. Every method here gets a database from openDb, wraps its writes in a
 * transaction and closes the database before returning, so no connection outlives a call. Creation
 * inserts leafletInfo first and reuses its row id as the key of the other rows. Updates that
 * change title or bizType also refresh leafletList with a new editTime. Exceptions are caught and
 * printed, so callers only see a -1 result or no effect.
 */
package com.sj.jeondangi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;
import com.sj.jeondangi.util.TimeUtil;

/**
 * Gets openDb from LeafletDbBase; each method below opens and closes its own database.
 */
public class LeafletInfoDb extends LeafletDbBase{
	public LeafletInfoDb(Context tmpContext) {
		super(tmpContext);
	}
		
	/**
	 * Loads the leafletInfo row whose _id matches and copies 18 columns by position into a new
	 * LeafletInfoColumnSt. Returns null when the database cannot be opened or no row matches. The
	 * getX indexes below follow the projection order, so adding or reordering a column in the
	 * query means shifting every index after it.
	 */
	public LeafletInfoColumnSt getLeafletInfo(String tmpLeafletId) {
		LeafletInfoColumnSt returnValue = null;		
		SQLiteDatabase sqlitedb = openDb();

		if (sqlitedb != null) {
			Cursor cursor = sqlitedb.query("leafletInfo", new String[] {
					"leafletType", 
					"title1", 
					"title2",
					"desc1", 
					"desc2", 
					"bizType",
					"publisherInfo_idx",
					"designType",
					"uploadId",
					"imgType",
					"mainTitleType",
					"contentsType",
					"contentsId",
					"contentsUrl",
					"contentsUtubeId",
					"tagArray1",
					"tagArray2",
					"linkUrl" }, " _id = ?", new String[] { tmpLeafletId }, null, null, null);			
			// Only the first row is read, since an _id match yields at most one row.
			if (cursor != null && cursor.getCount() >= 1) {
				if (cursor.moveToFirst()) {					
					returnValue = new LeafletInfoColumnSt();
					
					// 전단지 타입
					returnValue.mLeaefletType = cursor.getInt(0);
					// 타이틀
					returnValue.mTitle1 = cursor.getString(1);
					// 오픈
					returnValue.mTitle2 = cursor.getString(2);
					// 내용1					
					returnValue.mDesc1 = cursor.getString(3);	
					// 내용2
					returnValue.mDesc2 = cursor.getString(4);
					// biz type
					returnValue.mBizType = cursor.getInt(5);	
					// publisher info idx
					returnValue.mPublisherInfoIdx = cursor.getLong(6);
					// design Type
					returnValue.mDesignType = cursor.getInt(7);	
					// upload id
					returnValue.mLeafletUploadIdx = cursor.getString(8);
					// img Type
					returnValue.mImgType = cursor.getInt(9);
					// main title font type					
					returnValue.mMainTitleFontType = cursor.getInt(10);
					// contents type
					returnValue.mContentsType = cursor.getInt(11);
					// contents id
					returnValue.mContentsId = cursor.getInt(12);
					// contents url
					returnValue.mContentsUrl = cursor.getString(13);
					// contents utub id
					returnValue.mContentsUtubeId = cursor.getString(14);
					// add tag
					returnValue.mAddTagArr = cursor.getString(15);
					// fix tag
					returnValue.mFixTagArr = cursor.getString(16);
					// url
					returnValue.mUrl = cursor.getString(17);
										
					// A NULL uploadId is turned into an empty string, so the returned
					// mLeafletUploadIdx is never null.
					if(returnValue.mLeafletUploadIdx == null) {
						returnValue.mLeafletUploadIdx = "";
					}
				}
			}
			
			// Both are closed only inside the opened-database branch; a null database skips
			// straight to returning null.
			if (cursor != null)
				cursor.close();
			if (sqlitedb != null)
				sqlitedb.close();
		}

		return returnValue;
	}
	
	/**
	 * Creates a leaflet in leafletInfo, its leafletList row, and an optional tbDistributeInfo row
	 * in one transaction. An exception skips setTransactionSuccessful, so endTransaction rolls
	 * back every insert. Returns the new leafletInfo row id, or -1 when the database cannot be
	 * opened or the creation is rolled back.
	 */
	public long insertLeafletInfoOfCreate(int tmpLeafletType, int tmpBizType, int tmpDesignType, 
			int tmpImgType, int tmpContentsType, boolean tmpIsDistribute, DistributeInfoSt tmpDistributeData) {		
		long returnValue = -1;
		SQLiteDatabase sqlitedb = openDb();
		
		if(sqlitedb != null) {
			try {				
				sqlitedb.beginTransaction();				
				SQLiteStatement stmt = null;
				String query = "INSERT INTO " + 
						"leafletInfo(" + 
						"leafletType, " + 
						"bizType, " +						
						"designType, " +
						"imgType, " +
						"contentsType, " +
						"memberInfo_idx, " +
						"isDistribute" + 
						")" +
						" VALUES(?, ?, ?, ?, ?, ?, ?);";
				
				stmt = sqlitedb.compileStatement(query);				
				stmt.clearBindings();				
				stmt.bindLong(1, tmpLeafletType);				
				stmt.bindLong(2, tmpBizType);				
				stmt.bindLong(3, tmpDesignType);								
				stmt.bindLong(4, tmpImgType);				
				stmt.bindLong(5, tmpContentsType);
				// memberInfo_idx is written as -1 here and in the leafletList row below.
				stmt.bindLong(6, -1);	
				// The boolean goes in as the integer 1 or 0.
				stmt.bindLong(7, tmpIsDistribute == true ? 1 : 0);
				
				// The new leafletInfo row id is kept both as the result and as the leafletId of
				// the rows inserted next, so this insert has to run first.
				returnValue = stmt.executeInsert();		
				
				Log.d("wanted draw teset", String.format("tmpImgType : %d", tmpImgType));				
				
				query = 	"INSERT INTO " + 
							"leafletList(" + 							
							"bizType, " +
							"leafletTitle, " +
							"leafletId, " +							
							"leafletType, " +
							"memberInfo_idx" +							
							")" +
							" VALUES(?, ?, ?, ?, ?);";
				
				stmt = sqlitedb.compileStatement(query);				
				stmt.clearBindings();                						
				stmt.bindLong(1, tmpBizType);
				// leafletTitle starts empty; updateLeafletInfo later copies title1 into it.
				stmt.bindString(2, "");
				stmt.bindLong(3, returnValue);				
				stmt.bindLong(4, tmpLeafletType);
				stmt.bindLong(5, -1);				
				
				Log.d("leaflet type test", String.format("getLeafletId -----  index : %s, type :%d", String.valueOf(returnValue), tmpLeafletType));
				
				stmt.executeInsert();
				
				// With the flag set but no data, isDistribute is stored as 1 yet no
				// tbDistributeInfo row is written.
				if(tmpIsDistribute == true && tmpDistributeData != null) { 
 					query = "INSERT INTO tbDistributeInfo(line, station, ectrcCnt, distributeDate, distributeTime, leafletId, lineName) VALUES(?, ?, ?, ?, ?, ?, ?);";
										
					stmt = sqlitedb.compileStatement(query);
					stmt.clearBindings();
					stmt.bindString(1, tmpDistributeData.mSubwayLine);
					stmt.bindString(2, tmpDistributeData.mStationName);
					stmt.bindString(3, tmpDistributeData.mStationExitNum);
					stmt.bindString(4, tmpDistributeData.mDate);
					stmt.bindString(5, tmpDistributeData.mTime);		
					// Here the leafletInfo row id is bound as text, while leafletList got it as a
					// long.
					stmt.bindString(6, String.valueOf(returnValue));
					stmt.bindString(7, tmpDistributeData.mSubwayLineName);
					
					stmt.executeInsert();
				}								
				
				stmt.clearBindings();
				sqlitedb.setTransactionSuccessful();
			}catch(Exception e) {
				// Reset needed because returnValue may already hold the id of a row the rollback
				// removes.
				returnValue = -1;
				e.printStackTrace();				
			}
			finally {
				// Commits only if setTransactionSuccessful was reached; otherwise all three
				// inserts are undone.
				sqlitedb.endTransaction();
			}
			sqlitedb.close();
		}
		
		return returnValue;
	}
	
	/**
	 * Inserts a saved copy of the given fields into leafletInfo only, with saveType 1 and no
	 * leafletList row. Returns the new row id, or -1 if the database cannot be opened or the
	 * insert throws. Android's bindString throws on null, so a null title or description field
	 * ends in -1.
	 */
	public long insertLeafletInfoOfFavrite(LeafletInfoColumnSt mLeafletInfoColumSt) {
		long returnValue = -1;
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();				
				SQLiteStatement stmt = null;
				String query = 	"INSERT INTO " +  
						"leafletInfo( " +
						/* for leaflet info */	
						"leafletType, " +
						"title1, " +
						"title2, " +
						"desc1, " +
						"desc2, " +
						"bizType, " +
						"publisherInfo_idx, " +						
						/* for is save */	
						"saveType, " +						
						"designType" +
						")" +
						" VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?);";
				
				stmt = sqlitedb.compileStatement(query);				
				stmt.clearBindings();                		
				stmt.bindLong(1, mLeafletInfoColumSt.mLeaefletType);
				stmt.bindString(2, mLeafletInfoColumSt.mTitle1);
				stmt.bindString(3, mLeafletInfoColumSt.mTitle2);
				stmt.bindString(4, mLeafletInfoColumSt.mDesc1);
				stmt.bindString(5, mLeafletInfoColumSt.mDesc2);
				stmt.bindLong(6, mLeafletInfoColumSt.mBizType);
				stmt.bindLong(7, mLeafletInfoColumSt.mPublisherInfoIdx);
				stmt.bindLong(8, 1); // is Save
				stmt.bindLong(9, mLeafletInfoColumSt.mDesignType);
				
				returnValue = stmt.executeInsert();		
											
				stmt.clearBindings();	
				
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
	 * Removes the leaflet's leafletInfo row, its leafletList rows and its picInfo rows, all
	 * matched by the same id string. An unknown id deletes nothing and raises no error. A throw in
	 * any delete rolls back all three.
	 */
	public void deleteLeafletInfo(String tmpLeafletId) {
		SQLiteDatabase sqlitedb = openDb();
		
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				sqlitedb.delete("leafletInfo", "_id = ?", new String[]{tmpLeafletId});
				sqlitedb.delete("leafletList", "leafletId = ?", new String[]{tmpLeafletId});
				sqlitedb.delete("picInfo", "leafletInfo_idx = ?", new String[]{tmpLeafletId});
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
	 * Overwrites the content, style and publisher columns of the leafletInfo row, then syncs
	 * bizType, title and editTime into leafletList. mainTitleType, the tag arrays and linkUrl are
	 * not touched here.
	 */
	public void updateLeafletInfo(String tmpLeafletId, LeafletInfoColumnSt mLeafletInfoColumSt) {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				ContentValues columnData = new ContentValues();

				Log.d("publisher test", String.format("updateLeafletInfo :: mLeafletInfoColumSt.mPublisherInfoIdx : %d", mLeafletInfoColumSt.mPublisherInfoIdx));
				columnData.put("title1", mLeafletInfoColumSt.mTitle1);
				columnData.put("title2", mLeafletInfoColumSt.mTitle2);
				columnData.put("desc1", mLeafletInfoColumSt.mDesc1);
				columnData.put("desc2", mLeafletInfoColumSt.mDesc2);				
				columnData.put("bizType", mLeafletInfoColumSt.mBizType);
				columnData.put("designType", mLeafletInfoColumSt.mDesignType);
				columnData.put("imgType", mLeafletInfoColumSt.mImgType);
				columnData.put("publisherInfo_idx", mLeafletInfoColumSt.mPublisherInfoIdx);
				
				columnData.put("contentsType", mLeafletInfoColumSt.mContentsType);
				columnData.put("contentsId", mLeafletInfoColumSt.mContentsId);
				columnData.put("contentsUrl", mLeafletInfoColumSt.mContentsUrl);
				columnData.put("contentsUtubeId", mLeafletInfoColumSt.mContentsUtubeId);
				
				sqlitedb.update("leafletInfo", columnData, "_id = ?", new String[]{tmpLeafletId});
				// Cleared so the leafletList update writes only the three columns put below, not
				// the leafletInfo ones.
				columnData.clear();
				
				columnData.put("bizType", mLeafletInfoColumSt.mBizType);
				columnData.put("leafletTitle", mLeafletInfoColumSt.mTitle1);
				// editTime drives list order: LeafletListDb sorts by it and reformats it with
				// strftime.
				String editTime = TimeUtil.getDateTime();
				columnData.put("editTime", editTime);
				
				sqlitedb.update("leafletList", columnData, "leafletId = ?", new String[]{tmpLeafletId});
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
	 * Sets only publisherInfo_idx, passing the id as a string value. leafletList and editTime stay
	 * unchanged.
	 */
	public void updatePublisherIdOfLeafletInfo(String tmpLeafletId, String tmpPublisherId) {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();				
				ContentValues columnData = new ContentValues();
								
				columnData.put("publisherInfo_idx", tmpPublisherId);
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
	 * mainTitleType is the column getLeafletInfo reads back into mMainTitleFontType. leafletList
	 * and editTime are not updated.
	 */
	public void updateStyle(String tmpLeafletId, int tmpDesignType, int tmpMainTitleFontType) {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();

				ContentValues columnData = new ContentValues();
				columnData.put("designType", tmpDesignType);
				columnData.put("mainTitleType", tmpMainTitleFontType);								
				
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
	 * The same biz type goes into both bizType and registerBizType on leafletInfo. leafletList
	 * gets bizType plus a fresh editTime, inside the same transaction.
	 */
	public void updateLeafletAdditionalInfo(String tmpLeafletId, int tmpBizType, String tmpTagArray1, String tmpTagArray2, String tmpLinkUrl) {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null) {
			try {
				sqlitedb.beginTransaction();
				
				ContentValues columnData = new ContentValues();
				columnData.put("bizType", tmpBizType);
				columnData.put("registerBizType", tmpBizType);
				columnData.put("tagArray1", tmpTagArray1);
				columnData.put("tagArray2", tmpTagArray2);
				columnData.put("linkUrl", tmpLinkUrl);				
				
				sqlitedb.update("leafletInfo", columnData, "_id = ?", new String[]{tmpLeafletId});
				columnData.clear();
				columnData.put("bizType", tmpBizType);
				
				String editTime = TimeUtil.getDateTime();
				columnData.put("editTime", editTime);
				
				sqlitedb.update("leafletList", columnData, "leafletId = ?", new String[]{tmpLeafletId});
				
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
}
