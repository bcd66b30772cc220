/*
 * Runs one of three background jobs, chosen by the constructor used, and leaves each job's outcome
 * in the shared untyped fields before notifying DoneListener objects on the UI thread. The
 * no-argument constructor selects a two-step network authentication: it signs a timestamp-only
 * JWT, posts it to an auth-options endpoint, and on success sends the returned token id to a
 * verify endpoint, storing either a QR id in payload or an error message in output. The Asset
 * constructor parses the package document once and gathers page items and audio or video resources
 * for every spine item. The Context constructor shows a progress dialog, then crops a bitmap into
 * a PNG file and exposes it through a FileProvider URI.
 */
package app.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.zero.AuthQrIDResult;
import com.ralrelix.domain.zero.Reg01Result;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.SecretKey;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import app.core.TaggedHolder;
import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;
import strings.StringUtils;
import codec.StringDecoder;
import com.jaltetix.cache2.StreamUtil;
import listener.DoneListener;
import reader.page.ContentItem;
import reader.page.PageItem;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public final class BackgroundWorkTask extends AsyncTask {

    // 0: zero-trust auth request, 1: media scan of the OPF, 2: bitmap capture
    public final int mode;
    /**
     * Holds an AccountInfo in mode 0, an AbstractDRMHelper in mode 1, and a WeakReference to the
     * Context in mode 2.
     */
    public Object context;
    /**
     * DoneListener objects notified after modes 0 and 2; in mode 1 it instead collects the audio
     * and video ContentItems that were found.
     */
    public ArrayList callbacks;
    /**
     * A BookEntry in mode 0, an Asset in mode 1, the ProgressDialog in mode 2.
     */
    public Object source;
    /**
     * Error text in mode 0, the listener list for mode 1, the capture URI in mode 2.
     */
    public Object output;
    /**
     * The QR id in mode 0, the OPF name string in mode 1, the source bitmap in mode 2.
     */
    public Object payload;
    /**
     * The Reg01Result in mode 0, a map from spine index to page items in mode 1, the crop Rect in
     * mode 2.
     */
    public Object results;

    /**
     * Mode 1 setup; output starts as an empty list, and any listeners to notify must be added to
     * it before execution.
     */
    public BackgroundWorkTask(Asset asset, String opfName, AbstractDRMHelper drmHelper) {
        this.mode = 1;
        this.source = asset;
        this.payload = opfName;
        this.context = drmHelper;
        this.callbacks = new ArrayList();
        this.results = new HashMap();
        this.output = new ArrayList();
    }

    /**
     * Mode 2 setup; the dialog is shown right here, so this constructor has to run on a thread
     * with a Looper, normally the UI thread, and the Context is kept only weakly so a closed
     * activity can still be collected.
     */
    public BackgroundWorkTask(Context context, Bitmap bitmap, Rect rect) {
        this.mode = 2;
        this.callbacks = new ArrayList();
        WeakReference reference = new WeakReference(context);
        this.context = reference;
        this.payload = bitmap;
        this.results = rect;
        ProgressDialog dialog = new ProgressDialog((Context) reference.get());
        this.source = dialog;
        dialog.setMessage(context.getString(R.string.epub_processing));
        dialog.show();
    }

    /**
     * Mode 0 setup leaves every other field null, so context, source and callbacks must be
     * assigned before executing, or the casts and the listener loop fail.
     */
    public BackgroundWorkTask() {
        this.mode = 0;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        // Every branch returns null; callers read the outcome from the fields instead.
        switch (this.mode) {
            case 0:
                Void[] voidArr = (Void[]) voids;
                String userId = ((AccountInfo) this.context).userId;
                BookEntry book = (BookEntry) this.source;
                String bookKey = book.bookKey;
                String drmKey = book.drmInfo.name;

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Whole seconds since the epoch; the int cast keeps only the low 32 bits before
                // the value widens back to long.
                long timestamp = (int) (calendar.getTime().getTime() / 1000L);
                // Converting back to milliseconds makes the string name the same whole second as
                // timestamp, formatted in the device's default time zone.
                String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1000 * timestamp));
                // The signing key is built differently depending on the parity of the timestamp
                String secretParts = (timestamp % 2L == 0L) ? StringUtils.concat(userId, dateString, "YOUR_ZERO_TRUST_SECRET") : new StringBuilder(userId).reverse() + dateString + "YOUR_ZERO_TRUST_SECRET";

                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                // serializeNulls writes null map values as explicit JSON nulls instead of dropping
                // them.
                Gson gson = builder.create();

                HashMap<String, Object> tokenMap = new HashMap<>();
                tokenMap.put("", timestamp);
                // Keys.hmacShaKeyFor picks the HMAC-SHA variant from the key's byte length and
                // throws for keys shorter than 256 bits; for an even timestamp and userId "ab" the
                // key text begins "ab", for an odd one it begins "ba".
                SecretKey secretKey = Keys.hmacShaKeyFor(secretParts.getBytes(StandardCharsets.UTF_8));
                // setPayload signs the raw JSON text, so the token body is exactly the one-entry
                // timestamp map.
                String token = Jwts.builder()
                        .setPayload(gson.toJson(tokenMap))
                        .signWith(secretKey)
                        .compact();

                // The request body repeats the same timestamp entry beside the book key and user
                // id, tying it to the second the token was signed for.
                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("vendor", bookKey);
                requestMap.put("userId", userId);
                requestMap.put("", timestamp);
                Reg01Result reg01Result = null;
                // Any exception while sending or reading leaves reg01Result null instead of
                // failing the task.
                try {
                    String requestJson = gson.toJson(requestMap);
                    BaseHttpRequest httpRequest = ReaderUtils.createConnector(HttpMode.HTTP);
                    httpRequest.addHeader("Authorization", "Bearer " + token);
                    httpRequest.addHeader("", "");
                    httpRequest.addHeader("type", "");
                    String baseUrl = ApiConfig.baseUrl;
                    InputStream responseStream = httpRequest.executeWithContent("https://service.ebook.example/zero_trust/auth/options", requestJson);
                    // Only a 200 response is parsed; any other status leaves reg01Result null and
                    // skips the verify step.
                    if (httpRequest.statusCode == 200) {
                        String responseBody = StreamUtil.readAll(responseStream);
                        reg01Result = (Reg01Result) new Gson().fromJson(responseBody, Reg01Result.class);
                    }
                } catch (Exception e) {
                    reg01Result = null;
                    e.printStackTrace();
                }
                // Stored even when null, so a null results field after the task means the first
                // step failed.
                this.results = reg01Result;

                if (reg01Result != null) {
                    // The verify call sends only the token id from the first response and carries
                    // no Authorization header.
                    String tokenId = reg01Result.getTokenId();
                    AuthQrIDResult authQrIDResult = null;
                    try {
                        GsonBuilder builderQr = new GsonBuilder();
                        builderQr.serializeNulls();
                        Gson gsonQr = builderQr.create();

                        HashMap<String, String> qrRequestMap = new HashMap<>();
                        qrRequestMap.put("tokenId", tokenId);
                        String qrRequestJson = gsonQr.toJson(qrRequestMap);

                        BaseHttpRequest qrHttpRequest = ReaderUtils.createConnector(HttpMode.HTTP);
                        String baseUrlQr = ApiConfig.baseUrl;
                        InputStream qrResponseStream = qrHttpRequest.executeWithContent("https://service.ebook.example/zeroService/txn/verify", qrRequestJson);

                        if (qrHttpRequest.statusCode == 200) {
                            String responseBodyQr = StreamUtil.readAll(qrResponseStream);
                            authQrIDResult = (AuthQrIDResult) new Gson().fromJson(responseBodyQr, AuthQrIDResult.class);
                        }
                    } catch (Exception e) {
                        authQrIDResult = null;
                        e.printStackTrace();
                    }
                    // A failed or non-200 verify call ends the task with payload and output still
                    // null.
                    if (authQrIDResult == null) {
                        return null;
                    }

                    int y = b_2.s();
                    // A matching rcode stores the QR id in payload; any other rcode builds output
                    // from the message, a separator, the rcode and a closing parenthesis.
                    if (b_2.t(46, y * 2 % y != 0 ? b_2.t(45, "") : ">? !").equals(authQrIDResult.getRcode())) {
                        this.payload = authQrIDResult.getAuthQrid();
                    } else {
                        StringBuilder builderStr = new StringBuilder();
                        builderStr.append(authQrIDResult.getMsg());
                        int y2 = b_2.s();
                        builderStr.append(b_2.t(45, y2 * 5 % y2 != 0 ? b_2.t(114, "") : "-&"));
                        builderStr.append(authQrIDResult.getRcode());
                        builderStr.append(")");
                        this.output = builderStr.toString();

                        int y3 = b_2.s();
                        b_2.t(6, y3 * 4 % y3 != 0 ? StringDecoder.decode(107, "") : "bb");
                        int y4 = b_2.s();
                        b_2.t(-12, y4 * 5 % y4 != 0 ? b_2.t(75, "") : "");
                        authQrIDResult.getMsg();
                    }
                }
                return null;
            case 1:
                Void[] voidArr2 = (Void[]) voids;
                Asset asset = (Asset) this.source;
                try {
                    DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    // Every external entity resolves to empty content, so parsing does not load
                    // referenced DTDs or other files.
                    documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                    Document document = documentBuilder.parse(new FileInputStream(new File(asset.getOpf().packagePath)));
                    document.getDocumentElement().normalize();
                    // The one parsed document is shared by the page lookups for all spine items.
                    TaggedHolder helper = new TaggedHolder((AbstractDRMHelper) this.context, 16);

                    // Spine indices whose lookup returns null are left out of results; media types
                    // containing audio or video are appended to callbacks in encounter order,
                    // duplicates included.
                    for (int i = 0; i < asset.getOpf().spineItems.size(); i++) {
                        List<PageItem> rects = helper.loadPageRects((String) this.payload, (String) asset.getOpf().spineItems.get(i), document);
                        if (rects == null) continue;

                        ((HashMap) this.results).put(i, rects);
                        for (PageItem rect : rects) {
                            for (ContentItem itemResource : (List<ContentItem>) rect.sources) {
                                if (itemResource.mediaType.contains("audio")) {
                                    this.callbacks.add(itemResource);
                                } else if (itemResource.mediaType.contains("video")) {
                                    this.callbacks.add(itemResource);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse or lookup failure stops the loop but keeps the spine entries
                    // gathered so far.
                    e.printStackTrace();
                }
                return null;
            default:
                Void[] voidArr3 = (Void[]) voids;
                Rect cropRect = (Rect) this.results;
                try {
                    Bitmap.Config rgbConfig = Bitmap.Config.RGB_565;
                    // The target bitmap is exactly the crop size, so drawBitmap copies the region
                    // 1:1; for example Rect(10, 20, 110, 70) gives a 100 x 50 image.
                    Bitmap croppedBitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(croppedBitmap);
                    Rect sourceRect = new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
                    canvas.drawBitmap((Bitmap) this.payload, cropRect, new RectF(sourceRect), null);

                    // Every capture overwrites the same capture.png in the data path.
                    File outputFile = new File(AppConfig.sdcardDataPath, "capture.png");
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    try {
                        // PNG is lossless, so the encoder ignores the quality value 90.
                        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                    } finally {
                        // Closing in finally releases the file even when compress or flush throws.
                        fos.close();
                    }

                    // The authority is the package name plus ".provider" and must match a declared
                    // FileProvider; if that fails, or the activity has been collected so get()
                    // returns null, the exception is caught and output stays null.
                    this.output = FileProvider.getUriForFile((Context) ((WeakReference) this.context).get(),
                            ((Context) ((WeakReference) this.context).get()).getApplicationContext().getPackageName() + ".provider", outputFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                super.onPostExecute((Void) obj);
                // Listeners run after success and failure alike, so results, payload and output
                // are what tell the outcomes apart.
                Iterator it = this.callbacks.iterator();
                while (it.hasNext()) {
                    ((DoneListener) it.next()).onDone();
                }
                return;
            case 1:
                super.onPostExecute((Void) obj);
                // Mode 1 listeners come from output, because callbacks holds the collected
                // ContentItems in this mode.
                Iterator it2 = ((ArrayList) this.output).iterator();
                while (it2.hasNext()) {
                    ((DoneListener) it2.next()).onDone();
                }
                return;
            default:
                super.onPostExecute((Void) obj);
                WeakReference reference = (WeakReference) this.context;
                // When the activity is gone, finishing or released, the dialog is not dismissed
                // and no listener runs; the Context passed to the constructor must be a
                // ReaderActivity for these casts.
                if (reference.get() == null || ((ReaderActivity) reference.get()).isFinishing() || ((ReaderActivity) reference.get()).isRelease()) {
                    return;
                }
                ((ProgressDialog) this.source).dismiss();
                Iterator it3 = this.callbacks.iterator();
                while (it3.hasNext()) {
                    ((DoneListener) it3.next()).onDone();
                }
                return;
        }
    }
}
