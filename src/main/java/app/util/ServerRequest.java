/*
 * Fetches a book's content (licence) file from the asset's content server into the book's folder
 * (AppConfig.sdcardDataPath + book key + delegate user + asset id), and further files of the book
 * next to it. The request names the asset, format and users as query parameters.
 */
package app.util;

import android.net.Uri;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import com.ralrelix.domain.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ServerRequest {
    public String contentServer;
    public String bookKey;
    public String mimetype;
    public String assetId;
    public String delegateUserId;
    public String uuid;
    public String userId;
    public String userAgent;
    /** Folder of the book's files. */
    public Object filePath;
    /** The content file fetched by the last request. */
    public Object localPath;

    public ServerRequest() {
    }

    public ServerRequest(String contentServer, String bookKey, String mimetype, String assetId,
                         String delegateUserId, String uuid, String userId) {
        this.contentServer = contentServer;
        this.bookKey = bookKey;
        this.mimetype = mimetype;
        this.assetId = assetId;
        this.delegateUserId = delegateUserId;
        this.uuid = uuid;
        this.userId = userId;
        this.filePath = AppConfig.sdcardDataPath + bookKey + File.separator + delegateUserId + File.separator
                + assetId + File.separator;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Fetches the content file of the asset; returns its local path, or null when it failed. */
    public String request() throws IOException {
        String url = Uri.parse(contentServer).buildUpon()
                .appendQueryParameter("assetId", assetId)
                .appendQueryParameter("format", mimetype)
                .appendQueryParameter("uuid", uuid)
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("delegateUserId", delegateUserId)
                .build().toString();
        File target = new File((String) filePath, assetId + ".dcf");
        if (!fetch(url, target)) {
            return null;
        }
        localPath = target.getPath();
        return (String) localPath;
    }

    public String requestContent() throws IOException {
        return request();
    }

    public String execute() throws IOException {
        return request();
    }

    /** Fetches one more file of the book (path relative to the content server) into its folder. */
    public String requestFile(String path) throws IOException {
        File target = new File((String) filePath, path);
        String url = contentServer.endsWith("/") || path.startsWith("/") ? contentServer + path : contentServer + "/" + path;
        return fetch(url, target) ? target.getPath() : null;
    }

    private boolean fetch(String url, File target) throws IOException {
        BaseHttpRequest connection = ReaderUtils.createConnectorWithDigest(HttpMode.HTTP);
        connection.method = "GET";
        if (userAgent != null) {
            connection.addHeader("User-Agent", userAgent);
        }
        InputStream in = connection.execute(url);
        if (in == null || connection.statusCode != 200) {
            if (in != null) {
                in.close();
            }
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            in.close();
            throw new IOException("cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return true;
    }

    // In-book full-text search: the record store of a book's search index. path is the index
    // root folder, key the index name, column the data column read; encFile, oldFile and preFile
    // hold the open data.enc, data.old and data.pre files. A record is found like an index entry:
    // the column's .idx file maps the record key to an offset, a data file number and a length
    // in <column>#NNN.dat of the same folder.
    public String path;
    public String key;
    public String column;
    public Object encFile;
    public Object oldFile;
    public Object preFile;

    /** The .idx file of column in the given store folder (data.enc, data.old or data.pre). */
    public String getFilePath(String folder, String column) {
        return path + "/" + key + "/" + folder + "/" + column + ".idx";
    }

    /** The bytes stored for recordKey in the folder's column, or null when there are none. */
    public byte[] readRecord(app.data.DataFile indexFile, String folder, String recordKey) {
        if (indexFile == null || indexFile.handle == null || recordKey == null) {
            return null;
        }
        com.ralrelix.assetreader.ReaderDelegate reader = new com.ralrelix.assetreader.ReaderDelegate(16);
        if (reader.open(getFilePath(folder, column)) < 0) {
            return null;
        }
        long[] entry = new long[2];
        int found;
        try {
            found = reader.readPadded(recordKey.getBytes("UTF-8"), entry);
        } catch (java.io.UnsupportedEncodingException e) {
            found = -1;
        } finally {
            reader.release();
        }
        if (found != 0) {
            return null;
        }
        int fileNumber = (int) (entry[1] >> 32);
        int length = (int) entry[1];
        app.data.DataFile data = new app.data.DataFile(path + "/" + key + "/" + folder + "/" + column
                + String.format("#%03d.dat", fileNumber));
        try {
            if (data.seek(0, entry[0]) != 0) {
                return null;
            }
            return data.read(length);
        } finally {
            data.close();
        }
    }
}
