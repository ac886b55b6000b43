/*
 * Hooks for setting up a leaflet from local database records: a data load, plus leaflet, publisher
 * and picture list column records handed in separately.
 */
package com.sj.jeondangi.inte;

import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;

import java.util.ArrayList;

public interface ILeafletInitByLocalDb {
    void dataInit();
    void leafletInfoInit(LeafletInfoColumnSt leafletInfo);
    void publisherInfoInit(PublisherInfoColumnSt pubInfo);
    void picInfoInit(ArrayList<PicInfoColumnSt> picList);
}
