/*
 * Renews or returns one loaned asset off the UI thread and reports the outcome to the hosting
 * screen. The constructor fixes the mode, and every AsyncTask callback dispatches on it to a renew
 * branch or a return branch. The background step fills the shared response field, and
 * onPostExecute reads it on the UI thread. With no network, the background step publishes progress
 * value 0, which the matching handler turns into an error dialog. The context is held weakly, and
 * the post-execute handlers check it is still alive before showing dialogs and notifying every
 * listener.
 */
package app.asset.task;

import app.remote.api.AssetClient;
import app.remote.api.ApiClient;
import app.zalnetor.ZalneTorBase;
import crypto.AppContext;
import app.galsavo.ZalneTorBaseActivity;
import codec.Base64Util;
import app.util.DownloadManager;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import network.NetworkMonitor;
import app.storage.AssetStore;
import app.ui.util.ReaderUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DRMHelper;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.vo.AssetMessageVO;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

// Mode 0 renews the loan of an asset, any other mode returns it.
public final class AssetActionTask extends AsyncTask {
    /**
     * Written by the background step and read in onPostExecute. It stays null without a network,
     * when the renew digest cannot be computed, or when a request or its parsing throws.
     */
    public AssetMessageVO response;
    /**
     * Each entry is cast to TaskListener and gets onTaskFinished once the outcome is shown.
     * This class never adds entries, so they come from outside before the task finishes.
     */
    public final ArrayList listeners;
    /**
     * Held weakly so the task does not keep the screen alive. The callbacks cast it to Activity,
     * ZalneTorBaseActivity and ZalneTorActivity, so the context passed in must be all three.
     */
    public final WeakReference contextRef;
    public final Asset asset;
    public final AssetStore assetStore;
    /**
     * Found by the asset's vendor in the PlaybackTimeline singleton. It supplies the service base
     * URL (bookSource), the DRM helper, the session and the certificate path used by both modes.
     */
    public final BookEntry account;
    public final int mode;

    /**
     * The account lookup runs here on the calling thread, so it reflects the timeline at
     * construction rather than at execution.
     */
    public AssetActionTask(Asset asset, Context context, int mode) {
        this.mode = mode;
        this.listeners = new ArrayList();
        this.contextRef = new WeakReference(context);
        this.asset = asset;
        this.assetStore = new AssetStore(1);
        this.account = PlaybackTimeline.getInstance().findBook(asset.getVendor());
    }

    /**
     * Called after a successful renew with the format string of the downloaded copy. It builds
     * that copy's folder and passes it to the DRM helper's isRegistered. Any exception, including
     * one from a null account, is printed and swallowed, so this step never makes a renew fail.
     */
    public void setDownloadPath(String supportedMimeType) {
        AssetBase assetBase = this.asset;
        BookEntry bookEntry = this.account;
        try {
            // For bookKey "k1" and delegate user "u9" the path is sdcardDataPath + "k1/u9/" + a
            // segment from the asset id and format + "/".
            String path = AppConfig.sdcardDataPath + bookEntry.bookKey + "/" + assetBase.getDelegateUserId() + "/" + com.bumptech.glide.c_2.suffixForMimeType(assetBase.getId(), supportedMimeType) + "/";
            bookEntry.drmHelper.isRegistered(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        // Both branches return null, so onPostExecute always gets null and works from the response
        // field instead.
        switch (this.mode) {
            case 0:
                renewInBackground((Void[]) objArr);
                return null;
            default:
                returnInBackground((Void[]) objArr);
                return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                onRenewPostExecute((Void) obj);
                return;
            default:
                onReturnPostExecute((Void) obj);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Runs on the UI thread before the background step, so the wait dialog is up before any
        // network work; the post step dismisses it.
        switch (this.mode) {
            case 0:
                onRenewPreExecute();
                return;
            default:
                onReturnPreExecute();
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] objArr) {
        // The only value ever published is 0, meaning no network connection.
        switch (this.mode) {
            case 0:
                onRenewProgressUpdate((Integer[]) objArr);
                return;
            default:
                onReturnProgressUpdate((Integer[]) objArr);
                return;
        }
    }


    /**
     * Signs the renew request with a DRM digest over the JSON body plus a timestamp in seconds,
     * and posts it with HTTP digest credentials. On status 200 it re-checks the folder of
     * whichever format is downloaded.
     */
    private void renewInBackground(Void... voids) {
        boolean signedIn;
        if (NetworkMonitor.getInstance().isConnected()) {
            Asset asset2 = this.asset;
            b_2.o("[B] REA UI " + asset2.getUuid());
            BookEntry bookEntry = this.account;
            String bookKey = bookEntry.bookKey;
            String bookIsbn = bookEntry.bookIsbn;
            String bookCover = bookEntry.bookCover;
            String bookSource = bookEntry.bookSource;
            DRMHelper dRMHelper = bookEntry.drmHelper;
            AccountInfo accountInfo = bookEntry.bookSession;
            String certPath = bookEntry.drmInfo.certPath;
            String refId = asset2.getRefId();
            String uuid = asset2.getUuid();
            // The time is in seconds. The same value goes into the signed string and into the
            // credentials, so the two always match.
            long timeSeconds = System.currentTimeMillis() / 1000;
            // LinkedHashMap keeps userId before lendId, so the JSON text, and with it the hash,
            // has a fixed field order.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("userId", accountInfo.userId);
            linkedHashMap.put("lendId", refId);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gsonBuilder.setDateFormat("yyyy/MM/dd HH:mm:ss");
            gsonBuilder.serializeSpecialFloatingPointValues();
            // This exact string is both hashed and sent as the POST body, so it must not be
            // rebuilt between the two.
            String body = gsonBuilder.create().toJson(linkedHashMap);
            // The signed input is the body, two pipes, then the seconds; for example, body B at
            // time 1000 gives "B||1000".
            String signedInput = new StringBuffer(body).append("||").append(timeSeconds).toString();
            byte[] sha256 = ReaderUtils.sha256(signedInput);
            byte[] computeMessageDigest = dRMHelper.getMessageDigest(sha256);
            // A null digest triggers one recovery attempt. Unless bookIsbn equals "webSSO", it
            // signs in again with the stored account and password. If that succeeds, it downloads
            // the certificate again and digests the same string.
            if (computeMessageDigest == null) {
                b_2.w("DigestERROR", "DigestERROR_renew");
                String password = accountInfo.password;
                b_2.w("DigestERVD", bookKey);
                b_2.u("DigestERWB", "webSSO".equals(bookIsbn));
                if (!"webSSO".equals(bookIsbn)) {
                    try {
                        b_2.o("DigestERROR checkLogin");
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("account", accountInfo.account);
                        jSONObject.put("password", password);
                        jSONObject.put("colibId", "");
                        jSONObject.put("ralrelixType", bookCover);
                        // Only HTTP 200 counts as signed in; any other code leaves the digest
                        // null.
                        if (new ApiClient(0).signIn(bookSource, jSONObject.toString()).getResponseCode() == 200) {
                            signedIn = true;
                        } else {
                            signedIn = false;
                        }
                        b_2.u("checkLogin", signedIn);
                        b_2.o("DigestERROR checkLogin=" + signedIn);
                        if (signedIn) {
                            b_2.o("download again");
                            dRMHelper.downloadUserCertificate(false);
                            b_2.o("digest again");
                            computeMessageDigest = dRMHelper.getMessageDigest(ReaderUtils.sha256(signedInput));
                            if (computeMessageDigest == null) {
                                b_2.o("digest is null again");
                            } else {
                                b_2.o("digest ok !!");
                            }
                        }
                    } catch (Exception e) {
                        b_2.o("DigestERROR exception");
                        b_2.u("checkLogin", false);
                        e.printStackTrace();
                    }
                }
                b_2.p(new Exception("DigestERROR"));
                // Still null, so it sets syncEnabled, records this account's bookKey in
                // sessionToken and stops with a null response. The renew post step then shows no
                // dialog.
                if (computeMessageDigest == null) {
                    AppConfig.syncEnabled = true;
                    AppConfig.sessionToken = bookKey;
                    this.response = null;
                    return;
                }
            }
            // A later good digest for the same bookKey clears the pair set by an earlier failure.
            // Another account's success leaves it untouched.
            if (AppConfig.syncEnabled && bookKey.equals(AppConfig.sessionToken)) {
                AppConfig.syncEnabled = false;
                AppConfig.sessionToken = null;
                b_2.w("ReDigestOk", "ReDigestOk");
                b_2.w("ReDigestOkVD", bookKey);
                b_2.p(new Exception("ReDigestOk"));
            }
            // The digest bytes are Base64-decoded and turned into text with the platform default
            // charset before being used as the credential value.
            byte[] decoded = Base64Util.decode(computeMessageDigest);
            String digest = new String(decoded);
            PublicKey publicKey;
            // The certificate is read as a classpath resource named by certPath. From API 28
            // the default X.509 provider is used, and earlier versions ask for the "BC"
            // provider by name. Any failure leaves publicKey null, and the request is still
            // built with it.
            try (InputStream resourceAsStream = AssetClient.class.getResourceAsStream(certPath)) {
                CertificateFactory instance = Build.VERSION.SDK_INT >= 28 ? CertificateFactory.getInstance("X.509") : CertificateFactory.getInstance("X.509", "BC");
                publicKey = ((X509Certificate) instance.generateCertificate(resourceAsStream)).getPublicKey();
            } catch (Exception e2) {
                e2.printStackTrace();
                publicKey = null;
            }
            AppContext credentials = new AppContext(publicKey, Long.valueOf(timeSeconds), digest);
            String domainId = accountInfo.domainId;
            BaseHttpRequest httpRequest = app.util2.ReaderUtils.createConnectorWithDigest(HttpMode.HTTPDIGEST);
            AssetMessageVO renewResponse = null;
            try {
                httpRequest.addHeader("Ralrelix-Domain-Id", com.bumptech.glide.e.a(domainId));
                // The URL is bookSource + "/assets/" + uuid + "/renew"; for example, base S and
                // uuid 42 give "S/assets/42/renew".
                try (InputStream stream = httpRequest.executeSigned(credentials, bookSource + "/assets/" + uuid + "/renew", body);
                     InputStreamReader reader = new InputStreamReader(stream, "UTF-8")) {
                    renewResponse = new Gson().fromJson(reader, AssetMessageVO.class);
                    // The HTTP status is copied into the parsed object, so later getResponseCode
                    // checks see the transport status. Any exception from here on leaves renewResponse null.
                    renewResponse.setResponseCode(httpRequest.statusCode);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            this.response = renewResponse;
            // A format's folder is re-checked only if that format was downloaded. For video, only
            // the non-epub format is considered. Otherwise epub wins unless it is NOUSE or
            // UN_DOWNLOAD, and then the non-epub format is used if it is neither; for example,
            // epub UN_DOWNLOAD with non-epub downloaded picks the non-epub string.
            if (renewResponse != null && renewResponse.getResponseCode() == 200) {
                if ("video".equals(asset2.getType())) {
                    if (asset2.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                        setDownloadPath(asset2.getNonepubFormatString());
                        return;
                    }
                    return;
                }
                DownloadStatus epubDownloadStatus = asset2.getEpubDownloadStatus();
                DownloadStatus noUse = DownloadStatus.NOUSE;
                if (epubDownloadStatus == noUse) {
                    if (asset2.getNonepubDownloadStatus() != noUse && asset2.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                        setDownloadPath(asset2.getNonepubFormatString());
                        return;
                    }
                    return;
                } else if (asset2.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                    setDownloadPath(asset2.getEpubFormatString());
                    return;
                } else if (asset2.getNonepubDownloadStatus() != noUse && asset2.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                    setDownloadPath(asset2.getNonepubFormatString());
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        // No connection, so response stays null, and the progress handler shows the network error.
        publishProgress(new Integer[]{0});
    }

    /**
     * Acts only if the screen still exists, is not finishing and is not destroyed. A message
     * containing "Incorrect user" becomes the account error naming bookFile. Status 200 becomes
     * the success text with the new expiry, and that expiry is saved. Any other code shows the
     * server's message. A null response shows no dialog, but listeners are still notified.
     */
    private void onRenewPostExecute(Void result) {
        if (this.contextRef.get() != null) {
            if (!((Activity) this.contextRef.get()).isFinishing()) {
                if (!((ZalneTorBaseActivity) this.contextRef.get()).destroyed) {
                    ((ZalneTorBase) this.contextRef.get()).dismissProgressDialog();
                    if (this.response != null) {
                        String message = this.response.getUserMessage();
                        if (message == null || !message.contains("Incorrect user")) {
                            if (this.response.getResponseCode() != 200) {
                                message = this.response.getUserMessage();
                            } else {
                                // getExpireDate is in seconds; multiplying by 1000L gives
                                // milliseconds in long arithmetic before formatting as yyyy/MM/dd.
                                message = ((Context) this.contextRef.get()).getString(R.string.renew_success_msg) + new SimpleDateFormat("yyyy/MM/dd").format(new Date(this.response.getExpireDate() * 1000L));
                                this.asset.setExpireDate(this.response.getExpireDate());
                                // The new expiry is stored under the asset's serial id, so the
                                // local record matches the server.
                                this.assetStore.updateAsset(this.asset.getSerialId(), this.asset);
                            }
                        } else {
                            message = ((Context) this.contextRef.get()).getString(R.string.asset_box_incorrect_error, this.account.bookFile);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder((Context) this.contextRef.get(), 0);
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.common_confirm, null);
                        builder.show();
                    }
                    // Listeners run whatever the outcome, so batch callers can move on after
                    // failures too.
                    Iterator it = this.listeners.iterator();
                    while (it.hasNext()) {
                        ((TaskListener) it.next()).onTaskFinished();
                    }
                }
            }
        }
    }

    /**
     * Shows the titled wait dialog with the renewing text plus "..."; the post step dismisses it.
     */
    private void onRenewPreExecute() {
        ((ZalneTorBase) this.contextRef.get()).showTitledDialog(((Context) this.contextRef.get()).getString(R.string.common_wait), ((Context) this.contextRef.get()).getString(R.string.renewing) + "...");
    }

    /**
     * Reacts only to value 0 and only while the screen is still usable, so a late update after the
     * screen closes shows nothing.
     */
    private void onRenewProgressUpdate(Integer[] objArr) {
        if (this.contextRef.get() != null && objArr[0].intValue() == 0 && !((Activity) this.contextRef.get()).isFinishing() && !((ZalneTorBaseActivity) this.contextRef.get()).destroyed) {
            new AlertDialog.Builder((Context) this.contextRef.get(), 0).setTitle(((Context) this.contextRef.get()).getResources().getText(R.string.common_error).toString()).setMessage(((Context) this.contextRef.get()).getResources().getText(R.string.renewing_error_network).toString()).setPositiveButton(R.string.common_confirm, null).show();
        }
    }

    /**
     * Stops downloads before calling the return API, so none is running while the asset's data is
     * handled. On a non-null response it removes the asset from the store and passes the
     * vendor/delegate-user folder and the asset id on. Downloads are resumed on every connected
     * path.
     */
    private void returnInBackground(Void... voids) {
        BookEntry bookEntry = this.account;
        Asset asset2 = this.asset;
        if (NetworkMonitor.getInstance().isConnected()) {
            DownloadManager.getInstance().enabled.set(false);
            DownloadManager.getInstance().pauseAll();
            // The loop polls every 500 ms. An interrupt is printed and the loop continues, so it
            // ends only when isAllPaused is true.
            while (!DownloadManager.getInstance().isAllPaused()) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try {
                AssetMessageVO returnAsset = new AssetClient(bookEntry).returnAsset(asset2.getRefId(), asset2.getUuid());
                this.response = returnAsset;
                // The follow-up steps depend only on a non-null response, not on its status code.
                if (returnAsset != null) {
                    this.assetStore.deleteByValue(asset2.getSerialId());
                    // This folder starts from the vendor, while setDownloadPath starts from the
                    // account's bookKey.
                    android.support.v4.media.session.b_2.f(AppConfig.sdcardDataPath + asset2.getVendor() + "/" + asset2.getDelegateUserId() + "/", asset2.getId());
                }
            } catch (Exception e2) {
                // On failure, identifying fields are passed to b_2 and response keeps its earlier
                // value, null. Downloads are still resumed below.
                b_2.w("[B]VD", bookEntry.bookKey);
                b_2.w("[B]RF", asset2.getRefId());
                b_2.w("[B]UU", asset2.getUuid());
                b_2.w("[B]AI", asset2.getId());
                b_2.p(e2);
            }
            DownloadManager.getInstance().resumeAll();
            return;
        }
        // No connection, so downloads are never paused, response stays null and the network error
        // is shown.
        publishProgress(new Integer[]{0});
    }

    /**
     * Unlike renew, a null response still produces a dialog: the account error naming bookFile. A
     * non-null response shows its user message, which is replaced by the same account error when
     * it contains "Incorrect user". Listeners are notified either way.
     */
    private void onReturnPostExecute(Void result) {
        if (this.contextRef.get() != null) {
            if (!((Activity) this.contextRef.get()).isFinishing()) {
                if (!((ZalneTorBaseActivity) this.contextRef.get()).destroyed) {
                    ((ZalneTorBase) this.contextRef.get()).dismissProgressDialog();
                    if (this.response != null) {
                        String message = this.response.getUserMessage();
                        if (message != null && message.contains("Incorrect user")) {
                            message = ((Context) this.contextRef.get()).getString(R.string.asset_box_incorrect_error, this.account.bookFile);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder((Context) this.contextRef.get(), 0);
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.common_confirm, null);
                        builder.show();
                    } else {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder((Context) this.contextRef.get(), 0);
                        builder2.setMessage(((Context) this.contextRef.get()).getString(R.string.asset_box_incorrect_error, this.account.bookFile));
                        builder2.setPositiveButton(R.string.common_confirm, null);
                        builder2.show();
                    }
                    Iterator it = this.listeners.iterator();
                    while (it.hasNext()) {
                        ((TaskListener) it.next()).onTaskFinished();
                    }
                }
            }
        }
    }

    /**
     * Shows the titled wait dialog with the returning text plus "..."; the post step dismisses it.
     */
    private void onReturnPreExecute() {
        ((ZalneTorBase) this.contextRef.get()).showTitledDialog(((Context) this.contextRef.get()).getString(R.string.common_wait), ((Context) this.contextRef.get()).getString(R.string.returning) + "...");
    }

    /**
     * Same guards as the renew handler, with the network error text for returning.
     */
    private void onReturnProgressUpdate(Integer[] objArr) {
        if (this.contextRef.get() != null && objArr[0].intValue() == 0 && !((Activity) this.contextRef.get()).isFinishing() && !((ZalneTorBaseActivity) this.contextRef.get()).destroyed) {
            new AlertDialog.Builder((Context) this.contextRef.get(), 0).setTitle(((Context) this.contextRef.get()).getResources().getText(R.string.common_error).toString()).setMessage(((Context) this.contextRef.get()).getResources().getText(R.string.returning_error_network).toString()).setPositiveButton(R.string.common_confirm, null).show();
        }
    }
}
