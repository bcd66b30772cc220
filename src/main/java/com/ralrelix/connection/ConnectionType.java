/*
 * Two int constants name the connection kinds that ConnectionFactory accepts, and copyValues lists
 * them in declaration order.
 */
package com.ralrelix.connection;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

public final class ConnectionType {

	private ConnectionType(String name, int ordinal) {}

	// The instances built here are discarded; callers work with the int constants.
	static {
		int seed;
		new ConnectionType(c_2.a((seed = c_2.a()) * 2 % seed == 0 ? "" : c_2.a("", 98), 1551), 0);
		new ConnectionType(c_2.a((seed = c_2.a()) * 4 % seed != 0
				? FirebaseInstanceId$1.subSequence(56, "") : "", 160), 0);
	}

	public static final int TYPE_FIRST = 1;

	public static final int TYPE_SECOND = 2;

	private static final int[] VALUES = new int[] {TYPE_FIRST, TYPE_SECOND};

	/**
	 * Returns a fresh clone on each call, so a caller that edits the array cannot change VALUES
	 * for anyone else.
	 */
	public static int[] copyValues() {
		return VALUES.clone();
	}
}
