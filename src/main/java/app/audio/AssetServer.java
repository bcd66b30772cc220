package app.audio;

import fi.iki.elonen.NanoHTTPD;

import app.drm.loader.ItemArrayList;
import app.drm.loader.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractCollection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AssetServer extends NanoHTTPD {
    public static AssetServer instance;
    public String rootDir;
    public ZipFile zipFile;
    public final MimeTypeMap mimeTypes;

    public AssetServer() {
        super("localhost", 5618);
        AbstractCollection indexFiles = new ItemArrayList();
        indexFiles.add("index.html");
        indexFiles.add("index.htm");
        MimeTypeMap mimeTypeMap = new MimeTypeMap();
        mimeTypeMap.put("css", "text/css");
        mimeTypeMap.put("htm", "text/html");
        mimeTypeMap.put("html", "text/html");
        mimeTypeMap.put("xml", "text/xml");
        mimeTypeMap.put("java", "text/x-java-source, text/java");
        mimeTypeMap.put("md", "text/plain");
        mimeTypeMap.put("txt", "text/plain");
        mimeTypeMap.put("asc", "text/plain");
        mimeTypeMap.put("gif", "image/gif");
        mimeTypeMap.put("jpg", "image/jpeg");
        mimeTypeMap.put("jpeg", "image/jpeg");
        mimeTypeMap.put("png", "image/png");
        mimeTypeMap.put("mp3", "audio/mpeg");
        mimeTypeMap.put("m3u", "audio/mpeg-url");
        mimeTypeMap.put("mp4", "video/mp4");
        mimeTypeMap.put("ogv", "video/ogg");
        mimeTypeMap.put("flv", "video/x-flv");
        mimeTypeMap.put("mov", "video/quicktime");
        mimeTypeMap.put("webm", "video/webm");
        mimeTypeMap.put("swf", "application/x-shockwave-flash");
        mimeTypeMap.put("js", "application/javascript");
        mimeTypeMap.put("pdf", "application/pdf");
        mimeTypeMap.put("doc", "application/msword");
        mimeTypeMap.put("ogg", "application/x-ogg");
        mimeTypeMap.put("zip", "application/octet-stream");
        mimeTypeMap.put("exe", "application/octet-stream");
        mimeTypeMap.put("class", "application/octet-stream");
        mimeTypeMap.put("otf", "application/x-font-otf");
        mimeTypeMap.put("ttf", "application/x-font-ttf");
        mimeTypeMap.put("ttc", "application/x-font-ttc");
        mimeTypeMap.put("woff", "application/x-font-woff");
        this.mimeTypes = mimeTypeMap;
        new HashMap();
    }

    public static Response newRangeResponse(long length, InputStream inputStream, String mimeType, String range) throws IOException {
        long end = length - 1;
        long start;
        if (range != null) {
            String rangeValue = range.replace("bytes=", "");
            String[] parts = rangeValue.split("-");
            start = Long.parseLong(parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty()) {
                end = Long.parseLong(parts[1]);
            }
        } else {
            start = 0;
        }
        if (start > end || start >= length) {
            start = 0;
        }
        long contentLength = (end - start) + 1;
        inputStream.skip(start);
        if (range != null) {
            Response httpResponse = newChunkedResponse(Response.Status.PARTIAL_CONTENT, mimeType, inputStream);
            httpResponse.addHeader("Accept-Ranges", "bytes");
            httpResponse.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
            httpResponse.addHeader("Content-Length", String.valueOf(contentLength));
            httpResponse.addHeader("Access-Control-Allow-Origin", "*");
            return httpResponse;
        }
        Response httpResponse2 = newChunkedResponse(Response.Status.OK, mimeType, inputStream);
        httpResponse2.addHeader("Accept-Ranges", "bytes");
        httpResponse2.addHeader("Content-Length", String.valueOf(length));
        httpResponse2.addHeader("Access-Control-Allow-Origin", "*");
        return httpResponse2;
    }

    @Override
    public final Response serve(IHTTPSession httpRequest) {
        Response httpResponse;
        Map headerMap = httpRequest.getHeaders();
        String uri = httpRequest.getUri();
        Map headers = Collections.unmodifiableMap(headerMap);
        String replace = uri.trim().replace(File.separatorChar, '/');
        if (replace.indexOf(63) >= 0) {
            replace = replace.substring(0, replace.indexOf(63));
        }
        if (!replace.startsWith("src/main") && !replace.endsWith("src/main") && !replace.contains("../")) {
            File file = new File(this.rootDir);
            if (!file.exists() || file.length() == 0) {
                httpResponse = newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Error 404, file not found.");
                httpResponse.addHeader("Accept-Ranges", "bytes");
            } else {
                boolean isFile = file.isFile();
                try {
                    String path = replace.replaceFirst("/", "");
                    int extensionIndex = path.lastIndexOf(46);
                    String mimeType = extensionIndex >= 0 ? (String) this.mimeTypes.get(path.substring(extensionIndex + 1).toLowerCase()) : null;
                    if (mimeType == null) {
                        mimeType = "application/octet-stream";
                    }
                    String range = (String) headers.get("range");
                    // Served entries start with a 16-byte prefix that is skipped
                    if (isFile) {
                        if (this.zipFile == null) {
                            this.zipFile = new ZipFile(file);
                        }
                        ZipEntry entry = this.zipFile.getEntry(path);
                        if (entry == null) {
                            String name = file.getName();
                            String baseName = name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name;
                            entry = this.zipFile.getEntry(baseName + File.separator + path);
                        }
                        if (entry != null) {
                            long size = entry.getSize();
                            InputStream inputStream = this.zipFile.getInputStream(entry);
                            inputStream.skip(16L);
                            return newRangeResponse(size - 16, inputStream, mimeType, range);
                        }
                    } else {
                        File file2 = new File(file, path);
                        if (file2.exists()) {
                            long length = file2.length();
                            InputStream fileInputStream = new FileInputStream(file2);
                            fileInputStream.skip(16L);
                            return newRangeResponse(length - 16, fileInputStream, mimeType, range);
                        }
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
                httpResponse = newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Error 404, file not found.");
                httpResponse.addHeader("Accept-Ranges", "bytes");
            }
        } else {
            httpResponse = newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "FORBIDDEN: Won't serve ../ for security reasons.");
            httpResponse.addHeader("Accept-Ranges", "bytes");
        }
        return httpResponse;
    }
}
