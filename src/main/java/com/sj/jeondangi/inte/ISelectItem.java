/*
 * Callback that reports the index of the item the user selected.
 */
package com.sj.jeondangi.inte;

public interface ISelectItem {
	public void onSelectedItem(int index);	
}
