/*
 * Click callbacks for editing or deleting a picture or a video, each given the clicked view.
 */
package com.sj.jeondangi.inte;

import android.view.View;

public interface IEditBtnOfPic {
    public void editPicClick(View view);
    public void delPicClick(View view);
    public void editVideoClick(View view);
    public void delVideoClick(View view);
}
