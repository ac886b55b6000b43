/*
 * Decides from a remote numeric code whether the XML needs updating, and stores that code when it
 * does.
 */
package com.sj.jeondangi.prf.url;

import android.content.Context;
import android.content.SharedPreferences;

public class XmlCodePrf {
	public static final String FIELD_NAME_XML_CODE = "FIELD_NAME_XML_CODE";

	private static final String PREFERENCE_NAME = "XML_CODE_PRE";

	public static boolean isUpdateXml(Context tmpContext, String tmpXmlCode){
		boolean returnValue = false;
		// Text that is not a whole number throws NumberFormatException here, before the
		// preferences are opened.
		int remoteXmlCode = Integer.parseInt(tmpXmlCode);

		SharedPreferences tmpSharedPref = tmpContext.getSharedPreferences(PREFERENCE_NAME, tmpContext.MODE_PRIVATE);
		tmpSharedPref.getInt(FIELD_NAME_XML_CODE,  0);
		// the stored code is not compared; any positive remote code triggers an update
		int localXmlCode = 0;

		// For example, "5" gives true and stores 5, while "0" or "-2" give false and leave the
		// stored code as it was.
		if(localXmlCode < remoteXmlCode){
        	returnValue = true;	
        	SharedPreferences.Editor tmpEditor = tmpSharedPref.edit();
    		tmpEditor.putInt(FIELD_NAME_XML_CODE, remoteXmlCode);;
    		tmpEditor.commit();
		}
		return returnValue;
	}
}
