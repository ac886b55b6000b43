package com.sj.jeondangi.st;

import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;

import java.util.ArrayList;

/**
 * LeafletInfo 와 PublisherInfo 의 통합 정보
 */
public class LeafletInfoTotalColumnSt {
    /**
     * The leaflet, picture list and publisher parts are created up front and are non-null right
     * after construction.
     */
    public LeafletInfoColumnSt mLeafletInfoColumnSt = new LeafletInfoColumnSt();  // LeafletType 의 type 에 따라서 저장.// Leaflet 정보
    public ArrayList<PicInfoColumnSt> mArrPicInfoColumnSt = new ArrayList<PicInfoColumnSt>(); // Pic 관련 정보
    public PublisherInfoColumnSt mPublisherInfoColumnSt = new PublisherInfoColumnSt(); // 사장님정보
    /**
     * Unlike the other parts, starts null; check before use.
     */
    public DistributeInfoSt mDistributeInfoSt = null;

    public LeafletInfoTotalColumnSt() {
    }
}
