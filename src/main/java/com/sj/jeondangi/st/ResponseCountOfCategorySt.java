/*
 * Collects per-category totals and item lists for one response. The code starts at -1, every total
 * starts at 0, and every collection is created empty, so a fresh instance never holds null
 * collections.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;
import java.util.HashMap;

public class ResponseCountOfCategorySt {
	public int								mCode = -1;
	public String							mMsg = "";
	public int								mTotalCount = 0;
	public int								mIndividualTotalCount = 0;
	public int								mShopTotalCount = 0;
	public int								mHomeServiceTotalCount = 0;
	public int								mFunTotalCount = 0;
	public int								mJobTotalCount = 0;
	public int								mRoomTotalCount = 0;
	public int								mFindTotalCount = 0;
	/**
	 * Keys and values are both Integer, and the map starts empty rather than null.
	 */
	public HashMap<Integer,Integer>			mArrBizCount = new HashMap<Integer, Integer>();
	public ArrayList<ElementItemSt>			mArrIndividual = new ArrayList<ElementItemSt>();
	public ArrayList<ElementItemSt>			mArrShop = new ArrayList<ElementItemSt>();
	public ArrayList<ElementItemSt>			mArrHomeService = new ArrayList<ElementItemSt>();	

	
	
	public ResponseCountOfCategorySt() {
		
	}
}
