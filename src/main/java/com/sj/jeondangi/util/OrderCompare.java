package com.sj.jeondangi.util;

import com.sj.jeondangi.inherit.OrderDefaultSt;

import java.util.Comparator;

// 순서값 정렬용 클래스
public class OrderCompare implements Comparator<OrderDefaultSt> {

    /**
     * Shared by every list parser, so each parsed item type must extend OrderDefaultSt to
     * expose mOrder.
     */
    @Override
    public int compare(OrderDefaultSt arg0, OrderDefaultSt arg1) {

        // Compares instead of subtracting, so extreme order values such as Integer.MIN_VALUE
        // cannot overflow and reverse the result.
        return arg0.mOrder < arg1.mOrder ? -1 : arg0.mOrder > arg1.mOrder ? 1 : 0;
    }
}
