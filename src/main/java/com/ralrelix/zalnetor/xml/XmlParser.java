/*
 * Parses an XML stream into a DOM once, at construction. readChildren turns the direct children of
 * a named element into a map from each child's node name to its first child's value, leaving out
 * nodes whose name equals one computed string. Each call appends a new map to the shared rows list
 * and returns that whole list.
 */
package com.ralrelix.zalnetor.xml;

import com.google.firebase.iid.FirebaseInstanceId$1;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class XmlParser {
	Document document;
	List<HashMap<String, String>> rows;

	public XmlParser(InputStream inputStream) throws ParserConfigurationException, FactoryConfigurationError, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Keep external entities from being resolved where the parser supports it
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// these switches are not supported by this parser
		}
		// Parsing happens eagerly, so malformed XML makes the constructor throw SAXException.
		this.document = factory.newDocumentBuilder().parse(inputStream);
		this.rows = new ArrayList<HashMap<String, String>>();
	}

	public final List<HashMap<String, String>> readChildren(String str) {
		// Only the first element with the given name is read. If none exists, item(0) returns null
		// and the call throws NullPointerException.
		NodeList childNodes = this.document.getElementsByTagName(str).item(0).getChildNodes();
		HashMap hashMap = new HashMap();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node item = childNodes.item(i);
			if (item.getNodeName() != null) {
				int subsequence;
				if (!item.getNodeName().equals(FirebaseInstanceId$1.subSequence(75, (subsequence = FirebaseInstanceId$1.subSequence()) * 3 % subsequence != 0 ? FirebaseInstanceId$1.subSequence(119, "") : ""))) {
					String subSequence2 = "";
					// A child with no nodes of its own maps to an empty string. If its first child
					// is an element rather than text, getNodeValue returns null, and null is
					// stored.
					if (item.getChildNodes().item(0) != null) {
						subSequence2 = item.getChildNodes().item(0).getNodeValue();
					}
					// A repeated child name overwrites the earlier entry, so the last occurrence
					// wins.
					hashMap.put(item.getNodeName(), subSequence2);
				}
			}
		}
		// Rows accumulate across calls, so a second call returns both maps.
		this.rows.add(hashMap);
		return this.rows;
	}
}
