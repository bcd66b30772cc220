/*
 * Wraps the app's calls to remote services: sign-in, subject and collection lookups,
 * reading-record sync, asset and subscription opening, search keywords, and hot-update checks and
 * downloads. Each request method builds a fresh connector from ReaderUtils, adds headers and a
 * Gson-built JSON body, and parses the reply only when the status is 200; otherwise it returns
 * null, except signIn, which always returns a result carrying the status code. Several calls sign
 * a short JWT with an HMAC-SHA key made from an id, the current second formatted as text and a
 * fixed suffix, and they put the id and timestamp that the key depends on into the request body.
 * No state is shared between calls. Request methods print exceptions and swallow them, so null is
 * the usual failure signal.
 */
package app.remote.api;

import text.StringUtils;

import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.domain.PageRecordResult;
import com.ralrelix.domain.subscription.SubCollectionResult;
import com.ralrelix.domain.subscription.UserCollectionResult;
import com.ralrelix.domain.subscription.UserSubjectResult;
import com.ralrelix.vo.HotReloadVersion;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

import codec.Base64Util;
import com.jaltetix.cache2.StreamUtil;

/**
 * Holds no fields; the static helpers build tokens and hashes, and the instance methods make the
 * requests.
 */
public final class ApiClient {
	public ApiClient() {
	}

	/**
	 * Builds a JWT whose payload is only {"ts": timestamp}. The key is tokenId, then timeMillis
	 * formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone, then a fixed suffix. An
	 * odd timestamp reverses tokenId first, so "reader-42" becomes "24-redaer".
	 */
	public static String createLcpToken(long timestamp, long timeMillis, String tokenId) {
		String secret;
		com.google.android.play.core.appupdate.b_2.w("lcpl_jwt_tokenId", tokenId);
		try {
			// The call is wrapped so that a failure to set the Crashlytics custom key never stops
			// token creation.
			FirebaseCrashlytics.getInstance().setCustomKey("lcpl_jwt_tUnix", timestamp);
		} catch (Exception exception) {
		}
		String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeMillis));
		com.google.android.play.core.appupdate.b_2.w("lcpl_jwt_tsString", format);
		// The secret layout alternates with the parity of the timestamp
		if (timestamp % 2 == 0) {
			secret = StringUtils.concat(tokenId, format, "YOUR_LCP_SECRET");
		} else {
			StringBuilder sb = new StringBuilder(tokenId);
			sb.reverse();
			sb.append(format);
			sb.append("YOUR_LCP_SECRET");
			secret = sb.toString();
		}
		GsonBuilder builder = new GsonBuilder();
		builder.serializeNulls();
		Gson gson = builder.create();
		HashMap hashMap = new HashMap();
		hashMap.put("ts", Long.valueOf(timestamp));
		// Keys.hmacShaKeyFor throws for keys shorter than 32 bytes, and JJWT picks the HMAC-SHA
		// strength from the key length. serializeNulls has no effect here because the only value
		// is non-null.
		return Jwts.builder().setPayload(gson.toJson(hashMap)).signWith(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8))).compact();
	}

	/**
	 * Same construction as createLcpToken, with a different suffix and without the diagnostic
	 * keys. The request methods below pass the current time in milliseconds together with its
	 * whole seconds, so the parity check and the formatted text describe the same second. For
	 * tokenId they pass "reader-" plus the lowercased userId.
	 */
	public static String createSubscribeToken(long timestamp, long timeMillis, String tokenId) {
		String secret;
		String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeMillis));
		if (timestamp % 2 == 0) {
			secret = StringUtils.concat(tokenId, format, "YOUR_SUBSCRIBE_SECRET");
		} else {
			StringBuilder sb = new StringBuilder(tokenId);
			sb.reverse();
			sb.append(format);
			sb.append("YOUR_SUBSCRIBE_SECRET");
			secret = sb.toString();
		}
		GsonBuilder builder = new GsonBuilder();
		builder.serializeNulls();
		Gson gson = builder.create();
		HashMap hashMap = new HashMap();
		hashMap.put("ts", Long.valueOf(timestamp));
		return Jwts.builder().setPayload(gson.toJson(hashMap)).signWith(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8))).compact();
	}

	/**
	 * Returns the MD5 of the file's bytes, encoded through Base64Util rather than as hex. Returns
	 * null when the path is missing or is a directory, or when reading fails.
	 */
	public static String md5OfFile(String path) {
		File file = new File(path);
		if (!file.isFile() || !file.exists()) {
			return null;
		}
		try {
			byte[] buffer = new byte[1024];
			MessageDigest instance = MessageDigest.getInstance("MD5");
			try (FileInputStream fileInputStream = new FileInputStream(file)) {
			while (true) {
				// Reads up to 1024 bytes per pass, and only the bytes actually read feed the
				// digest, so a short final chunk is hashed correctly.
				int read = fileInputStream.read(buffer, 0, 1024);
				if (read == -1) {
					fileInputStream.close();
					return new String(Base64Util.encode(instance.digest()));
				}
				instance.update(buffer, 0, read);
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends to url with the given method. json must hold userId and a brns string array, and when
	 * method is exactly "POST" it must also hold subjectId and packageId. A missing key makes
	 * getString throw, which lands in the catch and yields null, as does any non-200 status.
	 */
	public static SubCollectionResult requestSubCollection(String url, String method, String json) {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		String baseUrl = ApiConfig.baseUrl;
		httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
		httpConnectJob.method = method;
		SubCollectionResult subCollectionResult = null;
		try {
			long time = Calendar.getInstance().getTime().getTime();
			// Whole seconds go into the body and the token's parity check, while time keeps the
			// milliseconds for the formatted part of the key.
			long timeSec = (int) (time / 1000L);
			JSONObject jsonObject = new JSONObject(json);
			String userId = jsonObject.getString("userId");
			// The token id is the prefixed, lowercased userId, so "AbC9" gives "reader-abc9"; the
			// body carries the raw userId.
			String lowerCase = ("reader-" + userId).toLowerCase();
			JSONArray jsonArray = jsonObject.getJSONArray("brns");
			ArrayList arrayList = new ArrayList();
			// Copies brns into a plain list so Gson writes it out as a JSON array of strings.
			for (int index = 0; index < jsonArray.length(); index++) {
				arrayList.add(jsonArray.getString(index));
			}
			HashMap hashMap = new HashMap();
			hashMap.put("ts", Long.valueOf(timeSec));
			hashMap.put("userId", userId);
			// The comparison is case-sensitive, so "post" would skip subjectId and packageId.
			if (method.equals("POST")) {
				String subjectId = jsonObject.getString("subjectId");
				String packageId = jsonObject.getString("packageId");
				hashMap.put("subjectId", subjectId);
				hashMap.put("packageId", packageId);
			}
			hashMap.put("brns", arrayList);
			GsonBuilder builder = new GsonBuilder();
			builder.serializeNulls();
			String body = builder.create().toJson(hashMap);
			// The alg and type values travel as HTTP headers beside the bearer token, not inside
			// the JWT.
			httpConnectJob.addHeader("Authorization", "Bearer " + createSubscribeToken(timeSec, time, lowerCase));
			httpConnectJob.addHeader("alg", "HS256");
			httpConnectJob.addHeader("type", "JWT");
			InputStream inputStreamExecuteWithContent = httpConnectJob.executeWithContent(url, body);
			if (httpConnectJob.statusCode == 200) {
				subCollectionResult = (SubCollectionResult) new Gson().fromJson(new InputStreamReader(inputStreamExecuteWithContent, "UTF-8"), SubCollectionResult.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subCollectionResult;
	}

	/**
	 * GETs the full subject list using a static API key and no JWT. Returns the parsed list on
	 * status 200, otherwise null.
	 */
	public static List getSubjects() {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		String baseUrl = ApiConfig.baseUrl;
		httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
		httpConnectJob.method = "GET";
		httpConnectJob.addHeader("Liff-API-Key", "YOUR_LIFF_API_KEY");
		List list = null;
		try {
			InputStream inputStream = httpConnectJob.execute("https://api.example/liff/subject/all");
			if (httpConnectJob.statusCode == 200) {
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				Gson gson = new Gson();
				// Gson is handed a Type from SubjectListType instead of a class, so it can build
				// the list with that element type.
				Type type = new SubjectListType().getType();
				Object result = gson.fromJson(bufferedReader, type);
				list = (List) result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts jsonPayload to baseUrl + "/signin" and parses the reply whatever the status. Unlike
	 * the other calls, it returns a LoginResult carrying the status code even when the reply is
	 * empty or the request fails.
	 */
	public final LoginResult signIn(String baseUrl, String jsonPayload) {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		LoginResult loginResult = null;
		try {
			try {
				InputStream inputStream = httpConnectJob.executeWithContent(baseUrl + "/signin", jsonPayload);
				loginResult = (LoginResult) new Gson().fromJson(new InputStreamReader(inputStream, "UTF-8"), LoginResult.class);
				// Gson returns null for an empty body, so a blank LoginResult takes its place and
				// the status code can still be attached.
				if (loginResult == null) {
					loginResult = new LoginResult();
				}
				loginResult.setResponseCode(httpConnectJob.statusCode);
				return loginResult;
			} catch (Exception e) {
				e.printStackTrace();
				LoginResult loginResult2 = loginResult;
				if (loginResult2 == null) {
					loginResult2 = new LoginResult();
				}
				// Falls back to 404 only if the connector is null. Otherwise it reports the
				// connector's statusCode as it stood when the failure happened.
				int responseCode = 404;
				if (httpConnectJob != null) {
					responseCode = httpConnectJob.statusCode;
				}
				loginResult2.setResponseCode(responseCode);
				return loginResult2;
			}
		} catch (Throwable throwable) {
			LoginResult loginResult3 = loginResult;
			if (loginResult3 == null) {
				loginResult3 = new LoginResult();
			}
			int responseCode = 404;
			if (httpConnectJob != null) {
				responseCode = httpConnectJob.statusCode;
			}
			loginResult3.setResponseCode(responseCode);
			throw throwable;
		}
	}

	/**
	 * Posts an empty body with a static search key and returns the strings in the reply's prompts
	 * array. Returns null on a non-200 status, a missing prompts field or any failure.
	 */
	public final List searchKeywords() {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		List list = null;
		try {
			httpConnectJob.addHeader("accept", "application/json");
			httpConnectJob.addHeader("Content-Type", "application/json");
			httpConnectJob.addHeader("ralrelix-search-key", "YOUR_SEARCH_API_KEY");
			String baseUrl = ApiConfig.baseUrl;
			httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
			InputStream inputStreamExecuteWithContent = httpConnectJob.executeWithContent("https://api.example/search/ai/keywords", "");
			InputStreamReader reader = new InputStreamReader(inputStreamExecuteWithContent, "UTF-8");
			if (httpConnectJob.statusCode == 200) {
				// The cast throws ClassCastException if prompts is not an array; the catch then
				// leaves list null.
				JsonArray prompts = (JsonArray) new Gson().fromJson(reader, JsonObject.class).get("prompts");
				Gson gson = new Gson();
				Type type = new StringListType().getType();
				Object obj = null;
				if (prompts != null) {
					obj = gson.fromJson(prompts, type);
				}
				list = (List) obj;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return list;
	}

	/**
	 * Asks whether an upgrade exists for deviceId. Here the key always uses the reversed deviceId,
	 * with no parity choice. The JWT payload is {"deviceId": ...}, and the timestamp goes only
	 * into the body.
	 */
	public final HotReloadVersion checkUpgrade(String deviceId) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		long timeInSeconds = (int) (calendar.getTime().getTime() / 1000);
		// Formatting the whole seconds times 1000 drops the milliseconds, so the key's text and
		// the body's ts name the same second.
		String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeInSeconds * 1000));
		try {
			// For example, "abc123" becomes "321cba" before the formatted time and suffix are
			// appended. A null deviceId throws here, and the method returns null.
			StringBuilder sb = new StringBuilder(deviceId);
			sb.reverse();
			String secret = sb.toString() + format + "YOUR_UPGRADE_SECRET";
			HashMap map = new HashMap();
			map.put("deviceId", deviceId);
			GsonBuilder gson = new GsonBuilder();
			gson.serializeNulls();
			Gson gJson = gson.create();
			String token = Jwts.builder().setPayload(gJson.toJson(map)).signWith(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8))).compact();
			HashMap map2 = new HashMap();
			map2.put("deviceId", deviceId);
			map2.put("ts", Long.valueOf(timeInSeconds));
			String body = gJson.toJson(map2);
			BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
			httpConnectJob.addHeader("Authorization", "Bearer " + token);
			httpConnectJob.addHeader("alg", "HS256");
			httpConnectJob.addHeader("type", "JWT");
			String baseUrl = ApiConfig.baseUrl;
			InputStream inputStreamExecuteWithContent = httpConnectJob.executeWithContent("https://api.example/upgrade/check", body);
			if (httpConnectJob.statusCode == 200) {
				return (HotReloadVersion) new Gson().fromJson(new BufferedReader(new InputStreamReader(inputStreamExecuteWithContent, "UTF-8")), HotReloadVersion.class);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts jsonPayload and returns the reply's data string only when its result flag is true;
	 * otherwise it returns null.
	 */
	public final String openAsset(String jsonPayload) {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		String baseUrl = ApiConfig.baseUrl;
		httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
		httpConnectJob.method = "POST";
		String str = null;
		try {
			InputStream inputStreamExecuteWithContent = httpConnectJob.executeWithContent("https://api.example/linebot/openAsset", jsonPayload);
			if (httpConnectJob.statusCode == 200) {
				String bodyOriginal = StreamUtil.readAll(inputStreamExecuteWithContent);
				JSONObject jsonObject = new JSONObject(bodyOriginal);
				// data is read before result is checked, so a reply without data fails into the
				// catch even when result is false; both paths return null.
				String string = jsonObject.getString("data");
				if (jsonObject.getBoolean("result")) {
					str = string;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return str;
	}

	/**
	 * Fetches reading records for queryIds, signing with a fresh random UUID on every call.
	 * Returns the parsed PageRecordResult on status 200, otherwise null.
	 */
	public final PageRecordResult getUserReadingRecords(ArrayList queryIds) {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		String baseUrl = ApiConfig.baseUrl;
		httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
		httpConnectJob.method = "POST";
		PageRecordResult pageRecordResult = null;
		try {
			String tokenId = UUID.randomUUID().toString();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			long timeInSeconds = (int) (calendar.getTime().getTime() / 1000);
			String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeInSeconds * 1000));
			// Even seconds use the UUID as it is and odd seconds use its reverse. Both the UUID
			// and ts go into the body, so the two varying parts of the key travel with the
			// request.
			String secret = timeInSeconds % 2 == 0 ? tokenId + format + "YOUR_CLOUD_SYNC_SECRET" : new StringBuilder(tokenId).reverse().toString() + format + "YOUR_CLOUD_SYNC_SECRET";
			GsonBuilder gson = new GsonBuilder();
			gson.serializeNulls();
			Gson gJson = gson.create();
			HashMap<String, Object> hashMapToken = new HashMap<>();
			hashMapToken.put("ts", timeInSeconds);
			SecretKey secretKey = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
			String subscribertoken = Jwts.builder().setPayload(gJson.toJson(hashMapToken)).signWith(secretKey).compact();
			HashMap hashMap = new HashMap();
			hashMap.put("ts", timeInSeconds);
			hashMap.put("tokenId", tokenId);
			hashMap.put("queryIds", queryIds);
			String body = gJson.toJson(hashMap);
			httpConnectJob.addHeader("Authorization", "Bearer " + subscribertoken);
			httpConnectJob.addHeader("alg", "HS256");
			httpConnectJob.addHeader("type", "JWT");

			InputStream inputStreamSubs = httpConnectJob.executeWithContent("https://api.example/reading_record/user", body);
			if (httpConnectJob.statusCode == 200) {
				Gson g = new Gson();
				pageRecordResult = (PageRecordResult) g.fromJson(new InputStreamReader(inputStreamSubs, "UTF-8"), PageRecordResult.class);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return pageRecordResult;
	}

	/**
	 * Posts subscription details without any Authorization header and returns data when result is
	 * true, otherwise null. subsId is sent under the key packageId, and vendorId under vendor.
	 */
	public final String openSubscription(String userId, String vendorId, String subjectId, String subsId) {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		String baseUrl = ApiConfig.baseUrl;
		httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
		httpConnectJob.method = "POST";
		String str = null;
		try {
			long timeSec = (int) (Calendar.getInstance().getTime().getTime() / 1000);
			HashMap map = new HashMap();
			map.put("ts", Long.valueOf(timeSec));
			map.put("userId", userId);
			map.put("vendor", vendorId);
			// localization reuses AppConfig.appName, the same value that is sent as
			// Accept-Language.
			map.put("localization", AppConfig.appName);
			map.put("device", "app");
			map.put("platform", "android");
			map.put("subjectId", subjectId);
			map.put("packageId", subsId);
			GsonBuilder gson = new GsonBuilder();
			gson.serializeNulls();
			String body = gson.create().toJson(map);
			InputStream inputStreamExecuteWithContent = httpConnectJob.executeWithContent("https://api.example/linebot/openSubscription", body);
			if (httpConnectJob.statusCode == 200) {
				String bodyOriginal = StreamUtil.readAll(inputStreamExecuteWithContent);
				JSONObject jsonObject = new JSONObject(bodyOriginal);
				String string = jsonObject.getString("data");
				if (jsonObject.getBoolean("result")) {
					str = string;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return str;
	}

	/**
	 * Downloads the hot-update archive using a caller-supplied bearer token. Returns the saved
	 * file's absolute path only if its MD5 matches the checksum the connector reports; on a
	 * mismatch, a non-200 status or any failure it returns null.
	 */
	public final String pullHotUpdate(String deviceId, String module, String platform, String version, String token) {
		try {
			GsonBuilder gson = new GsonBuilder();
			gson.serializeNulls();
			Gson gJson = gson.create();
			HashMap hashMapPull = new HashMap();
			hashMapPull.put("deviceId", deviceId);
			hashMapPull.put("module", module);
			hashMapPull.put("platform", platform);
			hashMapPull.put("version", version);
			String body = gJson.toJson(hashMapPull);

			BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
			httpConnectJob.addHeader("Authorization", "Bearer " + token);
			String baseUrl = ApiConfig.baseUrl;
			InputStream inputStreamExecuteWithContent = httpConnectJob.executeWithContent("https://api.example/upgrade/pull", body);
			if (httpConnectJob.statusCode == 200) {
				String checksum = httpConnectJob.checksum;
				// mkdirs creates the OTA/hotJS folders under AppConfig.filesDirPath on first use.
				// Its result is not checked, so a failure only surfaces when the output file is
				// opened.
				File file = new File(AppConfig.filesDirPath + "/OTA/hotJS/");
				if (!file.exists()) {
					file.mkdirs();
				}
				// Every pull overwrites the same update.zip, and a rejected download stays on disk
				// until the next pull.
				File file2 = new File(file, "update.zip");
				try (InputStream responseStream = inputStreamExecuteWithContent;
						FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
				// Copies in chunks of 81920 bytes, writing only the count each read returned.
				byte[] buffer = new byte[81920];
				while (true) {
					int read = inputStreamExecuteWithContent.read(buffer);
					if (read == -1) {
						break;
					}
					fileOutputStream.write(buffer, 0, read);
				}
				fileOutputStream.close();
				inputStreamExecuteWithContent.close();
				}
				// Only hand out the archive when its MD5 matches the server's checksum
				String md5 = md5OfFile(file2.getAbsolutePath());
				// Both sides are compared as Base64 MD5 strings, and a null checksum never
				// matches.
				if (md5 != null && md5.equals(checksum)) {
					return file2.getAbsolutePath();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	/**
	 * Same signing and body as getUserReadingRecords plus readingRecords, posted to the send
	 * endpoint. Returns the parsed PageRecordResult on status 200, otherwise null.
	 */
	public final PageRecordResult sendReadingRecords(ArrayList queryIds, List readingRecords) {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		String baseUrl = ApiConfig.baseUrl;
		httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
		httpConnectJob.method = "POST";
		PageRecordResult pageRecordResult = null;
		try {
			String tokenId = UUID.randomUUID().toString();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			long timeInSeconds = (int) (calendar.getTime().getTime() / 1000);
			String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeInSeconds * 1000));
			String secret = timeInSeconds % 2 == 0 ? tokenId + format + "YOUR_CLOUD_SYNC_SECRET" : new StringBuilder(tokenId).reverse().toString() + format + "YOUR_CLOUD_SYNC_SECRET";
			GsonBuilder gson = new GsonBuilder();
			gson.serializeNulls();
			Gson gJson = gson.create();
			HashMap<String, Object> hashMapToken = new HashMap<>();
			hashMapToken.put("ts", timeInSeconds);
			SecretKey secretKey = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
			String subscribertoken = Jwts.builder().setPayload(gJson.toJson(hashMapToken)).signWith(secretKey).compact();
			HashMap hashMap = new HashMap();
			hashMap.put("ts", timeInSeconds);
			hashMap.put("tokenId", tokenId);
			hashMap.put("queryIds", queryIds);
			hashMap.put("readingRecords", readingRecords);
			String body = gJson.toJson(hashMap);
			httpConnectJob.addHeader("Authorization", "Bearer " + subscribertoken);
			httpConnectJob.addHeader("alg", "HS256");
			httpConnectJob.addHeader("type", "JWT");

			InputStream inputStreamSubs = httpConnectJob.executeWithContent("https://api.example/reading_record/send", body);
			if (httpConnectJob.statusCode == 200) {
				Gson g = new Gson();
				pageRecordResult = (PageRecordResult) g.fromJson(new InputStreamReader(inputStreamSubs, "UTF-8"), PageRecordResult.class);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return pageRecordResult;
	}

	/**
	 * Posts ts and userId, signed with the subscribe token for "reader-" plus the lowercased
	 * userId. Returns the parsed collections on status 200, otherwise null.
	 */
	public final UserCollectionResult getUserCollections(String userId) {
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		String baseUrl = ApiConfig.baseUrl;
		httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
		httpConnectJob.method = "POST";
		UserCollectionResult userCollectionResult = null;
		try {
			long time = Calendar.getInstance().getTime().getTime();
			long timeSec = (int) (time / 1000);
			HashMap map = new HashMap();
			map.put("ts", Long.valueOf(timeSec));
			map.put("userId", userId);
			String lowerCase = ("reader-" + userId).toLowerCase();
			GsonBuilder gson = new GsonBuilder();
			gson.serializeNulls();
			String body = gson.create().toJson(map);
			httpConnectJob.addHeader("Authorization", "Bearer " + createSubscribeToken(timeSec, time, lowerCase));
			httpConnectJob.addHeader("alg", "HS256");
			httpConnectJob.addHeader("type", "JWT");
			InputStream inputStream = httpConnectJob.executeWithContent("https://api.example/subscription/collections/user", body);
			if (httpConnectJob.statusCode == 200) {
				userCollectionResult = (UserCollectionResult) new Gson().fromJson(new InputStreamReader(inputStream, "UTF-8"), UserCollectionResult.class);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return userCollectionResult;
	}

	/**
	 * Same request shape as getUserCollections, sent to the subject endpoint and returning a
	 * UserSubjectResult or null.
	 */
	public final UserSubjectResult getUserSubjects(String userId) {
		UserSubjectResult userSubjectResult = null;
		BaseHttpRequest httpConnectJob = ReaderUtils.createConnector(HttpMode.HTTP);
		String baseUrl = ApiConfig.baseUrl;
		httpConnectJob.addHeader("Accept-Language", AppConfig.appName);
		httpConnectJob.method = "POST";
		try {
			long time = Calendar.getInstance().getTime().getTime();
			long timeSec = (int) (time / 1000);
			HashMap map = new HashMap();
			map.put("ts", Long.valueOf(timeSec));
			map.put("userId", userId);
			String lowerCase = ("reader-" + userId).toLowerCase();
			GsonBuilder gson = new GsonBuilder();
			gson.serializeNulls();
			String body = gson.create().toJson(map);
			httpConnectJob.addHeader("Authorization", "Bearer " + createSubscribeToken(timeSec, time, lowerCase));
			httpConnectJob.addHeader("alg", "HS256");
			httpConnectJob.addHeader("type", "JWT");
			InputStream inputStreamExecuteWithContent = httpConnectJob.executeWithContent("https://api.example/subscription/subject/user", body);
			if (httpConnectJob.statusCode == 200) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStreamExecuteWithContent, "UTF-8");
				Gson gson2 = new Gson();
				userSubjectResult = (UserSubjectResult) gson2.fromJson(inputStreamReader, UserSubjectResult.class);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return userSubjectResult;
	}

	/**
	 * Ignores its int argument. Neither constructor sets any state, and the instance methods keep
	 * none.
	 */
	public ApiClient(int i) {
	}
}
