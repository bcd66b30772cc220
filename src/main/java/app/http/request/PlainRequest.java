/*
 * Sends the prepared request through OkHttp and returns the raw response body stream, recording
 * the status code and checksum header on the shared fields.
 */
package app.http.request;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PlainRequest extends BaseHttpRequest {

    @Override
    public InputStream openBody(String body) {
        try {
            Response resp;
            Request request;
            String md5;
            // With a body, the call uses the caller's method, or POST by default, and contentType
            // as the media type; without a body it stays a GET unless method is DELETE.
            if (body != null) {
                if (method == null) {
                    method = "POST";
                }
                requestBuilder.method(method,
                        RequestBody.create(MediaType.parse(contentType), body));

                request = requestBuilder.build();
                resp = clientBuilder.build().newCall(request).execute();
                response = resp;
                statusCode = resp.code();
                md5 = response.header("Content-Length");

                // A "checksum" header replaces the "MD5-CheckSum" value when both are present.
                checksum = response.header("MD5-CheckSum");
                md5 = response.header("checksum");
                if (null != md5) {
                    checksum = md5;
                }

                return response.body().byteStream();
            } else if ("DELETE".equals(method)) {
                requestBuilder.delete();
            }

            request = requestBuilder.build();
            resp = clientBuilder.build().newCall(request).execute();
            response = resp;

            statusCode = resp.code();
            md5 = response.header("Content-Length");

            checksum = response.header("MD5-CheckSum");
            md5 = response.header("checksum");
            if (null != md5) {
                checksum = md5;
            }

            return response.body().byteStream();
        } catch (IOException e) {
            // Lets the IOException escape unchecked, because openBody declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
