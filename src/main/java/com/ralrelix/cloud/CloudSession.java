/*
 * A signed-in session on the cloud store for one user at one vendor, used by AssetFetchTask to
 * fetch a stored file. fetch() reads the file named under the store's address with the app's
 * HTTP layer (the store's keys and the session token as headers) and writes it to the given path.
 */
package com.ralrelix.cloud;

import app.http.request.BaseHttpRequest;
import app.http.request.PlainRequest;

import com.ralrelix.cloud.sync.CloudConfig;
import com.ralrelix.domain.Asset;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CloudSession {
    private final String userId;
    private final String vendor;
    private final String className;
    private final CloudConfig config;
    private final Asset asset;

    public CloudSession(String userId, String vendor, String className, CloudConfig config, Asset asset) {
        this.userId = userId;
        this.vendor = vendor;
        this.className = className;
        this.config = config;
        this.asset = asset;
    }

    /** Writes the stored file fileName to filePath; the path on success, null otherwise. */
    public String fetch(String fileName, String filePath, String token) {
        if (config == null || config.serverUrl == null || fileName == null || filePath == null) {
            return null;
        }
        BaseHttpRequest request = new PlainRequest();
        request.method = "GET";
        if (config.appKey != null) {
            request.addHeader("X-Parse-Application-Id", config.appKey);
        }
        if (config.appSecret != null) {
            request.addHeader("X-Parse-REST-API-Key", config.appSecret);
        }
        if (token != null) {
            request.addHeader("X-Parse-Session-Token", token);
        }
        String base = config.serverUrl.endsWith("/") ? config.serverUrl : config.serverUrl + "/";
        InputStream in = request.execute(base + className + "/" + fileName);
        if (in == null) {
            return null;
        }
        if (request.statusCode != 200) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            return null;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream body = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return filePath;
        } catch (IOException e) {
            return null;
        }
    }
}
