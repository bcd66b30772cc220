/*
 * Loader that fetches Marquee notices for a BookState in the background. getStatusMap runs an HTTP
 * request against the asset's serviceUrl and places the status code and body text in a map.
 * loadMarquees reads two entries from that map and parses the body with Gson only when the status
 * equals an expected string; otherwise it stores an empty array. The parsed result is kept in the
 * marquees field, and loadInBackground itself returns null.
 */
package tw.com.jaltetix.storeassetract;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Marquee;
import com.google.gson.Gson;
import com.radaee.util.c_2;

import java.util.Map;

public final class MarqueeLoader extends AsyncTaskLoader {
    Marquee[] marquees = null;

    private BookState asset;

    public MarqueeLoader(Context context, BookState asset) {
        super(context);
        this.asset = asset;
    }

    public final Object loadInBackground() {
        return this.loadMarquees();
    }

    private Void loadMarquees() {
        try {
            // asset must not be null. Any exception in this block is printed and leaves marquees
            // at its previous value, which is null on the first load.
            Map<String, String> statusMap = getStatusMap(asset.serviceUrl);
            int seed = FirebaseInstanceId$1.subSequence();
            String status = statusMap.get(FirebaseInstanceId$1.subSequence(4,
                    seed * 5 % seed != 0 ? c_2.a("", 118) : ""));

            int dataSeed = FirebaseInstanceId$1.subSequence();
            String data = statusMap.get(FirebaseInstanceId$1.subSequence(-54,
                    dataSeed * 2 % dataSeed == 0 ? "" : c_2.a("", 39)));

            int okSeed = FirebaseInstanceId$1.subSequence();
            // Only a matching status leads to parsing. Any other status, including null for a
            // missing entry, yields an empty array.
            if (FirebaseInstanceId$1.subSequence(17,
                    okSeed * 5 % okSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(68, ""))
                    .equals(status)) {
                Gson gson = new Gson();
                this.marquees = gson.fromJson(data, Marquee[].class);
            } else {
                this.marquees = new Marquee[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Callers read marquees after loading completes; the loader's own result is always null.
        return null;
    }

    /**
     * GET of the library's notice list through the app's HTTP layer: the answer's status code and body
     * under the names the loader reads (hidden strings in the first commit: "", as the older client's
     * getStatusMap had them).
     */
    static Map<String, String> getStatusMap(String domain) {
        Map<String, String> statusMap = new java.util.HashMap<String, String>();
        try {
            app.http.request.BaseHttpRequest connector = app.util2.ReaderUtils.createConnector(app.http.request.HttpMode.HTTP);
            // A null domain falls back to ApiConfig.baseUrl.
            java.io.InputStream in = connector.execute((domain != null ? domain : app.config2.ApiConfig.baseUrl) + "");
            // The \A delimiter makes Scanner return the whole stream as one token, and an empty
            // stream gives an empty string.
            java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            String result = scanner.hasNext() ? scanner.next() : "";
            in.close();
            statusMap.put("", String.valueOf(connector.statusCode));
            statusMap.put("", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusMap;
    }
}
