/*
 * Runs one of two background jobs chosen by mode: an AI similar-book request for the selected
 * libraries, or a check whether a keyword occurs in the text of one e-book page. In AI mode
 * onPreExecute shows a loading dialog, doInBackground stores the parsed response in asset, and
 * onPostExecute closes the dialog and calls the callbacks held in viewRef. In page mode the
 * constructor clears the search view's listener and results, and doInBackground sets found.
 * onPostExecute then either starts a DelayedActionThread on the view at that page or reports a
 * miss.
 */
package app.task;

import webview.bridge.PaginationListener;
import app.asset.task.AsyncCallback;
import chinese.ChineseConverter;
import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import network.NetworkMonitor;
import app.util2.ReaderUtils;
import app.render2.PageCache;
import app.util.AppHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.ralrelix.domain.AbstractDRMHelper;
import app.http.request.QuavaLixStore;
import com.ralrelix.domain.Asset;
import com.ralrelix.newepub.DelayedActionThread;
import com.ralrelix.newepub.NewEpubActivity;
import com.ralrelix.newepub.NewSearchWebView;
import com.ralrelix.vo.AISearchResponse;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SimilarSearchTask extends AsyncTask<Void, Void, Void> {
    /**
     * Weak so the task does not keep the screen alive; onPostExecute checks it before touching any
     * view.
     */
    public final WeakReference activityRef;
    /**
     * AI mode: the list of AsyncCallback run when the search ends; page mode: a WeakReference to
     * the search web view.
     */
    public final Object viewRef;
    /**
     * AI mode: the loading dialog. Page mode: read as a PaginationListener that receives
     * onNotFound, and skipped when null.
     */
    public Object progressDialog;
    /**
     * AI mode: the adult-content flag sent as is_adult; page mode: whether the keyword was found
     * on the page.
     */
    public boolean found;
    /**
     * Page mode: the book whose page paths are read; AI mode: overwritten with the parsed
     * response, or left null.
     */
    public Object asset;
    /**
     * AI mode: vendor codes of the selected libraries; page mode: the DRM helper that decrypts
     * page content.
     */
    public final Object helper;
    /**
     * Page mode: the package root placed before each page path; AI mode: the optional search mode
     * string.
     */
    public final String opfRoot;
    public final String keyword;
    /**
     * Page mode: index into the book's page paths; AI mode: the result limit sent in the request.
     */
    public final int pageIndex;
    /* 0: AI similar-book search, otherwise: keyword lookup in one page */
    public final int mode;

    /* for Context and AiSearchLibrary and AISearchResponse */
    public SimilarSearchTask(Context context, String keyword, List<AiSearchLibrary> list, int limit, String searchMode) {
        mode = 0;
        viewRef = new ArrayList();
        helper = new ArrayList();
        this.keyword = keyword;
        activityRef = new WeakReference(context);
        pageIndex = limit;
        opfRoot = searchMode;
        found = AppHelper.isEnable18Enabled(context);
        for (AiSearchLibrary aiSearchLibrary : list) {
            if (aiSearchLibrary.isSelected()) {
                ((ArrayList) helper).add(aiSearchLibrary.getVendor());
            }
        }
    }

    public SimilarSearchTask(Asset asset, NewEpubActivity newEpubActivity, String keyword, NewSearchWebView newSearchWebView, int pageIndex, AbstractDRMHelper abstractDRMHelper) {
        mode = 1;
        activityRef = new WeakReference(newEpubActivity);
        viewRef = new WeakReference(newSearchWebView);
        // Read from the activity at once, so the activity must still be referenced when the task
        // is constructed.
        opfRoot = ((NewEpubActivity) this.activityRef.get()).getOpfRoot();
        this.asset = asset;
        this.keyword = keyword;
        ((NewSearchWebView) ((WeakReference) this.viewRef).get()).setPagenationListener(null);
        this.pageIndex = pageIndex;
        this.helper = abstractDRMHelper;
        ((NewSearchWebView) ((WeakReference) this.viewRef).get()).searchResults = null;
    }

    @Override
    public final Void doInBackground(Void... params) {
        switch (mode) {
            case 0 :
                // Offline or with no selected library, nothing is sent and asset stays null, since
                // this constructor never sets it.
                if (NetworkMonitor.getInstance().isConnected() && !((ArrayList) this.helper).isEmpty()) {
                    Boolean isAdult = this.found;
                    Map requestMap = new LinkedHashMap();
                    requestMap.put("brn", this.keyword);
                    requestMap.put("owner_code", (ArrayList) this.helper);
                    requestMap.put("limit", Integer.valueOf(this.pageIndex));
                    requestMap.put("is_adult", isAdult);
                    String searchMode = this.opfRoot;
                    // The mode key is added only when a search mode was given.
                    if (searchMode != null) {
                        requestMap.put("mode", searchMode);
                    }
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    builder.setDateFormat("yyyy/MM/dd HH:mm:ss");
                    builder.serializeSpecialFloatingPointValues();
                    String json = builder.create().toJson(requestMap);
                    AISearchResponse aISearchResponse = null;
                    BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP); // HTTP
                    try {
                        connector.addHeader("accept", "application/json");
                        connector.addHeader("Content-Type", "application/json");
                        connector.addHeader("ralrelix-search-key", "YOUR_SEARCH_KEY");
                        String baseUrl = ApiConfig.baseUrl;
                        connector.addHeader("Accept-Language", QuavaLixStore.language);
                        InputStreamReader inputStreamReader = new InputStreamReader(connector.executeWithContent("https://api.example/search/ai/similar", json), "UTF-8");
                        // Only a 200 reply is parsed; other statuses and exceptions leave the
                        // response null.
                        if (connector.statusCode == 200) {
                            aISearchResponse = (AISearchResponse) new Gson().fromJson(inputStreamReader, AISearchResponse.class);
                        }
                        inputStreamReader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.asset = aISearchResponse;
                    break;
                }
                break;
            default :
                if (this.activityRef.get() != null) {
                    // Reset first so that any failure below ends as not found.
                    found = false;
                    String pagePath = (String) ((Asset) this.asset).getOpf().resourceItems.get(this.pageIndex);
                    try {
                        // Page paths may be URL-encoded, so %20 becomes a space; if decoding
                        // fails, the raw path is used.
                        pagePath = URLDecoder.decode(pagePath.replace("+", "%2B"), "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.toString();
                    }
                    try {
                        // The page is decrypted through the DRM helper from the cached book path
                        // plus the package root and page path, then turned into a string with the
                        // platform default charset.
                        byte[] bytes = ((AbstractDRMHelper) this.helper).convertContent(PageCache.bookPath, this.opfRoot + pagePath).data;
                        String html = new String(bytes);
                        // The page text is converted into the script the reader displays, so a
                        // keyword typed in that script can match. It goes traditional to
                        // simplified when the book defaults to traditional but shows simplified,
                        // and the reverse in the opposite case.
                        if (((NewEpubActivity) this.activityRef.get()).isDefaultLanguageTraditional() && !((NewEpubActivity) this.activityRef.get()).isDisplayLanguageTraditional()) {
                            html = ChineseConverter.getInstance().toSimplified(html);
                        } else if (!((NewEpubActivity) this.activityRef.get()).isDefaultLanguageTraditional() && ((NewEpubActivity) this.activityRef.get()).isDisplayLanguageTraditional()) {
                            html = ChineseConverter.getInstance().toTraditional(html);
                        }
                        // Splitting at the opening body tag must give exactly two parts; a page
                        // with no body tag, or with more than one match, counts as not found.
                        String[] split = html.split("<body.*?>");
                        if (split.length == 2) {
                            // plain text of the body
                            String text = split[1].replaceAll("<.*?>", "");
                            // After tags are stripped by a non-greedy pattern, the keyword is
                            // searched as given and then in lower case. The keyword Java thus
                            // matches text containing java, but text containing JAVA matches
                            // neither.
                            int indexOf = text.indexOf(this.keyword);
                            if (indexOf == -1) {
                                indexOf = text.indexOf(this.keyword.toLowerCase());
                            }
                            this.found = indexOf > -1;
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    break;
                }
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void value) {
        switch (mode) {
            case 0 :
                super.onPostExecute(value);
                // Callbacks run only while the screen is referenced and not finishing; otherwise
                // the dialog is left as it is.
                if (this.activityRef.get() != null && !((Activity) this.activityRef.get()).isFinishing()) {
                    Dialog dialog = (AlertDialog) this.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ((AlertDialog) this.progressDialog).dismiss();
                    }
                    ArrayList<AsyncCallback> callbacks = (ArrayList) this.viewRef;
                    if (callbacks != null && !callbacks.isEmpty()) {
                        Iterator<AsyncCallback> iterator = callbacks.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().onComplete();
                        }
                        return;
                    }
                }
                break;
            default :
                // All four guards must pass: activity and view still referenced, activity not
                // finishing and not released. Otherwise the result is dropped without notice.
                if (this.activityRef.get() != null && ((WeakReference) this.viewRef).get() != null && !((NewEpubActivity) this.activityRef.get()).isFinishing() && !((NewEpubActivity) this.activityRef.get()).isRelease()) {
                    // On a hit the view records the page index and keyword, then a
                    // DelayedActionThread is started for that page with a third argument of 0.
                    if (this.found) {
                        ((NewSearchWebView) ((WeakReference) this.viewRef).get()).baseNode = this.pageIndex;
                        ((NewSearchWebView) ((WeakReference) this.viewRef).get()).searchKeyword = this.keyword;
                        new DelayedActionThread((NewSearchWebView) ((WeakReference) this.viewRef).get(), this.pageIndex, 0).start();
                    } else {
                        PaginationListener paginationListener = (PaginationListener) this.progressDialog;
                        if (paginationListener != null) {
                            paginationListener.onNotFound();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0 :
                AlertDialog dialog = new AlertDialog.Builder((Context) this.activityRef.get(), 0).create();
                this.progressDialog = dialog;
                if (dialog.getWindow() != null) {
                    // no dimming behind the dialog
                    ((AlertDialog) this.progressDialog).getWindow().clearFlags(2);
                }
                ((AlertDialog) this.progressDialog).setMessage(((Context) this.activityRef.get()).getString(R.string.asset_box_loading));
                ((AlertDialog) this.progressDialog).setCancelable(false);
                ((AlertDialog) this.progressDialog).show();
                break;
            default :
                // Page mode shows no dialog.
                super.onPreExecute();
                break;
        }
    }
}
