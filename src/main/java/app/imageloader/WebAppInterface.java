/*
 * Serves as the bridge object whose public annotated methods the page script in a WebView can
 * call; every method first reads `host` and returns without effect when it is null, otherwise
 * casting it to AssetWebDialog. Bridge calls run on a WebView background thread, so network
 * requests, database work and JSON parsing happen inline, while every visible change is posted to
 * the activity through runOnUiThread as StoreAssetAction, UrlLoader, DeferredAction, DeferredTask
 * or TaskRunnable objects whose int argument picks the action. lendAsset and reserveAsset share
 * one flow: find the BookEntry by vendor in PlaybackTimeline, call AssetClient, log in again and
 * retry once on a 403 with error -101, then send a ResponseObj back to the page through UrlLoader.
 * Shared state touched here includes the static flags AppConfig.offlineMode and
 * AppConfig.debugMode and the in-memory bookSession, which is persisted through
 * AssetStore(10).updateRecord.
 */
package app.imageloader;

import app.zalnetor.ActionTask;
import app.zalnetor.AiSearchController;

import app.task.AssetSyncTask2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.subscription.SubCollectionResult;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.domain.subscription.SubscribeSubject;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.LendRequestObj;
import com.ralrelix.ralrelix3.eink.OnlineRequestObj;
import com.ralrelix.ralrelix3.eink.OnlineRequestVideoObj;
import com.ralrelix.ralrelix3.eink.OpenBoxObj;
import com.ralrelix.ralrelix3.eink.PurchaseRequestObj;
import com.ralrelix.ralrelix3.eink.ResponseObj;
import com.ralrelix.ralrelix3.subscription.CollectionAction;
import com.ralrelix.vo.AssetMessageVO;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import codec.StringDecoder;

import org.sqlite.database.sqlite.SQLiteDatabase;

import app.colors.ColorNames;

import text.StringUtils;

import app.async.TaskRunnable;

import app.config2.ApiConfig;

import app.remote.api.ApiClient;
import app.remote.api.AssetClient;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;

import app.storage.AssetStore;
import app.storage.DatabaseHelper;

import app.sync.ResponseParseTask;

import app.ui.DeferredAction;
import app.ui.appbar.DeferredTask;

import app.util2.ReaderUtils;

import com.jaltetix.cache2.StreamUtil;

/**
 * Each method copies `host` into a local before the null check, so the checked value is the one
 * that gets cast even if the field is reassigned meanwhile; at runtime it must be an
 * AssetWebDialog or the cast throws ClassCastException.
 */
public final class WebAppInterface {
    /**
     * Set by the owning dialog; when null, every bridge method below does nothing.
     */
    public HostCallback host;

    /**
     * The json argument is not read; the call only posts StoreAssetAction mode 3 to the UI thread.
     */
    @JavascriptInterface
    public void addCollection(String json) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 3));
        }
    }

    /**
     * Posts StoreAssetAction mode 9 on the UI thread and takes no input from the page.
     */
    @JavascriptInterface
    public void closeAssetInfo() {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 9));
        }
    }

    /**
     * The request argument is not read; the rows to remove are chosen from the dialog's own
     * vendor, uuid and userId fields, and the UI is updated only after the database work finishes
     * on this bridge thread.
     */
    @JavascriptInterface
    public void deleteCollection(String request) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(63, seed1 * 2 % seed1 != 0 ? b_2.t(31, "") : "");
            int seed2 = StringDecoder.seed();
            StringDecoder.decode(58, seed2 * 2 % seed2 != 0 ? b_2.t(71, "") : "");
            // Database work runs here on the bridge thread, which keeps it off the UI thread;
            // execSQL runs before the delete, so the delete sees whatever state that statement
            // leaves.
            SQLiteDatabase db = DatabaseHelper.getDatabase();
            int seed3 = StringDecoder.seed();
            db.execSQL(StringDecoder.decode(1767, seed3 * 5 % seed3 != 0 ? b_2.t(40, "") : ""));
            String vendor = assetWebDialog.vendor;
            String uuid = assetWebDialog.uuid;
            String ownerCode = assetWebDialog.userId;
            int seed4 = StringDecoder.seed();
            String table = StringDecoder.decode(1, seed4 * 3 % seed4 != 0 ? b_2.t(87, "") : "");
            int seed5 = StringDecoder.seed();
            // Bind arguments go in the order vendor, uuid, ownerCode, which must match the order
            // of the placeholders in the where clause; a null vendor or uuid is passed through as
            // a bind value.
            db.delete(table,
                    StringDecoder.decode(64, seed5 * 3 % seed5 != 0 ? StringDecoder.decode(85, "") : ""),
                    new String[]{vendor, uuid, ownerCode});
            // Mode 4 is posted only after the delete returns, so the UI reflects the removed rows.
            assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 4));
        }
    }

    /**
     * Parses the page JSON into a CollectionAction, posts a busy state, then sends the same JSON
     * to ApiClient.requestSubCollection with an empty method when the action name equals a fixed
     * value and "PUT" otherwise. A null result or a success value other than the expected one
     * shows a toast and returns early; only a passing result sets AppConfig.offlineMode and posts
     * DeferredAction mode 3.
     */
    @JavascriptInterface
    public void fetchCollectionBtNative(String json) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(6, seed1 * 2 % seed1 != 0 ? StringDecoder.decode(76, "") : "");
            Gson gson = new Gson();
            // Gson returns null for null or empty input, and the getAction call below then throws,
            // so the page must always send a JSON object here.
            CollectionAction action = (CollectionAction) gson.fromJson(json, CollectionAction.class);
            int seed2 = StringDecoder.seed();
            StringDecoder.decode(1173, seed2 * 4 % seed2 == 0 ? "" : StringDecoder.decode(51, ""));
            action.getAction();
            // Mode 10 is posted before the blocking request so the UI shows activity while this
            // thread waits; hideProgress is then called after the request in either branch.
            assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 10));
            String actionName = action.getAction();
            int seed3 = StringDecoder.seed();
            // The constant is compared by equals against the parsed action name, so an action
            // object whose name is missing throws at this point.
            boolean matched = actionName.equals(StringDecoder.decode(175,
                    seed3 * 4 % seed3 == 0 ? "" : StringDecoder.decode(117, "")));
            if (matched) {
                // The raw page JSON is forwarded unchanged as the request body; only the method
                // argument differs between the two branches.
                SubCollectionResult result = ApiClient.requestSubCollection("", "", json);
                assetWebDialog.hideProgress();
                int seed4 = StringDecoder.seed();
                StringDecoder.decode(47, seed4 * 3 % seed4 != 0 ? StringDecoder.decode(92, "") : "");
                gson.toJson(result);
                // A null result means the request produced nothing usable; the early return leaves
                // offlineMode untouched and posts no follow-up action.
                if (result == null) {
                    Activity activity = assetWebDialog.getActivity();
                    int seed5 = StringDecoder.seed();
                    Toast.makeText(activity,
                            StringDecoder.decode(4, seed5 * 5 % seed5 != 0 ? b_2.t(113, "") : ""),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                int seed6 = StringDecoder.seed();
                // The expected constant is on the left of equals, so a null success value simply
                // fails the check and shows the toast instead of throwing.
                if (!StringDecoder.decode(30, seed6 * 3 % seed6 == 0 ? "" : StringDecoder.decode(106, ""))
                        .equals(result.getResult().getSuccess())) {
                    Activity activity = assetWebDialog.getActivity();
                    int seed7 = StringDecoder.seed();
                    Toast.makeText(activity,
                            StringDecoder.decode(4, seed7 * 5 % seed7 != 0 ? b_2.t(113, "") : ""),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            else {
                // Same handling as the matched branch but with the "PUT" method and a different
                // toast text on failure.
                SubCollectionResult result = ApiClient.requestSubCollection("", "PUT", json);
                assetWebDialog.hideProgress();
                int seed4 = StringDecoder.seed();
                StringDecoder.decode(451, seed4 * 5 % seed4 == 0 ? "" : StringDecoder.decode(39, ""));
                gson.toJson(result);
                if (result == null) {
                    Activity activity = assetWebDialog.getActivity();
                    int seed5 = StringDecoder.seed();
                    Toast.makeText(activity,
                            StringDecoder.decode(297, seed5 * 5 % seed5 != 0 ? StringDecoder.decode(74, "") : ""),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                int seed6 = StringDecoder.seed();
                if (!StringDecoder.decode(6, seed6 * 4 % seed6 != 0 ? b_2.t(83, "") : "")
                        .equals(result.getResult().getSuccess())) {
                    Activity activity = assetWebDialog.getActivity();
                    int seed7 = StringDecoder.seed();
                    Toast.makeText(activity,
                            StringDecoder.decode(297, seed7 * 5 % seed7 != 0 ? StringDecoder.decode(74, "") : ""),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reached only when whichever branch ran got a non-null result with the expected
            // success value.
            AppConfig.offlineMode = true;
            // The matched flag is passed on so DeferredAction can tell which request path
            // succeeded.
            assetWebDialog.getActivity().runOnUiThread(new DeferredAction(3, assetWebDialog, matched));
        }
    }

    /**
     * Downloads the given URL with optional headers and hands the body to the dialog through
     * UrlLoader mode 2; nothing is posted when the status is not 200 or any exception is thrown.
     */
    @JavascriptInterface
    public void fetchMeta(String url) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            int seed = StringDecoder.seed();
            StringDecoder.decode(165, seed * 2 % seed == 0 ? "" : b_2.t(91, ""));
            String vendor = assetWebDialog.vendor;
            String string = null;
            BookEntry book;
            AccountInfo accountInfo;
            String accessToken;
            // The short-circuit chain yields a null token when vendor is null, no book matches
            // that vendor, or the book has no session; in all three cases no auth header is added.
            if (vendor != null && (book = PlaybackTimeline.getInstance().findBook(assetWebDialog.vendor)) != null
                    && (accountInfo = book.bookSession) != null) {
                accessToken = accountInfo.token;
            }
            else {
                accessToken = null;
            }
            boolean loaded = assetWebDialog.isLoaded;

            BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);
            try {
                if(accessToken != null) {
                    // The token header is added only when a token was found above; the value
                    // passes through e.a before being set.
                    request.addHeader("", com.bumptech.glide.e.a(accessToken));
                }
                // A second header is attached only when the dialog's isLoaded flag is true.
                if (loaded) {
                    String headerValue = ApiConfig.apiKey;
                    request.addHeader("", "");
                }

                InputStream stream = request.execute(url);
                // Only an exact 200 counts as success; any other status leaves string null so
                // nothing is delivered to the page.
                if(request.statusCode == 200) {
                    String body = StreamUtil.readAll(stream);
                    stream.close();
                    string = body;
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            // string stays null on a non-200 status or an exception, so the UI call happens only
            // for a body that was read in full.
            if(string != null) {
                assetWebDialog.getActivity().runOnUiThread(new UrlLoader(assetWebDialog, string, 2));
            }
        }
    }

    /**
     * releaseAndDismiss runs on the bridge thread before mode 5 is posted, so the dialog is
     * already being torn down when the login action runs.
     */
    @JavascriptInterface
    public void goToLogin() {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            assetWebDialog.releaseAndDismiss();
            assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 5));
        }
    }

    /**
     * Parses the requested subject, posts busy mode 1, fetches the full subject list, and walks it
     * for the first entry whose id equals the requested id. Only on a match does it post
     * DeferredTask mode 5 with that subject and the package id taken from the request, not from
     * the list; a null or empty list or no match posts nothing after hideProgress.
     */
    @JavascriptInterface
    public void goToSubscribe(String request) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            int seed = StringDecoder.seed();
            StringDecoder.decode(81, seed * 3 % seed != 0 ? b_2.t(100, "") : "");
            SubscribeSubject subjectRequest = (SubscribeSubject)new Gson().fromJson(request, SubscribeSubject.class);
            assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 1));
            List<Subject> fetchSubjectList = ApiClient.getSubjects();
            assetWebDialog.hideProgress();
            Subject assignedSubject = null;
            String packageId = null;
            if(fetchSubjectList != null && fetchSubjectList.size() > 0) {
                Iterator<Subject> it = fetchSubjectList.iterator();
                while(it.hasNext()) {
                    Subject current = it.next();
                    // getSubjectId is called on the list entry first, so an entry with a null id
                    // throws here; the break keeps the first match when ids repeat.
                    if(current.getSubjectId().equals(subjectRequest.getSubjectId())) {
                        assignedSubject = current;
                        packageId = subjectRequest.getPackageId();
                        break;
                    }
                }

                if(assignedSubject != null) {
                    assetWebDialog.getActivity().runOnUiThread(new DeferredTask(assetWebDialog, assignedSubject, packageId, 5));
                }
            }
        }
    }

    /**
     * Lends the asset named in the page request for the book whose vendor matches, and always
     * answers the page with a ResponseObj through UrlLoader mode 0. success starts true and is
     * cleared on each failure path, and userMessage starts as the generic retry text and is
     * replaced by the server message whenever a result exists.
     */
    @JavascriptInterface
    public void lendAsset(String request) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            GsonBuilder builder = new GsonBuilder();
            boolean success = true;
            // Lets NaN and infinite float values in the response object serialize instead of
            // making toJson throw.
            builder.serializeSpecialFloatingPointValues();
            Gson gson = builder.create();
            String userMessage = assetWebDialog.getString(R.string.common_msg_something_wrong_please_retry);
            LendRequestObj lendRequest = (LendRequestObj)gson.fromJson(request, LendRequestObj.class);
            // No matching book skips all network work; the page then receives success false with
            // the generic retry message.
            BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(lendRequest.getVendor());
            if(bookEntry != null) {
                // Mode 2 is posted before the blocking network call so the UI shows progress
                // meanwhile.
                assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 2));

                AssetMessageVO actionResult;
                try {
                    actionResult = new AssetClient(bookEntry).lendAsset(bookEntry.bookSession.serialId, lendRequest.getUuid(),
                            lendRequest.getVendor(), lendRequest.getOwnerCode(), lendRequest.getRalrelixType());
                    // A 403 with error code -101 triggers exactly one fresh login and retry, and
                    // only when bookIsbn differs from a fixed value; if the retry returns the same
                    // code the owner-activation message is chosen below.
                    if(actionResult != null && actionResult.getResponseCode() == 403 && actionResult.getErrorCode() == -101) {
                        int seed = StringDecoder.seed();
                        if(!StringDecoder.decode(-29, seed * 3 % seed == 0 ? "" : b_2.t(121, ""))
                                .equals(bookEntry.bookIsbn)) {
                            AssetClient client = new AssetClient(bookEntry);
                            AccountInfo accountInfo = bookEntry.bookSession;
                            // Logs in with the stored account and password; a non-200 login leaves
                            // the first result in place.
                            LoginResult loginResult = client.login(accountInfo.account, accountInfo.password);
                            if(loginResult.getResponseCode() == 200) {
                                // The new serial id is written into the in-memory session and
                                // saved with AssetStore(10) before the retry, so both the retry
                                // and later calls use it.
                                bookEntry.bookSession.serialId = loginResult.getSerialId();
                                new AssetStore(10).updateRecord(bookEntry.bookSession);
                                actionResult = new AssetClient(bookEntry).lendAsset(bookEntry.bookSession.serialId, lendRequest.getUuid(),
                                        lendRequest.getVendor(), lendRequest.getOwnerCode(), lendRequest.getRalrelixType());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including one from login or a null login result, becomes a
                    // null result and therefore success false with the generic message.
                    actionResult = null;
                }

                // Runs whenever a book was found, whatever the outcome, so the progress shown by
                // mode 2 is always hidden.
                assetWebDialog.hideProgress();
                if(actionResult != null) {
                    // The server message replaces the default even when the lend succeeded.
                    userMessage = actionResult.getUserMessage();
                    if(actionResult.getResponseCode() == 200) {
                        // When the box tab is showing, a sync starts right away; otherwise only
                        // the static debugMode flag is set.
                        if (((PelteToActivity) assetWebDialog.getActivity()).isBoxTabSelected()) {
                            ((PelteToActivity) assetWebDialog.getActivity()).startSync();
                        }
                        else {
                            AppConfig.debugMode = true;
                        }
                    }
                    else {
                        // Example: responseCode 403 with errorCode -101 swaps the server text for
                        // the owner-must-activate string; a 500 keeps the server text; both set
                        // success false.
                        if (actionResult.getResponseCode() == 403 && actionResult.getErrorCode() == -101) {
                            userMessage = assetWebDialog.getString(R.string.common_msg_book_owner_must_activate_it);
                        }
                        success = false;
                    }
                }
                else {
                    success = false;
                }
            }
            else {
                success = false;
            }

            // Built on every path, including a missing book, so the page always gets an answer.
            ResponseObj resp = new ResponseObj();
            resp.setSuccess(success);
            resp.setUserMessage(AssetWebDialog.sanitize(userMessage));
            String json = gson.toJson(resp);
            StringBuilder script = new StringBuilder();
            int seed1 = StringDecoder.seed();
            script.append(StringDecoder.decode(6, seed1 * 2 % seed1 != 0 ? StringDecoder.decode(115, "") : ""));
            // The access token from the request is appended after the fixed prefix, before
            // buildPayload and finishPayload add the JSON and complete the string handed to
            // UrlLoader.
            script.append(lendRequest.getAccessToken());
            int seed2 = StringDecoder.seed();
            int seed3 = StringUtils.buildPayload(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode(85, ""), -24, script, json);
            String payload = ColorNames.finishPayload(seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(3, ""), 3, script);
            // UrlLoader mode 0 is the lend reply; reserveAsset uses mode 1 and fetchMeta mode 2.
            assetWebDialog.getActivity().runOnUiThread(new UrlLoader(assetWebDialog, payload, 0));
        }
    }

    /**
     * Dismisses the dialog, parses the request with the activity's gson2 into an OpenBoxObj, and
     * posts TaskRunnable mode 14 with that object and false to the activity's UI thread.
     */
    @JavascriptInterface
    public void openZalneTor(String request) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            assetWebDialog.releaseAndDismiss();
            PelteToActivity activity = (PelteToActivity) assetWebDialog.getActivity();
            OpenBoxObj box = (OpenBoxObj) activity.gson2.fromJson(request, OpenBoxObj.class);
            int seed1 = b_2.s();
            b_2.t(54, seed1 * 5 % seed1 != 0 ? StringDecoder.decode(118, "") : "");
            int seed2 = b_2.s();
            b_2.t(5, seed2 * 4 % seed2 == 0 ? "" : b_2.t(40, ""));
            box.getBoxType();
            activity.runOnUiThread(new TaskRunnable(14, activity, box, false));
        }
    }

    /**
     * The request argument is not read; mode 8 is posted only when the title view exists and is
     * visible at the moment of the call.
     */
    @JavascriptInterface
    public void openAssetInfo(String request) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            View titleView = assetWebDialog.titleView;
            if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
                assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 8));
            }
        }
    }

    /**
     * When the dialog's isLoaded flag is set, hands the raw JSON to a ResponseParseTask whose
     * ActionTask listener carries the isOffline flag. Otherwise it parses an OnlineRequestObj and
     * starts an AssetSyncTask2 for that book; if the JSON does not fit that shape, it tries
     * OnlineRequestVideoObj and opens the trial media URI through an Intent.
     */
    @JavascriptInterface
    public void openOnlineReader(String request) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            PelteToActivity activity = (PelteToActivity) assetWebDialog.getActivity();
            boolean check = assetWebDialog.isOffline;
            boolean loggedIn = assetWebDialog.isLoaded;
            Gson gson = activity.gson2;
            if(loggedIn) {
                ResponseParseTask parseTask = new ResponseParseTask();
                int seed = StringDecoder.seed();
                StringDecoder.decode(48, seed * 2 % seed == 0 ? "" : b_2.t(88, ""));
                parseTask.json = request;
                (parseTask.listeners = new ArrayList<>()).add(new ActionTask(activity, parseTask, check));
                // THREAD_POOL_EXECUTOR lets the parse run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                parseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            else {
                try {
                    OnlineRequestObj book = (OnlineRequestObj)gson.fromJson(request, OnlineRequestObj.class);

                    // The stored entry is looked up by vendor; only its brn is used to find the
                    // live entry below, so a missing stored entry throws at that lookup.
                    BookEntry bookEntry = new AssetStore(4).findByKey2(book.getVendor());
                    String asset = book.getBrn();
                    boolean loggedInOnline = book.isTrial();
                    AssetSyncTask2 task = new AssetSyncTask2();

                    task.asset = asset;
                    task.loggedIn = loggedInOnline;
                    ArrayList<ActionTask> listeners = new ArrayList<>();
                    task.conflictOption = listeners;
                    // The in-memory entry from PlaybackTimeline wins over the stored one when it
                    // exists, so the task sees the current session.
                    BookEntry book2 = PlaybackTimeline.getInstance().findBook(bookEntry.brn);
                    if(book2 != null) {
                        bookEntry = book2;
                    }

                    task.target = bookEntry;
                    ActionTask listener = new ActionTask();
                    // A weak reference keeps the running task from holding the activity alive
                    // after it is destroyed.
                    listener.payload = new WeakReference<>(activity);
                    listener.target = task;
                    listeners.add(listener);
                    // execute uses AsyncTask's default serial executor, unlike the thread pool
                    // used in the loaded branch.
                    task.execute(new Void[0]);

                } catch (com.google.gson.JsonSyntaxException e) {
                    try {
                        // Reached only on a JSON shape mismatch; any other exception from the
                        // branch above is not caught here and does not fall back to the video
                        // path.
                        OnlineRequestVideoObj book = (OnlineRequestVideoObj)gson.fromJson(request, OnlineRequestVideoObj.class);
                        int seed1 = StringDecoder.seed();
                        StringDecoder.decode(6, seed1 * 2 % seed1 != 0 ? StringDecoder.decode(70, "") : "");
                        int seed2 = StringDecoder.seed();
                        StringDecoder.decode(-8, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode(16, ""));
                        book.getTrial().getMedia();
                        String media = book.getTrial().getMedia();
                        int seed3 = StringDecoder.seed();
                        String intentAction = StringDecoder.decode(-28, seed3 * 3 % seed3 == 0 ? "" : b_2.t(69, ""));
                        Intent intent = new Intent(intentAction);
                        // A null or malformed media value throws, and the catch below only prints
                        // it, so no activity starts.
                        intent.setData(Uri.parse(media));
                        activity.startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }

        }

    }

    /**
     * Dismisses the dialog, then for the book matching the request's vendor builds a text of the
     * current time, the book's title and brn, the session account and password, the requested brn
     * and the device brand and model, joined with fixed separators. That text is encrypted, Base64
     * encoded and URL encoded into a purchase link posted as DeferredTask mode 4. Whether or not a
     * link was built, an open search filter dialog is then dismissed.
     */
    @JavascriptInterface
    public void openPurchase(String request) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            assetWebDialog.releaseAndDismiss();
            PelteToActivity activity =(PelteToActivity)assetWebDialog.getActivity();
            PurchaseRequestObj pr = (PurchaseRequestObj) activity.gson2.fromJson(request, PurchaseRequestObj.class);
            BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(pr.getVendor());
            if (bookEntry != null) {
                String brn = pr.getBrn();
                String purchaseLink;
                try {
                    String link = bookEntry.link;
                    if(link != null) {
                        link.endsWith("");
                    }

                    int seed1 = StringDecoder.seed();
                    String str_url = StringDecoder.decode(195, seed1 * 4 % seed1 != 0 ? b_2.t(87, "") : "");
                    // The timestamp comes from the device clock at the time of the call, formatted
                    // with a fixed pattern.
                    Date date = new Date(System.currentTimeMillis());
                    int seed2 = StringDecoder.seed();
                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(39,
                            seed2 * 2 % seed2 != 0 ? b_2.t(118, "") : ""));
                    String str_time = format.format(date);
                    String accountName = bookEntry.bookSession.account;
                    String libBrn = bookEntry.brn;
                    String libTitle = bookEntry.bookCover;
                    // The order of the appends fixes the layout of the plaintext; moving one
                    // changes what the receiving side gets after decryption.
                    StringBuffer sb = new StringBuffer();
                    int seed3 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(3233, seed3 * 3 % seed3 == 0 ? "" : b_2.t(101, "")));
                    sb.append(str_time);
                    int seed4 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(38, seed4 * 5 % seed4 != 0 ? StringDecoder.decode(14, "") : ""));
                    sb.append(libTitle);
                    int seed5 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(117, seed5 * 2 % seed5 == 0 ? "" : b_2.t(7, "")));
                    int seed6 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(-90, seed6 * 4 % seed6 == 0 ? "" : b_2.t(86, "")));
                    sb.append(libBrn);
                    int seed7 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(56, seed7 * 5 % seed7 != 0 ? StringDecoder.decode(48, "") : ""));
                    int seed8 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(-58, seed8 * 3 % seed8 != 0 ? b_2.t(87, "") : ""));
                    sb.append(accountName);
                    int seed9 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(57, seed9 * 2 % seed9 != 0 ? StringDecoder.decode(118, "") : ""));
                    int seed10 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(6, seed10 * 3 % seed10 != 0 ? StringDecoder.decode(100, "") : ""));
                    sb.append(bookEntry.bookSession.password);
                    int seed11 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(5, seed11 * 4 % seed11 == 0 ? "" : StringDecoder.decode(83, "")));
                    int seed12 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(63, seed12 * 2 % seed12 != 0 ? StringDecoder.decode(107, "") : ""));
                    sb.append(brn);
                    int seed13 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(-82, seed13 * 5 % seed13 == 0 ? "" : StringDecoder.decode(53, "")));
                    int seed14 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(89, seed14 * 3 % seed14 == 0 ? "" : StringDecoder.decode(87, "")));
                    sb.append("");
                    int seed15 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(5, seed15 * 5 % seed15 == 0 ? "" : b_2.t(98, "")));
                    int seed16 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(185, seed16 * 3 % seed16 != 0 ? b_2.t(9, "") : ""));
                    // Build.BRAND and Build.MODEL come from the device and are appended unescaped.
                    sb.append(Build.BRAND);
                    int seed17 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(2337, seed17 * 5 % seed17 != 0 ? b_2.t(36, "") : ""));
                    int seed18 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(231, seed18 * 3 % seed18 != 0 ? b_2.t(92, "") : ""));
                    sb.append(Build.MODEL);
                    int seed19 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(93, seed19 * 2 % seed19 == 0 ? "" : StringDecoder.decode(86, "")));
                    int seed20 = StringDecoder.seed();
                    sb.append(StringDecoder.decode(1711, seed20 * 3 % seed20 != 0 ? StringDecoder.decode(25, "") : ""));
                    String content = sb.toString();

                    int seed21 = StringDecoder.seed();
                    // getBytes uses the platform default charset; a key of the wrong length for
                    // the algorithm makes init throw, which the catch below turns into a null
                    // link.
                    byte[] keyBytes = StringDecoder.decode(27, seed21 * 3 % seed21 == 0 ? "" : StringDecoder.decode(121, "")).getBytes();
                    int seed22 = StringDecoder.seed();
                    SecretKeySpec keySpec = new SecretKeySpec(keyBytes,
                            StringDecoder.decode(4, seed22 * 3 % seed22 == 0 ? "" : StringDecoder.decode(74, "")));
                    int seed23 = StringDecoder.seed();
                    Cipher cipher = Cipher.getInstance(StringDecoder.decode(1485,
                            seed23 * 5 % seed23 != 0 ? StringDecoder.decode(94, "") : ""));
                    // 1 is Cipher.ENCRYPT_MODE.
                    cipher.init(1, keySpec);
                    // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks before it
                    // is URL encoded.
                    String params = Base64.encodeToString(cipher.doFinal(content.getBytes()), 2);
                    int seed24 = StringDecoder.seed();
                    purchaseLink = str_url + URLEncoder.encode(params,
                            StringDecoder.decode(-42, seed24 * 3 % seed24 == 0 ? "" : b_2.t(74, "")));
                } catch (Exception e) {
                    int seed1 = StringDecoder.seed();
                    StringDecoder.decode(5, seed1 * 5 % seed1 != 0 ? StringDecoder.decode(33, "") : "");
                    int seed2 = StringDecoder.seed();
                    StringDecoder.decode(154, seed2 * 5 % seed2 != 0 ? b_2.t(77, "") : "");
                    e.toString();
                    // Any failure while building, encrypting or encoding leaves the link null, so
                    // no purchase screen is opened.
                    purchaseLink = null;
                }

                if (purchaseLink != null) {
                    // The activity, the finished link and the parsed request are passed to
                    // DeferredTask mode 4 on the UI thread.
                    activity.runOnUiThread(new DeferredTask(activity, purchaseLink, pr, 4));
                }
            }

            // close the search dialog if it is open
            AiSearchController aiSearchController = activity.aiSearchController;
            // Runs even when no book matched, so a purchase call always closes the search filter.
            if (aiSearchController != null) {
                Fragment fragment = aiSearchController.filterState;
                if (fragment != null) {
                    if (fragment.isAdded()) {
                        aiSearchController.filterState.dismissAllowingStateLoss();
                    }
                    // The reference is cleared even when the fragment was not added, so a detached
                    // fragment is never reused.
                    aiSearchController.filterState = null;
                }
            }
        }
    }

    @JavascriptInterface
    public void reportLog(String request) {
        HostCallback callback = host;
        if (callback != null) {
            int seed1 = b_2.s();
            b_2.t(-114, seed1 * 2 % seed1 != 0 ? StringDecoder.decode(123, "") : "");
            int seed2 = b_2.s();
            b_2.t(22, seed2 * 4 % seed2 == 0 ? "" : b_2.t(43, ""));
        }
    }

    /**
     * Reserves the asset using the same book lookup, single relogin retry and ResponseObj reply as
     * lendAsset, with these differences: the request's email is stored in the session first, the
     * session is saved whenever any result arrives, success always only sets debugMode, and the
     * reply goes out as UrlLoader mode 1.
     */
    @JavascriptInterface
    public void reserveAsset(String request) {
        HostCallback callback = host;
        if (callback != null) {
            AssetWebDialog assetWebDialog = (AssetWebDialog) callback;
            String userMessage = assetWebDialog.getString(R.string.common_msg_something_wrong_please_retry);
            GsonBuilder builder = new GsonBuilder();
            boolean success = true;
            builder.serializeSpecialFloatingPointValues();
            Gson gson = builder.create();
            LendRequestObj lendRequest = (LendRequestObj)gson.fromJson(request, LendRequestObj.class);
            BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(lendRequest.getVendor());
            if(bookEntry != null) {
                // Mode 6 is posted before the blocking network call.
                assetWebDialog.getActivity().runOnUiThread(new StoreAssetAction(assetWebDialog, 6));

                // The email is written into the in-memory session before the call and saved only
                // by a later updateRecord, either after a relogin or after any non-null result.
                bookEntry.bookSession.email = lendRequest.getEmail();
                AssetMessageVO actionResult;
                try {
                    actionResult = new AssetClient(bookEntry).reserveAsset(bookEntry.bookSession.serialId, lendRequest.getUuid(),
                            lendRequest.getVendor(), lendRequest.getOwnerCode(), lendRequest.getRalrelixType());
                    // Same one-time relogin and retry as lendAsset, skipped when bookIsbn equals a
                    // fixed value.
                    if(actionResult != null && actionResult.getResponseCode() == 403 && actionResult.getErrorCode() == -101) {
                        int seed = StringDecoder.seed();
                        if(!StringDecoder.decode(26, seed * 5 % seed != 0 ? StringDecoder.decode(9, "") : "")
                                .equals(bookEntry.bookIsbn)) {
                            AssetClient client = new AssetClient(bookEntry);
                            AccountInfo accountInfo = bookEntry.bookSession;
                            LoginResult loginResult = client.login(accountInfo.account, accountInfo.password);
                            if(loginResult.getResponseCode() == 200) {
                                bookEntry.bookSession.serialId = loginResult.getSerialId();
                                new AssetStore(10).updateRecord(bookEntry.bookSession);
                                actionResult = new AssetClient(bookEntry).reserveAsset(bookEntry.bookSession.serialId, lendRequest.getUuid(),
                                        lendRequest.getVendor(), lendRequest.getOwnerCode(), lendRequest.getRalrelixType());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    actionResult = null;
                }

                assetWebDialog.hideProgress();
                if(actionResult != null) {
                    userMessage = actionResult.getUserMessage();
                    // Saved for any non-null result, so the email from the request persists even
                    // when the reservation fails.
                    new AssetStore(10).updateRecord(bookEntry.bookSession);
                    if(actionResult.getResponseCode() == 200) {
                        // Unlike lendAsset, success never starts a sync here; it only sets the
                        // static flag.
                        AppConfig.debugMode = true;
                    }
                    else {
                        if(actionResult.getResponseCode() == 403 && actionResult.getErrorCode() == -101) {
                            userMessage = assetWebDialog.getString(R.string.common_msg_book_owner_must_activate_it);
                        }

                        success = false;
                    }
                }
                else {
                    success = false;
                }
            }
            else {
                success = false;
            }

            // Built on every path, so the page always receives a reply, including when no book
            // matched.
            ResponseObj resp = new ResponseObj();
            resp.setSuccess(success);
            resp.setUserMessage(AssetWebDialog.sanitize(userMessage));
            String json = gson.toJson(resp);
            StringBuilder script = new StringBuilder();
            int seed1 = StringDecoder.seed();
            script.append(StringDecoder.decode(1155, seed1 * 3 % seed1 == 0 ? "" : StringDecoder.decode(8, "")));
            script.append(lendRequest.getAccessToken());
            int seed2 = StringDecoder.seed();
            int seed3 = StringUtils.buildPayload(seed2 * 5 % seed2 != 0 ? b_2.t(93, "") : "", 441, script, json);
            String payload = ColorNames.finishPayload(seed3 * 4 % seed3 == 0 ? "" : StringDecoder.decode(56, ""), 3, script);
            // Mode 1 marks this as the reserve reply.
            assetWebDialog.getActivity().runOnUiThread(new UrlLoader(assetWebDialog, payload, 1));
        }
    }

    /**
     * Builds a share Intent with fixed action, type and subject, puts the localized "check this
     * book out" text followed directly by the request string as the body, and starts a chooser
     * from the dialog fragment.
     */
    @JavascriptInterface
    public void shareAsset(String request) {
        HostCallback callback = host;
        if (callback != null) {
            // AssetWebDialog is a framework android.app.Fragment, so getString and startActivity
            // are called on the fragment rather than the activity.
            android.app.Fragment fragment = (AssetWebDialog) callback;
            int seed1 = b_2.s();
            b_2.t(81, seed1 * 2 % seed1 != 0 ? b_2.t(64, "") : "");
            int seed2;
            Intent i = new Intent(b_2.t(26, (seed2 = b_2.s()) * 3 % seed2 != 0 ? b_2.t(2, "") : ""));
            int seed3 = b_2.s();
            i.setType(b_2.t(98, seed3 * 5 % seed3 != 0 ? b_2.t(117, "") : ""));
            int seed4 = b_2.s();
            String subjectKey = b_2.t(6, seed4 * 4 % seed4 == 0 ? "" : b_2.t(125, ""));
            int seed5 = b_2.s();
            i.putExtra(subjectKey, b_2.t(33, seed5 * 2 % seed5 != 0 ? b_2.t(67, "") : ""));
            int seed6 = b_2.s();
            i.putExtra(b_2.t(275, seed6 * 4 % seed6 == 0 ? "" : b_2.t(81, "")),
                    fragment.getString(R.string.check_this_book_out) + request);
            int seed7 = b_2.s();
            // createChooser makes the system show the app picker on each share instead of reusing
            // a default app.
            fragment.startActivity(Intent.createChooser(i,
                    b_2.t(539, seed7 * 4 % seed7 == 0 ? "" : b_2.t(99, ""))));
        }
    }

}
