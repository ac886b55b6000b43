/*
 * Keeps a local copy of notice sequence numbers and their isShow flags in tbNoticeList, where 0
 * means not yet seen and 1 means seen. The two getNoticeList methods read these as a map from seq
 * to isShow. setNoticeList replaces the whole table, setNoticeShow marks one notice as seen, and
 * getNotShowNoticeCount counts the unseen ones. Each method opens and closes its own connection
 * through LeafletDbBase.openDb().
 */
package com.sj.jeondangi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class NoticeListDb extends LeafletDbBase {

	public NoticeListDb(Context context) {
		super(context);
		
	}
	
	/**
	 * Returns every notice as a seq-to-isShow map, or null when the table is empty or the database
	 * cannot be opened. Callers must handle null rather than an empty map.
	 */
	public HashMap<Long, Integer> getNoticeList(){
		
		HashMap<Long, Integer> returnValue = null;
		
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb != null){
			Cursor c = sqlitedb.query("tbNoticeList", 
					new String[]{
						"noticeSeq",
						"isShow",
					}, null
					  , null
					  , null
					  , null
					  , null
					);
			
			if(c != null 
				&& c.getCount() >= 1 
				&& c.moveToFirst())
			{
					returnValue = new HashMap<Long, Integer>(); 
					
				do {
					returnValue.put(c.getLong(0), c.getInt(1));
				} while (c.moveToNext());
				
			}
			
			if(c != null){
				c.close();
			}
			if(sqlitedb != null){
				sqlitedb.close();
			}
		}
		
		return returnValue;
	}
	
	//주어진 시퀀스 목록에 해당하는 공지의 보여짐 여부 가져오기
	public HashMap<Long, Integer> getNoticeList(String mSeqList){
		
		HashMap<Long, Integer> returnValue = null;
		
		// Splits a comma-separated list of sequence numbers. A null list gives no entries.
		String[] arrSeq = (mSeqList == null) ? new String[0] : mSeqList.split(",");
		ArrayList<String> arrSeqArgs = new ArrayList<String>();
		StringBuilder placeholders = new StringBuilder();
		// Builds one "?" placeholder per non-blank entry, so the values are passed as query
		// arguments and not put into the SQL text. For example, "3, 7,,9" gives "?, ?, ?" with
		// arguments ["3","7","9"], and the empty entry is skipped.
		for (String seq : arrSeq) {
			String trimmed = seq.trim();
			if (trimmed.length() == 0) {
				continue;
			}
			if (placeholders.length() > 0) {
				placeholders.append(", ");
			}
			placeholders.append("?");
			arrSeqArgs.add(trimmed);
		}
		
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb != null){
			Cursor c = sqlitedb.query("tbNoticeList", 
					new String[]{
						"noticeSeq",
						"isShow",
					}, String.format(" noticeSeq in ( %s )", placeholders.toString())
					  , arrSeqArgs.toArray(new String[arrSeqArgs.size()])
					  , null
					  , null
					  , null
					);
			
			// As in the other overload, the map is created only when at least one listed seq
			// exists in the table, so no matches returns null.
			if(c != null 
				&& c.getCount() >= 1 
				&& c.moveToFirst())
			{
					returnValue = new HashMap<Long, Integer>(); 
					
					Log.d("notice seq test", String.format("getNoticeList:: before mSeqList : %s", mSeqList));
					
				do {
					Log.d("notice seq test", String.format("getNoticeList:: do seq : %s, isShow : %d", String.valueOf(c.getLong(0)), c.getInt(1)));
					
					returnValue.put(c.getLong(0), c.getInt(1));
				} while (c.moveToNext());
				
			}
			
			if(c != null){
				c.close();
			}
			if(sqlitedb != null){
				sqlitedb.close();
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Replaces the whole table with the given map in one transaction. If any insert throws, the
	 * transaction is not marked successful, so the earlier delete is rolled back as well. A null
	 * map leaves the table unchanged, while an empty map clears it.
	 */
	public void setNoticeList(HashMap<Long, Integer> mHashList){
		if(mHashList == null){
			//do nothing!
		}else {
			SQLiteDatabase sqlitedb = this.openDb();
			if(sqlitedb != null){
				try{
					sqlitedb.beginTransaction();
					String whereClas = null;
					// A null where clause makes delete() remove every row.
					sqlitedb.delete("tbNoticeList", whereClas, null);
					String sql = "INSERT INTO tbNoticeList(noticeSeq, isShow) VALUES(?, ?);";
					SQLiteStatement statement = sqlitedb.compileStatement(sql);
					
					Set<Long> arrKey = mHashList.keySet();
					for (Long nKey : arrKey) {
						statement.clearBindings();
						statement.bindLong(1, nKey);
						statement.bindLong(2, mHashList.get(nKey));
						statement.executeInsert();
					}
					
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
	
	//안본 공지 개수 가져오기
	public int getNotShowNoticeCount(){
		// Counts rows with isShow = 0. It returns 0 both when there are none and when the database
		// cannot be opened.
		int iReturn = 0;
		
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb != null){
			Cursor c = sqlitedb.query("tbNoticeList", 
					new String[]{
						"count(*)",
					}, " isShow = 0"
					  , null
					  , null
					  , null
					  , null
					);
			
			if(c != null 
				&& c.getCount() >= 1 
				&& c.moveToFirst())
			{
				
				iReturn = c.getInt(0);
				
			}
			
			if(c != null){
				c.close();
			}
			if(sqlitedb != null){
				sqlitedb.close();
			}
		}
		
		return iReturn;
		
	}
	
	//각 공지 보여짐 설정하기
	public int setNoticeShow(long noticeSeq){
		// Marks one notice as seen by updating its row, or inserts a new row with isShow = 1 when
		// the update touched no rows. Both steps share one transaction. The method returns 1 only
		// when the transaction was marked successful, and 0 when the database could not be opened
		// or a step threw.
		int iReturn = 0;
		
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb != null){
			try{
				sqlitedb.beginTransaction();
				ContentValues data = new ContentValues();
				
				data.put("isShow", 1);
				
				int iRowAffect = sqlitedb.update("tbNoticeList", data, "noticeSeq = ?", new String[]{String.valueOf(noticeSeq)});
				data.clear();
				
				Log.d("notice seq test", String.format("setShow : %d", iRowAffect));
				
				if(iRowAffect <= 0){
					
					String sql = "INSERT INTO tbNoticeList(noticeSeq, isShow) VALUES(?, ?);";
					SQLiteStatement statement = sqlitedb.compileStatement(sql);
					
					statement.clearBindings();
					statement.bindLong(1, noticeSeq);
					statement.bindLong(2, 1);
					statement.executeInsert();
							
					
				}
				
				sqlitedb.setTransactionSuccessful();
				iReturn = 1;
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				sqlitedb.endTransaction();
			}
			
			sqlitedb.close();
		}
		
		return iReturn;
		
	}
	
}
