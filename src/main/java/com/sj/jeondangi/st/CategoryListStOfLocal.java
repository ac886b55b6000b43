/*
 * Holds category names and indexes as two separate arrays, both null until assigned.
 */
package com.sj.jeondangi.st;

public class CategoryListStOfLocal {
    public String[] mArrName = null;
    public int[] mArrIndex = null;
}
