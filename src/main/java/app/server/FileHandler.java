/*
 * Runs a small HTTP server on port 7879 that answers each request with file bytes, a 404 or a 403
 * text response. The constructor fills a table of file extensions to MIME types, and getMimeType
 * reads it while serve builds responses. serve trims the URI and picks a branch by its prefix: one
 * branch reads the path as given through Compressor.readBytes, the other strips any query and
 * rejects paths that match fixed patterns. Otherwise it reads the path relative to
 * AppConfig.filesDirPath. Both file branches refuse any path with a ".." segment and send the
 * bytes through createResponse.
 */
package app.server;

import androidx.fragment.app.m;
import app.drm.loader.ItemArrayList;
import app.drm.loader.MimeTypeMap;
import fi.iki.elonen.NanoHTTPD;
import app.text.StringUtils;
import app.util.StringDecoder;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.AbstractCollection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A simple handler that serves static content from a directory.
 */
public final class FileHandler extends NanoHTTPD {
	public static FileHandler instance;

	/**
	 * Keys are the text after the last dot of a path, and getMimeType lowercases that text before
	 * lookup, so only lowercase keys can match.
	 */
	public final MimeTypeMap mimeTypes;

	/**
	 * Final and set to true in the only constructor, so the request logging at the top of serve is
	 * skipped for every instance.
	 */
	public final boolean quiet;

	/**
	 * The argument goes to NanoHTTPD as the host name to bind, and the port is fixed at 7879;
	 * nothing here starts the server.
	 */
	public FileHandler(String appName) {
		super(appName, 7879);
		int seed = StringDecoder.seed();
		StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : b_2.t(53, ""));
		AbstractCollection collection = new ItemArrayList();
		seed = StringDecoder.seed();
		collection.add(StringDecoder.decode(-54, seed * 2 % seed == 0 ? "" : StringDecoder.decode(84, "")));
		seed = StringDecoder.seed();
		collection.add(StringDecoder.decode(375, seed * 2 % seed == 0 ? "" : b_2.t(69, "")));

		// Table of file extensions to MIME types; each entry is added by m.z
		MimeTypeMap types = new MimeTypeMap();
		seed = b_2.s();
		String extension = b_2.t(102, seed * 3 % seed != 0 ? b_2.t(51, "") : "");
		seed = b_2.s();
		// Each step decodes the next extension with b_2.t, then hands it with the map to m.z. The
		// int m.z returns becomes the check for decoding the key that follows, so these calls
		// depend on each other and must keep their order.
		int check = m.z(-13, seed * 2 % seed != 0 ? b_2.t(78, "") : "", types, extension);
		extension = b_2.t(3249, check * 5 % check == 0 ? "" : b_2.t(108, ""));
		seed = b_2.s();
		check = m.z(196, seed * 3 % seed != 0 ? b_2.t(126, "") : "", types, extension);
		extension = b_2.t(5, check * 4 % check != 0 ? StringDecoder.decode(126, "") : "");
		seed = b_2.s();
		check = m.z(6, seed * 4 % seed == 0 ? "" : b_2.t(64, ""), types, extension);
		extension = b_2.t(4, check * 3 % check != 0 ? StringDecoder.decode(38, "") : "");
		seed = b_2.s();
		check = m.z(-3, seed * 2 % seed == 0 ? "" : b_2.t(97, ""), types, extension);
		extension = b_2.t(-52, check * 2 % check == 0 ? "" : StringDecoder.decode(31, ""));
		seed = b_2.s();
		check = m.z(9, seed * 3 % seed != 0 ? b_2.t(49, "") : "", types, extension);
		extension = b_2.t(3, check * 4 % check != 0 ? b_2.t(123, "") : "");
		seed = b_2.s();
		check = m.z(585, seed * 5 % seed != 0 ? StringDecoder.decode(74, "") : "", types, extension);
		extension = b_2.t(5, check * 3 % check != 0 ? StringDecoder.decode(44, "") : "");
		seed = b_2.s();
		check = m.z(-25, seed * 2 % seed != 0 ? b_2.t(79, "") : "", types, extension);
		extension = b_2.t(5, check * 2 % check != 0 ? b_2.t(82, "") : "");
		seed = b_2.s();
		check = m.z(1763, seed * 2 % seed == 0 ? "" : StringDecoder.decode(4, ""), types, extension);
		extension = b_2.t(3, check * 3 % check == 0 ? "" : StringDecoder.decode(72, ""));
		seed = b_2.s();
		check = m.z(150, seed * 4 % seed == 0 ? "" : StringDecoder.decode(62, ""), types, extension);
		extension = b_2.t(104, check * 3 % check == 0 ? "" : b_2.t(94, ""));
		seed = b_2.s();
		check = m.z(5, seed * 5 % seed != 0 ? StringDecoder.decode(106, "") : "", types, extension);
		extension = b_2.t(5, check * 5 % check != 0 ? b_2.t(29, "") : "");
		seed = b_2.s();
		check = m.z(1375, seed * 3 % seed == 0 ? "" : StringDecoder.decode(29, ""), types, extension);
		extension = b_2.t(52, check * 5 % check != 0 ? b_2.t(108, "") : "");
		seed = b_2.s();
		check = m.z(55, seed * 2 % seed != 0 ? b_2.t(7, "") : "", types, extension);
		extension = b_2.t(78, check * 2 % check == 0 ? "" : StringDecoder.decode(77, ""));
		seed = b_2.s();
		check = m.z(16, seed * 5 % seed == 0 ? "" : StringDecoder.decode(76, ""), types, extension);
		extension = b_2.t(435, check * 5 % check != 0 ? StringDecoder.decode(69, "") : "");
		seed = b_2.s();
		check = m.z(1071, seed * 2 % seed == 0 ? "" : b_2.t(105, ""), types, extension);
		extension = b_2.t(33, check * 5 % check != 0 ? b_2.t(126, "") : "");
		seed = b_2.s();
		check = m.z(69, seed * 2 % seed != 0 ? b_2.t(104, "") : "", types, extension);
		extension = b_2.t(3, check * 4 % check == 0 ? "" : StringDecoder.decode(18, ""));
		seed = b_2.s();
		check = m.z(-6, seed * 3 % seed != 0 ? StringDecoder.decode(13, "") : "", types, extension);
		extension = b_2.t(3, check * 2 % check == 0 ? "" : b_2.t(98, ""));
		seed = b_2.s();
		check = m.z(61, seed * 2 % seed == 0 ? "" : b_2.t(53, ""), types, extension);
		extension = b_2.t(91, check * 4 % check != 0 ? b_2.t(31, "") : "");
		seed = b_2.s();
		check = m.z(891, seed * 4 % seed != 0 ? b_2.t(19, "") : "", types, extension);
		extension = b_2.t(3, check * 4 % check != 0 ? b_2.t(71, "") : "");
		seed = b_2.s();
		check = m.z(3717, seed * 5 % seed == 0 ? "" : b_2.t(99, ""), types, extension);
		extension = b_2.t(343, check * 3 % check == 0 ? "" : StringDecoder.decode(35, ""));
		seed = b_2.s();
		check = m.z(172, seed * 4 % seed == 0 ? "" : StringDecoder.decode(7, ""), types, extension);
		extension = b_2.t(1085, check * 2 % check == 0 ? "" : StringDecoder.decode(6, ""));
		seed = b_2.s();
		check = m.z(2805, seed * 3 % seed == 0 ? "" : b_2.t(65, ""), types, extension);
		extension = b_2.t(52, check * 5 % check == 0 ? "" : b_2.t(120, ""));
		seed = b_2.s();
		check = m.z(3, seed * 4 % seed == 0 ? "" : StringDecoder.decode(11, ""), types, extension);
		extension = b_2.t(765, check * 5 % check != 0 ? b_2.t(98, "") : "");
		seed = b_2.s();
		check = m.z(221, seed * 5 % seed != 0 ? StringDecoder.decode(109, "") : "", types, extension);
		extension = b_2.t(107, check * 5 % check != 0 ? StringDecoder.decode(102, "") : "");
		seed = b_2.s();
		check = m.z(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(112, ""), types, extension);
		extension = b_2.t(-66, check * 5 % check != 0 ? b_2.t(53, "") : "");
		seed = b_2.s();
		check = m.z(-17, seed * 3 % seed == 0 ? "" : b_2.t(27, ""), types, extension);
		extension = b_2.t(1425, check * 2 % check == 0 ? "" : b_2.t(100, ""));
		seed = b_2.s();
		check = m.z(1, seed * 2 % seed == 0 ? "" : StringDecoder.decode(30, ""), types, extension);
		extension = b_2.t(5, check * 2 % check == 0 ? "" : b_2.t(1, ""));
		seed = b_2.s();
		check = m.z(124, seed * 3 % seed == 0 ? "" : b_2.t(64, ""), types, extension);
		extension = b_2.t(555, check * 3 % check == 0 ? "" : b_2.t(17, ""));
		seed = b_2.s();
		check = m.z(5, seed * 5 % seed == 0 ? "" : StringDecoder.decode(34, ""), types, extension);
		extension = b_2.t(3481, check * 4 % check == 0 ? "" : StringDecoder.decode(77, ""));
		seed = b_2.s();
		check = m.z(-63, seed * 5 % seed != 0 ? b_2.t(13, "") : "", types, extension);
		extension = b_2.t(5, check * 4 % check == 0 ? "" : StringDecoder.decode(92, ""));
		seed = b_2.s();
		check = m.z(4, seed * 5 % seed == 0 ? "" : b_2.t(62, ""), types, extension);
		extension = b_2.t(675, check * 5 % check != 0 ? StringDecoder.decode(17, "") : "");
		seed = b_2.s();
		// The last pair is stored with a direct put instead of through m.z, and its value comes
		// from a separate decode.
		types.put(extension, b_2.t(4, seed * 3 % seed == 0 ? "" : b_2.t(102, "")));
		// The table is complete before it is published to the final field, so getMimeType never
		// sees a half-filled map.
		mimeTypes = types;

		seed = StringDecoder.seed();
		StringDecoder.decode(164, seed * 5 % seed == 0 ? "" : StringDecoder.decode(71, ""));
		new HashMap<>();
		quiet = true;
	}

	/**
	 * The body is streamed in chunks from the given stream, and one fixed header is added before
	 * returning. Callers in serve add a length header and one more header afterwards.
	 */
	public static Response createResponse(Response.Status status,
			String mimeType, ByteArrayInputStream data) {
		Response response = newChunkedResponse(status, mimeType, data);
		int seed = b_2.s();
		String header = b_2.t(1209, seed * 3 % seed == 0 ? "" : b_2.t(38, ""));
		seed = b_2.s();
		response.addHeader(header,
				b_2.t(3, seed * 3 % seed == 0 ? "" : b_2.t(44, "")));
		return response;
	}

	/**
	 * Unlike createResponse, this builds a fixed-length response from a String and adds its own
	 * single fixed header. All 404 and 403 replies go through it.
	 */
	public static Response createTextResponse(Response.Status status,
			String mimeType, String text) {
		Response response = newFixedLengthResponse(status, mimeType, text);
		int seed = StringDecoder.seed();
		String header = StringDecoder.decode(297, seed * 5 % seed != 0 ? StringDecoder.decode(22, "") : "");
		seed = StringDecoder.seed();
		response.addHeader(header,
				StringDecoder.decode(-27, seed * 4 % seed != 0 ? StringDecoder.decode(5, "") : ""));
		return response;
	}

	/**
	 * A shared 404 with a decoded MIME type and body. serve returns it for rejected paths and for
	 * any read failure in the files-directory branch.
	 */
	public static Response notFoundResponse() {
		Response.Status status = Response.Status.NOT_FOUND;
		int seed = b_2.s();
		String mimeType = b_2.t(1131, seed * 2 % seed == 0 ? "" : b_2.t(121, ""));
		seed = b_2.s();
		return createTextResponse(status, mimeType,
				b_2.t(183, seed * 2 % seed == 0 ? "" : StringDecoder.decode(20, "")));
	}

	@Override
	public final Response serve(IHTTPSession httpRequest) {
		Map header = httpRequest.getHeaders();
		Map parms = httpRequest.getParms();
		String uri = httpRequest.getUri();

		// Prints the method and URI, then one line per header and one per parameter, each value
		// appended after a decoded separator.
		if (!this.quiet) {
			PrintStream out = System.out;
			StringBuilder builder = new StringBuilder();
			builder.append(httpRequest.getMethod());
			int debugSeed = StringDecoder.seed();
			int debugCheck = StringUtils.append(debugSeed * 4 % debugSeed != 0 ? b_2.t(118, "") : "",
					231, builder, uri);
			out.println(builder.append(StringDecoder.decode(1071,
					debugCheck * 5 % debugCheck != 0 ? b_2.t(109, "") : ""))
					.toString());
			for (String name : (Set<String>) header.keySet()) {
				PrintStream lineOut = System.out;
				StringBuilder line = new StringBuilder();
				int lineSeed = StringDecoder.seed();
				int lineCheck = StringUtils.append(lineSeed * 3 % lineSeed != 0 ? StringDecoder.decode(29, "") : "",
						134, line, name);
				lineOut.println(line.append(StringDecoder.decode(96,
						lineCheck * 5 % lineCheck == 0 ? "" : StringDecoder.decode(62, "")))
						.append((String) header.get(name)).append("").toString());
			}
			for (String name : (Set<String>) parms.keySet()) {
				PrintStream lineOut = System.out;
				StringBuilder line = new StringBuilder();
				int lineSeed = StringDecoder.seed();
				int lineCheck = StringUtils.append(lineSeed * 5 % lineSeed == 0 ? "" : StringDecoder.decode(70, ""),
						40, line, name);
				lineOut.println(line.append(StringDecoder.decode(2565,
						lineCheck * 4 % lineCheck != 0 ? StringDecoder.decode(57, "") : ""))
						.append((String) parms.get(name)).append("").toString());
			}
		}

		Collections.unmodifiableMap(header);

		// Trimming first means leading spaces cannot defeat the prefix checks below. Any platform
		// separator becomes '/', so hasParentSegment splits on a single character.
		String path = uri.trim().replace(File.separatorChar, '/');
		int seed = b_2.s();
		Response response;
		// In this branch the trimmed path itself names the file, not a path under the files
		// directory, and the query is not stripped first. Unlike the other branch, read failures
		// here are not caught in this method.
		if (path.startsWith(b_2.t(84, seed * 2 % seed != 0 ? b_2.t(78, "") : ""))) {
			if (hasParentSegment(path))
				return notFoundResponse();
			byte[] bytes = Compressor.readBytes(new File(path));

			String mimeType = getMimeType(path);
			response = createResponse(Response.Status.OK,
					mimeType, new ByteArrayInputStream(bytes));

			seed = b_2.s();
			// The length header carries bytes.length, the exact size of the buffer just read.
			response.addHeader(
					b_2.t(3, seed * 4 % seed == 0 ? "" : b_2.t(89, "")),
					"" + bytes.length);

			seed = b_2.s();
			response.addHeader(
					b_2.t(5, seed * 5 % seed != 0 ? b_2.t(70, "") : ""),
					"");
		} else {
			// Only the part before the first '?' is used. For example, "/img/a.png?v=3" becomes
			// "/img/a.png" before the checks and the lookup.
			if (path.indexOf('?') >= 0) {
				path = path.substring(0, path.indexOf('?'));
			}

			seed = b_2.s();
			// Each of these three checks, a prefix, a suffix and a substring, sends a match past
			// the file code to the 403 response at the end.
			if (!path.startsWith(b_2.t(735, seed * 3 % seed != 0 ? StringDecoder.decode(68, "") : ""))) {
				seed = b_2.s();
				if (!path.endsWith(b_2.t(49, seed * 4 % seed == 0 ? "" : b_2.t(124, "")))) {
					seed = b_2.s();
					if (!path.contains(b_2.t(1947, seed * 4 % seed != 0 ? StringDecoder.decode(53, "") : ""))) {
						String mimeType = getMimeType(path);

						seed = b_2.s();
						// One exact path gets a 404 before any file access, even though it passed
						// the three pattern checks.
						if (path.equals(b_2.t(-41, seed * 4 % seed == 0 ? "" : b_2.t(29, ""))))
							return notFoundResponse();

						if (hasParentSegment(path))
							return notFoundResponse();

						try {
							// Otherwise, a real file was requested. Try to open and deliver
							// it.
							File file = new File(AppConfig.filesDirPath
									+ b_2.t(37, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(78, ""))
									+ path);

							FileInputStream fileInputStream = new FileInputStream(file);
							// The value of available() sets the buffer size and is also sent as
							// the length header.
							int available = fileInputStream.available();
							byte[] bytes = new byte[available];

							fileInputStream.read(bytes);
							fileInputStream.close();

							response = createResponse(Response.Status.OK,
									mimeType, new ByteArrayInputStream(bytes));

							seed = b_2.s();
							response.addHeader(
									b_2.t(-75, seed * 2 % seed == 0 ? "" : StringDecoder.decode(28, "")),
									"" + available);

							seed = b_2.s();
							response.addHeader(
									b_2.t(-95, seed * 4 % seed == 0 ? "" : StringDecoder.decode(124, "")),
									"");

							return response;

						} catch (Exception ioe) {
							ioe.printStackTrace();
							return notFoundResponse();
						} catch (Error e) {
							e.printStackTrace();
							return notFoundResponse();
						}
					}
				}
			}

			// Reached only when a pattern check above matched. The 403 body is a decoded reason
			// passed through StringUtils.build.
			seed = b_2.s();
			String reason = b_2.t(715, seed * 3 % seed != 0 ? b_2.t(90, "") : "");
			Response.Status status = Response.Status.FORBIDDEN;
			int textSeed = StringDecoder.seed();
			String mimeType = StringDecoder.decode(12, textSeed * 2 % textSeed == 0 ? "" : StringDecoder.decode(61, ""));
			StringBuilder builder = new StringBuilder();
			textSeed = StringDecoder.seed();
			response = createTextResponse(status, mimeType,
					StringUtils.build(textSeed * 3 % textSeed != 0 ? StringDecoder.decode(5, "") : "",
							2867, builder, reason));
		}
		return response;
	}

	/**
	 * Only an exact ".." segment counts. "/a/../b" splits into "", "a", "..", "b" and returns
	 * true, while "/a..b" and "/..x" return false.
	 */
	private static boolean hasParentSegment(String path) {
		for (String segment : path.split("/")) {
			if (segment.equals("..")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks only at the text after the last dot in the whole path. "/css/Site.CSS" looks up "css".
	 * "/dir.v2/file" looks up "v2/file", which does not match, so it gets the default.
	 */
	public final String getMimeType(String path) {
		String res;
		int dot = path.lastIndexOf('.');
		if (dot >= 0) { // если есть точка
			res = (String) mimeTypes.get(path.substring(dot + 1).toLowerCase());
		} else {
			res = null;
		}

		// A path with no dot or an unknown extension gets a decoded default type, so this never
		// returns null.
		if (res == null) {
			int seed = b_2.s();
			res = b_2.t(-28, seed * 3 % seed == 0 ? "" : StringDecoder.decode(7, ""));
		}
		return res;
	}
}
