/*
 * Parses the JSON answer to a reply report into a ResponseReplyReportSt holding the result code,
 * message and leaflet_key, each copied only when its key is present and non-null.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.ResponseReplyReportSt;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseReplyReportDs 
{	
	final String FIELD_NAME_CD							= "code";
	final String FIELD_NAME_MSG							= "msg";
	final String FIELD_NAME_LEAFLET_KEY					= "leaflet_key";
	
    public ResponseReplyReportDs()
    {
    }

    /**
     * Returns null for null or empty input. Malformed JSON still yields a new
     * ResponseReplyReportSt holding whatever was read before the JSONException, which is only
     * printed.
     */
    public ResponseReplyReportSt parse(String tmpInputStream)
    {
        ResponseReplyReportSt returnValue = null;
        
        if( tmpInputStream != null && tmpInputStream.length() >= 1 )
        {
            returnValue = new ResponseReplyReportSt();
            JSONObject obj = null;
            
            try
            {
                obj = new JSONObject(tmpInputStream);
                
                if(obj.isNull(FIELD_NAME_CD) == false)
                {
                	returnValue.mCode = obj.getInt(FIELD_NAME_CD);
                }
                
                if(obj.isNull(FIELD_NAME_MSG) == false)
                {
                	returnValue.mMsg = obj.getString(FIELD_NAME_MSG);
                }
               
                if(obj.isNull(FIELD_NAME_LEAFLET_KEY) == false)
                {
                	returnValue.mLeafletkey = obj.getString(FIELD_NAME_LEAFLET_KEY);
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }

        return returnValue;
    }
}
