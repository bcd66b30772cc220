/*
 * Adds every pair from HeaderConfig.headers, in table order, to the inherited request, then passes
 * the signed request and data unchanged to the parent's open. The table is read anew on each call.
 */
package com.ralrelix.network.headers;

import com.ralrelix.config.HeaderConfig;
import com.ralrelix.connection.RequestConnection;
import com.ralrelix.connection.SignedRequest;

import java.io.IOException;
import java.io.InputStream;

/**
 * Request that injects headers on all requests
 */
public final class HeaderInjectingRequest extends RequestConnection {
    @Override
    public final InputStream open(SignedRequest req, String data) throws IOException {
        for (int i = 0; i < HeaderConfig.headers.length; i++) {
            request.addHeader(HeaderConfig.headers[i][0], HeaderConfig.headers[i][1]);
        }
        return super.open(req, data);
    }
}
