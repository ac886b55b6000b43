/*
 * Keeps the app's downloaded reference data in a local SQLite store and reads it back. insertMsg
 * takes a newly fetched bundle along with the stored and new version records. For each kind of
 * content whose stored version is missing, negative or older, it replaces that kind's rows and its
 * tbVersion row inside one transaction. getMsgListArr reads the messages of one type back in their
 * stored order, and initCategoryListr loads tbCategoryList into CategoryListMap. Each of these
 * three methods opens the database through openDb and closes it before returning, so no connection
 * is kept between calls.
 */
package com.sj.jeondangi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.sj.jeondangi.prf.CategoryListMap;
import com.sj.jeondangi.prf.CategoryListPrf;
import com.sj.jeondangi.prf.CategoryNamePrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CategoryListSt;
import com.sj.jeondangi.st.VersionSt;
import com.sj.jeondangi.st.item.BackImgUrlSt;
import com.sj.jeondangi.st.item.PrintItemColumnSt;
import com.sj.jeondangi.st.item.SubwayInfoSt;

import java.util.ArrayList;
import java.util.Locale;

public class DescMsgDb extends LeafletDbBase {
	
	/**
	 * Kept for resource lookups (fallback strings, parent and leaflet-type integers) and for the
	 * category preference writes in insertMsg.
	 */
	Context mContext = null;
	
	public DescMsgDb(Context tmpContext) {
		super(tmpContext);
		mContext = tmpContext;
	}
	
	/**
	 * If openDb returns null, nothing is read and CategoryListMap is left as it was.
	 */
	public void initCategoryListr() {
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null){
			// The sort decides the order of the putCategoryInfo calls: parents from highest
			// parentIndex down, and within one parent the entries by ascending orderIndex.
			Cursor cursor = sqlitedb.query("tbCategoryList"
	                , new String[] { "name", "categoryIndex"
	                , "parentIndex", "orderIndex"
	                , "leafletTypeIndex", "isImageTypes", "isInputAddr"}, null, null, null, null, "parentIndex DESC, orderIndex ASC");
			
			if(cursor != null && cursor.getCount() >= 1){
				if(cursor.moveToFirst()){
					// clearMap runs only once at least one row exists, so an empty tbCategoryList
					// leaves the earlier map contents in place.
					CategoryListMap.clearMap();
					do{
						CategoryListSt categoryItem = new CategoryListSt();
						categoryItem.mName = cursor.getString(0);
						categoryItem.mIndex = cursor.getInt(1);
						categoryItem.mParentIndex = cursor.getInt(2);
						categoryItem.mOrder = cursor.getInt(3);
						categoryItem.mLeafletTypeIndex = cursor.getInt(4);
						// Flags are stored as 1 or 0 by insertMsg, and any value other than 1
						// reads as false.
						categoryItem.mHasImageType = cursor.getInt(5) == 1 ? true : false;
						categoryItem.mIsInputAddrINRegister = cursor.getInt(6) == 1 ? true : false;
						
						CategoryListMap.putCategoryInfo(categoryItem);
					}while(cursor.moveToNext());
				}
			}
			
			if(cursor != null)
				cursor.close();
			if(sqlitedb != null)
				sqlitedb.close();
		}
	}
	
	/**
	 * Returns null when the database can't be opened, or when no row matches and the type is not
	 * 1.
	 */
	public ArrayList<String> getMsgListArr(int tmpTypeIndex){
		ArrayList<String> returnValue = null; 
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null){
			Cursor cursor = sqlitedb.query("tbDescmsg"
	                , new String[] { "descMsg"}, " msgType = ?", new String[]{String.valueOf(tmpTypeIndex)}, null, null, "msgIndex ASC");
			
			if(cursor != null && cursor.getCount() >= 1 && cursor.moveToFirst()){
				returnValue = new ArrayList<String>();
				do{
					returnValue.add(cursor.getString(0));
				}while(cursor.moveToNext());
			}else { // mytab 상단 설명 멘트 default 값 보여주기.
				// Type 1 is the my-page type written by insertMsg. With no stored rows it gets
				// four built-in resource strings, while every other type gets null.
				if(tmpTypeIndex == 1) { // my tab string.
					returnValue =  new ArrayList<String>();
					returnValue.add(mContext.getResources().getString(R.string.my_page_msg_1));
					returnValue.add(mContext.getResources().getString(R.string.my_page_msg_2));
					returnValue.add(mContext.getResources().getString(R.string.my_page_msg_3));
					returnValue.add(mContext.getResources().getString(R.string.my_page_msg_4));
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
	 * Returns the row id of the last executed insert that was kept in returnValue. It stays -1
	 * when the database can't be opened or when no section needs a refresh. Each section runs in
	 * its own transaction, so one section failing doesn't stop the later ones.
	 */
	public long insertMsg(ArrayList<String> tmpMyPageArr, ArrayList<String> tmpBuyPageArr, String tmpBottomLeft, String tmpBottomRight, ArrayList<CategoryListSt> tmpCartegoryList, VersionSt tmpOldVerSt, VersionSt tmpNewVerSt, String tmpLangCode, ArrayList<PrintItemColumnSt> tmpPrintItemList, ArrayList<BackImgUrlSt> tmpBackImgUrlList, ArrayList<SubwayInfoSt> tmpArrSubwayInfo) {
		long returnValue = -1;
		SQLiteDatabase sqlitedb = openDb();
		if(sqlitedb != null){
			// tmpNewVerSt is dereferenced here and in every version check, while tmpOldVerSt may
			// be null.
			Log.d("version check list", String.format("old ver : %d, new ver : %d", tmpOldVerSt == null ? -1 : tmpOldVerSt.mMsgVer, tmpNewVerSt.mMsgVer));
			// A refresh happens when there is no old record, when the old version is -1 or lower,
			// or when it is older. For example, old 3 and new 5 refreshes, old 5 and new 5 skips,
			// and old -1 always refreshes.
			if(tmpOldVerSt == null || tmpOldVerSt.mMsgVer <= -1 || tmpOldVerSt.mMsgVer < tmpNewVerSt.mMsgVer) {
				try{
					sqlitedb.beginTransaction();
					// The statement is compiled once and reused. clearBindings before each row
					// stops values from the previous row carrying over.
					SQLiteStatement statement = sqlitedb.compileStatement("INSERT INTO tbDescmsg(msgType, descMsg, msgIndex) VALUES(?, ?, ?);");
					Log.d("version check list", String.format("tmpMyPageArr.size() : %d", tmpMyPageArr.size()));
					// The old message rows are deleted before any new ones are written, so an empty
					// my-page list leaves no my-page rows.
					sqlitedb.delete("tbDescmsg", null, null);
					if(tmpMyPageArr.size() >= 1) {
						for(int i = 0; i < tmpMyPageArr.size() ; i++){
							statement.clearBindings();
							// msgType 1 marks my-page messages, and the list position i becomes
							// msgIndex so that the order survives the round trip.
							statement.bindLong(1, 1);
							statement.bindString(2, tmpMyPageArr.get(i));
							statement.bindLong(3, i);
							returnValue = statement.executeInsert();
						}
					}
					
					Log.d("msg test", String.format("tmpBuyPageArr.size() : %d", tmpBuyPageArr.size()));
					if(tmpBuyPageArr.size() >= 1) {
						for(int i = 0; i < tmpBuyPageArr.size() ; i++){
							statement.clearBindings();
							// Buy-page messages are stored as msgType 4, each with its own
							// msgIndex counting up from 0.
							statement.bindLong(1, 4);
							statement.bindString(2, tmpBuyPageArr.get(i));
							statement.bindLong(3, i);
							Log.d("msg test", String.format("db buy msg : %s", tmpBuyPageArr.get(i)));
							returnValue = statement.executeInsert();
						}
					}
					
					statement.clearBindings();
					// The bottom-left and bottom-right texts are single rows with msgType 2 and 3
					// and msgIndex 0. They are written even when both lists are empty.
					statement.bindLong(1, 2);
					statement.bindString(2, tmpBottomLeft);
					statement.bindLong(3, 0);
					returnValue = statement.executeInsert();
					
					statement.clearBindings();
					statement.bindLong(1, 3);
					statement.bindString(2, tmpBottomRight);
					statement.bindLong(3, 0);
					returnValue = statement.executeInsert();
					
					// Only the checkType 2 row, the message version, is replaced, so the versions
					// of the other sections are kept.
					sqlitedb.delete("tbVersion", "checkType = ?",new String[]{String.valueOf(2)});
					statement = sqlitedb.compileStatement("INSERT INTO tbVersion(langCode, version, checkType) VALUES(?, ?, ?);");
					statement.clearBindings();
					statement.bindString(1, tmpLangCode);
					statement.bindLong(2, tmpNewVerSt.mMsgVer);
					statement.bindLong(3, 2);
					returnValue = statement.executeInsert();
					// Without this call, endTransaction rolls back. The deletes are then undone
					// and the old version row stays, so the next call tries the section again.
					sqlitedb.setTransactionSuccessful();
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					sqlitedb.endTransaction();
				}
				// 인서트하고 약간의 쉼.
				try {
					// Blocks the calling thread for 500 ms after the section. An interruption is
					// only logged, and the method carries on.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Categories use checkType 1. The whole table is cleared and rewritten from
			// tmpCartegoryList in list order.
			if(tmpOldVerSt == null || tmpOldVerSt.mCategoryVer <= -1 || tmpOldVerSt.mCategoryVer < tmpNewVerSt.mCategoryVer) {
				try{
					sqlitedb.beginTransaction();
					sqlitedb.delete("tbCategoryList", null, null);
					SQLiteStatement statement = sqlitedb.compileStatement("INSERT INTO tbCategoryList(name, categoryIndex, parentIndex, orderIndex, leafletTypeIndex, isImageTypes, isInputAddr) VALUES(?, ?, ?, ?, ?, ?, ?);");
					
					// These three resource integers are the parentIndex values that group the
					// categories into three tabs. The minimum search below tracks one first entry
					// per group.
					int shopParentIndex = mContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
					int deliParentIndex = mContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
					int indiParentIndex = mContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
					
					// Starting the minimums at the largest int lets an entry of any order be chosen.
					int shopMinOrder = Integer.MAX_VALUE;
					int deliMinOrder = Integer.MAX_VALUE;
					int indiMinOrder = Integer.MAX_VALUE;
					
					int shopFirstIndex = 0;
					int deliFirstIndex = 0;
					int indiFirstIndex = 0;
					
					// For languages other than Korean, the individual tab's first entry is the
					// category whose own index equals this value.
					int indiFindIndex = mContext.getResources().getInteger(R.integer.tag_leaflet_type_individual_find_noctice);
					for(int i = 0; i < tmpCartegoryList.size(); i++) {
						int hasImageType = 0;
						int isAddr = 0;
						if(tmpCartegoryList.get(i).mHasImageType)
							hasImageType = 1;
						if(tmpCartegoryList.get(i).mIsInputAddrINRegister)
							isAddr = 1;
						statement.clearBindings();
						statement.bindString(1, tmpCartegoryList.get(i).mName);
						statement.bindLong(2, tmpCartegoryList.get(i).mIndex);
						statement.bindLong(3, tmpCartegoryList.get(i).mParentIndex);
						statement.bindLong(4, tmpCartegoryList.get(i).mOrder);
						statement.bindLong(5, tmpCartegoryList.get(i).mLeafletTypeIndex);
						statement.bindLong(6, hasImageType);
						statement.bindLong(7, isAddr);
						// Along with the insert, each entry is checked against the per-tab minimum
						// order. The >= test means that on a tie the later entry wins. For
						// example, shop entries with (order 2, index 10), (order 1, index 11) and
						// (order 1, index 12) leave shopFirstIndex at 12.
						returnValue = statement.executeInsert();
						
						// 탭별 최소 orderIndex 구하기.
						if(shopParentIndex == tmpCartegoryList.get(i).mParentIndex && shopMinOrder >= tmpCartegoryList.get(i).mOrder) {
							shopMinOrder = tmpCartegoryList.get(i).mOrder;
							shopFirstIndex = tmpCartegoryList.get(i).mIndex;
						} else if(deliParentIndex == tmpCartegoryList.get(i).mParentIndex && deliMinOrder >= tmpCartegoryList.get(i).mOrder) {
							deliMinOrder = tmpCartegoryList.get(i).mOrder;
							deliFirstIndex = tmpCartegoryList.get(i).mIndex;
						}
						
						// Locale.KOREAN.getLanguage() is "ko", so only that exact tmpLangCode
						// takes the minimum-order rule for the individual group.
						if(tmpLangCode.equals(Locale.KOREAN.getLanguage())) { // 한국어는 개인 탭의 최소 orderIndex 항목이 첫번째 탭.
							if( indiParentIndex == tmpCartegoryList.get(i).mParentIndex && indiMinOrder >= tmpCartegoryList.get(i).mOrder) {
								indiMinOrder = tmpCartegoryList.get(i).mOrder;
								indiFirstIndex = tmpCartegoryList.get(i).mIndex;
							}
						} else { // 한국어 외에는 찾기 공고 항목이 첫번째 탭
							if( !tmpLangCode.equals(Locale.KOREAN.getLanguage()) && indiParentIndex == tmpCartegoryList.get(i).mParentIndex) {
								// Here the order plays no part: the matching entry is taken
								// wherever it appears. If no such entry exists, indiFirstIndex
								// stays 0.
								if( indiFindIndex == tmpCartegoryList.get(i).mIndex) {
									indiMinOrder = tmpCartegoryList.get(i).mOrder;
									indiFirstIndex = tmpCartegoryList.get(i).mIndex;									
								}
							}
						}
						
						Log.d("category test", String.format("version ::: name  :%s, index : %d", tmpCartegoryList.get(i).mName, tmpCartegoryList.get(i).mIndex));
						
						//카테고리 이름 SharedPreference에 미리 저장해 놓기
						CategoryListPrf.setCategory(mContext, tmpCartegoryList.get(i));
						// Every category's data and name are stored per index in preferences as
						// each row is inserted, before the transaction is committed.
						CategoryNamePrf.setCategoryName(mContext, tmpCartegoryList.get(i).mName, tmpCartegoryList.get(i).mIndex);
					}
					

					// The category version row is replaced only after all category rows are
					// inserted, so a failure in the loop leaves the old version recorded.
					sqlitedb.delete("tbVersion", "checkType = ?",new String[]{String.valueOf(1)});
					statement = sqlitedb.compileStatement("INSERT INTO tbVersion(langCode, version, checkType) VALUES(?, ?, ?);");
					statement.clearBindings();
					statement.bindString(1, tmpLangCode);
					statement.bindLong(2, tmpNewVerSt.mCategoryVer);
					statement.bindLong(3, 1);
					returnValue = statement.executeInsert();
					
					
					//tab별 첫번째 탭의 첫번째 인덱스를 shared에 저장.
					CategoryListPrf.setFirstIndex(mContext, shopParentIndex, shopFirstIndex);
					CategoryListPrf.setFirstIndex(mContext, deliParentIndex, deliFirstIndex);
					CategoryListPrf.setFirstIndex(mContext, indiParentIndex, indiFirstIndex);
					
					sqlitedb.setTransactionSuccessful();
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					sqlitedb.endTransaction();
				}
				// 인서트하고 약간의 쉼.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// ad version 
			if(tmpOldVerSt == null || tmpOldVerSt.mAdVer <= -1 || tmpOldVerSt.mAdVer < tmpNewVerSt.mAdVer) {
				try{
					sqlitedb.beginTransaction();
					sqlitedb.delete("tbVersion", "checkType = ?",new String[]{String.valueOf(3)});
					SQLiteStatement statement = sqlitedb.compileStatement("INSERT INTO tbVersion(langCode, version, checkType) VALUES(?, ?, ?);");
					
					statement.clearBindings();
					statement.bindString(1, tmpLangCode);
					statement.bindLong(2, tmpNewVerSt.mAdVer);
					statement.bindLong(3, 3);
					returnValue = statement.executeInsert();
					sqlitedb.setTransactionSuccessful();
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					sqlitedb.endTransaction();
				}
			}
			
			// banner version 
			if(tmpOldVerSt == null || tmpOldVerSt.mBannerVer <= -1 || tmpOldVerSt.mBannerVer < tmpNewVerSt.mBannerVer) {
				try{
					sqlitedb.beginTransaction();
					sqlitedb.delete("tbVersion", "checkType = ?",new String[]{String.valueOf(7)});
					SQLiteStatement statement = sqlitedb.compileStatement("INSERT INTO tbVersion(langCode, version, checkType) VALUES(?, ?, ?);");
					
					statement.clearBindings();
					statement.bindString(1, tmpLangCode);
					statement.bindLong(2, tmpNewVerSt.mBannerVer);
					statement.bindLong(3, 7);
					returnValue = statement.executeInsert();
					sqlitedb.setTransactionSuccessful();
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					sqlitedb.endTransaction();
				}
			}
			
			// Print items use checkType 4. Their insert row ids are discarded, so returnValue
			// reflects the version row.
			if(tmpOldVerSt == null || tmpOldVerSt.mPrintItemVer <= -1 || tmpOldVerSt.mPrintItemVer < tmpNewVerSt.mPrintItemVer) {
				try{
					sqlitedb.beginTransaction();
					// The whole table is cleared, so the new list fully replaces the old one. An
					// empty list leaves tbPrintItem empty but still moves the version forward.
					sqlitedb.delete("tbPrintItem", null, null);
					SQLiteStatement statement = sqlitedb.compileStatement("INSERT INTO tbPrintItem(itemOrder, itemName, languageCd, detailImgUrl,  quickDesc, imgType, backImgUrl, backImgList, accountList, priceList, paymentList, imgFreeType) VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
					
					Log.d("print item test", String.format("print item insert size : %d", tmpPrintItemList.size()));
					for( int i = 0; i < tmpPrintItemList.size(); i++) {
						statement.clearBindings();
						statement.bindLong(1, tmpPrintItemList.get(i).mItemOrder);
						statement.bindString(2, tmpPrintItemList.get(i).mItemName);
						statement.bindString(3, tmpPrintItemList.get(i).mLanguageCd);
						statement.bindString(4, tmpPrintItemList.get(i).mDetailImgUrl);
						statement.bindString(5, tmpPrintItemList.get(i).mQuickDesc);
						// Column 6 is imgType and takes mBackImgType, and column 12, imgFreeType,
						// takes mFreeType, following the column order in the INSERT.
						statement.bindLong(6, tmpPrintItemList.get(i).mBackImgType);
						statement.bindString(7, tmpPrintItemList.get(i).mBackImgUrl);
						statement.bindString(8, tmpPrintItemList.get(i).mBackImgList);
						statement.bindString(9, tmpPrintItemList.get(i).mAccountList);
						statement.bindString(10, tmpPrintItemList.get(i).mPriceList);
						statement.bindString(11, tmpPrintItemList.get(i).mPaymentList);
						statement.bindLong(12, tmpPrintItemList.get(i).mFreeType);
						statement.executeInsert();
					}
					
					sqlitedb.delete("tbVersion", "checkType = ?",new String[]{String.valueOf(4)});
					statement = sqlitedb.compileStatement("INSERT INTO tbVersion(langCode, version, checkType) VALUES(?, ?, ?);");
					statement.clearBindings();
					statement.bindString(1, tmpLangCode);
					statement.bindLong(2, tmpNewVerSt.mPrintItemVer);
					statement.bindLong(3, 4);
					returnValue = statement.executeInsert();
					
					sqlitedb.setTransactionSuccessful();
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					sqlitedb.endTransaction();
				}
			}
			
			// notice version 
			if(tmpOldVerSt == null || tmpOldVerSt.mNoticeVer <= -1 || tmpOldVerSt.mNoticeVer < tmpNewVerSt.mNoticeVer) {
				try{
					sqlitedb.beginTransaction();
					sqlitedb.delete("tbVersion", "checkType = ?",new String[]{String.valueOf(6)});
					SQLiteStatement statement = sqlitedb.compileStatement("INSERT INTO tbVersion(langCode, version, checkType) VALUES(?, ?, ?);");
					
					statement.clearBindings();
					statement.bindString(1, tmpLangCode);
					statement.bindLong(2, tmpNewVerSt.mNoticeVer);
					statement.bindLong(3, 6);
					returnValue = statement.executeInsert();
					Log.d("notice seq test", String.format("tmpNewVerSt.mNoticeVer : %d", tmpNewVerSt.mNoticeVer));
					sqlitedb.setTransactionSuccessful();
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					sqlitedb.endTransaction();
				}
			}
			
			// Subway data uses checkType 8 and, like the print items, is wholly replaced in one
			// transaction.
			if(tmpOldVerSt == null || tmpOldVerSt.mSubwayVer <= -1 || tmpOldVerSt.mSubwayVer < tmpNewVerSt.mSubwayVer) {
				try{
					sqlitedb.beginTransaction();
					sqlitedb.delete("tbSubwayList", null, null);
					SQLiteStatement statement = sqlitedb.compileStatement("INSERT INTO tbSubwayList(subwaySeq, line, lineName, station,  ectrcCnt) VALUES( ?, ?, ?, ?, ?);");
					
					Log.d("print item test", String.format("print item insert size : %d", tmpArrSubwayInfo.size()));
					for( int i = 0; i < tmpArrSubwayInfo.size(); i++) {
						statement.clearBindings();
						// Column order follows the INSERT: subwaySeq, line, lineName, station,
						// ectrcCnt.
						statement.bindLong(1, tmpArrSubwayInfo.get(i).mSeq);
						statement.bindString(2, tmpArrSubwayInfo.get(i).mLine);
						statement.bindString(3, tmpArrSubwayInfo.get(i).mLineName);
						statement.bindString(4, tmpArrSubwayInfo.get(i).mStation);
						statement.bindLong(5, tmpArrSubwayInfo.get(i).mEctrcCnt);
						statement.executeInsert();
						
						Log.d("subwayTest", String.format("mSeq : %d, mLine : %s, mLineName : %s, mStation : %s, mEctrcCnt : %d"
								, tmpArrSubwayInfo.get(i).mSeq
								, tmpArrSubwayInfo.get(i).mLine
								, tmpArrSubwayInfo.get(i).mLineName
								, tmpArrSubwayInfo.get(i).mStation
								, tmpArrSubwayInfo.get(i).mEctrcCnt));
					}
					
					sqlitedb.delete("tbVersion", "checkType = ?",new String[]{String.valueOf(8)});
					statement = sqlitedb.compileStatement("INSERT INTO tbVersion(langCode, version, checkType) VALUES(?, ?, ?);");
					statement.clearBindings();
					statement.bindString(1, tmpLangCode);
					statement.bindLong(2, tmpNewVerSt.mSubwayVer);
					statement.bindLong(3, 8);
					returnValue = statement.executeInsert();
					
					sqlitedb.setTransactionSuccessful();
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					sqlitedb.endTransaction();
				}
			}
			
			// The connection is closed whichever sections ran. Each transaction has already been
			// ended in its own finally block.
			if(sqlitedb != null)
				sqlitedb.close();
		}
		
		// The value is -1 if nothing was refreshed, or else the row id of the last insert stored
		// in returnValue, which is normally a tbVersion row.
		return returnValue;
	}
	
}
