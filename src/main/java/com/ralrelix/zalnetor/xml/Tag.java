/*
 * Plain holder for a tag's name, value and selection flag, all kept in public mutable fields. The
 * constructor sets only the name. toString joins the three fields with computed label strings.
 */
package com.ralrelix.zalnetor.xml;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

public final class Tag {
	public String name;
	/**
	 * Defaults to false, and value stays null until it is assigned.
	 */
	public boolean selected;
	public String value;

	public Tag(String name) {
		this.name = name;
	}

	@Override
	public final String toString() {
		int subsequence = FirebaseInstanceId$1.subSequence();
		StringBuilder append = new StringBuilder().append(FirebaseInstanceId$1.subSequence(3233, subsequence * 2 % subsequence != 0 ? c_2.a("", 30) : "")).append(this.name);
		subsequence = FirebaseInstanceId$1.subSequence();
		append = append.append(FirebaseInstanceId$1.subSequence(146, subsequence * 4 % subsequence != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "")).append(this.value);
		subsequence = FirebaseInstanceId$1.subSequence();
		return append.append(FirebaseInstanceId$1.subSequence(23, subsequence * 3 % subsequence == 0 ? "" : c_2.a("", 4))).append(this.selected).append("").toString();
	}
}
