/*
 * Runs one of several background jobs on Android's AsyncTask, chosen by the taskType fixed at
 * construction: deleting local assets, sending a signed reservation request, opening a
 * subscription, building an encrypted reader URL, joining stored reading records, sending FIDO
 * assertion or attestation responses, marking records deleted, or querying records. The four
 * generic fields target, input, result and listeners carry a different meaning for each type, and
 * doInBackground and onPostExecute cast them to match. onPreExecute shows a wait dialog for types
 * 0 and 1, doInBackground does the work and leaves its output in a field, and onPostExecute
 * dismisses the dialog and notifies the listeners by type. Tasks built with the int constructor
 * rely on the caller to assign the fields their type reads before execute.
 */
package app.asset.task;

import app.zalnetor.ZalneTorBase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DRMHelper;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.frontepub.freehand.Freehands;
import com.ralrelix.vo.ReservationVO;

import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.galsavo.ZalneTorBaseActivity;
import app.util2.ReaderUtils;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.remote.api.ApiClient;
import app.remote.api.AssetClient;
import crypto.AppContext;
import fido.uaf.client.UafRequestHelper;
import app.text.StringDecoder;
import codec.Base64Util;
import records.ReadingRecord2;
import tw.com.jaltetix.storeassetract.Action;
import app.listener.DoneListener;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class AssetAsyncTask extends AsyncTask {
    /**
     * Selects the branch in onPreExecute, doInBackground and onPostExecute; the constructors set
     * 0, 1, 3, 7 or 8, and any other value comes through the int constructor.
     */
    public final int taskType;
    /**
     * Holds a WeakReference to the host for types 0 and 1, the regcode for type 8, an AssetStore
     * for type 7 and the page for type 3; type 2 overwrites it with the subscription result.
     */
    public Object target;
    /**
     * Holds the deleted asset list (0), the ReserveAsset (1), the user id (8) or the Asset (7);
     * types 3 and 4 write their output string here instead.
     */
    public Object input;
    /**
     * Holds the store (0), the BookEntry (3), the delete type (7) or a Gson used by hasSpineId
     * (4); types 1, 5, 6 and 8 write their output here.
     */
    public Object result;
    /**
     * Notified in onPostExecute, with element types that depend on taskType; for type 7 it instead
     * holds the items passed to markDeleted, and the int constructor leaves it null.
     */
    public ArrayList listeners;

    //deleteds
    public AssetAsyncTask(Context oContext, ArrayList alDeleted) {
        // Type 0: the deletion of the given assets, with the host context held only weakly.
        this.taskType = 0;
        this.listeners = new ArrayList<>();
        // The weak reference keeps the task from holding the host alive; onPostExecute checks
        // get() for null before it touches the UI.
        this.target = new WeakReference<>(oContext);
        this.input = alDeleted;
        // doInBackground later calls deleteByValue on this store once for each asset's serial id.
        this.result = new AssetStore(1);
        int key = StringDecoder.nextKey();
        // The SQL comes from decodeString; the second argument is picked by whether key*3 is
        // divisible by key, e.g. key 7 gives 21 % 7 = 0, which takes the second alternative, and a
        // key of 0 would throw ArithmeticException.
        String sql = StringDecoder.decodeString(230,
                key * 3 % key != 0 ? b_2.t(16, "") : "");
        // These statements run in the constructor, on the caller's thread, before execute, so they
        // always precede the per-asset deletes in doInBackground.
        DatabaseHelper.getDatabase().execSQL(sql);
        int seed = b_2.s();
        b_2.t(5, seed * 2 % seed == 0 ? "" : b_2.t(68, ""));
        seed = b_2.s();
        b_2.t(531, seed * 2 % seed != 0 ? StringDecoder.decodeString(71, "") : "");
        // The value returned by the b_2.t calls above is discarded; only the execSQL below runs a
        // statement.
        SQLiteDatabase database = DatabaseHelper.getDatabase();
        seed = b_2.s();
        database.execSQL(b_2.t(5, seed * 5 % seed != 0 ? StringDecoder.decodeString(70, "") : ""));
    }

    //user reservation
    public AssetAsyncTask(Context oContext, ReserveAsset asset) {
        // Type 1: the reservation; result stays null until doInBackground stores the parsed reply
        // or null.
        this.taskType = 1;
        this.input = asset;
        this.listeners = new ArrayList<>();
        this.target = new WeakReference<>(oContext);
    }

    /**
     * Type 8 has no dedicated case and falls to the default branch of doInBackground, which passes
     * regcode and userId to queryRecords.
     */
    public AssetAsyncTask(String regcode, String userId) {
        this.taskType = 8;
        this.target = regcode;
        this.input = userId;
        this.listeners = new ArrayList<>();
    }

    /**
     * Type 7: the dataList items are copied into listeners for markDeleted, and none of them is
     * notified afterwards because onPostExecute only calls super for type 7.
     */
    public AssetAsyncTask(Asset asset, String deleteType, ArrayList dataList) {
        this.taskType = 7;
        this.listeners = new ArrayList<>();
        this.listeners.addAll(dataList);
        this.target = new AssetStore(14);
        this.input = asset;
        this.result = deleteType;
    }

    /**
     * Type 3: the book goes in result and the page in target; the built URL ends up in input.
     */
    public AssetAsyncTask(BookEntry book, String progress) {
        this.taskType = 3;
        this.result = book;
        this.listeners = new ArrayList<>();
        this.target = progress;
    }

    /**
     * Sets only the type; target, input, result and listeners remain null until the caller assigns
     * them.
     */
    public AssetAsyncTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public void onPreExecute() {
        // Only types 0 and 1 show a dialog; the context passed to their constructors must be a
        // ZalneTorBase, or the cast fails.
        switch (this.taskType) {
            case 0: {
                Reference reference = (WeakReference) this.target;
                ZalneTorBase host = (ZalneTorBase) reference.get();
                String title = ((Context) reference.get()).getString(R.string.common_wait);
                String message = ((Context) reference.get()).getString(R.string.deleting) + "";
                host.showTitledDialog(title, message);
                return;
            }
            case 1: {
                Reference reference = (WeakReference) this.target;
                ZalneTorBase host = (ZalneTorBase) reference.get();
                String title = ((Context) reference.get()).getString(R.string.common_wait);
                String message = ((Context) reference.get()).getString(R.string.processing) + "";
                host.showTitledDialog(title, message);
                return;
            }
            default:
                // Every other type, including 8, shows no UI before the background work.
                super.onPreExecute();
                return;
        }
    }

    /**
     * Type 5: posts the AuthenticatorAssertionResponse in input together with the String in target
     * through UafRequestHelper and keeps the reply in result. Both catch blocks only print the
     * error, so on failure result keeps its earlier value. The method returns null on every path,
     * and onPostExecute runs the listener Actions whether or not the send succeeded.
     */
    private final Object signAssertion(Object[] params) {
        Throwable error;
        try {
            // When sendAssertion throws, result is not assigned, so callers must check it for null
            // rather than rely on an exception.
            this.result = UafRequestHelper.sendAssertion((String) this.target, (AuthenticatorAssertionResponse) this.input);
            int code = AuthenticatorSignAssertion$1.replace();
            AuthenticatorSignAssertion$1.replace(4,
                    code * 3 % code != 0 ? rgbPalletteEntry$1.subSequence("", 72) : "");
            code = AuthenticatorSignAssertion$1.replace();
            AuthenticatorSignAssertion$1.replace(6,
                    code * 2 % code == 0 ? "" : rgbPalletteEntry$1.subSequence("", 32));
            return null;
        } catch (SocketTimeoutException e) {
            error = e;
        } catch (Exception e) {
            error = e;
        }
        error.printStackTrace();
        return null;
    }

    /**
     * Type 6: like signAssertion, but sends the AuthenticatorAttestationResponse through
     * sendAttestation and stores the reply in result. Errors are only printed, and null is
     * returned on every path.
     */
    private final Object attestCredential(Object[] params) {
        Throwable error;
        try {
            int code = AuthenticatorSignAssertion$1.replace();
            AuthenticatorSignAssertion$1.replace(-42,
                    code * 2 % code != 0 ? rgbPalletteEntry$1.subSequence("", 115) : "");
            code = AuthenticatorSignAssertion$1.replace();
            AuthenticatorSignAssertion$1.replace(6,
                    code * 4 % code != 0 ? rgbPalletteEntry$1.subSequence("", 98) : "");
            // The replace calls around this send discard their results; only this assignment
            // changes the task's state.
            this.result = UafRequestHelper.sendAttestation((String) this.target, (AuthenticatorAttestationResponse) this.input);
            code = AuthenticatorSignAssertion$1.replace();
            AuthenticatorSignAssertion$1.replace(52,
                    code * 5 % code == 0 ? "" : rgbPalletteEntry$1.subSequence("", 73));
            code = AuthenticatorSignAssertion$1.replace();
            AuthenticatorSignAssertion$1.replace(-46,
                    code * 4 % code != 0 ? rgbPalletteEntry$1.subSequence("", 77) : "");
            return null;
        } catch (SocketTimeoutException e) {
            error = e;
        } catch (Exception e) {
            error = e;
        }
        error.printStackTrace();
        return null;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Each branch returns null; the output is passed to onPostExecute through a field, not
        // through the return value.
        switch (this.taskType) {
            case 0: {
                List assets = (List) this.input;
                int size = assets.size();
                for (int i = 0; i < size; i++) {
                    Asset asset = (Asset) assets.get(i);
                    String serialId = asset.getSerialId();
                    ((AssetStore) this.result).deleteByValue(serialId);
                    // The directory argument joins sdcardDataPath, the vendor and the delegate
                    // user id, and the asset id is passed as the second argument.
                    android.support.v4.media.session.b_2.f(AppConfig.sdcardDataPath + asset.getVendor() + ""
                            + asset.getDelegateUserId() + "", asset.getId());
                }
                return null;
            }
            case 1: {
                // Finds the book entry for the asset's vendor; its fields give the key, login
                // mode, user type, service URL, DRM helper, account and certificate path used
                // below.
                PlaybackTimeline timeline = PlaybackTimeline.getInstance();
                ReserveAsset asset = (ReserveAsset) this.input;
                BookEntry book = timeline.findBook(asset.getVendor());
                String vendorCode = book.bookKey;
                String loginMode = book.bookIsbn;
                String userType = book.bookCover;
                String serviceUrl = book.bookSource;
                DRMHelper drmHelper = book.drmHelper;
                AccountInfo account = book.bookSession;
                String certificatePath = book.drmInfo.certPath;
                String refId = asset.getRefId();
                String uuid = asset.getUuid();
                // The time is in whole seconds, e.g. 123456 ms becomes 123.
                long timestamp = System.currentTimeMillis() / 1000L;
                Map map = new LinkedHashMap<>();
                map.put("", refId);
                com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                // serializeNulls keeps the refId entry in the JSON even when getRefId returns
                // null.
                gsonBuilder.serializeNulls();
                gsonBuilder.setDateFormat("");
                gsonBuilder.serializeSpecialFloatingPointValues();
                String json = gsonBuilder.create().toJson(map);
                // The signed payload is the JSON followed by the seconds timestamp, and the same
                // JSON is later sent as the request body.
                String payload = new StringBuffer(json).append("").append(timestamp).toString();
                // The SHA-256 of the payload goes to the DRM helper; a null result means no
                // signature could be made.
                byte[] digest = drmHelper.getMessageDigest(app.ui.util.ReaderUtils.sha256(payload));
                ReservationVO reservation;
                if (digest == null) {
                    b_2.w("", "");
                    String credential = account.credential;
                    b_2.w("", vendorCode);
                    b_2.u("", "".equals(loginMode));
                    // A fresh sign-in and signing retry are attempted only when loginMode differs
                    // from the compared constant; otherwise the digest stays null.
                    if (!"".equals(loginMode)) {
                        // Sign in again and retry signing the payload
                        try {
                            b_2.o("");
                            JSONObject object = new JSONObject();
                            object.put("", account.userId);
                            object.put("", credential);
                            object.put("", "");
                            object.put("", userType);
                            boolean signedIn;
                            // The sign-in counts as successful only on an HTTP 200 reply; an
                            // exception thrown in this block ends the retry and leaves digest
                            // null.
                            if (new ApiClient(0).signIn(serviceUrl, object.toString()).getResponseCode() == 200) {
                                signedIn = true;
                            } else {
                                signedIn = false;
                            }
                            b_2.u("", signedIn);
                            b_2.o("" + signedIn);
                            if (signedIn) {
                                b_2.o("");
                                // After the sign-in, the user certificate is downloaded again
                                // before the payload is signed a second time.
                                drmHelper.downloadUserCertificate(false);
                                b_2.o("");
                                digest = drmHelper.getMessageDigest(app.ui.util.ReaderUtils.sha256(payload));
                                if (digest == null) {
                                    b_2.o("");
                                } else {
                                    b_2.o("");
                                }
                            }
                        } catch (Exception e) {
                            b_2.o("");
                            b_2.u("", false);
                            e.printStackTrace();
                        }
                    }
                    b_2.p(new Exception(""));
                    // If both attempts fail, the vendor is flagged in AppConfig and the task ends
                    // with a null result, so onPostExecute shows no message.
                    if (digest == null) {
                        AppConfig.syncEnabled = true;
                        AppConfig.sessionToken = vendorCode;
                        this.result = null;
                        return null;
                    }
                }
                // A later successful signature for the same flagged vendor clears the flag and the
                // stored token.
                if (AppConfig.syncEnabled && vendorCode.equals(AppConfig.sessionToken)) {
                    AppConfig.syncEnabled = false;
                    AppConfig.sessionToken = null;
                    b_2.w("", "");
                    b_2.w("", vendorCode);
                    b_2.p(new Exception(""));
                }
                // The digest is Base64-decoded and turned into a String with the platform charset
                // to serve as the signature.
                byte[] decoded = Base64Util.decode(digest);
                String signature = new String(decoded);
                PublicKey publicKey;
                try {
                    // The certificate is loaded as a class resource at certPath; a missing
                    // resource or a parse failure leaves publicKey null, and the request is still
                    // sent.
                    InputStream certificateStream = AssetClient.class.getResourceAsStream(certificatePath);
                    // API level 28 and above use the one-argument getInstance; older levels name a
                    // provider as well.
                    publicKey = ((X509Certificate) (Build.VERSION.SDK_INT >= 28
                            ? CertificateFactory.getInstance("")
                            : CertificateFactory.getInstance("", "")).generateCertificate(certificateStream))
                            .getPublicKey();
                } catch (Exception e) {
                    e.printStackTrace();
                    publicKey = null;
                }
                Long requestTime = timestamp;
                // The timestamp here must be the same value that went into the signed payload.
                AppContext appContext = new AppContext(publicKey, requestTime, signature);
                String authToken = account.authToken;
                BaseHttpRequest request = app.util2.ReaderUtils.createConnectorWithDigest(HttpMode.HTTPDIGEST);
                try {
                    // The request is a PUT to serviceUrl plus the asset's uuid, with a header
                    // value derived from the account's authToken.
                    request.method = "PUT";
                    request.addHeader("", com.bumptech.glide.e.a(authToken));
                    InputStream stream = request.executeSigned(appContext, serviceUrl + "" + uuid + "", json);
                    InputStreamReader reader = new InputStreamReader(stream, "");
                    // Any failure in sending or parsing sets the reservation to null, so
                    // onPostExecute shows no message.
                    reservation = (ReservationVO) new com.google.gson.Gson().fromJson(reader, ReservationVO.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    reservation = null;
                }
                // result is overwritten even when it is null, which is how onPostExecute tells
                // failure from success.
                this.result = reservation;
                return null;
            }
            case 2: {
                try {
                    // Type 2 is only reachable through the int constructor; input and result must
                    // hold Strings before execute.
                    PlaybackTimeline timeline = PlaybackTimeline.getInstance();
                    int seed = b_2.s();
                    BookEntry book = timeline.findBook(b_2.t(1037,
                            seed * 5 % seed == 0 ? "" : b_2.t(88, "")));
                    // The subscription result replaces target; on an exception target keeps its
                    // earlier value.
                    this.target = new ApiClient(0).openSubscription(book.bookSession.accountId, book.bookKey,
                            (String) this.input, (String) this.result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 3: {
                BookEntry book = (BookEntry) this.result;
                // If bookCategory is null, the StringBuilder constructor below throws
                // NullPointerException, which is caught, so input stays unset.
                String readerUrl = book.bookCategory;
                if (readerUrl != null && !readerUrl.endsWith("")) {
                    readerUrl = readerUrl.concat("");
                }
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    Date date = new Date(currentTimeMillis);
                    int seed = b_2.s();
                    String pattern = b_2.t(72, seed * 2 % seed != 0 ? b_2.t(57, "") : "");
                    String time = new SimpleDateFormat(pattern).format(date);
                    AccountInfo account = book.bookSession;
                    String accountId = account.accountId;
                    String alternateId = account.alternateId;
                    String loginType = String.valueOf(account.loginType);
                    String userType = book.bookCover;
                    StringBuffer buffer = new StringBuffer();
                    seed = b_2.s();
                    buffer.append(b_2.t(101, seed * 4 % seed == 0 ? "" : b_2.t(112, "")));
                    buffer.append(time);
                    seed = b_2.s();
                    buffer.append(b_2.t(1881, seed * 2 % seed != 0 ? b_2.t(27, "") : ""));
                    buffer.append(userType);
                    seed = b_2.s();
                    buffer.append(b_2.t(5, seed * 3 % seed == 0 ? "" : b_2.t(73, "")));
                    seed = b_2.s();
                    buffer.append(b_2.t(-42, seed * 5 % seed != 0 ? StringDecoder.decodeString(99, "") : ""));
                    buffer.append(loginType);
                    seed = b_2.s();
                    buffer.append(b_2.t(4, seed * 3 % seed == 0 ? "" : StringDecoder.decodeString(56, "")));
                    // The alternate id is added only when the user type equals the compared
                    // constant and the id is non-null.
                    if (userType != null && "".equals(userType) && alternateId != null) {
                        buffer.append(alternateId);
                    }
                    seed = b_2.s();
                    buffer.append(b_2.t(-104, seed * 3 % seed != 0 ? b_2.t(37, "") : ""));
                    seed = b_2.s();
                    buffer.append(b_2.t(25, seed * 4 % seed == 0 ? "" : StringDecoder.decodeString(83, "")));
                    buffer.append(accountId);
                    seed = b_2.s();
                    buffer.append(b_2.t(5, seed * 2 % seed != 0 ? StringDecoder.decodeString(100, "") : ""));
                    seed = b_2.s();
                    buffer.append(b_2.t(5, seed * 4 % seed == 0 ? "" : b_2.t(61, "")));
                    buffer.append(book.bookSession.credential);
                    seed = b_2.s();
                    buffer.append(b_2.t(225, seed * 5 % seed == 0 ? "" : b_2.t(10, "")));
                    seed = b_2.s();
                    buffer.append(b_2.t(3, seed * 3 % seed == 0 ? "" : StringDecoder.decodeString(31, "")));
                    // If getLocalIpAddress returns null, StringBuffer appends the text "null".
                    buffer.append(getLocalIpAddress());
                    seed = b_2.s();
                    buffer.append(b_2.t(4, seed * 5 % seed != 0 ? StringDecoder.decodeString(121, "") : ""));
                    seed = b_2.s();
                    // The extra account info is included only for the login type that matches the
                    // compared constant.
                    if (loginType.equals(b_2.t(122, seed * 5 % seed == 0 ? "" : StringDecoder.decodeString(15, "")))) {
                        seed = b_2.s();
                        buffer.append(b_2.t(5, seed * 3 % seed != 0 ? StringDecoder.decodeString(120, "") : ""));
                        buffer.append(book.bookSession.extraInfo);
                        seed = b_2.s();
                        buffer.append(b_2.t(85, seed * 5 % seed != 0 ? b_2.t(91, "") : ""));
                    }
                    seed = b_2.s();
                    // The finished plaintext holds the formatted time, user and login types,
                    // account id, credential and local address, with the optional parts above.
                    String plain = buffer.append(b_2.t(5, seed * 3 % seed != 0 ? b_2.t(63, "") : "")).toString();
                    seed = b_2.s();
                    byte[] keyBytes = b_2.t(-11, seed * 2 % seed != 0 ? b_2.t(5, "") : "").getBytes();
                    seed = b_2.s();
                    String algorithm = b_2.t(4, seed * 4 % seed != 0 ? b_2.t(42, "") : "");
                    SecretKeySpec spec = new SecretKeySpec(keyBytes, algorithm);
                    seed = b_2.s();
                    // Key bytes, key algorithm and cipher transformation all come from b_2.t, so
                    // changing one of them changes the ciphertext the reader URL carries.
                    Cipher cipher = Cipher.getInstance(b_2.t(5, seed * 3 % seed != 0 ? b_2.t(7, "") : ""));
                    cipher.init(Cipher.ENCRYPT_MODE, spec);
                    // NO_WRAP keeps the Base64 text on one line, and URL encoding then escapes
                    // characters such as + and / for use in a query.
                    String encrypted = Base64.encodeToString(cipher.doFinal(plain.getBytes()), Base64.NO_WRAP);
                    seed = b_2.s();
                    String encoded = URLEncoder.encode(encrypted,
                            b_2.t(20, seed * 4 % seed == 0 ? "" : b_2.t(42, "")));
                    StringBuilder builder = new StringBuilder(readerUrl);
                    seed = b_2.s();
                    builder.append(b_2.t(1403, seed * 2 % seed != 0 ? b_2.t(83, "") : "")).append(encoded);
                    seed = b_2.s();
                    builder.append(b_2.t(130, seed * 5 % seed != 0 ? b_2.t(114, "") : ""));
                    String page = (String) this.target;
                    // The page in target is used when set; otherwise the book's bookPath is
                    // appended.
                    this.input = builder.append(page == null ? book.bookPath : page).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 4: {
                try {
                    // Type 4: target must hold the lookup key and result a Gson before execute; an
                    // empty record list leaves input unchanged.
                    ArrayList records = new AssetStore(12).findListByKey((String) this.target);
                    if (records.size() != 0) {
                        StringBuilder builder = new StringBuilder();
                        StringBuilder segment = new StringBuilder();
                        String key = "";
                        for (int i = 0; i < records.size(); i++) {
                            if (i == 0) {
                                builder.append("");
                            }
                            // A new key closes the segment collected so far
                            if (!key.equals(((ReadingRecord2) records.get(i)).key)) {
                                // A finished segment is kept only when the previous key is
                                // non-empty and the segment parses with a spineId; rejected
                                // segments are dropped.
                                if (!TextUtils.isEmpty(key) && this.hasSpineId(segment.toString())) {
                                    builder.append(segment);
                                    builder.append("");
                                }
                                key = ((ReadingRecord2) records.get(i)).key;
                                segment.setLength(0);
                            }
                            segment.append(((ReadingRecord2) records.get(i)).chunk);
                            // The last record flushes the open segment; for example, keys A, A, B
                            // with chunks x, y, z give segments xy and z, and each is kept only if
                            // hasSpineId accepts it.
                            if (i == records.size() - 1) {
                                if (this.hasSpineId(segment.toString())) {
                                    builder.append(segment);
                                }
                                builder.append("");
                            }
                        }
                        this.input = builder.toString();
                    }
                } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError while joining chunks is printed, and input stays unset.
                    e.printStackTrace();
                }
                return null;
            }
            case 5:
                // Types 5 and 6 are handled outside the switch by the helper methods above.
                return this.signAssertion(params);
            case 6:
                return this.attestCredential(params);
            case 7: {
                ArrayList targets = this.listeners;
                targets.size();
                ((AssetStore) this.target).markDeleted(targets);
                int seed = b_2.s();
                b_2.t(34, seed * 5 % seed != 0 ? b_2.t(106, "") : "");
                seed = b_2.s();
                b_2.t(1, seed * 4 % seed != 0 ? StringDecoder.decodeString(25, "") : "");
                SQLiteDatabase database = DatabaseHelper.getDatabase();
                seed = b_2.s();
                // This statement runs before the delete below, in the same thread.
                database.execSQL(b_2.t(549, seed * 2 % seed != 0 ? StringDecoder.decodeString(99, "") : ""));
                Asset asset = (Asset) this.input;
                String vendor = asset.getVendor();
                String userId = asset.getUserId();
                String id = asset.getId();
                String deleteType = (String) this.result;
                int key = StringDecoder.nextKey();
                String table = StringDecoder.decodeString(83, key * 5 % key != 0 ? StringDecoder.decodeString(78, "") : "");
                key = StringDecoder.nextKey();
                // The five arguments bind to the placeholders of the decoded where clause in this
                // order: vendor, user id, id, delete type and the freehand data type value.
                database.delete(table,
                        StringDecoder.decodeString(-24, key * 3 % key != 0 ? b_2.t(11, "") : ""),
                        new String[]{vendor, userId, id, deleteType, ReadingDataType.HEJFREEHAND.value});
                return null;
            }
            default: {
                System.currentTimeMillis();
                // Reached by type 8 and by any type value without a case; the timing and size
                // calls discard their results.
                this.result = new AssetStore(14).queryRecords((String) this.target, (String) this.input);
                System.currentTimeMillis();
                ((ArrayList) this.result).size();
                return null;
            }
        }
    }

    /**
     * Returns the host address of the first non-loopback address found when walking each interface
     * in turn, which may be IPv4 or IPv6; it returns null when none is found or when listing the
     * interfaces throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            int seed = b_2.s();
            b_2.t(21, seed * 5 % seed != 0 ? b_2.t(8, "") : "");
            e.toString();
        }
        return null;
    }

    /**
     * Parses a segment as Freehands with the Gson held in result, so result must be a Gson; it
     * returns true only when the spineId is non-empty, and a parse error gives false.
     */
    public boolean hasSpineId(String json) {
        try {
            if (!TextUtils.isEmpty(((Freehands) ((com.google.gson.Gson) this.result).fromJson(json, Freehands.class)).getSpineId())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPostExecute(Object value) {
        // The listener element type must match taskType, or the loop's cast throws
        // ClassCastException.
        switch (this.taskType) {
            case 0: {
                Reference reference = (WeakReference) this.target;
                // The dialog and the listeners are skipped when the host is gone, finishing or
                // flagged destroyed, so listeners are not notified in that case.
                if (reference.get() != null && !((Activity) reference.get()).isFinishing()
                        && !((ZalneTorBaseActivity) reference.get()).destroyed) {
                    ((ZalneTorBase) reference.get()).dismissProgressDialog();
                    Context context = (Context) reference.get();
                    // This alert is shown whenever the host is still alive; the background branch
                    // reports no failure.
                    new AlertDialog.Builder(context, 0).setTitle(R.string.common_alert)
                            .setMessage(R.string.delete_successfully)
                            .setPositiveButton(R.string.common_confirm, null).show();
                    for (TaskListener listener : (ArrayList<TaskListener>) this.listeners) {
                        listener.onTaskFinished();
                    }
                }
                return;
            }
            case 1: {
                super.onPostExecute(value);
                Reference reference = (WeakReference) this.target;
                if (reference.get() != null && !((Activity) reference.get()).isFinishing()
                        && !((ZalneTorBaseActivity) reference.get()).destroyed) {
                    ((ZalneTorBase) reference.get()).dismissProgressDialog();
                    // The reply's user message is shown only when a reservation came back; the
                    // listeners below run either way.
                    if ((ReservationVO) this.result != null) {
                        Context context = (Context) reference.get();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, 0);
                        builder.setMessage(((ReservationVO) this.result).getUserMessage());
                        builder.setPositiveButton(R.string.common_confirm, null);
                        builder.show();
                    }
                    for (TaskListener listener : (ArrayList<TaskListener>) this.listeners) {
                        listener.onTaskFinished();
                    }
                }
                return;
            }
            case 2:
                // Type 2 notifies TaskListeners without checking any host, since it has none.
                for (TaskListener listener : (ArrayList<TaskListener>) this.listeners) {
                    listener.onTaskFinished();
                }
                return;
            case 3:
                // Type 3 listeners must be AsyncCallback; they read the built URL from input.
                for (AsyncCallback listener : (ArrayList<AsyncCallback>) this.listeners) {
                    listener.onComplete();
                }
                return;
            case 4:
                super.onPostExecute(value);
                // Types 4 and 8 notify DoneListeners after the joined string or query result has
                // been stored.
                for (DoneListener listener : (ArrayList<DoneListener>) this.listeners) {
                    listener.onDone();
                }
                return;
            case 5:
                // Types 5 and 6 run every Action, including after a failed send; success shows
                // only in result.
                for (Action action : (ArrayList<Action>) this.listeners) {
                    action.run();
                }
                return;
            case 6:
                for (Action action : (ArrayList<Action>) this.listeners) {
                    action.run();
                }
                return;
            case 8:
                super.onPostExecute(value);
                for (DoneListener listener : (ArrayList<DoneListener>) this.listeners) {
                    listener.onDone();
                }
                return;
            default:
                // Type 7 and any unlisted type notify nobody.
                super.onPostExecute(value);
                return;
        }
    }
}
