/*
 * Downloads an XML document from a URL, walks it with a pull parser, and passes host and location
 * entries to preference helpers. Tags that hold text fill one shared UrlSt. Each closing location
 * tag hands that object to UrlApiPrf.setUrl and then blanks type, value, exp and method, while
 * host name and host URL carry over to later locations. The text of a code tag is checked with
 * XmlCodePrf.isUpdateXml, and a false answer ends the loop. After parsing, the useVersion value
 * goes to UseApiUrlPrf.setUrl, whether parsing ran to the end, stopped early or threw.
 */
package com.sj.jeondangi.ds;

import android.content.Context;

import com.sj.jeondangi.prf.url.UrlApiPrf;
import com.sj.jeondangi.prf.url.UseApiUrlPrf;
import com.sj.jeondangi.prf.url.XmlCodePrf;
import com.sj.jeondangi.st.UrlSt;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UrlDs {
    final String TAG_URL = "url";
    final String CODE = "code";
    final String USE_VERSION = "useVersion";
    final String TAG_HOST = "host";
    final String TAG_HOSTS = "hosts";
    final String TAG_HOST_NAME = "hostName";
    final String TAG_HOST_URL = "hostUrl";
    final String TAG_TYPE = "type";
    final String TAG_VALUE = "value";
    final String TAG_LOCATIONS = "locations";
    final String TAG_LOCATION = "location";
    final String TAG_EXP = "exp";
    final String TAG_METHOD = "method";

    public void parsing(Context tmpContext, String tmpUrl) {
        int eventType;
        // Default used when the document has no useVersion tag or parsing fails.
        String mUseVersion = "2";
        InputStream is = null;

        try {
            URL url = new URL(tmpUrl);		//문서의 url정보 추출
            is = url.openStream();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new InputStreamReader(is, "UTF-8"));
            // Steps past START_DOCUMENT so the loop's first event is the first real element.
            xpp.next();
            String tagName = "";
            eventType = xpp.getEventType();

            // One UrlSt is reused for every location, so fields not reset at a location's end stay
            // set for the next one.
            UrlSt data = new UrlSt();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType== XmlPullParser.START_TAG){
                    tagName = xpp.getName();
                    // Reads one event ahead, so only tags that directly hold text are stored. Text
                    // is passed by the loop's next() below; any other event is handled next.
                    if (xpp.next() == XmlPullParser.TEXT) {
                        if ("useVersion".equals(tagName)) {
                            mUseVersion = xpp.getText();
                        } else if ("code".equals(tagName)) {
                            // stop parsing when the stored xml code is already current
                            if (XmlCodePrf.isUpdateXml(tmpContext, xpp.getText()) == false) break;
                        } else if ("hostName".equals(tagName)) {
                            data.mHostName = xpp.getText();
                        } else if ("hostUrl".equals(tagName)) {
                            data.mHostUrl = xpp.getText();
                        } else if ("type".equals(tagName)) {
                            data.mType = xpp.getText();
                        } else if ("value".equals(tagName)) {
                            data.mVlaue = xpp.getText();
                        } else if ("exp".equals(tagName)) {
                            data.mExp = xpp.getText();
                        } else if ("method".equals(tagName)) {
                            data.mMethod = xpp.getText();
                        }
                    } else {
                        // The event after the start tag is not text, for example a nested start
                        // tag, so it is dispatched as is without calling next() again; otherwise
                        // that tag would be skipped.
                        eventType = xpp.getEventType();
                        continue;
                    }
                } else if(eventType==XmlPullParser.END_TAG) {
                    // Only the end of a location element stores an entry; closing host or hosts
                    // tags store nothing.
                    if (TAG_LOCATION.equals(xpp.getName())) {
                        if (eventType == XmlPullParser.END_TAG) {
                            UrlApiPrf.setUrl(tmpContext, data);
                            data.mType = "";
                            data.mVlaue = "";
                            data.mExp = "";
                            data.mMethod = "";
                        }
                    }
                }
                eventType= xpp.next();
            }	//while
        } catch (Exception e) {
            // Any exception, from the network or from malformed XML, drops a useVersion read
            // earlier back to "2".
            mUseVersion = "2";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Runs after the finally block on every path, including the early break on the code tag.
        UseApiUrlPrf.setUrl(tmpContext, mUseVersion);
    }
}
