/*
 * Plain GET of a book file from the content server with the reader's headers for one domain
 * ("vendor-user"). open returns the body stream; statusCode and response (the Content-Length
 * header, "0" for an empty file) tell the caller what came back.
 */
package app.net;

import com.ralrelix.domain.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequest {
    public final String domain;
    public int timeout = 60000;
    public int statusCode;
    public Object response;

    public HttpRequest(String domain) {
        this.domain = domain;
    }

    public InputStream open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        for (String[] header : AppConfig.buildHeaders(domain)) {
            if (header[0] != null && header[1] != null) {
                connection.addRequestProperty(header[0], header[1]);
            }
        }
        statusCode = connection.getResponseCode();
        String length = connection.getHeaderField("Content-Length");
        response = length != null ? length : "";
        return statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }
}
