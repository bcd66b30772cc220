/*
 * Adds every pair from HeaderConfig.headers, in table order, to the inherited request before
 * passing the URL to the parent's open. The table is read on each call.
 */
package com.ralrelix.network.headers;

import com.ralrelix.config.HeaderConfig;
import com.ralrelix.connection.PlainConnection;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetcher that injects headers on all requests
 */
public final class HeaderInjectingFetcher extends PlainConnection {
    @Override
    public final InputStream open(String url) throws IOException {
        for (int i = 0; i < HeaderConfig.headers.length; i++) {
            request.addHeader(HeaderConfig.headers[i][0], HeaderConfig.headers[i][1]);
        }
        return super.open(url);
    }
}
