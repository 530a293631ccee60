// Stand-in for arnaudguyon xmltojson (not served here), written for this app: converts XML to JSON. Elements become
// objects, attributes their properties; repeated sibling elements become an array, a single one stays an object; text
// goes under "content" when the element also has attributes or children, else the element's value is its text.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;

public class XmlToJson {
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    /** The converted document; an empty object when the XML could not be read. */
    public JSONObject toJson() {
        return json;
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            JSONObject root = new JSONObject();
            if (xml != null) {
                try {
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(new StringReader(xml));
                    int event = parser.getEventType();
                    while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) event = parser.next();
                    if (event == XmlPullParser.START_TAG) {
                        String name = parser.getName();
                        root.put(name, element(parser));
                    }
                } catch (XmlPullParserException | IOException | JSONException e) {
                    root = new JSONObject();
                }
            }
            return new XmlToJson(root);
        }

        // Reads the element the parser is on, up to and including its end tag.
        private static Object element(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
            JSONObject obj = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                add(obj, parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    add(obj, name, element(parser));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
            String content = text.toString().trim();
            if (obj.length() == 0) return content;
            if (!content.isEmpty()) obj.put("content", content);
            return obj;
        }

        // A second value under the same name turns the property into an array.
        private static void add(JSONObject obj, String name, Object value) throws JSONException {
            Object existing = obj.opt(name);
            if (existing == null) {
                obj.put(name, value);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else {
                obj.put(name, new JSONArray().put(existing).put(value));
            }
        }
    }
}
