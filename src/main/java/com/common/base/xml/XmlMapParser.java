/*
 * Turns an XML resource of key/value entries into a string map by walking the pull-parser events
 * once.
 */
package com.common.base.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class XmlMapParser {

    /**
     * Reads an XML defaults resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>} into a map.
     * An entry without a key is skipped. A resource that cannot be read gives the entries read so
     * far.
     */
    public static Map<String, String> parse(Context context, int resId) {
        Map<String, String> map = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            // tag holds the element whose text is being read; key and value collect one entry at a
            // time.
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        // Clearing at each entry start keeps a previous entry's value from leaking
                        // into an entry that has no value element.
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // An entry whose value element is missing or empty is stored with a null
                    // value; a repeated key keeps the last value.
                    if ("entry".equals(parser.getName()) && key != null) {
                        map.put(key, value);
                    }
                    // Reset so whitespace text between elements is not taken as a key or value.
                    tag = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return map;
    }
}
