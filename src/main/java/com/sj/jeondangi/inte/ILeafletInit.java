/*
 * Hooks for setting up a leaflet screen: a data load, plus separate title, publisher, description,
 * picture list and design setup from loosely typed objects.
 */
package com.sj.jeondangi.inte;

import com.sj.jeondangi.st.DesignTypeSt;

import java.util.ArrayList;

public interface ILeafletInit {
    public void dataInit();
    public void titleUiInit(Object obj);
    public void publisherUiInit(Object obj);
    public void descUiInit(Object obj);
    public void picUiInit(ArrayList<Object> picList);
    public void designUi(DesignTypeSt design);
}
