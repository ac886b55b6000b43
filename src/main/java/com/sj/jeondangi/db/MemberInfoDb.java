/*
 * Reads and inserts the stored member record in the memberInfo table. Each method opens its own
 * connection through LeafletDbBase.openDb() and closes it before returning.
 */
package com.sj.jeondangi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.sj.jeondangi.st.MemberInfoColumnSt;

public class MemberInfoDb extends LeafletDbBase {

	public MemberInfoDb(Context context) {
		super(context);
	}
	
	/**
	 * Returns the first row whose isLogin is 1, or null when no such row exists or the database
	 * cannot be opened.
	 */
	public MemberInfoColumnSt getMemberInfo(){
		MemberInfoColumnSt returnValue = null;
		
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb != null){
			Cursor cursor = sqlitedb.query("memberInfo", 
					new String[]{
							"_id",
							"phoneNum",
							"loginId",
							"loginPw",
							"isLogin",
					}, " isLogin = 1", 
					   null,
					   null, 
					   null, 
					   null);
			
			if(cursor != null 
				&& cursor.getCount() >= 1 
				&& cursor.moveToFirst())
			{
				returnValue = new MemberInfoColumnSt();
				returnValue.mId = cursor.getLong(0);
				returnValue.mPhoneNum = cursor.getString(1);
				returnValue.mLoginId = cursor.getString(2);
				returnValue.mLoginPw = cursor.getString(3);
				// isLogin is treated as a flag: only the value 1 counts as true, and any other
				// integer is false.
				returnValue.mIsLogin = (cursor.getInt(4) == 1) ? true : false;
				
				Log.d("gcm check test", String.format("param returnValue.mPhoneNum : %s, returnValue.mLoginId : %s", 
										returnValue.mPhoneNum, returnValue.mLoginId));
			}
			
			if(cursor != null){
				cursor.close();
			}
			if(sqlitedb != null){
				sqlitedb.close();
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Inserts phoneNum, loginId and loginPw, so isLogin takes whatever the table gives it by
	 * default. Returns the new row id, or -1 if the database cannot be opened or a bind or the
	 * insert throws. The exception is caught inside the transaction, so nothing is committed.
	 */
	public long intMemberInfo(MemberInfoColumnSt memberInfo){
		long returnValue = -1;
		String sql = "INSERT INTO memberInfo(phoneNum, loginId, loginPw) VALUES(?, ?, ?);";
		SQLiteDatabase sqlitedb = null;
		SQLiteStatement statement = null;
		
		
		sqlitedb = this.openDb();
		if(sqlitedb != null){
			
			try{
				sqlitedb.beginTransaction();
				
				statement = sqlitedb.compileStatement(sql);
				statement.clearBindings();
				statement.bindString(1, memberInfo.mPhoneNum);
				statement.bindString(2, memberInfo.mLoginId);
				statement.bindString(3, memberInfo.mLoginPw);
				
				returnValue = statement.executeInsert();
				sqlitedb.setTransactionSuccessful();
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				sqlitedb.endTransaction();
			}
			
			sqlitedb.close();
		}
		
		return returnValue;
		
	}
	
}
