package com.ralrelix.service;

import com.google.gson.GsonBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import app.ui.util.ReaderUtils;
import com.ralrelix.connection.SignedRequest;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.vo.AssetMessageVO;
import com.ralrelix.vo.AssetPageVO;
import com.ralrelix.vo.AssetVO;
import com.ralrelix.vo.NewCategoryVO;
import com.ralrelix.vo.ReservationVO;

import com.radaee.util.c_2;
import codec.Base64Util;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Relies on user, baseUrl, drmHelper, accountId, loginMode, loginCode and getClientId(), none of
 * which are declared in this class. Every method creates its own RemoteApiClient, so no client
 * object is shared between calls or between the login and the request that follows it.
 */
public class AssetService extends BaseService {

	/**
	 * One Crashlytics handle per service instance, taken at construction. Every failure report
	 * below goes through it as custom keys, breadcrumb logs and recorded non-fatal exceptions, and
	 * keys set before a recordException call are attached to that report.
	 */
	private FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

	/**
	 * Passes the book state straight to BaseService; apart from the Crashlytics handle this class
	 * keeps no per-instance state of its own.
	 */
	public AssetService(BookState bookState) {
		super(bookState);
	}
	
	/**
	 * get all assets
	 */
	public final AssetVO[] loadAssets() {

		// The endpoint is a fixed prefix, then a second fixed piece, then the user's serialId; the
		// serialId part stays an empty string when user is null.
		int seed = FirebaseInstanceId$1.subSequence();
		String prefix = FirebaseInstanceId$1.subSequence(-81, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(53, ""));
		String body = "";
		if (user != null) {
			body = user.serialId;
		}
		seed = FirebaseInstanceId$1.subSequence();
		String endpoint = prefix + FirebaseInstanceId$1.subSequence(6, seed * 3 % seed != 0 ? c_2.a("", 5) : "") + body;
		seed = FirebaseInstanceId$1.subSequence();
		// The full URL (baseUrl, a fixed separator, endpoint) is used only as signing input;
		// listAssets at the end receives baseUrl and endpoint as separate arguments rather than
		// this string.
		String url = baseUrl + FirebaseInstanceId$1.subSequence(88, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(31, "")) + endpoint;
		// Integer division drops the milliseconds, so 123456789 ms becomes 123456. This single
		// value is both signed and sent in the SignedRequest, including after a re-login retry, so
		// the two never differ.
		long ts = System.currentTimeMillis() / 1000;

		// Signing input is url, a fixed separator, then ts in decimal. The buffer is built once
		// and reused unchanged by the retry, so the second signature covers exactly the same text.
		StringBuffer signatureBuffer = new StringBuffer(url);
		seed = FirebaseInstanceId$1.subSequence();
		signatureBuffer.append(FirebaseInstanceId$1.subSequence(3, seed * 2 % seed == 0 ? "" : c_2.a("", 124)));
		signatureBuffer.append(ts);
		// A null array from getMessageDigest is the failure signal that drives every branch below;
		// a non-null array goes straight on to the AppConfig check and Base64 encoding.
		byte[] sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
		if (sign == null) {
			seed = FirebaseInstanceId$1.subSequence();
			// First failure report: custom keys for a fixed marker, the accountId and whether
			// loginMode equals a fixed string are set before any retry, so they are attached to
			// the exception recorded after the retry block.
			String customKey = FirebaseInstanceId$1.subSequence(779, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(39, "") : "");
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(customKey, FirebaseInstanceId$1.subSequence(55, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(58, "") : ""));
			// Read here because the login parameters send it. This dereferences user, so the
			// failure path needs a non-null user even though the endpoint code above accepted
			// null.
			String challengeResponse = user.password;
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(5, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(3, "") : ""), accountId);
			seed = FirebaseInstanceId$1.subSequence();
			String modeKey = FirebaseInstanceId$1.subSequence(19, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(81, "") : "");
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(modeKey, FirebaseInstanceId$1.subSequence(5, seed * 5 % seed != 0 ? c_2.a("", 37) : "").equals(loginMode));
			seed = FirebaseInstanceId$1.subSequence();
			// log in again and retry signing once
			if(!FirebaseInstanceId$1.subSequence(1075, seed * 4 % seed == 0 ? "" : c_2.a("", 14)).equals(loginMode)) {
				// Login body: user.account, the password, an empty string under a third key and
				// loginCode, serialized with JSONObject.toString().
				try {
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(5, seed * 5 % seed == 0 ? "" : c_2.a("", 102)));
					JSONObject params = new JSONObject();
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(67, seed * 4 % seed == 0 ? "" : c_2.a("", 124)), user.account);
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(-38, seed * 4 % seed != 0 ? c_2.a("", 10) : ""), challengeResponse);
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(285, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(105, "") : ""), "");
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(3, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(17, "") : ""), loginCode);
					RemoteApiClient client = new RemoteApiClient();
					LoginResult result = client.login(baseUrl, params.toString());
					// Only a non-null result with HTTP 200 counts as success; any other status,
					// such as 401, skips the certificate download and leaves sign null.
					boolean success = result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK;
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(209, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(14, "") : ""), success);
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(5, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(99, "")) + success);
					if (success) {
						seed = FirebaseInstanceId$1.subSequence();
						crashlytics.log(FirebaseInstanceId$1.subSequence(4, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(30, "")));
						// The certificate download has to finish before the second
						// getMessageDigest call, which reuses signatureBuffer and thus the
						// original ts. Whether the re-sign worked is only logged here; the return
						// decision is made after the try.
						drmHelper.downloadUserCertificate(false);
						seed = FirebaseInstanceId$1.subSequence();
						crashlytics.log(FirebaseInstanceId$1.subSequence(3, seed * 2 % seed != 0 ? c_2.a("", 126) : ""));
						sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
						if(sign == null) {
							seed = FirebaseInstanceId$1.subSequence();
							crashlytics.log(FirebaseInstanceId$1.subSequence(50, seed * 5 % seed == 0 ? "" : c_2.a("", 93)));
						} else {
							seed = FirebaseInstanceId$1.subSequence();
							crashlytics.log(FirebaseInstanceId$1.subSequence(495, seed * 2 % seed != 0 ? c_2.a("", 89) : ""));
						}
					}
				} catch (Exception e) {
					// Any exception from building the JSON, logging in, downloading or re-signing
					// ends the retry. It is logged, a false flag is stored and the stack trace
					// printed, and sign keeps whatever value it had when the exception was thrown.
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(3, seed * 3 % seed != 0 ? c_2.a("", 93) : ""));
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(26, seed * 2 % seed != 0 ? c_2.a("", 83) : ""), false);
					e.printStackTrace();
				}
			}
			seed = FirebaseInstanceId$1.subSequence();
			// Recorded whenever the first signing failed, even if the retry then produced a
			// signature, so a recovered call still leaves one non-fatal report.
			crashlytics.recordException(new Exception(FirebaseInstanceId$1.subSequence(-83, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(67, ""))));
			if (sign == null) {
				// Still no signature: the shared AppConfig state is marked with this accountId and
				// the method returns null instead of an array, so callers must handle null.
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = accountId;
				return null;
			}
		} 
		if (sign != null) {
			// The flag is cleared only when a failure for the same accountId set it; a flag left
			// by another account stays. Example: account A fails, giving true and A; a later
			// signed call for B leaves true and A; the next signed call for A clears both and
			// reports. accountId must be non-null whenever the flag is set, since equals is called
			// on it.
			if(AppConfig.syncEnabled && accountId.equals(AppConfig.sessionToken)) {
				AppConfig.syncEnabled = false;
				AppConfig.sessionToken = null;
				seed = FirebaseInstanceId$1.subSequence();
				String customKey = FirebaseInstanceId$1.subSequence(915, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(115, ""));
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.setCustomKey(customKey, FirebaseInstanceId$1.subSequence(1197, seed * 5 % seed != 0 ? c_2.a("", 42) : ""));
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(875, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(78, "") : ""), accountId);
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.recordException(new Exception(FirebaseInstanceId$1.subSequence(3, seed * 3 % seed == 0 ? "" : c_2.a("", 17))));
			}
		}

		// sign is non-null here, because either the first attempt or the retry succeeded;
		// otherwise the method already returned. new String uses the platform charset, which does
		// not alter Base64's ASCII output.
		String encoded = new String(Base64Util.encodeBase64(sign));

		// The client id, the signed timestamp and the encoded signature travel together.
		// user.domainId is read on the next line, so user must be non-null to reach the request.
		SignedRequest request = new SignedRequest(getClientId(), ts, encoded);
		RemoteApiClient client = new RemoteApiClient();
		return client.listAssets(request, baseUrl, endpoint, user.domainId);
	}

	/**
	 * page asset
	 */
	public final AssetPageVO loadAssetPage(int pages, int page) {

		// Paging parameters are a fixed string, the pages value, a second fixed string and the
		// literal 100. With pages = 3 the pieces are string, 3, string, 100. Negative or zero
		// values are appended as they are.
		StringBuilder paramBuilder = new StringBuilder();
		int seed = FirebaseInstanceId$1.subSequence();
		paramBuilder.append(FirebaseInstanceId$1.subSequence(377, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(64, "") : "")).append(pages);
		seed = FirebaseInstanceId$1.subSequence();
		String param = paramBuilder.append(FirebaseInstanceId$1.subSequence(117, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(44, "") : "")).append(100).toString();
		String body = "";
		if (user != null) {
			body = user.serialId;
		}
		seed = FirebaseInstanceId$1.subSequence();
		// The serialId suffix follows the paging parameters; url below is used only as signing
		// input.
		String endpoint = param + FirebaseInstanceId$1.subSequence(129, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(70, "") : "") + body;
		seed = FirebaseInstanceId$1.subSequence();
		String url = baseUrl + FirebaseInstanceId$1.subSequence(27, seed * 4 % seed != 0 ? c_2.a("", 2) : "") + "" + endpoint;
		// Whole seconds, shared between the signature and the SignedRequest as in loadAssets.
		long ts = System.currentTimeMillis() / 1000;

		StringBuffer signatureBuffer = new StringBuffer(url);
		seed = FirebaseInstanceId$1.subSequence();
		signatureBuffer.append(FirebaseInstanceId$1.subSequence(1855, seed * 2 % seed == 0 ? "" : c_2.a("", 96)));
		signatureBuffer.append(ts);
		// Unlike loadAssets there is no re-login retry, and the AppConfig flag is neither set nor
		// cleared. A null signature is reported once and the method returns null.
		byte[] sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
		if (sign == null) {
			seed = FirebaseInstanceId$1.subSequence();
			String customKey = FirebaseInstanceId$1.subSequence(3, seed * 3 % seed != 0 ? c_2.a("", 23) : "");
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(customKey, FirebaseInstanceId$1.subSequence(999, seed * 2 % seed == 0 ? "" : c_2.a("", 103)));
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(605, seed * 3 % seed == 0 ? "" : c_2.a("", 45)), accountId);
			seed = FirebaseInstanceId$1.subSequence();
			String modeKey = FirebaseInstanceId$1.subSequence(152, seed * 3 % seed == 0 ? "" : c_2.a("", 49));
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(modeKey, FirebaseInstanceId$1.subSequence(3, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(80, "")).equals(loginMode));
			seed = FirebaseInstanceId$1.subSequence();
			// This non-fatal report carries the custom keys set just above, including accountId.
			crashlytics.recordException(new Exception(FirebaseInstanceId$1.subSequence(-16, seed * 2 % seed != 0 ? c_2.a("", 33) : "")));
			return null;
		}

		// Reached only with a non-null signature, because the failure branch always returns.
		String encoded = new String(Base64Util.encodeBase64(sign));

		SignedRequest request = new SignedRequest(getClientId(), ts, encoded);
		RemoteApiClient client = new RemoteApiClient();
		// listAssetPages gets the paging values only inside endpoint, not as separate arguments.
		return client.listAssetPages(request, baseUrl, endpoint, user.domainId);
	}

	/**
	 * Sends a signed JSON body built from user.userId, apkFile, an ABI value and optional version
	 * and customer fields. channel is neither in the body nor in the signature and only goes to
	 * fetchAssetMessage.
	 */
	public final AssetMessageVO sendAssetMessage(String apkFile, String channel, String version,
			String newversion, String abi, String customer) {
		long ts = System.currentTimeMillis() / 1000;
		// LinkedHashMap keeps insertion order, so the JSON text, and with it the signed bytes,
		// lists keys in exactly the order they are put here. A HashMap could reorder them from one
		// build to the next.
		Map<String, String> param = new LinkedHashMap<String, String>();
		int seed = c_2.a();
		param.put(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(74, "") : "", 111), user.userId);
		seed = c_2.a();
		param.put(c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(28, ""), 18), apkFile);
		seed = c_2.a();
		// abi falls back to loginCode when null, so this key is always present.
		param.put(c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(112, ""), 9), abi != null ? abi : loginCode);
		// The two version fields are added only as a pair. If either is null, neither key appears;
		// for example, version "2" with newversion null sends no version keys at all.
		if (version != null && newversion != null) {
			seed = c_2.a();
			param.put(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(122, ""), 6), version);
			seed = c_2.a();
			param.put(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 30) : "", 3), newversion);
		}
		// A null customer is left out of the map entirely rather than sent as JSON null.
		if (customer != null) {
			seed = c_2.a();
			param.put(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 97) : "", 87), customer);
		}

		GsonBuilder jsonBuilder = new GsonBuilder();
		// serializeNulls makes null values such as a missing user.userId or apkFile appear as JSON
		// null instead of being dropped, so the key set depends only on the optional branches
		// above.
		jsonBuilder.serializeNulls();
		// jsonBuilder: complex map keys stay off (the builder's default)
		seed = c_2.a();
		// The map holds only strings, so the date format and the special floating-point setting do
		// not change the output. A new Gson instance is created on every call.
		jsonBuilder.setDateFormat(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 84) : "", 1));
		jsonBuilder.serializeSpecialFloatingPointValues();
		// body is both the signing input and the payload passed to the client, so it must stay
		// untouched after this line or the signature would not match what is sent.
		String body = jsonBuilder.create().toJson(param);

		// Here the signing input is the JSON body, a separator and ts, not a URL.
		StringBuffer signatureBuffer = new StringBuffer(body);
		seed = c_2.a();
		signatureBuffer.append(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(100, "") : "", 69));
		signatureBuffer.append(ts);
		byte[] sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
		// Failure handling follows loadAssets: set report keys, optionally log in and re-sign,
		// record a non-fatal, then either return null with the AppConfig flag set or continue.
		if (sign == null) {
			seed = c_2.a();
			String customKey = c_2.a(seed * 2 % seed != 0 ? c_2.a("", 36) : "", 105);
			seed = c_2.a();
			crashlytics.setCustomKey(customKey, c_2.a(seed * 3 % seed != 0 ? c_2.a("", 102) : "", 201));
			String challengeResponse = user.password;
			seed = c_2.a();
			crashlytics.setCustomKey(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(100, ""), -27), accountId);
			seed = c_2.a();
			String modeKey = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(109, ""), -1);
			seed = c_2.a();
			crashlytics.setCustomKey(modeKey, c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(125, ""), 2067).equals(loginMode));
			seed = c_2.a();
			// log in again and retry signing once
			if(!c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 113), 183).equals(loginMode)) {
				try {
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 48), 6));
					JSONObject params = new JSONObject();
					seed = c_2.a();
					params.put(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(75, ""), 1539), user.account);
					seed = c_2.a();
					params.put(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(40, "") : "", 83), challengeResponse);
					seed = c_2.a();
					params.put(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 26) : "", 53), "");
					seed = c_2.a();
					params.put(c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(18, ""), 48), loginCode);
					// A separate client instance serves the login; the request client is created
					// only at the end of the method.
					RemoteApiClient client = new RemoteApiClient();
					LoginResult result = client.login(baseUrl, params.toString());
					// Success again means a non-null result with status 200.
					boolean success = result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK;
					seed = c_2.a();
					crashlytics.setCustomKey(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 111) : "", 21), success);
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 21) : "", 66) + success);
					if (success) {
						seed = c_2.a();
						crashlytics.log(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(102, ""), 5));
						// Re-signing reuses signatureBuffer, so the same body and ts are signed
						// after the certificate download.
						drmHelper.downloadUserCertificate(false);
						seed = c_2.a();
						crashlytics.log(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 6) : "", -113));
						sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
						if(sign == null) {
							seed = c_2.a();
							crashlytics.log(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(104, "") : "", 6));
						} else {
							seed = c_2.a();
							crashlytics.log(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 113), -8));
						}
					}
				} catch (Exception e) {
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 44), 5));
					seed = c_2.a();
					crashlytics.setCustomKey(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 76) : "", 507), false);
					e.printStackTrace();
				}
			}
			seed = c_2.a();
			// Reported even when the retry succeeded.
			crashlytics.recordException(new Exception(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 90) : "", -78)));
			if (sign == null) {
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = accountId;
				return null;
			}
		} 
		if (sign != null) {
			// Clears the shared flag only for the account that set it, as in loadAssets.
			if(AppConfig.syncEnabled && accountId.equals(AppConfig.sessionToken)) {
				AppConfig.syncEnabled = false;
				AppConfig.sessionToken = null;
				seed = c_2.a();
				String customKey = c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(2, "") : "", 1739);
				seed = c_2.a();
				crashlytics.setCustomKey(customKey, c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(107, ""), 106));
				seed = c_2.a();
				crashlytics.setCustomKey(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 27) : "", 4), accountId);
				seed = c_2.a();
				crashlytics.recordException(new Exception(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 33) : "", 9)));
			}
		}

		// Non-null at this point for the same reason as in loadAssets.
		String encoded = new String(Base64Util.encodeBase64(sign));

		SignedRequest request = new SignedRequest(getClientId(), ts, encoded);
		RemoteApiClient client = new RemoteApiClient();
		// channel and body go as separate arguments; the body sent is the exact string that was
		// signed.
		return client.fetchAssetMessage(request, baseUrl, channel, user.domainId, body);

	}

	/**
	 * Signs a two-key body of user.userId and idescode. isbn is not in the body, so it is not
	 * covered by the signature and reaches fetchAssetMessageBatch only as its own argument.
	 */
	public final AssetMessageVO requestAssetMessage(String idescode, String isbn) {
		long ts = System.currentTimeMillis() / 1000;
		Map<String, String> param = new LinkedHashMap<String, String>();
		int seed = FirebaseInstanceId$1.subSequence();
		// Key order, userId first and then idescode, fixes the JSON text that is signed.
		param.put(FirebaseInstanceId$1.subSequence(663, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(113, "") : ""), user.userId);
		seed = FirebaseInstanceId$1.subSequence();
		param.put(FirebaseInstanceId$1.subSequence(5, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(48, "") : ""), idescode);

		GsonBuilder jsonBuilder = new GsonBuilder();
		// With serializeNulls a null idescode is sent as JSON null rather than dropped.
		jsonBuilder.serializeNulls();
		// jsonBuilder: complex map keys stay off (the builder's default)
		seed = FirebaseInstanceId$1.subSequence();
		jsonBuilder.setDateFormat(FirebaseInstanceId$1.subSequence(12, seed * 2 % seed == 0 ? "" : c_2.a("", 20)));
		jsonBuilder.serializeSpecialFloatingPointValues();
		// The same string is signed here and sent below.
		String body = jsonBuilder.create().toJson(param);

		StringBuffer signatureBuffer = new StringBuffer(body);
		seed = FirebaseInstanceId$1.subSequence();
		signatureBuffer.append(FirebaseInstanceId$1.subSequence(705, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(107, "")));
		signatureBuffer.append(ts);
		byte[] sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
		// Same report, re-login, re-sign and AppConfig rules as sendAssetMessage, with this
		// method's own key and message strings.
		if (sign == null) {
			seed = FirebaseInstanceId$1.subSequence();
			String customKey = FirebaseInstanceId$1.subSequence(17, seed * 5 % seed == 0 ? "" : c_2.a("", 51));
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(customKey, FirebaseInstanceId$1.subSequence(134, seed * 3 % seed != 0 ? c_2.a("", 11) : ""));
			// Dereferences user, so this failure path needs a logged-in user.
			String challengeResponse = user.password;
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(71, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(93, "") : ""), accountId);
			seed = FirebaseInstanceId$1.subSequence();
			String modeKey = FirebaseInstanceId$1.subSequence(38, seed * 5 % seed == 0 ? "" : c_2.a("", 98));
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(modeKey, FirebaseInstanceId$1.subSequence(1785, seed * 3 % seed == 0 ? "" : c_2.a("", 20)).equals(loginMode));
			seed = FirebaseInstanceId$1.subSequence();
			// log in again and retry signing once
			if(!FirebaseInstanceId$1.subSequence(6, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(82, "") : "").equals(loginMode)) {
				try {
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(29, seed * 5 % seed != 0 ? c_2.a("", 109) : ""));
					JSONObject params = new JSONObject();
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(5, seed * 4 % seed == 0 ? "" : c_2.a("", 71)), user.account);
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(833, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(121, "") : ""), challengeResponse);
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(4, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(120, "") : ""), "");
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(148, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(89, "")), loginCode);
					RemoteApiClient client = new RemoteApiClient();
					LoginResult result = client.login(baseUrl, params.toString());
					// Only HTTP 200 triggers the certificate download and the second signing
					// attempt.
					boolean success = result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK;
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(1271, seed * 2 % seed != 0 ? c_2.a("", 34) : ""), success);
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(60, seed * 3 % seed != 0 ? c_2.a("", 112) : "") + success);
					if (success) {
						seed = FirebaseInstanceId$1.subSequence();
						crashlytics.log(FirebaseInstanceId$1.subSequence(103, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(100, "") : ""));
						drmHelper.downloadUserCertificate(false);
						seed = FirebaseInstanceId$1.subSequence();
						crashlytics.log(FirebaseInstanceId$1.subSequence(5, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(73, "") : ""));
						// Signs the unchanged buffer, so the original ts still matches the one put
						// in the SignedRequest.
						sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
						if(sign == null) {
							seed = FirebaseInstanceId$1.subSequence();
							crashlytics.log(FirebaseInstanceId$1.subSequence(259, seed * 5 % seed == 0 ? "" : c_2.a("", 119)));
						} else {
							seed = FirebaseInstanceId$1.subSequence();
							crashlytics.log(FirebaseInstanceId$1.subSequence(1045, seed * 5 % seed != 0 ? c_2.a("", 124) : ""));
						}
					}
				} catch (Exception e) {
					// An exception here ends the retry; the null check after the block decides the
					// result.
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(115, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(49, "")));
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(583, seed * 2 % seed != 0 ? c_2.a("", 51) : ""), false);
					e.printStackTrace();
				}
			}
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.recordException(new Exception(FirebaseInstanceId$1.subSequence(78, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(21, "") : "")));
			// Final failure sets the shared flag for this accountId and returns null.
			if (sign == null) {
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = accountId;
				return null;
			}
		} 
		if (sign != null) {
			// Clears and reports only if the flag belongs to this accountId.
			if(AppConfig.syncEnabled && accountId.equals(AppConfig.sessionToken)) {
				AppConfig.syncEnabled = false;
				AppConfig.sessionToken = null;
				seed = FirebaseInstanceId$1.subSequence();
				String customKey = FirebaseInstanceId$1.subSequence(665, seed * 4 % seed != 0 ? c_2.a("", 2) : "");
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.setCustomKey(customKey, FirebaseInstanceId$1.subSequence(84, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(122, "")));
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(3, seed * 3 % seed == 0 ? "" : c_2.a("", 31)), accountId);
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.recordException(new Exception(FirebaseInstanceId$1.subSequence(4, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(64, ""))));
			}
		}

		String encoded = new String(Base64Util.encodeBase64(sign));

		SignedRequest request = new SignedRequest(getClientId(), ts, encoded);
		RemoteApiClient client = new RemoteApiClient();
		// isbn travels outside the signed body.
		return client.fetchAssetMessageBatch(request, baseUrl, isbn, user.domainId, body);

	}

	/**
	 * Builds the same two-field body shape as requestAssetMessage, user.userId then idescode, with
	 * its own key and separator strings, and sends it through refreshAssetMessage. The signing,
	 * retry and AppConfig rules match the other signed methods, and isbn again stays outside the
	 * signature.
	 */
	public final AssetMessageVO requestAssetMessageVariant(String idescode, String isbn) {
		long ts = System.currentTimeMillis() / 1000;
		Map<String, String> param = new LinkedHashMap<String, String>();
		int seed = c_2.a();
		param.put(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(18, ""), 693), user.userId);
		seed = c_2.a();
		param.put(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 94) : "", 5), idescode);

		GsonBuilder jsonBuilder = new GsonBuilder();
		jsonBuilder.serializeNulls();
		// jsonBuilder: complex map keys stay off (the builder's default)
		seed = c_2.a();
		jsonBuilder.setDateFormat(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 109) : "", 615));
		jsonBuilder.serializeSpecialFloatingPointValues();
		// This body is signed and sent unchanged.
		String body = jsonBuilder.create().toJson(param);

		StringBuffer signatureBuffer = new StringBuffer(body);
		seed = c_2.a();
		signatureBuffer.append(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(4, "") : "", -29));
		signatureBuffer.append(ts);
		byte[] sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
		// Failure path: report keys, an optional re-login with certificate download, one re-sign,
		// then a non-fatal report.
		if (sign == null) {
			seed = c_2.a();
			String customKey = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(10, "") : "", 2205);
			seed = c_2.a();
			crashlytics.setCustomKey(customKey, c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(114, "") : "", 77));
			String challengeResponse = user.password;
			seed = c_2.a();
			crashlytics.setCustomKey(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 63) : "", 441), accountId);
			seed = c_2.a();
			String modeKey = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(97, "") : "", 119);
			seed = c_2.a();
			crashlytics.setCustomKey(modeKey, c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(66, "") : "", 99).equals(loginMode));
			seed = c_2.a();
			// log in again and retry signing once
			if(!c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 115), 123).equals(loginMode)) {
				try {
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 106), 3));
					JSONObject params = new JSONObject();
					seed = c_2.a();
					params.put(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 119), 135), user.account);
					seed = c_2.a();
					params.put(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(106, ""), 551), challengeResponse);
					seed = c_2.a();
					params.put(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(41, "") : "", 19), "");
					seed = c_2.a();
					params.put(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(120, ""), -14), loginCode);
					RemoteApiClient client = new RemoteApiClient();
					LoginResult result = client.login(baseUrl, params.toString());
					// A null result or any status other than 200 leaves sign null.
					boolean success = result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK;
					seed = c_2.a();
					crashlytics.setCustomKey(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(113, "") : "", -85), success);
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 91), 162) + success);
					if (success) {
						seed = c_2.a();
						crashlytics.log(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(3, "") : "", 4));
						drmHelper.downloadUserCertificate(false);
						seed = c_2.a();
						crashlytics.log(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(48, ""), 1073));
						// Second attempt over the same body and timestamp.
						sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
						if(sign == null) {
							seed = c_2.a();
							crashlytics.log(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(91, ""), 775));
						} else {
							seed = c_2.a();
							crashlytics.log(c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 26), 124));
						}
					}
				} catch (Exception e) {
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 76) : "", -11));
					seed = c_2.a();
					crashlytics.setCustomKey(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(11, "") : "", 7), false);
					e.printStackTrace();
				}
			}
			seed = c_2.a();
			crashlytics.recordException(new Exception(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(78, "") : "", 3)));
			// Returns null and marks AppConfig when the retry did not yield a signature.
			if (sign == null) {
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = accountId;
				return null;
			}
		} 
		if (sign != null) {
			// Recovery for the same accountId clears the flag and sends its own report.
			if(AppConfig.syncEnabled && accountId.equals(AppConfig.sessionToken)) {
				AppConfig.syncEnabled = false;
				AppConfig.sessionToken = null;
				seed = c_2.a();
				String customKey = c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(55, "") : "", -73);
				seed = c_2.a();
				crashlytics.setCustomKey(customKey, c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(61, ""), 29));
				seed = c_2.a();
				crashlytics.setCustomKey(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(20, ""), 46), accountId);
				seed = c_2.a();
				crashlytics.recordException(new Exception(c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 58), 3)));
			}
		}

		String encoded = new String(Base64Util.encodeBase64(sign));

		SignedRequest request = new SignedRequest(getClientId(), ts, encoded);
		RemoteApiClient client = new RemoteApiClient();
		// The result comes straight from refreshAssetMessage, so its null handling is the
		// client's.
		return client.refreshAssetMessage(request, baseUrl, isbn, user.domainId, body);
	}

	/**
	 * Like sendAssetMessage, but idescode replaces apkFile and an extra user.email entry follows
	 * the ABI value. isbn takes the place of channel as the unsigned extra argument to
	 * syncAssetMessage.
	 */
	public final AssetMessageVO sendUnitAssetMessage(String idescode, String isbn, String version,
			String newversion, String abi, String customer) {
		long ts = System.currentTimeMillis() / 1000;
		Map<String, String> param = new LinkedHashMap<String, String>();
		int seed = FirebaseInstanceId$1.subSequence();
		param.put(FirebaseInstanceId$1.subSequence(885, seed * 5 % seed == 0 ? "" : c_2.a("", 98)), user.userId);
		seed = FirebaseInstanceId$1.subSequence();
		param.put(FirebaseInstanceId$1.subSequence(4, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(120, "") : ""), idescode);
		seed = FirebaseInstanceId$1.subSequence();
		// abi falls back to loginCode, so this key is always present.
		param.put(FirebaseInstanceId$1.subSequence(6, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(38, "")), abi != null ? abi : loginCode);
		seed = FirebaseInstanceId$1.subSequence();
		// user.email is always put; with serializeNulls a null email is sent as JSON null, and a
		// null user throws here.
		param.put(FirebaseInstanceId$1.subSequence(166, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(9, "") : ""), user.email);
		// Version keys appear only when both values are non-null.
		if (version != null && newversion != null) {
			seed = FirebaseInstanceId$1.subSequence();
			param.put(FirebaseInstanceId$1.subSequence(125, seed * 2 % seed != 0 ? c_2.a("", 14) : ""), version);
			seed = FirebaseInstanceId$1.subSequence();
			param.put(FirebaseInstanceId$1.subSequence(551, seed * 3 % seed == 0 ? "" : c_2.a("", 61)), newversion);
		}
		// customer is omitted when null.
		if (customer != null) {
			seed = FirebaseInstanceId$1.subSequence();
			param.put(FirebaseInstanceId$1.subSequence(6, seed * 5 % seed == 0 ? "" : c_2.a("", 76)), customer);
		}

		GsonBuilder jsonBuilder = new GsonBuilder();
		jsonBuilder.serializeNulls();
		// jsonBuilder: complex map keys stay off (the builder's default)
		seed = FirebaseInstanceId$1.subSequence();
		jsonBuilder.setDateFormat(FirebaseInstanceId$1.subSequence(18, seed * 3 % seed == 0 ? "" : c_2.a("", 94)));
		jsonBuilder.serializeSpecialFloatingPointValues();
		// Key order from the LinkedHashMap fixes the signed JSON text.
		String body = jsonBuilder.create().toJson(param);

		StringBuffer signatureBuffer = new StringBuffer(body);
		seed = FirebaseInstanceId$1.subSequence();
		signatureBuffer.append(FirebaseInstanceId$1.subSequence(6, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(118, "") : ""));
		signatureBuffer.append(ts);
		byte[] sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
		// Same failure handling as the other signed message methods.
		if (sign == null) {
			seed = FirebaseInstanceId$1.subSequence();
			String customKey = FirebaseInstanceId$1.subSequence(174, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(118, ""));
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(customKey, FirebaseInstanceId$1.subSequence(1813, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(25, "")));
			String challengeResponse = user.password;
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(80, seed * 3 % seed != 0 ? c_2.a("", 104) : ""), accountId);
			seed = FirebaseInstanceId$1.subSequence();
			String modeKey = FirebaseInstanceId$1.subSequence(8, seed * 2 % seed == 0 ? "" : c_2.a("", 16));
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.setCustomKey(modeKey, FirebaseInstanceId$1.subSequence(1239, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(100, "")).equals(loginMode));
			seed = FirebaseInstanceId$1.subSequence();
			// log in again and retry signing once
			if(!FirebaseInstanceId$1.subSequence(6, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(96, "")).equals(loginMode)) {
				try {
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(3, seed * 3 % seed != 0 ? c_2.a("", 1) : ""));
					JSONObject params = new JSONObject();
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(8, seed * 4 % seed != 0 ? c_2.a("", 35) : ""), user.account);
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(-3, seed * 5 % seed != 0 ? c_2.a("", 45) : ""), challengeResponse);
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(-65, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(73, "")), "");
					seed = FirebaseInstanceId$1.subSequence();
					params.put(FirebaseInstanceId$1.subSequence(134, seed * 5 % seed != 0 ? c_2.a("", 41) : ""), loginCode);
					RemoteApiClient client = new RemoteApiClient();
					LoginResult result = client.login(baseUrl, params.toString());
					// Only a non-null result with status 200 counts as a successful login.
					boolean success = result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK;
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(1037, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(16, "") : ""), success);
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(1683, seed * 4 % seed != 0 ? c_2.a("", 1) : "") + success);
					if (success) {
						seed = FirebaseInstanceId$1.subSequence();
						crashlytics.log(FirebaseInstanceId$1.subSequence(4, seed * 4 % seed == 0 ? "" : c_2.a("", 47)));
						drmHelper.downloadUserCertificate(false);
						seed = FirebaseInstanceId$1.subSequence();
						crashlytics.log(FirebaseInstanceId$1.subSequence(5, seed * 2 % seed == 0 ? "" : c_2.a("", 55)));
						// Re-sign after the certificate download, over the unchanged body and ts.
						sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
						if(sign == null) {
							seed = FirebaseInstanceId$1.subSequence();
							crashlytics.log(FirebaseInstanceId$1.subSequence(715, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(1, "") : ""));
						} else {
							seed = FirebaseInstanceId$1.subSequence();
							crashlytics.log(FirebaseInstanceId$1.subSequence(1131, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(71, "")));
						}
					}
				} catch (Exception e) {
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.log(FirebaseInstanceId$1.subSequence(4, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(32, "") : ""));
					seed = FirebaseInstanceId$1.subSequence();
					crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(5, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(37, "")), false);
					e.printStackTrace();
				}
			}
			seed = FirebaseInstanceId$1.subSequence();
			crashlytics.recordException(new Exception(FirebaseInstanceId$1.subSequence(179, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(46, ""))));
			// Still null: set the shared AppConfig flag for this account and return null.
			if (sign == null) {
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = accountId;
				return null;
			}
		} 
		if (sign != null) {
			// Clears the flag only when it was set for this accountId.
			if(AppConfig.syncEnabled && accountId.equals(AppConfig.sessionToken)) {
				AppConfig.syncEnabled = false;
				AppConfig.sessionToken = null;
				seed = FirebaseInstanceId$1.subSequence();
				String customKey = FirebaseInstanceId$1.subSequence(-41, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(37, ""));
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.setCustomKey(customKey, FirebaseInstanceId$1.subSequence(5, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(52, "") : ""));
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(629, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(115, "")), accountId);
				seed = FirebaseInstanceId$1.subSequence();
				crashlytics.recordException(new Exception(FirebaseInstanceId$1.subSequence(6, seed * 4 % seed != 0 ? c_2.a("", 48) : "")));
			}
		}

		String encoded = new String(Base64Util.encodeBase64(sign));

		SignedRequest request = new SignedRequest(getClientId(), ts, encoded);
		RemoteApiClient client = new RemoteApiClient();
		// The body passed on is the exact signed string.
		return client.syncAssetMessage(request, baseUrl, isbn, user.domainId, body);

	}

	/**
	 * Signs a body holding only book. reservecode goes to fetchReservation outside the body, so it
	 * is not covered by the signature.
	 */
	public final ReservationVO loadReservation(String book, String reservecode) {
		long ts = System.currentTimeMillis() / 1000;
		Map<String, String> param = new LinkedHashMap<String, String>();
		int seed = c_2.a();
		// With serializeNulls a null book is still sent, as JSON null.
		param.put(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(52, ""), 3), book);

		GsonBuilder jsonBuilder = new GsonBuilder();
		jsonBuilder.serializeNulls();
		// jsonBuilder: complex map keys stay off (the builder's default)
		seed = c_2.a();
		jsonBuilder.setDateFormat(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 53), 1599));
		jsonBuilder.serializeSpecialFloatingPointValues();
		// The one-key JSON text is both signed and sent.
		String body = jsonBuilder.create().toJson(param);

		StringBuffer signatureBuffer = new StringBuffer(body);
		seed = c_2.a();
		signatureBuffer.append(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(92, "") : "", 102));
		signatureBuffer.append(ts);
		byte[] sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
		// Failure path matches the other signed methods, including the loginMode check that can
		// skip the re-login.
		if (sign == null) {
			seed = c_2.a();
			String customKey = c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(98, ""), 24);
			seed = c_2.a();
			crashlytics.setCustomKey(customKey, c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(111, "") : "", 83));
			String challengeResponse = user.password;
			seed = c_2.a();
			crashlytics.setCustomKey(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(9, "") : "", 41), accountId);
			seed = c_2.a();
			String modeKey = c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(48, ""), 47);
			seed = c_2.a();
			crashlytics.setCustomKey(modeKey, c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 76), 109).equals(loginMode));
			seed = c_2.a();
			// log in again and retry signing once
			if(!c_2.a(seed * 5 % seed != 0 ? c_2.a("", 28) : "", 253).equals(loginMode)) {
				try {
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(80, ""), 127));
					JSONObject params = new JSONObject();
					seed = c_2.a();
					params.put(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(84, ""), -84), user.account);
					seed = c_2.a();
					params.put(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(69, "") : "", 1581), challengeResponse);
					seed = c_2.a();
					params.put(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(3, "") : "", 30), "");
					seed = c_2.a();
					params.put(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(81, ""), 162), loginCode);
					RemoteApiClient client = new RemoteApiClient();
					LoginResult result = client.login(baseUrl, params.toString());
					// Status 200 with a non-null result is required before the certificate
					// download.
					boolean success = result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK;
					seed = c_2.a();
					crashlytics.setCustomKey(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 14), 190), success);
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 125), 6) + success);
					if (success) {
						seed = c_2.a();
						crashlytics.log(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(67, ""), 3));
						drmHelper.downloadUserCertificate(false);
						seed = c_2.a();
						crashlytics.log(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 76) : "", 103));
						// Second signing over the same body and timestamp.
						sign = drmHelper.getMessageDigest(ReaderUtils.sha256(signatureBuffer.toString()));
						if(sign == null) {
							seed = c_2.a();
							crashlytics.log(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 61) : "", -1));
						} else {
							seed = c_2.a();
							crashlytics.log(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 103) : "", 325));
						}
					}
				} catch (Exception e) {
					seed = c_2.a();
					crashlytics.log(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "", 493));
					seed = c_2.a();
					crashlytics.setCustomKey(c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(51, ""), 2703), false);
					e.printStackTrace();
				}
			}
			seed = c_2.a();
			crashlytics.recordException(new Exception(c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 57), 3)));
			// Final failure returns null and marks AppConfig with this accountId.
			if (sign == null) {
				AppConfig.syncEnabled = true;
				AppConfig.sessionToken = accountId;
				return null;
			}
		} 
		if (sign != null) {
			// Recovery for the matching account clears the flag.
			if(AppConfig.syncEnabled && accountId.equals(AppConfig.sessionToken)) {
				AppConfig.syncEnabled = false;
				AppConfig.sessionToken = null;
				seed = c_2.a();
				String customKey = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(35, "") : "", 78);
				seed = c_2.a();
				crashlytics.setCustomKey(customKey, c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(119, "") : "", 4));
				seed = c_2.a();
				crashlytics.setCustomKey(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(118, ""), -60), accountId);
				seed = c_2.a();
				crashlytics.recordException(new Exception(c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(38, "") : "", 43)));
			}
		}

		String encoded = new String(Base64Util.encodeBase64(sign));

		SignedRequest request = new SignedRequest(getClientId(), ts, encoded);
		RemoteApiClient client = new RemoteApiClient();
		// reservecode and body go as separate arguments.
		return client.fetchReservation(request, baseUrl, reservecode, user.domainId, body);
	}
	
	/**
	 * Unsigned lookup. The endpoint is two fixed strings, isbn, a third fixed string and serialId,
	 * while title and the domainId token go as separate arguments. When user is null the token is
	 * null and the serialId part empty, so this works without a logged-in user.
	 */
	public final AssetMeta fetchAssetMeta(String title, String isbn) {

		int seed = c_2.a();
		String endpoint = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(96, ""), 5);
		seed = c_2.a();
		// A null isbn becomes the four letters null in the path, because Java string concatenation
		// converts null that way.
		endpoint = endpoint + c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 104), 25) + isbn;
		// Both user fields are guarded, unlike in the signed methods.
		String token = user == null ? null : user.domainId;
		String meta = user == null ? "" : user.serialId;
		seed = c_2.a();
		endpoint += c_2.a(seed * 4 % seed != 0 ? c_2.a("", 51) : "", 1247) + meta;
		RemoteApiClient client = new RemoteApiClient();
		return client.fetchAssetMeta(baseUrl, title, token, endpoint);
	}


	/**
	 * Endpoint order here is fixed string, isbn, fixed string, fixed string, title, fixed string,
	 * serialId. type, not title, is the second argument to fetchAssetMeta, so title travels only
	 * inside the path.
	 */
	public final AssetMeta loadAssetMetaWithType(String type, String title, String isbn) {
		int seed = FirebaseInstanceId$1.subSequence();
		String endpoint = FirebaseInstanceId$1.subSequence(165, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(16, "")) + isbn;
		seed = FirebaseInstanceId$1.subSequence();
		endpoint = endpoint + FirebaseInstanceId$1.subSequence(1147, seed * 5 % seed == 0 ? "" : c_2.a("", 10));
		seed = FirebaseInstanceId$1.subSequence();
		endpoint = endpoint + FirebaseInstanceId$1.subSequence(5, seed * 2 % seed == 0 ? "" : c_2.a("", 82)) + title;
		// token is null and the serialId suffix empty when no user is set.
		String token = user == null ? null : user.domainId;
		String meta = user == null ? "" : user.serialId;
		seed = FirebaseInstanceId$1.subSequence();
		endpoint += FirebaseInstanceId$1.subSequence(775, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(123, "")) + meta;
		RemoteApiClient client = new RemoteApiClient();
		return client.fetchAssetMeta(baseUrl, type, token, endpoint);
	}
	
	/**
	 * Same shape as fetchAssetMeta, with its own fixed strings, sent through fetchAssetMetaBatch.
	 */
	public final AssetMeta loadAssetMetaVariant(String title, String isbn) {
		int seed = c_2.a();
		String endpoint = c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(67, ""), 54);
		seed = c_2.a();
		endpoint = endpoint + c_2.a(seed * 4 % seed != 0 ? c_2.a("", 50) : "", 405) + isbn;
		// Null-safe user access, so this method needs no logged-in user.
		String token = user == null ? null : user.domainId;
		String meta = user == null ? "" : user.serialId;
		seed = c_2.a();
		endpoint += c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 81), 3) + meta;
		RemoteApiClient client = new RemoteApiClient();
		return client.fetchAssetMetaBatch(baseUrl, title, token, endpoint);
	}

	/**
	 * Same shape as fetchAssetMeta, sent through refreshAssetMeta.
	 */
	public final AssetMeta loadAssetMetaAlternative(String title, String isbn) {
		int seed = c_2.a();
		String endpoint = c_2.a(seed * 2 % seed != 0 ? c_2.a("", 19) : "", 107);
		seed = c_2.a();
		endpoint = endpoint + c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(14, ""), 1715) + isbn;
		// token is null without a user, and serialId falls back to an empty string.
		String token = user == null ? null : user.domainId;
		String meta = user == null ? "" : user.serialId;
		seed = c_2.a();
		endpoint += c_2.a(seed * 2 % seed != 0 ? c_2.a("", 121) : "", 4) + meta;
		RemoteApiClient client = new RemoteApiClient();
		return client.refreshAssetMeta(baseUrl, title, token, endpoint);
	}

	/**
	 * The path is customer, a fixed string and serialId; no signature, token or domainId is sent.
	 * A null customer turns into the text null at the start of the path.
	 */
	public final AssetVO loadAsset(String customer) {
		String meta = user == null ? "" : user.serialId;
		int seed = c_2.a();
		String url = customer + c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(20, ""), 459) + meta;
		RemoteApiClient client = new RemoteApiClient();
		return client.fetchAssetById(baseUrl, url);
	}

	/**
	 * Same construction as loadAsset with its own fixed string, sent through refreshAsset.
	 */
	public final AssetVO loadAssetVariant(String nonce) {
		String meta = user == null ? "" : user.serialId;
		int seed = FirebaseInstanceId$1.subSequence();
		String url = nonce + FirebaseInstanceId$1.subSequence(1599, seed * 5 % seed != 0 ? c_2.a("", 51) : "") + meta;
		RemoteApiClient client = new RemoteApiClient();
		return client.refreshAsset(baseUrl, url);
	}

	/**
	 * Get new category
	 */
	public final NewCategoryVO[] loadNewCategories(String customerMark) {
		// customerMark, a fixed string and serialId form the path; the request is unsigned and
		// sends no token.
		String meta = user == null ? "" : user.serialId;
		int seed = FirebaseInstanceId$1.subSequence();
		String url = customerMark + FirebaseInstanceId$1.subSequence(134, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(117, "") : "") + meta;
		RemoteApiClient client = new RemoteApiClient();
		return client.listNewCategories(baseUrl, url);
	}
	
}
