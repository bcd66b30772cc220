/*
 * Stores a caller's host and path next to key, code, route and private window state. The
 * constructor is the only code here, so every other field starts at a fixed value and only the
 * base URL comes from a helper call.
 */
package com.jaltetix.client;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

public final class ConfigData {
	public String host;
	public String path;
	public String[] keys;
	public int[] codes;
	public ItemList routes;
	private String[][] table;
	private String baseUrl;
	private int offset;
	private int length;
	private int retryLimit;
	private ExtractionSpec buffer;

	public ConfigData(final String host, final String path) {
		int n = FirebaseInstanceId$1.subSequence();
		// The base URL is worked out once, from a helper call whose second argument depends on
		// whether n * 2 divides evenly by n.
		this.baseUrl = FirebaseInstanceId$1.subSequence(-49,
				n * 2 % n != 0 ? c_2.a("", 79)
						: "");
		this.host = "";
		this.path = "";
		this.retryLimit = 10;
		this.keys = null;
		this.codes = null;
		this.table = null;
		this.buffer = new ExtractionSpec();
		this.routes = new ItemList();
		this.offset = 0;
		this.length = 0;
		// Host and path are set last from the arguments, replacing the empty strings assigned
		// above.
		this.host = host;
		this.path = path;
	}
}
