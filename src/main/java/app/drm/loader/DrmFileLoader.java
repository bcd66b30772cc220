/*
 * Serves files from a directory over a local HTTP server and returns decrypted bytes for protected
 * paths. The constructor builds an extension-to-MIME table once. Each call to serve then
 * normalises the URI and answers 403 when the path matches any of three decoded start, end or
 * substring patterns. Otherwise it resolves the path against rootDir, picks a MIME type from the
 * extension, and either streams bytes from drmHelper or opens the file from disk. rootDir,
 * drmHelper and drmId are public fields that callers set before requests arrive, since serve reads
 * them on every call without checks.
 */
package app.drm.loader;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AbstractDRMHelper;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

/**
 * Local HTTP handler that serves files below {@link #rootDir}, reading protected
 * files through {@link #drmHelper}.
 *
 * Every decoded string below is guarded by an expression of the form
 * {@code seed * n % seed} that is meant to be zero, so the empty branch is taken.
 */
public final class DrmFileLoader extends NanoHTTPD {
  public static DrmFileLoader sharedInstance;
  /**
   * Base directory that request paths are resolved against. If it is null, new File(null, path)
   * treats the path on its own instead of as a child of this directory.
   */
  public String rootDir;
  /**
   * Source of decrypted content for protected paths. It must be non-null before such a request, or
   * serve throws NullPointerException.
   */
  public AbstractDRMHelper drmHelper;
  /**
   * Content id passed with every convertContent call in serve.
   */
  public String drmId;
  /**
   * Maps extension (without the dot) to MIME type, filled in the constructor and only read
   * afterwards. serve looks it up with the lower-cased text after the last dot, so only lower-case
   * keys can match.
   */
  public final MimeTypeMap mimeTypes;
  /**
   * Keyed by MIME type and created empty. serve passes the looked-up value, or null when absent,
   * to inspect.
   */
  public final HashMap mimeHandlers;
  /**
   * When false, serve prints the request line, parameters and headers to standard out. The
   * constructor sets it to true.
   */
  public final boolean quiet;

  /**
   * Calling super only records host and port; NanoHTTPD does not listen until start() is called. A
   * guard seed of zero would make the % throw ArithmeticException here.
   */
  public DrmFileLoader(String host, int port) {
    super(host, port);
    int seed = b_2.s();
    b_2.t(651, seed * 5 % seed != 0 ? StringDecoder.decode(22, "") : "");
    AbstractCollection collection = new ItemArrayList();
    seed = StringDecoder.seed();
    collection.add(StringDecoder.decode(-15, seed * 2 % seed == 0 ? "" : StringDecoder.decode(56, "")));
    seed = StringDecoder.seed();
    collection.add(StringDecoder.decode(4, seed * 3 % seed != 0 ? b_2.t(41, "") : ""));
    // Extension to MIME type table; each helper call stores one decoded entry.
    MimeTypeMap mimeTypeMap = new MimeTypeMap();
    seed = b_2.s();
    // The extension decoded on this line is consumed by the next putDecoded call. That call
    // returns the int that seeds the guard for the following extension, so each pair of lines must
    // keep this order. If that int were zero, the % on the next line would throw
    // ArithmeticException.
    String extension = b_2.t(1575, seed * 5 % seed == 0 ? "" : StringDecoder.decode(84, ""));
    seed = b_2.s();
    int entrySeed = helpers.StringHelpers.putDecoded(5, seed * 5 % seed == 0 ? "" : StringDecoder.decode(87, ""), mimeTypeMap, extension);
    extension = b_2.t(4, entrySeed * 3 % entrySeed != 0 ? b_2.t(67, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(106, seed * 3 % seed == 0 ? "" : b_2.t(80, ""), mimeTypeMap, extension);
    extension = b_2.t(52, entrySeed * 4 % entrySeed != 0 ? b_2.t(114, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(987, seed * 4 % seed != 0 ? StringDecoder.decode(51, "") : "", mimeTypeMap, extension);
    extension = b_2.t(151, entrySeed * 5 % entrySeed != 0 ? b_2.t(39, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(68, seed * 2 % seed != 0 ? b_2.t(6, "") : "", mimeTypeMap, extension);
    extension = b_2.t(4, entrySeed * 2 % entrySeed == 0 ? "" : b_2.t(85, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(-60, seed * 5 % seed == 0 ? "" : StringDecoder.decode(124, ""), mimeTypeMap, extension);
    extension = b_2.t(-50, entrySeed * 3 % entrySeed != 0 ? b_2.t(41, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(75, seed * 5 % seed != 0 ? StringDecoder.decode(105, "") : "", mimeTypeMap, extension);
    extension = b_2.t(24, entrySeed * 3 % entrySeed == 0 ? "" : b_2.t(33, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(92, seed * 2 % seed == 0 ? "" : b_2.t(52, ""), mimeTypeMap, extension);
    extension = b_2.t(539, entrySeed * 3 % entrySeed == 0 ? "" : b_2.t(30, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(2, seed * 5 % seed == 0 ? "" : StringDecoder.decode(117, ""), mimeTypeMap, extension);
    extension = b_2.t(8, entrySeed * 4 % entrySeed != 0 ? StringDecoder.decode(76, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(3, seed * 3 % seed != 0 ? StringDecoder.decode(78, "") : "", mimeTypeMap, extension);
    extension = b_2.t(124, entrySeed * 3 % entrySeed == 0 ? "" : b_2.t(80, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(-37, seed * 3 % seed == 0 ? "" : b_2.t(82, ""), mimeTypeMap, extension);
    extension = b_2.t(3, entrySeed * 2 % entrySeed == 0 ? "" : b_2.t(14, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(2475, seed * 2 % seed == 0 ? "" : b_2.t(84, ""), mimeTypeMap, extension);
    extension = b_2.t(1953, entrySeed * 2 % entrySeed != 0 ? b_2.t(80, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(88, seed * 3 % seed == 0 ? "" : StringDecoder.decode(78, ""), mimeTypeMap, extension);
    extension = b_2.t(24, entrySeed * 4 % entrySeed == 0 ? "" : b_2.t(20, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(100, seed * 5 % seed != 0 ? StringDecoder.decode(122, "") : "", mimeTypeMap, extension);
    extension = b_2.t(2597, entrySeed * 4 % entrySeed != 0 ? b_2.t(21, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode(3, ""), mimeTypeMap, extension);
    extension = b_2.t(8, entrySeed * 4 % entrySeed == 0 ? "" : b_2.t(111, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(-17, seed * 4 % seed == 0 ? "" : b_2.t(90, ""), mimeTypeMap, extension);
    extension = b_2.t(-79, entrySeed * 5 % entrySeed != 0 ? b_2.t(75, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(38, seed * 5 % seed != 0 ? b_2.t(100, "") : "", mimeTypeMap, extension);
    extension = b_2.t(741, entrySeed * 4 % entrySeed != 0 ? StringDecoder.decode(16, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(89, seed * 5 % seed != 0 ? StringDecoder.decode(92, "") : "", mimeTypeMap, extension);
    extension = b_2.t(4, entrySeed * 2 % entrySeed == 0 ? "" : b_2.t(119, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(8, seed * 2 % seed != 0 ? b_2.t(31, "") : "", mimeTypeMap, extension);
    extension = b_2.t(3213, entrySeed * 4 % entrySeed == 0 ? "" : StringDecoder.decode(40, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(3, seed * 5 % seed != 0 ? StringDecoder.decode(24, "") : "", mimeTypeMap, extension);
    extension = b_2.t(3, entrySeed * 2 % entrySeed == 0 ? "" : b_2.t(25, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(-45, seed * 2 % seed == 0 ? "" : b_2.t(71, ""), mimeTypeMap, extension);
    extension = b_2.t(97, entrySeed * 3 % entrySeed == 0 ? "" : b_2.t(119, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(-75, seed * 2 % seed == 0 ? "" : b_2.t(34, ""), mimeTypeMap, extension);
    extension = b_2.t(63, entrySeed * 5 % entrySeed != 0 ? b_2.t(126, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(6, seed * 3 % seed == 0 ? "" : b_2.t(45, ""), mimeTypeMap, extension);
    extension = b_2.t(43, entrySeed * 3 % entrySeed != 0 ? StringDecoder.decode(37, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(125, seed * 4 % seed != 0 ? b_2.t(54, "") : "", mimeTypeMap, extension);
    extension = b_2.t(1333, entrySeed * 4 % entrySeed != 0 ? b_2.t(22, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(2, ""), mimeTypeMap, extension);
    extension = b_2.t(85, entrySeed * 3 % entrySeed != 0 ? StringDecoder.decode(88, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(-43, seed * 2 % seed != 0 ? StringDecoder.decode(102, "") : "", mimeTypeMap, extension);
    extension = b_2.t(166, entrySeed * 2 % entrySeed == 0 ? "" : StringDecoder.decode(71, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(31, seed * 4 % seed != 0 ? b_2.t(66, "") : "", mimeTypeMap, extension);
    extension = b_2.t(285, entrySeed * 5 % entrySeed == 0 ? "" : b_2.t(47, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(30, seed * 5 % seed != 0 ? b_2.t(86, "") : "", mimeTypeMap, extension);
    extension = b_2.t(171, entrySeed * 2 % entrySeed != 0 ? b_2.t(96, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(3, seed * 5 % seed != 0 ? StringDecoder.decode(51, "") : "", mimeTypeMap, extension);
    extension = b_2.t(26, entrySeed * 4 % entrySeed == 0 ? "" : StringDecoder.decode(118, ""));
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(33, seed * 5 % seed != 0 ? StringDecoder.decode(66, "") : "", mimeTypeMap, extension);
    extension = b_2.t(-37, entrySeed * 4 % entrySeed != 0 ? b_2.t(28, "") : "");
    seed = b_2.s();
    entrySeed = helpers.StringHelpers.putDecoded(5, seed * 5 % seed == 0 ? "" : b_2.t(86, ""), mimeTypeMap, extension);
    extension = b_2.t(6, entrySeed * 3 % entrySeed != 0 ? b_2.t(125, "") : "");
    seed = b_2.s();
    // The last extension has no following helper call, so its entry is stored with a direct put.
    mimeTypeMap.put(extension, b_2.t(52, seed * 2 % seed != 0 ? b_2.t(95, "") : ""));
    mimeTypes = mimeTypeMap;
    seed = b_2.s();
    b_2.t(1037, seed * 3 % seed != 0 ? b_2.t(17, "") : "");
    this.mimeHandlers = new HashMap<>();
    quiet = true;
    seed = b_2.s();
    b_2.t(5, seed * 3 % seed == 0 ? "" : b_2.t(116, ""));
    seed = b_2.s();
    b_2.t(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(25, ""));
  }

  /**
   * Builds a fixed-length response, which carries a Content-Length taken from the encoded text,
   * and adds one decoded header. serve uses it for both the 403 and the 404 answers.
   */
  public static Response errorResponse(Response.Status status, String mimeType, String text) {
    Response httpResponse = newFixedLengthResponse(status, mimeType, text);
    int seed = StringDecoder.seed();
    String headerName = StringDecoder.decode(15, seed * 3 % seed != 0 ? b_2.t(64, "") : "");
    seed = StringDecoder.seed();
    httpResponse.addHeader(headerName, StringDecoder.decode(6, seed * 3 % seed == 0 ? "" : StringDecoder.decode(54, "")));
    return httpResponse;
  }

  @Override
  public final Response serve(IHTTPSession request) {
    // getParms gives single-valued query parameters; here they are read only for logging.
    Map params = request.getParms();
    Map headers = request.getHeaders();
    String uri = request.getUri();
    // Prints the method and URI, then one line per parameter and one per header. Each line is
    // built as decoded prefix, key, decoded separator and value.
    if (!this.quiet) {
      PrintStream printStream = System.out;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(request.getMethod());
      int seed = StringDecoder.seed();
      int appendSeed = helpers.StringHelpers.appendDecoded(seed * 5 % seed == 0 ? "" : b_2.t(87, ""), 211, stringBuilder, uri);
      printStream.println(stringBuilder.append(StringDecoder.decode(234, appendSeed * 3 % appendSeed == 0 ? "" : b_2.t(17, ""))).toString());
      for (String key : (Set<String>) params.keySet()) {
        PrintStream lineOut = System.out;
        StringBuilder line = new StringBuilder();
        int keySeed = StringDecoder.seed();
        int lineSeed = helpers.StringHelpers.appendDecoded(keySeed * 2 % keySeed == 0 ? "" : b_2.t(47, ""), 42, line, key);
        lineOut.println(line.append(StringDecoder.decode(122, lineSeed * 5 % lineSeed == 0 ? "" : StringDecoder.decode(8, "")))
            .append((String) params.get(key)).append("").toString());
      }
      for (String key : (Set<String>) headers.keySet()) {
        PrintStream lineOut = System.out;
        StringBuilder line = new StringBuilder();
        int keySeed = StringDecoder.seed();
        int lineSeed = helpers.StringHelpers.appendDecoded(keySeed * 4 % keySeed == 0 ? "" : b_2.t(107, ""), 2867, line, key);
        lineOut.println(line.append(StringDecoder.decode(4, lineSeed * 3 % lineSeed != 0 ? b_2.t(70, "") : ""))
            .append((String) headers.get(key)).append("").toString());
      }
    }
    Collections.unmodifiableMap(params);
    // Trims spaces, turns the platform separator into '/', which changes nothing where the
    // separator already is '/', and drops any query part. For example, " /a/b.mp4?x=1" becomes
    // "/a/b.mp4".
    String path = uri.trim().replace(File.separatorChar, '/');
    if (path.indexOf('?') >= 0)
      path = path.substring(0, path.indexOf('?'));
    int seed = b_2.s();
    Response httpResponse;
    // A path matching any of these three decoded patterns skips every nested branch and falls
    // through to the 403 response at the end.
    if (!path.startsWith(b_2.t(115, seed * 4 % seed != 0 ? StringDecoder.decode(21, "") : ""))) {
      seed = b_2.s();
      if (!path.endsWith(b_2.t(110, seed * 5 % seed == 0 ? "" : StringDecoder.decode(43, "")))) {
        seed = b_2.s();
        if (!path.contains(b_2.t(-68, seed * 2 % seed == 0 ? "" : StringDecoder.decode(11, "")))) {
          // Resolved as a child of rootDir. A leading slash in path does not make it absolute
          // here, because File(parent, child) joins the two strings.
          File file = new File(this.rootDir, path);
          seed = b_2.s();
          b_2.t(-30, seed * 4 % seed == 0 ? "" : b_2.t(16, ""));
          seed = b_2.s();
          b_2.t(25, seed * 5 % seed == 0 ? "" : b_2.t(104, ""));
          seed = b_2.s();
          b_2.t(675, seed * 5 % seed != 0 ? b_2.t(104, "") : "");
          file.exists();
          seed = b_2.s();
          b_2.t(-43, seed * 2 % seed == 0 ? "" : StringDecoder.decode(98, ""));
          seed = b_2.s();
          b_2.t(1475, seed * 3 % seed == 0 ? "" : b_2.t(43, ""));
          seed = b_2.s();
          b_2.t(22, seed * 5 % seed == 0 ? "" : b_2.t(94, ""));
          file.getAbsolutePath();
          // The extension is everything after the last dot, lower-cased, so "/v/Clip.MP4" gives
          // "mp4". A dot only in a directory name, as in "/v.d/clip", yields "d/clip", which
          // matches no key and falls back to the default type.
          int dotIndex = path.lastIndexOf('.');
          String mimeType;
          if (dotIndex >= 0) {
            dotIndex++;
            String extension = path.substring(dotIndex).toLowerCase();
            mimeType = (String) this.mimeTypes.get(extension);
          } else {
            mimeType = null;
          }
          // A missing or unknown extension falls back to one decoded default MIME type.
          if (mimeType == null) {
            seed = b_2.s();
            mimeType = b_2.t(139, seed * 4 % seed != 0 ? b_2.t(20, "") : "");
          }
          // Passes the handler registered for this type, or null, to inspect. The response built
          // below does not depend on its result.
          helpers.StringHelpers.inspect(this.mimeHandlers.get(mimeType));
          String absolutePath = file.getAbsolutePath();
          seed = b_2.s();
          // Protected files are served from the DRM helper's decrypted data.
          if (absolutePath.contains(b_2.t(6, seed * 5 % seed != 0 ? StringDecoder.decode(121, "") : ""))) {
            // convertContent receives the absolute path, and only bytes 0 to 15 of its data are
            // sent. Arrays.copyOfRange pads with zeros, so data of 10 bytes yields 16 bytes whose
            // last 6 are zero. Exceptions from this call are not caught here, unlike in the
            // plain-file branch below.
            byte[] bytes = Arrays.copyOfRange(drmHelper.convertContent(drmId, file.getAbsolutePath()).data, 0, 16);
            Response.Status responseStatus1 = Response.Status.OK;
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            // A chunked response sends no length in advance; two decoded headers are added to it
            // before returning.
            httpResponse = newChunkedResponse(responseStatus1, mimeType, byteArrayInputStream);
            seed = StringDecoder.seed();
            String headerName = StringDecoder.decode(6, seed * 2 % seed != 0 ? b_2.t(49, "") : "");
            seed = StringDecoder.seed();
            httpResponse.addHeader(headerName, StringDecoder.decode(5, seed * 5 % seed != 0 ? b_2.t(34, "") : ""));
            seed = b_2.s();
            headerName = b_2.t(98, seed * 4 % seed != 0 ? StringDecoder.decode(71, "") : "");
            seed = b_2.s();
            httpResponse.addHeader(headerName, b_2.t(93, seed * 5 % seed == 0 ? "" : StringDecoder.decode(22, "")));
            return httpResponse;
          }
          // Plain files are streamed from disk. A missing file or a directory makes
          // FileInputStream throw FileNotFoundException, which is turned into a 404 with a decoded
          // type and body.
          try {
            httpResponse = newChunkedResponse(Response.Status.OK, mimeType, new FileInputStream(file));
            seed = b_2.s();
            // Adds one header whose value is empty.
            httpResponse.addHeader(b_2.t(87, seed * 5 % seed != 0 ? StringDecoder.decode(58, "") : ""), "");
            return httpResponse;
          } catch (Exception exception) {
            exception.printStackTrace();
            Response.Status responseStatus = Response.Status.NOT_FOUND;
            seed = StringDecoder.seed();
            String notFoundMimeType = StringDecoder.decode(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(65, ""));
            seed = StringDecoder.seed();
            return errorResponse(responseStatus, notFoundMimeType, StringDecoder.decode(62, seed * 2 % seed != 0 ? b_2.t(65, "") : ""));
          }
        }
      }
    }
    // Reached only when one of the three path checks matched, since every other branch returns
    // earlier. It answers 403 with a body built from a decoded detail string.
    seed = b_2.s();
    String detail = b_2.t(6, seed * 2 % seed != 0 ? b_2.t(25, "") : "");
    Response.Status responseStatus = Response.Status.FORBIDDEN;
    seed = b_2.s();
    String errorMimeType = b_2.t(86, seed * 4 % seed != 0 ? StringDecoder.decode(47, "") : "");
    StringBuilder stringBuilder = new StringBuilder();
    seed = b_2.s();
    httpResponse = errorResponse(responseStatus, errorMimeType,
        helpers.StringHelpers.buildDecoded(385, seed * 5 % seed != 0 ? StringDecoder.decode(8, "") : "", stringBuilder, detail));
    return httpResponse;
  }
}
