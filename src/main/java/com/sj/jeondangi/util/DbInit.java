/*
 * Base for SQLite stores. A subclass supplies the name, version, creation statements and upgrade
 * step, and the inner helper calls them when Android creates or upgrades the database. The helper
 * is built in the constructor and released by endedUse, after which openDb returns null.
 */
package com.sj.jeondangi.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DbInit 
{
	protected DbInitOpenHelper mDbHelper = null;
	public abstract int getDbVersion();
	
	public abstract String getDbName();
	
	protected abstract String[] getCreateSql();
	
	  protected abstract void insteadOnUpdate(SQLiteDatabase db, int oldVersion,
	    int newVersion);
	
	public DbInit(Context tmpContext)
	{
		// getDbName and getDbVersion run inside the base constructor, before subclass fields are
		// assigned, so their values must not come from such fields.
		mDbHelper = new DbInitOpenHelper(tmpContext, getDbName(), null, getDbVersion());
	}
	
	public void endedUse()
	{
		if(mDbHelper != null)
		{
			mDbHelper.close();
		}
		
		mDbHelper = null;
	}
	protected SQLiteDatabase openDb()
	{
		SQLiteDatabase returnValue;
		
		if(mDbHelper == null)
		{
			returnValue = null;
		}
		else
		{
			try 
			{
				returnValue = mDbHelper.getWritableDatabase();
			}
			catch(SQLiteException ex)
			{
				// Falls back to a read-only handle when a writable one cannot be opened.
				returnValue = mDbHelper.getReadableDatabase();
			}
		}
		return returnValue;
	}
	
	public class  DbInitOpenHelper extends SQLiteOpenHelper
	{

		public DbInitOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) 
		{
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{			
			String[] arrCreateSql = getCreateSql();
			
			int ArrCount = arrCreateSql.length;
			
			for(int i = 0; i < ArrCount; i++)
			{
				// Statements run in array order, so a table must come before any index or trigger
				// on it.
				db.execSQL(arrCreateSql[i]);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Upgrade handling is left entirely to the subclass.
			insteadOnUpdate(db, oldVersion, newVersion);		
		}
		
	}
}
