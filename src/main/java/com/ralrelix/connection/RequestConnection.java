/*
 * The older client's signed connection: the request carries the message digest, time and id, and
 * the answer's digest is checked with the server key (the app's live app.http.request.SignedRequest).
 */
package com.ralrelix.connection;

public class RequestConnection extends ConnectionStrategy {
	public RequestConnection() {
		super(new app.http.request.SignedRequest());
	}
}
