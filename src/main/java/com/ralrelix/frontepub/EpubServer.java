/*
 * Serves the parts of a book over local HTTP on port 5002, using one shared instance built by
 * getInstance. NanoHTTPD calls serve for each request. serve hands the URI and an unmodifiable
 * view of its parameters to serveResource. That method strips the query, answers 403 for rejected
 * paths, then maps the path to a file under rootDir, an app-files path, a font under external
 * storage, or an entry inside a zip archive. The body is either streamed as stored or read whole,
 * passed through the DRM helper and trimmed; a range parameter turns it into a 206 reply. The
 * setters and public fields hold the settings serveResource reads on every request, and
 * contentReader carries state from one request to the next.
 */
package com.ralrelix.frontepub;

import android.os.Environment;

import app.drm.loader.ItemArrayList;
import app.drm.loader.MimeTypeMap;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.epub.FontFace;
import fi.iki.elonen.NanoHTTPD;
import app.server.Compressor;
import strings.StringDecoder;
import util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * NanoHTTPD invokes serve for every incoming request; the static helpers below only build Response
 * objects and keep no state of their own.
 */
public final class EpubServer extends NanoHTTPD {
    // Maps lowercase file extensions to MIME types
    public final MimeTypeMap mimeTypes;

    /**
     * Filled on the first getInstance call and returned after that, so the hostname given to later
     * calls has no effect.
     */
    public static EpubServer instance;

    /**
     * Parent directory for new File(rootDir, uri) in serveResource; a request path is resolved
     * against it before any font, app-files or archive remapping replaces the target.
     */
    public String rootDir;
    /**
     * When true, serveResource enters the body-building stage even if the resolved file is absent
     * from disk. Together with localMode it sends book requests to entries of zipPath.
     */
    public boolean packaged;
    /**
     * Path of the archive opened on each request in the packaged, local branch of serveResource.
     */
    public String zipPath;
    /**
     * Marker inside the URI. In the packaged local branch the archive entry name is the text after
     * it, and in zipMode a URI containing a space is rebuilt to start with it.
     */
    public String resourcePrefix;
    /**
     * Passed to a helper when one particular file name is requested; a non-null result is used as
     * the path of a file that is streamed back as the reply.
     */
    public Asset epubAsset;
    /**
     * Supplies convertData for bytes read from an archive entry and convertContent for files on
     * disk; the data field of its result becomes the body. A null helper throws on those paths,
     * and the request then ends as 404.
     */
    public AbstractDRMHelper drmHelper;
    /**
     * Selects the archive-backed branch for packaged books and adds one URI test to
     * shouldSkipRewrite. When false, it lets files with one name suffix go straight to
     * convertContent.
     */
    public boolean localMode;

    /**
     * Null until a request whose newUri matches one fixed value builds and parses a reader from
     * the archive. Chapter, render and table-of-contents requests read it, so if they arrive
     * before that request they throw and end as 404.
     */
    public EpubContentReader contentReader;
    /**
     * Handed to contentReader.render and contentReader.renderToc when those actions are selected.
     */
    public String password;
    /**
     * Key passed to every convertData and convertContent call made by serveResource.
     */
    public String drmKey;
    /**
     * Each face's URL is matched against the requested file name by the font lookup in
     * serveResource; the first match relocates the request to external storage.
     */
    public List<FontFace> fontFaces;

    /**
     * Compared against a fixed literal in zipMode. When equal, the request reads an entry straight
     * from the archive named in the URI; otherwise newUri chooses a contentReader action.
     */
    public String zipSubPath;
    /**
     * In zipMode, only a URI starting with this prefix is treated as pointing into an archive, and
     * the search for the end of the archive name starts one character past the prefix length.
     */
    public String virtualPrefix;
    /**
     * Makes serveResource resolve requests as paths inside an archive named in the URI, and read
     * them from it or from contentReader instead of from disk.
     */
    public boolean zipMode;

    /**
     * Assigned once in the constructor; serve prints the method, URI, parameters and headers to
     * standard output only when it is false.
     */
    public final boolean debugMode;

    /**
     * Binds NanoHTTPD to the given hostname and the fixed port 5002; constructing the server does
     * not start listening.
     */
    public EpubServer(String hostname) {
        super(hostname, 5002);
        int seed = StringDecoder.seed();
        StringDecoder.decode(-25, seed * 3 % seed != 0 ? b_2.t(47, "") : "");
        AbstractCollection collection = new ItemArrayList();
        seed = b_2.s();
        collection.add(b_2.t(129, seed * 3 % seed == 0 ? "" : b_2.t(50, "")));
        seed = b_2.s();
        collection.add(b_2.t(2491, seed * 4 % seed != 0 ? StringDecoder.decode(125, "") : ""));

        // The extension table is built once. Each step yields the next extension string and passes
        // it, with the map, to a helper, and the final pair is put directly. getMimeType only
        // reads the finished map.
        MimeTypeMap map = new MimeTypeMap();
        seed = b_2.s();
        String extension = b_2.t(5, seed * 3 % seed != 0 ? StringDecoder.decode(14, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(23, seed * 3 % seed != 0 ? StringDecoder.decode(69, "") : "", map, extension);
        extension = b_2.t(1377, seed * 5 % seed == 0 ? "" : StringDecoder.decode(124, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(13, seed * 3 % seed != 0 ? b_2.t(83, "") : "", map, extension);
        extension = b_2.t(37, seed * 2 % seed != 0 ? b_2.t(64, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(4, seed * 3 % seed == 0 ? "" : b_2.t(75, ""), map, extension);
        extension = b_2.t(7, seed * 4 % seed == 0 ? "" : b_2.t(112, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode(26, ""), map, extension);
        extension = b_2.t(2205, seed * 5 % seed != 0 ? StringDecoder.decode(8, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(3025, seed * 3 % seed == 0 ? "" : b_2.t(92, ""), map, extension);
        extension = b_2.t(295, seed * 5 % seed == 0 ? "" : StringDecoder.decode(108, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(261, seed * 4 % seed != 0 ? b_2.t(54, "") : "", map, extension);
        extension = b_2.t(5, seed * 2 % seed == 0 ? "" : b_2.t(16, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(1517, seed * 5 % seed != 0 ? b_2.t(88, "") : "", map, extension);
        extension = b_2.t(1173, seed * 5 % seed != 0 ? b_2.t(83, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(-7, seed * 3 % seed == 0 ? "" : StringDecoder.decode(28, ""), map, extension);
        extension = b_2.t(783, seed * 2 % seed == 0 ? "" : b_2.t(120, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(82, seed * 2 % seed != 0 ? StringDecoder.decode(101, "") : "", map, extension);
        extension = b_2.t(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode(28, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(2655, seed * 3 % seed == 0 ? "" : b_2.t(66, ""), map, extension);
        extension = b_2.t(1305, seed * 3 % seed == 0 ? "" : b_2.t(37, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(-1, seed * 5 % seed != 0 ? StringDecoder.decode(7, "") : "", map, extension);
        extension = b_2.t(2091, seed * 2 % seed != 0 ? b_2.t(88, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(13, seed * 3 % seed != 0 ? b_2.t(24, "") : "", map, extension);
        extension = b_2.t(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(111, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(595, seed * 5 % seed == 0 ? "" : StringDecoder.decode(117, ""), map, extension);
        extension = b_2.t(67, seed * 5 % seed != 0 ? b_2.t(84, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(3, seed * 2 % seed != 0 ? b_2.t(104, "") : "", map, extension);
        extension = b_2.t(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode(65, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(53, ""), map, extension);
        extension = b_2.t(1521, seed * 5 % seed == 0 ? "" : StringDecoder.decode(24, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(1961, seed * 3 % seed != 0 ? b_2.t(52, "") : "", map, extension);
        extension = b_2.t(6, seed * 2 % seed != 0 ? b_2.t(83, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(4, seed * 2 % seed != 0 ? b_2.t(53, "") : "", map, extension);
        extension = b_2.t(192, seed * 2 % seed != 0 ? StringDecoder.decode(69, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(-14, seed * 5 % seed == 0 ? "" : StringDecoder.decode(15, ""), map, extension);
        extension = b_2.t(13, seed * 3 % seed != 0 ? b_2.t(31, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(44, seed * 3 % seed != 0 ? StringDecoder.decode(22, "") : "", map, extension);
        extension = b_2.t(211, seed * 5 % seed == 0 ? "" : StringDecoder.decode(105, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(6, seed * 4 % seed != 0 ? StringDecoder.decode(2, "") : "", map, extension);
        extension = b_2.t(55, seed * 2 % seed != 0 ? StringDecoder.decode(11, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(105, seed * 2 % seed != 0 ? b_2.t(108, "") : "", map, extension);
        extension = b_2.t(56, seed * 4 % seed == 0 ? "" : StringDecoder.decode(18, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(113, seed * 3 % seed != 0 ? b_2.t(68, "") : "", map, extension);
        extension = b_2.t(4, seed * 4 % seed != 0 ? b_2.t(82, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(891, seed * 5 % seed == 0 ? "" : StringDecoder.decode(50, ""), map, extension);
        extension = b_2.t(63, seed * 2 % seed != 0 ? b_2.t(124, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(72, seed * 5 % seed != 0 ? b_2.t(101, "") : "", map, extension);
        extension = b_2.t(4, seed * 4 % seed == 0 ? "" : StringDecoder.decode(92, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(10, seed * 3 % seed != 0 ? StringDecoder.decode(90, "") : "", map, extension);
        extension = b_2.t(57, seed * 2 % seed == 0 ? "" : StringDecoder.decode(63, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(5, seed * 5 % seed != 0 ? b_2.t(78, "") : "", map, extension);
        extension = b_2.t(204, seed * 3 % seed != 0 ? b_2.t(32, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(1485, seed * 4 % seed == 0 ? "" : b_2.t(49, ""), map, extension);
        extension = b_2.t(52, seed * 3 % seed == 0 ? "" : StringDecoder.decode(40, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(-44, seed * 3 % seed == 0 ? "" : StringDecoder.decode(125, ""), map, extension);
        extension = b_2.t(88, seed * 5 % seed == 0 ? "" : StringDecoder.decode(37, ""));
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(5, seed * 5 % seed == 0 ? "" : b_2.t(33, ""), map, extension);
        extension = b_2.t(52, seed * 5 % seed != 0 ? b_2.t(5, "") : "");
        seed = b_2.s();
        seed = androidx.fragment.app.m.z(1989, seed * 4 % seed == 0 ? "" : b_2.t(35, ""), map, extension);
        extension = b_2.t(6, seed * 2 % seed == 0 ? "" : StringDecoder.decode(19, ""));
        seed = b_2.s();
        map.put(extension, b_2.t(78, seed * 5 % seed != 0 ? StringDecoder.decode(12, "") : ""));
        // Assigned only after the last entry is in place, so the final field never refers to a
        // partly built table.
        mimeTypes = map;

        seed = StringDecoder.seed();
        StringDecoder.decode(5, seed * 3 % seed != 0 ? StringDecoder.decode(23, "") : "");
        new HashMap<>();
        // No reader exists until the archive-parsing request creates one, which fixes the order in
        // which contentReader requests must arrive.
        contentReader = null;
        // fontFaces is non-null from the start, which the font loop in serveResource depends on
        // before setFontFaces is called.
        this.fontFaces = new ArrayList<>();
        debugMode = true;
        seed = StringDecoder.seed();
        StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(105, ""));
        seed = StringDecoder.seed();
        StringDecoder.decode(48, seed * 2 % seed == 0 ? "" : b_2.t(113, ""));
    }

    public static Response newStreamResponse(Response.Status status, String mimeType, ByteArrayInputStream data) {
        // Chunked response of the given status with one fixed header added. serveResource uses it
        // for bodies sent without a range and adds the length header itself.
        Response response = newChunkedResponse(status, mimeType, data);
        int seed = StringDecoder.seed();
        String headerName = StringDecoder.decode(197, seed * 4 % seed == 0 ? "" : StringDecoder.decode(2, ""));
        seed = StringDecoder.seed();
        response.addHeader(headerName, StringDecoder.decode(1305, seed * 2 % seed == 0 ? "" : b_2.t(79, "")));
        return response;
    }

    public static Response newTextResponse(Response.Status status, String mimeType, String data) {
        // Fixed-length text reply with one extra header. forbiddenResponse and notFoundResponse
        // both build on it, so both error replies carry that header.
        Response response = newFixedLengthResponse(status, mimeType, data);
        int seed = StringDecoder.seed();
        String headerName = StringDecoder.decode(5, seed * 2 % seed != 0 ? StringDecoder.decode(125, "") : "");
        seed = StringDecoder.seed();
        response.addHeader(headerName, StringDecoder.decode(93, seed * 4 % seed == 0 ? "" : b_2.t(106, "")));
        return response;
    }

    // HTTP/1.1 403 Forbidden
    public static Response forbiddenResponse(String str) {
        // The body is built by StringUtils.buildMessage from str and fixed text and sent as
        // fixed-length text. serveResource calls this only for paths it rejects before touching
        // the disk.
        Response.Status status = Response.Status.FORBIDDEN;
        int seed = StringDecoder.seed();
        String mimeType = StringDecoder.decode(99, seed * 5 % seed != 0 ? StringDecoder.decode(66, "") : "");
        StringBuilder builder = new StringBuilder();
        seed = StringDecoder.seed();
        return newTextResponse(status, mimeType,
                StringUtils.buildMessage(seed * 3 % seed != 0 ? b_2.t(116, "") : "", 5, builder, str));
    }

    // HTTP/1.1 200 OK
    public static Response okResponse(InputStream inputStream, String fileType) {
        // Chunked, so no length is sent. Used for media entries requested without a range
        // parameter, and as the basis for other plain 200 replies.
        return newChunkedResponse(Response.Status.OK, fileType, inputStream);
    }

    public static Response okBytesResponse(String type, byte[] buf) {
        // ByteArrayInputStream reads buf in place, so the array must stay unchanged while the
        // reply is being written.
        return newChunkedResponse(Response.Status.OK, type, new ByteArrayInputStream(buf));
    }

    // HTTP/1.1 404 Not Found
    public static Response notFoundResponse() {
        // Shared 404 reply. serveResource returns it for missing archive entries, a missing cached
        // asset, files absent from disk, and any failure raised while building a body.
        Response.Status status = Response.Status.NOT_FOUND;
        int seed = StringDecoder.seed();
        String mimeType = StringDecoder.decode(46, seed * 4 % seed == 0 ? "" : b_2.t(30, ""));
        seed = StringDecoder.seed();
        return newTextResponse(status, mimeType,
                StringDecoder.decode(1891, seed * 3 % seed == 0 ? "" : b_2.t(91, "")));
    }

    // HTTP/1.1 206 Partial Content, or 416 when the range cannot be satisfied
    public static Response partialStreamResponse(long totalSize, InputStream inputStream, String fileType, String range) throws IOException {
        // Start and end are inclusive byte offsets into a stream of totalSize bytes. The reply is
        // 206 with the computed range, or 416 when the start lies past the clamped end.
        long startFrom = 0L;
        long endAt = -1;
        String trimmedRange = range.trim();
        int seed = b_2.s();
        // Drops as many leading characters as the helper's string has, leaving the numeric part of
        // the trimmed range value.
        String rangeHeaderVal = trimmedRange.substring(b_2.t(245, seed * 4 % seed != 0 ? StringDecoder.decode(62, "") : "").length());
        if (rangeHeaderVal.startsWith("")) {
            // This branch counts back from the last byte. With totalSize 1000 and a value whose
            // remainder after its first character is 500, endAt is 999 and startFrom is 999 - 500
            // = 499.
            endAt = totalSize - 1;
            startFrom = endAt - Long.parseLong(rangeHeaderVal.substring(1));
        } else {
            // Here the first piece is the start and an optional second piece the end; with
            // totalSize 1000 and only 200 given, the range is 200..999. A non-numeric piece makes
            // Long.parseLong throw NumberFormatException, which is not an IOException.
            String[] range1 = rangeHeaderVal.split("");
            startFrom = Long.parseLong(range1[0]);
            endAt = range1.length > 1 ? Long.parseLong(range1[1]) : (totalSize - 1);
        }
        // An end past the last byte is clamped, so asking for 0..5000 of a 1000-byte stream yields
        // 0..999.
        if (endAt > totalSize - 1) {
            endAt = totalSize - 1;
        }
        // After clamping, a start beyond the end, such as 1200 against 1000 bytes, answers 416
        // with the original range text as the body.
        if (startFrom > endAt) {
            seed = b_2.s();
            return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE,
                    b_2.t(5, seed * 4 % seed == 0 ? "" : b_2.t(62, "")), range);
        }
        // Inclusive count: the range 100..199 gives 100 bytes.
        long newLen = endAt - startFrom + 1;
        // The stream is advanced to startFrom so that the 206 body begins at the first requested
        // byte.
        inputStream.skip(startFrom);
        seed = b_2.s();
        b_2.t(5, seed * 5 % seed != 0 ? StringDecoder.decode(121, "") : "");
        seed = b_2.s();
        b_2.t(6, seed * 3 % seed == 0 ? "" : StringDecoder.decode(46, ""));
        seed = b_2.s();
        b_2.t(4, seed * 4 % seed == 0 ? "" : StringDecoder.decode(68, ""));

        Response response = newChunkedResponse(Response.Status.PARTIAL_CONTENT, fileType, inputStream);
        seed = b_2.s();
        // The first header carries newLen. The next one joins startFrom, endAt and totalSize with
        // fixed separators, for example 100, 199 and 1000.
        response.addHeader(b_2.t(9, seed * 5 % seed != 0 ? StringDecoder.decode(68, "") : ""), "" + newLen);
        seed = b_2.s();
        String headerName = b_2.t(3, seed * 4 % seed != 0 ? StringDecoder.decode(44, "") : "");
        StringBuilder builder = new StringBuilder();
        seed = b_2.s();
        response.addHeader(headerName, builder.append(b_2.t(729, seed * 5 % seed == 0 ? "" : StringDecoder.decode(79, "")))
                .append(startFrom).append("").append(endAt).append("").append(totalSize).toString());
        seed = b_2.s();
        // fileType is also written under one more header name, besides being the mime argument of
        // the response.
        response.addHeader(b_2.t(4, seed * 2 % seed != 0 ? StringDecoder.decode(6, "") : ""), fileType);
        return response;
    }

    public static Response partialBytesResponse(String fileType, String range, byte[] buf) {
        // Uses the same range arithmetic as partialStreamResponse, but totalSize is buf.length and
        // the body is a ByteArrayInputStream over buf. It declares no checked exception, yet a
        // malformed number still throws NumberFormatException to the caller.
        long startFrom = 0L;
        long endAt = -1;
        String trimmedRange = range.trim();
        int seed = b_2.s();
        String rangeHeaderVal = trimmedRange.substring(b_2.t(86, seed * 2 % seed != 0 ? b_2.t(70, "") : "").length());
        // With an empty buf, totalSize is 0 and endAt clamps to -1, so any start of 0 or more
        // answers 416.
        long totalSize = buf.length;
        if (rangeHeaderVal.startsWith("")) {
            endAt = totalSize - 1;
            startFrom = endAt - Long.parseLong(rangeHeaderVal.substring(1));
        } else {
            String[] range1 = rangeHeaderVal.split("");
            startFrom = Long.parseLong(range1[0]);
            endAt = range1.length > 1 ? Long.parseLong(range1[1]) : (totalSize - 1);
        }
        if (endAt > totalSize - 1) {
            endAt = totalSize - 1;
        }
        if (startFrom > endAt) {
            seed = b_2.s();
            return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE,
                    b_2.t(67, seed * 3 % seed == 0 ? "" : b_2.t(10, "")), range);
        }
        long newLen = endAt - startFrom + 1;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buf);
        // For a non-negative start, skip moves the full distance here, because startFrom is at
        // most endAt, which lies inside buf.
        inputStream.skip(startFrom);
        seed = b_2.s();
        b_2.t(135, seed * 2 % seed == 0 ? "" : StringDecoder.decode(85, ""));
        seed = b_2.s();
        b_2.t(3, seed * 3 % seed != 0 ? b_2.t(109, "") : "");
        seed = b_2.s();
        b_2.t(-75, seed * 2 % seed != 0 ? b_2.t(125, "") : "");

        Response response = newChunkedResponse(Response.Status.PARTIAL_CONTENT, fileType, inputStream);
        seed = b_2.s();
        response.addHeader(b_2.t(38, seed * 2 % seed != 0 ? StringDecoder.decode(18, "") : ""), "" + newLen);
        seed = b_2.s();
        String headerName = b_2.t(137, seed * 3 % seed != 0 ? StringDecoder.decode(33, "") : "");
        StringBuilder builder = new StringBuilder();
        seed = b_2.s();
        response.addHeader(headerName, builder.append(b_2.t(6, seed * 3 % seed != 0 ? b_2.t(46, "") : ""))
                .append(startFrom).append("").append(endAt).append("").append(totalSize).toString());
        seed = b_2.s();
        response.addHeader(b_2.t(123, seed * 5 % seed == 0 ? "" : b_2.t(11, "")), fileType);
        return response;
    }

    public static EpubServer getInstance(String hostname) {
        // Only the first call's hostname is used; every later call returns that same server.
        if (instance == null) {
            instance = new EpubServer(hostname);
        }
        return instance;
    }

    @Override
    public final Response serve(IHTTPSession httpRequest) {
        // getParms gives the request parameters as single values per name. serveResource looks for
        // a range among these, not among the headers read on the next line.
        Map<String, String> parms = httpRequest.getParms();
        Map<String, String> headers = httpRequest.getHeaders();
        String uri2 = httpRequest.getUri();
        if (!debugMode) {
            StringBuilder builder = new StringBuilder();
            builder.append(httpRequest.getMethod());
            int seed = StringDecoder.seed();
            seed = StringUtils.appendMessage(seed * 5 % seed != 0 ? b_2.t(83, "") : "", 495, builder, uri2);
            System.out.println(builder.append(StringDecoder.decode(-7, seed * 5 % seed != 0 ? StringDecoder.decode(52, "") : "")).toString());
            for (String key : parms.keySet()) {
                StringBuilder line = new StringBuilder();
                seed = StringDecoder.seed();
                seed = StringUtils.appendMessage(seed * 3 % seed == 0 ? "" : StringDecoder.decode(43, ""), 3, line, key);
                System.out.println(line.append(StringDecoder.decode(31, seed * 4 % seed != 0 ? StringDecoder.decode(45, "") : ""))
                        .append(parms.get(key)).append("").toString());
            }
            for (String key2 : headers.keySet()) {
                StringBuilder line = new StringBuilder();
                seed = StringDecoder.seed();
                seed = StringUtils.appendMessage(seed * 2 % seed != 0 ? b_2.t(40, "") : "", 73, line, key2);
                System.out.println(line.append(StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : b_2.t(96, "")))
                        .append(headers.get(key2)).append("").toString());
            }
        }
        // The parameter map is wrapped unmodifiable, so serveResource can read it but not change
        // it. Headers are not passed on.
        return serveResource(uri2, Collections.unmodifiableMap(parms));
    }

    public final String getMimeType(String cls) {
        // The extension is taken after the last dot of the whole path and lowercased.
        // OEBPS/Ch1.XHTML looks up xhtml, while a/b.c/readme looks up c/readme, which matches no
        // entry.
        int p = cls.lastIndexOf('.');
        String type;
        if (p >= 0) {
            type = (String) mimeTypes.get(cls.substring(p + 1).toLowerCase());
        } else {
            type = null;
        }

        // Paths without a dot or with an unlisted extension get one fixed fallback type, so the
        // result is never null.
        if (type == null) {
            int seed = StringDecoder.seed();
            type = StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(34, ""));
        }

        return type;
    }

    public final boolean shouldSkipRewrite(String fileName, String uri) {
        // Returns false as soon as the file name ends with any listed suffix or the URI contains
        // any listed substring, and true only when every test fails. Callers treat false as
        // serving the bytes as stored, and true as reading and converting them. Both arguments
        // arrive lowercased from serveResource, and the order of the tests does not change the
        // result.
        int seed = b_2.s();
        matched:
        {
            if (fileName.endsWith(b_2.t(6, seed * 4 % seed != 0 ? StringDecoder.decode(95, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(10, seed * 3 % seed != 0 ? StringDecoder.decode(87, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(861, seed * 2 % seed != 0 ? StringDecoder.decode(56, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(5, seed * 2 % seed == 0 ? "" : b_2.t(103, "")))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(184, seed * 4 % seed != 0 ? b_2.t(1, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(87, seed * 5 % seed == 0 ? "" : StringDecoder.decode(33, "")))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(147, seed * 5 % seed != 0 ? StringDecoder.decode(49, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(22, seed * 3 % seed != 0 ? b_2.t(57, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(5, seed * 4 % seed != 0 ? StringDecoder.decode(43, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(10, seed * 5 % seed != 0 ? StringDecoder.decode(73, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(363, seed * 3 % seed == 0 ? "" : StringDecoder.decode(35, "")))) {
                break matched;
            }
            seed = b_2.s();
            if (uri.contains(b_2.t(1147, seed * 4 % seed == 0 ? "" : StringDecoder.decode(92, "")))) {
                break matched;
            }
            // This URI test runs only in localMode, so that mode serves one more kind of path as
            // stored.
            if (localMode) {
                seed = b_2.s();
                if (uri.contains(b_2.t(3, seed * 4 % seed == 0 ? "" : StringDecoder.decode(112, "")))) {
                    break matched;
                }
            }
            seed = b_2.s();
            if (uri.contains(b_2.t(3, seed * 2 % seed == 0 ? "" : b_2.t(89, "")))) {
                break matched;
            }
            seed = b_2.s();
            if (uri.contains(b_2.t(1247, seed * 3 % seed != 0 ? StringDecoder.decode(47, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (uri.contains(b_2.t(18, seed * 5 % seed != 0 ? b_2.t(24, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (uri.contains(b_2.t(82, seed * 2 % seed != 0 ? b_2.t(89, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (uri.contains(b_2.t(34, seed * 5 % seed == 0 ? "" : b_2.t(70, "")))) {
                break matched;
            }
            seed = b_2.s();
            if (uri.contains(b_2.t(98, seed * 3 % seed == 0 ? "" : b_2.t(100, "")))) {
                break matched;
            }
            seed = b_2.s();
            if (uri.contains(b_2.t(-7, seed * 2 % seed != 0 ? StringDecoder.decode(107, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(-37, seed * 5 % seed != 0 ? StringDecoder.decode(77, "") : ""))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(108, "")))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(345, seed * 4 % seed == 0 ? "" : b_2.t(100, "")))) {
                break matched;
            }
            seed = b_2.s();
            if (fileName.endsWith(b_2.t(4, seed * 4 % seed != 0 ? StringDecoder.decode(49, "") : ""))) {
                break matched;
            }
            return true;
        }
        seed = b_2.s();
        b_2.t(459, seed * 4 % seed != 0 ? StringDecoder.decode(59, "") : "");
        seed = b_2.s();
        b_2.t(6, seed * 4 % seed == 0 ? "" : StringDecoder.decode(18, ""));
        return false;
    }

    public final Response serveResource(String uri, Map<String, String> params) {
        // Serving has three stages: reject some paths, pick the file that stands for the URI, then
        // build the body from disk, an archive or contentReader. Where the platform separator is
        // already '/', the replace changes nothing; trimming removes stray whitespace before the
        // prefix tests.
        uri = uri.trim().replace(File.separatorChar, '/');

        // The query part is dropped because its values already arrive in params; a URI without '?'
        // is kept whole.
        if (uri.indexOf('?') >= 0) {
            uri = uri.substring(0, uri.indexOf('?'));
        }

        int seed = b_2.s();
        // Three fixed tests on the start, end and content of the URI run first, then a ".."
        // segment check. The first match makes the reply 403, and nothing on disk is touched.
        boolean forbidden = uri.startsWith(b_2.t(3, seed * 2 % seed != 0 ? b_2.t(59, "") : ""));
        if (!forbidden) {
            seed = b_2.s();
            forbidden = uri.endsWith(b_2.t(5, seed * 2 % seed != 0 ? StringDecoder.decode(58, "") : ""));
        }
        if (!forbidden) {
            seed = b_2.s();
            forbidden = uri.contains(b_2.t(-65, seed * 2 % seed != 0 ? StringDecoder.decode(66, "") : ""));
        }
        if (!forbidden) {
            forbidden = hasParentSegment(uri);
        }
        if (forbidden) {
            seed = b_2.s();
            return forbiddenResponse(b_2.t(141, seed * 2 % seed == 0 ? "" : StringDecoder.decode(52, "")));
        }

        // Default target: the URI resolved under rootDir, which the blocks below may replace.
        File file = new File(rootDir, uri);
        seed = b_2.s();

        // Set when the file was redirected to a font or app-files location
        boolean inEpub;
        // newUri drives the contentReader actions, newPath names an archive entry and fileName a
        // folder prefix for a second lookup. Every path through resolve assigns all three, along
        // with inEpub.
        String newUri;
        String fileName;
        String newPath;

        resolve:
        {
            appFiles:
            {
                // Any of the seven URI substrings leaves this block and maps the request into the
                // app's files directory below. Font names and archives are considered only when
                // none of them match.
                if (uri.contains(b_2.t(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode(76, "")))) {
                    break appFiles;
                }
                seed = b_2.s();
                if (uri.contains(b_2.t(31, seed * 5 % seed != 0 ? StringDecoder.decode(125, "") : ""))) {
                    break appFiles;
                }
                seed = b_2.s();
                if (uri.contains(b_2.t(1147, seed * 2 % seed == 0 ? "" : b_2.t(59, "")))) {
                    break appFiles;
                }
                seed = b_2.s();
                if (uri.contains(b_2.t(935, seed * 2 % seed != 0 ? b_2.t(53, "") : ""))) {
                    break appFiles;
                }
                seed = b_2.s();
                if (uri.contains(b_2.t(166, seed * 3 % seed == 0 ? "" : b_2.t(102, "")))) {
                    break appFiles;
                }
                seed = b_2.s();
                if (uri.contains(b_2.t(4, seed * 3 % seed == 0 ? "" : b_2.t(61, "")))) {
                    break appFiles;
                }
                seed = b_2.s();
                if (uri.contains(b_2.t(1443, seed * 2 % seed != 0 ? StringDecoder.decode(36, "") : ""))) {
                    break appFiles;
                }

                fonts:
                {
                    // The three checks compare the lowercased file name, so the case of the suffix
                    // in the request does not matter; a match jumps to the font lookup after this
                    // block.
                    String lowerName = file.getName().toLowerCase();
                    seed = b_2.s();
                    if (lowerName.endsWith(b_2.t(11, seed * 5 % seed == 0 ? "" : b_2.t(16, "")))) {
                        break fonts;
                    }
                    lowerName = file.getName().toLowerCase();
                    seed = b_2.s();
                    if (lowerName.endsWith(b_2.t(475, seed * 5 % seed != 0 ? b_2.t(83, "") : ""))) {
                        break fonts;
                    }
                    lowerName = file.getName().toLowerCase();
                    seed = b_2.s();
                    if (lowerName.endsWith(b_2.t(25, seed * 5 % seed == 0 ? "" : b_2.t(105, "")))) {
                        break fonts;
                    }

                    // zipMode is the only case that can rewrite the URI or swap the file for an
                    // archive. In every other case the three coordinates stay empty and the
                    // rootDir file is kept.
                    if (zipMode) {
                        // For a URI containing a space, everything from five characters past the
                        // marker's start is appended to resourcePrefix. A marker at index 0, or no
                        // marker, leaves the URI unchanged.
                        if (uri.trim().contains(" ")) {
                            seed = b_2.s();
                            int idx = uri.indexOf(b_2.t(95, seed * 5 % seed == 0 ? "" : b_2.t(53, "")));
                            if (idx > 0) {
                                uri = resourcePrefix + uri.substring(idx + 5, uri.length());
                            }
                        }

                        // The archive path is the URI up to the index found by searching from one
                        // past the prefix length. newPath is the rest after the archive's absolute
                        // path and one more character.
                        if (uri.startsWith(virtualPrefix)) {
                            if ("".equals(zipSubPath)) {
                                newUri = file.getName();
                            } else {
                                newUri = "";
                            }
                            int epubNameEnd = uri.indexOf("", virtualPrefix.length() + 1);
                            file = new File(uri.substring(0, epubNameEnd));

                            if ("".equals(zipSubPath)) {
                                fileName = file.getName();
                                // The archive's name is cut at the last occurrence of a marker,
                                // giving the folder used in the second entry lookup.
                                if (fileName.contains("")) {
                                    fileName = fileName.substring(0, fileName.lastIndexOf(""));
                                }
                                newPath = uri.substring(file.getAbsolutePath().length() + 1);
                            } else {
                                fileName = "";
                                newPath = "";
                            }
                        } else {
                            newUri = "";
                            fileName = "";
                            newPath = "";
                        }
                    } else {
                        newUri = "";
                        fileName = "";
                        newPath = "";
                    }
                    // Archive and default requests are marked as book content, so the body stage
                    // reads them through the book branches.
                    inEpub = true;
                    break resolve;
                }

                // Book content unless a font face claims the file. The first face whose URL
                // contains the requested file name moves the file to that URL under a folder of
                // external storage and clears inEpub; for a file named Body-Regular and a face URL
                // fonts/Body-Regular, the file becomes that folder plus fonts/Body-Regular. The
                // test is a substring match, so a name such as A also matches fonts/AB.
                inEpub = true;
                Iterator<FontFace> it = fontFaces.iterator();
                while (it.hasNext()) {
                    FontFace face = it.next();
                    if (!face.getUrl().contains(file.getName())) {
                        continue;
                    }
                    seed = b_2.s();
                    File fontDir = new File(Environment.getExternalStorageDirectory(),
                            b_2.t(759, seed * 2 % seed == 0 ? "" : b_2.t(99, "")));

                    file = new File(fontDir.getAbsolutePath(), face.getUrl());
                    seed = b_2.s();
                    b_2.t(19, seed * 5 % seed == 0 ? "" : b_2.t(38, ""));
                    seed = b_2.s();
                    b_2.t(6, seed * 3 % seed == 0 ? "" : b_2.t(69, ""));

                    file.getAbsolutePath();
                    inEpub = false;
                    break;
                }
                // Font requests carry no archive coordinates.
                newUri = "";
                fileName = "";
                newPath = "";
                break resolve;
            }

            // App-files requests keep only a tail of the URI, found with lastIndexOf and appended
            // to AppConfig.filesDirPath, and are treated as plain files rather than book content.
            String appFilePath = AppConfig.filesDirPath + uri.substring(uri.lastIndexOf(""));
            seed = b_2.s();
            b_2.t(3, seed * 4 % seed == 0 ? "" : StringDecoder.decode(93, ""));
            seed = b_2.s();
            b_2.t(-75, seed * 2 % seed != 0 ? StringDecoder.decode(52, "") : "");
            file = new File(appFilePath);
            newUri = "";
            fileName = "";
            newPath = "";
            inEpub = false;
        }

        seed = b_2.s();
        b_2.t(2805, seed * 5 % seed != 0 ? StringDecoder.decode(120, "") : "");
        seed = b_2.s();
        b_2.t(6, seed * 5 % seed != 0 ? StringDecoder.decode(113, "") : "");
        seed = b_2.s();
        b_2.t(14, seed * 3 % seed != 0 ? b_2.t(57, "") : "");
        file.exists();
        seed = b_2.s();
        b_2.t(79, seed * 5 % seed == 0 ? "" : StringDecoder.decode(44, ""));
        seed = b_2.s();
        b_2.t(91, seed * 2 % seed == 0 ? "" : StringDecoder.decode(46, ""));
        seed = b_2.s();
        b_2.t(40, seed * 5 % seed == 0 ? "" : b_2.t(120, ""));
        file.getAbsolutePath();

        // Precedence is (exists and not a directory) or packaged. A packaged book enters even when
        // nothing exists on disk, because its content may come from an archive; otherwise a
        // missing file or a directory gets 404.
        if (file.exists() && !file.isDirectory() || packaged) {
            // The type comes from the request URI, not the resolved file, so fonts and app files
            // moved elsewhere keep the type their URI implies.
            String mimeTypeForFile = getMimeType(uri);
            try {
                // The lowercased URI and file name feed shouldSkipRewrite and the later name
                // tests.
                String idx1 = uri.toLowerCase();
                String idx2 = file.getName().toLowerCase();
                Response ret = null;
                byte[] browsByte;

                build:
                {
                    // Archive requests in zipMode. When zipSubPath equals the literal, the entry
                    // is looked up as newPath, then as fileName plus separator plus newPath. If
                    // both are missing, browsByte stays empty and the reply is an empty body
                    // rather than 404.
                    if (zipMode && inEpub) {
                        browsByte = new byte[0];

                        if ("".equals(zipSubPath)) {
                            ZipFile zipFile = new ZipFile(file);
                            ZipEntry fileEntry = zipFile.getEntry(newPath);
                            if (fileEntry == null) {
                                fileEntry = zipFile.getEntry(fileName + File.separator + newPath);
                            }
                            if (fileEntry != null) {
                                browsByte = Compressor.readAll(zipFile.getInputStream(fileEntry));
                            }
                            zipFile.close();
                        } else {
                            seed = b_2.s();
                            // Otherwise newUri selects an action. A name ending in one suffix is a
                            // chapter fetched with getPageContent and wrapped between two fixed
                            // strings; one value builds and parses a new reader and returns its
                            // output suffix; two others return the rendered content or the table
                            // of contents for password. A newUri matching none leaves the body
                            // empty.
                            if (newUri.endsWith(b_2.t(6, seed * 4 % seed == 0 ? "" : b_2.t(94, "")))) {
                                String singleChapter = contentReader.getPageContent(newUri);
                                StringBuilder builder = new StringBuilder();
                                seed = b_2.s();
                                StringBuilder withChapter = builder.append(b_2.t(91, seed * 3 % seed != 0 ? b_2.t(112, "") : ""))
                                        .append(singleChapter);
                                seed = b_2.s();
                                browsByte = withChapter.append(b_2.t(107, seed * 3 % seed != 0 ? b_2.t(61, "") : ""))
                                        .toString().getBytes();
                            } else {
                                seed = b_2.s();
                                if (newUri.equals(b_2.t(3135, seed * 5 % seed == 0 ? "" : StringDecoder.decode(9, "8888888")))) {
                                    // The new reader replaces any earlier one, so every later
                                    // chapter, render and table-of-contents request uses the book
                                    // parsed here.
                                    contentReader = new EpubContentReader(file);
                                    contentReader.parseFile();
                                    browsByte = contentReader.getOutputSuffix().getBytes();
                                } else {
                                    seed = b_2.s();
                                    if (newUri.equals(b_2.t(6, seed * 4 % seed != 0 ? StringDecoder.decode(57, "") : ""))) {
                                        browsByte = contentReader.render(password).getBytes();
                                    } else {
                                        seed = b_2.s();
                                        if (newUri.equals(b_2.t(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode(21, "")))) {
                                            browsByte = contentReader.renderToc(password).getBytes();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (!zipMode && inEpub) {
                            seed = b_2.s();
                            // Outside zipMode, one fixed file name is never read from the book. It
                            // is streamed from the path returned for epubAsset when that file
                            // exists, otherwise answered with 404, and never reaches the
                            // conversion paths.
                            if (idx2.equals(b_2.t(71, seed * 3 % seed != 0 ? b_2.t(116, "") : ""))) {
                                seed = b_2.s();
                                b_2.t(1, seed * 5 % seed != 0 ? StringDecoder.decode(66, "") : "");
                                seed = b_2.s();
                                b_2.t(6, seed * 5 % seed == 0 ? "" : b_2.t(31, ""));
                                String cachedPath = b_2.k(epubAsset);
                                if (cachedPath != null) {
                                    File cachedFile = new File(cachedPath);
                                    if (cachedFile.exists()) {
                                        Response response = newChunkedResponse(Response.Status.OK, mimeTypeForFile, new FileInputStream(cachedFile));
                                        seed = b_2.s();
                                        response.addHeader(b_2.t(19, seed * 4 % seed == 0 ? "" : b_2.t(116, "")), "");
                                        return response;
                                    }
                                }
                                return notFoundResponse();
                            }
                        }

                        if (!zipMode && inEpub && packaged && localMode) {
                            // Packaged local books read entries from zipPath. The entry name is
                            // the URI after resourcePrefix, tried first with the prefix's last
                            // character kept and then without it: with prefix /book/ and URI
                            // /book/OEBPS/a.html the candidates are /OEBPS/a.html and
                            // OEBPS/a.html.
                            String newPathWithoutSlash = uri.substring(uri.indexOf(resourcePrefix) + resourcePrefix.length() - 1);
                            String newPathWithSlash = uri.substring(uri.indexOf(resourcePrefix) + resourcePrefix.length());
                            seed = b_2.s();
                            b_2.t(27, seed * 4 % seed == 0 ? "" : StringDecoder.decode(69, ""));
                            seed = b_2.s();
                            b_2.t(-40, seed * 3 % seed != 0 ? StringDecoder.decode(106, "") : "");

                            ZipFile zipFile = new ZipFile(zipPath);
                            ZipEntry fileEntry = zipFile.getEntry(newPathWithoutSlash);
                            if (fileEntry == null) {
                                fileEntry = zipFile.getEntry(newPathWithSlash);
                            }
                            seed = b_2.s();
                            b_2.t(7, seed * 5 % seed != 0 ? b_2.t(39, "") : "");
                            seed = b_2.s();
                            b_2.t(92, seed * 5 % seed != 0 ? b_2.t(37, "") : "");
                            file.getName();

                            // An entry missing under both names gives 404.
                            if (fileEntry == null) {
                                return notFoundResponse();
                            }

                            InputStream idx6 = zipFile.getInputStream(fileEntry);

                            // A false result streams the entry as stored. For names with either of
                            // two suffixes a range parameter can turn the reply into 206, and an
                            // IOException from that falls back to the plain 200 stream below.
                            if (!shouldSkipRewrite(idx2, idx1)) {
                                seed = b_2.s();
                                media:
                                {
                                    if (!idx2.endsWith(b_2.t(697, seed * 3 % seed == 0 ? "" : b_2.t(41, "")))) {
                                        seed = b_2.s();
                                        if (!idx2.endsWith(b_2.t(153, seed * 5 % seed != 0 ? b_2.t(22, "") : ""))) {
                                            break media;
                                        }
                                    }
                                    String rangeHeaderVal = null;
                                    // params is a map, so at most one key can equal the range
                                    // parameter name.
                                    for (String key : params.keySet()) {
                                        seed = b_2.s();
                                        if (b_2.t(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(119, "")).equals(key)) {
                                            rangeHeaderVal = params.get(key);
                                        }
                                    }
                                    try {
                                        Response response1;
                                        if (rangeHeaderVal == null) {
                                            response1 = okResponse(idx6, mimeTypeForFile);
                                        } else {
                                            // ZipEntry.getSize gives the uncompressed size, or -1
                                            // when the archive does not record it.
                                            response1 = partialStreamResponse(fileEntry.getSize(), idx6, mimeTypeForFile, rangeHeaderVal);
                                        }
                                        seed = b_2.s();
                                        response1.addHeader(b_2.t(106, seed * 3 % seed != 0 ? StringDecoder.decode(104, "") : ""), "");
                                        return response1;
                                    } catch (IOException ioe) {
                                        seed = b_2.s();
                                        b_2.t(111, seed * 2 % seed != 0 ? StringDecoder.decode(72, "") : "");
                                        seed = b_2.s();
                                        b_2.t(-24, seed * 4 % seed != 0 ? b_2.t(122, "") : "");
                                    }
                                }

                                seed = b_2.s();
                                b_2.t(1925, seed * 2 % seed != 0 ? StringDecoder.decode(122, "") : "");
                                seed = b_2.s();
                                b_2.t(194, seed * 4 % seed != 0 ? StringDecoder.decode(9, "") : "");
                                Response response = newChunkedResponse(Response.Status.OK, mimeTypeForFile, idx6);
                                seed = b_2.s();
                                response.addHeader(b_2.t(5, seed * 4 % seed != 0 ? b_2.t(78, "") : ""), "");
                                return response;
                            }

                            // From here the entry is converted, so it is read whole into one
                            // array.
                            byte[] array = Compressor.readAll(idx6);

                            seed = b_2.s();
                            // For names containing one marker, raw text that holds either of two
                            // markers is served without conversion.
                            if (idx2.contains(b_2.t(1935, seed * 4 % seed == 0 ? "" : StringDecoder.decode(71, "")))) {
                                String contentString = new String(array);
                                seed = b_2.s();
                                boolean plain = contentString.contains(b_2.t(3, seed * 5 % seed != 0 ? StringDecoder.decode(53, "") : ""));
                                if (!plain) {
                                    seed = b_2.s();
                                    plain = contentString.contains(b_2.t(6, seed * 4 % seed != 0 ? StringDecoder.decode(119, "") : ""));
                                }
                                if (plain) {
                                    Response response = newChunkedResponse(Response.Status.OK, mimeTypeForFile, new ByteArrayInputStream(array));
                                    seed = b_2.s();
                                    response.addHeader(b_2.t(15, seed * 2 % seed == 0 ? "" : b_2.t(119, "")), "");
                                    return response;
                                }
                            }

                            seed = b_2.s();
                            b_2.t(-51, seed * 3 % seed == 0 ? "" : StringDecoder.decode(109, ""));
                            seed = b_2.s();
                            b_2.t(-5, seed * 2 % seed != 0 ? StringDecoder.decode(73, "") : "");
                            // The whole entry is converted; the result becomes the body unless the
                            // check below falls back to the raw bytes.
                            browsByte = drmHelper.convertData(drmKey, array).data;

                            // Decoding here and the final getBytes both use the platform default
                            // charset.
                            String contentString = new String(browsByte);

                            String name = file.getName();
                            seed = b_2.s();
                            nameCheck:
                            {
                                // Only names containing one of three markers are checked. If the
                                // converted text then contains none of three other markers, the
                                // raw entry bytes are kept instead.
                                if (!name.contains(b_2.t(3, seed * 2 % seed != 0 ? b_2.t(25, "") : ""))) {
                                    name = file.getName();
                                    seed = b_2.s();
                                    if (!name.contains(b_2.t(6, seed * 4 % seed != 0 ? StringDecoder.decode(71, "") : ""))) {
                                        name = file.getName();
                                        seed = b_2.s();
                                        if (!name.contains(b_2.t(6, seed * 5 % seed == 0 ? "" : b_2.t(93, "")))) {
                                            break nameCheck;
                                        }
                                    }
                                }
                                seed = b_2.s();
                                if (!contentString.contains(b_2.t(55, seed * 5 % seed == 0 ? "" : b_2.t(104, "")))) {
                                    seed = b_2.s();
                                    if (!contentString.contains(b_2.t(989, seed * 5 % seed != 0 ? StringDecoder.decode(60, "") : ""))) {
                                        seed = b_2.s();
                                        if (!contentString.contains(b_2.t(179, seed * 4 % seed != 0 ? StringDecoder.decode(81, "") : ""))) {
                                            seed = b_2.s();
                                            b_2.t(83, seed * 5 % seed == 0 ? "" : b_2.t(1, ""));
                                            seed = b_2.s();
                                            b_2.t(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(33, ""));
                                            browsByte = array;
                                        }
                                    }
                                }
                            }
                            // An identity test, not a content comparison: it tells whether the
                            // fallback chose the raw array. Only converted output is trimmed and
                            // re-encoded; the raw fallback is sent byte for byte.
                            if (browsByte != array) {
                                browsByte = contentString.trim().getBytes();
                            }
                        } else {
                            // Files on disk, which covers fonts, app files and books outside the
                            // packaged local case. A false result streams the file as stored.
                            if (!shouldSkipRewrite(idx2, idx1)) {
                                seed = b_2.s();
                                b_2.t(-62, seed * 4 % seed != 0 ? b_2.t(69, "") : "");
                                seed = b_2.s();
                                b_2.t(799, seed * 4 % seed != 0 ? b_2.t(117, "") : "");

                                Response response = newChunkedResponse(Response.Status.OK, mimeTypeForFile, new FileInputStream(file));
                                seed = b_2.s();
                                response.addHeader(b_2.t(3, seed * 5 % seed != 0 ? b_2.t(41, "") : ""), "");
                                return response;
                            }
                            // For non-local books, names ending in one suffix are converted from
                            // the file path and sent without the marker checks or trimming below.
                            if (!localMode) {
                                String name = file.getName();
                                seed = b_2.s();
                                if (name.endsWith(b_2.t(119, seed * 3 % seed != 0 ? StringDecoder.decode(109, "") : ""))) {
                                    browsByte = drmHelper.convertContent(drmKey, file.getAbsolutePath()).data;
                                    seed = b_2.s();
                                    b_2.t(56, seed * 4 % seed == 0 ? "" : StringDecoder.decode(47, ""));
                                    seed = b_2.s();
                                    b_2.t(162, seed * 5 % seed == 0 ? "" : b_2.t(51, ""));
                                    break build;
                                }
                            }

                            seed = b_2.s();
                            // Names containing one marker are read raw first, and text holding any
                            // of three markers is streamed without conversion.
                            if (idx2.contains(b_2.t(30, seed * 3 % seed == 0 ? "" : StringDecoder.decode(118, "")))) {
                                byte[] array = Compressor.readFile(file);
                                String string = new String(array);
                                seed = b_2.s();
                                boolean plain = string.contains(b_2.t(68, seed * 4 % seed == 0 ? "" : b_2.t(56, "")));
                                if (!plain) {
                                    seed = b_2.s();
                                    plain = string.contains(b_2.t(3, seed * 5 % seed == 0 ? "" : b_2.t(101, "")));
                                }
                                if (!plain) {
                                    seed = b_2.s();
                                    plain = string.contains(b_2.t(138, seed * 5 % seed == 0 ? "" : b_2.t(116, "")));
                                }
                                if (plain) {
                                    Response response = newChunkedResponse(Response.Status.OK, mimeTypeForFile, new FileInputStream(file));
                                    seed = b_2.s();
                                    response.addHeader(b_2.t(34, seed * 5 % seed != 0 ? b_2.t(8, "") : ""), "");
                                    return response;
                                }
                            }

                            // Every remaining file is converted from its path. The checks below
                            // mirror the archive branch, but here the raw fallback is read as text
                            // and trimmed like converted output.
                            byte[] decrypted = drmHelper.convertContent(drmKey, file.getAbsolutePath()).data;
                            String string = new String(decrypted);
                            String name = file.getName();
                            seed = b_2.s();
                            rawFallback:
                            {
                                nameCheck:
                                {
                                    if (!name.contains(b_2.t(6, seed * 5 % seed != 0 ? StringDecoder.decode(47, "") : ""))) {
                                        name = file.getName();
                                        seed = b_2.s();
                                        if (!name.contains(b_2.t(8, seed * 4 % seed != 0 ? b_2.t(5, "") : ""))) {
                                            name = file.getName();
                                            seed = b_2.s();
                                            if (!name.contains(b_2.t(1025, seed * 3 % seed != 0 ? b_2.t(89, "") : ""))) {
                                                break nameCheck;
                                            }
                                        }
                                    }
                                    seed = b_2.s();
                                    if (!string.contains(b_2.t(-35, seed * 4 % seed == 0 ? "" : b_2.t(81, "")))) {
                                        seed = b_2.s();
                                        if (!string.contains(b_2.t(2109, seed * 2 % seed != 0 ? StringDecoder.decode(42, "") : ""))) {
                                            seed = b_2.s();
                                            if (!string.contains(b_2.t(6, seed * 5 % seed != 0 ? StringDecoder.decode(82, "") : ""))) {
                                                // Decrypted content lacks the expected markers: serve the file as stored
                                                string = new String(Compressor.readFile(file));
                                                seed = b_2.s();
                                                b_2.t(4, seed * 5 % seed != 0 ? StringDecoder.decode(20, "") : "");
                                                seed = b_2.s();
                                                b_2.t(38, seed * 4 % seed != 0 ? b_2.t(114, "") : "");
                                                file.getName();
                                                seed = b_2.s();
                                                b_2.t(94, seed * 4 % seed == 0 ? "" : b_2.t(50, ""));
                                                break rawFallback;
                                            }
                                        }
                                    }
                                }
                                seed = b_2.s();
                                b_2.t(1739, seed * 5 % seed != 0 ? b_2.t(82, "") : "");
                                seed = b_2.s();
                                b_2.t(203, seed * 4 % seed == 0 ? "" : StringDecoder.decode(4, ""));
                            }
                            // Both outcomes are trimmed, so leading and trailing whitespace of
                            // these files is not sent to the client.
                            browsByte = string.trim().getBytes();
                        }
                    }
                }

                seed = b_2.s();
                b_2.t(189, seed * 2 % seed == 0 ? "" : StringDecoder.decode(88, ""));
                seed = b_2.s();
                b_2.t(989, seed * 3 % seed != 0 ? b_2.t(71, "") : "");
                file.getName();
                seed = b_2.s();
                b_2.t(115, seed * 4 % seed == 0 ? "" : StringDecoder.decode(112, ""));
                int decrypted_len = browsByte.length;
                seed = b_2.s();
                b_2.t(6, seed * 4 % seed == 0 ? "" : StringDecoder.decode(29, ""));
                seed = b_2.s();
                b_2.t(5, seed * 4 % seed == 0 ? "" : b_2.t(37, ""));

                seed = b_2.s();
                // Types containing one marker honour a range parameter through the byte-based
                // helpers. All others are sent chunked, with an explicit length header equal to
                // browsByte.length.
                if (mimeTypeForFile.contains(b_2.t(40, seed * 3 % seed != 0 ? b_2.t(112, "") : ""))) {
                    seed = b_2.s();
                    b_2.t(6, seed * 5 % seed != 0 ? StringDecoder.decode(17, "") : "");
                    seed = b_2.s();
                    b_2.t(441, seed * 2 % seed != 0 ? StringDecoder.decode(109, "") : "");
                    String rangeHeaderVal = null;
                    for (String key : params.keySet()) {
                        seed = b_2.s();
                        if (b_2.t(5, seed * 3 % seed == 0 ? "" : b_2.t(95, "")).equals(key)) {
                            rangeHeaderVal = params.get(key);
                        }
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        seed = b_2.s();
                        b_2.t(4, seed * 2 % seed == 0 ? "" : b_2.t(92, ""));
                        seed = b_2.s();
                        b_2.t(32, seed * 3 % seed == 0 ? "" : b_2.t(86, ""));
                        if (rangeHeaderVal == null) {
                            ret = okBytesResponse(mimeTypeForFile, browsByte);
                        } else {
                            ret = partialBytesResponse(mimeTypeForFile, rangeHeaderVal, browsByte);
                        }
                    } catch (IOException ioe) {
                        seed = b_2.s();
                        b_2.t(3, seed * 5 % seed == 0 ? "" : b_2.t(61, ""));
                        seed = b_2.s();
                        b_2.t(6, seed * 3 % seed == 0 ? "" : b_2.t(126, ""));
                    }
                } else {
                    ret = newStreamResponse(Response.Status.OK, mimeTypeForFile, new ByteArrayInputStream(browsByte));
                    seed = b_2.s();
                    ret.addHeader(b_2.t(76, seed * 2 % seed != 0 ? b_2.t(37, "") : ""), String.valueOf(browsByte.length));
                }
                seed = b_2.s();
                // One more header is added to every reply built in this stage.
                ret.addHeader(b_2.t(549, seed * 5 % seed != 0 ? StringDecoder.decode(29, "") : ""), "");
                return ret;
            } catch (Exception ioe) {
                // Any exception, such as a malformed range number, a missing reader, a null helper
                // or an archive failure, is printed, and the request falls through to 404.
                ioe.printStackTrace();
            } catch (Error ioe) {
                // Errors are caught as well, so an OutOfMemoryError from reading a large file
                // whole also ends as 404.
                ioe.printStackTrace();
            }
        }

        // Reached when the file is missing and the book is not packaged, or after a caught
        // failure.
        return notFoundResponse();
    }

    private static boolean hasParentSegment(String path) {
        // Splits on '/' and compares each trimmed segment with "..". a/../b and a/ .. /b are
        // rejected, while a/..b passes. Consecutive slashes produce empty segments, which never
        // match.
        for (String segment : path.split("/")) {
            if ("..".equals(segment.trim())) {
                return true;
            }
        }
        return false;
    }

    public final void setDrmHelper(AbstractDRMHelper drmHelper) {
        // Replaces the helper used by every later conversion in serveResource.
        this.drmHelper = drmHelper;
    }

    public final void setRootDir(String rootDir) {
        // Read on each request, so a change takes effect with the next request.
        this.rootDir = rootDir;
    }

    public final void setEpubSource(boolean packaged, String zipPath, String resourcePrefix, Asset epubAsset) {
        // These four values travel together. packaged and zipPath select archive-backed serving,
        // resourcePrefix locates the entry name in the URI, and epubAsset supplies the cached file
        // for the one special name.
        this.packaged = packaged;
        this.zipPath = zipPath;
        this.resourcePrefix = resourcePrefix;
        this.epubAsset = epubAsset;
    }

    public final void setFontFaces(ArrayList<FontFace> fontFaces) {
        // The list is stored by reference, not copied, so later changes made by the caller are
        // seen by the font lookup. A null list makes every request that reaches the font loop
        // throw, because that loop runs before the try block.
        this.fontFaces = fontFaces;
    }
}
