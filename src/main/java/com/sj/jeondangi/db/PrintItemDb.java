/*
 * Loads every row of tbPrintItem in itemOrder order and sorts each into a charged or a free slot
 * of a PrintItemList, parsing four text columns into structured lists with PrintItemDetailDs. The
 * connection is opened and closed within the one call.
 */
package com.sj.jeondangi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sj.jeondangi.ds.item.PrintItemDetailDs;
import com.sj.jeondangi.st.item.PrintItemList;
import com.sj.jeondangi.st.item.PrintItemSt;

public class PrintItemDb extends LeafletDbBase{

	public PrintItemDb(Context tmpContext) {
		super(tmpContext);
	}
	
	/* Description : 
	 *          인쇄메뉴 리스트를 보여주기 위해서 인쇄메뉴리스트 가져오기
	 * Parameter :
	 *           없음
	 * Return :
	 *           PrintItemList : 검색된 인쇄메뉴 리스트, 검색된것이 없으면 null
	 * */
	public PrintItemList getPrintItemList() {	
		// Stays null when the database cannot be opened or the table is empty.
		PrintItemList returnValue = null;
		SQLiteDatabase sqlitedb = null;
		Cursor cursor = null;
		PrintItemSt valueItem = null;
		PrintItemDetailDs listDs = null;
		int columnIndex = 0;
		
		sqlitedb = openDb();
		if(sqlitedb != null) {
			cursor = sqlitedb.query("tbPrintItem", 
					                new String[] {"itemOrder", "itemName", "languageCd", "detailImgUrl", "quickDesc", "imgType",
					                	          "backImgUrl", "backImgList", "accountList", "priceList", "paymentList", "imgFreeType"}, 
					                null, 
					                null, 
					                null, 
					                null, 
					                "itemOrder ASC");
			if(cursor == null || cursor.getCount() < 1 || !cursor.moveToFirst()) {
				returnValue = null;
			} else {
				returnValue = new PrintItemList();
				// One parser instance is shared by all rows for the four list columns.
				listDs = new PrintItemDetailDs();
				
				do {
					valueItem = new PrintItemSt();
					columnIndex = 0;
					// Reads follow the projection through columnIndex minus one: itemOrder is
					// column 0, backImgList column 7, imgFreeType column 11.
					columnIndex++; // itemOrder
					valueItem.mOrder =  cursor.getInt(columnIndex-1);
					columnIndex++; // itemName
					valueItem.mName =  cursor.getString(columnIndex-1);
					columnIndex++; // languageCd
					valueItem.mLanguageCd =  cursor.getString(columnIndex-1);
					columnIndex++; // detailImgUrl
					valueItem.mDetailUrl =  cursor.getString(columnIndex-1);
					columnIndex++; // quickDesc
					valueItem.mQuickDesc =  cursor.getString(columnIndex-1);
					columnIndex++; // imgType
					valueItem.mBackImgType =  cursor.getInt(columnIndex-1);
					columnIndex++; // backImgUrl
					valueItem.mBackImgUrl =  cursor.getString(columnIndex-1);
					columnIndex++; // backImgList
					valueItem.mBackImgList = listDs.parseForBackImgInfoSt(cursor.getString(columnIndex-1));
					columnIndex++; // accountList
					valueItem.mAccountList = listDs.parseForAccountListSt(cursor.getString(columnIndex-1));
					columnIndex++; // priceList
					valueItem.mPriceList = listDs.parseForPriceListSt(cursor.getString(columnIndex-1));
					columnIndex++; // paymentList
					valueItem.mPaymentList = listDs.parseForPaymentTypeSt(cursor.getString(columnIndex-1));
					columnIndex++; // imgFreeType
					valueItem.mIsFreeType =  cursor.getInt(columnIndex-1);
					
					// 1 : 유료 인쇄메뉴
					if(valueItem.mIsFreeType == 1) {
						// Each row replaces the item stored before it in its slot while the length
						// grows by one per row, so with charged rows at orders 1, 2 and 3
						// mChargeItemSt ends holding the order-3 row and mChargeItemLength grows
						// by 3.
						returnValue.mChargeItemSt = valueItem;
						returnValue.mChargeItemLength++;
					} else {
						returnValue.mFreeItemSt = valueItem;
						returnValue.mFreeItemLength++;
					}
					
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
	
}
