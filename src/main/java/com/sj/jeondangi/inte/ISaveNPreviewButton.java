/*
 * Click callbacks for the save and preview buttons, each given the clicked view.
 */
package com.sj.jeondangi.inte;

import android.view.View;

public interface ISaveNPreviewButton {
    public void saveClick(View view);
    public void preViewClick(View view);
}
