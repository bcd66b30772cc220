/*
 * Turns a failed HTTP response on the wrapped HttpURLConnection into readable text: readErrorBody
 * returns null for a 2xx status, otherwise the URL and status code followed by each line of the
 * error stream, and close disconnects the connection.
 */
package app.adapter;

import app.logging.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ErrorBodyReader implements Closeable {
    public final HttpURLConnection connection;

    public ErrorBodyReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    public final String readErrorBody() {
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // Integer division groups statuses by hundreds, so 204 / 100 = 2 returns null; an
            // IOException while reading the code falls through to the error path instead.
            if ((httpURLConnection.getResponseCode() / 100) == 2) {
                return null;
            }
        } catch (IOException ignore) {}
        try {
            StringBuilder sb = new StringBuilder((((("Unable to fetch " + httpURLConnection.getURL()) + ". Failed with ") + httpURLConnection.getResponseCode()) + "\n"));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
            StringBuilder line = new StringBuilder();
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    line.append(readLine);
                    line.append('\n');
                }
            } finally {
                // Closed in finally so the reader is released even when readLine throws, and a
                // failing close is ignored so it cannot replace the text already read.
                try {
                    bufferedReader.close();
                } catch (Exception ignCloseBufferedReader) {}
            }
            return sb.append(line.toString()).toString();
        } catch (IOException e) {
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }
}
