/*
 * One HTTP exchange of the older API client (written from its callers: RemoteApiClient,
 * SignedRequestClient, RightsObjectRequest, the header-injecting connections). It hands on to the
 * app's live request classes (app.http.request over okhttp): request headers, the request method,
 * a timeout, a GET, a POST with a body, or a signed exchange carrying a SignedRequest (the server
 * key, the time and the message digest); then the status and the response headers. Callers use
 * two names for some members (setHeader/setRequestProperty, setOption/configure/setRequestMethod,
 * get/openStream, getHeaderField/getResponseHeader); each pair does one thing.
 */
package com.ralrelix.connection;

import app.http.request.BaseHttpRequest;

import crypto.AppContext;

import java.io.IOException;
import java.io.InputStream;

public abstract class ConnectionStrategy {
	protected final BaseHttpRequest request;
	/** The URL of the signed exchange under way (set by sendSigned, read by open(SignedRequest, String)). */
	protected String url;

	protected ConnectionStrategy(BaseHttpRequest request) {
		this.request = request;
	}

	public void setHeader(String key, String value) {
		request.addHeader(key, value);
	}

	public final void setRequestProperty(String key, String value) {
		setHeader(key, value);
	}

	/** The request method (GET, POST, DELETE...). */
	public void setOption(String method) {
		request.method = method;
	}

	public final void configure(String method) {
		setOption(method);
	}

	public final void setRequestMethod(String method) {
		setOption(method);
	}

	public void setTimeout(int millis) {
		request.timeoutMillis = millis;
	}

	public InputStream open(String url) throws IOException {
		return request.execute(url);
	}

	public final InputStream get(String url) throws IOException {
		return open(url);
	}

	public final InputStream openStream(String url) throws IOException {
		return open(url);
	}

	public InputStream post(String url, String body) throws IOException {
		return request.executeWithContent(url, body);
	}

	public InputStream open(SignedRequest req, String data) throws IOException {
		return request.executeSigned(new AppContext(req.publicKey, req.userId, req.vendor), url, data);
	}

	public final InputStream sendSigned(SignedRequest req, String url, String data) throws IOException {
		this.url = url;
		return open(req, data);
	}

	public int getResponseCode() {
		return request.statusCode;
	}

	public String getHeaderField(String key) {
		return request.getResponseHeader(key);
	}

	public final String getResponseHeader(String key) {
		return getHeaderField(key);
	}
}
