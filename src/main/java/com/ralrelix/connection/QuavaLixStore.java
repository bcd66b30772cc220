/*
 * Holds a host string and a static list of QuavaLix pin entries. loadPins fills the list from the
 * cert_pin XML resource by walking parser events: text in a domain element is remembered and
 * copied into each later pin element, and an entry joins the list when its element closes. The
 * method is synchronized and returns at once once the list holds entries, so a successful load
 * happens only once per process. setHost replaces the host and leaves the list as it is.
 */
package com.ralrelix.connection;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

public final class QuavaLixStore {

	static String host;

	static {
		int seed;
		host = c_2.a((seed = c_2.a()) * 2 % seed != 0 ? c_2.a("", 89) : "", 207);
	}

	static List<QuavaLix> pins = new ArrayList<QuavaLix>();

	/**
	 * Replaces the value set by the static initializer; the pin list is unaffected.
	 */
	public static void setHost(String url) {
		host = url;
	}

	// Reads the bundled cert_pin XML once; only entries with a digest are kept.
	public static synchronized void loadPins(Context ctx) {
		if (pins.size() != 0) {
			return;
		}

		try {
			XmlResourceParser parser = ctx.getResources().getXml(R.xml.cert_pin);
			int event_type = parser.getEventType();
			boolean resource_element = false;
			boolean include_subdomains = false;
			QuavaLix e = null;
			String domain = null;
			boolean cert_pin = false;
			int seed;

			// Event codes follow XmlPullParser: 1 ends the document, 2 opens a tag, 3 closes one
			// and 4 is text; any other event is skipped.
			while (event_type != 1) {
				switch (event_type) {
					// On the first matching start tag, the subdomain attribute is read with false
					// as default and resource_element is set so the next text becomes the domain;
					// on the second, a new entry takes the current domain and flag.
					case 2:
						if (FirebaseInstanceId$1.subSequence(113,
								(seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ? ""
										: FirebaseInstanceId$1.subSequence(61, "")).equals(parser.getName())) {
							include_subdomains = parser.getAttributeBooleanValue(null,
									FirebaseInstanceId$1.subSequence(-33,
											(seed = FirebaseInstanceId$1.subSequence()) * 5 % seed != 0
													? FirebaseInstanceId$1.subSequence(24, "") : ""), false);
							resource_element = true;
						}
						else if (FirebaseInstanceId$1.subSequence(5,
								(seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ? ""
										: FirebaseInstanceId$1.subSequence(28, "")).equals(parser.getName())) {
							e = new QuavaLix();
							e.domain = domain;
							e.subdomains = include_subdomains;
									
							String algo = parser.getAttributeValue(null, FirebaseInstanceId$1.subSequence(5,
									(seed = FirebaseInstanceId$1.subSequence()) * 2 % seed != 0
											? FirebaseInstanceId$1.subSequence(106, "") : ""));
							String dig = parser.getAttributeValue(null, FirebaseInstanceId$1.subSequence(343,
									(seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ? ""
											: FirebaseInstanceId$1.subSequence(14, "")));
							
							// A missing algorithm attribute aborts the whole load through the
							// catch below, keeping whatever entries were added before it.
							if (algo == null) {
								throw new Exception(FirebaseInstanceId$1.subSequence(3,
										(seed = FirebaseInstanceId$1.subSequence()) * 4 % seed != 0
												? FirebaseInstanceId$1.subSequence(95, "") : ""));
							}

							e.algorithm = algo;
							e.digest = dig;
							cert_pin = true;
						}
						break;

					// Text inside the domain element sets domain; other text seen before any pin
					// element exists throws, while text after one is stored as its pin only while
					// cert_pin is set.
					case 4:
						if (resource_element) {
							domain = parser.getText();
						}
						else {
							if (e == null) {
								throw new Exception(FirebaseInstanceId$1.subSequence(987,
										(seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ? ""
												: FirebaseInstanceId$1.subSequence(99, "")));
							}

							if (cert_pin) {
								e.pin = parser.getText();
							}
						}
						break;
									
					// Every end tag clears both flags, so text after a closing tag is neither a
					// domain nor a pin; the entry is added only when the closing tag matches and
					// it carries a digest.
					case 3:
						if (FirebaseInstanceId$1.subSequence(3,
								(seed = FirebaseInstanceId$1.subSequence()) * 4 % seed != 0
										? c_2.a("", 113) : "").equals(parser.getName()) &&
								e != null &&
								e.digest != null) {
							pins.add(e);
						}
						resource_element = false;
						cert_pin = false;
						break;
				}

				event_type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
