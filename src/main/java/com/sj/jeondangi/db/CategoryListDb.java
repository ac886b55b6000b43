/*
 * Reads categories, business types, subway lines and subway stations from the local SQLite
 * database reached through openDb. Each method opens the database, runs a single query, copies the
 * cursor rows into arrays, lists or the project's item types, then closes the cursor and the
 * database before returning. Calls share no state beyond the Context used for string resources, so
 * they can run in any order. When the database cannot be opened, each returns null, or -1 for
 * getFirstCategoryTag.
 */
package com.sj.jeondangi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.BizTypeItemSt;
import com.sj.jeondangi.st.CategoryListStOfLocal;
import com.sj.jeondangi.st.ItemInfoSt;

import java.util.ArrayList;

public class CategoryListDb extends LeafletDbBase {
	
	/**
	 * Kept for resource string lookups in getTotalBizType; the base class also receives it.
	 */
	Context mContext = null;
	
	public CategoryListDb(Context tmpContext) {
		super(tmpContext);
		mContext = tmpContext;
	}

	/**
	 * 주어진 카테고리의 하위 리스트를 가져온다.
	 */
	public CategoryListStOfLocal getCategoryListArr(int tmpIdx) {
		CategoryListStOfLocal returnValue = null;
		
		SQLiteDatabase sqlDB = openDb();
		if ( sqlDB == null ) return returnValue;
		
		// Children of tmpIdx in display order; each row's name and index land in two parallel
		// arrays at the same position.
		Cursor c = 	sqlDB.query( "tbCategoryList",
															new String[]{"name", "categoryIndex"},
															" parentIndex = ?", 
															new String[]{String.valueOf(tmpIdx)}, 
															null, null,
															"orderIndex ASC");
		// With no rows the method returns null rather than an empty result.
		if ( c != null && c.getCount() >= 1 ) {
			if ( c.moveToFirst() ) {
				int itemCount = c.getCount();
				returnValue = new CategoryListStOfLocal();
				returnValue.mArrName = new String[itemCount];
				returnValue.mArrIndex = new int[itemCount];
				
				int idx = 0;
				do {
					returnValue.mArrName[idx] = c.getString(0);
					returnValue.mArrIndex[idx] = c.getInt(1);
					Log.d("hot place test", String.format("%s : %d", returnValue.mArrName[idx], returnValue.mArrIndex[idx]));
					idx++;
				} while ( c.moveToNext() );
			}
		}
		// Cursor and database are closed on every path that reaches here, since each call opens
		// its own connection through openDb.
		if ( c != null ) {
			c.close();
		}
		if ( sqlDB != null ) {
			sqlDB.close();
		}
		return returnValue;
	}
	
	/**
	 * 최상위부터 업종의 전체리스트를 가져온다.
	 * @param tmpBizCode 선택된 업종 코드
	 */
	public BizTypeItemSt getTotalBizType(int tmpBizCode) {
		BizTypeItemSt returnValue = new BizTypeItemSt();
		
		SQLiteDatabase sqlDB = openDb();
		if ( sqlDB == null ) return null;
		
		// Distinct rows for six fixed category indexes, ordered by parent index descending, then
		// display order.
		Cursor c = 	sqlDB.query( true, "tbCategoryList",
								new String[]{"categoryIndex", "name"},
								"categoryIndex = -7 OR categoryIndex = 28 OR categoryIndex = -6 OR categoryIndex = 21 OR categoryIndex = 22 OR categoryIndex = 23", 
								null,
								null, null,
								"parentIndex DESC, " +
								"orderIndex ASC",
								null);
		if ( c != null && c.getCount() >= 1 ) {
			if ( c.moveToFirst() ) {
				int idx = 0;
				boolean isBasicInsert = false;
				do {
					ItemInfoSt item = new ItemInfoSt();
					int itemCode = c.getInt(0);
					Log.d("bizTypeTest", String.format("code : %d, bizType : %d", itemCode, tmpBizCode));
					item.mCode = String.valueOf(itemCode);
					// Index -7 takes its label from a string resource instead of the stored name.
					if ( itemCode == -7 ) {
						item.mName = mContext.getString(R.string.create_leaflet_delivery_tab_title);
					} else {
						item.mName = c.getString(1);						
					}

					Log.d("categoryTest", String.format("index : %s, name : %s", item.mCode, item.mName));
					// Index 28 is relabelled from a resource and moved to the front of the list,
					// whatever its row order.
					if ( itemCode == 28 ) {
						item.mName = mContext.getString(R.string.individual_leaflet_fun);
						returnValue.mArrBizType.add(0, item);
						if ( itemCode == tmpBizCode ) {
							// mSelectedIndex is one more than the selected item's final list
							// position, so 28 at position 0 gives 1.
							returnValue.mSelectedIndex = 0 + 1;
						}
						isBasicInsert = true;
					} else {
						returnValue.mArrBizType.add(item);
						if ( itemCode == tmpBizCode ) {
							// The +1 or +2 keeps that rule across the front insert: with rows A,
							// 28, B, A is seen before 28 at idx 0 and gets 2, and B at idx 2 gets
							// 3, matching the final list 28, A, B at positions 0, 1, 2.
							if ( isBasicInsert ) {
								returnValue.mSelectedIndex = idx + 1;
							} else {
								returnValue.mSelectedIndex = idx + 2;
							}
						}
					}
					idx++;
				} while ( c.moveToNext() );
			}
		}
		if ( c != null ) {
			c.close();
		}
		if ( sqlDB != null ) {
			sqlDB.close();
		}
		return returnValue;
	}
	
	/**
	 * 업종의 전체리스트를 가져온다.
	 */
	public String[] getCategoryListArr() {
		String[] returnValue = null;
		
		SQLiteDatabase sqlDB = openDb();
		if ( sqlDB == null ) return returnValue;
		
		// All rows regardless of parent, names only, in display order; null when the table has no
		// rows.
		Cursor c = 	sqlDB.query( "tbCategoryList",
													new String[]{"name", "categoryIndex"},
													null, 
													null, 
													null, null,
													"orderIndex ASC");
		if ( c != null && c.getCount() >= 1 ) {
			if ( c.moveToFirst() ) {
				int itemCount = c.getCount();
				returnValue = new String[itemCount];
				
				int idx = 0;
				do {
					returnValue[idx] = c.getString(0);
					idx++;
				} while ( c.moveToNext() );
			}
		}
		if ( c != null ) {
			c.close();
		}
		if ( sqlDB != null ) {
			sqlDB.close();
		}
		return returnValue;
	}

	/**
	 * Name of the row whose categoryIndex is tmpIdx, or null if none exists or the database cannot
	 * be opened; with several matches, the first by display order wins.
	 */
	public String getCategoryName(int tmpIdx) {
		String returnValue = null;
		
		SQLiteDatabase sqlDB = openDb();
		if ( sqlDB == null ) return returnValue;
		
		Cursor c = 	sqlDB.query( "tbCategoryList",
													new String[]{"name"},
													" categoryIndex = ?", 
													new String[]{String.valueOf(tmpIdx)}, 
													null, null,
													"orderIndex ASC");
		if ( c != null && c.getCount() >= 1 ) {
			if ( c.moveToFirst() ) {
				returnValue = c.getString(0);
			}
		}
		if ( c != null ) {
			c.close();
		}
		if ( sqlDB != null ) {
			sqlDB.close();
		}
		return returnValue;
	}
	
	/**
	 * Index of the first child of tmpIdx by display order, or -1 when it has no children or the
	 * database cannot be opened.
	 */
	public int getFirstCategoryTag(int tmpIdx) {
		int returnValue = -1;
		
		SQLiteDatabase sqlDB = openDb();
		if ( sqlDB == null ) return returnValue;
		
		Cursor c = 	sqlDB.query( "tbCategoryList",
													new String[]{"categoryIndex"},
													" parentIndex = ?", 
													new String[]{String.valueOf(tmpIdx)}, 
													null, null,
													"orderIndex ASC");
		if ( c != null && c.getCount() >= 1 ) {
			if ( c.moveToFirst() ) {
				returnValue = c.getInt(0);
			}
		}
		if ( c != null ) {
			c.close();
		}
		if ( sqlDB != null ) {
			sqlDB.close();
		}
		return returnValue;
	}
	
	/**
	 * subway line을 가져온다.
	 */
	public ArrayList<ItemInfoSt> getSubwayLine() {
		ArrayList<ItemInfoSt> returnValue = new ArrayList<ItemInfoSt>();
		
		SQLiteDatabase sqlDB = openDb();
		if ( sqlDB == null ) return null;
		
		// Distinct line code and name pairs in _id order; an empty list when there are none, and
		// null only if the database cannot be opened.
		Cursor c = 	sqlDB.query( true, "tbSubwayList",
												 							new String[]{"line", "lineName"},
												 							null, null, null, null,
												 							"_id ASC",
												 							null);
		if ( c != null && c.getCount() >= 1 ) {
			if ( c.moveToFirst() ) {
				do {
					ItemInfoSt item = new ItemInfoSt();
					item.mCode = c.getString(0);
					item.mName = c.getString(1);
					
					returnValue.add(item);
				} while ( c.moveToNext() );
			}
		}
		if ( c != null ) {
			c.close();
		}
		if ( sqlDB != null ) {
			sqlDB.close();
		}
		return returnValue;
	}
	
	/**
	 * subway line별 station name을 가져온다.
	 * @param tmpLine
	 */
	public ArrayList<ItemInfoSt> getSubwayStationName(String tmpLine) {
		ArrayList<ItemInfoSt> returnValue = new ArrayList<ItemInfoSt>();
		
		SQLiteDatabase sqlDB = openDb();
		if ( sqlDB == null ) return null;
		
		// Stations of one line in _id order, with the ectrcCnt column stored as text in mCode.
		Cursor c = 	sqlDB.query( "tbSubwayList",
												 							new String[]{"ectrcCnt", "station"},
												 							"line = ?",
												 							new String[]{String.valueOf(tmpLine)}, null, null,
												 							"_id ASC");
		if ( c != null && c.getCount() >= 1 ) {
			if ( c.moveToFirst() ) {
				int cnt = 0;
				do {
					ItemInfoSt item = new ItemInfoSt();
					item.mCode = String.valueOf(c.getInt(0));
					item.mName = c.getString(1);
					
					returnValue.add(item);
					cnt++;
				} while ( c.moveToNext() );
			}
		}
		if ( c != null ) {
			c.close();
		}
		if ( sqlDB != null ) {
			sqlDB.close();
		}
		return returnValue;
	}
	
}
