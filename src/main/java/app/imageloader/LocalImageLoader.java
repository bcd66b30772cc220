/*
 * Runs a small embedded NanoHTTPD server that answers each request with bytes from a local file, a
 * raw Android resource, or a bitmap fetched through Glide and re-encoded as JPEG. The constructor
 * chooses the listening port and one of two extension-to-MIME tables. NanoHTTPD then calls serve,
 * which sends mode 0 to loadResource and handles every other mode itself. Both paths trim the URI,
 * route it with prefix, suffix and substring tests, read the whole body into memory, and wrap it
 * with a static helper that adds a fixed header. Before the first request, context must hold the
 * type that the active mode casts it to.
 */
package app.imageloader;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.drm.loader.ItemArrayList;
import app.drm.loader.MimeTypeMap;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.server.Compressor;
import com.bumptech.glide.request.RequestOptions;
import fi.iki.elonen.NanoHTTPD;
import strings.StringDecoder;
import text.StringUtils;

// Local HTTP handler serving files, raw app resources and images loaded through Glide.
@SuppressWarnings({ "unused", "RedundantSuppression" })
public final class LocalImageLoader extends NanoHTTPD {

    // Static slots for server objects. No code in this class assigns or reads them, so the code
    // that starts a server decides what they hold.
    public static LocalImageLoader instance;
    public static LocalImageLoader fallbackInstance;

    // RequestManager in mode 0, WeakReference to the Activity otherwise
    public Object context;

    // Chooses the request path in serve. Value 0 goes to loadResource, which casts context to a
    // RequestManager. Any other value uses the resource-aware branch, which casts context to a
    // WeakReference of an Activity. The int constructor also uses it to pick the port and the MIME
    // table.
    public int mode;

    // Extension-to-MIME lookup built once in the constructor. It is declared as a raw HashMap but
    // holds a MimeTypeMap, which both MIME getters cast back before lookup. Keys are compared with
    // the lower-cased text after the last dot of a path.
    public final HashMap mimeTypes;

    // when false, every request and its headers and parameters are printed
    public final boolean debugMode;

    // Always listens on port 2331 with the primary table and ignores flag. mode keeps its default
    // of 0, so serve routes every request to loadResource, and context must be set to a
    // RequestManager before requests arrive.
    public LocalImageLoader(String hostname, boolean flag) {
        super(hostname, 2331);
        mimeTypes = buildPrimaryMimeTypes();
        this.debugMode = true;
    }

    // Port and table follow mode: 1 gives port 2331 and the primary table, and any other value,
    // including 0, gives port 7869 and the secondary table. A server built with mode 0 therefore
    // serves through loadResource while looking up types in the secondary table.
    public LocalImageLoader(String hostname, int mode) {
        super(hostname, mode == 1 ? 2331 : 7869);
        this.mode = mode;
        // The table is chosen before debugMode is assigned, and the field is final, so the table
        // cannot be swapped after construction.
        mimeTypes = mode == 1 ? buildPrimaryMimeTypes() : buildSecondaryMimeTypes();
        // Both constructors set this to true, and request logging runs only when it is false.
        debugMode = true;
    }

    // Fills a new MimeTypeMap with extension and type pairs. Each StringUtils.putMimeEntry call
    // receives the map and the current key. Its int return value feeds the test that picks the
    // argument for the next key's decode, so the calls depend on their order and cannot be
    // reordered or dropped one at a time. The last pair is stored with a direct put.
    private static MimeTypeMap buildPrimaryMimeTypes() {
        // seed goes into a ternary with the test seed*4 % seed. A zero seed makes the remainder
        // throw ArithmeticException. For a small seed such as 7, 7*4 % 7 is 0, so the != test is
        // false and the empty string is passed. The same pattern, with other multipliers, selects
        // every decode argument in this class.
        int seed = b_2.s();
        // The decoded string is not stored; only the call is made.
        b_2.t(3363, seed * 4 % seed != 0 ? b_2.t(1, "") : "");
        AbstractCollection collection = new ItemArrayList();
        seed = b_2.s();
        collection.add(b_2.t(181, seed * 3 % seed == 0 ? "" : StringDecoder.decode(81, "")));
        seed = b_2.s();
        collection.add(b_2.t(38, seed * 2 % seed != 0 ? StringDecoder.decode(105, "") : ""));
        // This map is the one returned. Every putMimeEntry call below and the final put write to
        // it.
        MimeTypeMap types = new MimeTypeMap();
        seed = StringDecoder.seed();
        // First key of the chain. Every later key is decoded after the previous putMimeEntry call
        // and depends on the int it returned.
        String key = StringDecoder.decode(5, seed * 5 % seed != 0 ? b_2.t(87, "") : "");
        seed = StringDecoder.seed();
        // Receives an int, a string, the map and the current key. The returned int replaces seed
        // in the next key's ternary, so a zero return would make that remainder throw.
        int next = StringUtils.putMimeEntry(46, seed * 3 % seed == 0 ? "" : b_2.t(112, ""), types, key);
        key = StringDecoder.decode(105, next * 3 % next == 0 ? "" : b_2.t(28, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(525, seed * 2 % seed == 0 ? "" : b_2.t(49, ""), types, key);
        key = StringDecoder.decode(50, next * 2 % next != 0 ? StringDecoder.decode(22, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(-83, seed * 4 % seed != 0 ? StringDecoder.decode(51, "") : "", types, key);
        key = StringDecoder.decode(1125, next * 4 % next == 0 ? "" : b_2.t(108, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(6, seed * 2 % seed != 0 ? StringDecoder.decode(1, "") : "", types, key);
        key = StringDecoder.decode(1023, next * 3 % next == 0 ? "" : b_2.t(32, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(107, seed * 2 % seed != 0 ? b_2.t(38, "") : "", types, key);
        key = StringDecoder.decode(3, next * 5 % next == 0 ? "" : StringDecoder.decode(112, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(779, seed * 5 % seed == 0 ? "" : b_2.t(93, ""), types, key);
        key = StringDecoder.decode(121, next * 5 % next == 0 ? "" : StringDecoder.decode(123, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(-30, seed * 5 % seed == 0 ? "" : b_2.t(97, ""), types, key);
        key = StringDecoder.decode(6, next * 5 % next == 0 ? "" : StringDecoder.decode(3, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(915, seed * 3 % seed != 0 ? b_2.t(126, "") : "", types, key);
        key = StringDecoder.decode(4, next * 5 % next != 0 ? StringDecoder.decode(51, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(1305, seed * 5 % seed == 0 ? "" : StringDecoder.decode(84, ""), types, key);
        key = StringDecoder.decode(5, next * 3 % next != 0 ? StringDecoder.decode(75, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(-8, seed * 3 % seed == 0 ? "" : b_2.t(98, ""), types, key);
        key = StringDecoder.decode(33, next * 3 % next != 0 ? b_2.t(20, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(285, seed * 4 % seed == 0 ? "" : StringDecoder.decode(107, ""), types, key);
        key = StringDecoder.decode(131, next * 5 % next == 0 ? "" : b_2.t(8, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(166, seed * 4 % seed != 0 ? StringDecoder.decode(34, "") : "", types, key);
        key = StringDecoder.decode(3, next * 5 % next != 0 ? b_2.t(92, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(65, seed * 3 % seed != 0 ? b_2.t(85, "") : "", types, key);
        key = StringDecoder.decode(425, next * 3 % next == 0 ? "" : StringDecoder.decode(124, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(113, seed * 3 % seed != 0 ? StringDecoder.decode(41, "") : "", types, key);
        key = StringDecoder.decode(138, next * 4 % next != 0 ? StringDecoder.decode(68, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(451, seed * 5 % seed != 0 ? b_2.t(10, "") : "", types, key);
        key = StringDecoder.decode(5, next * 5 % next != 0 ? b_2.t(28, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(11, seed * 2 % seed != 0 ? b_2.t(22, "") : "", types, key);
        key = StringDecoder.decode(423, next * 2 % next != 0 ? StringDecoder.decode(111, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(-16, seed * 2 % seed == 0 ? "" : b_2.t(61, ""), types, key);
        key = StringDecoder.decode(5, next * 3 % next == 0 ? "" : b_2.t(29, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(-45, seed * 5 % seed == 0 ? "" : b_2.t(48, ""), types, key);
        key = StringDecoder.decode(41, next * 5 % next != 0 ? b_2.t(15, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(160, seed * 5 % seed == 0 ? "" : StringDecoder.decode(74, ""), types, key);
        key = StringDecoder.decode(28, next * 3 % next == 0 ? "" : StringDecoder.decode(45, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(17, seed * 3 % seed == 0 ? "" : StringDecoder.decode(39, ""), types, key);
        key = StringDecoder.decode(2173, next * 3 % next != 0 ? b_2.t(71, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode(24, ""), types, key);
        key = StringDecoder.decode(2601, next * 4 % next != 0 ? b_2.t(92, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(-49, seed * 4 % seed != 0 ? b_2.t(77, "") : "", types, key);
        key = StringDecoder.decode(6, next * 3 % next != 0 ? b_2.t(28, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(5, seed * 5 % seed == 0 ? "" : b_2.t(94, ""), types, key);
        key = StringDecoder.decode(3, next * 3 % next == 0 ? "" : StringDecoder.decode(65, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(1075, seed * 5 % seed == 0 ? "" : b_2.t(86, ""), types, key);
        key = StringDecoder.decode(133, next * 4 % next != 0 ? StringDecoder.decode(104, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(4, seed * 5 % seed != 0 ? StringDecoder.decode(83, "") : "", types, key);
        key = StringDecoder.decode(44, next * 3 % next != 0 ? b_2.t(56, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(92, seed * 4 % seed == 0 ? "" : StringDecoder.decode(27, ""), types, key);
        key = StringDecoder.decode(105, next * 4 % next != 0 ? StringDecoder.decode(1, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(4, seed * 3 % seed != 0 ? b_2.t(3, "") : "", types, key);
        key = StringDecoder.decode(2989, next * 2 % next == 0 ? "" : StringDecoder.decode(21, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(6, seed * 4 % seed != 0 ? b_2.t(100, "") : "", types, key);
        key = StringDecoder.decode(3, next * 3 % next == 0 ? "" : b_2.t(115, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(12, ""), types, key);
        key = StringDecoder.decode(99, next * 3 % next == 0 ? "" : b_2.t(17, ""));
        seed = StringDecoder.seed();
        next = StringUtils.putMimeEntry(1767, seed * 2 % seed == 0 ? "" : StringDecoder.decode(67, ""), types, key);
        key = StringDecoder.decode(13, next * 5 % next != 0 ? b_2.t(45, "") : "");
        seed = StringDecoder.seed();
        // The last key is stored with a direct put instead of through putMimeEntry, so the chain
        // has no int to pass on after it.
        types.put(key, StringDecoder.decode(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(78, "")));
        seed = b_2.s();
        b_2.t(135, seed * 5 % seed != 0 ? b_2.t(111, "") : "");
        new HashMap<>();
        // The map returned here becomes mimeTypes when mode is 1 or the boolean constructor is
        // used.
        return types;
    }

    // Builds the table used when mode is anything other than 1. It has the same shape as the
    // primary builder but chains StringUtils.addMimeEntry calls. Each call's int return selects
    // the next key's decode argument, so order matters here too.
    private static MimeTypeMap buildSecondaryMimeTypes() {
        int seed = b_2.s();
        b_2.t(16, seed * 3 % seed != 0 ? StringDecoder.decode(28, "") : "");
        AbstractCollection collection = new ItemArrayList();
        seed = StringDecoder.seed();
        collection.add(StringDecoder.decode(145, seed * 3 % seed == 0 ? "" : b_2.t(81, "")));
        seed = StringDecoder.seed();
        collection.add(StringDecoder.decode(583, seed * 3 % seed != 0 ? StringDecoder.decode(51, "") : ""));
        // Every pair in this table goes into this map.
        MimeTypeMap types = new MimeTypeMap();
        seed = StringDecoder.seed();
        String key = StringDecoder.decode(4, seed * 3 % seed != 0 ? b_2.t(100, "") : "");
        seed = StringDecoder.seed();
        // Same contract as putMimeEntry in the primary builder: the map and current key go in, and
        // an int comes out that drives the next key.
        int next = StringUtils.addMimeEntry(4, seed * 5 % seed != 0 ? b_2.t(118, "") : "", types, key);
        key = StringDecoder.decode(4, next * 4 % next == 0 ? "" : StringDecoder.decode(69, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(89, seed * 4 % seed == 0 ? "" : StringDecoder.decode(20, ""), types, key);
        key = StringDecoder.decode(91, next * 5 % next != 0 ? b_2.t(21, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(6, seed * 2 % seed == 0 ? "" : b_2.t(88, ""), types, key);
        key = StringDecoder.decode(87, next * 4 % next != 0 ? StringDecoder.decode(107, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(59, seed * 3 % seed != 0 ? StringDecoder.decode(123, "") : "", types, key);
        key = StringDecoder.decode(221, next * 4 % next != 0 ? b_2.t(114, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(2145, seed * 5 % seed == 0 ? "" : StringDecoder.decode(120, ""), types, key);
        key = StringDecoder.decode(6, next * 4 % next != 0 ? StringDecoder.decode(72, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(-60, seed * 2 % seed != 0 ? StringDecoder.decode(95, "") : "", types, key);
        key = StringDecoder.decode(54, next * 4 % next != 0 ? b_2.t(48, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(42, seed * 3 % seed == 0 ? "" : b_2.t(42, ""), types, key);
        key = StringDecoder.decode(-67, next * 4 % next == 0 ? "" : StringDecoder.decode(5, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(50, ""), types, key);
        key = StringDecoder.decode(3, next * 2 % next == 0 ? "" : StringDecoder.decode(36, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(70, seed * 3 % seed != 0 ? StringDecoder.decode(39, "") : "", types, key);
        key = StringDecoder.decode(159, next * 2 % next == 0 ? "" : b_2.t(92, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(3, seed * 3 % seed != 0 ? b_2.t(20, "") : "", types, key);
        key = StringDecoder.decode(188, next * 4 % next != 0 ? StringDecoder.decode(39, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(3, seed * 5 % seed != 0 ? b_2.t(33, "") : "", types, key);
        key = StringDecoder.decode(2365, next * 4 % next == 0 ? "" : b_2.t(123, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(6, seed * 5 % seed == 0 ? "" : b_2.t(65, ""), types, key);
        key = StringDecoder.decode(4, next * 2 % next == 0 ? "" : StringDecoder.decode(84, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(167, seed * 4 % seed == 0 ? "" : b_2.t(43, ""), types, key);
        key = StringDecoder.decode(204, next * 2 % next == 0 ? "" : StringDecoder.decode(120, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(3, seed * 2 % seed == 0 ? "" : StringDecoder.decode(28, ""), types, key);
        key = StringDecoder.decode(-35, next * 5 % next != 0 ? StringDecoder.decode(53, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(897, seed * 2 % seed != 0 ? b_2.t(117, "") : "", types, key);
        key = StringDecoder.decode(94, next * 4 % next != 0 ? StringDecoder.decode(24, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(209, seed * 2 % seed != 0 ? b_2.t(53, "") : "", types, key);
        key = StringDecoder.decode(198, next * 4 % next != 0 ? b_2.t(18, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(-68, seed * 2 % seed == 0 ? "" : StringDecoder.decode(52, ""), types, key);
        key = StringDecoder.decode(138, next * 2 % next == 0 ? "" : b_2.t(15, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(-113, seed * 5 % seed == 0 ? "" : b_2.t(122, ""), types, key);
        key = StringDecoder.decode(84, next * 5 % next == 0 ? "" : b_2.t(37, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(1197, seed * 5 % seed != 0 ? b_2.t(98, "") : "", types, key);
        key = StringDecoder.decode(198, next * 4 % next != 0 ? b_2.t(66, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(15, seed * 5 % seed != 0 ? b_2.t(6, "") : "", types, key);
        key = StringDecoder.decode(4, next * 5 % next != 0 ? b_2.t(21, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(21, ""), types, key);
        key = StringDecoder.decode(3, next * 2 % next != 0 ? b_2.t(55, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(767, seed * 5 % seed == 0 ? "" : b_2.t(42, ""), types, key);
        key = StringDecoder.decode(-91, next * 3 % next == 0 ? "" : StringDecoder.decode(61, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(42, seed * 4 % seed == 0 ? "" : b_2.t(36, ""), types, key);
        key = StringDecoder.decode(33, next * 5 % next != 0 ? StringDecoder.decode(20, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(76, seed * 2 % seed != 0 ? b_2.t(82, "") : "", types, key);
        key = StringDecoder.decode(101, next * 4 % next != 0 ? b_2.t(62, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(20, seed * 5 % seed != 0 ? StringDecoder.decode(18, "") : "", types, key);
        key = StringDecoder.decode(-60, next * 3 % next != 0 ? StringDecoder.decode(85, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(40, seed * 2 % seed == 0 ? "" : StringDecoder.decode(68, ""), types, key);
        key = StringDecoder.decode(86, next * 4 % next == 0 ? "" : StringDecoder.decode(76, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode(111, ""), types, key);
        key = StringDecoder.decode(30, next * 4 % next == 0 ? "" : b_2.t(38, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(11, seed * 2 % seed == 0 ? "" : StringDecoder.decode(122, ""), types, key);
        key = StringDecoder.decode(96, next * 3 % next != 0 ? b_2.t(112, "") : "");
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(891, seed * 4 % seed == 0 ? "" : StringDecoder.decode(80, ""), types, key);
        key = StringDecoder.decode(987, next * 2 % next == 0 ? "" : b_2.t(62, ""));
        seed = StringDecoder.seed();
        next = StringUtils.addMimeEntry(33, seed * 3 % seed == 0 ? "" : b_2.t(90, ""), types, key);
        key = StringDecoder.decode(3843, next * 5 % next != 0 ? StringDecoder.decode(22, "") : "");
        seed = StringDecoder.seed();
        // The final pair is written directly, and this map is what the builder returns.
        types.put(key, StringDecoder.decode(154, seed * 3 % seed != 0 ? StringDecoder.decode(98, "") : ""));
        seed = b_2.s();
        b_2.t(-23, seed * 4 % seed != 0 ? StringDecoder.decode(80, "") : "");
        new HashMap<>();
        return types;
    }

    // Builds a chunked NanoHTTPD response, which sends no length of its own, around an in-memory
    // stream. It then adds one header whose name and value are decoded at call time. loadResource
    // uses it for every successful body and adds a byte-count header and an empty-valued header
    // afterwards.
    public static Response streamResponse(Response.Status status, String mimeType, ByteArrayInputStream inputStream) {
        Response response = newChunkedResponse(status, mimeType, inputStream);
        int v = b_2.s();
        String t = b_2.t(49, (v * 4 % v == 0) ? "" : b_2.t(21, ""));
        int v2 = b_2.s();
        response.addHeader(t, b_2.t(-11, (v2 * 3 % v2 != 0) ? StringDecoder.decode(93, "") : ""));
        return response;
    }

    // Fixed-length text response plus one decoded header. notFoundResponse and loadResource's
    // forbidden reply use it, so every error from the mode 0 path carries this header.
    public static Response textResponse(Response.Status status, String mimeType, String text) {
        Response response = newFixedLengthResponse(status, mimeType, text);
        int v = b_2.s();
        String t = b_2.t(1833, (v * 2 % v == 0) ? "" : b_2.t(106, ""));
        int v2 = b_2.s();
        response.addHeader(t, b_2.t(3, (v2 * 5 % v2 == 0) ? "" : StringDecoder.decode(16, "")));
        return response;
    }

    // Same construction as streamResponse with its own decoded header. The serve path for non-zero
    // modes uses it for successful bodies instead of streamResponse.
    public static Response imageResponse(Response.Status status, String mimeType, ByteArrayInputStream inputStream) {
        Response response = newChunkedResponse(status, mimeType, inputStream);
        int v = b_2.s();
        String t = b_2.t(32, (v * 3 % v == 0) ? "" : StringDecoder.decode(120, ""));
        int v2 = b_2.s();
        response.addHeader(t, b_2.t(7, (v2 * 5 % v2 != 0) ? StringDecoder.decode(44, "") : ""));
        return response;
    }

    // Fixed-length text response with its own decoded header. forbiddenResponse and the forbidden
    // reply in serve use it, so errors from the non-zero mode path carry this header rather than
    // textResponse's.
    public static Response forbiddenTextResponse(Response.Status status, String mimeType, String text) {
        Response response = newFixedLengthResponse(status, mimeType, text);
        int v = b_2.s();
        String t = b_2.t(4, (v * 3 % v == 0) ? "" : b_2.t(30, ""));
        int v2 = b_2.s();
        response.addHeader(t, b_2.t(93, (v2 * 5 % v2 != 0) ? StringDecoder.decode(44, "") : ""));
        return response;
    }

    // 404 reply built through textResponse with a decoded MIME type and body. loadResource returns
    // it for a ".." segment, for one exact URI, and for any Exception or Error while loading a
    // body.
    public static Response notFoundResponse() {
        Response.Status status = Response.Status.NOT_FOUND;
        int v = b_2.s();
        String mimeType = b_2.t(89, (v * 4 % v == 0) ? "" : StringDecoder.decode(109, ""));
        int v2 = b_2.s();
        return textResponse(status, mimeType, b_2.t(-29, (v2 * 4 % v2 != 0) ? b_2.t(99, "") : ""));
    }

    // Replies with NOT_FOUND status through forbiddenTextResponse. The serve path for non-zero
    // modes returns it where loadResource would return notFoundResponse, so the two paths differ
    // in header and body but not in status.
    public static Response forbiddenResponse() {
        Response.Status status = Response.Status.NOT_FOUND;
        int v = b_2.s();
        String mimeType = b_2.t(1209, (v * 2 % v == 0) ? "" : StringDecoder.decode(86, ""));
        int v2 = b_2.s();
        return forbiddenTextResponse(status, mimeType, b_2.t(6, (v2 * 4 % v2 == 0) ? "" : b_2.t(53, "")));
    }

    // Serves mode 0. A URI starting with one decoded prefix is read as a filesystem path after a
    // ".." check. Otherwise the query is cut off, three tests can send a forbidden reply, and one
    // exact URI gets 404. A URI containing a marker is loaded as a bitmap through the
    // RequestManager in context, and any other URI is read from under AppConfig.filesDirPath.
    @SuppressWarnings("deprecation")
    private final Response loadResource(IHTTPSession request) {
        // Headers and parameters are read here only for logging below; routing uses the URI alone.
        Map header = request.getHeaders();
        Map params = request.getParms();
        String uri = request.getUri();
        // This block prints the method, URI, each header and each parameter to System.out.
        if (!debugMode) {
            PrintStream out = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(request.getMethod());
            int v = b_2.s();
            // appendEntry receives the builder and the URI. Its int return feeds the ternary for
            // the separator appended next.
            int next = StringUtils.appendEntry(1421, (v * 2 % v == 0) ? "" : StringDecoder.decode(124, ""), builder, uri);
            out.println(builder.append(b_2.t(6, (next * 4 % next != 0) ? StringDecoder.decode(112, "") : "")).toString());
            // One printed line per header: key, a decoded separator, then the value cast to
            // String.
            for (String key : (Set<String>) header.keySet()) {
                PrintStream lineOut = System.out;
                StringBuilder line = new StringBuilder();
                int keySeed = b_2.s();
                int keyNext = StringUtils.appendEntry(233, (keySeed * 4 % keySeed == 0) ? "" : StringDecoder.decode(103, ""), line, key);
                lineOut.println(line.append(b_2.t(3, (keyNext * 5 % keyNext == 0) ? "" : StringDecoder.decode(100, "")))
                        .append((String) header.get(key)).append("").toString());
            }
            // Parameters are printed the same way as headers. getParms keeps only one value per
            // name.
            for (String key : (Set<String>) params.keySet()) {
                PrintStream lineOut = System.out;
                StringBuilder line = new StringBuilder();
                int keySeed = b_2.s();
                int keyNext = StringUtils.appendEntry(2, (keySeed * 4 % keySeed != 0) ? b_2.t(32, "") : "", line, key);
                lineOut.println(line.append(b_2.t(529, (keyNext * 5 % keyNext != 0) ? StringDecoder.decode(86, "") : ""))
                        .append((String) params.get(key)).append("").toString());
            }
        }
        Collections.unmodifiableMap(header);
        // Trimming and mapping the platform separator to '/' gives the split and prefix tests
        // below one form. On Android the separator is already '/', so only the trim changes the
        // string there.
        uri = uri.trim().replace(File.separatorChar, '/');

        int v = b_2.s();
        Response response;
        // This branch uses the URI before the query is removed, as a path handed straight to File.
        // A relative URI therefore resolves against the process working directory.
        if (uri.startsWith(b_2.t(52, (v * 4 % v == 0) ? "" : b_2.t(7, "")))) {
            // Only an exact ".." segment is rejected. For example, "/a/../b" splits into "", "a",
            // "..", "b" and returns 404, while "/a..b" passes.
            if (Arrays.asList(uri.split("/")).contains("..")) {
                return notFoundResponse();
            }
            // Compressor.readBytes gets the File, and the returned array's length is sent in the
            // header below.
            byte[] bytes = Compressor.readBytes(new File(uri));
            // getMimeType falls back to its decoded default when the path has no dot or an unknown
            // extension.
            String mimeType = getMimeType(uri);
            response = streamResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(bytes));
            v = b_2.s();
            // Sends the byte count as text; for example, a 2048-byte body sends "2048".
            response.addHeader(b_2.t(148, (v * 4 % v != 0) ? StringDecoder.decode(113, "") : ""), "" + bytes.length);
            v = b_2.s();
            // A second extra header with an empty value, added after the byte count.
            response.addHeader(b_2.t(-12, (v * 5 % v != 0) ? b_2.t(85, "") : ""), "");
        } else {
            // drop the query part of the URI
            if (uri.indexOf('?') >= 0) {
                // Keeps only the text before the first '?'; for example, "/img/a.png?w=10" becomes
                // "/img/a.png".
                uri = uri.substring(0, uri.indexOf('?'));
            }
            v = b_2.s();
            // paths matching any of these checks get a forbidden response
            if (!uri.startsWith(b_2.t(1, (v * 4 % v != 0) ? b_2.t(11, "") : ""))) {
                v = b_2.s();
                if (!uri.endsWith(b_2.t(1159, (v * 4 % v != 0) ? b_2.t(89, "") : ""))) {
                    v = b_2.s();
                    if (!uri.contains(b_2.t(969, (v * 3 % v == 0) ? "" : StringDecoder.decode(31, "")))) {
                        // The MIME type comes from the URI's extension before any branch, so a
                        // Glide-loaded image is labelled by that extension even though its bytes
                        // are always JPEG.
                        String mimeType = getMimeType(uri);
                        v = b_2.s();
                        // This one exact URI gets 404 before any file or Glide access.
                        if (uri.equals(b_2.t(17, (v * 2 % v != 0) ? b_2.t(118, "") : ""))) {
                            return notFoundResponse();
                        }
                        // Any Exception or Error in this block is printed and turned into 404.
                        // That includes a missing file, a failed Glide load, or a context that is
                        // not a RequestManager.
                        try {
                            v = b_2.s();
                            // Only URIs containing this decoded marker go to Glide. All others
                            // fall through to the files-directory read.
                            if (uri.contains(b_2.t(143, (v * 4 % v == 0) ? "" : b_2.t(109, "")))) {
                                v = b_2.s();
                                int index = uri.indexOf(b_2.t(91, (v * 4 % v != 0) ? b_2.t(78, "") : ""));
                                v = b_2.s();
                                // The cut starts at the index of one decoded string plus the
                                // length of another. For example, with index 3 and length 5, the
                                // resource id is uri.substring(8).
                                String resourceId = uri.substring(index + b_2.t(221, (v * 5 % v == 0) ? "" : StringDecoder.decode(19, "")).length());
                                // load the image through Glide and re-encode it as JPEG
                                RequestBuilder builder = ((RequestManager) context).asBitmap()
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(resourceId);
                                // submit().get() blocks this server thread until Glide delivers
                                // the bitmap or fails, so the request waits for the full load.
                                Bitmap bitmap = (Bitmap) builder.submit().get();
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // Quality 100 is the highest JPEG setting. The encoded bytes are
                                // held fully in memory before the reply is built.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                byte[] bytes = stream.toByteArray();
                                response = streamResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(bytes));
                                int var29 = b_2.s();
                                // Byte-count header for the re-encoded JPEG, taken from the array
                                // length.
                                response.addHeader(b_2.t(-38, (var29 * 2 % var29 != 0) ? b_2.t(39, "") : ""), "" + bytes.length);
                                int var30 = b_2.s();
                                response.addHeader(b_2.t(15, (var30 * 5 % var30 == 0) ? "" : StringDecoder.decode(12, "")), "");
                                return response;
                            }
                            // The URI is appended after filesDirPath and a decoded piece, so plain
                            // files are read relative to the app's files directory rather than the
                            // working directory.
                            File file = new File(new StringBuilder().append(AppConfig.filesDirPath)
                                    .append(b_2.t(109, (v = b_2.s()) * 5 % v != 0 ? b_2.t(10, "") : ""))
                                    .append(uri).toString());
                            FileInputStream bis = new FileInputStream(file);
                            // The buffer size comes from available(), a single read fills it, and
                            // that same count is sent as the byte-count header.
                            int available = bis.available();
                            byte[] bytes = new byte[available];
                            bis.read(bytes);
                            bis.close();
                            response = streamResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(bytes));
                            int var30 = b_2.s();
                            response.addHeader(b_2.t(-31, (var30 * 3 % var30 != 0) ? b_2.t(111, "") : ""), "" + available);
                            var30 = b_2.s();
                            response.addHeader(b_2.t(8, (var30 * 2 % var30 != 0) ? b_2.t(100, "") : ""), "");
                            return response;
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                            return notFoundResponse();
                        }
                    }
                }
            }
            v = b_2.s();
            // Reached when any of the three tests matched. The decoded text and an empty builder
            // go to StringUtils.appendDecoded, which returns the body sent with FORBIDDEN status
            // through textResponse.
            String text = b_2.t(44, (v * 5 % v != 0) ? StringDecoder.decode(116, "") : "");
            Response.Status status = Response.Status.FORBIDDEN;
            v = b_2.s();
            String mimeType = b_2.t(729, (v * 4 % v != 0) ? b_2.t(103, "") : "");
            StringBuilder builder = new StringBuilder();
            v = b_2.s();
            response = textResponse(status, mimeType,
                    StringUtils.appendDecoded(4, (v * 2 % v != 0) ? b_2.t(56, "") : "", builder, text));
        }

        return response;
    }

    // NanoHTTPD calls this for each request. Mode 0 goes to loadResource. Other modes run a
    // sibling path that uses getDefaultMimeType, imageResponse and forbiddenResponse, adds a
    // branch that reads raw Android resources by name, and has no Glide branch.
    @SuppressWarnings("deprecation")
    @Override
    public final Response serve(IHTTPSession request) {
        switch (mode) {
            case 0:
                return loadResource(request);
            default: {
                Map header = request.getHeaders();
                Map params = request.getParms();
                String uri = request.getUri();
                // Logging uses the same layout as in loadResource and likewise runs only when
                // debugMode is false.
                if (!debugMode) {
                    PrintStream out = System.out;
                    StringBuilder builder = new StringBuilder();
                    builder.append(request.getMethod());
                    int v = b_2.s();
                    int next = StringUtils.appendEntry(105, (v * 3 % v != 0) ? StringDecoder.decode(72, "") : "", builder, uri);
                    out.println(builder.append(b_2.t(2501, (next * 3 % next != 0) ? b_2.t(8, "") : "")).toString());
                    for (String key : (Set<String>) header.keySet()) {
                        PrintStream lineOut = System.out;
                        StringBuilder line = new StringBuilder();
                        int keySeed = b_2.s();
                        int keyNext = StringUtils.appendEntry(46, (keySeed * 2 % keySeed != 0) ? StringDecoder.decode(120, "") : "", line, key);
                        lineOut.println(line.append(b_2.t(111, (keyNext * 2 % keyNext == 0) ? "" : StringDecoder.decode(105, "")))
                                .append((String) header.get(key)).append("").toString());
                    }
                    for (String key : (Set<String>) params.keySet()) {
                        PrintStream lineOut = System.out;
                        StringBuilder line = new StringBuilder();
                        int keySeed = b_2.s();
                        int keyNext = StringUtils.appendEntry(52, (keySeed * 2 % keySeed == 0) ? "" : b_2.t(126, ""), line, key);
                        lineOut.println(line.append(b_2.t(61, (keyNext * 3 % keyNext != 0) ? b_2.t(50, "") : ""))
                                .append((String) params.get(key)).append("").toString());
                    }
                }
                Collections.unmodifiableMap(header);
                // Same normalization as in loadResource, so the split and prefix tests see a
                // trimmed string that uses '/'.
                uri = uri.trim().replace(File.separatorChar, '/');

                int v = StringDecoder.seed();
                Response response;
                // Direct path read, tested before query removal. It mirrors loadResource but
                // answers a ".." segment with forbiddenResponse.
                if (uri.startsWith(StringDecoder.decode(-44, (v * 3 % v == 0) ? "" : b_2.t(39, "")))) {
                    if (Arrays.asList(uri.split("/")).contains("..")) {
                        return forbiddenResponse();
                    }
                    byte[] bytes = Compressor.readBytes(new File(uri));
                    // Uses the fallback of getDefaultMimeType rather than getMimeType.
                    String mimeType = getDefaultMimeType(uri);
                    response = imageResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(bytes));
                    int var29 = StringDecoder.seed();
                    // The byte-count header holds the array length, as in the mode 0 path.
                    response.addHeader(StringDecoder.decode(-26, (var29 * 3 % var29 != 0) ? b_2.t(118, "") : ""), "" + bytes.length);
                    int var30 = StringDecoder.seed();
                    response.addHeader(StringDecoder.decode(5, (var30 * 5 % var30 == 0) ? "" : StringDecoder.decode(19, "")), "");
                } else {
                    // use getResources
                    v = StringDecoder.seed();
                    // The resource branch is checked before the query is removed in the else
                    // branch. Any '?' text stays in the URI unless the patterns below remove it.
                    if (uri.startsWith(StringDecoder.decode(5, (v * 3 % v != 0) ? StringDecoder.decode(52, "") : ""))) {
                        String mimeType = getDefaultMimeType(uri);
                        v = StringDecoder.seed();
                        // Both replaceAll calls take regular expressions, applied in this order,
                        // to reduce the URI to a bare resource name. Regex metacharacters in the
                        // decoded patterns keep their regex meaning.
                        String stripped = uri.replaceAll(StringDecoder.decode(6, (v * 4 % v != 0) ? StringDecoder.decode(42, "") : ""), "");
                        v = StringDecoder.seed();
                        String name = stripped.replaceAll(StringDecoder.decode(112, (v * 5 % v == 0) ? "" : StringDecoder.decode(87, "")), "");
                        byte[] bytes = null;
                        InputStream inputStream = null;
                        ByteArrayOutputStream outputStream = null;
                        try {
                            // context must be a WeakReference to an Activity. If the reference has
                            // been cleared, get() returns null and the call throws
                            // NullPointerException, which the catch below prints.
                            Resources resources = ((Activity) ((WeakReference) context).get()).getResources();
                            v = StringDecoder.seed();
                            // 獲取資源的id
                            int resourceId = resources.getIdentifier(name,
                                    StringDecoder.decode(54, (v * 2 % v == 0) ? "" : StringDecoder.decode(81, "")),
                                    ((Activity) ((WeakReference) context).get()).getPackageName());
                            // On a 0 id no stream is opened and bytes stays null. The two decode
                            // results are dropped.
                            if (resourceId == 0) {
                                v = StringDecoder.seed();
                                StringDecoder.decode(561, (v * 2 % v != 0) ? StringDecoder.decode(65, "") : "");
                                v = StringDecoder.seed();
                                StringDecoder.decode(111, (v * 5 % v != 0) ? b_2.t(6, "") : "");
                            } else {
                                // 獲取資源的inputStream
                                inputStream = ((Activity) ((WeakReference) context).get()).getResources().openRawResource(resourceId);
                                outputStream = new ByteArrayOutputStream();
                                // Copies in 1024-byte chunks until read returns -1. For example, a
                                // 2500-byte resource takes reads of 1024, 1024 and 452.
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, len);
                                }
                                outputStream.flush();
                                bytes = outputStream.toByteArray();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Both streams are closed in finally whether or not the copy
                            // succeeded. A close failure is printed and does not change the reply.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The OK reply is built from whatever bytes the try block left, outside
                        // the try.
                        response = imageResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(bytes));
                        int var29 = StringDecoder.seed();
                        // Byte-count header taken from the copied resource's array length.
                        response.addHeader(StringDecoder.decode(-18, (var29 * 3 % var29 != 0) ? b_2.t(114, "") : ""), "" + bytes.length);
                        int var30 = StringDecoder.seed();
                        response.addHeader(StringDecoder.decode(-60, (var30 * 4 % var30 != 0) ? b_2.t(125, "") : ""), "");
                    } else {

                        // drop the query part of the URI
                        if (uri.indexOf('?') >= 0) {
                            // Same query cut as in loadResource, applied only to URIs that matched
                            // neither earlier prefix.
                            uri = uri.substring(0, uri.indexOf('?'));
                        }
                        v = StringDecoder.seed();
                        // paths matching any of these checks get a forbidden response
                        if (!uri.startsWith(StringDecoder.decode(162, (v * 3 % v == 0) ? "" : StringDecoder.decode(16, "")))) {
                            v = StringDecoder.seed();
                            if (!uri.endsWith(StringDecoder.decode(103, (v * 4 % v == 0) ? "" : b_2.t(51, "")))) {
                                v = StringDecoder.seed();
                                if (!uri.contains(StringDecoder.decode(5, (v * 5 % v == 0) ? "" : StringDecoder.decode(98, "")))) {
                                    String mimeType = getDefaultMimeType(uri);
                                    v = StringDecoder.seed();
                                    // This exact URI gets forbiddenResponse, which carries
                                    // NOT_FOUND status, before any file access.
                                    if (uri.equals(StringDecoder.decode(935, (v * 3 % v == 0) ? "" : StringDecoder.decode(49, "")))) {
                                        return forbiddenResponse();
                                    }
                                    try {
                                        // Files are read relative to AppConfig.filesDirPath,
                                        // joined by a decoded piece.
                                        File file = new File(new StringBuilder().append(AppConfig.filesDirPath)
                                                .append(StringDecoder.decode(4, (v = StringDecoder.seed()) * 2 % v != 0 ? StringDecoder.decode(71, "") : ""))
                                                .append(uri).toString());
                                        FileInputStream bis = new FileInputStream(file);
                                        // As in loadResource, available() sizes the buffer, one
                                        // read fills it, and the same count becomes the header
                                        // value.
                                        int available = bis.available();
                                        byte[] bytes = new byte[available];
                                        bis.read(bytes);
                                        bis.close();
                                        response = imageResponse(Response.Status.OK, mimeType, new ByteArrayInputStream(bytes));
                                        int var30 = StringDecoder.seed();
                                        response.addHeader(StringDecoder.decode(15, (var30 * 2 % var30 == 0) ? "" : StringDecoder.decode(48, "")), "" + available);
                                        var30 = StringDecoder.seed();
                                        response.addHeader(StringDecoder.decode(166, (var30 * 3 % var30 != 0) ? StringDecoder.decode(54, "") : ""), "");
                                        return response;
                                    } catch (Exception | Error e) {
                                        e.printStackTrace();

                                        // Any Exception or Error while reading becomes
                                        // forbiddenResponse, with NOT_FOUND status.
                                        return forbiddenResponse();
                                    }
                                }
                            }
                        }
                        v = StringDecoder.seed();
                        // Forbidden reply for URIs caught by the three tests.
                        // StringUtils.appendDecodedText takes its string and int arguments in the
                        // reverse order from appendDecoded, and the result goes out with FORBIDDEN
                        // status through forbiddenTextResponse.
                        String text = StringDecoder.decode(65, (v * 4 % v != 0) ? StringDecoder.decode(124, "") : "");
                        Response.Status status = Response.Status.FORBIDDEN;
                        v = StringDecoder.seed();
                        String mimeType = StringDecoder.decode(1003, (v * 2 % v == 0) ? "" : StringDecoder.decode(93, ""));
                        StringBuilder builder = new StringBuilder();
                        v = StringDecoder.seed();
                        response = forbiddenTextResponse(status, mimeType,
                                StringUtils.appendDecodedText((v * 5 % v != 0) ? StringDecoder.decode(62, "") : "", 1593, builder, text));
                    }
                }

                return response;
            }
        }
    }

    // Looks up the lower-cased text after the last dot in mimeTypes. It returns a decoded default
    // when there is no dot or no entry. For example, "/a/photo.JPG" looks up "jpg" and "/a/README"
    // gets the default. A path like "/dir.v2/file" yields "v2/file", which the table is unlikely
    // to hold.
    public String getMimeType(String filepath) {
        String mimeType;
        int dotIndex = filepath.lastIndexOf('.');
        if (dotIndex >= 0) {
            // toLowerCase() uses the default locale, so under some locales letters such as 'I'
            // lower-case to characters that will not match the table's keys.
            String extension = filepath.substring(dotIndex + 1).toLowerCase();
            mimeType = (String) ((MimeTypeMap) mimeTypes).get(extension);
        } else {
            mimeType = null;
        }
        if (mimeType == null) {
            int var8 = b_2.s();
            mimeType = b_2.t(6, (var8 * 2 % var8 == 0) ? "" : StringDecoder.decode(5, ""));
        }
        return mimeType;
    }

    // Same lookup over the same table as getMimeType and differs only in the decoded fallback
    // string. The serve path for non-zero modes uses this one, so the two paths can label an
    // unknown extension differently.
    public String getDefaultMimeType(String filepath) {
        String mimeType;
        int dotIndex = filepath.lastIndexOf('.');
        if (dotIndex >= 0) {
            String extension = filepath.substring(dotIndex + 1).toLowerCase();
            mimeType = (String) ((MimeTypeMap) mimeTypes).get(extension);
        } else {
            mimeType = null;
        }
        if (mimeType == null) {
            int var10000 = b_2.s();
            // Fallback when the path has no dot or its extension is not in mimeTypes. Unlike
            // getMimeType, this test uses a multiplier of 3.
            mimeType = b_2.t(92, (var10000 * 3 % var10000 != 0) ? StringDecoder.decode(96, "") : "");
        }
        return mimeType;
    }

}
