/*
 * Stand-in for fr.arnaudguyon:xmltojsonlib (XML to JSON), which the registry does not serve. It covers the members
 * the tap-to-phone SDK calls (new XmlToJson.Builder(xml).build().toString()), converting the way the library does by
 * default: an element becomes a JSON object of its attributes and child elements, repeated child elements become an
 * array, an element with text only becomes its text, and the text of an element that also has attributes or children
 * goes under "content". An XML text that does not parse gives an empty object.
 */
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlToJson {
    private static final String CONTENT = "content";

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            JSONObject root = new JSONObject();
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(false);
                Element element = factory.newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
                root.put(element.getTagName(), convert(element));
            } catch (Exception e) {
                return new XmlToJson(new JSONObject());
            }
            return new XmlToJson(root);
        }

        private static Object convert(Element element) throws JSONException {
            JSONObject object = new JSONObject();
            NamedNodeMap attributes = element.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);
                object.put(attribute.getNodeName(), attribute.getNodeValue());
            }
            StringBuilder text = new StringBuilder();
            NodeList children = element.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    String name = child.getNodeName();
                    Object value = convert((Element) child);
                    Object existing = object.opt(name);
                    if (existing == null) {
                        object.put(name, value);
                    } else if (existing instanceof JSONArray) {
                        ((JSONArray) existing).put(value);
                    } else {
                        object.put(name, new JSONArray().put(existing).put(value));
                    }
                } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                    text.append(child.getNodeValue());
                }
            }
            String content = text.toString().trim();
            if (object.length() == 0) {
                return content;
            }
            if (!content.isEmpty()) {
                object.put(CONTENT, content);
            }
            return object;
        }
    }
}
