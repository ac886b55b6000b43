/*
 * Base holder for an ordering number, zero by default, for subclasses.
 */
package com.sj.jeondangi.inherit;

public class OrderDefaultSt {
    public int mOrder = 0;
}
