/*
 * Base of the reading-data syncs (bookmarks, freehand, page records, progress, categories, recent
 * reading) against the cloud store at appContext.endpoint (Parse-style REST): records of one data
 * type (className) live under /classes/<className> and carry "domainId" = appId + "-" + domainId (and a book's
 * "assetUUID" for the per-book syncs, which pass their asset). sync() first
 * reads the remote records (loadRemote, pages of 500 under "results") and then sends the local
 * changes (loadLocal, one /batch request answered by one result per record).
 */
package app.cloud;

import app.http.request.BaseHttpRequest;
import app.http.request.PlainRequest;

import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.domain.Asset;

import crypto.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public abstract class CloudSyncTask {
    public static final int PAGE_SIZE = 500;

    public final Asset asset;
    public final String appId;
    public final String domainId;
    public final String className;
    public final AppContext appContext;
    /** Base of the record URLs: endpoint + "/classes/". */
    public final String baseUrl;
    /** Request with the app's keys set, for reads outside the paging below. */
    public final BaseHttpRequest client;
    /** Stays true while every record went through; a failed step clears it. */
    public boolean firstSync = true;
    /** When this sync started (seconds), handed on with its outcome. */
    public long syncTimestamp = System.currentTimeMillis() / 1000;
    /** Key of this sync's outcome: data type, app and domain. */
    public String cacheKey;

    public CloudSyncTask(Asset asset, String appId, String domainId, String dataType, AppContext appContext) {
        this.asset = asset;
        this.appId = appId;
        this.domainId = domainId;
        this.className = dataType;
        this.appContext = appContext;
        this.cacheKey = dataType + ":" + appId + "-" + domainId;
        this.baseUrl = endpoint() + "/classes/";
        this.client = newRequest();
    }

    public abstract void loadRemote();

    public abstract void loadLocal();

    public void sync() {
        loadRemote();
        loadLocal();
    }

    private BaseHttpRequest newRequest() {
        BaseHttpRequest request = new PlainRequest();
        if (appContext != null) {
            if (appContext.clientCode != null) {
                request.addHeader("X-Parse-Application-Id", appContext.clientCode);
            }
            if (appContext.accessKey != null) {
                request.addHeader("X-Parse-REST-API-Key", appContext.accessKey);
            }
        }
        request.addHeader("Content-type", "application/json;charset=utf-8");
        return request;
    }

    private String endpoint() {
        String endpoint = appContext == null || appContext.endpoint == null ? "" : appContext.endpoint;
        return endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    /** One page of this user's records of the data type (of this book, for a per-book sync), from the given offset; null on failure. */
    public InputStream fetchPage(int from) throws IOException {
        String where = "{\"domainId\":\"" + appId + "-" + domainId + "\""
                + (asset == null ? "" : ",\"assetUUID\":\"" + asset.getUuid() + "\"") + "}";
        String url = baseUrl + className + "?where=" + URLEncoder.encode(where, "UTF-8")
                + "&skip=" + from + "&limit=" + PAGE_SIZE;
        BaseHttpRequest request = newRequest();
        request.method = "GET";
        InputStream in = request.execute(url);
        if (request.statusCode != 200 && in != null) {
            in.close();
        }
        return request.statusCode == 200 ? in : null;
    }

    /** Sends one batch ({"requests": [...]}); the results in request order, or null on failure. */
    public List<SyncResponse> postBatch(String content) throws IOException {
        BaseHttpRequest request = newRequest();
        request.method = "POST";
        InputStream in = request.executeWithContent(endpoint() + "/batch", content);
        if (request.statusCode != 200 || in == null) {
            if (in != null) {
                in.close();
            }
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(in, mapper.getTypeFactory().constructCollectionType(List.class, SyncResponse.class));
    }

    /** One batch entry: create (no object id yet) or update the record with this body. */
    public ObjectNode toRequestNode(Object body, String objectId) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("method", objectId == null ? "POST" : "PUT");
        node.put("path", objectId == null ? "/classes/" + className : "/classes/" + className + "/" + objectId);
        node.put("body", mapper.valueToTree(body));
        return node;
    }
}
