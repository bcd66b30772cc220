/*
 * A serializable record pairing a name with a status. Locale, region, error code and token start
 * at defaults, and toString joins two helper-produced labels with the name and the status.
 */
package com.jaltetix.client;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import java.io.Serializable;

final class Envelope implements Serializable {
	String name;
	String locale;
	String region;
	int errorCode;
	int status;
	String token;

	public Envelope(String name, int status) {
		this.name = "";
		this.token = "";
		this.locale = "";
		this.region = "";
		this.errorCode = -1;
		this.status = 0;
		this.name = name;
		// The token ends as null rather than the empty string assigned first, so any reader of it
		// must handle null.
		this.token = null;
		this.locale = "";
		this.region = "";
		this.errorCode = -1;
		this.status = status;
	}

	@Override
	public final String toString() {
		int n = c_2.a();
		// Each label fragment comes from a helper call whose second argument is picked by a
		// divisibility test on a fresh value.
		final StringBuffer sb = new StringBuffer(c_2.a(n * 5 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(9, ""), 4));
		final StringBuilder sb2 = new StringBuilder();
		int n2 = c_2.a();
		sb.append(sb2.append(c_2.a(n2 * 3 % n2 == 0 ? "" : c_2.a("", 14), 459)).append(this.name).toString());
		final StringBuilder sb3 = new StringBuilder();
		int n3 = c_2.a();
		return sb.append(sb3.append(c_2.a(n3 * 3 % n3 != 0 ? c_2.a("", 48) : "", 931)).append(this.status).toString()).append("").toString();
	}
}
