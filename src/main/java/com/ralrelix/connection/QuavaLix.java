/*
 * Package-private record of one pinned certificate entry as QuavaLixStore reads it: domain,
 * subdomain flag, algorithm, digest and pin text.
 */
package com.ralrelix.connection;

public final class QuavaLix {

	String domain;
	boolean subdomains;
	String algorithm;
	String digest;
	String pin;
}
