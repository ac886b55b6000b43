/*
 * Callback telling the host that the fragment with this index resumed.
 */
package com.sj.jeondangi.inte.frag;

public interface IFragLife {
    public void onFragResume(int index);
}
