/*
 * Runs a small embedded HTTP server, built on NanoHTTPD, that answers requests from local storage,
 * from a Glide image load or from the app's assets. The constructor fills an
 * extension-to-MIME-type map once. serve then normalizes each request path and picks a source
 * through prefix and substring checks. It wraps the bytes with buildResponse, while textResponse
 * and notFoundResponse produce the error replies. getMimeType reads the shared map for every
 * successful branch, and the requestManager and activityRef fields must be set before image or
 * asset paths are requested, or those requests end in a 404.
 */
package app.resource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.graphics.Bitmap;

import app.drm.loader.ItemArrayList;
import app.drm.loader.MimeTypeMap;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;
import decoder.StringDecoder;
import app.server.Compressor;
import fi.iki.elonen.NanoHTTPD;
import util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of NanoHTTPD whose only override is serve; one instance holds the MIME map plus the
 * references serve needs for its image and asset branches.
 */
public final class LocalResourceHandler extends NanoHTTPD {

    public static LocalResourceHandler instance;
    /**
     * getMimeType looks keys up with the lower-cased text after the last dot, so only lower-case
     * keys without a dot can ever match; entries are added only in the constructor.
     */
    public final MimeTypeMap mimeTypes;
    /**
     * Glide manager for the image branch of serve; it must be assigned before such a request, or
     * the resulting exception is caught and the reply is a 404.
     */
    public RequestManager requestManager;
    /**
     * Holds the Activity whose AssetManager supplies the asset branch; being weak it can be
     * cleared, and a null or non-Activity referent throws inside the try of serve, giving a 404.
     */
    public WeakReference activityRef;
    public final boolean initialized = true;

    /**
     * Binds the server and builds the MIME table once, so later lookups only read it.
     */
    public LocalResourceHandler(String rootDir) {
        // NanoHTTPD's two-argument constructor takes a hostname and a port, so rootDir becomes the
        // bind address and the server listens on port 7859; start() is not called here.
        super(rootDir, 7859);
        int seed = b_2.s();
        b_2.t(83, seed * 3 % seed != 0 ? StringDecoder.decode(38, "") : "");
        AbstractCollection allResourcePath = new ItemArrayList();
        seed = b_2.s();
        allResourcePath.add(b_2.t(54, seed * 5 % seed != 0 ? b_2.t(70, "") : ""));
        seed = b_2.s();
        allResourcePath.add(b_2.t(-20, seed * 2 % seed != 0 ? StringDecoder.decode(51, "") : ""));
        // Extension to MIME type table used by getMimeType.
        MimeTypeMap defaultMimeType = new MimeTypeMap();
        seed = StringDecoder.seed();
        String extension = StringDecoder.decode(125, seed * 4 % seed != 0 ? b_2.t(110, "") : "");
        seed = StringDecoder.seed();
        // The map and the decoded extension are handed to StringUtils.putDecoded, whose int return
        // becomes check and drives the conditional of the next decode.
        int check = StringUtils.putDecoded(seed * 5 % seed != 0 ? b_2.t(80, "") : "", 107, defaultMimeType, extension);
        // If putDecoded ever returned zero, check * 5 % check would throw ArithmeticException and
        // construction would fail.
        extension = StringDecoder.decode(48, check * 5 % check != 0 ? b_2.t(31, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 2 % seed == 0 ? "" : StringDecoder.decode(66, ""), 17, defaultMimeType, extension);
        extension = StringDecoder.decode(4, check * 3 % check != 0 ? StringDecoder.decode(25, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 2 % seed != 0 ? StringDecoder.decode(61, "") : "", 851, defaultMimeType, extension);
        extension = StringDecoder.decode(13, check * 4 % check != 0 ? b_2.t(48, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 2 % seed != 0 ? b_2.t(120, "") : "", 1911, defaultMimeType, extension);
        extension = StringDecoder.decode(2601, check * 3 % check != 0 ? StringDecoder.decode(117, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed != 0 ? StringDecoder.decode(73, "") : "", 4, defaultMimeType, extension);
        extension = StringDecoder.decode(435, check * 2 % check != 0 ? StringDecoder.decode(66, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 5 % seed == 0 ? "" : b_2.t(118, ""), 6, defaultMimeType, extension);
        extension = StringDecoder.decode(5, check * 4 % check == 0 ? "" : b_2.t(20, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed != 0 ? StringDecoder.decode(75, "") : "", 145, defaultMimeType, extension);
        extension = StringDecoder.decode(3, check * 4 % check == 0 ? "" : b_2.t(6, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 5 % seed != 0 ? b_2.t(29, "") : "", 30, defaultMimeType, extension);
        extension = StringDecoder.decode(13, check * 3 % check != 0 ? b_2.t(15, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 3 % seed == 0 ? "" : StringDecoder.decode(54, ""), 6, defaultMimeType, extension);
        extension = StringDecoder.decode(315, check * 4 % check == 0 ? "" : b_2.t(15, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 5 % seed == 0 ? "" : StringDecoder.decode(34, ""), -6, defaultMimeType, extension);
        extension = StringDecoder.decode(5, check * 3 % check != 0 ? StringDecoder.decode(4, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed != 0 ? b_2.t(120, "") : "", 6, defaultMimeType, extension);
        extension = StringDecoder.decode(148, check * 3 % check == 0 ? "" : StringDecoder.decode(51, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed == 0 ? "" : b_2.t(125, ""), 129, defaultMimeType, extension);
        extension = StringDecoder.decode(73, check * 2 % check != 0 ? b_2.t(97, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 5 % seed != 0 ? b_2.t(98, "") : "", 2565, defaultMimeType, extension);
        extension = StringDecoder.decode(4, check * 4 % check != 0 ? b_2.t(17, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 3 % seed != 0 ? StringDecoder.decode(97, "") : "", 4, defaultMimeType, extension);
        extension = StringDecoder.decode(561, check * 4 % check == 0 ? "" : StringDecoder.decode(80, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 5 % seed == 0 ? "" : StringDecoder.decode(58, ""), -108, defaultMimeType, extension);
        extension = StringDecoder.decode(341, check * 5 % check != 0 ? b_2.t(49, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed == 0 ? "" : b_2.t(8, ""), 4, defaultMimeType, extension);
        extension = StringDecoder.decode(15, check * 4 % check != 0 ? b_2.t(94, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 3 % seed == 0 ? "" : b_2.t(51, ""), -66, defaultMimeType, extension);
        extension = StringDecoder.decode(183, check * 2 % check != 0 ? StringDecoder.decode(23, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 2 % seed != 0 ? StringDecoder.decode(81, "") : "", 43, defaultMimeType, extension);
        extension = StringDecoder.decode(4, check * 5 % check == 0 ? "" : b_2.t(45, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed == 0 ? "" : StringDecoder.decode(40, ""), 567, defaultMimeType, extension);
        extension = StringDecoder.decode(5, check * 5 % check != 0 ? b_2.t(80, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed == 0 ? "" : b_2.t(15, ""), 423, defaultMimeType, extension);
        extension = StringDecoder.decode(1911, check * 2 % check != 0 ? StringDecoder.decode(77, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed == 0 ? "" : StringDecoder.decode(112, ""), 5, defaultMimeType, extension);
        extension = StringDecoder.decode(111, check * 4 % check == 0 ? "" : b_2.t(13, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed == 0 ? "" : StringDecoder.decode(37, ""), 4, defaultMimeType, extension);
        extension = StringDecoder.decode(-39, check * 2 % check == 0 ? "" : b_2.t(121, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 2 % seed == 0 ? "" : StringDecoder.decode(52, ""), 95, defaultMimeType, extension);
        extension = StringDecoder.decode(72, check * 3 % check == 0 ? "" : StringDecoder.decode(72, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 3 % seed == 0 ? "" : StringDecoder.decode(48, ""), 3721, defaultMimeType, extension);
        extension = StringDecoder.decode(171, check * 5 % check != 0 ? b_2.t(98, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 3 % seed != 0 ? b_2.t(42, "") : "", 1035, defaultMimeType, extension);
        extension = StringDecoder.decode(4, check * 5 % check == 0 ? "" : b_2.t(50, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 4 % seed != 0 ? StringDecoder.decode(94, "") : "", 667, defaultMimeType, extension);
        extension = StringDecoder.decode(31, check * 5 % check == 0 ? "" : StringDecoder.decode(61, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 2 % seed == 0 ? "" : b_2.t(76, ""), 6, defaultMimeType, extension);
        extension = StringDecoder.decode(5, check * 4 % check != 0 ? b_2.t(12, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 3 % seed != 0 ? StringDecoder.decode(108, "") : "", 429, defaultMimeType, extension);
        extension = StringDecoder.decode(107, check * 5 % check != 0 ? StringDecoder.decode(50, "") : "");
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 3 % seed == 0 ? "" : b_2.t(5, ""), 51, defaultMimeType, extension);
        extension = StringDecoder.decode(121, check * 4 % check == 0 ? "" : StringDecoder.decode(25, ""));
        seed = StringDecoder.seed();
        check = StringUtils.putDecoded(seed * 2 % seed == 0 ? "" : StringDecoder.decode(108, ""), 106, defaultMimeType, extension);
        extension = StringDecoder.decode(4, check * 5 % check == 0 ? "" : StringDecoder.decode(45, ""));
        seed = StringDecoder.seed();
        // The final extension is stored with a plain put rather than through putDecoded.
        defaultMimeType.put(extension, StringDecoder.decode(131, seed * 4 % seed == 0 ? "" : b_2.t(56, "")));
        // Published through the final field only after every entry is in place.
        mimeTypes = defaultMimeType;
        seed = b_2.s();
        b_2.t(101, seed * 4 % seed != 0 ? b_2.t(1, "") : "");
        new HashMap<>();
    }

    /**
     * Sends the body with chunked transfer encoding and adds one fixed header; callers that know
     * the size add a length header themselves afterwards.
     */
    public static Response buildResponse(Response.Status status, String mimeType, ByteArrayInputStream inputStream) {
        Response response = newChunkedResponse(status, mimeType, inputStream);
        int seed = b_2.s();
        String headerName = b_2.t(5, seed * 5 % seed == 0 ? "" : StringDecoder.decode(51, ""));
        seed = b_2.s();
        response.addHeader(headerName, b_2.t(143, seed * 4 % seed != 0 ? b_2.t(30, "") : ""));
        return response;
    }

    /**
     * Fixed-length variant for text bodies, used for the 403 and 404 replies, with its own fixed
     * header added before returning.
     */
    public static Response textResponse(Response.Status status, String mimeType, String content) {
        Response response = newFixedLengthResponse(status, mimeType, content);
        int seed = StringDecoder.seed();
        String headerName = StringDecoder.decode(95, seed * 4 % seed != 0 ? b_2.t(100, "") : "");
        seed = StringDecoder.seed();
        response.addHeader(headerName, StringDecoder.decode(15, seed * 4 % seed == 0 ? "" : b_2.t(75, "")));
        return response;
    }

    /**
     * 404 reply with a decoded type and body; serve returns it for one reserved path and for every
     * failure caught in its try.
     */
    public static Response notFoundResponse() {
        int seed = StringDecoder.seed();
        String mimeType = StringDecoder.decode(162, seed * 2 % seed != 0 ? StringDecoder.decode(68, "") : "");
        seed = StringDecoder.seed();
        return textResponse(Response.Status.NOT_FOUND, mimeType, StringDecoder.decode(775, seed * 4 % seed != 0 ? StringDecoder.decode(38, "") : ""));
    }

    /**
     * Handles each request in order: a prefix branch reading an absolute file, then query
     * stripping and refusal checks, a reserved 404 path, the files-directory or Glide image
     * branch, and finally the asset branch, with any failure in the last three turned into a 404.
     */
    @Override
    public final Response serve(IHTTPSession httpRequest) {
        Map headers = httpRequest.getHeaders();
        Map params = httpRequest.getParms();
        String path = httpRequest.getUri();
        // Diagnostic dump of the method, path, each header and each parameter to standard output,
        // taken only when initialized is false.
        if (!this.initialized) {
            PrintStream out = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(httpRequest.getMethod());
            int logSeed = b_2.s();
            int logCheck = StringUtils.appendText(logSeed * 3 % logSeed != 0 ? b_2.t(79, "") : "", 1113, sb, path);
            out.println(sb.append(b_2.t(5, logCheck * 4 % logCheck == 0 ? "" : StringDecoder.decode(110, ""))).toString());
            for (String key : (Set<String>) headers.keySet()) {
                PrintStream printStream = System.out;
                StringBuilder headerLine = new StringBuilder();
                int lineSeed = b_2.s();
                int lineCheck = StringUtils.appendText(lineSeed * 5 % lineSeed == 0 ? "" : b_2.t(83, ""), 50, headerLine, key);
                printStream.println(headerLine.append(b_2.t(567, lineCheck * 5 % lineCheck == 0 ? "" : b_2.t(93, ""))).append((String) headers.get(key)).append("").toString());
            }
            for (String key : (Set<String>) params.keySet()) {
                PrintStream printStream = System.out;
                StringBuilder paramLine = new StringBuilder();
                int lineSeed = b_2.s();
                int lineCheck = StringUtils.appendText(lineSeed * 2 % lineSeed != 0 ? StringDecoder.decode(57, "") : "", 2679, paramLine, key);
                printStream.println(paramLine.append(b_2.t(126, lineCheck * 3 % lineCheck != 0 ? b_2.t(64, "") : "")).append((String) params.get(key)).append("").toString());
            }
        }
        Collections.unmodifiableMap(headers);
        // Trims whitespace and turns the platform separator into '/', so the prefix, suffix and
        // contains checks below all compare against one form; for example " /a/b.png " becomes
        // "/a/b.png".
        String fixedPath = path.trim().replace(File.separatorChar, '/');
        int seed = StringDecoder.seed();
        Response response = null;
        // Paths with this prefix are read straight from the file system as an absolute path,
        // before the query string is removed and before the refusal checks run; this branch sits
        // outside the try, so an exception from Compressor.readBytes leaves serve instead of
        // becoming a 404.
        if (fixedPath.startsWith(StringDecoder.decode(481, seed * 4 % seed != 0 ? StringDecoder.decode(12, "") : ""))) {
            byte[] bytes = Compressor.readBytes(new File(fixedPath));
            String mimeType = getMimeType(fixedPath);
            response = buildResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(bytes));
            seed = StringDecoder.seed();
            // The length header carries the number of bytes actually read; the next header is
            // added with an empty value.
            response.addHeader(StringDecoder.decode(66, seed * 3 % seed == 0 ? "" : b_2.t(102, "")), "" + bytes.length);
            seed = StringDecoder.seed();
            response.addHeader(StringDecoder.decode(84, seed * 4 % seed != 0 ? StringDecoder.decode(77, "") : ""), "");
        } else {
            // Char code 63 is '?', so "/a.png?v=2" becomes "/a.png" and the query no longer
            // affects the extension seen by getMimeType.
            if (fixedPath.indexOf(63) >= 0) {
                fixedPath = fixedPath.substring(0, fixedPath.indexOf(63));
            }
            // Paths matching any of these checks are refused.
            if (fixedPath.startsWith(StringDecoder.decode(99, (seed = StringDecoder.seed()) * 4 % seed != 0 ? StringDecoder.decode(55, "") : ""))
                    || fixedPath.endsWith(StringDecoder.decode(1053, (seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(89, "")))
                    || fixedPath.contains(StringDecoder.decode(3, (seed = StringDecoder.seed()) * 3 % seed != 0 ? StringDecoder.decode(32, "") : ""))) {
                // The 403 body comes from StringUtils.appendToString given a decoded message and
                // an empty builder, and is sent through textResponse with a decoded plain type.
                seed = StringDecoder.seed();
                String message = StringDecoder.decode(236, seed * 5 % seed == 0 ? "" : StringDecoder.decode(30, ""));
                seed = b_2.s();
                String plainType = b_2.t(9, seed * 3 % seed != 0 ? StringDecoder.decode(101, "") : "");
                StringBuilder forbiddenText = new StringBuilder();
                seed = b_2.s();
                return textResponse(Response.Status.FORBIDDEN, plainType, StringUtils.appendToString(1363, seed * 2 % seed != 0 ? StringDecoder.decode(117, "") : "", forbiddenText, message));
            }
            // Resolved before the source is chosen, so the file, image and asset replies all share
            // this type.
            String mimeType = getMimeType(fixedPath);
            seed = StringDecoder.seed();
            // One exact path is answered with 404 without opening any source.
            if (fixedPath.equals(StringDecoder.decode(-55, seed * 5 % seed != 0 ? b_2.t(40, "") : ""))) {
                return notFoundResponse();
            }
            // Holds whatever the try throws, Exception or Error alike, so even an OutOfMemoryError
            // while decoding a large image ends in the stack trace and 404 below.
            Throwable error;
            try {
                // Paths containing neither marker are served from under AppConfig.filesDirPath; a
                // path containing either marker goes to the asset branch instead.
                if (!fixedPath.contains(StringDecoder.decode(150, (seed = StringDecoder.seed()) * 3 % seed != 0 ? b_2.t(5, "") : ""))
                        && !fixedPath.contains(StringDecoder.decode(4, (seed = StringDecoder.seed()) * 4 % seed != 0 ? b_2.t(105, "") : ""))) {
                    // The File is built before the image test, but only the non-image path opens
                    // it.
                    File file = new File(AppConfig.filesDirPath + StringDecoder.decode(110, (seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode(27, "")) + fixedPath);
                    seed = StringDecoder.seed();
                    // Image paths skip the local file and hand a part of the path to Glide.
                    boolean isImage = fixedPath.contains(StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(55, "")));
                    String blank = "";
                    if (isImage) {
                        seed = StringDecoder.seed();
                        int index = fixedPath.indexOf(StringDecoder.decode(153, seed * 3 % seed != 0 ? StringDecoder.decode(92, "") : ""));
                        seed = StringDecoder.seed();
                        // Only the text after the marker found by indexOf, not the whole path,
                        // becomes the model passed to Glide's load.
                        String imageName = fixedPath.substring(index + StringDecoder.decode(33, seed * 3 % seed == 0 ? "" : b_2.t(21, "")).length());
                        // Loads the image through Glide, waits for it and re-encodes it as JPEG.
                        RequestBuilder imageRequest = requestManager.asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(imageName);
                        // submit().get() blocks this request thread until Glide finishes; a failed
                        // load surfaces as an ExecutionException, which the catch turns into a
                        // 404.
                        Bitmap bitmap = (Bitmap) imageRequest.submit().get();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Re-encodes at quality 100, and the length header below uses the size of
                        // this encoded output, not the size of any source file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byte[] imageBytes = byteArrayOutputStream.toByteArray();
                        response = buildResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(imageBytes));
                        seed = StringDecoder.seed();
                        response.addHeader(StringDecoder.decode(5, seed * 4 % seed != 0 ? StringDecoder.decode(20, "") : ""), "" + imageBytes.length);
                        seed = StringDecoder.seed();
                        response.addHeader(StringDecoder.decode(4, seed * 3 % seed != 0 ? StringDecoder.decode(52, "") : blank), "");
                        return response;
                    }
                    // A missing file throws FileNotFoundException here, which the catch turns into
                    // a 404.
                    FileInputStream fileInputStream = new FileInputStream(file);
                    // The buffer is sized from available(), and the same count is sent as the
                    // length header.
                    int available = fileInputStream.available();
                    byte[] fileBytes = new byte[available];
                    fileInputStream.read(fileBytes);
                    fileInputStream.close();
                    response = buildResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(fileBytes));
                    seed = StringDecoder.seed();
                    response.addHeader(StringDecoder.decode(1517, seed * 2 % seed == 0 ? "" : b_2.t(27, "")), "" + available);
                    seed = StringDecoder.seed();
                    response.addHeader(StringDecoder.decode(4, seed * 3 % seed != 0 ? StringDecoder.decode(120, "") : blank), "");
                    return response;
                }
                String assetName = fixedPath.substring(fixedPath.lastIndexOf("") + 1);
                seed = StringDecoder.seed();
                StringDecoder.decode(-73, seed * 3 % seed == 0 ? "" : StringDecoder.decode(126, ""));
                seed = StringDecoder.seed();
                StringDecoder.decode(-33, seed * 2 % seed == 0 ? "" : StringDecoder.decode(120, ""));
                // Opens the name through the Activity's AssetManager and reads it whole in the
                // same way as the local-file branch, with available() giving both the buffer size
                // and the length header.
                InputStream assetStream = ((Activity) activityRef.get()).getAssets().open(assetName);
                int available = assetStream.available();
                seed = StringDecoder.seed();
                StringDecoder.decode(1081, seed * 2 % seed != 0 ? b_2.t(65, "") : "");
                seed = StringDecoder.seed();
                StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : StringDecoder.decode(27, ""));
                seed = StringDecoder.seed();
                StringDecoder.decode(225, seed * 2 % seed == 0 ? "" : StringDecoder.decode(59, ""));
                byte[] assetBytes = new byte[available];
                assetStream.read(assetBytes);
                assetStream.close();
                response = buildResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(assetBytes));
                seed = StringDecoder.seed();
                response.addHeader(StringDecoder.decode(17, seed * 3 % seed != 0 ? b_2.t(63, "") : ""), "" + available);
                seed = StringDecoder.seed();
                response.addHeader(StringDecoder.decode(377, seed * 2 % seed != 0 ? StringDecoder.decode(41, "") : ""), "");
                return response;
            } catch (Exception e) {
                error = e;
            } catch (Error e) {
                error = e;
            }
            // Every failure inside the try logs its stack trace here and answers with the shared
            // 404 reply.
            error.printStackTrace();
            return notFoundResponse();
        }
        // Reached only from the prefix branch, since every path through the else branch returns
        // inside it.
        return response;
    }

    /**
     * Looks up the text after the last dot, lower-cased, in mimeTypes. For example, "/img/a.PNG"
     * has its last dot at index 6, so "PNG" becomes "png" for the lookup. A path without a dot, or
     * one whose last dot sits in a directory name, such as "/v1.2/file" giving "2/file", finds no
     * entry and takes the decoded default.
     */
    public final String getMimeType(String fixedPath) {
        int dotIndex = fixedPath.lastIndexOf('.');
        String mimeType;
        if (dotIndex >= 0) {
            // Steps past the dot itself, so a path ending in a dot looks up an empty extension and
            // falls back to the default.
            dotIndex++;
            String extension = fixedPath.substring(dotIndex).toLowerCase();
            mimeType = (String) mimeTypes.get(extension);
        } else {
            mimeType = null;
        }
        // Falls back to a default type for unknown extensions.
        if (mimeType == null) {
            int seed = StringDecoder.seed();
            mimeType = StringDecoder.decode(6, seed * 5 % seed != 0 ? StringDecoder.decode(57, "") : "");
        }
        return mimeType;
    }
}
