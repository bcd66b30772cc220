/*
 * Serves book resources over local HTTP by extending NanoHTTPD: serve optionally prints each
 * request, then passes the URI and a read-only view of the headers to resolveResource.
 * resolveResource strips the query string and refuses paths that carry fixed forbidden texts. It
 * maps the rest to one of these sources: a file under rootDir, a file in the app files directory,
 * a font under external storage, an entry of a ZIP container, or a page generated by
 * EpubContentReader. Content that needsDecrypt marks as protected passes through drmHelper with
 * drmKey before it is sent, while other content is streamed unchanged, and some types honour a
 * Range header. The package-private fields rootDir, drmHelper, drmKey, contentPrefix, archivePath,
 * cacheAll and unlocked are read here, but only unlocked is assigned in this class, by reset,
 * which also leaves archived mode and drops the cached parser.
 */
package com.ralrelix.frontepub;

import android.os.Environment;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.epub.FontFace;
import com.radaee.util.c_2;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class EpubResourceServer extends NanoHTTPD
{
    /**
     * Base directory for the first guess at the target file: a request path is resolved relative
     * to it before any redirect to the files directory, external storage or an archive replaces
     * that guess.
     */
    String rootDir;
    /**
     * Performs both decryption calls: convertData on bytes read from the archive, and
     * convertContent on a file path in the disk branch. Only reached when needsDecrypt returns
     * true for the request.
     */
    AbstractDRMHelper drmHelper;
    /**
     * Key passed unchanged to every drmHelper call, so archive entries and disk files are decoded
     * with the same key.
     */
    String drmKey;
    
    /**
     * Public mutable list filled with two entries when the server is built; callers can read or
     * change it directly.
     */
    public final List<String> excludedPaths;
    
    
    static EpubResourceServer instance;
    /**
     * Lowercase file extension to MIME type. resolveResource takes the text after the last dot of
     * the request path, lowercases it, and looks it up here; a missing extension or a missing key
     * falls back to a fixed default type. Because this is a HashMap, a later put with an equal key
     * replaces the earlier value.
     */
    private final Map<String, String> mimeTypes;
    
    /**
     * Selects the container branch in resolveResource: the path is split into a container file and
     * an entry path, and content comes from a ZIP entry or from contentParser. reset sets it to
     * false.
     */
    private boolean archived;
    /**
     * Prefix a request path must start with, in archived mode, before it is treated as a path
     * inside a book container; any other path is served as a plain file.
     */
    private String mountPrefix;
    /**
     * Chooses between the two archived sub-modes: when it equals the literal, the container is
     * read as a ZIP, and otherwise resId selects a generated page from contentParser.
     */
    private String subPath;
    /**
     * Passed to contentParser's render and renderToc so the generated markup can refer to
     * resources relative to this path.
     */
    private String resourcePath;
    private Map<String, b.a.a.c_2> cache;
    /**
     * Parser shared between requests: one resId creates and parses it, and later resIds reuse it
     * for page text, rendering and the table of contents. reset clears it. Requests that need it
     * while it is null fail and end in a 404 through the outer exception handler.
     */
    private EpubContentReader contentParser;
    /**
     * Font descriptions checked when a request names a font file; the first face whose URL
     * contains the requested file name redirects the request to external storage. While the list
     * is empty, font requests are never redirected.
     */
    private List<FontFace> fontFaces;
    /**
     * Built once in the constructor and fixed for the server's life.
     */
    public final String defaultName;
    private final String versionTag;
    /**
     * Text in the request path that marks where book content begins. The archived space rewrite
     * prepends it, and the archive branch cuts the path just after it to build the ZIP entry name.
     */
    String contentPrefix;
    /**
     * When true, serve skips printing the method, URI, headers and parameters of each request.
     */
    private final boolean quiet;
    /**
     * Widens the set of paths needsDecrypt treats as plain, enables the archive branch together
     * with cacheAll, and, while false, sends files with one name suffix straight through
     * convertContent without the markup check.
     */
    boolean unlocked;
    /**
     * ZIP file opened for every request handled by the archive branch; entries are looked up by a
     * name derived from the request path.
     */
    String archivePath;
    
    /**
     * Lets a request go on even when no regular file exists at the target path, which the archive
     * branch needs because its content never lives on disk. It also gates that branch.
     */
    boolean cacheAll;
    
    /**
     * Sets up the fixed tables and empty collections; host and port go straight to NanoHTTPD, and
     * the server starts with no parser, no font faces and an empty cache.
     */
    EpubResourceServer(String host, int port, boolean quiet) {
        super(host, port);
        int seed = c_2.a();
        this.defaultName = c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(72, ""), 4);
        // Filled inside an instance initializer of an anonymous subclass, so the two entries are
        // present as soon as the constructor returns.
        this.excludedPaths = new ArrayList<String>() {
            {
                int ss = FirebaseInstanceId$1.subSequence();
                add(FirebaseInstanceId$1.subSequence(5, ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(116, "")));
                ss = FirebaseInstanceId$1.subSequence();
                add(FirebaseInstanceId$1.subSequence(-28, ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(93, "") : ""));
            }
        };
        // Each pair below builds an extension key and then puts its MIME type. The order matters
        // only where two keys are equal, in which case the later value is kept.
        this.mimeTypes = new HashMap<String, String>() {
            {
                int ss = c_2.a();
                String extension = c_2.a(ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(125, ""), 975);
                ss = c_2.a();
                put(extension, c_2.a(ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(39, "") : "", 143));

                ss = c_2.a();
                extension = c_2.a(ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(85, ""), 5);
                ss = c_2.a();
                put(extension, c_2.a(ss * 3 % ss == 0 ? "" : c_2.a("", 75), -46));

                ss = c_2.a();
                extension = c_2.a(ss * 3 % ss != 0 ? c_2.a("", 1) : "", 20);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss != 0 ? c_2.a("", 17) : "", 7));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss != 0 ? c_2.a("", 109) : "", 183);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(17, ""), -120));

                ss = c_2.a();
                extension = c_2.a(ss * 3 % ss == 0 ? "" : c_2.a("", 46), 133);
                ss = c_2.a();
                put(extension, c_2.a(ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(36, "") : "", 5));

                ss = c_2.a();
                extension = c_2.a(ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(106, ""), -45);
                ss = c_2.a();
                put(extension, c_2.a(ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(89, "") : "", -13));

                ss = c_2.a();
                extension = c_2.a(ss * 5 % ss == 0 ? "" : c_2.a("", 119), 116);
                ss = c_2.a();
                put(extension, c_2.a(ss * 2 % ss == 0 ? "" : c_2.a("", 87), 32));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(60, "") : "", 117);
                ss = c_2.a();
                put(extension, c_2.a(ss * 4 % ss == 0 ? "" : c_2.a("", 18), 6));

                ss = c_2.a();
                extension = c_2.a(ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(50, ""), 110);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss == 0 ? "" : c_2.a("", 75), 1));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(4, "") : "", 9);
                ss = c_2.a();
                put(extension, c_2.a(ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(26, "") : "", 86));

                ss = c_2.a();
                extension = c_2.a(ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(94, ""), 5);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "", 17));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss != 0 ? c_2.a("", 70) : "exp", 405);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss != 0 ? c_2.a("", 34) : "", 70));

                ss = c_2.a();
                extension = c_2.a(ss * 4 % ss != 0 ? c_2.a("", 11) : "", 33);
                ss = c_2.a();
                put(extension, c_2.a(ss * 2 % ss == 0 ? "" : c_2.a("", 51), 3));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(40, "") : "", 90);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(6, "") : "", 48));

                ss = c_2.a();
                extension = c_2.a(ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(80, ""), -58);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss == 0 ? "" : c_2.a("", 74), 4));

                ss = c_2.a();
                extension = c_2.a(ss * 3 % ss != 0 ? c_2.a("", 35) : "", 1155);
                ss = c_2.a();
                put(extension, c_2.a(ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(76, ""), 3));

                ss = c_2.a();
                extension = c_2.a(ss * 5 % ss == 0 ? "" : c_2.a("", 97), 3);
                ss = c_2.a();
                put(extension, c_2.a(ss * 4 % ss != 0 ? c_2.a("", 8) : "", -40));

                ss = c_2.a();
                extension = c_2.a(ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(40, ""), 6);
                ss = c_2.a();
                put(extension, c_2.a(ss * 4 % ss != 0 ? c_2.a("", 18) : "", 1287));

                ss = c_2.a();
                extension = c_2.a(ss * 5 % ss != 0 ? c_2.a("", 51) : "", 16);
                ss = c_2.a();
                put(extension, c_2.a(ss * 3 % ss != 0 ? c_2.a("", 43) : "", 56));

                ss = c_2.a();
                extension = c_2.a(ss * 5 % ss == 0 ? "" : c_2.a("", 83), 319);
                ss = c_2.a();
                put(extension, c_2.a(ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(106, "") : "", 3));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss != 0 ? c_2.a("", 62) : "", 177);
                ss = c_2.a();
                put(extension, c_2.a(ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(33, ""), 2501));

                ss = c_2.a();
                extension = c_2.a(ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(32, "") : "", 3);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(114, ""), 205));

                ss = c_2.a();
                extension = c_2.a(ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(91, "") : "", 45);
                ss = c_2.a();
                put(extension, c_2.a(ss * 3 % ss != 0 ? c_2.a("", 74) : "", 6));

                ss = c_2.a();
                extension = c_2.a(ss * 5 % ss == 0 ? "" : c_2.a("", 60), -51);
                ss = c_2.a();
                put(extension, c_2.a(ss * 4 % ss != 0 ? c_2.a("", 121) : "", 98));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(34, ""), 2009);
                ss = c_2.a();
                put(extension, c_2.a(ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""), -78));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss == 0 ? "" : c_2.a("", 117), 11);
                ss = c_2.a();
                put(extension, c_2.a(ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(21, "") : "", 5));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss == 0 ? "" : c_2.a("", 34), 224);
                ss = c_2.a();
                put(extension, c_2.a(ss * 3 % ss != 0 ? c_2.a("", 97) : "", 351));

                ss = c_2.a();
                extension = c_2.a(ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(30, ""), 1715);
                ss = c_2.a();
                put(extension, c_2.a(ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(33, "") : "", 174));

                ss = c_2.a();
                extension = c_2.a(ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(92, "") : "", 137);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss != 0 ? c_2.a("", 122) : "", -103));

                ss = c_2.a();
                extension = c_2.a(ss * 4 % ss == 0 ? "" : c_2.a("", 32), 105);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(126, "") : "", 51));

                ss = c_2.a();
                extension = c_2.a(ss * 5 % ss != 0 ? c_2.a("", 46) : "", 225);
                ss = c_2.a();
                put(extension, c_2.a(ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(83, "") : "", 76));
            }
        };
        seed = c_2.a();
        this.versionTag = c_2.a(seed * 2 % seed != 0 ? c_2.a("", 61) : "", 1887);
        // Starts empty on every new server.
        this.cache = new HashMap<>();
        // No parser exists until a request for the parse resource creates one in archived mode.
        this.contentParser = null;
        // Starts empty, so font redirection finds nothing until faces are present in the list.
        this.fontFaces = new ArrayList<>();
        this.quiet = quiet;
        seed = c_2.a();
        c_2.a(seed * 5 % seed != 0 ? c_2.a("", 61) : "", 6);
        seed = c_2.a();
        c_2.a(seed * 2 % seed != 0 ? c_2.a("", 31) : "", 6);
    }
    
    /**
     * Entry point NanoHTTPD calls for each request. Query parameters are only printed and play no
     * part in choosing the response; resolution uses the URI and the headers alone.
     */
    @Override
    public final Response serve(IHTTPSession session) {
        Map<String, String> headers = session.getHeaders();
        Map<String, String> parms = session.getParms();
        String uri = session.getUri();
        // The dump below prints one line for the request, one per header and one per parameter, in
        // map iteration order.
        if (!this.quiet) {
            StringBuilder builder = new StringBuilder().append(session.getMethod());
            int ss = FirebaseInstanceId$1.subSequence();
            StringBuilder line = builder.append(FirebaseInstanceId$1.subSequence(2205,
                    ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(20, ""))).append(uri);
            ss = FirebaseInstanceId$1.subSequence();
            System.out.println(line.append(FirebaseInstanceId$1.subSequence(15,
                    ss * 2 % ss != 0 ? c_2.a("", 36) : "")).toString());
            for (String key : headers.keySet()) {
                StringBuilder headerLine = new StringBuilder();
                ss = FirebaseInstanceId$1.subSequence();
                StringBuilder named = headerLine.append(FirebaseInstanceId$1.subSequence(148,
                        ss * 5 % ss != 0 ? c_2.a("", 41) : "")).append(key);
                ss = FirebaseInstanceId$1.subSequence();
                System.out.println(named.append(FirebaseInstanceId$1.subSequence(589,
                        ss * 3 % ss == 0 ? "" : c_2.a("", 12))).append(headers.get(key)).append("").toString());
            }
            for (String key : parms.keySet()) {
                StringBuilder parmLine = new StringBuilder();
                ss = FirebaseInstanceId$1.subSequence();
                StringBuilder named = parmLine.append(FirebaseInstanceId$1.subSequence(65,
                        ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(23, "") : "")).append(key);
                ss = FirebaseInstanceId$1.subSequence();
                System.out.println(named.append(FirebaseInstanceId$1.subSequence(1215,
                        ss * 2 % ss == 0 ? "" : c_2.a("", 83))).append(parms.get(key)).append("").toString());
            }
        }
        // The headers go on as an unmodifiable view, so resolveResource cannot change the
        // session's map while it scans for the range header.
        return this.resolveResource(Collections.unmodifiableMap(headers), uri);
    }
    
    /**
     * Maps one request path to a response. Forbidden patterns give 403 and unreadable or unmatched
     * targets give 404; the rest is served from disk, a ZIP or generated markup. bookId, entryPath
     * and resId are filled only by the archived branch and read later when the container is
     * opened. Any Exception or Error while building the body is printed and turned into a 404, so
     * a failing decrypt or a missing parser never reaches the client as a server error.
     */
    private Response resolveResource(Map<String, String> headers, String uri) {
        String bookId = "";
        String entryPath = "";
        String resId = "";
        // Uses forward slashes throughout, so the later prefix, suffix and substring checks see
        // one separator style whatever the platform separator is.
        String filePath = uri.trim().replace(File.separatorChar, '/');
        // 63 is the character code of the question mark, so everything from the first one on is
        // dropped; for example "/b/ch1.xhtml?x=1" becomes "/b/ch1.xhtml" before any file lookup.
        if (filePath.indexOf(63) >= 0) {
            filePath = filePath.substring(0, filePath.indexOf(63));
        }
        // The three tests that follow reject the path when it starts with, ends with or contains a
        // fixed text; failing any of them skips to the forbidden response at the end of this
        // method.
        int ss = FirebaseInstanceId$1.subSequence();
        if (!filePath.startsWith(FirebaseInstanceId$1.subSequence(6,
                ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(1, "")))) {
            ss = FirebaseInstanceId$1.subSequence();
            if (!filePath.endsWith(FirebaseInstanceId$1.subSequence(3599,
                    ss * 2 % ss == 0 ? "" : c_2.a("", 6)))) {
                ss = FirebaseInstanceId$1.subSequence();
                if (!filePath.contains(FirebaseInstanceId$1.subSequence(50,
                        ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(82, "") : ""))) {
                    // Default target, relative to rootDir; the branches below may replace it with
                    // an external-storage font, a files-directory file or a container file.
                    File targetFile = new File(this.rootDir, filePath);
                    ss = FirebaseInstanceId$1.subSequence();
                    // 1 when the request was mapped to a file outside the book folder
                    int redirected;
                    // Leaving this block sets redirected: the path contains one of four fixed
                    // texts (falls through to the files-directory redirect with 1), matches a font
                    // face (1), or takes the plain or archived route (0).
                    resolve: {
                        // If the path contains any of these four texts, control falls out of the
                        // nested ifs straight to the files-directory redirect after them.
                        if (!filePath.contains(FirebaseInstanceId$1.subSequence(-60,
                                ss * 5 % ss != 0 ? c_2.a("", 104) : ""))) {
                            ss = FirebaseInstanceId$1.subSequence();
                            if (!filePath.contains(FirebaseInstanceId$1.subSequence(63,
                                    ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(27, "")))) {
                                ss = FirebaseInstanceId$1.subSequence();
                                if (!filePath.contains(FirebaseInstanceId$1.subSequence(17,
                                        ss * 4 % ss != 0 ? c_2.a("", 86) : ""))) {
                                    ss = FirebaseInstanceId$1.subSequence();
                                    if (!filePath.contains(FirebaseInstanceId$1.subSequence(425,
                                            ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(13, "") : ""))) {
                                        // The two suffix tests compare the lowercased file name,
                                        // so they ignore the case of the request. A name with
                                        // either suffix skips the archived handling and goes to
                                        // the font loop.
                                        String lowerName = targetFile.getName().toLowerCase();
                                        ss = FirebaseInstanceId$1.subSequence();
                                        // Leaving this block with break skips the font loop and
                                        // lands on redirected = 0; falling off its end after an
                                        // unmatched font loop gives the same result.
                                        fonts: {
                                            if (!lowerName.endsWith(FirebaseInstanceId$1.subSequence(-24,
                                                    ss * 3 % ss != 0 ? c_2.a("", 125) : ""))) {
                                                String lowerName2 = targetFile.getName().toLowerCase();
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (!lowerName2.endsWith(FirebaseInstanceId$1.subSequence(79,
                                                        ss * 4 % ss == 0 ? "" : c_2.a("", 8)))) {
                                                    // Without archived mode, a non-font path leaves the
                                                    // fonts block and is later served from rootDir or
                                                    // the archive.
                                                    if (this.archived) {
                                                        // A path with an internal space is rewritten to
                                                        // start at contentPrefix: everything up to the
                                                        // marker and the five characters from it are
                                                        // dropped. For example, a marker at index 10 keeps
                                                        // the text from index 15 onward behind
                                                        // contentPrefix.
                                                        if (filePath.trim().contains(" ")) {
                                                            ss = FirebaseInstanceId$1.subSequence();
                                                            int markerIndex = filePath.indexOf(FirebaseInstanceId$1.subSequence(-40,
                                                                    ss * 4 % ss == 0 ? "" : c_2.a("", 10)));
                                                            // Index 0 is excluded, so a marker at the very start
                                                            // leaves the path unchanged.
                                                            if (markerIndex > 0) {
                                                                filePath = this.contentPrefix + filePath.substring(markerIndex + 5, filePath.length());
                                                            }
                                                        }
                                                        // Only paths under mountPrefix are treated as inside
                                                        // a container; the others end resolution with
                                                        // redirected 0 and an empty bookId, so they are read
                                                        // as plain files.
                                                        if (filePath.startsWith(this.mountPrefix)) {
                                                            // resId is set before targetFile is replaced, so it
                                                            // holds the requested resource's own name, not the
                                                            // container's.
                                                            if ("".equals(this.subPath)) {
                                                                resId = targetFile.getName();
                                                            }
                                                            int bookDirEnd = filePath.indexOf("", this.mountPrefix.length() + 1);
                                                            // targetFile now points at the container file
                                                            // itself, the path prefix ending at bookDirEnd,
                                                            // which the ZIP branch later opens.
                                                            targetFile = new File(filePath.substring(0, bookDirEnd));
                                                            if ("".equals(this.subPath)) {
                                                                // The book id is the container's file name,
                                                                // shortened at the last occurrence of a fixed text
                                                                // when it contains one. It is used as the folder
                                                                // prefix in the second ZIP lookup.
                                                                bookId = targetFile.getName();
                                                                if (bookId.contains("")) {
                                                                    bookId = bookId.substring(0, bookId.lastIndexOf(""));
                                                                }
                                                                // The entry path is what follows the container path
                                                                // and one separator; for example, container
                                                                // "/m/b1.epub" and path "/m/b1.epub/OEBPS/a.html"
                                                                // give "OEBPS/a.html".
                                                                entryPath = filePath.substring(targetFile.getAbsolutePath().length() + 1);
                                                                break fonts;
                                                            }
                                                            // In the non-ZIP sub-mode the container is not split
                                                            // further; resId alone later chooses the generated
                                                            // content.
                                                            bookId = "";
                                                            redirected = 0;
                                                            break resolve;
                                                        }
                                                        bookId = "";
                                                        redirected = 0;
                                                        break resolve;
                                                    }
                                                    // Outside archived mode, non-font paths skip the
                                                    // font loop and resolve with redirected 0.
                                                    break fonts;
                                                }
                                            }
                                            // Font files are served from external storage
                                            for (FontFace face : this.fontFaces) {
                                                // Matching is by substring of the face URL, and the
                                                // first face in list order wins. A requested name
                                                // that occurs inside two URLs is served from the
                                                // earlier one.
                                                if (face.getUrl().contains(targetFile.getName())) {
                                                    // The font lives under a fixed folder of external
                                                    // storage joined with the face URL, not under
                                                    // rootDir, so the book folder never needs its own
                                                    // copy.
                                                    File fontDir = new File(Environment.getExternalStorageDirectory(),
                                                            FirebaseInstanceId$1.subSequence(2331,
                                                            (ss = FirebaseInstanceId$1.subSequence()) * 5 % ss != 0
                                                            ? c_2.a("", 107) : ""));
                                                    targetFile = new File(fontDir.getAbsolutePath(), face.getUrl());
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    FirebaseInstanceId$1.subSequence(4, ss * 3 % ss == 0 ? "" : c_2.a("", 12));
                                                    StringBuilder fontLog = new StringBuilder();
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    fontLog.append(FirebaseInstanceId$1.subSequence(37,
                                                            ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(10, "") : ""))
                                                            .append(targetFile.getAbsolutePath());
                                                    bookId = "";
                                                    // Marked as redirected so that the archive and ZIP
                                                    // branches are skipped and the font is read as an
                                                    // ordinary file.
                                                    redirected = 1;
                                                    break resolve;
                                                }
                                            }
                                        }
                                        // Reached by every path that neither matched a font face
                                        // nor left through the archived branch, keeping the
                                        // rootDir-based or container target.
                                        redirected = 0;
                                        break resolve;
                                    }
                                }
                            }
                        }
                        // Redirect target inside the app files directory: the directory path
                        // joined with the tail of the request path, starting at the last
                        // occurrence of a fixed text.
                        String localPath = AppConfig.filesDirPath + filePath.substring(filePath.lastIndexOf(""));
                        ss = FirebaseInstanceId$1.subSequence();
                        FirebaseInstanceId$1.subSequence(31, ss * 4 % ss == 0 ? "" : c_2.a("", 114));
                        StringBuilder localLog = new StringBuilder();
                        ss = FirebaseInstanceId$1.subSequence();
                        localLog.append(FirebaseInstanceId$1.subSequence(100,
                                ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(30, ""))).append(localPath);
                        targetFile = new File(localPath);
                        bookId = "";
                        // Redirected files bypass both container branches and are read from disk
                        // in the last branch.
                        redirected = 1;
                    }
                    ss = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(133, ss * 5 % ss != 0 ? c_2.a("", 22) : "");
                    StringBuilder existLog = new StringBuilder();
                    ss = FirebaseInstanceId$1.subSequence();
                    StringBuilder existLine = existLog.append(FirebaseInstanceId$1.subSequence(23,
                            ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(112, ""))).append(filePath);
                    ss = FirebaseInstanceId$1.subSequence();
                    existLine.append(FirebaseInstanceId$1.subSequence(93,
                            ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(45, ""))).append(targetFile.exists());
                    ss = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(1539, ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(20, ""));
                    StringBuilder pathLog = new StringBuilder();
                    ss = FirebaseInstanceId$1.subSequence();
                    StringBuilder pathLine = pathLog.append(FirebaseInstanceId$1.subSequence(6,
                            ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(39, "") : "")).append(filePath);
                    ss = FirebaseInstanceId$1.subSequence();
                    pathLine.append(FirebaseInstanceId$1.subSequence(1029,
                            ss * 4 % ss == 0 ? "" : c_2.a("", 114))).append(targetFile.getAbsolutePath());
                    // Parsed as (exists and not a directory) or cacheAll, so with cacheAll set the
                    // request goes on even when nothing exists at targetFile, as the archive
                    // branch needs; otherwise a missing file or a directory gives 404.
                    if (targetFile.exists() && !targetFile.isDirectory() || this.cacheAll) {
                        // 46 is the character code of the dot. The extension is taken from the
                        // whole path, so "/b.d/file" yields "d/file", which is not in the table
                        // and gets the default type.
                        int dot = filePath.lastIndexOf(46);
                        String mimeType;
                        if (dot >= 0) {
                            mimeType = this.mimeTypes.get(filePath.substring(dot + 1).toLowerCase());
                        } else {
                            mimeType = null;
                        }
                        // The default keeps the response's Content-Type non-null for unknown and
                        // missing extensions.
                        if (mimeType == null) {
                            ss = FirebaseInstanceId$1.subSequence();
                            mimeType = FirebaseInstanceId$1.subSequence(31,
                                    ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(108, "") : "");
                        }
                        // Covers every read, parse and decrypt below; any Exception or Error is
                        // printed and the request falls through to the 404 after this block.
                        try {
                            // Lowercased copies are what needsDecrypt and the suffix tests compare
                            // against, making those checks ignore the case of the request.
                            String uriCompareString = filePath.toLowerCase();
                            String nameCompareString = targetFile.getName().toLowerCase();
                            byte[] data;
                            // Leaving this block means data holds the body to send; branches that
                            // return a response themselves never reach the shared body handling
                            // after it.
                            decoded: {
                                // Container branch: only for paths resolved inside a book
                                // container, never for fonts or files-directory redirects.
                                if (this.archived && redirected == 0) {
                                    // An empty body is the result when no ZIP entry and no known
                                    // resId matches, so such requests get 200 with no content
                                    // rather than 404.
                                    data = new byte[0];
                                    if ("".equals(this.subPath)) {
                                        // The container is read as a ZIP; the entry is first
                                        // looked up by its path inside the book, then under a
                                        // folder named after the book, for example
                                        // "b1/OEBPS/a.html" for bookId "b1" on a platform whose
                                        // separator is a slash.
                                        ZipFile zipFile = new ZipFile(targetFile);
                                        ZipEntry entry = zipFile.getEntry(entryPath);
                                        if (entry == null) {
                                            entry = zipFile.getEntry(bookId + File.separator + entryPath);
                                        }
                                        // A missing entry under both names leaves the empty body
                                        // in place.
                                        if (entry != null) {
                                            data = IoUtils.readStream(zipFile.getInputStream(entry));
                                        }
                                    } else {
                                        // Resource names with this suffix are served from the
                                        // parser's page map, wrapped between two fixed texts; a
                                        // name not in the map gives the wrapper with empty
                                        // content.
                                        ss = FirebaseInstanceId$1.subSequence();
                                        if (resId.endsWith(FirebaseInstanceId$1.subSequence(2475,
                                                ss * 2 % ss != 0 ? c_2.a("", 52) : ""))) {
                                            // Relies on a parser created by an earlier request;
                                            // with none, the NullPointerException goes to the
                                            // outer handler and the request gets 404.
                                            EpubContentReader parser = this.contentParser;
                                            String content = parser.pages.containsKey(resId) ? parser.pages.get(resId).second : "";
                                            StringBuilder wrapper = new StringBuilder();
                                            ss = FirebaseInstanceId$1.subSequence();
                                            StringBuilder wrapped = wrapper.append(FirebaseInstanceId$1.subSequence(429,
                                                    ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(22, "")))
                                                    .append(content);
                                            ss = FirebaseInstanceId$1.subSequence();
                                            data = wrapped.append(FirebaseInstanceId$1.subSequence(147,
                                                    ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(55, "") : ""))
                                                    .toString().getBytes();
                                        } else {
                                            // This resId builds a fresh parser from the container
                                            // and returns its output suffix. It has to come before
                                            // the render and table-of-contents requests, which
                                            // reuse the parser stored here.
                                            ss = FirebaseInstanceId$1.subSequence();
                                            if (resId.equals(FirebaseInstanceId$1.subSequence(10,
                                                    ss * 4 % ss != 0 ? c_2.a("", 106) : ""))) {
                                                this.contentParser = new EpubContentReader(targetFile);
                                                this.contentParser.parseFile();
                                                data = this.contentParser.outputSuffix.getBytes();
                                            } else {
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (resId.equals(FirebaseInstanceId$1.subSequence(75,
                                                        ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(84, "") : ""))) {
                                                    // Rendering and the table of contents are produced
                                                    // from the stored parser with resourcePath; other
                                                    // resIds keep the empty body.
                                                    data = this.contentParser.render(this.resourcePath).getBytes();
                                                } else {
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    if (resId.equals(FirebaseInstanceId$1.subSequence(-33,
                                                            ss * 2 % ss == 0 ? "" : c_2.a("", 109)))) {
                                                        data = this.contentParser.renderToc(this.resourcePath).getBytes();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (!this.archived && redirected == 0 && this.cacheAll && this.unlocked) {
                                    // Book content is read straight from the packed archive
                                    String key = filePath.substring(filePath.indexOf(this.contentPrefix) + this.contentPrefix.length() - 1);
                                    String straysKey = filePath.substring(filePath.indexOf(this.contentPrefix) + this.contentPrefix.length());
                                    ss = FirebaseInstanceId$1.subSequence();
                                    FirebaseInstanceId$1.subSequence(215, ss * 4 % ss != 0 ? c_2.a("", 69) : "");
                                    ss = FirebaseInstanceId$1.subSequence();
                                    FirebaseInstanceId$1.subSequence(135, ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(3, "") : "");
                                    // Opened per request on archivePath; nothing in this branch
                                    // reads targetFile's content, only its name for the log line.
                                    ZipFile zipFile = new ZipFile(this.archivePath);
                                    ZipEntry entry = zipFile.getEntry(key);
                                    if (entry == null) {
                                        entry = zipFile.getEntry(straysKey);
                                    }
                                    ss = FirebaseInstanceId$1.subSequence();
                                    FirebaseInstanceId$1.subSequence(4, ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(77, "") : "");
                                    StringBuilder entryLog = new StringBuilder();
                                    ss = FirebaseInstanceId$1.subSequence();
                                    entryLog.append(FirebaseInstanceId$1.subSequence(819,
                                            ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(25, "") : ""))
                                            .append(targetFile.getName());
                                    // Here a missing entry answers 404 at once, unlike the
                                    // container branch, which answers with an empty body.
                                    if (entry == null) {
                                        return this.notFound();
                                    }
                                    InputStream original = zipFile.getInputStream(entry);
                                    // Entries needsDecrypt treats as plain are streamed straight
                                    // from the ZIP without being loaded into memory; only
                                    // protected entries are read fully below.
                                    if (!this.needsDecrypt(nameCompareString, uriCompareString)) {
                                        ss = FirebaseInstanceId$1.subSequence();
                                        // Only names with one of two suffixes get Range handling;
                                        // other plain entries skip to the full 200 stream after
                                        // this block.
                                        ranged: {
                                            if (!nameCompareString.endsWith(FirebaseInstanceId$1.subSequence(1287,
                                                    ss * 5 % ss != 0 ? c_2.a("", 12) : ""))) {
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (!nameCompareString.endsWith(FirebaseInstanceId$1.subSequence(5,
                                                        ss * 5 % ss != 0 ? c_2.a("", 9) : ""))) {
                                                    break ranged;
                                                }
                                            }
                                            // The loop keeps the value of the header whose name
                                            // equals the fixed text exactly; with no such header
                                            // the whole entry is sent with 200.
                                            String headerRange = null;
                                            for (String headerName : headers.keySet()) {
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (FirebaseInstanceId$1.subSequence(-67,
                                                        ss * 3 % ss == 0 ? "" : c_2.a("", 60)).equals(headerName)) {
                                                    headerRange = headers.get(headerName);
                                                }
                                            }
                                            try {
                                                Response mr;
                                                if (headerRange == null) {
                                                    mr = newChunkedResponse(Response.Status.OK, mimeType, original);
                                                } else {
                                                    // The range is checked against the entry's
                                                    // uncompressed size. The text after a fixed prefix
                                                    // is either one suffix form or a start with an
                                                    // optional end; a missing end means the last byte.
                                                    // For example, size 1000 with start 100 and end 199
                                                    // gives a length of 100, and an end of 5000 is cut
                                                    // back to 999.
                                                    long size = entry.getSize();
                                                    String range = headerRange.trim();
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    String rangeSpec = range.substring(FirebaseInstanceId$1.subSequence(4,
                                                            ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(1, "")).length());
                                                    long maxRead;
                                                    long leastRead;
                                                    if (rangeSpec.startsWith("")) {
                                                        maxRead = size - 1L;
                                                        leastRead = maxRead - Long.parseLong(rangeSpec.substring(1));
                                                    } else {
                                                        String[] readRanges = rangeSpec.split("");
                                                        leastRead = Long.parseLong(readRanges[0]);
                                                        if (readRanges.length > 1) {
                                                            maxRead = Long.parseLong(readRanges[1]);
                                                        } else {
                                                            maxRead = size - 1L;
                                                        }
                                                    }
                                                    long lastByte = size - 1L;
                                                    if (maxRead > lastByte) {
                                                        maxRead = lastByte;
                                                    }
                                                    // A start beyond the clamped end answers 416,
                                                    // echoing the raw header value as the body.
                                                    if (leastRead <= maxRead) {
                                                        long newLen = maxRead - leastRead + 1L;
                                                        // The stream is advanced to the first requested byte
                                                        // before it is handed to the response.
                                                        original.skip(leastRead);
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        FirebaseInstanceId$1.subSequence(52, ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(16, ""));
                                                        StringBuilder rangeLog = new StringBuilder();
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        StringBuilder rangeLine = rangeLog.append(FirebaseInstanceId$1.subSequence(1175,
                                                                ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(58, "")));
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        rangeLine.append(FirebaseInstanceId$1.subSequence(-27,
                                                                ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(26, "")))
                                                                .append(leastRead).append("").append(maxRead).append("").append(size);
                                                        // The partial response carries the computed length,
                                                        // the range value built from start, end and total
                                                        // size, and the MIME type in three added headers.
                                                        mr = newChunkedResponse(Response.Status.PARTIAL_CONTENT, mimeType, original);
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        mr.addHeader(FirebaseInstanceId$1.subSequence(225,
                                                                ss * 5 % ss == 0 ? "" : c_2.a("", 9)), "" + newLen);
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        String rangeHeader = FirebaseInstanceId$1.subSequence(-58,
                                                                ss * 2 % ss != 0 ? c_2.a("", 7) : "");
                                                        StringBuilder rangeValue = new StringBuilder();
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        mr.addHeader(rangeHeader, rangeValue.append(FirebaseInstanceId$1.subSequence(4,
                                                                ss * 2 % ss == 0 ? "" : c_2.a("", 35)))
                                                                .append(leastRead).append("").append(maxRead).append("")
                                                                .append(size).toString());
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        mr.addHeader(FirebaseInstanceId$1.subSequence(76,
                                                                ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(120, "")), mimeType);
                                                    } else {
                                                        mr = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE,
                                                                FirebaseInstanceId$1.subSequence(-25,
                                                                (ss = FirebaseInstanceId$1.subSequence()) * 2 % ss != 0
                                                                ? c_2.a("", 51) : ""), headerRange);
                                                    }
                                                }
                                                // Added to every response built in this range block,
                                                // whether 200, 206 or 416.
                                                ss = FirebaseInstanceId$1.subSequence();
                                                mr.addHeader(FirebaseInstanceId$1.subSequence(4,
                                                        ss * 4 % ss != 0 ? c_2.a("", 69) : ""), "");
                                                return mr;
                                            } catch (IOException e) {
                                                ss = FirebaseInstanceId$1.subSequence();
                                                FirebaseInstanceId$1.subSequence(34, ss * 2 % ss == 0 ? "" : c_2.a("", 29));
                                                StringBuilder errorLog = new StringBuilder();
                                                ss = FirebaseInstanceId$1.subSequence();
                                                errorLog.append(FirebaseInstanceId$1.subSequence(183,
                                                        ss * 2 % ss == 0 ? "" : c_2.a("", 113))).append(this.rootDir);
                                            }
                                        }
                                        ss = FirebaseInstanceId$1.subSequence();
                                        FirebaseInstanceId$1.subSequence(3, ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(102, ""));
                                        ss = FirebaseInstanceId$1.subSequence();
                                        FirebaseInstanceId$1.subSequence(4, ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(99, "") : "");
                                        // Plain entries without Range handling are streamed whole
                                        // with 200 and one extra header.
                                        Response res = newChunkedResponse(Response.Status.OK, mimeType, original);
                                        ss = FirebaseInstanceId$1.subSequence();
                                        res.addHeader(FirebaseInstanceId$1.subSequence(279,
                                                ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(92, "")), "");
                                        return res;
                                    }
                                    // Protected entries are loaded fully, since decryption needs
                                    // the whole byte array.
                                    byte[] contentBytes = IoUtils.readStream(original);
                                    ss = FirebaseInstanceId$1.subSequence();
                                    // For names containing a fixed text, content that already
                                    // holds either of two fixed texts is sent as read, without
                                    // decryption.
                                    plain: {
                                        if (nameCompareString.contains(FirebaseInstanceId$1.subSequence(51,
                                                ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(38, "") : ""))) {
                                            String contentString = new String(contentBytes);
                                            ss = FirebaseInstanceId$1.subSequence();
                                            if (!contentString.contains(FirebaseInstanceId$1.subSequence(1221,
                                                    ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(111, "") : ""))) {
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (!contentString.contains(FirebaseInstanceId$1.subSequence(108,
                                                        ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(54, "") : ""))) {
                                                    break plain;
                                                }
                                            }
                                            Response mr2 = newChunkedResponse(Response.Status.OK, mimeType,
                                                    new ByteArrayInputStream(contentBytes));
                                            ss = FirebaseInstanceId$1.subSequence();
                                            mr2.addHeader(FirebaseInstanceId$1.subSequence(5,
                                                    ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(83, "")), "");
                                            return mr2;
                                        }
                                    }
                                    ss = FirebaseInstanceId$1.subSequence();
                                    FirebaseInstanceId$1.subSequence(86, ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(12, ""));
                                    ss = FirebaseInstanceId$1.subSequence();
                                    FirebaseInstanceId$1.subSequence(5, ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(109, "") : "");
                                    // Decodes the entry with the shared key; the undecoded bytes
                                    // stay in contentBytes for the fallback below.
                                    data = this.drmHelper.convertData(this.drmKey, contentBytes).data;
                                    String decodeString = new String(data);
                                    String name = targetFile.getName();
                                    ss = FirebaseInstanceId$1.subSequence();
                                    // Keep the raw bytes when decoding did not yield the expected markup
                                    check: {
                                        if (!name.contains(FirebaseInstanceId$1.subSequence(6,
                                                ss * 2 % ss == 0 ? "" : c_2.a("", 100)))) {
                                            String name1 = targetFile.getName();
                                            ss = FirebaseInstanceId$1.subSequence();
                                            if (!name1.contains(FirebaseInstanceId$1.subSequence(12,
                                                    ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(81, "") : ""))) {
                                                String name2 = targetFile.getName();
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (!name2.contains(FirebaseInstanceId$1.subSequence(5,
                                                        ss * 4 % ss != 0 ? c_2.a("", 53) : ""))) {
                                                    break check;
                                                }
                                            }
                                        }
                                        ss = FirebaseInstanceId$1.subSequence();
                                        if (!decodeString.contains(FirebaseInstanceId$1.subSequence(14,
                                                ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(38, "") : ""))) {
                                            ss = FirebaseInstanceId$1.subSequence();
                                            if (!decodeString.contains(FirebaseInstanceId$1.subSequence(5,
                                                    ss * 2 % ss == 0 ? "" : c_2.a("", 76)))) {
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (!decodeString.contains(FirebaseInstanceId$1.subSequence(-3,
                                                        ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(76, "") : ""))) {
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    FirebaseInstanceId$1.subSequence(33, ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(104, ""));
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    FirebaseInstanceId$1.subSequence(167, ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(34, "") : "");
                                                    data = contentBytes;
                                                }
                                            }
                                        }
                                    }
                                    // Reference comparison: data differs from contentBytes only
                                    // when the decoded result was kept, and only then is it
                                    // trimmed and turned back into bytes with the platform's
                                    // default charset.
                                    if (data != contentBytes) {
                                        data = decodeString.trim().getBytes();
                                    }
                                } else {
                                    // Disk branch for redirected files, for non-archived plain
                                    // requests, and for archived paths outside mountPrefix: files
                                    // needsDecrypt treats as plain are streamed from disk with
                                    // 200.
                                    if (!this.needsDecrypt(nameCompareString, uriCompareString)) {
                                        ss = FirebaseInstanceId$1.subSequence();
                                        FirebaseInstanceId$1.subSequence(4, ss * 2 % ss == 0 ? "" : c_2.a("", 112));
                                        ss = FirebaseInstanceId$1.subSequence();
                                        FirebaseInstanceId$1.subSequence(1947, ss * 3 % ss == 0 ? "" : c_2.a("", 62));
                                        Response res2 = newChunkedResponse(Response.Status.OK, mimeType, new FileInputStream(targetFile));
                                        ss = FirebaseInstanceId$1.subSequence();
                                        res2.addHeader(FirebaseInstanceId$1.subSequence(61,
                                                ss * 5 % ss != 0 ? c_2.a("", 40) : ""), "");
                                        return res2;
                                    }
                                    // While locked, files with this name suffix are decoded whole
                                    // and sent as decoded, without trimming and without the markup
                                    // check used below.
                                    if (!this.unlocked) {
                                        String name = targetFile.getName();
                                        ss = FirebaseInstanceId$1.subSequence();
                                        if (name.endsWith(FirebaseInstanceId$1.subSequence(3,
                                                ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(4, "") : ""))) {
                                            data = this.drmHelper.convertContent(this.drmKey, targetFile.getAbsolutePath()).data;
                                            ss = FirebaseInstanceId$1.subSequence();
                                            FirebaseInstanceId$1.subSequence(-69, ss * 4 % ss == 0 ? "" : c_2.a("", 121));
                                            ss = FirebaseInstanceId$1.subSequence();
                                            FirebaseInstanceId$1.subSequence(195, ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(100, ""));
                                            break decoded;
                                        }
                                    }
                                    ss = FirebaseInstanceId$1.subSequence();
                                    // For names containing a fixed text, a file that already holds
                                    // any of three fixed texts is streamed from disk unchanged.
                                    plainFile: {
                                        if (nameCompareString.contains(FirebaseInstanceId$1.subSequence(-20,
                                                ss * 3 % ss == 0 ? "" : c_2.a("", 17)))) {
                                            byte[] contentBytes = IoUtils.readFile(targetFile);
                                            String contentString = new String(contentBytes);
                                            ss = FirebaseInstanceId$1.subSequence();
                                            if (!contentString.contains(FirebaseInstanceId$1.subSequence(1239,
                                                    ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(43, "")))) {
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (!contentString.contains(FirebaseInstanceId$1.subSequence(3465,
                                                        ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(10, "")))) {
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    if (!contentString.contains(FirebaseInstanceId$1.subSequence(111,
                                                            ss * 3 % ss == 0 ? "" : c_2.a("", 13)))) {
                                                        break plainFile;
                                                    }
                                                }
                                            }
                                            Response res2 = newChunkedResponse(Response.Status.OK, mimeType, new FileInputStream(targetFile));
                                            ss = FirebaseInstanceId$1.subSequence();
                                            res2.addHeader(FirebaseInstanceId$1.subSequence(137,
                                                    ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(67, "")), "");
                                            return res2;
                                        }
                                    }
                                    // Decodes the whole file; for names matching any of three
                                    // fixed texts, the result is kept only if it contains one of
                                    // three other texts, otherwise the file's own bytes are read
                                    // again as text.
                                    byte[] converted = this.drmHelper.convertContent(this.drmKey, targetFile.getAbsolutePath()).data;
                                    String bytesString = new String(converted);
                                    String name = targetFile.getName();
                                    ss = FirebaseInstanceId$1.subSequence();
                                    // Fall back to the file as stored when decoding did not yield the expected markup
                                    done: {
                                        check: {
                                            if (!name.contains(FirebaseInstanceId$1.subSequence(2597,
                                                    ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(95, "")))) {
                                                String name1 = targetFile.getName();
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (!name1.contains(FirebaseInstanceId$1.subSequence(4,
                                                        ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(90, "") : ""))) {
                                                    String name2 = targetFile.getName();
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    if (!name2.contains(FirebaseInstanceId$1.subSequence(371,
                                                            ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(23, "")))) {
                                                        break check;
                                                    }
                                                }
                                            }
                                            ss = FirebaseInstanceId$1.subSequence();
                                            if (!bytesString.contains(FirebaseInstanceId$1.subSequence(5,
                                                    ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(86, "")))) {
                                                ss = FirebaseInstanceId$1.subSequence();
                                                if (!bytesString.contains(FirebaseInstanceId$1.subSequence(2115,
                                                        ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(32, "")))) {
                                                    ss = FirebaseInstanceId$1.subSequence();
                                                    if (!bytesString.contains(FirebaseInstanceId$1.subSequence(38,
                                                            ss * 5 % ss != 0 ? c_2.a("", 71) : ""))) {
                                                        // The fallback text is also trimmed below, so both
                                                        // the decoded and the raw result lose leading and
                                                        // trailing whitespace.
                                                        bytesString = new String(IoUtils.readFile(targetFile));
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        FirebaseInstanceId$1.subSequence(225, ss * 3 % ss == 0 ? "" : c_2.a("", 101));
                                                        StringBuilder fallbackLog = new StringBuilder();
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        StringBuilder fallbackLine = fallbackLog.append(FirebaseInstanceId$1.subSequence(4,
                                                                ss * 3 % ss != 0 ? c_2.a("", 115) : "")).append(targetFile.getName());
                                                        ss = FirebaseInstanceId$1.subSequence();
                                                        fallbackLine.append(FirebaseInstanceId$1.subSequence(4,
                                                                ss * 5 % ss != 0 ? c_2.a("", 80) : "")).append(bytesString);
                                                        break done;
                                                    }
                                                }
                                            }
                                        }
                                        ss = FirebaseInstanceId$1.subSequence();
                                        FirebaseInstanceId$1.subSequence(-26, ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(35, ""));
                                        ss = FirebaseInstanceId$1.subSequence();
                                        FirebaseInstanceId$1.subSequence(1595, ss * 5 % ss != 0 ? c_2.a("", 16) : "");
                                    }
                                    // Re-encodes with the platform default charset, so a file
                                    // whose bytes are in another charset may differ from the
                                    // stored bytes after this step.
                                    data = bytesString.trim().getBytes();
                                }
                            }
                            ss = FirebaseInstanceId$1.subSequence();
                            FirebaseInstanceId$1.subSequence(-15, ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(119, ""));
                            StringBuilder sizeLog = new StringBuilder();
                            ss = FirebaseInstanceId$1.subSequence();
                            StringBuilder sizeLine = sizeLog.append(FirebaseInstanceId$1.subSequence(4,
                                    ss * 5 % ss == 0 ? "" : c_2.a("", 125))).append(targetFile.getName());
                            ss = FirebaseInstanceId$1.subSequence();
                            sizeLine.append(FirebaseInstanceId$1.subSequence(261,
                                    ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(32, "") : "")).append(data.length);
                            ss = FirebaseInstanceId$1.subSequence();
                            FirebaseInstanceId$1.subSequence(741, ss * 2 % ss != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "");
                            StringBuilder typeLog = new StringBuilder();
                            ss = FirebaseInstanceId$1.subSequence();
                            typeLog.append(FirebaseInstanceId$1.subSequence(289,
                                    ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(18, "") : "")).append(mimeType);
                            ss = FirebaseInstanceId$1.subSequence();
                            Response mr3;
                            // Types containing a fixed text get Range handling over the in-memory
                            // body; all other types are sent whole with two extra headers.
                            if (mimeType.contains(FirebaseInstanceId$1.subSequence(-6,
                                    ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(85, "")))) {
                                // Media content honours the request's byte range
                                ss = FirebaseInstanceId$1.subSequence();
                                FirebaseInstanceId$1.subSequence(42, ss * 5 % ss != 0 ? c_2.a("", 88) : "");
                                ss = FirebaseInstanceId$1.subSequence();
                                FirebaseInstanceId$1.subSequence(6, ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(4, "") : "");
                                // Same exact-name scan as in the archive branch; with no match the
                                // whole body is sent with 200.
                                String headerRange = null;
                                for (String headerName : headers.keySet()) {
                                    ss = FirebaseInstanceId$1.subSequence();
                                    if (FirebaseInstanceId$1.subSequence(168,
                                            ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(15, "") : "").equals(headerName)) {
                                        headerRange = headers.get(headerName);
                                    }
                                }
                                try {
                                    ss = FirebaseInstanceId$1.subSequence();
                                    FirebaseInstanceId$1.subSequence(84, ss * 2 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(67, ""));
                                    StringBuilder rangeLog = new StringBuilder();
                                    ss = FirebaseInstanceId$1.subSequence();
                                    rangeLog.append(FirebaseInstanceId$1.subSequence(4,
                                            ss * 5 % ss == 0 ? "" : c_2.a("", 80))).append(headerRange);
                                    if (headerRange == null) {
                                        mr3 = newChunkedResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(data));
                                    } else {
                                        String range = headerRange.trim();
                                        ss = FirebaseInstanceId$1.subSequence();
                                        String rangeSpec = range.substring(FirebaseInstanceId$1.subSequence(73,
                                                ss * 2 % ss != 0 ? c_2.a("", 120) : "").length());
                                        // The range is measured against the body after decoding
                                        // and trimming, not against the file on disk.
                                        long toRead = data.length;
                                        long maxRead;
                                        long leastRead;
                                        if (rangeSpec.startsWith("")) {
                                            maxRead = toRead - 1L;
                                            leastRead = maxRead - Long.parseLong(rangeSpec.substring(1));
                                        } else {
                                            String[] readRanges = rangeSpec.split("");
                                            leastRead = Long.parseLong(readRanges[0]);
                                            if (readRanges.length > 1) {
                                                maxRead = Long.parseLong(readRanges[1]);
                                            } else {
                                                maxRead = toRead - 1L;
                                            }
                                        }
                                        // lastByte becomes the smaller of the requested end and
                                        // the last index. For example, a 500-byte body and a
                                        // request for 0 to 999 give 0 to 499, a length of 500.
                                        long lastByte = toRead - 1L;
                                        if (maxRead <= lastByte) {
                                            lastByte = maxRead;
                                        }
                                        // A start past lastByte answers 416 with the header value
                                        // as body.
                                        if (leastRead <= lastByte) {
                                            long newLen = lastByte - leastRead + 1L;
                                            // A fresh stream over the body is skipped to the start
                                            // and handed to the 206 response with length, range
                                            // and type headers.
                                            InputStream stream = new ByteArrayInputStream(data);
                                            stream.skip(leastRead);
                                            ss = FirebaseInstanceId$1.subSequence();
                                            FirebaseInstanceId$1.subSequence(385, ss * 5 % ss == 0 ? "" : c_2.a("", 22));
                                            StringBuilder partLog = new StringBuilder();
                                            ss = FirebaseInstanceId$1.subSequence();
                                            StringBuilder partLine = partLog.append(FirebaseInstanceId$1.subSequence(-29,
                                                    ss * 2 % ss != 0 ? c_2.a("", 32) : ""));
                                            ss = FirebaseInstanceId$1.subSequence();
                                            partLine.append(FirebaseInstanceId$1.subSequence(3,
                                                    ss * 4 % ss == 0 ? "" : c_2.a("", 48))).append(leastRead)
                                                    .append("").append(lastByte).append("").append(toRead);
                                            mr3 = newChunkedResponse(Response.Status.PARTIAL_CONTENT, mimeType, stream);
                                            ss = FirebaseInstanceId$1.subSequence();
                                            mr3.addHeader(FirebaseInstanceId$1.subSequence(5,
                                                    ss * 5 % ss == 0 ? "" : c_2.a("", 110)), "" + newLen);
                                            ss = FirebaseInstanceId$1.subSequence();
                                            String rangeHeader = FirebaseInstanceId$1.subSequence(1023,
                                                    ss * 3 % ss != 0 ? c_2.a("", 116) : "");
                                            StringBuilder rangeValue = new StringBuilder();
                                            ss = FirebaseInstanceId$1.subSequence();
                                            mr3.addHeader(rangeHeader, rangeValue.append(FirebaseInstanceId$1.subSequence(3363,
                                                    ss * 5 % ss == 0 ? "" : c_2.a("", 46))).append(leastRead).append("")
                                                    .append(lastByte).append("").append(toRead).toString());
                                            ss = FirebaseInstanceId$1.subSequence();
                                            mr3.addHeader(FirebaseInstanceId$1.subSequence(4,
                                                    ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(63, "")), mimeType);
                                        } else {
                                            mr3 = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE,
                                                    FirebaseInstanceId$1.subSequence(98,
                                                    (ss = FirebaseInstanceId$1.subSequence()) * 2 % ss != 0
                                                    ? FirebaseInstanceId$1.subSequence(126, "") : ""), headerRange);
                                        }
                                    }
                                } catch (IOException e) {
                                    ss = FirebaseInstanceId$1.subSequence();
                                    FirebaseInstanceId$1.subSequence(75, ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(98, "") : "");
                                    StringBuilder errorLog = new StringBuilder();
                                    ss = FirebaseInstanceId$1.subSequence();
                                    errorLog.append(FirebaseInstanceId$1.subSequence(93,
                                            ss * 3 % ss != 0 ? c_2.a("", 91) : "")).append(this.rootDir);
                                    mr3 = null;
                                }
                            } else {
                                // Non-range types: 200 with a fixed header value and a header
                                // carrying the body length in bytes.
                                Response.Status status = Response.Status.OK;
                                ByteArrayInputStream res3 = new ByteArrayInputStream(data);
                                mr3 = newChunkedResponse(status, mimeType, res3);
                                ss = FirebaseInstanceId$1.subSequence();
                                String headerName = FirebaseInstanceId$1.subSequence(3,
                                        ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(67, "") : "");
                                ss = FirebaseInstanceId$1.subSequence();
                                mr3.addHeader(headerName, FirebaseInstanceId$1.subSequence(1581,
                                        ss * 5 % ss != 0 ? c_2.a("", 9) : ""));
                                ss = FirebaseInstanceId$1.subSequence();
                                mr3.addHeader(FirebaseInstanceId$1.subSequence(93,
                                        ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(24, "")), "" + data.length);
                            }
                            // Added to every response built from an in-memory body, whichever of
                            // the paths above produced it.
                            ss = FirebaseInstanceId$1.subSequence();
                            mr3.addHeader(FirebaseInstanceId$1.subSequence(3,
                                    ss * 3 % ss != 0 ? c_2.a("", 92) : ""), "");
                            return mr3;
                        } catch (Exception | Error ee) {
                            ee.printStackTrace();
                        }
                    }
                    // Reached when no file exists and cacheAll is off, or when any step inside the
                    // try failed.
                    return this.notFound();
                }
            }
        }
        // Forbidden response for paths rejected by the three initial pattern tests; its body is a
        // fixed prefix followed by a fixed message.
        ss = FirebaseInstanceId$1.subSequence();
        String message = FirebaseInstanceId$1.subSequence(28,
                ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(105, ""));
        Response.Status status = Response.Status.FORBIDDEN;
        ss = FirebaseInstanceId$1.subSequence();
        String forbiddenType = FirebaseInstanceId$1.subSequence(123,
                ss * 3 % ss != 0 ? c_2.a("", 32) : "");
        StringBuilder builder = new StringBuilder();
        ss = FirebaseInstanceId$1.subSequence();
        return newResponse(status, forbiddenType,
                builder.append(FirebaseInstanceId$1.subSequence(4,
                ss * 4 % ss != 0 ? c_2.a("", 106) : "")).append(message).toString());
    }
    
    /**
     * Returns false (serve as stored) when the lowercased file name ends with any listed suffix or
     * the lowercased request path contains any listed text, and true otherwise. One path text
     * counts only while unlocked, so unlocking can only widen the set of content sent without
     * decryption. The tests run in order and stop at the first match; with an empty name and path,
     * the result depends on whether the fixed texts match those empty values.
     */
    private boolean needsDecrypt(String fName, String resString) {
        int ss = FirebaseInstanceId$1.subSequence();
        // Each test that matches breaks out of this block to the shared false result; falling
        // through every test reaches return true.
        plain: {
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(174,
                    ss * 4 % ss != 0 ? FirebaseInstanceId$1.subSequence(106, "") : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(-80,
                    ss * 2 % ss == 0 ? "" : c_2.a("", 110)))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(6,
                    ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(47, "")))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(199,
                    ss * 2 % ss != 0 ? c_2.a("", 68) : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(155,
                    ss * 4 % ss == 0 ? "" : c_2.a("", 70)))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(6,
                    ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(37, "") : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(90,
                    ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(86, "")))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(4,
                    ss * 3 % ss != 0 ? c_2.a("", 15) : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(-84,
                    ss * 4 % ss != 0 ? c_2.a("", 50) : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(5,
                    ss * 2 % ss != 0 ? c_2.a("", 51) : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(-46,
                    ss * 4 % ss != 0 ? c_2.a("", 62) : ""))) {
                break plain;
            }
            // From here the tests look at the request path instead of the file name, so a whole
            // folder can be marked plain whatever its files are called.
            ss = FirebaseInstanceId$1.subSequence();
            if (resString.contains(FirebaseInstanceId$1.subSequence(35,
                    ss * 3 % ss != 0 ? c_2.a("", 72) : ""))) {
                break plain;
            }
            // Only while unlocked does this path text mark content as plain; locked servers still
            // decrypt it.
            if (this.unlocked) {
                ss = FirebaseInstanceId$1.subSequence();
                if (resString.contains(FirebaseInstanceId$1.subSequence(15,
                        ss * 2 % ss != 0 ? c_2.a("", 26) : ""))) {
                    break plain;
                }
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (resString.contains(FirebaseInstanceId$1.subSequence(57,
                    ss * 4 % ss != 0 ? c_2.a("", 6) : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (resString.contains(FirebaseInstanceId$1.subSequence(495,
                    ss * 5 % ss != 0 ? c_2.a("", 95) : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (resString.contains(FirebaseInstanceId$1.subSequence(60,
                    ss * 3 % ss != 0 ? c_2.a("", 85) : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (resString.contains(FirebaseInstanceId$1.subSequence(-40,
                    ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(95, "")))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (resString.contains(FirebaseInstanceId$1.subSequence(8,
                    ss * 5 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(23, "")))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (resString.contains(FirebaseInstanceId$1.subSequence(3009,
                    ss * 2 % ss != 0 ? c_2.a("", 123) : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (resString.contains(FirebaseInstanceId$1.subSequence(575,
                    ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(44, "") : ""))) {
                break plain;
            }
            // The last four tests go back to file-name suffixes.
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(5,
                    ss * 5 % ss != 0 ? FirebaseInstanceId$1.subSequence(28, "") : ""))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(441,
                    ss * 3 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(58, "")))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(45,
                    ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(90, "")))) {
                break plain;
            }
            ss = FirebaseInstanceId$1.subSequence();
            if (fName.endsWith(FirebaseInstanceId$1.subSequence(243,
                    ss * 5 % ss == 0 ? "" : c_2.a("", 30)))) {
                break plain;
            }
            // No suffix or path text matched, so the caller must decode the content before sending
            // it.
            return true;
        }
        ss = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(111, ss * 4 % ss == 0 ? "" : FirebaseInstanceId$1.subSequence(65, ""));
        ss = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(26, ss * 4 % ss == 0 ? "" : c_2.a("", 90));
        return false;
    }
    
    /**
     * 404 response shared by the missing-file, failed-read and missing-archive-entry cases, built
     * through newResponse so it carries the same extra header as the forbidden response.
     */
    private Response notFound() {
        Response.Status status = Response.Status.NOT_FOUND;
        int ss = FirebaseInstanceId$1.subSequence();
        String mimeType = FirebaseInstanceId$1.subSequence(18,
                ss * 3 % ss != 0 ? FirebaseInstanceId$1.subSequence(82, "") : "");
        ss = FirebaseInstanceId$1.subSequence();
        return newResponse(status, mimeType, FirebaseInstanceId$1.subSequence(621,
                ss * 2 % ss != 0 ? c_2.a("", 66) : ""));
    }
    
    /**
     * Builds a fixed-length text response and adds one header; both error responses in this class
     * go through here.
     */
    private static Response newResponse(Response.Status status, String mimeType, String message) {
        Response response = newFixedLengthResponse(status, mimeType, message);
        int ss = c_2.a();
        String headerName = c_2.a(ss * 3 % ss == 0 ? "" : c_2.a("", 66), -2);
        ss = c_2.a();
        response.addHeader(headerName, c_2.a(ss * 2 % ss != 0 ? c_2.a("", 37) : "", -37));
        return response;
    }
    
    /**
     * Switches the server into unlocked, non-archived mode: needsDecrypt starts honouring its
     * unlocked-only rule, the container branch is no longer taken, and the archive branch becomes
     * reachable whenever cacheAll is set.
     */
    public final void reset(boolean unlock) {
        this.unlocked = true;
        this.archived = false;
        // Dropping the parser means page, render and table-of-contents requests need a new parse
        // request before they can succeed again.
        this.contentParser = null;
    }
}
