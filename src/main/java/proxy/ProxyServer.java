package proxy;

import com.ralrelix.domain.AbstractDRMHelper;
import com.jaltetix.drm.agent.domain.DrmConvertedStatus;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Local server (127.0.10.1:8081) that feeds the video player the files of the current video from
 * rootPath. With a DRM helper set, each file is decrypted through the helper with the book's DRM
 * session (dcfInfo) before it is served; a file that cannot be decrypted is refused.
 */
public final class ProxyServer extends NanoHTTPD {
    public String rootPath;
    public String dcfInfo;
    public AbstractDRMHelper drmHelper;

    public ProxyServer() {
        super("127.0.10.1", 8081);
    }

    /** True while the server is listening. */
    public final boolean isReady() {
        return isAlive();
    }

    @Override
    public final Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (rootPath == null || uri == null || uri.contains("../")) {
            return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "Forbidden");
        }
        File file = new File(rootPath, uri.startsWith("/") ? uri.substring(1) : uri);
        if (!file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found");
        }
        String mimeType = getMimeTypeForFile(file.getName());
        try {
            if (drmHelper == null) {
                return newFixedLengthResponse(Response.Status.OK, mimeType, new FileInputStream(file), file.length());
            }
            DrmConvertedStatus converted = drmHelper.convertContent(dcfInfo, file.getAbsolutePath());
            if (converted == null || converted.data == null) {
                return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "Forbidden");
            }
            return newFixedLengthResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(converted.data), converted.data.length);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.getMessage());
        }
    }
}
