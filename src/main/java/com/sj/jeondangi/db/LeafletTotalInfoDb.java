/*
 * Builds one complete leaflet record from four tables in a single open connection: the main
 * leafletInfo row, its picInfo images, the publisherInfo row it points to, and any
 * tbDistributeInfo row. The queries run in a fixed order because the publisher lookup uses the
 * publisher id read by the first query. One Cursor variable is reused, and each cursor is closed
 * before the next query is assigned. Tables with no matching row leave their part of the result
 * untouched.
 */
package com.sj.jeondangi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;

public class LeafletTotalInfoDb extends LeafletDbBase {

	public LeafletTotalInfoDb(Context context) {
		super(context);
	}

	/**
	 * Returns null only when the database cannot be opened. Otherwise it returns a
	 * LeafletInfoTotalColumnSt whose parts are filled only for the tables that had matching rows.
	 * leafletId is the leafletInfo _id, and the same string is used as the key in picInfo and
	 * tbDistributeInfo.
	 */
	public LeafletInfoTotalColumnSt getLeafletInfoTotal(String leafletId){
		LeafletInfoTotalColumnSt returnValue = new LeafletInfoTotalColumnSt();
		
		SQLiteDatabase sqlitedb = this.openDb();
		if(sqlitedb == null){
			returnValue = null;
		}else {
			Cursor cursor = sqlitedb.query("leafletInfo", 
					new String[]{
						"leafletType",						//0
						"title1",							//1
						"title2",							//2
						"desc1",							//3
						"desc2",							//4
						"bizType",							//5
						"publisherInfo_idx",				//6
						"designType",						//7
						"uploadId",							//8
						"imgType",							//9
						"mainTitleType",					//10
						"contentsType",						//11
						"contentsId",						//12
						"contentsUrl",						//13
						"contentsUtubeId",					//14
						"isDistribute",						//15
						"tagArray1",						//16
						"tagArray2",						//17
						"linkUrl",
						"registerBiztype",
					}, " _id = ?", new String[]{leafletId}, null, null, null);
			
			if(cursor != null 
					&& cursor.getCount() >= 1 
					&& cursor.moveToFirst())
			{
				// The getX indexes follow the projection order above, so adding or removing a
				// column there means renumbering every read below.
				returnValue.mLeafletInfoColumnSt.mLeaefletType = cursor.getInt(0);
				returnValue.mLeafletInfoColumnSt.mTitle1 = cursor.getString(1);
				returnValue.mLeafletInfoColumnSt.mTitle2 = cursor.getString(2);
				returnValue.mLeafletInfoColumnSt.mDesc1 = cursor.getString(3);
				returnValue.mLeafletInfoColumnSt.mDesc2 = cursor.getString(4);
				returnValue.mLeafletInfoColumnSt.mBizType = cursor.getInt(5);
				returnValue.mLeafletInfoColumnSt.mPublisherInfoIdx = cursor.getLong(6);
				
				returnValue.mLeafletInfoColumnSt.mDesignType = cursor.getInt(7);
				returnValue.mLeafletInfoColumnSt.mLeafletUploadIdx = cursor.getString(8);
				returnValue.mLeafletInfoColumnSt.mImgType = cursor.getInt(9);
				returnValue.mLeafletInfoColumnSt.mMainTitleFontType = cursor.getInt(10);
				returnValue.mLeafletInfoColumnSt.mContentsType = cursor.getInt(11);
				
				returnValue.mLeafletInfoColumnSt.mContentsId = cursor.getLong(12);
				returnValue.mLeafletInfoColumnSt.mContentsUrl = cursor.getString(13);
				returnValue.mLeafletInfoColumnSt.mContentsUtubeId = cursor.getString(14);
				returnValue.mLeafletInfoColumnSt.mIsDistribute = cursor.getInt(15);
				returnValue.mLeafletInfoColumnSt.mAddTagArr = cursor.getString(16);
				
				returnValue.mLeafletInfoColumnSt.mFixTagArr = cursor.getString(17);
				returnValue.mLeafletInfoColumnSt.mUrl = cursor.getString(18);
				returnValue.mLeafletInfoColumnSt.mRegisterBizType = cursor.getInt(19);
				
				// A null upload id is turned into an empty string, so callers get "" rather than
				// null when the column is empty.
				if(returnValue.mLeafletInfoColumnSt.mLeafletUploadIdx == null){
					returnValue.mLeafletInfoColumnSt.mLeafletUploadIdx = "";
				}
				
			}
			
			if(cursor != null){ cursor.close(); }
			// The images are returned in ascending _index order and appended one per row. The
			// picture bytes are read as a blob.
			cursor = sqlitedb.query("picInfo", 
					new String[]{ 
						"_id", 
						"img",
						"desc1",
						"desc2",
						"leafletInfo_idx",
						"picType",
						"_index",
					}, " leafletInfo_idx = ?", new String[]{leafletId}, null, null, "_index ASC");
					
			if(cursor != null 
					&& cursor.getCount() >= 1 
					&& cursor.moveToFirst())
			{
				do {
					PicInfoColumnSt itemValue = new PicInfoColumnSt();
					itemValue.mId = cursor.getLong(0);
					itemValue.mPic = cursor.getBlob(1); 
					itemValue.mDesc1 = cursor.getString(2);
					itemValue.mDesc2 = cursor.getString(3);
					itemValue.mLeafletId = cursor.getLong(4);
					itemValue.mPicType = cursor.getInt(5);
					
					itemValue.mIndex = cursor.getInt(6);
					
					returnValue.mArrPicInfoColumnSt.add(itemValue);
				} while (cursor.moveToNext());
				
			}
			
			if(cursor != null){ cursor.close(); }
			// This query uses mPublisherInfoIdx, which the first query filled in. If no
			// leafletInfo row was found, the lookup runs with whatever value that field already
			// had.
			cursor = sqlitedb.query("publisherInfo", 
					new String[]{
						"name",						//0
						"phoneNum",					//1
						"addr",						//2
						"addrDetail",				//3
						"addrMap",					//4
						"addrX",					//5
						"addrY",					//6
					}, " _id = ?", new String[]{String.valueOf(returnValue.mLeafletInfoColumnSt.mPublisherInfoIdx)}, null, null, null);
			
			if(cursor != null 
					&& cursor.getCount() >= 1 
					&& cursor.moveToFirst())
			{
				// The publisher id is copied from the leaflet row because the projection does not
				// select publisherInfo._id.
				returnValue.mPublisherInfoColumnSt.mId = returnValue.mLeafletInfoColumnSt.mPublisherInfoIdx;
				returnValue.mPublisherInfoColumnSt.mShopName = cursor.getString(0);
				returnValue.mPublisherInfoColumnSt.mPhoneNum = cursor.getString(1);
				returnValue.mPublisherInfoColumnSt.mAddr = cursor.getString(2);
				returnValue.mPublisherInfoColumnSt.mAddrDetail = cursor.getString(3);
				returnValue.mPublisherInfoColumnSt.mAddrMap = cursor.getBlob(4);
				// addrX is stored as the longitude and addrY as the latitude.
				returnValue.mPublisherInfoColumnSt.mLongitude = cursor.getDouble(5);
				returnValue.mPublisherInfoColumnSt.mLatitude = cursor.getDouble(6);
			}
			
			if(cursor != null){ cursor.close(); }
			// Only the first distribution row is used, even if several rows match this leafletId.
			cursor = sqlitedb.query("tbDistributeInfo", 
					new String[]{
						"line",					//0
						"station",				//1
						"ectrcCnt",				//2
						"distributeDate",		//3
						"distributeTime",		//4
						"lineName",				//5
					}, " leafletId = ?", new String[]{String.valueOf(leafletId)}, null, null, null);
			
			Log.d("distributeInfoTest", String.format("start"));
			
			if(cursor != null
					&& cursor.getCount() >= 1
					&& cursor.moveToFirst())
			{
				Log.d("distributeInfoTest", String.format("if in"));
				
				// mDistributeInfoSt is created only when a distribution row exists, so callers can
				// use its presence to tell that the leaflet has distribution details.
				returnValue.mDistributeInfoSt = new DistributeInfoSt();
				returnValue.mDistributeInfoSt.mSubwayLine = cursor.getString(0);
				returnValue.mDistributeInfoSt.mStationName = cursor.getString(1);
				returnValue.mDistributeInfoSt.mStationExitNum = cursor.getString(2);
				returnValue.mDistributeInfoSt.mDate = cursor.getString(3);
				returnValue.mDistributeInfoSt.mTime = cursor.getString(4);
				returnValue.mDistributeInfoSt.mSubwayLineName = cursor.getString(5);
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
}
