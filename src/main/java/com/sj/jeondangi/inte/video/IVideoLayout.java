/*
 * Callbacks to set the video layout from a flag and layout info, and to play a URL at a list
 * position.
 */
package com.sj.jeondangi.inte.video;

import com.sj.jeondangi.st.video.VideoLayoutInfoSt;

public interface IVideoLayout {
    public void setVideoLayout(boolean flag, VideoLayoutInfoSt videoInfo);
    public void playVideo(int position, String url);
}
