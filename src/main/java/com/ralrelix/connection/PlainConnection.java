/*
 * The older client's plain connection (ConnectionFactory's first type): requests without a
 * message signature, over the app's live PlainRequest.
 */
package com.ralrelix.connection;

import app.http.request.PlainRequest;

public class PlainConnection extends ConnectionStrategy {
	public PlainConnection() {
		super(new PlainRequest());
	}
}
